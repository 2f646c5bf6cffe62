/*
 * Holds one page of chat messages decoded from JSON by Gson. The outer object carries the page
 * position, a status code, a message and the message list. Each inner chatlist entry holds one
 * message's id, sender, receiver, text, date, image and image type. Besides these decoded fields,
 * each entry has a selected flag, a header flag and string slots for progress status, video, tag,
 * captured video and net that carry no Gson annotations and are set through their setters. Page
 * numbers stay strings and must be parsed before arithmetic.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChat_Response {

    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    /**
     * Public and also reachable through getChatlist and setChatlist, so code in any package can
     * replace or edit the list directly. An absent chatlist key leaves it null.
     */
    @SerializedName("chatlist")
    @Expose
    public List<GetChat_Response.chatlist> chatlist;
    /**
     * Primitive int: a missing status key decodes as 0.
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

    public List<GetChat_Response.chatlist> getChatlist() {
        return chatlist;
    }

    public void setChatlist(List<GetChat_Response.chatlist> chatlist) {
        this.chatlist = chatlist;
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
     * Non-static inner class; outside code creates entries as outer.new chatlist(...), and each
     * entry holds a reference to its enclosing response.
     */
    public class chatlist {
        /**
         * msg_image and msg_imagetype arrive as separate keys; getimage returns the first and
         * getimagetype the second, and each is null when its key is absent.
         */
        @SerializedName("msg_image")
        @Expose
        private String image;

        @SerializedName("msg_id")
        @Expose
        private String chatid;

        /**
         * msg_sourceid and msg_destinationid become senderid and receiverid, read through
         * getSenderid and getReceiverid.
         */
        @SerializedName("msg_sourceid")
        @Expose
        private String senderid;

        @SerializedName("msg_content")
        @Expose
        private String message;

        @SerializedName("msg_date")
        @Expose
        private String datetime;

        @SerializedName("msg_destinationid")
        @Expose
        private String receiverid;

        private boolean selected;

        /**
         * progressstatus, isHeader, tagValue, capturevideo and net are package-private, so classes
         * in this package can change them without the setters; video is private.
         */
        String progressstatus;
        boolean isHeader;
        private String video;

        String tagValue;

        String capturevideo;
        String net;

        @SerializedName("msg_imagetype")
        @Expose
        private String imagetype;

        public chatlist() {

        }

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
         * Parameter order is senderid, chatid, message, datetime, receiverid, with the sender
         * before the id. Image, image type and every unannotated field keep their defaults.
         */
        public chatlist(String senderid, String chatid, String message, String datetime, String receiverid) {
            this.chatid = chatid;
            this.senderid = senderid;
            this.message = message;
            this.datetime = datetime;
            this.receiverid = receiverid;
        }

        /**
         * The getter uses the boolean is-prefix, while its setter is named setIsHeader.
         */
        public boolean isHeader() {
            return isHeader;
        }

        /**
         * Assigns the field without this. because the parameter is named header, not isHeader.
         */
        public void setIsHeader(boolean header) {
            isHeader = header;
        }

        public String getprogressstatus() {
            return progressstatus;
        }

        public void setprogressstatus(String progressstatus) {
            this.progressstatus = progressstatus;
        }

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

        public void setcapturevideo(String capturevideo) {
            this.capturevideo = capturevideo;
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

        /**
         * The date stays the raw msg_date string; no parsing or time zone is applied here.
         */
        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }

}
