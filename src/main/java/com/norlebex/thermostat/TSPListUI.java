/*
 * Fetches a list of entries for the user id in the launching intent and shows each entry's name
 * and code in a ListView. onCreate shows a loading dialog and starts mNetWork, which runs
 * getListData off the main thread and builds the adapter. The worker then posts mViewRunnable to
 * mHandler so the adapter is attached on the main thread, and cancels the loading dialog. When
 * fetching or parsing fails, getListData posts mWarmingRunnable so the warning dialog appears, and
 * the list still gets an adapter, possibly with no rows.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TSPListUI extends Activity {
	private Thread mNetWork=null;
	private Handler mHandler=null;
	private Handler mWarmingHandler=null;
	private String uid;
	private String baseURL;
	/**
	 * One map per row with the keys "tspName" and "tspCode", the same keys the adapter maps to
	 * tvTspName and tvTspCode.
	 */
	private List<HashMap<String, Object>> ListData;
	SimpleAdapter ListItemAdapter;
	SimpleAdapter ListAdapter;
	private ListView list;
	private AlertDialog adwarming;
	private AlertDialog ad;

	private Runnable mNetRunnable = new Runnable() {
		public void run() {
			ListData = getListData();
			ListAdapter = new SimpleAdapter(TSPListUI.this, ListData, R.layout.tsp_item, 
					 new String[] {"tspName", "tspCode"}, 
					 new int[] {R.id.tvTspName, R.id.tvTspCode});
			mHandler.post(mViewRunnable);
			ad.cancel(); 
		}
	};
	private Runnable mViewRunnable=new Runnable() {
		public void run() {
			list.setAdapter(ListAdapter); 
		}
	};
	/**
	 * The isShowing check keeps a second failure from showing the warning dialog again while it is
	 * still open.
	 */
	private Runnable mWarmingRunnable=new Runnable() {
		public void run() {
			if(!adwarming.isShowing())
			    adwarming.show(); 
		}
	};	
	@Override
	protected void onCreate(Bundle IndexSavedInstanceState) {
		super.onCreate(IndexSavedInstanceState);
		setContentView(R.layout.activity_tsp_list);
		list = (ListView) findViewById(R.id.tsp_listview);
		baseURL=((BaseURL)getApplicationContext()).getBaseURL();
		uid=getIntent().getStringExtra("uid");
		// Both handlers are made here, on the main thread and before mNetWork starts, so the
		// runnables the worker posts to them run on the main thread; starting the thread first
		// could leave them null when it posts.
		mHandler=new Handler();
		mWarmingHandler=new Handler();
			View v = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
	        ad=(new AlertDialog.Builder(this)).setView(v).show();
			View warmingView = getLayoutInflater().inflate(R.layout.dialog_warming, null);
			adwarming=(new AlertDialog.Builder(this)).setView(warmingView).create();
			mNetWork=new Thread(mNetRunnable);
			mNetWork.start();
	}
	/**
	 * Keeps only entries whose "error" field is "0". An empty name or code, or the text "null",
	 * becomes "N/A". If parsing fails or any exception is thrown, the connection warning is shown
	 * and the entries collected so far are returned, possibly none, but never null.
	 */
	private List<HashMap<String,Object>> getListData(){
    	List<HashMap<String,Object>> listData=new ArrayList<HashMap<String,Object>>();
		String url = baseURL + "getTSPList.php?uid=" + uid;
		MyHttp myHttp = new MyHttp();
		String response = myHttp.httpGet(url);
		Log.v("http请求",url);
		try{
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
			    JSONObject jsonObject = jsonArray.getJSONObject(i);
			    // Entries whose error is not "0" are skipped. For example
			    // {"error":"0","name":"","code":"A7"} becomes the row N/A / A7. A missing key
			    // throws JSONException, which ends the loop and keeps the rows added so far.
			    if (jsonObject.getString("error").equals("0")){
			    	String tspName=jsonObject.getString("name");
			    	String tspCode=jsonObject.getString("code");
			    	if (tspName.equals("")||tspName.equals("null"))
			    		tspName = "N/A";
			    	if (tspCode.equals("")||tspCode.equals("null"))
			    		tspCode = "N/A";
			    	HashMap<String,Object> map=new HashMap<String,Object>();
			    	map.put("tspName", tspName);
			    	map.put("tspCode", tspCode);	    
			    	Log.v("tspName",tspName);
			    	Log.v("tspCode",tspCode);
			    	listData.add(map);
			    }
			}
		}catch (JSONException ex){
			ex.printStackTrace();
			mWarmingHandler.post(mWarmingRunnable);
		}catch (Exception e) {
			e.printStackTrace();
			mWarmingHandler.post(mWarmingRunnable);
		}
		return listData;		
    }	
}
