/*
 * A View subclass with no drawing or input code of its own. It only stores four integers through
 * getters and setters, so the code that reads and writes them decides what they mean.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {

	private int myViewTempI ;
	private int myViewTempF ;
	/**
	 * The part range starts at 0 and ends at 47 until a setter changes it. The setters store any
	 * int exactly as given.
	 */
	private int myViewPartBegin = 0;
	private int myViewPartEnd = 47;
	
	public int getMyViewTempI() {
		return myViewTempI;
	}


	public void setMyViewTempI(int myViewTempI) {
		this.myViewTempI = myViewTempI;
	}


	public int getMyViewTempF() {
		return myViewTempF;
	}


	public void setMyViewTempF(int myViewTempF) {
		this.myViewTempF = myViewTempF;
	}
	

	public int getMyViewPartBegin() {
		return myViewPartBegin;
	}


	public void setMyViewPartBegin(int myViewPartBegin) {
		this.myViewPartBegin = myViewPartBegin;
	}


	public int getMyViewPartEnd() {
		return myViewPartEnd;
	}


	public void setMyViewPartEnd(int myViewPartEnd) {
		this.myViewPartEnd = myViewPartEnd;
	}


	public MyView(Context context) {
			super(context);
	}
	
	public MyView(Context context, AttributeSet attrs) {
			super(context, attrs);
	}
	
	public MyView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
	}
	
	
}
