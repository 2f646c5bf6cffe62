/*
 * Holds a page of instant sweepstake products from listallinstantsweepstakeproducts, each with an
 * id, title, required points and image path. Gson maps the reply's keys onto the fields through
 * @SerializedName, and the getters return them unchanged.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of listallinstantsweepstakeproducts: a page of instant sweepstake products. */
public class InstantSweepstakeResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalpages")
    @Expose
    private int totalpages;
    /**
     * Typed as String while totalpages is an int, so parse it before comparing the two. For
     * example, "1" parses to 1.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * Null when the reply carries no product list, so check for null before iterating.
     */
    @SerializedName("instantsweepstakeproductlist")
    @Expose
    private List<InstantsweepstakeproductlistBean> instantsweepstakeproductlist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public List<InstantsweepstakeproductlistBean> getInstantsweepstakeproductlist() {
        return instantsweepstakeproductlist;
    }

    public static class InstantsweepstakeproductlistBean {

        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Points come as a String. Integer.parseInt("250") gives 250, and a null or decimal value
         * makes the parse throw.
         */
        @SerializedName("requiredpoints")
        @Expose
        private String requiredpoints;
        @SerializedName("imagepath")
        @Expose
        private String imagepath;

        public String getProductid() {
            return productid;
        }

        public String getTitle() {
            return title;
        }

        public String getRequiredpoints() {
            return requiredpoints;
        }

        public String getImagepath() {
            return imagepath;
        }
    }
}
