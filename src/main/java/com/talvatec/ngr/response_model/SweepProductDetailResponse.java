/*
 * Holds the reply for one product's detail as Gson maps it from JSON: a status and message at the
 * top level and a single nested Product object under "product". Product is a static nested class,
 * so Gson or other code can create it without a SweepProductDetailResponse instance. Most of
 * Product's numeric-looking values (points, quantity, seconds, participant and referral counts)
 * are kept as strings exactly as received, and every accessor only reads or writes one field.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SweepProductDetailResponse {

    /**
     * Boxed Integer rather than int, so a missing "status" key leaves null here. Unboxing that
     * null, as in status == 1 or assigning it to an int, throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the JSON has no "product" object, so results of getProduct() need a null check
     * before use.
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

    public static class Product {

        @SerializedName("productid")
        @Expose
        private String productid;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Kept as text, as are quantity and useravailablepoint, so any arithmetic needs parsing
         * first. For example, Integer.parseInt("150") gives 150, while a non-numeric or empty
         * string throws NumberFormatException.
         */
        @SerializedName("requiredpoints")
        @Expose
        private String requiredpoints;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        /**
         * A plain string with no date format enforced here; remainingseconds below is carried
         * separately and is not derived from it.
         */
        @SerializedName("bidenddate")
        @Expose
        private String bidenddate;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Boxed like status, so for this field and userremainingbid an absent key gives null
         * rather than 0.
         */
        @SerializedName("usercanbid")
        @Expose
        private Integer usercanbid;
        @SerializedName("userremainingbid")
        @Expose
        private Integer userremainingbid;
        @SerializedName("useravailablepoint")
        @Expose
        private String useravailablepoint;
        /**
         * When the key is missing the list stays empty rather than null, because Gson builds
         * Product through its implicit no-argument constructor, which runs this initializer. An
         * explicit JSON null or setImagepath(null) still replaces it with null. The getter hands
         * out this same list, so edits made by callers change this object.
         */
        @SerializedName("imagepath")
        @Expose
        private List<String> imagepath = new ArrayList<String>();
        @SerializedName("remainingseconds")
        @Expose
        private String remainingseconds;
        @SerializedName("followstatus")
        @Expose
        private String followstatus;

        /**
         * The three participant counts are independent strings as received; the class does not
         * check that they agree with one another.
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
        @SerializedName("displaymessage")
        @Expose
        private String displaymessage;
        /**
         * Strings like the point values; nothing here computes any relation between the required
         * and the available referrals.
         */
        @SerializedName("requiredreferrals")
        @Expose
        private String requiredreferrals;
        @SerializedName("useravailabletotalreferrals")
        @Expose
        private String useravailabletotalreferrals;

        public String getDisplaymessage() {
            return displaymessage;
        }

        public void setDisplaymessage(String displaymessage) {
            this.displaymessage = displaymessage;
        }

        public String getRequiredreferrals() {
            return requiredreferrals;
        }

        public void setRequiredreferrals(String requiredreferrals) {
            this.requiredreferrals = requiredreferrals;
        }

        public String getUseravailabletotalreferrals() {
            return useravailabletotalreferrals;
        }

        public void setUseravailabletotalreferrals(String useravailabletotalreferrals) {
            this.useravailabletotalreferrals = useravailabletotalreferrals;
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

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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

        public Integer getUsercanbid() {
            return usercanbid;
        }

        public void setUsercanbid(Integer usercanbid) {
            this.usercanbid = usercanbid;
        }

        public Integer getUserremainingbid() {
            return userremainingbid;
        }

        public void setUserremainingbid(Integer userremainingbid) {
            this.userremainingbid = userremainingbid;
        }

        public String getUseravailablepoint() {
            return useravailablepoint;
        }

        public void setUseravailablepoint(String useravailablepoint) {
            this.useravailablepoint = useravailablepoint;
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
