/*
 * Holds one parsed reply about a single redemption: a numeric status, a message and one nested
 * record for the redemption itself. Gson fills each field from the JSON key named in its
 * @SerializedName. The getters and setters only pass values through, with no checks or
 * conversions, so callers must handle missing values themselves.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemdetailsResponse {

    /**
     * Primitive int, so a reply with no status key or a null status reads as 0. The other reply
     * classes use Integer, which gives null in that case.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null when the reply has no redeemdetails object, so check it before reading any nested
     * field.
     */
    @SerializedName("redeemdetails")
    @Expose
    private RedeemdetailsBean redeemdetails;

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

    public RedeemdetailsBean getRedeemdetails() {
        return redeemdetails;
    }

    public void setRedeemdetails(RedeemdetailsBean redeemdetails) {
        this.redeemdetails = redeemdetails;
    }

    /**
     * Static nested, so it can be created with new RedeemdetailsBean() without an outer reply
     * instance. Amount, points and date arrive as text and must be parsed by the caller before any
     * arithmetic or date handling.
     */
    public static class RedeemdetailsBean {
        @SerializedName("redeemid")
        @Expose
        private String redeemid;
        @SerializedName("datetime")
        @Expose
        private String datetime;
        @SerializedName("redeemamount")
        @Expose
        private String redeemamount;
        @SerializedName("points")
        @Expose
        private String points;
        @SerializedName("redeemstatus")
        @Expose
        private String redeemstatus;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON token. A string stays a
         * String, a number becomes a Double (12345 reads back as 12345.0), an object becomes a map
         * and null stays null. The same holds for the courier name, card, pin code, validity and
         * coupon fields below, so allow for each of these types before casting or calling
         * toString.
         */
        @SerializedName("couriernumber")
        @Expose
        private Object couriernumber;
        @SerializedName("couriername")
        @Expose
        private Object couriername;
        @SerializedName("cardtype")
        @Expose
        private Object cardtype;
        @SerializedName("cardnumber")
        @Expose
        private Object cardnumber;
        @SerializedName("pincode")
        @Expose
        private Object pincode;
        @SerializedName("validthru")
        @Expose
        private Object validthru;
        @SerializedName("couponcode")
        @Expose
        private Object couponcode;

        public String getRedeemid() {
            return redeemid;
        }

        public void setRedeemid(String redeemid) {
            this.redeemid = redeemid;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getRedeemamount() {
            return redeemamount;
        }

        public void setRedeemamount(String redeemamount) {
            this.redeemamount = redeemamount;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getRedeemstatus() {
            return redeemstatus;
        }

        public void setRedeemstatus(String redeemstatus) {
            this.redeemstatus = redeemstatus;
        }

        public Object getCouriernumber() {
            return couriernumber;
        }

        public void setCouriernumber(Object couriernumber) {
            this.couriernumber = couriernumber;
        }

        public Object getCouriername() {
            return couriername;
        }

        public void setCouriername(Object couriername) {
            this.couriername = couriername;
        }

        public Object getCardtype() {
            return cardtype;
        }

        public void setCardtype(Object cardtype) {
            this.cardtype = cardtype;
        }

        public Object getCardnumber() {
            return cardnumber;
        }

        public void setCardnumber(Object cardnumber) {
            this.cardnumber = cardnumber;
        }

        public Object getPincode() {
            return pincode;
        }

        public void setPincode(Object pincode) {
            this.pincode = pincode;
        }

        public Object getValidthru() {
            return validthru;
        }

        public void setValidthru(Object validthru) {
            this.validthru = validthru;
        }

        public Object getCouponcode() {
            return couponcode;
        }

        public void setCouponcode(Object couponcode) {
            this.couponcode = couponcode;
        }

    }
}
