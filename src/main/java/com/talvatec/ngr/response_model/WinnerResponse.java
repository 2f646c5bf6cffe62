/*
 * Parses getinstantsweepstakeresult into a boxed status, a message, an int iswinner and a winner
 * message, each set by Gson from its @SerializedName key.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of getinstantsweepstakeresult: whether the user won an instant sweepstake. */
public class WinnerResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * A primitive int, so an absent key reads as 0, the same as a sent 0.
     */
    @SerializedName("iswinner")
    @Expose
    private int iswinner;
    @SerializedName("winnermessage")
    @Expose
    private String winnermessage;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getIswinner() {
        return iswinner;
    }

    public String getWinnermessage() {
        return winnermessage;
    }
}
