/*
 * A timer pairs an on section and an off section, each with a time, plus optional enable flags and
 * seven weekday switches. CompareTo classifies how two timers' spans relate, using strict
 * comparisons of each section's total minutes. CombineWith uses that result and builds a new timer
 * spanning the overlap only when the result is CROSS. The deprecated flag is only stored and read.
 */
package com.norlebex.beans;

import java.io.Serializable;

public class MyTimer implements Serializable {
	private static final long serialVersionUID = 4681274928524262556L;
	private boolean deprecated = false;
	private onTimeSection onTime = null;
	private OffTimeSection offTime = null;
	/**
	 * Boolean objects stay null until set, so unboxing a getter result can throw.
	 */
	private Boolean onTime_enable;
	private Boolean offTime_enable;

	public Boolean getOnTime_enable() {
		return onTime_enable;
	}

	public MyTimer() {
		super();

		init();
	}

	/**
	 * Sections are used as given; if either is null, setOnTime, setOffTime and CompareTo throw.
	 */
	public MyTimer(onTimeSection onTime, OffTimeSection offTime) {
		super();

		this.onTime = onTime;
		this.offTime = offTime;
	}

	public void setOnTime_enable(Boolean onTime_enable) {
		this.onTime_enable = onTime_enable;
	}

	public Boolean getOffTime_enable() {
		return offTime_enable;
	}

	public void setOffTime_enable(Boolean offTime_enable) {
		this.offTime_enable = offTime_enable;
	}

	private void init() {
		this.onTime = new onTimeSection();
		this.offTime = new OffTimeSection();
	}

	//星期开关，初始7个false
	public Boolean[] getWeekdays_on_off() {
		return weekdays_on_off;
	}

	/**
	 * Input longer than seven throws ArrayIndexOutOfBoundsException, a null element throws
	 * NullPointerException, and a shorter array leaves the remaining days unchanged.
	 */
	public void setWeekdays_on_off(Boolean[] weekdays_on_off_input) {
		for (int i = 0; i < weekdays_on_off_input.length; i++) {
			this.weekdays_on_off[i]= weekdays_on_off_input[i].booleanValue();
		}
	}

	private Boolean[] weekdays_on_off = {false, false, false, false, false, false, false};

	public onTimeSection getOnTime() {
		return onTime;
	}

	public OffTimeSection getOffTime() {
		return offTime;
	}

	public void setOffTime(String time) {
		this.offTime.setTime(time);
	}

	public void setOnTime(String time) {
		this.onTime.setTime(time);
	}

	/**
	 * For 480–600 against 540–660, the third branch finds 600 inside (540, 660) and returns CROSS;
	 * 480–600 against 480–660 is also CROSS. Identical spans fail every strict test and give NONE.
	 */
	public Relation CompareTo(MyTimer time) {

		if ((this.offTime.getTotalMinutes() < time.getOffTime()
				.getTotalMinutes()) && (this.onTime.getTotalMinutes() > time
						.getOnTime().getTotalMinutes())) {
			return Relation.BECONTAINS;
		} else if ((this.offTime.getTotalMinutes() > time.getOffTime()
				.getTotalMinutes()) && (this.onTime.getTotalMinutes() < time
						.getOnTime().getTotalMinutes())) {
			return Relation.CONTAINS;
		} else if ((this.offTime.getTotalMinutes() < time.getOffTime()
				.getTotalMinutes())
				&& (this.offTime.getTotalMinutes() > time.getOnTime()
						.getTotalMinutes())) {

			return Relation.CROSS;
		} else if ((this.onTime.getTotalMinutes() < time.getOffTime()
				.getTotalMinutes())
				&& (this.onTime.getTotalMinutes() > time.getOnTime()
						.getTotalMinutes())) {
			return Relation.CROSS;
		} else {
			return Relation.NONE;
		}

	}

	public MyTimer CombineWith(MyTimer anotherTimer) {
		// Any result other than CROSS, including CONTAINS, returns null.
		if (CompareTo(anotherTimer) != Relation.CROSS) {
			return null;
		} else {
			onTimeSection newOnTime;

			// The result is the overlap: it starts at the later of the two on times and ends at
			// the earlier of the two off times. Both new sections are enabled.
			if ((this.onTime.getTotalMinutes() < anotherTimer.getOnTime()
					.getTotalMinutes())) {
				newOnTime = anotherTimer.getOnTime();
			} else {
				newOnTime = this.onTime;
			}
			OffTimeSection newOffTime = this.offTime.getTotalMinutes() > anotherTimer.getOffTime()
					.getTotalMinutes() ? anotherTimer.getOffTime() : this.offTime;

			// Times are copied into new sections, so the result shares no section objects with
			// either input; its enable flags are null and all weekdays are false.
			return new MyTimer(new onTimeSection(newOnTime.getTime(),
					true), new OffTimeSection(newOffTime.getTime(),
							true));
		}
	}

	public void setDeprecated(boolean val) {
		deprecated = val;
	}

	public boolean isDeprecated() {
		return deprecated;
	}
}
