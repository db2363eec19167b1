/*
 * Time section marking a switch-off point, built from a time string, an enable state and an
 * optional integer flag, and printed as OFF<flag>:<time>.
 */
package com.norlebex.beans;

public class OffTimeSection extends TimeSection{
	private static final long serialVersionUID = 1L;
	private String Flag = "offTime";

	public OffTimeSection(String time, boolean enable) {
		this.setTime(time);
		this.setEnable(enable);
	}

	public OffTimeSection(String time, boolean enable, int flag) {
		this.setTime(time);
		this.setEnable(enable);
		this.setFlag(flag);
	}

	/**
	 * Defaults to enabled 00:00 with flag 0, which toString renders as "OFF0:00:00".
	 */
	public OffTimeSection()
	{
		this("00:00", true, 0);
	}

	@Override
	public String toString() {
		return String.format("OFF%d:%s", getFlag(), getTime());
	}
}
