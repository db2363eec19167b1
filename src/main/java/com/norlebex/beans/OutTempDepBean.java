/*
 * Holds the outside-temperature source reply that Gson fills; every field has a setter, and
 * getSources returns 0 when the key is missing.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Where the outside temperature comes from: 0 none, 1 the boiler probe, 2 the web for the given
 * place. The place getters give "" for a missing value, as callers call equals on them.
 */
public class OutTempDepBean {
    /**
     * temp_sources is the JSON key; Java code uses sources.
     */
    @SerializedName("temp_sources")
    private int sources;
    private String postcode;
    private String city;
    private String country;
    private String address;

    /**
     * A missing temp_sources reads as 0, the none case.
     */
    public int getSources() {
        return sources;
    }

    public void setSources(int sources) {
        this.sources = sources;
    }

    public String getPostcode() {
        return postcode == null ? "" : postcode;
    }

    /**
     * Setting null is allowed; the getter still returns "" afterwards.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
