/*
 * Edits a 48-slot temperature program for one room, thermostat model and weekday. The slots appear
 * as a horizontally scrollable row of vertical seek bars, each labelled progress / 150 * 30 + 5
 * rounded to one decimal. Picking a day starts a thread that fetches the slots as JSON into time[]
 * and posts mViewRunnable to move the bars. Releasing a bar queues one UPDATE_PRO message per
 * changed slot for the CustomThread looper, which posts each to the server in turn. touchIndex,
 * secTouchIndex and fatherTouchIndex carry a two-finger range fill across the listener callbacks,
 * with 48 meaning no bar.
 */
package com.norlebex.thermostat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Program256LandUI extends Activity {
	private DisplayMetrics dm;
	private String sun;
	private String mon;
	private String tues;
	private String wed;
	private String thur;
	private String fri;
	private String sat;
	private AlertDialog ad;
	
	/**
	 * Slot i's bar pairs with tvTime[i]; each bar's index field is set to its slot in onCreate so
	 * the shared listener code can find its label and range.
	 */
	private VerticalSeekBar[] vsbTime = new VerticalSeekBar[48];
	private SeekBar sbTest = null;
	private TextView tvTempLeft = null;
	private TextView tvTempRight = null;
	private TextView[] tvTime = new TextView[48];
	private LinearLayout llSeekbar = null;
	private LinearLayout llGetWidth = null;
	
	private int i = 0;
	private int allWidth = 0;
	/**
	 * Slot of the first bar being held, or 48 when none; onProgressChanged fills the range between
	 * this bar and whichever bar moves.
	 */
	private int touchIndex = 48;
	/**
	 * Slot of a second bar pressed while the first is held; its release triggers the range upload.
	 * It keeps its value after release, and only a later second touch replaces it.
	 */
	private int secTouchIndex = 48;
	/**
	 * Copy of touchIndex taken when the second bar is pressed, so the second bar's release still
	 * knows the first slot even after the first bar's own release has put touchIndex back to 48.
	 */
	private int fatherTouchIndex = 48;
	
	private Thread mCreateWork = null;
	private Thread mUpdateWork = null;
	/**
	 * Created on the CustomThread looper, so messages sent to it are handled, and their HTTP posts
	 * made, off the main thread and one at a time in send order.
	 */
	private Handler mUpdateProgramHandler = null;
	private final int UPDATE_PRO = 1;
	private String roomName = null;
	private String roomId = "1";
	private int thModel = 0;
	private int day = 0;
	private String baseURL = "http://192.168.0.97/Android/";
	/**
	 * Raw seek-bar progress per slot, written by the fetch thread and read by mViewRunnable on the
	 * main thread once it is posted.
	 */
	private int[] time = new int[48];
	
	private Handler mHandler = null;
	/**
	 * Reused for every scroll step; only its left margin changes.
	 */
	private RelativeLayout.LayoutParams param = null;
	
	private Runnable mCreateRunnable = new Runnable(){
	@Override
		public void run(){
			//创建或获取房间编程
			String url;
			// GET whose query carries roomId, day and thModel; day is read when the thread runs,
			// so it is the value the navigation callback set just before starting it.
			url = baseURL + "getProgram256.php?" + "roomId=" + roomId + "&day=" + day + "&thModel=" + thModel;
			Log.v("256编程请求", url);
			String result = new MyHttp().httpGet(url);
			String error;
			String[] tempStr;
			try{
				JSONObject jsonObject = new JSONObject(result);
				error=jsonObject.getString("error");
				tempStr = new String[48];
				// All 48 keys t0..t47 are read before error is checked, so a reply missing any of
				// them throws JSONException and shows the JSON toast even when error is not "0".
				for (int i = 0; i < 48; i++){
					tempStr[i] = jsonObject.getString("t" + i);
					Log.v("各时段编程信息", tempStr[i]);
				}
				
				//如果服务器端拥有该房间，获取房间各时段工作温度
				if (error.equals("0")){
					// Only error "0" updates the slots; any other code leaves time[] and the bars
					// as they were.
					for (int i = 0; i < 48; i++){
						// A non-numeric slot throws NumberFormatException into the general catch;
						// slots already parsed keep their new values in time[], but the bars are
						// not refreshed.
						time[i] = Integer.parseInt((tempStr[i]));
					}
					// Bars and labels may only be touched on the main thread, so the refresh is
					// posted to mHandler rather than run here.
					mHandler.post(mViewRunnable);
				}
		} catch (JSONException e) {
			// This thread has no looper, so the toasts are shown through mHandler on the main one.
			mHandler.post(new Runnable(){
				@Override
				public void run(){
					Toast.makeText(getApplicationContext(), "JASON ERROR", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			mHandler.post(new Runnable(){
				@Override
				public void run(){
					Toast.makeText(getApplicationContext(), "UNKNOW ERROR", Toast.LENGTH_SHORT).show();
				}
			});
		}
			// Reached after success or either caught exception, closing the loading dialog that
			// the navigation callback opened.
			ad.cancel();
		}
	};
	
	private Runnable mViewRunnable = new Runnable(){
		@Override
		public void run(){
			float num = 0;
			
			//更新SEEKBAR位置和数字刻度
			for (int i = 0; i < 48; i++){
				vsbTime[i].setProgress(time[i]);
				// Maps progress to degrees: 0 gives 5, 75 gives 20 and 150 gives 35.
				num = (float) time[i] / 150 * 30 + 5;
				// Rounds to one decimal by scaling by ten: progress 1 gives about 5.2000003, times
				// ten rounds to 52, and dividing gives 5.2.
				num = (float) Math.round(num * 10) / 10;
				tvTime[i].setText("" + num);
			}
		}
	};
	/**
	 * Posts roomId, day and thModel with no slot or temperature, then logs the server's error
	 * field; parse failures are only printed.
	 */
	private Runnable mUpdateRunnable = new Runnable(){
		@Override
		public void run(){
			String url;
			String result;
			String error;
			url = baseURL + "setProgramTimeTemp256.php";
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("roomId", roomId));
			params.add(new BasicNameValuePair("day", "" + day));
			params.add(new BasicNameValuePair("thModel", "" + thModel));
			result = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(result);
				error = jsonObject.getString("error");
				Log.v("更新TimeTemp状况", error);
				if(error.equals("1")){//更新成功
				}else if(error.equals("0")){//更新失败
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_256_land);
		
		// The Application object must be the BaseURL subclass, or this cast throws
		// ClassCastException.
		baseURL = ((BaseURL) getApplicationContext()).getBaseURL();
		Bundle bundle = getIntent().getExtras();
		roomId = bundle.getString("ID");
		roomName = bundle.getString("NAME");
		thModel = bundle.getInt("THMODEL");
		day = bundle.getInt("day");
		// Created on the main thread, so it is bound to the main looper; the fetch thread posts
		// its UI work through it.
		mHandler = new Handler();
		// 开启工作线程
		(new CustomThread()).start();
		
		sbTest = (SeekBar)findViewById(R.id.sbComfTemp);
		llSeekbar = (LinearLayout)findViewById(R.id.llSeekbar);
		llGetWidth = (LinearLayout)findViewById(R.id.llGetWidth);
		
		vsbTime[0] = (VerticalSeekBar)findViewById(R.id.vsbTime0);
		vsbTime[1] = (VerticalSeekBar)findViewById(R.id.vsbTime1);
		vsbTime[2] = (VerticalSeekBar)findViewById(R.id.vsbTime2);
		vsbTime[3] = (VerticalSeekBar)findViewById(R.id.vsbTime3);
		vsbTime[4] = (VerticalSeekBar)findViewById(R.id.vsbTime4);
		vsbTime[5] = (VerticalSeekBar)findViewById(R.id.vsbTime5);
		vsbTime[6] = (VerticalSeekBar)findViewById(R.id.vsbTime6);
		vsbTime[7] = (VerticalSeekBar)findViewById(R.id.vsbTime7);
		vsbTime[8] = (VerticalSeekBar)findViewById(R.id.vsbTime8);
		vsbTime[9] = (VerticalSeekBar)findViewById(R.id.vsbTime9);
		
		vsbTime[10] = (VerticalSeekBar)findViewById(R.id.vsbTime10);
		vsbTime[11] = (VerticalSeekBar)findViewById(R.id.vsbTime11);
		vsbTime[12] = (VerticalSeekBar)findViewById(R.id.vsbTime12);
		vsbTime[13] = (VerticalSeekBar)findViewById(R.id.vsbTime13);
		vsbTime[14] = (VerticalSeekBar)findViewById(R.id.vsbTime14);
		vsbTime[15] = (VerticalSeekBar)findViewById(R.id.vsbTime15);
		vsbTime[16] = (VerticalSeekBar)findViewById(R.id.vsbTime16);
		vsbTime[17] = (VerticalSeekBar)findViewById(R.id.vsbTime17);
		vsbTime[18] = (VerticalSeekBar)findViewById(R.id.vsbTime18);
		vsbTime[19] = (VerticalSeekBar)findViewById(R.id.vsbTime19);
		
		vsbTime[20] = (VerticalSeekBar)findViewById(R.id.vsbTime20);
		vsbTime[21] = (VerticalSeekBar)findViewById(R.id.vsbTime21);
		vsbTime[22] = (VerticalSeekBar)findViewById(R.id.vsbTime22);
		vsbTime[23] = (VerticalSeekBar)findViewById(R.id.vsbTime23);
		vsbTime[24] = (VerticalSeekBar)findViewById(R.id.vsbTime24);
		vsbTime[25] = (VerticalSeekBar)findViewById(R.id.vsbTime25);
		vsbTime[26] = (VerticalSeekBar)findViewById(R.id.vsbTime26);
		vsbTime[27] = (VerticalSeekBar)findViewById(R.id.vsbTime27);
		vsbTime[28] = (VerticalSeekBar)findViewById(R.id.vsbTime28);
		vsbTime[29] = (VerticalSeekBar)findViewById(R.id.vsbTime29);
		
		vsbTime[30] = (VerticalSeekBar)findViewById(R.id.vsbTime30);
		vsbTime[31] = (VerticalSeekBar)findViewById(R.id.vsbTime31);
		vsbTime[32] = (VerticalSeekBar)findViewById(R.id.vsbTime32);
		vsbTime[33] = (VerticalSeekBar)findViewById(R.id.vsbTime33);
		vsbTime[34] = (VerticalSeekBar)findViewById(R.id.vsbTime34);
		vsbTime[35] = (VerticalSeekBar)findViewById(R.id.vsbTime35);
		vsbTime[36] = (VerticalSeekBar)findViewById(R.id.vsbTime36);
		vsbTime[37] = (VerticalSeekBar)findViewById(R.id.vsbTime37);
		vsbTime[38] = (VerticalSeekBar)findViewById(R.id.vsbTime38);
		vsbTime[39] = (VerticalSeekBar)findViewById(R.id.vsbTime39);
		
		vsbTime[40] = (VerticalSeekBar)findViewById(R.id.vsbTime40);
		vsbTime[41] = (VerticalSeekBar)findViewById(R.id.vsbTime41);
		vsbTime[42] = (VerticalSeekBar)findViewById(R.id.vsbTime42);
		vsbTime[43] = (VerticalSeekBar)findViewById(R.id.vsbTime43);
		vsbTime[44] = (VerticalSeekBar)findViewById(R.id.vsbTime44);
		vsbTime[45] = (VerticalSeekBar)findViewById(R.id.vsbTime45);
		vsbTime[46] = (VerticalSeekBar)findViewById(R.id.vsbTime46);
		vsbTime[47] = (VerticalSeekBar)findViewById(R.id.vsbTime47);

		tvTempLeft = (TextView)findViewById(R.id.tvTempLeft);
		tvTempRight = (TextView)findViewById(R.id.tvTempRight);
		tvTime[0] = (TextView)findViewById(R.id.tvTime0);
		tvTime[1] = (TextView)findViewById(R.id.tvTime1);
		tvTime[2] = (TextView)findViewById(R.id.tvTime2);
		tvTime[3] = (TextView)findViewById(R.id.tvTime3);
		tvTime[4] = (TextView)findViewById(R.id.tvTime4);
		tvTime[5] = (TextView)findViewById(R.id.tvTime5);
		tvTime[6] = (TextView)findViewById(R.id.tvTime6);
		tvTime[7] = (TextView)findViewById(R.id.tvTime7);
		tvTime[8] = (TextView)findViewById(R.id.tvTime8);
		tvTime[9] = (TextView)findViewById(R.id.tvTime9);
		
		tvTime[10] = (TextView)findViewById(R.id.tvTime10);
		tvTime[11] = (TextView)findViewById(R.id.tvTime11);
		tvTime[12] = (TextView)findViewById(R.id.tvTime12);
		tvTime[13] = (TextView)findViewById(R.id.tvTime13);
		tvTime[14] = (TextView)findViewById(R.id.tvTime14);
		tvTime[15] = (TextView)findViewById(R.id.tvTime15);
		tvTime[16] = (TextView)findViewById(R.id.tvTime16);
		tvTime[17] = (TextView)findViewById(R.id.tvTime17);
		tvTime[18] = (TextView)findViewById(R.id.tvTime18);
		tvTime[19] = (TextView)findViewById(R.id.tvTime19);
		
		tvTime[20] = (TextView)findViewById(R.id.tvTime20);
		tvTime[21] = (TextView)findViewById(R.id.tvTime21);
		tvTime[22] = (TextView)findViewById(R.id.tvTime22);
		tvTime[23] = (TextView)findViewById(R.id.tvTime23);
		tvTime[24] = (TextView)findViewById(R.id.tvTime24);
		tvTime[25] = (TextView)findViewById(R.id.tvTime25);
		tvTime[26] = (TextView)findViewById(R.id.tvTime26);
		tvTime[27] = (TextView)findViewById(R.id.tvTime27);
		tvTime[28] = (TextView)findViewById(R.id.tvTime28);
		tvTime[29] = (TextView)findViewById(R.id.tvTime29);
		
		tvTime[30] = (TextView)findViewById(R.id.tvTime30);
		tvTime[31] = (TextView)findViewById(R.id.tvTime31);
		tvTime[32] = (TextView)findViewById(R.id.tvTime32);
		tvTime[33] = (TextView)findViewById(R.id.tvTime33);
		tvTime[34] = (TextView)findViewById(R.id.tvTime34);
		tvTime[35] = (TextView)findViewById(R.id.tvTime35);
		tvTime[36] = (TextView)findViewById(R.id.tvTime36);
		tvTime[37] = (TextView)findViewById(R.id.tvTime37);
		tvTime[38] = (TextView)findViewById(R.id.tvTime38);
		tvTime[39] = (TextView)findViewById(R.id.tvTime39);
		
		tvTime[40] = (TextView)findViewById(R.id.tvTime40);
		tvTime[41] = (TextView)findViewById(R.id.tvTime41);
		tvTime[42] = (TextView)findViewById(R.id.tvTime42);
		tvTime[43] = (TextView)findViewById(R.id.tvTime43);
		tvTime[44] = (TextView)findViewById(R.id.tvTime44);
		tvTime[45] = (TextView)findViewById(R.id.tvTime45);
		tvTime[46] = (TextView)findViewById(R.id.tvTime46);
		tvTime[47] = (TextView)findViewById(R.id.tvTime47);

		//SeekBar移动幅度适应屏幕分辨率
		dm = new DisplayMetrics(); 
		super.getWindowManager().getDefaultDisplay().getMetrics(dm); //获得屏幕分辨率

		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);
		
		//设置弹出对话框
		View _v = LayoutInflater.from(Program256LandUI.this).inflate(
				R.layout.dialog_loading, null);
		// Shown on each day selection and cancelled by mCreateRunnable when that fetch ends.
		ad = new AlertDialog.Builder(Program256LandUI.this).setView(_v).create();
		
		ActionBar actionBar = getActionBar();
		String temp;
		try {
			temp = getString(R.string.program_196_program);
			actionBar.setTitle(roomName + " " + temp);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// List mode shows a drop-down in the action bar; positions 0..6 follow the order sun,
			// mon, tues, wed, thur, fri, sat added below.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			final List<String> mListWeek = new ArrayList<String>();
			mListWeek.add(sun);
			mListWeek.add(mon);
			mListWeek.add(tues);
			mListWeek.add(wed);
			mListWeek.add(thur);
			mListWeek.add(fri);
			mListWeek.add(sat);
			ArrayAdapter<String> mWeekAdapter = new ArrayAdapter<String>(
					Program256LandUI.this,
					R.layout.spinner_white, mListWeek);
			actionBar.setListNavigationCallbacks(mWeekAdapter, new ActionBar.OnNavigationListener() {
				
				@Override
				public boolean onNavigationItemSelected(int position, long id) {
					ad.show();
					// Positions 0..6 set day to the same number and start a new fetch thread for
					// it.
					switch(position){
					case 0:
						day = 0;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 1:
						day = 1;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 2:
						day = 2;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 3:
						day = 3;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 4:
						day = 4;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 5:
						day = 5;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 6:
						day = 6;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
						default:
							break;
					}
					return false;
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		//在移动seekbar时，使标题跟随
		param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		//使得Linearlayout跟随sbTest的移动而移动
		sbTest.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStartTrackingTouch(SeekBar seekBar){
				
				DisplayMetrics dm = new DisplayMetrics(); 
				//获得屏幕分辨率
				getWindowManager().getDefaultDisplay().getMetrics(dm); 
				int screenWidth = dm.widthPixels;
				Toast.makeText(getApplicationContext(), "" + screenWidth, Toast.LENGTH_LONG).show();
				
				// Width of the strip beyond the screen: with 60-pixel slots on a 1280-pixel
				// screen, 60 * 48 - 1280 + 30 = 1630. It is recomputed and toasted at each drag
				// start.
				allWidth = (llGetWidth.getWidth() * 48 - screenWidth + 30);
				Toast.makeText(getApplicationContext(), allWidth + "allWidth", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The horizontal bar's progress becomes a negative left margin, so progress 200
				// shifts the strip 200 pixels left; the callback's own progress argument is
				// replaced by the bar's current value.
				progress = 0 - sbTest.getProgress();
				param.setMargins(progress, 0, 0, 0);
				llSeekbar.setLayoutParams(param);
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar){
			}
		});
		
		// Uses the field i as the counter; the listeners never read it and take the slot from the
		// bar's index instead, so one listener body serves all 48 bars.
		for (i = 0; i < 48; i++)
		{
			vsbTime[i].index = i;
				vsbTime[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
					@Override
					public void onStopTrackingTouch(SeekBar seekBar){
						float num = 0;
						VerticalSeekBar vSeekBar = (VerticalSeekBar)seekBar;
						
						//追踪的第一个SEEKBAR抬起
						if(touchIndex == vSeekBar.index){
							// Releasing the first bar ends the gesture and uploads only that slot;
							// a second bar still held keeps the first slot through
							// fatherTouchIndex.
							touchIndex = 48;

							//将数值传给服务器
							Message msg = new Message();
							msg.what = UPDATE_PRO;
							msg.arg1 = vSeekBar.index;
							msg.arg2 = vSeekBar.getProgress();
							msg.obj = day;
							// The message goes to the CustomThread handler, so the network call
							// happens on that thread, not here.
							msg.setTarget(mUpdateProgramHandler);
							msg.sendToTarget();
						}else 
							//追踪的第二个SEEKBAR抬起
							if(secTouchIndex == vSeekBar.index){
							
							// On release the second bar snaps to the first bar's value, so the
							// whole range from the first slot to this one ends up equal.
							vSeekBar.setProgress(vsbTime[fatherTouchIndex].getProgress());
							num = (float) vsbTime[fatherTouchIndex].getProgress() / 150 * 30 + 5;
							num = (float) Math.round(num * 10) / 10;
							tvTime[vSeekBar.index].setText("" + num);
							int start,end;
							// Orders the two slots: first at 5 and second at 2 gives start 2 and
							// end 5, both ends included in the upload loop below.
							if(fatherTouchIndex > vSeekBar.index){
								start = vSeekBar.index;
								end = fatherTouchIndex;
							}else{
								start = fatherTouchIndex;
								end = vSeekBar.index;
							}
							
							// Clearing it lets the next second touch record a new first slot.
							fatherTouchIndex = 48;
							//将数值传给服务器
							for(int i = start; i <= end; i++)
							{
								// One message per slot from start to end, e.g. slots 2 to 5 send
								// four posts, each with that bar's current progress.
								Message msg = new Message();
								msg.what = UPDATE_PRO;
								msg.arg1 = i;
								msg.arg2 = vsbTime[i].getProgress();
								msg.obj = day;
								msg.setTarget(mUpdateProgramHandler);
								msg.sendToTarget();
							}
						}
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar){
						VerticalSeekBar vSeekBar = (VerticalSeekBar)seekBar;
						//首次点击SEEKBAR，就开始了追踪
						if(touchIndex == 48){
							// A press with no gesture running makes this bar the first one.
							touchIndex = vSeekBar.index;
						}else if(fatherTouchIndex == 48){
							// A press while the first is held and no second is recorded makes this
							// the second bar; further presses while a second is recorded change
							// nothing.
							secTouchIndex = vSeekBar.index;
							//其父亲的index可能大可能小，为了分类讨论简单，默认为小
							fatherTouchIndex = touchIndex;
						}
					}
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
						int start,end;
						VerticalSeekBar vSeekBar = (VerticalSeekBar)seekBar;
						int index = vSeekBar.index;
						float num;
						
						//根据追踪的第一个index，可能是左削减右填补，也可能是左填补右削减
						if(index < touchIndex){
							start = index;
							end = touchIndex;
						}else{
							start = touchIndex;
							end = index;
						}
						num = (float)vsbTime[index].getProgress() / 150 * 30 + 5;
						num = (float)Math.round(num * 10) / 10;
						tvTime[index].setText("" + num);
						//追踪的第二个SEEKBAR移动
						if (index != touchIndex && touchIndex != 48) {
							//根据追踪的第二个index，对所有第一个index和它之间的position都进行填补削减
							num = (float)vsbTime[touchIndex].getProgress() / 150 * 30 + 5;
							// Every label in between takes the first bar's temperature, not the
							// moving bar's.
							num = (float)Math.round(num * 10) / 10;
							// Both ends are excluded: for 10..14 only slots 11, 12 and 13 are
							// overwritten, so the moving bar stays under the finger until its
							// release.
							for (int i = start + 1; i < end; i++) {
								vsbTime[i].setProgress(vsbTime[touchIndex].getProgress());
								tvTime[i].setText("" + num);
							}
						}
					}
				});
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The upload thread sends what is already queued, then ends with the screen.
		mUpdateProgramHandler.getLooper().quitSafely();
	}
	
	/**
	 * Worker thread that owns a Looper so mUpdateProgramHandler can be created on it; its loop
	 * runs until onDestroy quits it.
	 */
	class CustomThread extends Thread {
        @Override
        public void run() {
            // 必须调用Looper.prepare()才开启一个消息循环系统
            Looper.prepare();
            // Assigned only once this thread runs, and messages can reach the handler only after
            // this assignment.
            mUpdateProgramHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case UPDATE_PRO:
                                     
                				// A toast from this thread works because it has a prepared Looper;
                				// it shows the slot index and raw progress, not degrees.
                				Toast.makeText(getApplicationContext(), "时间：" + msg.arg1 + "温度：" + msg.arg2, Toast.LENGTH_SHORT).show();
                    				//将数值传给服务器                                   
                                    String url;
                                    String result;
                                    String error;
                		            url = baseURL + "setProgramTimeTemp256.php";
                		            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                		            params.add(new BasicNameValuePair("roomId", roomId));
                		            // The day is the one shown when the message was sent; roomId
                		            // is read when it is handled.
                		            params.add(new BasicNameValuePair("day", "" + msg.obj));
                		            // time is the slot index 0..47 and temp the raw progress, not
                		            // the degrees shown in the labels.
                		            params.add(new BasicNameValuePair("time", "" + msg.arg1));
                		            params.add(new BasicNameValuePair("temp", "" + msg.arg2));
                		            params.add(new BasicNameValuePair("thModel", "" + thModel));
                		            // Runs the blocking POST on this thread, so uploads happen one
                		            // after another in message order.
                		            result = new MyHttp().httpPost(url, params);
                		            try {
                		                JSONObject jsonObject = new JSONObject(result);
                		                error = jsonObject.getString("error");
                		                Log.v("更新TimeTemp状况", error);
                		                          
                		                if(error.equals("1")){//更新成功
                		                }else if(error.equals("0")){//更新失败
                		                }
                		            	}catch (JSONException e) {
                		                e.printStackTrace();
                		            	}catch (Exception e) {
                		                e.printStackTrace();
                		            	}
                            break;
                    }
                }
            };
            
            // 这个方法是用来启动消息循环系统的
            Looper.loop();
        }
    }
}
