/*
 * Signs the user out on the device. It unsets the remember flag in the local table, blanks the
 * saved account and address preferences, clears the cached box response, and marks the user logged
 * out with the push service. It returns false if any step throws; the steps after the failure are
 * skipped.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norlebex.beans.GloabalBean;
import com.norlebex.database.SharedPreferenceUtils;
import com.topband.tsmart.TSmartPush;

public class Logout {
	public boolean Lgot(Context ctx){
		boolean success = true;
		
		try{
		DBHelper mDBHelper=new DBHelper(ctx);
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		
		// Every row marked remembered (rem='1') becomes not remembered; rows with other values are
		// left alone.
		String query="update demo_table set rem='0' where rem='1'";
		db.execSQL(query);
		
		SharedPreferenceUtils.setStringData("uid", "");
		SharedPreferenceUtils.setStringData("token", "");
		SharedPreferenceUtils.setStringData("email", "");
		SharedPreferenceUtils.setStringData("phone", "");
		SharedPreferenceUtils.setStringData("username", "");
		SharedPreferenceUtils.setStringData("password", "");
		SharedPreferenceUtils.setStringData("address", "");
		SharedPreferenceUtils.setStringData("city", "");
		SharedPreferenceUtils.setStringData("country", "");
		SharedPreferenceUtils.setStringData("postcode", "");
		SharedPreferenceUtils.setBooleanData("remember", false);
    SharedPreferenceUtils.setStringData("boxId", "");
    GloabalBean.getInstance().setWiFiBoxRespone(null);
    TSmartPush.instance().setUserId("");
    TSmartPush.instance().setLoginStatus(false);
		}catch(Exception e){
			// Steps that ran before the exception are not undone, so a failed logout may leave
			// only part of the data cleared.
			success = false;
		}
		
		return success;
	}
}
