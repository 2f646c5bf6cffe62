/*
 * Holds one page of answers for a thread as Gson maps it from JSON: a status and message, paging
 * values, and a list whose entries are instances of the inner answerslist class. The paging
 * numbers arrive as strings, each answer's counts and flags are strings too, and every accessor
 * only reads or writes a field.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadAnswerListResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * totalpages and currentpageno are strings, so comparing them, for example currentpageno "2"
     * against totalpages "5", needs Integer.parseInt first; compared as strings, "10" sorts before
     * "9".
     */
    @SerializedName("totalpages")
    @Expose
    private String totalpages;
    @SerializedName("currentpageno")
    @Expose
    private String currentpageno;
    List<answerslist> answerslist;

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
     * Returns the stored list itself, not a copy, so changes made through it show in this
     * response.
     */
    public List<ThreadAnswerListResponse.answerslist> getAnswerslist() {
        return answerslist;
    }

    public void setAnswerslist(List<ThreadAnswerListResponse.answerslist> answerslist) {
        this.answerslist = answerslist;
    }

    /**
     * Non-static inner class, so code outside a ThreadAnswerListResponse instance creates one as
     * response.new answerslist().
     */
    public class answerslist {
        @SerializedName("answerid")
        @Expose
        private String answerid;
        @SerializedName("threadid")
        @Expose
        private String threadid;
        @SerializedName("answer")
        @Expose
        private String answer;
        /**
         * Like counts arrive as text, for example "12", and this class never converts them.
         */
        @SerializedName("nooflikes")
        @Expose
        private String nooflikes;
        @SerializedName("answeredby")
        @Expose
        private String answeredby;
        @SerializedName("profileimg")
        @Expose
        private String profileimg;
        @SerializedName("createddate")
        @Expose
        private String createddate;
        /**
         * The four flags (isbestanswer, canselectbestanswer, canmodify, canlike) are strings,
         * unlike ThreadResponse.thread where canmodify is an int, so here they must be compared as
         * text.
         */
        @SerializedName("isbestanswer")
        @Expose
        private String isbestanswer;
        @SerializedName("canselectbestanswer")
        @Expose
        private String canselectbestanswer;
        @SerializedName("canmodify")
        @Expose
        private String canmodify;
        @SerializedName("canlike")
        @Expose
        private String canlike;

        public String getAnswerid() {
            return answerid;
        }

        public void setAnswerid(String answerid) {
            this.answerid = answerid;
        }

        public String getThreadid() {
            return threadid;
        }

        public void setThreadid(String threadid) {
            this.threadid = threadid;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getNooflikes() {
            return nooflikes;
        }

        public void setNooflikes(String nooflikes) {
            this.nooflikes = nooflikes;
        }

        public String getAnsweredby() {
            return answeredby;
        }

        public void setAnsweredby(String answeredby) {
            this.answeredby = answeredby;
        }

        public String getProfileimg() {
            return profileimg;
        }

        public void setProfileimg(String profileimg) {
            this.profileimg = profileimg;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getIsbestanswer() {
            return isbestanswer;
        }

        public void setIsbestanswer(String isbestanswer) {
            this.isbestanswer = isbestanswer;
        }

        public String getCanselectbestanswer() {
            return canselectbestanswer;
        }

        public void setCanselectbestanswer(String canselectbestanswer) {
            this.canselectbestanswer = canselectbestanswer;
        }

        public String getCanmodify() {
            return canmodify;
        }

        public void setCanmodify(String canmodify) {
            this.canmodify = canmodify;
        }

        public String getCanlike() {
            return canlike;
        }

        public void setCanlike(String canlike) {
            this.canlike = canlike;
        }

    }
}
