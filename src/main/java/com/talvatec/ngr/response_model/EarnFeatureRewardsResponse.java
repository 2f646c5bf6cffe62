/*
 * Maps one page of reward products: a status, a message, paging fields and a list of
 * FeatureRewards. Each entry has an id, title, image path, required points, a product type and a
 * type label. The Gson annotation keys, not the Java names, decide which JSON value fills each
 * field.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EarnFeatureRewardsResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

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

    public Integer getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(Integer totalpages) {
        this.totalpages = totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    /**
     * These fields are declared after their accessors. Gson maps them by key regardless of order.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalpages")
    @Expose
    private Integer totalpages;
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * The JSON key is productslist while the field and its accessors say featurerewards. Only the
     * key string decides what Gson reads. The list starts empty, so an absent key yields an empty
     * list.
     */
    @SerializedName("productslist")
    @Expose
    private List<FeatureRewards> featurerewards = new ArrayList<>();

    public List<FeatureRewards> getFeatureRewards() {
        return featurerewards;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setFeatureRewards(List<FeatureRewards> data) {
        this.featurerewards = data;
    }

    /**
     * A non-static inner class. Its accessors use lowercase names such as getproductid, and
     * callers must use them as written.
     */
    public class FeatureRewards {
        @SerializedName("productid")
        @Expose
        private String productid;
        /**
         * requiredpoints is a number sent as a String, so callers parse it before any arithmetic
         * or comparison.
         */
        @SerializedName("requiredpoints")
        @Expose
        private String requiredpoints;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * producttype and producttypelabel are separate strings from the server. Each is read on
         * its own, and neither is derived from the other here.
         */
        @SerializedName("producttype")
        @Expose
        private String producttype;
        @SerializedName("producttypelabel")
        @Expose
        private String producttypelabel;

        public String getimagepath() {
            return imagepath;
        }

        public void setimagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        @SerializedName("imagepath")
        @Expose
        private String imagepath;

        public String getrequiredpoints() {
            return requiredpoints;
        }

        public void setrequiredpoints(String requiredpoints) {
            this.requiredpoints = requiredpoints;
        }

        public String gettitle() {
            return title;
        }

        public void settitle(String title) {
            this.title = title;
        }

        public String getproductid() {
            return productid;
        }

        public void setproductid(String productid) {
            this.productid = productid;
        }

        public String getproducttype() {
            return producttype;
        }

        public void setproducttype(String producttype) {
            this.producttype = producttype;
        }

        public String getproducttypelabel() {
            return producttypelabel;
        }

        public void setproducttypelabel(String producttypelabel) {
            this.producttypelabel = producttypelabel;
        }

    }
}
