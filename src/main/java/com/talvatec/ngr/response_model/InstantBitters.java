/*
 * Lists the users entered in an instant sweepstake, each by name and image path, as Gson parses
 * them from the getinstantsweepstakebidders reply.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Reply of getinstantsweepstakebidders: the users taking part in an instant sweepstake. */
public class InstantBitters {

    /**
     * Boxed, so it stays null rather than 0 when the key is absent. Test for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts as an empty list, so a reply without this key still yields an empty list. An explicit
     * JSON null replaces it with null.
     */
    @SerializedName("instantsweepstakebidders")
    @Expose
    private List<InstantsweepstakebiddersBean> instantsweepstakebidders = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<InstantsweepstakebiddersBean> getInstantsweepstakebidders() {
        return instantsweepstakebidders;
    }

    public static class InstantsweepstakebiddersBean {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("imgpath")
        @Expose
        private String imgpath;

        public String getName() {
            return name;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
