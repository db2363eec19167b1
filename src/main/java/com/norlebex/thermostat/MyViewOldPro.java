/*
 * A View subclass with no drawing code. It carries two integers so that the activity can tag each
 * time-slot cell and read the tag back inside a click handler.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyViewOldPro extends View {

	/**
	 * No code calls its getter or setter.
	 */
	private int viewStatus;
	/**
	 * Program177 sets this once per cell to its hour slot, 0 to 23. Its click handlers double it
	 * to reach that slot's pair of program entries.
	 */
	private int viewIndex;
	
	public int getViewIndex() {
		return viewIndex;
	}

	public void setViewIndex(int viewIndex) {
		this.viewIndex = viewIndex;
	}

	public int getViewStatus() {
		return viewStatus;
	}

	public void setViewStatus(int viewStatus) {
		this.viewStatus = viewStatus;
	}
	
	public MyViewOldPro(Context context) {
			super(context);
	}
	
	public MyViewOldPro(Context context, AttributeSet attrs) {
			super(context, attrs);
	}
	
	public MyViewOldPro(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
	}
	
	
}
