/*
 * Holds the current user's profile summary decoded from JSON by Gson: status and message, name,
 * profile image, member type, a progress bar's width and text, and available, engaged and
 * refundable points. Every value except status stays a string, so points and bar width must be
 * parsed before arithmetic, and absent keys leave null.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyInfoDetailsResponse {

    /**
     * Boxed Integer: a missing status gives null, so check for null before unboxing it to an int.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profileimg")
    @Expose
    private String profileimg;

    @SerializedName("membertype")
    @Expose
    private String membertype;

    /**
     * The bar width is a string here, unlike the double barwidth in MyRewardsDetailResponse; parse
     * it before using it as a size.
     */
    @SerializedName("barwidth")
    @Expose
    private String barwidth;

    @SerializedName("bartext")
    @Expose
    private String bartext;

    /**
     * The three point totals are separate strings; this class neither adds them up nor checks that
     * they agree.
     */
    @SerializedName("availablepoints")
    @Expose
    private String availablepoints;

    @SerializedName("engagedpoints")
    @Expose
    private String engagedpoints;

    @SerializedName("refundablepoints")
    @Expose
    private String refundablepoints;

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


    /**
     * Unlike getStatus and getMsg, these accessors are all lowercase (getname, getprofileimg), so
     * callers must use them exactly as spelled.
     */
    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getprofileimg() {
        return profileimg;
    }

    public void setprofileimg(String profileimg) {
        this.profileimg = profileimg;
    }

    public String getmembertype() {
        return membertype;
    }

    public void setmembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getbarwidth() {
        return barwidth;
    }

    public void setbarwidth(String barwidth) {
        this.barwidth = barwidth;
    }


    public String getbartext() {
        return bartext;
    }

    public void setbartext(String bartext) {
        this.bartext = bartext;
    }

    public String getavailablepoints() {
        return availablepoints;
    }

    public void setavailablepoints(String availablepoints) {
        this.availablepoints = availablepoints;
    }
    public String getengagedpoints() {
        return engagedpoints;
    }

    public void setengagedpoints(String engagedpoints) {
        this.engagedpoints = engagedpoints;
    }
    public String getrefundablepoints() {
        return refundablepoints;
    }

    public void setrefundablepoints(String refundablepoints) {
        this.refundablepoints = refundablepoints;
    }


}
