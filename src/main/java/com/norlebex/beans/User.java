/*
 * Plain mutable holder for one stored login, with a getter and setter for each of five text fields
 * and no logic.
 */
package com.norlebex.beans;

/**
 * A remembered login, one row of the local demo_table. rem is "1" when "remember me" was ticked.
 */
public class User {
    /**
     * The field names keep their underscore, so getUser_id follows it.
     */
    private String user_id;
    private String username;
    /**
     * Kept as given, so it holds whatever text was stored.
     */
    private String password;
    private String rem;
    private String upUrl;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRem() {
        return rem;
    }

    public void setRem(String rem) {
        this.rem = rem;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public void setUpUrl(String upUrl) {
        this.upUrl = upUrl;
    }
}
