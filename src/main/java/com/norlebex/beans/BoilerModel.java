/*
 * Holds the four text fields Gson reads from the boiler info reply, mapped from the server's JSON
 * names onto longer Java field names.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The boiler data a user entered: brand, model, code and serial number. The JSON names are the
 * keys that UserInfoUI posts back.
 */
public class BoilerModel {
    @SerializedName("brand")
    private String boilerBrand;
    @SerializedName("model")
    private String boilerModel;
    @SerializedName("code")
    private String boilerCode;
    /**
     * The JSON key has an underscore; Gson needs this annotation to find it.
     */
    @SerializedName("serial_number")
    private String boilerSerialNumber;

    public String getBoilerBrand() {
        return boilerBrand;
    }

    public String getBoilerModel() {
        return boilerModel;
    }

    public String getBoilerCode() {
        return boilerCode;
    }

    public String getBoilerSerialNumber() {
        return boilerSerialNumber;
    }
}
