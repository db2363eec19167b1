/*
 * Schedule point for switching on. Its constructors fill time, enable and an optional day flag
 * through the parent's setters; the no-argument form gives "00:00", enabled, with the flag left at
 * -1.
 */
package com.norlebex.beans;

/**
 * 开启时段类
 */

public class onTimeSection extends TimeSection {
    private static final long serialVersionUID = 9144068850575875814L;
    private String Flag = "onTime";

    public onTimeSection(String time, boolean on) {
        super.setTime(time);
        super.setEnable(on);
    }

    public onTimeSection(String time, boolean on, int flag) {
        super.setTime(time);
        super.setEnable(on);
        super.setFlag(flag);
    }

    public onTimeSection() {
        this("00:00", true);
    }


    // 重写 ，表头 加入 ON的标志
    @Override
    public String toString() {
        // For example, flag 2 and "08:00" print "ON2:08:00"; an unset flag prints "ON-1:00:00".
        return String.format("ON%d:%s", getFlag(), getTime());
    }
}
