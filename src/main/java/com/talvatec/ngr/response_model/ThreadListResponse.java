/*
 * Holds a page of forum threads: status, msg, page count, page number and a list of threadslist
 * entries. Each entry has an id, title, author, creation date, answer count and a canmodify
 * String. Gson fills all fields by @SerializedName key, so threadslist is null in any reply
 * without that key.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of listallthreads and of the forum thread and answer actions. */
public class ThreadListResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Both page fields are Strings here, so parse them before comparing. For example, "4" parses
     * to 4.
     */
    @SerializedName("totalpages")
    @Expose
    private String totalpages;
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    @SerializedName("threadslist")
    @Expose
    private List<threadslist> threadslist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public List<threadslist> getThreadslist() {
        return threadslist;
    }

    /**
     * The nested type shares the lower-case name of the list field. From outside this class, refer
     * to the type as ThreadListResponse.threadslist.
     */
    public static class threadslist {

        @SerializedName("threadid")
        @Expose
        private String threadid;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("createdby")
        @Expose
        private String createdby;
        @SerializedName("createddate")
        @Expose
        private String createddate;
        /**
         * An int, so an absent key reads as 0 and a quoted number such as "7" reads as 7.
         */
        @SerializedName("noofanswers")
        @Expose
        private int noofanswers;
        @SerializedName("canmodify")
        @Expose
        private String canmodify;

        public String getThreadid() {
            return threadid;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedby() {
            return createdby;
        }

        public String getCreateddate() {
            return createddate;
        }

        public int getNoofanswers() {
            return noofanswers;
        }

        public String getCanmodify() {
            return canmodify;
        }
    }
}
