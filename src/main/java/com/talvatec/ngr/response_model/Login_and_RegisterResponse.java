/*
 * Carries the result of a login or registration request decoded from JSON by Gson. It holds a
 * status code and message, a token, the user's id, name and path, referral ids and referrer
 * details, account status, remaining seconds, a video id, a content string and a sweepstake flag.
 * Every field has both @SerializedName and @Expose, and each has a getter and a setter. Only
 * reftmpid and videoid decode as numbers; the other values stay strings.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login_and_RegisterResponse {
    /**
     * Boxed Integer, so a response without status leaves null, and unboxing that null into an int
     * throws NullPointerException; check for null or compare with equals.
     */
    @SerializedName("status")
    @Expose
    private Integer status;


    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * The token string is stored as received; this class neither checks nor saves it.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("path")
    @Expose
    private String path;

    @SerializedName("refid")
    @Expose
    private String refid;

    /**
     * reftmpid and videoid are primitive ints, so absent keys decode as 0 and cannot be told apart
     * from a sent 0.
     */
    @SerializedName("reftmpid")
    @Expose
    private int reftmpid;


    /**
     * Seconds arrive as a string; parse the value before counting with it, and expect null when
     * the key is absent.
     */
    @SerializedName("remainingseconds")
    @Expose
    private String remainingseconds;

    @SerializedName("accountstatus")
    @Expose
    private String accountstatus;


    @SerializedName("videoid")
    @Expose
    private int videoid;

    @SerializedName("referrername")
    @Expose
    private String referrername;

    @SerializedName("referrerid")
    @Expose
    private String referrerid;

    @SerializedName("referreremailid")
    @Expose
    private String referreremailid;

    /**
     * The flag is kept as the raw string sent, not a boolean, so callers must compare it against
     * the exact string values.
     */
    @SerializedName("allowinstantsweepstake")
    @Expose
    private String allowinstantsweepstake;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    /**
     * Reads the content field declared just below; Java allows a method to use a field declared
     * later in the class.
     */
    public String getcontent() {
        return content;
    }

    public void setcontent(String content) {
        this.content = content;
    }
    @SerializedName("content")
    @Expose
    private String content;


    public String getuser_id() {
        return user_id;
    }

    public void setuser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }
    public String getremainingseconds() {
        return remainingseconds;
    }

    public void setremainingseconds(String remainingseconds) {
        this.remainingseconds = remainingseconds;
    }

    public String getrefid() {
        return refid;
    }

    public void setrefid(String refid) {
        this.refid = refid;
    }

    public int getreftmpid() {
        return reftmpid;
    }

    public void setreftmpid(int reftmpid) {
        this.reftmpid = reftmpid;
    }

    public String getReferrername() {
        return referrername;
    }

    public void setReferrername(String referrername) {
        this.referrername = referrername;
    }

    public String getReferrerid() {
        return referrerid;
    }

    public void setReferrerid(String referrerid) {
        this.referrerid = referrerid;
    }

    public String getReferreremailid() {
        return referreremailid;
    }

    public void setReferreremailid(String referreremailid) {
        this.referreremailid = referreremailid;
    }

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



    public String getAllowinstantsweepstake() {
        return allowinstantsweepstake;
    }

    public void setAllowinstantsweepstake(String allowinstantsweepstake) {
        this.allowinstantsweepstake = allowinstantsweepstake;
    }
    public String getAccountstatus() {
        return accountstatus;
    }

    public void setAccountstatus(String accountstatus) {
        this.accountstatus = accountstatus;
    }
}
