/*
 * Holds the three integers of the boiler's error object as Gson reads them; an absent key stays 0,
 * which reads as no active alarm.
 */
package com.norlebex.beans;

/**
 * The boiler's "error" object in BoilerData. A status of 1 means an alarm is active, and code is
 * then the alarm number (shown as "A%02d").
 */
public class ErrorBean {
    private int code;
    private int lock;
    private int status;

    public int getCode() {
        return code;
    }

    public int getLock() {
        return lock;
    }

    public int getStatus() {
        return status;
    }
}
