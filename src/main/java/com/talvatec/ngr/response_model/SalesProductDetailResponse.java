/*
 * Holds one parsed reply for a single sales product: status, message and a nested Product record.
 * Gson fills the fields from the JSON keys in each @SerializedName, including alternate keys, so
 * one shape can read several reply variants. Several values are text or boxed Integers, so callers
 * must parse strings and check for null. The accessors do no conversion.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SalesProductDetailResponse {

    /**
     * Boxed, so a missing status is null rather than 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null when the reply has no product object.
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
     * Non-static inner class, so code outside Gson must create it through a reply instance, as
     * reply.new Product().
     */
    public class Product {

        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Filled from reqpoints, requiredpoints or minimumrequiredpoints, whichever the reply
         * carries. The last one read wins if several appear. On writing, it is emitted as
         * reqpoints. The value is text, so "200" must be parsed before comparison.
         */
        @SerializedName(value = "reqpoints", alternate = {"requiredpoints", "minimumrequiredpoints"})
        @Expose
        private String requiredpoints;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("availableqty")
        @Expose
        private Integer availableqty;
        /**
         * String here, though the referral detail reply types the same key as Integer. Gson reads
         * a JSON number into this field as its text.
         */
        @SerializedName("haveenoughreferrals")
        @Expose
        private String haveenoughreferrals;
        /**
         * A list of image paths. The initializer gives an empty list when constructed normally,
         * and only a parsed value or setImagepath replaces it.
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
        /**
         * Primitive and package-private. A missing or null allowedqty reads as 0, the same as a
         * real zero.
         */
        @SerializedName("allowedqty")
        @Expose
        int allowedqty;
        @SerializedName("haveenoughpoints")
        @Expose
        private Integer haveenoughpoints;

        public String getHaveenoughreferrals() {
            return haveenoughreferrals;
        }

        public void setHaveenoughreferrals(String haveenoughreferrals) {
            this.haveenoughreferrals = haveenoughreferrals;
        }

        public String getAllowedtobuy() {
            return allowedtobuy;
        }

        public void setAllowedtobuy(String allowedtobuy) {
            this.allowedtobuy = allowedtobuy;
        }

        /**
         * Text here, while the referral detail reply holds allowedtobuy as an Integer.
         */
        @SerializedName("allowedtobuy")
        @Expose
        private String allowedtobuy;

        public String getDisplaymessage() {
            return displaymessage;
        }

        public void setDisplaymessage(String displaymessage) {
            this.displaymessage = displaymessage;
        }

        @SerializedName("displaymessage")
        @Expose
        private String displaymessage;

        public String getSalesenddate() {
            return salesenddate;
        }

        public void setSalesenddate(String salesenddate) {
            this.salesenddate = salesenddate;
        }

        /**
         * The primary key is name, with salesenddate and bidenddate as alternates. A reply
         * carrying any of the three fills this field, and on writing it is emitted as name.
         */
        @SerializedName(value = "name",alternate = {"salesenddate", "bidenddate"})
        @Expose
        private String salesenddate;

        public int getAllowedqty() {
            return allowedqty;
        }

        public void setAllowedqty(int allowedqty) {
            this.allowedqty = allowedqty;
        }

        public Integer getHaveenoughpoints() {
            return haveenoughpoints;
        }

        public void setHaveenoughpoints(Integer haveenoughpoints) {
            this.haveenoughpoints = haveenoughpoints;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getAvailableqty() {
            return availableqty;
        }

        public void setAvailableqty(Integer availableqty) {
            this.availableqty = availableqty;
        }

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

    }

}
