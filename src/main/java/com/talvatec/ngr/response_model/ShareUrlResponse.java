/*
 * Parses the sharemyreferrallink reply into a status, a message and the link itself, each set by
 * Gson from its @SerializedName key.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of sharemyreferrallink: the user's referral link. */
public class ShareUrlResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no url key.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
