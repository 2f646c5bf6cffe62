/*
 * Holds one page of the browsinghistory reply, where each History entry gives a website, the time
 * spent and the points earned, all as Strings. Gson fills the fields from the @SerializedName
 * keys, and the getters only read them back.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of browsinghistory: a page of points earned by browsing websites. */
public class HistoryByBrowsingResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * currentpageno is a String while totalpages is an int, so parse the page number before
     * comparing the two. For example, Integer.parseInt("2") gives 2.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    @SerializedName("totalpages")
    @Expose
    private int totalpages;
    @SerializedName("history")
    @Expose
    private List<History> history;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<History> getHistory() {
        return history;
    }

    public static class History {

        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("points")
        @Expose
        private String points;
        @SerializedName("website")
        @Expose
        private String website;

        public String getDuration() {
            return duration;
        }

        public String getPoints() {
            return points;
        }

        public String getWebsite() {
            return website;
        }
    }
}
