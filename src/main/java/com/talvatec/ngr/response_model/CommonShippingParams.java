/*
 * Maps one shipping record: the product's code, title and image, the delivery address, the
 * courier's name and number, and a status. Every value is a String taken from the JSON key named
 * in its annotation.
 */
package com.talvatec.ngr.response_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonShippingParams  {

    /**
     * No field has an initializer, so each one stays null when its key is missing from the JSON.
     */
    @SerializedName("productcode")
    @Expose
    private String productcode;
    @SerializedName("producttitle")
    @Expose
    private String producttitle;
    @SerializedName("productimg")
    @Expose
    private String productimg;
    @SerializedName("shippingaddress")
    @Expose
    private String shippingaddress;
    /**
     * couriernumber is kept as a String, so leading zeros or letters in it are preserved exactly
     * as sent.
     */
    @SerializedName("couriernumber")
    @Expose
    private String couriernumber;
    @SerializedName("couriername")
    @Expose
    private String couriername;
    /**
     * Unlike the response classes, status here is a String. It is compared with equals, and its
     * possible values are not constrained by this class.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProducttitle() {
        return producttitle;
    }

    public void setProducttitle(String producttitle) {
        this.producttitle = producttitle;
    }

    public String getProductimg() {
        return productimg;
    }

    public void setProductimg(String productimg) {
        this.productimg = productimg;
    }

    public String getShippingaddress() {
        return shippingaddress;
    }

    public void setShippingaddress(String shippingaddress) {
        this.shippingaddress = shippingaddress;
    }

    public String getCouriernumber() {
        return couriernumber;
    }

    public void setCouriernumber(String couriernumber) {
        this.couriernumber = couriernumber;
    }

    public String getCouriername() {
        return couriername;
    }

    public void setCouriername(String couriername) {
        this.couriername = couriername;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
