/*
 * Shows an update notice in an AlertDialog. getInstance builds the dialog around the given text,
 * setListener attaches one click handler to both the download and next-time buttons, and show
 * displays it. The builder is given the listener field while it is still null, so the caller's
 * handler is wired in only by setListener.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlebex.thermostat.R;

public class UpdateDialog {

	private Context mContext;
	private AlertDialog dialog;
	private String updateContent;
	private DialogInterface.OnClickListener listener;
	
	private UpdateDialog(Context mContext, String updateContent){
		this.mContext = mContext;
		this.updateContent = updateContent;
		inits();
	}

	private void inits(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_info, null);
		dialog = new AlertDialog.Builder(mContext)
				.setView(view)
				.setTitle(R.string.login_download_new_app)
				.setPositiveButton(R.string.login_download, listener)
				.setNegativeButton(R.string.login_next_time, listener)
				.create();
		// Each "|" in the text becomes a line break, e.g. "Fixes|Faster sync" shows as two lines.
		updateContent = updateContent.replace("|", "\n");
		TextView contentTV = ((TextView) view.findViewById(R.id.tvUpdateContent));
		contentTV.setText(updateContent);
	}
	
	public static UpdateDialog getInstance(Context context, String updateContent){
		return new UpdateDialog(context, updateContent);
	}
	
	/**
	 * Rebinds both buttons, with their usual labels, to l, so one handler serves both and must
	 * tell them apart by its which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE). Returns this so
	 * it can be chained after getInstance.
	 */
	public UpdateDialog setListener(DialogInterface.OnClickListener l){
		listener = l;
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.login_download), listener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.login_next_time), listener);
		return this;
	}
	
	public void show(){
		// Skips the call when the dialog is already visible, so repeated show calls leave a single
		// window.
		if(!dialog.isShowing()){
			dialog.show();
		}
	}
	
	public boolean isShowing(){
		return dialog.isShowing();
	}
	
}
