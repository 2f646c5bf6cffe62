/*
 * Holds one page of the myreferrals reply, where each Referrallist entry pairs a referred email
 * with a status String. Gson fills the fields from the @SerializedName keys.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of myreferrals: a page of the users the user referred. */
public class MyReferralsResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * Unlike most replies here, both page fields are Strings, so parse them before any arithmetic.
     * For example, "3" parses to 3.
     */
    @SerializedName("totalpages")
    @Expose
    private String totalpages;
    @SerializedName("referrallist")
    @Expose
    private List<Referrallist> referrallist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public List<Referrallist> getReferrallist() {
        return referrallist;
    }

    public static class Referrallist {

        @SerializedName("emailid")
        @Expose
        private String emailid;
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * The getters are named getemailid and getstatus in lower case, so call them by these
         * exact names.
         */
        public String getemailid() {
            return emailid;
        }

        public String getstatus() {
            return status;
        }
    }
}
