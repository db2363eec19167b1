/*
 * Gson-mapped user profile, with @SerializedName tying JSON keys to short field names. The getters
 * for un, name and email substitute "N/A" when the value is null, empty or the literal text
 * "null". The address and contact getters substitute "" in the same cases. The permission, consent
 * and list fields are returned exactly as parsed. The private isEmpty is the single test behind
 * every substitution.
 */
package com.norlebex.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {
    /**
     * Gson leaves devices and boilers null when their keys are absent, so callers must check
     * before iterating.
     */
    private List<String> devices;
    private List<BoilerModel> boilers;
    private int error;
    /**
     * The JSON key is "userName"; changing the annotation value, not the field name, is what
     * changes parsing.
     */
    @SerializedName("userName")
    private String un;//user name
    private String name;
    private String email;
    @SerializedName("address")
    private String add;
    private String city;
    private String country;
    private String postcode;
    private String phone;
    /**
     * Int flags left out of the JSON stay at 0.
     */
    @SerializedName("monitor_allow")
    private int monitorAllow;
    /**
     * Two similar keys, push_allow as an int and push_msg_allow as a string, fill two separate
     * fields with separate getters.
     */
    @SerializedName("push_allow")
    private int pushMsgAllow;
    @SerializedName("push_msg_allow")
    private String allowPushMsg;
    /**
     * The consent values are kept as raw strings with no empty handling, so they may be null or
     * "null".
     */
    @SerializedName("Privacy_Notice_consent")
    private String allowNoticeConsent;
    @SerializedName("process_personal_info")
    private String allowProcessPersonalInfo;
    @SerializedName("process_Art9_personel_info")
    private String allowProcessArt9;

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public List<BoilerModel> getBoilers() {
        return boilers;
    }

    public void setBoilers(List<BoilerModel> boilers) {
        this.boilers = boilers;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getUn() {
        // Identity fields show "N/A" when missing, while the address fields below show a blank.
        return isEmpty(un)?"N/A":un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public String getName() {
        return isEmpty(name)?"N/A":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return isEmpty(email)?"N/A":email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdd() {
        // Address, city, country, postcode and phone return "" when missing, so they display as
        // blank rather than as "N/A".
        return isEmpty(add)?"":add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCity() {
        return isEmpty(city)?"":city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return isEmpty(country)?"":country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostcode() {
        return isEmpty(postcode)?"":postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return isEmpty(phone)?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getMonitorAllow() {
        return monitorAllow;
    }

    public void setMonitorAllow(int monitorAllow) {
        this.monitorAllow = monitorAllow;
    }

    public int getPushMsgAllow() {
        return pushMsgAllow;
    }

    public void setPushMsgAllow(int pushMsgAllow) {
        this.pushMsgAllow = pushMsgAllow;
    }
    private boolean isEmpty(String str) {
        // Treats the literal text "null", in any case, as empty, as well as null and "".
        if ("null".equalsIgnoreCase(str))
            return true;
        return TextUtils.isEmpty(str);
    }

    public String getAllowPushMsg() {
        return allowPushMsg;
    }

    public void setAllowPushMsg(String allowPushMsg) {
        this.allowPushMsg = allowPushMsg;
    }

    public String getAllowNoticeConsent() {
        return allowNoticeConsent;
    }

    public void setAllowNoticeConsent(String allowNoticeConsent) {
        this.allowNoticeConsent = allowNoticeConsent;
    }

    public String getAllowProcessPersonalInfo() {
        return allowProcessPersonalInfo;
    }

    public void setAllowProcessPersonalInfo(String allowProcessPersonalInfo) {
        this.allowProcessPersonalInfo = allowProcessPersonalInfo;
    }

    public String getAllowProcessArt9() {
        return allowProcessArt9;
    }

    public void setAllowProcessArt9(String allowProcessArt9) {
        this.allowProcessArt9 = allowProcessArt9;
    }


}
