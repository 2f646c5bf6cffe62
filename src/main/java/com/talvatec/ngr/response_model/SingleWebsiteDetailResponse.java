/*
 * Holds one parsed reply for a single website entry: message, status and a nested Website record.
 * Gson fills the fields from the JSON keys in each @SerializedName. Several getter names differ
 * from both their field and their key, so finding a value means following the accessor to its
 * field. All values pass through unchanged.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SingleWebsiteDetailResponse {

    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Boxed, so a missing status is null, not 0.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when the reply has no website object.
     */
    @SerializedName("website")
    @Expose
    private Website website;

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

    public Website getWebsite() {
        return website;
    }

    public void setWebsite(Website website) {
        this.website = website;
    }

    /**
     * Non-static inner class, so code outside Gson must create it through a reply instance, as
     * reply.new Website().
     */
    public class Website {

        @SerializedName("websiteid")
        @Expose
        private String websiteid;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("contenttype")
        @Expose
        private String contenttype;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("logopath")
        @Expose
        private String logopath;
        @SerializedName("coverimgpath")
        @Expose
        private String coverimgpath;

        @SerializedName("websiteimgpath")
        @Expose
        private String websiteimgpath;
        /**
         * Text, like maxallowedseconds. For example, "2" and "30" must go through Integer.parseInt
         * or a similar parse before any arithmetic.
         */
        @SerializedName("pointspersecond")
        @Expose
        private String pointspersecond;
        /**
         * A list despite the singular key. The initializer gives an empty list when constructed
         * normally, and only a parsed value or setUrl replaces it.
         */
        @SerializedName("url")
        @Expose
        private List<String> url = new ArrayList<>();

        public String getMaxallowedseconds() {
            return maxallowedseconds;
        }

        public void setMaxallowedseconds(String maxallowedseconds) {
            this.maxallowedseconds = maxallowedseconds;
        }

        @SerializedName("maxallowedseconds")
        @Expose
        private String maxallowedseconds;

        public String getWebsiteid() {
            return websiteid;
        }

        public void setWebsiteid(String websiteid) {
            this.websiteid = websiteid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Accessor names use a lower-case letter after get, so callers must use these exact
         * spellings.
         */
        public String getcontenttype() {
            return contenttype;
        }

        public void setcontenttype(String contenttype) {
            this.contenttype = contenttype;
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

        /**
         * The accessor says CoverImagepath, but it reads and writes coverimgpath, which comes from
         * the coverimgpath key. getwebsiteimagepath likewise maps to websiteimgpath.
         */
        public String getCoverImagepath() {
            return coverimgpath;
        }

        public void setCoverImagepath(String coverimgpath) {
            this.coverimgpath = coverimgpath;
        }

        public String getwebsiteimagepath() {
            return websiteimgpath;
        }

        public void setwebsiteimagepath(String websiteimgpath) {
            this.websiteimgpath = websiteimgpath;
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
