/*
 * Holds general info decoded from JSON by Gson: a status code and message, a currency symbol, an
 * address string and the disclaimer, terms-of-service and privacy-policy texts, each with a getter
 * and a setter.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.SerializedName;

public class MlzInfoResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("currencysymbol")
    private String currencysymbol;
    @SerializedName("mlzaddress")
    private String mlzaddress;
    /**
     * These texts are stored exactly as sent, with no trimming or formatting.
     */
    @SerializedName("disclaimertext")
    private String disclaimertext;
    @SerializedName("termsofservice")
    private String termsofservice;
    @SerializedName("privacypolicy")
    private String privacypolicy;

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

    public String getCurrencysymbol() {
        return currencysymbol;
    }

    public void setCurrencysymbol(String currencysymbol) {
        this.currencysymbol = currencysymbol;
    }
    public String getMlzaddress() {
        return mlzaddress;
    }

    public void setMlzaddress(String mlzaddress) {
        this.mlzaddress = mlzaddress;
    }

    public String getDisclaimertext() {
        return disclaimertext;
    }

    public void setDisclaimertext(String disclaimertext) {
        this.disclaimertext = disclaimertext;
    }
    public String getTermsofservice() {
        return termsofservice;
    }

    public void setTermsofservice(String termsofservice) {
        this.termsofservice = termsofservice;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }
}
