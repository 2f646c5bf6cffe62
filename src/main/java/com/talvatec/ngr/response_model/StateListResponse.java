/*
 * Maps the listallstates reply to a status, a message and a plain list of state names. There is no
 * nested type because each entry is a bare JSON string.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of listallstates: the state names for the address form. */
public class StateListResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("statelist")
    @Expose
    private List<String> statelist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getStatelist() {
        return statelist;
    }
}
