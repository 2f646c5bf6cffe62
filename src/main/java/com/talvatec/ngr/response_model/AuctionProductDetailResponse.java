/*
 * Maps the reply describing one auction product: a status and message, plus a Product. The Product
 * holds the title, description, end date, remaining time, image paths, follow state and a display
 * message. It also holds bid figures for the product as a whole and for the current user. Gson
 * fills each field from the JSON key in its @SerializedName, so the Java names can change but the
 * key strings cannot. Every field is a boxed type or a String, so any key the server omits reads
 * back as null.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AuctionProductDetailResponse {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the reply has no product object, so callers must check it before reading any bid
     * detail.
     */
    @SerializedName("product")
    @Expose
    private Product product;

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

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * A non-static inner class, so building one directly needs an enclosing
     * AuctionProductDetailResponse instance.
     */
    public class Product {
        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * The end date and remainingseconds are both kept as strings and left for callers to
         * parse; the class does not check them against each other.
         */
        @SerializedName("bidenddate")
        @Expose
        private String bidenddate;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * The product-wide minimum stays a String while the per-user figures below are Integers,
         * so comparing them needs a conversion first, for example "500" parsed before checking it
         * against userminrequiredpoint.
         */
        @SerializedName("minimumrequiredpoints")
        @Expose
        private String minimumrequiredpoints;
        /**
         * highestbidpointsofar is an Integer. Unboxing it, or any of the Integer fields below,
         * when its key is missing throws NullPointerException.
         */
        @SerializedName("highestbidpointsofar")
        @Expose
        private Integer highestbidpointsofar;
        /**
         * usercanbid and isthisuserhighestbid arrive as Integer values from the server. The class
         * puts no limit on which numbers they may hold.
         */
        @SerializedName("usercanbid")
        @Expose
        private Integer usercanbid;
        @SerializedName("userpreviousbidpoint")
        @Expose
        private Integer userpreviousbidpoint;
        @SerializedName("isthisuserhighestbid")
        @Expose
        private Integer isthisuserhighestbid;
        /**
         * userminrequiredpoint and usermaxusablepoint are separate values from the server. Nothing
         * here ensures the minimum is at most the maximum.
         */
        @SerializedName("userminrequiredpoint")
        @Expose
        private Integer userminrequiredpoint;
        @SerializedName("usermaxusablepoint")
        @Expose
        private Integer usermaxusablepoint;
        /**
         * A list of image paths, unlike the single imagepath string in CommonProductItems.
         */
        @SerializedName("imagepath")
        @Expose
        private List<String> imagepath = new ArrayList<>();
        @SerializedName("remainingseconds")
        @Expose
        private String remainingseconds;
        @SerializedName("followstatus")
        @Expose
        private String followstatus;
        @SerializedName("displaymessage")
        @Expose
        private String displaymessage;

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

        public String getBidenddate() {
            return bidenddate;
        }

        public void setBidenddate(String bidenddate) {
            this.bidenddate = bidenddate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMinimumrequiredpoints() {
            return minimumrequiredpoints;
        }

        public void setMinimumrequiredpoints(String minimumrequiredpoints) {
            this.minimumrequiredpoints = minimumrequiredpoints;
        }

        public Integer getHighestbidpointsofar() {
            return highestbidpointsofar;
        }

        public void setHighestbidpointsofar(Integer highestbidpointsofar) {
            this.highestbidpointsofar = highestbidpointsofar;
        }

        public Integer getUsercanbid() {
            return usercanbid;
        }

        public void setUsercanbid(Integer usercanbid) {
            this.usercanbid = usercanbid;
        }

        public Integer getUserpreviousbidpoint() {
            return userpreviousbidpoint;
        }

        public void setUserpreviousbidpoint(Integer userpreviousbidpoint) {
            this.userpreviousbidpoint = userpreviousbidpoint;
        }

        public Integer getIsthisuserhighestbid() {
            return isthisuserhighestbid;
        }

        public void setIsthisuserhighestbid(Integer isthisuserhighestbid) {
            this.isthisuserhighestbid = isthisuserhighestbid;
        }

        public Integer getUserminrequiredpoint() {
            return userminrequiredpoint;
        }

        public void setUserminrequiredpoint(Integer userminrequiredpoint) {
            this.userminrequiredpoint = userminrequiredpoint;
        }

        public Integer getUsermaxusablepoint() {
            return usermaxusablepoint;
        }

        public void setUsermaxusablepoint(Integer usermaxusablepoint) {
            this.usermaxusablepoint = usermaxusablepoint;
        }

        /**
         * Returns the live list, so changes made by a caller alter this product.
         */
        public List<String> getImagepath() {
            return imagepath;
        }

        public void setImagepath(List<String> imagepath) {
            this.imagepath = imagepath;
        }

        public String getRemainingseconds() {
            return remainingseconds;
        }

        public void setRemainingseconds(String remainingseconds) {
            this.remainingseconds = remainingseconds;
        }

        public String getFollowstatus() {
            return followstatus;
        }

        public void setFollowstatus(String followstatus) {
            this.followstatus = followstatus;
        }

        public String getDisplaymessage() {
            return displaymessage;
        }

        public void setDisplaymessage(String displaymessage) {
            this.displaymessage = displaymessage;
        }
    }
}
