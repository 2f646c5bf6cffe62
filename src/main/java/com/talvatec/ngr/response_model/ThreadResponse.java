/*
 * Holds the reply for a single thread as Gson maps it from JSON: a status, a message, and one
 * nested thread object carrying its threadid, title, description, createdby, createddate, answer
 * count and canmodify value.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadResponse {

    /**
     * An int, so a missing "status" key leaves 0, unlike the boxed status in
     * SweepProductDetailResponse, which would be null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    private thread thread;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public thread getThread() {
        return thread;
    }

    public void setThread(ThreadResponse.thread thread) {
        this.thread = thread;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so outside code creates one only through a ThreadResponse instance,
     * as in response.new thread().
     */
    public class thread {
        @SerializedName("threadid")
        @Expose
        private String threadid;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("createddate")
        @Expose
        private String createddate;
        @SerializedName("createdby")
        @Expose
        private String createdby;
        /**
         * Both counts are ints here, so absent keys read as 0. canmodify is numeric in this class,
         * while ThreadAnswerListResponse keeps its own canmodify as a string.
         */
        @SerializedName("noofanswers")
        @Expose
        private int noofanswers;
        @SerializedName("canmodify")
        @Expose
        private int canmodify;
        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThreadid() {
            return threadid;
        }

        public void setThreadid(String threadid) {
            this.threadid = threadid;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getCreatedby() {
            return createdby;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public int getNoofanswers() {
            return noofanswers;
        }

        public void setNoofanswers(int noofanswers) {
            this.noofanswers = noofanswers;
        }

        public int getCanmodify() {
            return canmodify;
        }

        public void setCanmodify(int canmodify) {
            this.canmodify = canmodify;
        }

    }

}
