/*
 * Maps one page of donation history: a status, a message, paging fields and a list of HistoryBean
 * rows. Each row summarises one donation with its id, time, charity, amount, points and status.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DonateHistoryResponse {

    /**
     * status and totalpages are ints, so they default to 0 when their keys are missing instead of
     * becoming null.
     */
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
     * The page number is a String while totalpages is an int. Checking for the last page therefore
     * needs a parse, for example "3" against 3.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * There is no initializer, so history is null when the key is absent. Callers must check it
     * before iterating.
     */
    @SerializedName("history")
    @Expose
    private List<HistoryBean> history;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * A static nested class that carries donationid under the same key as DonationdetailsBean. Its
     * amount comes from the key donatedamount rather than donationamount.
     */
    public static class HistoryBean {

        @SerializedName("donationid")
        @Expose
        private String donationid;
        @SerializedName("datetime")
        @Expose
        private String datetime;
        @SerializedName("charityname")
        @Expose
        private String charityname;
        @SerializedName("donatedamount")
        @Expose
        private String donatedamount;
        @SerializedName("points")
        @Expose
        private String points;
        /**
         * donationstatus is a string taken as sent; this class defines no set of allowed values.
         */
        @SerializedName("donationstatus")
        @Expose
        private String donationstatus;

        public String getDonationid() {
            return donationid;
        }

        public void setDonationid(String donationid) {
            this.donationid = donationid;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getCharityname() {
            return charityname;
        }

        public void setCharityname(String charityname) {
            this.charityname = charityname;
        }

        public String getDonatedamount() {
            return donatedamount;
        }

        public void setDonatedamount(String donatedamount) {
            this.donatedamount = donatedamount;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getDonationstatus() {
            return donationstatus;
        }

        public void setDonationstatus(String donationstatus) {
            this.donationstatus = donationstatus;
        }
    }
}
