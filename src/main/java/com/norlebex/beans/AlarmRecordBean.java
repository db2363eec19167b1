/*
 * Holds the date, time and code of one alarm as Gson reads them from the error list reply.
 */
package com.norlebex.beans;

/**
 * One entry of the boiler's alarm history. The getters give "" for a missing value, as the list
 * calls equals on them.
 */
public class AlarmRecordBean {
    /**
     * Kept as text; no date parsing happens here.
     */
    private String date;
    private String time;
    private String code;

    public String getDate() {
        return date == null ? "" : date;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getCode() {
        return code == null ? "" : code;
    }
}
