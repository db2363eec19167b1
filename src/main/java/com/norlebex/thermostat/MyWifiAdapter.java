/*
 * Feeds a list of Wi-Fi scan results to a list widget. Each row shows the network name, its
 * capabilities string and one of three signal icons chosen from the signal level.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MyWifiAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<ScanResult> scanResults;
	public MyWifiAdapter(Context context,List<ScanResult> list) {
		 inflater =LayoutInflater.from(context);
		scanResults = list;
	}
	@Override
	public int getCount() {
		return scanResults.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position, not the ScanResult, so callers must look the result up in the
		// list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is never reused.
		View itemView = inflater.inflate(R.layout.wifi_item, null);
		ScanResult scanResult = scanResults.get(position);
		TextView ssid = (TextView)itemView.findViewById(R.id.tvSSID);
		TextView certName = (TextView)itemView.findViewById(R.id.tvCERT);
		ImageView sign = (ImageView)itemView.findViewById(R.id.ivSIGN);
		ssid.setText(scanResult.SSID);
		certName.setText(scanResult.capabilities);
		// The level is a negative dBm value, so its absolute value grows as the signal weakens.
		// For example, -75 gives the low icon, -55 gives the middle one and -30 gives the full
		// one.
		if(Math.abs(scanResult.level)>70){
			sign.setImageResource(R.drawable.wifilow);
		}
		else if(Math.abs(scanResult.level) > 40){
			sign.setImageResource(R.drawable.wifimid);
		}else
			sign.setImageResource(R.drawable.wififull);
		return itemView;
	}

}
