/*
 * Parses one page of a product listing reply: status, message, paging data and a list of item
 * rows. A single item type, Refsalesproductlist, serves every kind of list, because the list field
 * accepts several alternative JSON keys. Items are read with the same Gson field mapping as the
 * detail replies. Fields absent from an item's JSON stay null.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReferralProductsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Boxed, so a missing totalpages is null. Check it before unboxing.
     */
    @SerializedName("totalpages")
    @Expose
    private Integer totalpages;
    /**
     * Text, while totalpages is an Integer. Comparing them needs a parse: with totalpages 5 and
     * currentpageno "3", Integer.parseInt("3") < 5 shows more pages remain.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * On reading, a key named commonlist or any of the five alternates fills this one list. When
     * several appear in the same object, Gson keeps the value of the last one it reads. On
     * writing, the list is always emitted under commonlist.
     */
    @SerializedName(value = "commonlist", alternate = {"refsalesproductlist", "salesproductlist", "auctionproductlist", "sweepstakeproductlist", "productslist"})
    @Expose
    private List<Refsalesproductlist> commonlist = new ArrayList<>();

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
     * The getter name differs from the field, but it returns the one shared list whichever key
     * filled it. It returns the list itself, not a copy, so changes made through it alter this
     * reply.
     */
    public List<Refsalesproductlist> getRefsalesproductlist() {
        return commonlist;
    }

    public void setRefsalesproductlist(List<Refsalesproductlist> commonlist) {
        this.commonlist = commonlist;
    }

    /**
     * Non-static inner class, so code outside Gson must create it through a reply instance, as
     * reply.new Refsalesproductlist().
     */
    public class Refsalesproductlist {

        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("requiredpoints")
        @Expose
        private String requiredpoints;
        @SerializedName("availableqty")
        @Expose
        private Integer availableqty;
        /**
         * A single String here, while the detail replies hold imagepath as a list of strings.
         */
        @SerializedName("imagepath")
        @Expose
        private String imagepath;
        @SerializedName("requiredreferrals")
        @Expose
        private String requiredreferrals;
        @SerializedName("salestype")
        @Expose
        private String salestype;

        @SerializedName("enddate")
        @Expose
        private String enddate;

        /**
         * Points values are text, like requiredpoints, and must be parsed before any numeric
         * comparison.
         */
        @SerializedName("highestbidpointsofar")
        @Expose
        private String highestbidpointsofar;

        @SerializedName("producttypelabel")
        @Expose
        private String producttypelabel;

        @SerializedName("producttype")
        @Expose
        private String producttype;

        @SerializedName("startdate")
        @Expose
        private String startdate;

        /**
         * Filled from endfinaldate, salesenddate or bidenddate, whichever the item carries. The
         * last one read wins if several appear. On writing, it goes out as endfinaldate.
         */
        @SerializedName(value = "endfinaldate", alternate = {"salesenddate", "bidenddate"})
        @Expose
        private String salesenddate;

        /**
         * The three participant counts are text. For example, "10" and "4" need Integer.parseInt
         * before they can be compared or subtracted.
         */
        @SerializedName("min_required_participants")
        @Expose
        private String min_required_participants;

        @SerializedName("participants_so_far")
        @Expose
        private String participants_so_far;

        @SerializedName("remaining_participants")
        @Expose
        private String remaining_participants;

        public String getSalesenddate() {
            return salesenddate;
        }

        public void setSalesenddate(String salesenddate) {
            this.salesenddate = salesenddate;
        }

        private String type = "";

        /**
         * Accessor names here and for producttype use a lower-case letter after get, so callers
         * must use these exact spellings.
         */
        public String gettype() {
            return type;
        }

        public void settype(String type) {
            this.type = type;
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

        public Integer getAvailableqty() {
            return availableqty;
        }

        public void setAvailableqty(Integer availableqty) {
            this.availableqty = availableqty;
        }

        public String getImagepath() {
            return imagepath;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public String getRequiredreferrals() {
            return requiredreferrals;
        }

        public void setRequiredreferrals(String requiredreferrals) {
            this.requiredreferrals = requiredreferrals;
        }

        public String getSalestype() {
            return salestype;
        }

        public void setSalestype(String salestype) {
            this.salestype = salestype;
        }

        public String getHighestbidpointsofar() {
            return highestbidpointsofar;
        }

        public void setHighestbidpointsofar(String highestbidpointsofar) {
            this.highestbidpointsofar = highestbidpointsofar;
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

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getMin_required_participants() {
            return min_required_participants;
        }

        public void setMin_required_participants(String min_required_participants) {
            this.min_required_participants = min_required_participants;
        }

        public String getParticipants_so_far() {
            return participants_so_far;
        }

        public void setParticipants_so_far(String participants_so_far) {
            this.participants_so_far = participants_so_far;
        }

        public String getRemaining_participants() {
            return remaining_participants;
        }

        public void setRemaining_participants(String remaining_participants) {
            this.remaining_participants = remaining_participants;
        }
    }

}
