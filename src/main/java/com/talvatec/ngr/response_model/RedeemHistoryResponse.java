/*
 * Gives one page of the user's point redemptions from redeemedpointshistory, each with an id,
 * time, points, status and amount, all kept as Strings. Gson fills the fields by their
 * @SerializedName keys, and the getters return them unchanged.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of redeemedpointshistory: a page of the user's point redemptions. */
public class RedeemHistoryResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalpages")
    @Expose
    private int totalpages;
    /**
     * currentpageno is a String beside an int totalpages, so parse it before comparing. For
     * example, "2" parses to 2.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    @SerializedName("history")
    @Expose
    private List<HistoryBean> history;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * Every field is a String as sent, so sorting or summing needs parsing. Points "150" and "50"
     * add to 200 only after Integer.parseInt, while string order puts "150" before "50".
     */
    public static class HistoryBean {

        @SerializedName("redeemid")
        @Expose
        private String redeemid;
        @SerializedName("datetime")
        @Expose
        private String datetime;
        @SerializedName("points")
        @Expose
        private String points;
        @SerializedName("redeemstatus")
        @Expose
        private String redeemstatus;
        @SerializedName("redeemamount")
        @Expose
        private String redeemamount;

        public String getRedeemid() {
            return redeemid;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getPoints() {
            return points;
        }

        public String getRedeemstatus() {
            return redeemstatus;
        }

        public String getRedeemamount() {
            return redeemamount;
        }
    }
}
