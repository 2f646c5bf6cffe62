/*
 * Records the user's entry in an instant sweepstake as returned by participateinstantsweepstake:
 * the sweepstake id, the bid id, the entrant's name and image, the seconds left and the product's
 * title. Gson fills each field from its @SerializedName key.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of participateinstantsweepstake: the user's entry in an instant sweepstake. */
public class InstantSweepParticipate {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("instantsweepstakeid")
    @Expose
    private String instantsweepstakeid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imgpath")
    @Expose
    private String imgpath;
    /**
     * A String, so a countdown needs Long.parseLong first. "90" gives 90, and a null or
     * non-numeric value throws.
     */
    @SerializedName("remainingseconds")
    @Expose
    private String remainingseconds;
    @SerializedName("bidid")
    @Expose
    private String bidid;
    /**
     * Only the title of the product object is mapped, and Gson skips any other keys in it.
     */
    @SerializedName("product")
    @Expose
    private Product product;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getInstantsweepstakeid() {
        return instantsweepstakeid;
    }

    public String getName() {
        return name;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getRemainingseconds() {
        return remainingseconds;
    }

    public String getBidid() {
        return bidid;
    }

    public Product getProduct() {
        return product;
    }

    public static class Product {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
