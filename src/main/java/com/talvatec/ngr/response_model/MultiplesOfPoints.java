/*
 * Carries the getmlzsettings reply: a currency, a redeem message and the two points-per-currency
 * rates, all Strings, plus a boxed status. Gson fills them by their @SerializedName keys.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of getmlzsettings: the points-per-currency rates for redeeming and donating. */
public class MultiplesOfPoints {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("redeempointmsg")
    @Expose
    private String redeempointmsg;
    /**
     * The rates come as Strings, so parse them before use. At "100" points per currency unit, 500
     * points convert to 5. A null or non-numeric value makes the parse throw.
     */
    @SerializedName("redeempointpercurrency")
    @Expose
    private String redeempointpercurrency;
    @SerializedName("donationpointpercurrency")
    @Expose
    private String donationpointpercurrency;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRedeempointmsg() {
        return redeempointmsg;
    }

    public String getRedeempointpercurrency() {
        return redeempointpercurrency;
    }

    public String getDonationpointpercurrency() {
        return donationpointpercurrency;
    }
}
