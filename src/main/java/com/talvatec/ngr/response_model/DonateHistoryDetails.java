/*
 * Maps the reply for one donation: a status, a message and a DonationdetailsBean. The bean carries
 * the donation id, charity name, address and contact number, the time, amount, points and a
 * status, all as strings.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DonateHistoryDetails {

    /**
     * A primitive int, so a missing status key reads as 0 rather than null, and comparing it never
     * throws.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no donationdetails object, so callers must check it before reading
     * any detail.
     */
    @SerializedName("donationdetails")
    @Expose
    private DonationdetailsBean donationdetails;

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

    public DonationdetailsBean getDonationdetails() {
        return donationdetails;
    }

    public void setDonationdetails(DonationdetailsBean donationdetails) {
        this.donationdetails = donationdetails;
    }

    /**
     * A static nested class, so Gson and callers can create it without an outer instance.
     */
    public static class DonationdetailsBean {

        @SerializedName("donationid")
        @Expose
        private String donationid;
        @SerializedName("charityname")
        @Expose
        private String charityname;
        @SerializedName("charityaddress")
        @Expose
        private String charityaddress;
        @SerializedName("contactnumber")
        @Expose
        private String contactnumber;
        /**
         * datetime, donationamount and points are plain strings; any parsing or formatting is left
         * to callers.
         */
        @SerializedName("datetime")
        @Expose
        private String datetime;
        @SerializedName("donationamount")
        @Expose
        private String donationamount;
        @SerializedName("points")
        @Expose
        private String points;
        /**
         * The key doantionstatus must stay spelled exactly like this for Gson to fill the field.
         * The history list reads its status from the key donationstatus instead.
         */
        @SerializedName("doantionstatus")
        @Expose
        private String doantionstatus;

        public String getDonationid() {
            return donationid;
        }

        public void setDonationid(String donationid) {
            this.donationid = donationid;
        }

        public String getCharityname() {
            return charityname;
        }

        public void setCharityname(String charityname) {
            this.charityname = charityname;
        }

        public String getCharityaddress() {
            return charityaddress;
        }

        public void setCharityaddress(String charityaddress) {
            this.charityaddress = charityaddress;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getDonationamount() {
            return donationamount;
        }

        public void setDonationamount(String donationamount) {
            this.donationamount = donationamount;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getDoantionstatus() {
            return doantionstatus;
        }

        public void setDoantionstatus(String doantionstatus) {
            this.doantionstatus = doantionstatus;
        }
    }
}
