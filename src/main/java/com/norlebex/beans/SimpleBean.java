/*
 * Gson fills key and value from one reading; key has a setter, value does not.
 */
package com.norlebex.beans;

/**
 * One boiler technical reading as a key/value pair. The key names the reading (for example
 * "pressure" or "flow_temp") and the value is the raw text from the server.
 */
public class SimpleBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Raw text; parse it where a number is needed.
     */
    public String getValue() {
        return value;
    }
}
