/*
 * Maps the listallcharities reply to a status, a message and a list of charity id and name pairs.
 * Gson fills them from the keys named in @SerializedName, and they are read back only through
 * getters.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of listallcharities: the charities points can be donated to. */
public class CharityResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Gson leaves this null if the reply omits charitylist, so test for null before looping.
     */
    @SerializedName("charitylist")
    @Expose
    private List<CharitylistBean> charitylist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CharitylistBean> getCharitylist() {
        return charitylist;
    }

    public static class CharitylistBean {

        @SerializedName("charityid")
        @Expose
        private String charityid;
        @SerializedName("charityname")
        @Expose
        private String charityname;

        public String getCharityid() {
            return charityid;
        }

        public String getCharityname() {
            return charityname;
        }
    }
}
