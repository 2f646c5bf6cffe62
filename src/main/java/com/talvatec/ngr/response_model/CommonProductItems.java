/*
 * Maps one product entry as the server lists it: id, title, image path, required points, required
 * referrals and a bid end date. All are strings read from the matching JSON keys, and each stays
 * null when its key is missing.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonProductItems {
    @SerializedName("productid")
    @Expose
    private String productid;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * requiredpoints and requiredreferrals are numbers sent as strings. Callers parse them and
     * must allow for null when a key is absent.
     */
    @SerializedName("requiredpoints")
    @Expose
    private String requiredpoints;
    @SerializedName("imagepath")
    @Expose
    private String imagepath;
    @SerializedName("requiredreferrals")
    @Expose
    private String requiredreferrals;

    public String getBidenddate() {
        return bidenddate;
    }

    public void setBidenddate(String bidenddate) {
        this.bidenddate = bidenddate;
    }

    /**
     * This field sits after its accessors. Gson matches by the annotation key, not by position, so
     * the order has no effect.
     */
    @SerializedName("bidenddate")
    @Expose
    private String bidenddate;



    public String getRequiredreferrals() {
        return requiredreferrals;
    }

    public void setRequiredreferrals(String requiredreferrals) {
        this.requiredreferrals = requiredreferrals;
    }
    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequiredpoints() {
        return requiredpoints;
    }

    public void setRequiredpoints(String requiredpoints) {
        this.requiredpoints = requiredpoints;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

}
