/*
 * Holds the detail of one reward decoded from JSON by Gson: a status code and message at the top
 * and a single MyrewarddetailBean under the myrewarddetail key. The bean carries the reward's id,
 * types, title, description, highest bidder, required and earned points, status, a progress bar's
 * text, width and class, a withdraw flag, a shipping address, a courier status and a list of image
 * paths. Unlike in the reward list entries, bar width, bar class and the withdraw flag decode as
 * numbers, and the images arrive as a list rather than one path.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyRewardsDetailResponse {

    /**
     * Primitive int, so a missing status decodes as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the response has no myrewarddetail key, so check it before reading any detail.
     */
    @SerializedName("myrewarddetail")
    @Expose
    private MyrewarddetailBean myrewarddetail;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MyrewarddetailBean getMyrewarddetail() {
        return myrewarddetail;
    }

    public void setMyrewarddetail(MyrewarddetailBean myrewarddetail) {
        this.myrewarddetail = myrewarddetail;
    }



    /**
     * Static nested class, so it can be created with new MyrewarddetailBean() without an enclosing
     * response, unlike the inner entry classes of the list responses.
     */
    public static class MyrewarddetailBean {
        @SerializedName("rewardid")
        @Expose
        private String rewardid;

        @SerializedName("rewardtype")
        @Expose
        private String rewardtype;

        @SerializedName("sweepstaketype")
        @Expose
        private String sweepstaketype;

        @SerializedName("auctiontype")
        @Expose
        private String auctiontype;

        @SerializedName("followingtype")
        @Expose
        private String followingtype;

        @SerializedName("title")
        @Expose
        private String title;


        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("highestbidder")
        @Expose
        private String highestbidder;

        /**
         * requiredpoints and points both stay strings; parse both before comparing them.
         */
        @SerializedName("requiredpoints")
        @Expose
        private String requiredpoints;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("points")
        @Expose
        private String points;

        @SerializedName("bartext")
        @Expose
        private String bartext;

        /**
         * Decoded as a double, so a missing key gives 0.0; the list entry in MyRewardResponse
         * keeps the same key as a String.
         */
        @SerializedName("barwidth")
        @Expose
        private double barwidth;

        /**
         * Primitive int; an absent key gives 0, which is the same as a sent 0.
         */
        @SerializedName("barclass")
        @Expose
        private int barclass;


        /**
         * An int flag rather than a boolean; a missing key reads as 0, which callers cannot tell
         * apart from a sent 0.
         */
        @SerializedName("canwithdraw")
        @Expose
        private int canwithdraw;

        /**
         * The shipping address stays one string as sent, with no parts split out.
         */
        @SerializedName("shippingaddress")
        @Expose
        private String shippingaddress;

        @SerializedName("courierstatus")
        @Expose
        private String courierstatus;

        /**
         * A list of image path strings, null when the key is absent. getImagepath returns this
         * same list, so edits to it change the bean.
         */
        @SerializedName("imagepath")
        @Expose
        private List<String> imagepath;

        public String getRewardid() {
            return rewardid;
        }

        public void setRewardid(String rewardid) {
            this.rewardid = rewardid;
        }

        public String getRewardtype() {
            return rewardtype;
        }

        public void setRewardtype(String rewardtype) {
            this.rewardtype = rewardtype;
        }

        public String getSweepstaketype() {
            return sweepstaketype;
        }

        public void setSweepstaketype(String sweepstaketype) {
            this.sweepstaketype = sweepstaketype;
        }
        public String getAuctiontype() {
            return auctiontype;
        }

        public void setAuctiontype(String auctiontype) {
            this.auctiontype = auctiontype;
        }

        public String getFollowingtype() {
            return followingtype;
        }

        public void setFollowingtype(String followingtype) {
            this.followingtype = followingtype;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHighestbidder() {
            return highestbidder;
        }

        public void setHighestbidder(String highestbidder) {
            this.highestbidder = highestbidder;
        }

        public String getRequiredpoints() {
            return requiredpoints;
        }

        public void setRequiredpoints(String requiredpoints) {
            this.requiredpoints = requiredpoints;
        }

        public int getCanwithdraw() {
            return canwithdraw;
        }

        public void setCanwithdraw(int canwithdraw) {
            this.canwithdraw = canwithdraw;
        }
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getBartext() {
            return bartext;
        }

        public void setBartext(String bartext) {
            this.bartext = bartext;
        }
        public double getBarwidth() {
            return barwidth;
        }

        public void setBarwidth(double barwidth) {
            this.barwidth = barwidth;
        }

        public int getBarclass() {
            return barclass;
        }

        public void setBarclass(int barclass) {
            this.barclass = barclass;
        }
        public String getShippingaddress() {
            return shippingaddress;
        }

        public void setShippingaddress(String shippingaddress) {
            this.shippingaddress = shippingaddress;
        }
        public String getCourierstatus() {
            return courierstatus;
        }

        public void setCourierstatus(String courierstatus) {
            this.courierstatus = courierstatus;
        }


        public List<String> getImagepath() {
            return imagepath;
        }

        public void setImagepath(List<String> imagepath) {
            this.imagepath = imagepath;
        }

    }
}
