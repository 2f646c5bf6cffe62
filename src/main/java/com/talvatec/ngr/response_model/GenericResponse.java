/*
 * Maps a general reply made up of a status and a message, plus an optional profile image path, an
 * instant sweepstake value and a grace time. Each optional value is null when the JSON leaves it
 * out.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponse {
    /**
     * A boxed Integer, so comparing getStatus() with an int unboxes it and throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("profileimg")
    @Expose
    private String profileimg;
    /**
     * allowinstantsweepstake and gracetime are strings, so callers parse them or compare them as
     * text, and must allow for null.
     */
    @SerializedName("allowinstantsweepstake")
    @Expose
    private String allowinstantsweepstake;
    @SerializedName("gracetime")
    @Expose
    private String gracetime;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getprofileimg() {
        return profileimg;
    }

    public void setprofileimg(String profileimg) {
        this.profileimg = profileimg;
    }
    public String getAllowinstantsweepstake() {
        return allowinstantsweepstake;
    }

    public void setAllowinstantsweepstake(String allowinstantsweepstake) {
        this.allowinstantsweepstake = allowinstantsweepstake;
    }

    public String getGracetime() {
        return gracetime;
    }

    public void setGracetime(String gracetime) {
        this.gracetime = gracetime;
    }

}
