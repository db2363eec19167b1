/*
 * Read-only pair filled by Gson; both getters may return null.
 */
package com.norlebex.beans;

/**
 * Id and name of one thermostat.
 */
public class ThermostatsInfoBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
