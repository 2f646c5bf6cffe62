/*
 * Holds the reply of a login call as Gson maps it from JSON: each annotated field takes the value
 * of the key named in its @SerializedName, and the nested chatlist type carries one entry of the
 * "chatdata" array. Besides the mapped keys, each chatlist entry has fields with no annotations
 * (capturevideo, net, selected, isHeader, tagValue) that code can set after parsing. Every
 * accessor reads or writes one field directly with no checks, so values stay exactly as received
 * or set.
 */
package com.talvatec.ngr.response_model.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Login_Response {


    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Primitive int, so when "status" is missing from the JSON the field keeps Java's default of 0
     * instead of null; the same holds for chatunreadcount and devicetype.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("chatunreadcount")
    @Expose
    private int chatunreadcount;
    @SerializedName("devicetype")
    @Expose
    private int devicetype;
    @SerializedName("gcmid")
    @Expose
    private String gcmid;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("deviceip")
    @Expose
    private String deviceip;
    @SerializedName("userid")
    @Expose
    private String userid;
    /**
     * Unlike the other fields this one is public, and its Java name differs from its key: the list
     * is read from "chatdata". It has no initializer, so it stays null when that key is absent.
     */
    @SerializedName("chatdata")
    @Expose
    public List<chatlist> chatlist;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<chatlist> getChatlist() {
        return chatlist;
    }

    public void setChatlist(List<chatlist> chatlist) {
        this.chatlist = chatlist;
    }

    public int getChatunreadcount() {
        return chatunreadcount;
    }

    public void setChatunreadcount(int chatunreadcount) {
        this.chatunreadcount = chatunreadcount;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getgcmid() {
        return gcmid;
    }

    public void setgcmid(String gcmid) {
        this.gcmid = gcmid;
    }

    public String getdeviceip() {
        return deviceip;
    }

    public void setdeviceip(String deviceip) {
        this.deviceip = deviceip;
    }

    public int getdevicetype() {
        return devicetype;
    }

    public void setdevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getdeviceid() {
        return deviceid;
    }

    public void setdeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public class chatlist {
        @SerializedName("chatid")
        @Expose
        private String chatid;


        @SerializedName("senderid")
        @Expose
        private String senderid;
        @SerializedName("receiverid")
        @Expose
        private String receiverid;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("datetime")
        @Expose
        private String datetime;

        /**
         * The Java name drops the suffix of its key: getimage and setimage work on the "imagepath"
         * value, and likewise video below comes from "videopath".
         */
        @SerializedName("imagepath")
        @Expose
        private String image;

        @SerializedName("imagetype")
        @Expose
        private String imagetype;
        @SerializedName("videopath")
        @Expose
        private String video;

        String capturevideo;
        String net;

        public chatlist() {

        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public String getimage() {
            return image;
        }

        public void setimage(String image) {
            this.image = image;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Parameter order differs from field order: the sender id comes first and the chat id
         * second, so chatlist("7", "42", ...) stores senderid "7" and chatid "42". Image, video
         * and the other fields stay null. As a non-static inner class it is created through a
         * Login_Response instance, as in response.new chatlist(...).
         */
        public chatlist(String senderid, String chatid, String message, String datetime, String receiverid) {
            this.chatid = chatid;
            this.senderid = senderid;
            this.message = message;
            this.datetime = datetime;
            this.receiverid = receiverid;

        }

        boolean isHeader;

        public boolean isHeader() {
            return isHeader;
        }

        public void setIsHeader(boolean isHeader) {
            this.isHeader = isHeader;
        }

        String tagValue;

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

        public String getimagetype() {
            return imagetype;
        }

        public void setimagetype(String imagetype) {
            this.imagetype = imagetype;
        }

        public String getvideo() {
            return video;
        }

        public void setvideo(String video) {
            this.video = video;
        }

        public String getcapturevideo() {
            return capturevideo;
        }

        /**
         * Writes capturevideo, not the video field that holds "videopath", despite the parameter
         * name.
         */
        public void setcapturevideo(String video) {
            this.capturevideo = video;
        }

        public String getnet() {
            return net;
        }

        public void setnet(String net) {
            this.net = net;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        public String getSenderid() {
            return senderid;
        }

        public void setSenderid(String senderid) {
            this.senderid = senderid;
        }

        public String getReceiverid() {
            return receiverid;
        }

        public void setReceiverid(String receiverid) {
            this.receiverid = receiverid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}
