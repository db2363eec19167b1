/*
 * Shows one weekday's cooling program as 48 on/off slots on a bar view, loads it from the server,
 * and sends edits back. Choosing a day in the action-bar list starts mCreateRunnable on a new
 * thread. That thread unpacks the six numbers it receives into time and posts mViewRunnable, which
 * draws the bars and sets loaded. Each bar click flips a slot and queues a snapshot for the looper
 * thread in CustomThread, which packs it into six bytes and posts it; msgCount decides when the
 * progress bar hides. The menu's next step opens a day-selection dialog whose confirm runs
 * mApplyRunnable, and any reply with error "1" raises the warning dialog.
 */
package com.norlebex.thermostat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.norlebex.widget.BarViewBeSmart197Cool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Program197CoolUI2 extends AppCompatActivity {

	/**
	 * Replaced in onCreate by the value from the application context; each request appends a
	 * script name to it.
	 */
	private String baseURL="http://192.168.0.97/Android/";
	/**
	 * Read from the launching intent's extras and sent with every request.
	 */
	private String deviceId=null;
	private BarViewBeSmart197Cool bv197 = null;
	private Thread mNetWork=null;
	private Thread mCreateWork=null;
	private Thread mDHWSwitchWork=null;
	private Thread mTimeTempWork=null;
	private Thread mSeekBarWork=null;
	/**
	 * All four handlers are created in onCreate on the UI thread, so runnables posted to them from
	 * worker threads run on the UI thread.
	 */
	private Handler mHandler=null;
	private Handler mPBHandler=null;
	private Handler mViewTempHandler = null;
	private Handler mWarmingHandler = null;
	/**
	 * Loading dialog shown when a day is chosen and cancelled by mCreateRunnable once its request
	 * ends, whatever the outcome.
	 */
	private AlertDialog ad = null;
	/**
	 * Warning dialog shown after a reply with error "1" and dismissed after a later reply with any
	 * other error value.
	 */
	private AlertDialog adwarming=null;
	private ProgressBar pb=null;

	private String sun = null;
	private String mon = null;
	private String tues = null;
	private String wed = null;
	private String thur = null;
	private String fri = null;
	private String sat = null;

	/**
	 * One entry per bar, each 0 or 1; slot i*8+k corresponds to bit k of the server's byte i.
	 */
	private int[] time=new int[48];
	private String ct = null;
	private String st = null;
	private String ctFS = null;
	private String stFS = null;
	private String dhwSwitch="";

	/**
	 * Slot index and its value captured by SetTimeTemp for mTimeTempRunnable to send.
	 */
	private int checkedNow = 0;
	private int timeChecked=0;
	private int tempChecked=0;
	private GestureDetector detector;
	/**
	 * 0 is Sunday through 6 for Saturday, as derived from Calendar; worker threads read it when
	 * they build a request.
	 */
	private int day=0;
	private Handler mUpdateProgramHandler = null;
	/**
	 * Message code handled by the worker thread's handler.
	 */
	private final int UPDATE_PRO=1;
	private final int INVISIBLE_PG=2;

	/**
	 * Incremented on the UI thread and decremented on the worker thread, hence atomic.
	 */
	private AtomicInteger msgCount=new AtomicInteger();
	/**
	 * True once the selected day's program has loaded into time; bar clicks are ignored until then.
	 */
	private boolean loaded=false;

	private ImageView ivApplyConfirm = null;
	private ImageView ivApplyCancel = null;

	private CheckBox cbSunday = null;
	private CheckBox cbMonday = null;
	private CheckBox cbTuesday = null;
	private CheckBox cbWednesday = null;
	private CheckBox cbThursday = null;
	private CheckBox cbFriday = null;
	private CheckBox cbSaturday = null;
	private CheckBox cbAll = null;

	private RelativeLayout rlSun = null;
	private RelativeLayout rlMon = null;
	private RelativeLayout rlTues = null;
	private RelativeLayout rlWed = null;
	private RelativeLayout rlThur = null;
	private RelativeLayout rlFri = null;
	private RelativeLayout rlSat = null;
	private RelativeLayout rlAll = null;

	/**
	 * Index 0 is Sunday through 6 for Saturday, matching the SUN to SAT request fields; filled on
	 * confirm before the apply thread starts.
	 */
	private boolean[] dayIsChecked = new boolean[]{false,false,false,false,false,false,false};
	private Thread mApplyWork = null;

	/**
	 * Written by the apply thread just before it posts mReApplyRunnable, which reads it on the UI
	 * thread to choose the toast.
	 */
	private boolean reApply = false;

	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_program_197_cool);

		// The cast requires the application object to be a BaseURL.
		baseURL=((BaseURL)getApplicationContext()).getBaseURL();
		// The screen must be started with extras that carry deviceId.
		deviceId=getIntent().getExtras().getString("deviceId");
		mHandler=new Handler();
		mWarmingHandler = new Handler();
		mPBHandler=new Handler();
		mViewTempHandler = new Handler();
		// The worker creates mUpdateProgramHandler on its own looper; bar clicks send their
		// updates there.
		CustomThread ct=new CustomThread();
		ct.start();
		pb=(ProgressBar) findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		bv197 = (BarViewBeSmart197Cool)findViewById(R.id.bvProgramCool);
		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);

		//------------------------------------------------Progress-------------------------------------------------
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_loading, null);
		ad = new AlertDialog.Builder(this).setView(view).create();

		//------------------------------------------------Warming-------------------------------------------------

		LayoutInflater inflater1 = getLayoutInflater();
		View Layout = inflater1.inflate(R.layout.dialog_warming,
				null);
		adwarming = new AlertDialog.Builder(this)
				.setView(Layout)
				.create();

		//---------------------------------------------------Spinner-----------------------------------------------------
		ActionBar actionBar=getSupportActionBar();
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day becomes 0 to 6 with Sunday
		// as 0.
		day  = c.get(Calendar.DAY_OF_WEEK) - 1;
		try{
			getString(R.string.program_196_program);
			actionBar.setTitle(R.string.boiler_menu_dhw_program);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// The list starts on Monday, so position p stands for day p+1, except position 6, which is
		// Sunday, day 0.
		ArrayList<String> list=new ArrayList<String>();
		list.add(mon);
		list.add(tues);
		list.add(wed);
		list.add(thur);
		list.add(fri);
		list.add(sat);
		list.add(sun);
		SpinnerAdapter ap=new ArrayAdapter<String>(this,R.layout.spinner_white,list);
		try{
			actionBar.setListNavigationCallbacks(ap,new ActionBar.OnNavigationListener() {
				@Override
				public boolean onNavigationItemSelected(int itemPosition, long itemId) {
					ad.show();
					// Clicks are ignored from here until the new day's program has been drawn.
					loaded=false;
					// For example, position 0 sets day 1 (Monday) and position 6 sets day 0. Every
					// valid position starts a fresh load thread for the new day.
					switch (itemPosition)
					{
					case 0:
						day=1;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 1:
						day=2;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 2:
						day=3;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 3:
						day=4;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 4:
						day=5;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 5:
						day=6;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					case 6:
						day=0;
						mCreateWork=new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					default:break;
					}
					return false;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}

		// Maps today back to its list position: Sunday (0) becomes 6 and Wednesday (3) becomes 2.
		actionBar.setSelectedNavigationItem((day == 0)?6:day-1);
		//---------------------------------------------------Spinner-----------------------------------------------------

		//点击柱条切换开关状态，并把整天的编程发送给工作线程同步
		bv197.setOnBarClickListener(new BarViewBeSmart197Cool.OnBarClickListener() {
			@Override
			public void onBarClick(int index, int currentTempMode, int clickTempMode) {
				// time may still hold another day's program until the selected day has loaded.
				if (!loaded)
					return;
				// A slot whose current mode is 0 becomes 1, and any other mode makes it 0, so each
				// click toggles the slot.
				if (currentTempMode == 0) {
					time[index] = 1;
				} else {
					time[index] = 0;
				}
				Message msg=new Message();
				msg.what=UPDATE_PRO;
				// A copy of the program and the day it belongs to, as they are at this click, so a
				// later click or day change does not alter what the worker sends.
				msg.obj=time.clone();
				msg.arg1=day;
				msg.setTarget(mUpdateProgramHandler);
				msg.sendToTarget();
				// This counts requests still awaiting a reply. The worker decrements it once the
				// request is done, answered or not, and hides the progress bar when it reaches zero.
				msgCount.incrementAndGet();
				pb.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override  
	public void onConfigurationChanged(Configuration newConfig) {  
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The worker sends the updates already queued, then ends with the screen.
		mUpdateProgramHandler.getLooper().quitSafely();
	}

	/**
	 * Records the slot index and its current value, then sends them on a new thread; the thread
	 * reads the fields when it runs, not at this call.
	 */
	private void SetTimeTemp(int i) {
		timeChecked = i;
		tempChecked = time[i];
		mTimeTempWork = new Thread(mTimeTempRunnable);
		mTimeTempWork.start();
	}

	//先定义一个线程类
	class CustomThread extends Thread{
		/**
		 * Worker thread with its own message queue. Program updates are handled one at a time in
		 * the order they were sent, so the server receives them in click order.
		 */
		@SuppressLint("HandlerLeak")
		@Override  
		public void run(){

			//手动建立自己的消息链 用于从Activity类发出来的消息
			Looper.prepare();
			// Created after Looper.prepare, so this handler belongs to the worker thread's looper,
			// not the UI thread's.
			mUpdateProgramHandler=new Handler(){
				@Override
				public void handleMessage(Message msg){
					switch(msg.what){
						case UPDATE_PRO:
							int[] slots=(int[])msg.obj;
							// Slot i*8+j becomes bit j of byte i. For example, slots 0 to 7 =
							// 1,0,1,0,0,0,0,0 give packed[0] = 1 + 4 = 5. With 0/1 slots each byte
							// stays within 0 to 255.
							int[] packed=new int[6];
							//每8个时段的开关状态合成一个字节
							for(int i=0;i<6;i++){
								for(int j=0;j<8;j++){
									packed[i]+=slots[i*8+j]<<j;
								}
							}

								String getProgramURL =baseURL+"setProgram197Cool.php";
								List<NameValuePair> params = new ArrayList<>();
								params.add(new BasicNameValuePair("deviceId", deviceId));
								// Uses the day captured at click time, not the day shown now.
								params.add(new BasicNameValuePair("day", msg.arg1 + ""));
								params.add(new BasicNameValuePair("temp0", packed[0] + ""));
								params.add(new BasicNameValuePair("temp1", packed[1] + ""));
								params.add(new BasicNameValuePair("temp2", packed[2] + ""));
								params.add(new BasicNameValuePair("temp3", packed[3] + ""));
								params.add(new BasicNameValuePair("temp4", packed[4] + ""));
								params.add(new BasicNameValuePair("temp5", packed[5] + ""));

								MyHttp http = new MyHttp();
								String response = http.httpPost(getProgramURL, params);
								// Decremented once the post returns, whatever the reply; the last
								// outstanding request hides the progress bar through the UI
								// thread.
								if (msgCount.decrementAndGet()==0){
									mPBHandler.post(mPGRunnable);
								}

								//把json字符串封装成对象
								try{
									//构建json对象
									JSONObject json = new JSONObject(response);
									String result = json.getString("error");
									Log.v("更新制冷编程状况",result);
									// Error 1 is a refused update: the warning stays up until an
									// update succeeds.
									if (result.equals("1")) {
										mWarmingHandler.post(mWarmingRunnable);
									}
									// Any error value other than "1" closes a warning that is
									// showing.
									if (!result.equals("1") && adwarming.isShowing()) {
										adwarming.dismiss();
									}
								}
								catch(JSONException e){
									e.printStackTrace();
								}
								catch(Exception e){
									e.printStackTrace();
								}
							break;
						default:break;
					}
				}
			};
			// Blocks here processing messages until onDestroy quits the looper.
			Looper.loop();//进行Message Loop循环来等待
		}
	}

	//-------------------------------------------------GET获取三个阶段的时间温度值好回显界面-------------------------------------------------

	private Runnable mCreateRunnable=new Runnable(){
		// Fetches the selected day's program and fills time from it; runs on a fresh thread for
		// each day chosen.
		@Override
		public void run(){
			//准备GET请求URL
			String getProgramURL=baseURL+"getProgram197Cool.php?day="+day+"&deviceId="+deviceId;
			Log.v("URL",getProgramURL);
			//准备用于接收请求响应的字符串
			String echoMsg;
			//进行网络受访
			MyHttp http=new MyHttp();
			echoMsg=http.httpGet(getProgramURL);
			//把json字符串封装成对象
			try{
				//构建json对象
				JSONObject json=new JSONObject(echoMsg);
				String result = json.getString("error");

				String[] program=new String[6];

				// Only error "0" updates time. Any other reply leaves time unchanged and loaded
				// false, so bar clicks stay ignored.
				if(result.equals("0")){
					JSONArray ja=json.getJSONArray("program");
					for(int i=0;i<ja.length();i++){
						program[i]=ja.getString(i);
					}
					// Exactly six entries are read, one per group of eight slots.
					for(int i=0;i<6;i++){
						//利用位运算明确哪些是开哪些是关
						int t=Integer.parseInt(program[i]);
						if(t>=0&&t<=255){
							for(int k=0;k<8;k++){
								time[i*8+k]=((t)>>k)&1;
							}
						}
					}
					//更新UI控件要在UI线程中进行，提供Handler向UI线程发送消息
					mHandler.post(mViewRunnable);
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			// Reached after success, error and exception alike, so the loading dialog always
			// closes.
			ad.cancel();
		}
	};

	//ProgressBar
	private Runnable mPGRunnable=new Runnable(){
		// Runs on the UI thread once msgCount reaches zero.
		@Override
		public void run(){
			pb.setVisibility(View.INVISIBLE);
		}
	};

	private Runnable mTimeTempRunnable = new Runnable() {
		// Sends a single slot's value for the current day and handles error "1" the same way as
		// the worker's full-program update.
		@Override
		public void run() {
			String setTimeTempURL=baseURL+"setProgram197CoolTimeTemp.php";
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("day", day + ""));
			params.add(new BasicNameValuePair("time", timeChecked + ""));
			params.add(new BasicNameValuePair("temp", tempChecked + ""));
			MyHttp http = new MyHttp();
			String response = http.httpPost(setTimeTempURL, params);

			//把json字符串封装成对象
			try{
				//构建json对象
				JSONObject json=new JSONObject(response);
				String result = json.getString("error");
				Log.v("更新TimeTemp状况",result);

				if (result.equals("1")) {
					mWarmingHandler.post(mWarmingRunnable);
				}

				if (!result.equals("1") && adwarming.isShowing()) {
					adwarming.dismiss();
				}
			}
			catch(JSONException e){
				e.printStackTrace();
			}
			catch(Exception e){
				e.printStackTrace();
			}

		}
	};

	private Runnable mViewRunnable=new Runnable(){
		// Runs on the UI thread, as bar clicks do, so every click handled after this sees the
		// newly loaded program.
		@Override
		public void run(){
			for(int i=0;i<48;i++){
				bv197.setTemperature(i,time[i]);
			}
			loaded=true;
		}
	};

	private Runnable mApplyRunnable = new Runnable() {
		// Sends the seven day flags, with the day currently shown as dayMode. Error "0" reports
		// success and "1" failure; any other reply or a parse error posts nothing, so the progress
		// bar stays visible.
		@Override
		public void run() {
			String getProgramURL = baseURL + "apply197CoolProgram.php";
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("SUN", (dayIsChecked[0])?"1":"0"));
			params.add(new BasicNameValuePair("MON", dayIsChecked[1]?"1":"0"));
			params.add(new BasicNameValuePair("TUES", dayIsChecked[2]?"1":"0"));
			params.add(new BasicNameValuePair("WED", dayIsChecked[3]?"1":"0"));
			params.add(new BasicNameValuePair("THUR", dayIsChecked[4]?"1":"0"));
			params.add(new BasicNameValuePair("FRI", dayIsChecked[5]?"1":"0"));
			params.add(new BasicNameValuePair("SAT", dayIsChecked[6]?"1":"0"));
			params.add(new BasicNameValuePair("dayMode", "" + day));
			//进行网络受访
			MyHttp http = new MyHttp();
			String response = http.httpPost(getProgramURL, params);
			// 把json字符串封装成对象
			try {
				// 构建json对象
				JSONObject json = new JSONObject(response);
				String result = json.getString("error");
				Log.v("编程设置更新状况", result);
				if (result.equals("0")) {
					reApply = true;
					mHandler.post(mReApplyRunnable);
				}else if (result.equals("1")){
					reApply = false;
					mHandler.post(mReApplyRunnable);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	//End of Applying

	private Runnable mWarmingRunnable = new Runnable() {
		// The check keeps repeated error replies from calling show on a dialog that is already
		// open.
		@Override
		public void run() {
			if (!adwarming.isShowing()) {
				adwarming.show();
			}
		}
	};

	private Runnable mReApplyRunnable = new Runnable() {
		// Both branches hide the progress bar shown on confirm; only the toast text differs.
		@Override
		public void run() {
			if (reApply) {
				Toast.makeText(Program197CoolUI2.this, R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}else {
				Toast.makeText(Program197CoolUI2.this,R.string.program_196_apply_failed,Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * Converts Celsius to Fahrenheit rounded half-up to one decimal, e.g. 25 gives 77.0 and 21.3
	 * gives 70.34, which rounds to 70.3.
	 */
	float cenToFah(float cen) {
		BigDecimal fah = new BigDecimal(1.8f * cen + 32f);
		fah = fah.setScale(1, BigDecimal.ROUND_HALF_UP);
		return fah.floatValue();
	}

	/**
	 * Float.parseFloat throws on null or non-numeric text. The result is the float's text form,
	 * e.g. "25" gives "77.0".
	 */
	String cenToFahString(String cen) {
		float fah = cenToFah(Float.parseFloat(cen));
		Log.v("摄氏温度",cen);
		return fah + "";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}

	/**
	 * Home closes the screen. The next-step item builds a new apply dialog each time and rebinds
	 * the checkbox and row fields to that dialog's views.
	 */
	@Override  
	public boolean onOptionsItemSelected(MenuItem  item)  
	{  
		int  itemId = item.getItemId();

		switch(itemId)  
		{  
			case  (android.R.id.home):
				finish();
				return  true;
			case  (R.id.muNextStep):
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.dialog_apply, null);
				AlertDialog applyDialog = new AlertDialog.Builder(this).setView(view).show();

				ivApplyCancel = (ImageView) view.findViewById(R.id.ivCancel);
				ivApplyConfirm = (ImageView) view.findViewById(R.id.ivConfirm);
				cbSunday = (CheckBox) view.findViewById(R.id.cbSunday);
				cbMonday = (CheckBox) view.findViewById(R.id.cbMonday);
				cbTuesday = (CheckBox) view.findViewById(R.id.cbTuesday);
				cbWednesday = (CheckBox) view.findViewById(R.id.cbWednesday);
				cbThursday = (CheckBox) view.findViewById(R.id.cbThursday);
				cbFriday = (CheckBox) view.findViewById(R.id.cbFriday);
				cbSaturday = (CheckBox) view.findViewById(R.id.cbSaturday);
				cbAll = (CheckBox) view.findViewById(R.id.cbAll);

				rlSun = (RelativeLayout) view.findViewById(R.id.rlSun);
				rlMon = (RelativeLayout) view.findViewById(R.id.rlMon);
				rlTues = (RelativeLayout) view.findViewById(R.id.rlTues);
				rlWed = (RelativeLayout) view.findViewById(R.id.rlWed);
				rlThur = (RelativeLayout) view.findViewById(R.id.rlThur);
				rlFri = (RelativeLayout) view.findViewById(R.id.rlFri);
				rlSat = (RelativeLayout) view.findViewById(R.id.rlSat);
				rlAll = (RelativeLayout) view.findViewById(R.id.rlAll);

				// Each day row toggles its box. Unchecking a day clears All, and checking one sets
				// All only when IsAllChecked finds all seven checked; the other six rows behave
				// the same.
				rlSun.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbSunday.isChecked()){
							cbSunday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbSunday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlMon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbMonday.isChecked()){
							cbMonday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbMonday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlTues.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbTuesday.isChecked()){
							cbTuesday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbTuesday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlWed.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbWednesday.isChecked()){
							cbWednesday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbWednesday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlThur.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbThursday.isChecked()){
							cbThursday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbThursday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlFri.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbFriday.isChecked()){
							cbFriday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbFriday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				rlSat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbSaturday.isChecked()){
							cbSaturday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbSaturday.setChecked(true);
							if (IsAllChecked()){
								cbAll.setChecked(true);
							}
						}
					}
				});

				// Tapping the All row sets the seven days and All together to the opposite of
				// All's current state.
				rlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbAll.isChecked()){
							cbSunday.setChecked(false);
							cbMonday.setChecked(false);
							cbTuesday.setChecked(false);
							cbWednesday.setChecked(false);
							cbThursday.setChecked(false);
							cbFriday.setChecked(false);
							cbSaturday.setChecked(false);
							cbAll.setChecked(false);
						}else {
							cbSunday.setChecked(true);
							cbMonday.setChecked(true);
							cbTuesday.setChecked(true);
							cbWednesday.setChecked(true);
							cbThursday.setChecked(true);
							cbFriday.setChecked(true);
							cbSaturday.setChecked(true);
							cbAll.setChecked(true);
						}
					}
				});

				// A tap on the box itself has already toggled it, so its new state is copied to
				// all seven days.
				cbAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cbAll.isChecked()){
							cbSunday.setChecked(true);
							cbMonday.setChecked(true);
							cbTuesday.setChecked(true);
							cbWednesday.setChecked(true);
							cbThursday.setChecked(true);
							cbFriday.setChecked(true);
							cbSaturday.setChecked(true);
						}else {
							cbSunday.setChecked(false);
							cbMonday.setChecked(false);
							cbTuesday.setChecked(false);
							cbWednesday.setChecked(false);
							cbThursday.setChecked(false);
							cbFriday.setChecked(false);
							cbSaturday.setChecked(false);
						}
					}
				});


				ivApplyCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						applyDialog.cancel();
					}
				});

				ivApplyConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Copies the seven boxes into dayIsChecked before the apply thread starts,
						// since that thread reads the array rather than the views.
						if (cbSunday.isChecked()) {
							dayIsChecked[0] = true;
						}else {
							dayIsChecked[0] = false;
						}

						if (cbMonday.isChecked()) {
							dayIsChecked[1] = true;
						}else {
							dayIsChecked[1] = false;
						}

						if (cbTuesday.isChecked()) {
							dayIsChecked[2] = true;
						}else {
							dayIsChecked[2] = false;
						}

						if (cbWednesday.isChecked()) {
							dayIsChecked[3] = true;
						}else {
							dayIsChecked[3] = false;
						}

						if (cbThursday.isChecked()) {
							dayIsChecked[4] = true;
						}else {
							dayIsChecked[4] = false;
						}

						if (cbFriday.isChecked()) {
							dayIsChecked[5] = true;
						}else {
							dayIsChecked[5] = false;
						}

						if (cbSaturday.isChecked()) {
							dayIsChecked[6] = true;
						}else {
							dayIsChecked[6] = false;
						}

						// With no day selected, a toast is shown and the dialog stays open.
						if (!dayIsChecked[0] && !dayIsChecked[1] && !dayIsChecked[2] && !dayIsChecked[3]
								&& !dayIsChecked[4] && !dayIsChecked[5] && !dayIsChecked[6]){
							Toast.makeText(Program197CoolUI2.this, R.string.program_196_please_select_day,Toast.LENGTH_SHORT).show();
						}else {
							// The bar shown here is hidden by mReApplyRunnable once the apply
							// request gets a reply of "0" or "1".
							pb.setVisibility(View.VISIBLE);
							mApplyWork = new Thread(mApplyRunnable);
							mApplyWork.start();
							applyDialog.cancel();
						}
					}
				});
				return  true;
			default:
				return  super.onOptionsItemSelected(item);  
		}


	}

	/**
	 * True only when all seven day boxes are checked; cbAll itself is not consulted.
	 */
	private boolean IsAllChecked(){
		if (cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked()&& cbWednesday.isChecked()
				&& cbThursday.isChecked() && cbFriday.isChecked() && cbSaturday.isChecked()){
			return true;
		}else return false;
	}

}
