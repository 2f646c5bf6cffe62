/*
 * Holds one Gson-parsed listallproductcategories reply: a status code, a message, the total page
 * count and the categories on this page, each an id and name pair. Gson fills the private fields
 * by reflection from the JSON keys named in @SerializedName, so the class offers only getters.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of listallproductcategories: a page of product categories. */
public class CategoriesResponse {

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
     * Null, not empty, when the reply has no categorylist key, so check for null before iterating.
     */
    @SerializedName("categorylist")
    @Expose
    private List<Categorylist> categorylist;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<Categorylist> getCategorylist() {
        return categorylist;
    }

    public static class Categorylist {

        @SerializedName("categoryid")
        @Expose
        private String categoryid;
        @SerializedName("categoryname")
        @Expose
        private String categoryname;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }
    }
}
