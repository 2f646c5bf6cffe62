/*
 * Holds one page of the user's rewards decoded from JSON by Gson: status and message, the current
 * page and total pages as strings, and a list of MyRewards entries taken from the myrewardslist
 * key. Each entry describes one reward: its id, its reward, sweepstake, auction, following and
 * product types, title, highest bidder, image path, status, points and a progress bar's text,
 * width and class. Every entry value is a string, so callers parse numbers themselves. The list
 * starts empty rather than null.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyRewardResponse {

    /**
     * Boxed Integer; a missing status leaves null, so check for null before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * The page fields keep their JSON strings; parse both before comparing them to decide whether
     * another page exists.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;

    @SerializedName("totalpages")
    @Expose
    private String totalpages;

    /**
     * The JSON key is myrewardslist while the field is myrewards. Gson runs the implicit no-arg
     * constructor, so a response without the key keeps this empty list, but an explicit JSON null
     * or setmyrewards(null) makes it null.
     */
    @SerializedName("myrewardslist")
    @Expose
    private List<MyRewards> myrewards = new ArrayList<>();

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

    public String getcurrentpageno() {
        return currentpageno;
    }

    public void setcurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    public String gettotalpages() {
        return totalpages;
    }

    public void settotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes show up in this response.
     */
    public List<MyRewards> getmyrewards() {
        return myrewards;
    }

    public void setmyrewards(List<MyRewards> myrewards) {
        this.myrewards = myrewards;
    }

    /**
     * Non-static inner class; entries built outside need outer.new MyRewards(), and each entry
     * holds a reference to its enclosing response.
     */
    public class MyRewards {
        @SerializedName("rewardid")
        @Expose
        private String rewardid;

        @SerializedName("rewardtype")
        @Expose
        private String rewardtype;

        /**
         * Separate type strings exist for reward, sweepstake, auction, following and product. The
         * class stores all of them and leaves choosing among them to callers.
         */
        @SerializedName("sweepstaketype")
        @Expose
        private String sweepstaketype;

        @SerializedName("auctiontype")
        @Expose
        private String auctiontype;


        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("highestbidder")
        @Expose
        private String highestbidder;

        @SerializedName("imagepath")
        @Expose
        private String imagepath;

        /**
         * The entry status is a String, while the outer status is an Integer; they come from
         * different JSON levels.
         */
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
         * Bar width and bar class are strings here, whereas MyRewardsDetailResponse decodes them
         * as a double and an int.
         */
        @SerializedName("barwidth")
        @Expose
        private String barwidth;

        @SerializedName("barclass")
        @Expose
        private String barclass;


        @SerializedName("followingtype")
        @Expose
        private String followingtype;
        @SerializedName("producttype")
        @Expose
        private String producttype;
        /**
         * This class does not tie productid to rewardid; both are stored as sent.
         */
        @SerializedName("productid")
        @Expose
        private String productid;

        public String getrewardid() {
            return rewardid;
        }

        public void setrewardid(String rewardid) {
            this.rewardid = rewardid;
        }

        public String getrewardtype() {
            return rewardtype;
        }

        public void setrewardtype(String rewardtype) {
            this.rewardtype = rewardtype;
        }

        public String getsweepstaketype() {
            return sweepstaketype;
        }

        public void setsweepstaketype(String sweepstaketype) {
            this.sweepstaketype = sweepstaketype;
        }

        public String getauctiontype() {
            return auctiontype;
        }

        public void setauctiontype(String auctiontype) {
            this.auctiontype = auctiontype;
        }

        public String gettitle() {
            return title;
        }

        public void settitle(String title) {
            this.title = title;
        }

        public String gethighestbidder() {
            return highestbidder;
        }

        public void sethighestbidder(String highestbidder) {
            this.highestbidder = highestbidder;
        }
        public String getimagepath() {
            return imagepath;
        }

        public void setimagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public String getstatus() {
            return status;
        }

        public void setstatus(String status) {
            this.status = status;
        }

        public String getpoints() {
            return points;
        }

        public void setpoints(String points) {
            this.points = points;
        }

        public String getbartext() {
            return bartext;
        }

        public void setbartext(String bartext) {
            this.bartext = bartext;
        }

        public String getbarwidth() {
            return barwidth;
        }

        public void setbarwidth(String barwidth) {
            this.barwidth = barwidth;
        }

        public String getbarclass() {
            return barclass;
        }

        public void setbarclass(String barclass) {
            this.barclass = barclass;
        }

        public String getFollowingtype() {
            return followingtype;
        }

        public void setFollowingtype(String followingtype) {
            this.followingtype = followingtype;
        }

        public String getProducttype() {
            return producttype;
        }

        public void setProducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }
    }

}
