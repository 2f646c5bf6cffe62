/*
 * Holds one page of chat members decoded from JSON by Gson. The outer object carries the page
 * position, a status code, a message, a referral link and the member list. Each inner
 * chatmemberlist entry holds one member's id, first and last name, picture, online state and
 * unread count. Page numbers and counts stay strings, so callers parse them before doing
 * arithmetic. Each entry also keeps a chatid and a selected flag that carry no Gson annotations;
 * under a Gson built to require @Expose they keep their defaults until their setters change them.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChatMemebers_Response {

    /**
     * Kept as the string exactly as sent, so a non-numeric or empty value is not rejected here;
     * parse it before comparing it with totalpages.
     */
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * Filled from the JSON key friendlist, not chatmemberlist. A response without that key leaves
     * this null rather than empty. The field is package-private, so classes in this package can
     * also replace it directly.
     */
    @SerializedName("friendlist")
    @Expose
    List<chatmemberlist> chatmemberlist;
    /**
     * Primitive int, so a missing status key decodes as 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("totalpages")
    @Expose
    private String totalpages;
    @SerializedName("referralurl")
    @Expose
    private String referralurl;

    public String getreferralurl() {
        return referralurl;
    }
    public void setreferralurl(String referralurl) {
        this.referralurl = referralurl;
    }
    public List<GetChatMemebers_Response.chatmemberlist> getChatmemberlist() {
        return chatmemberlist;
    }
    public void setChatmemberlist(List<GetChatMemebers_Response.chatmemberlist> chatmemberlist) {
        this.chatmemberlist = chatmemberlist;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }


    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getTotalpages() {
        return totalpages;
    }
    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    /**
     * Non-static inner class: code outside a GetChatMemebers_Response instance must create entries
     * as outer.new chatmemberlist(...), and each entry keeps a reference to its enclosing
     * response.
     */
    public class chatmemberlist {
        /**
         * The JSON key profile feeds this field; getimage and setimage read and write it.
         */
        @SerializedName("profile")
        @Expose
        private String image;

        private String chatid;

        /**
         * The member's user id comes from usr_userid and is read back through getReceiverid.
         */
        @SerializedName("usr_userid")
        @Expose
        private String receiverid;

        @SerializedName("usr_firstname")
        @Expose
        private String displayname;

        @SerializedName("usr_lastname")
        @Expose
        private String lastname;

        /**
         * Online state and unread count stay strings as sent; callers compare or parse them, and
         * null means the key was absent.
         */
        @SerializedName("online_status")
        @Expose
        private String isonline;

        @SerializedName("unread_msg")
        @Expose
        private String newmessagecount;
        /**
         * Has no JSON annotation; it starts false and setSelected changes it.
         */
        private boolean selected;

        /**
         * Argument order is receiverid, image, displayname, lastname, isonline, newmessagecount,
         * which differs from the field order; chatid and selected are left null and false.
         */
        public chatmemberlist(String receiverid, String image, String displayname, String lastname,String isonline,String newmessagecount) {
            this.receiverid = receiverid;
            this.image = image;
            this.displayname = displayname;
            this.lastname = lastname;
            this.isonline = isonline;
            this.newmessagecount = newmessagecount;
        }

        /**
         * Empty constructor for building an entry field by field through the setters.
         */
        public chatmemberlist() {

        }

        public String getimage() {
            return image;
        }

        public boolean isSelected() {
            return selected;
        }
        public String getnewmessagecount() {
            return newmessagecount;
        }

        public void setnewmessagecount(String newmessagecount) {
            this.newmessagecount = newmessagecount;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        public void setimage(String image) {
            this.image = image;
        }
        public String getIsonline() {
            return isonline;
        }

        public void setIsonline(String isonline) {
            this.isonline = isonline;
        }
        public String getchatid() {
            return chatid;
        }

        public void setchatid(String chatid) {
            this.chatid = chatid;
        }

        public String getlastname() {
            return lastname;
        }

        public void setlastname(String lastname) {
            this.lastname = lastname;
        }

        public String getReceiverid() {
            return receiverid;
        }
        public void setReceiverid(String receiverid) {
            this.receiverid = receiverid;
        }
        public String getDisplayname() {
            return displayname;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }
    }

}
