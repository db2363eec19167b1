/*
 * Gives subclasses such as Program196Bean the reply's integer error field.
 */
package com.norlebex.beans;

/**
 * Common base of beans whose reply carries an error code. 0 means success.
 */
public class BaseBean {
    private int error;

    public int getError() {
        return error;
    }
}
