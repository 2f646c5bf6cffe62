/*
 * Holds the Gson-mapped reply for a paged list of websites: a message and status, paging fields,
 * and a list of Websitelist entries. Each entry carries display text, a logo path, point and time
 * limits and one or more URLs. Each @SerializedName gives the JSON key a field is read from.
 * Renaming a Java field is therefore harmless, but changing a key string breaks the mapping.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllWebSitesResponse {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * totalpages arrives as an Integer while currentpageno is kept as a String, so comparing them
     * needs a parse first, for example "2" against 2.
     */
    @SerializedName("totalpages")
    @Expose
    private Integer totalpages;
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * The list starts empty, so when the key is absent from the JSON the getter returns an empty
     * list rather than null. An explicit JSON null still replaces it.
     */
    @SerializedName("websitelist")
    @Expose
    private List<Websitelist> websitelist = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object.
     */
    public List<Websitelist> getWebsitelist() {
        return websitelist;
    }

    /**
     * Keeps the given reference as it is, including null.
     */
    public void setWebsitelist(List<Websitelist> data) {
        this.websitelist = data;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing AllWebSitesResponse
     * instance.
     */
    public class Websitelist {
        @SerializedName("websiteid")
        @Expose
        private String websiteid;
        @SerializedName("contenttype")
        @Expose
        private String contenttype;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;

        public String getMaxallowedseconds() {
            return maxallowedseconds;
        }

        public void setMaxallowedseconds(String maxallowedseconds) {
            this.maxallowedseconds = maxallowedseconds;
        }

        /**
         * maxallowedseconds and pointspersecond are numbers sent as strings. Callers must parse
         * them and handle a missing or non-numeric value.
         */
        @SerializedName("maxallowedseconds")
        @Expose
        private String maxallowedseconds;
        @SerializedName("logopath")
        @Expose
        private String logopath;
        @SerializedName("pointspersecond")
        @Expose
        private String pointspersecond;
        /**
         * One entry can hold several URLs under the single key url.
         */
        @SerializedName("url")
        @Expose
        private List<String> url = new ArrayList<>();

        public String getWebsiteid() {
            return websiteid;
        }

        public void setWebsiteid(String websiteid) {
            this.websiteid = websiteid;
        }

        /**
         * Callers use these lowercase accessor names as they stand; they do not follow the
         * capitalised form used for the other fields.
         */
        public String getcontenttype() {
            return contenttype;
        }

        public void setcontenttype(String contenttype) {
            this.contenttype = contenttype;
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

        public String getLogopath() {
            return logopath;
        }

        public void setLogopath(String logopath) {
            this.logopath = logopath;
        }

        public String getPointspersecond() {
            return pointspersecond;
        }

        public void setPointspersecond(String pointspersecond) {
            this.pointspersecond = pointspersecond;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

    }
}
