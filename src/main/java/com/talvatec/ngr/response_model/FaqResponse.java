/*
 * Carries one page of the faq reply: status, msg, the page count, the number of the page returned
 * and its question and answer pairs. Gson sets each field from the matching @SerializedName key,
 * and no field has a setter.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of faq: a page of questions with their answers. */
public class FaqResponse {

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
     * An int here, so a JSON value of 2 or "2" both read as 2, and a non-numeric string makes Gson
     * throw while parsing.
     */
    @SerializedName("currentpageno")
    @Expose
    private int currentpageno;
    @SerializedName("faq")
    @Expose
    private List<FaqBean> faq;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public List<FaqBean> getFaq() {
        return faq;
    }

    public static class FaqBean {

        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("answer")
        @Expose
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
