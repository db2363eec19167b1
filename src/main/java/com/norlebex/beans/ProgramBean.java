/*
 * Holds a weekly program as one integer list per day. Only setters exist, and each stores the
 * given list reference without copying or a null check.
 */
package com.norlebex.beans;

import java.util.List;

public class ProgramBean {
    /**
     * Each day stays null until its setter is called.
     */
    private List<Integer> Sunday;
    private List<Integer> Monday;
    private List<Integer> Tuesday;
    private List<Integer> Wednesday;
    private List<Integer> Thursday;
    private List<Integer> Friday;
    private List<Integer> Saturday;

    public void setSunday(List<Integer> sunday) {
        Sunday = sunday;
    }

    public void setMonday(List<Integer> monday) {
        Monday = monday;
    }

    public void setTuesday(List<Integer> tuesday) {
        Tuesday = tuesday;
    }

    public void setWednesday(List<Integer> wednesday) {
        Wednesday = wednesday;
    }

    public void setThursday(List<Integer> thursday) {
        Thursday = thursday;
    }

    public void setFriday(List<Integer> friday) {
        Friday = friday;
    }

    public void setSaturday(List<Integer> saturday) {
        Saturday = saturday;
    }
}
