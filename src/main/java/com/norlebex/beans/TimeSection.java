/*
 * Base for one schedule point: a time stored as "HH:mm" text, an on/off switch, and a day flag
 * where 0 is Monday. Each formatting or minutes method splits mTime again on every call, so
 * setTime must be given colon-separated digits first. A null mTime throws on every call.
 * Subclasses set the day flag, which getTotalMinsFromWeekStart and getWeekDayStr read.
 */
package com.norlebex.beans;

import java.io.Serializable;
import java.util.Locale;

/**
 * 时间定义类
 */
public abstract class TimeSection implements Serializable {
    private static final long serialVersionUID = -6542354498783292217L;
    private String mTime;// 格式HH:mm
    private boolean enable = true;// 时间段使能 ture 表示 on， false表示 off
    private int flag = -1;// 标志
    /**
     * Index 0 to 6 lines up with the day flag.
     */
    private String[] weekStrs = "Mo,Tu,We,Th,Fr,Sa,Su".split(",");

    /**
     * 获得标志
     * 0代表周一，3代表周四
     */
    protected int getFlag() {
        return flag;
    }

    /**
     * 设置标志
     * 0代表周一，3代表周四
     * @param flag
     *            0代表周一，3代表周四
     */
    protected void setFlag(int flag) {
        this.flag = flag;
    }

    // 设置时间
    public void setTime(String time) {
        mTime = time;
    }

    // 获得时间字段
    public String getTime() {
        return mTime;
    }

    /**
     * 
     * @param is24Hours
     *            是否时24时间格式 如果true则HH:mm 12小时格式为 HH:mm AA
     */
    public String getTime(boolean is24Hours) {
        String[] ss = mTime.split(":");
        Integer hour = Integer.valueOf(ss[0]);
        Integer min = Integer.valueOf(ss[1]);
        String am_pm;
        if (!is24Hours) {
            // For example, "13:05" gives 13 / 12 = 1, so "PM", and hour 13 % 12 = 1, so "01:05
            // PM"; hour 0 shows as "12:00 AM".
            am_pm = hour / 12 == 0 ? "AM" : "PM";
            hour = (hour % 12 == 0 ? 12 : hour % 12);
            return String.format(Locale.getDefault(),"%02d:%02d %s", hour, min, am_pm);
        } else {
            return String.format(Locale.getDefault(),"%02d:%02d", hour, min);
        }
    }

    /**
     * 获取偏移后的时间（不带AM/PM），
     * @param is24Hours 时间制
     * @param boost 小时偏移
     */
    public String getTime(boolean is24Hours, int boost) {
        String[] ss = mTime.split(":");
        Integer hour = Integer.valueOf(ss[0]) + boost;
        Integer min = Integer.valueOf(ss[1]);
        int total_min = hour * 60 + min;
        // Wraps past midnight: "23:30" with boost 2 is 1530 minutes, and 1530 % 1440 = 90, giving
        // "01:30".
        total_min = total_min % (24 * 60);
        hour = total_min / 60;
        min = total_min % 60;
        if (!is24Hours) {
            hour = (hour % 12 == 0 ? 12 : hour % 12);
            return String.format(Locale.getDefault(),"%02d:%02d", hour, min);
        } else {
            return String.format(Locale.getDefault(),"%02d:%02d", hour, min);
        }
    }

    public String getAmOrPM(int boost) {
        String[] ss = mTime.split(":");
        Integer hour = Integer.valueOf(ss[0]) + boost;
        Integer min = Integer.valueOf(ss[1]);
        int total_min = hour * 60 + min;
        // Any time pushed to midnight or later by the boost counts as AM; otherwise hour 12 is PM,
        // hours 0 to 11 are AM and 13 to 23 are PM.
        if (total_min>=24*60)return "AM";
        return hour == 12 ? "PM" : hour / 12 == 0 ? "AM" : "PM";
    }

    public void setEnable(boolean en) {
        enable = en;
    }

    public boolean isTurnON() {
        return enable;
    }

    public int getTotalMinutes() {
        // Returns -1 when there is no colon, before any parsing.
        if (!mTime.contains(":"))
            return -1;
        String[] ss = mTime.split(":");
        return Integer.valueOf(ss[0]) * 60 + Integer.valueOf(ss[1]);
    }

    public int getTotalMinsFromWeekStart() {
        if (!mTime.contains(":"))
            return -1;
        String[] ss = mTime.split(":");
        // Adds whole days for the flag: flag 2 with "08:00" gives 480 + 2 * 1440 = 3360.
        return Integer.valueOf(ss[0]) * 60 + Integer.valueOf(ss[1])
                + getFlag() * 24 * 60;
    }
    
    public String getWeekDayStr(){
        // A flag outside 0 to 6, including the default -1, falls back to "Mo".
        if (getFlag()>-1&&getFlag()<7)return weekStrs[getFlag()];
        return weekStrs[0];
    }

}
