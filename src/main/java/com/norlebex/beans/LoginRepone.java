/*
 * Carries what the login call returns, parsed by Gson into nine text fields; the getters hand them
 * out unchanged and may return null for keys the reply lacks.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a login: the user's id, token, contact data and WiFi box. The id and box use the
 * API's parameter names (user_id, wifi_box_id); the contact keys are those of UserInfoBean.
 */
public class LoginRepone {
    /**
     * Most other calls take this id and the token below as path segments.
     */
    @SerializedName("user_id")
    private String uid;
    private String token;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private String postcode;
    /**
     * Fills the {wifi_box_id} of later calls.
     */
    @SerializedName("wifi_box_id")
    private String boxId;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getBoxId() {
        return boxId;
    }
}
