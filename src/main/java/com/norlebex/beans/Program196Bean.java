/*
 * Gson fills one day's program grid and the setpoint texts from the reply, with error inherited
 * from BaseBean; nothing here checks the row length or converts units.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day's program with the setpoints it uses. Only the first row of program is read: 48
 * half-hour slots, or 24 hours for the 177 thermostat. Temperatures are Celsius text; unit 0 means
 * the thermostat shows Celsius.
 */
public class Program196Bean extends BaseBean {
    /**
     * Outer list is rows and inner list is slot values; null when the reply has no program key.
     */
    private List<List<Integer>> program;
    private int unit;
    private String ct;//comfort
    private String st;//economy
    private String ft;//frost
    /**
     * ct, st and ft need no annotation; these do.
     */
    @SerializedName("cool_t2_temp")
    private String coolT2;
    @SerializedName("cool_t3_temp")
    private String coolT3;

    public List<List<Integer>> getProgram() {
        return program;
    }

    public int getUnit() {
        return unit;
    }

    public String getCt() {
        return ct;
    }

    public String getSt() {
        return st;
    }

    public String getFt() {
        return ft;
    }

    public String getCoolT2() {
        return coolT2;
    }

    public String getCoolT3() {
        return coolT3;
    }
}
