/*
 * Edits one thermostat's 24-hour program for each day of the week over HTTP. Picking a day in the
 * action bar's list fetches that day's hourly levels and three temperatures into shared fields,
 * and the main thread then draws them on the bar view. Tapping an hour toggles it between levels 1
 * and 2 and starts a worker that waits three seconds, then posts the whole day as three 8-bit
 * numbers, but only if nothing changed during the wait. A settings dialog edits three linked
 * temperatures with seek bars and posts them, and the menu's apply dialog posts which weekdays
 * should take the current day's program. All network work runs on new threads that share the
 * activity's fields, and most results come back to the UI through handlers created in onCreate.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.widget.BarViewBeSmart177;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Program177LandUI2 extends AppCompatActivity {

	private ProgressBar pb;
	private BarViewBeSmart177 bv177;
	private AlertDialog ad,adwarming;
	private String fri, sat, sun, mon, tues, wed, thur;
	private GestureDetector detector;
	private String baseURL = "http://192.168.0.97/Android/";
	private String roomId = "1";
	private Thread mNetWork = null;
	private Thread mCreateWork = null;
	private Thread mTimeTempWork = null;
	private Thread mUpdateProgarmWork = null;
	private Thread mSeekBarWork = null;
	private String therId,deviceId;
	private Handler mHandler = null;
	private Handler mPBHandler = null;
	private Handler mViewTempHandler = null;
	private Handler mWarmingHandler = null;

	/**
	 * Level per hour of the selected day, index 0 to 23, each 1 or 2. The fetch fills it, bar
	 * clicks toggle it, and the update worker packs it into bits.
	 */
	private int time[] = new int[24];
	/**
	 * These hold the three temperatures as text. The fetch fills them, the dialog's positive
	 * button copies them from its text views, and the seek bar worker splits them on the decimal
	 * point.
	 */
	private String ct = null;
	private String st = null;
	private String ft = null;

	private ImageView ivSet = null;
	private int checkedNow = 0;
	/**
	 * The hour and its level that mTimeTempRunnable posts. SetTimeTemp sets both before it starts
	 * that thread.
	 */
	private int timeChecked = 0;
	private int tempChecked = 0;
	/**
	 * Day code sent to the server: 0 for Sunday, then 1 to 6 for Monday through Saturday. The same
	 * numbering is used for the indexes of dayIsChecked.
	 */
	private int day = 0;

	private int thModel = 0;

	private String roomName = null;
	private final int UPDATE_PRO = 1;
	private final int INVISIBLE_PG = 2;

	/**
	 * Counts program updates that have been sent and not yet answered. The progress bar is hidden
	 * only when this count drops back to zero.
	 */
	private AtomicInteger msgCount = new AtomicInteger();
	/**
	 * True once the selected day's program has loaded into time; bar clicks are ignored until then.
	 */
	private boolean loaded = false;

	// Seekbar
	private SeekBar sbComf = null, sbEcon = null, sbFrost = null;
	private TextView tvComf = null, tvEcon = null, tvFrost = null;
	private TextView tvComfUnit = null, tvEconUnit = null, tvFrostUnit = null;
	private RelativeLayout rlFrost = null;

	// Apply Dialog
	private ImageView ivApplyConfirm = null, ivApplyCancel = null;
	private CheckBox cbSunday = null, cbMonday = null, cbTuesday = null, cbWednesday = null, cbThursday = null,
			cbFriday = null, cbSaturday = null, cbAll = null;
	private RelativeLayout rlSun = null, rlMon = null, rlTues = null, rlWed = null, rlThur = null, rlFri = null, rlSat = null, rlAll = null;
	/**
	 * One flag per day, index 0 for Sunday through 6 for Saturday. The flags are cleared each time
	 * the apply dialog opens and set from its checkboxes on confirm.
	 */
	private boolean[] dayIsChecked = { false, false, false, false, false, false, false };
	private Thread mApplyWork = null;
	/**
	 * Written by the apply worker and read on the main thread by mReApplyRunnable, which it posts
	 * right after writing.
	 */
	private boolean reApply = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_177_land2);
		// Replaces the field's default with the address the application holds. The application
		// object must be a BaseURL, or this cast throws.
		baseURL = ((BaseURL) getApplicationContext()).getBaseURL();
		Bundle bundle = getIntent().getExtras();

		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with them.
		roomId = bundle.getString("ID");
		roomName = bundle.getString("NAME");
        thModel = bundle.getInt("THMODEL");
		day = bundle.getInt("day");
		therId = bundle.getString("therId");
		deviceId = bundle.getString("deviceId");

		// These handlers are created on the main thread, so the runnables that workers post to
		// them run on the UI thread.
		mHandler = new Handler();
		mWarmingHandler = new Handler();
		mPBHandler = new Handler();
		mViewTempHandler = new Handler();
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		pb.setVisibility(View.INVISIBLE);
		ivSet = (ImageView) findViewById(R.id.ivSet);
		bv177 = (BarViewBeSmart177) findViewById(R.id.bvProgram177);
		sun = getString(R.string.public_sunday);
		mon = getString(R.string.public_monday);
		tues = getString(R.string.public_tuesday);
		wed = getString(R.string.public_wednesday);
		thur = getString(R.string.public_thursday);
		fri = getString(R.string.public_friday);
		sat = getString(R.string.public_saturday);

        // Loading dialog shown on every day switch and cancelled by mCreateRunnable when the fetch
        // ends.
        View v = LayoutInflater.from(Program177LandUI2.this).inflate(R.layout.dialog_loading, null);
        ad = new AlertDialog.Builder(Program177LandUI2.this).setView(v).create();

        View vWarming = getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(Program177LandUI2.this).setView(vWarming).create();

		ActionBar bar = getSupportActionBar();
		try {
			String temp = getString(R.string.program_196_program);
			bar.setDisplayShowTitleEnabled(false);
			bar.setIcon(R.drawable.norlebex_logo);
			bar.setDisplayHomeAsUpEnabled(true);
			// List navigation replaces the hidden title with a day spinner, and that spinner is
			// filled from the adapter below.
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Monday comes first, so list position p stands for day code p+1, and Sunday at position 6
		// stands for code 0.
		ArrayList<String> weeks = new ArrayList<String>();
		weeks.add(mon);
		weeks.add(tues);
		weeks.add(wed);
		weeks.add(thur);
		weeks.add(fri);
		weeks.add(sat);
		weeks.add(sun);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Program177LandUI2.this, R.layout.spinner_white, weeks);
		try {
			bar.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {

				@Override
				public boolean onNavigationItemSelected(int itemPosition, long itemId) {
					// loaded is cleared before each fetch, so bar clicks made while a day loads
					// cannot edit the old day's levels. Every selection starts a new fetch thread.
					ad.show();
					loaded = false;
					switch (itemPosition) {
					case 0: {
						day = 1;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 1: {
						day = 2;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 2: {
						day = 3;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 3: {
						day = 4;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 4: {
						day = 5;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 5: {
						day = 6;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					case 6: {
						day = 0;
						mCreateWork = new Thread(mCreateRunnable);
						mCreateWork.start();
						break;
					}
					default:
						break;
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday (1) maps to
		// position 6 and every other day to value-2, so Monday (2) maps to 0 and Saturday (7) maps
		// to 5. Selecting the item runs the listener above, which loads that day.
		Calendar calendar = Calendar.getInstance();
		String weekNow = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		bar.setSelectedNavigationItem(Integer.parseInt(weekNow) == 1 ? 6 : Integer.parseInt(weekNow) - 2);

		bv177.setOnBarClickListener(new BarViewBeSmart177.OnBarClickListener() {

			@Override
			public void onBarClick(int barNum, int lastNum, int isClicked) {
				// time may still hold another day's program until the selected day has loaded.
				if (!loaded)
					return;
				// Click types 1 and 2 both flip the hour: a last level of 2 becomes 1, and
				// anything else becomes 2. Any other click type leaves time unchanged but still
				// starts an update.
				if (isClicked == 2) {
					if (lastNum == 2) {
						time[barNum] = 1;
					} else {
						time[barNum] = 2;
					}
				} else if (isClicked == 1) {
					if (lastNum == 2) {
						time[barNum] = 1;
					} else {
						time[barNum] = 2;
					}
				}
				// Each click starts its own worker. Only the worker whose snapshot still matches
				// time after the wait sends anything, so a burst of taps ends in one request.
				mUpdateProgarmWork = new Thread(mUpdateProgramRunnable);
				mUpdateProgarmWork.start();
				// Hidden again by mPGRunnable once the last request in flight returns.
				pb.setVisibility(View.VISIBLE);
			}
		});
		ivSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater tempInflate = LayoutInflater.from(Program177LandUI2.this);
				View vTemp = tempInflate.inflate(R.layout.dialog_program_temp_set, null);
				new AlertDialog.Builder(Program177LandUI2.this).setView(vTemp)
						.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The text views hold the seek bars' current values, and the
								// worker reads these fields, so they must be copied before the
								// thread starts.
								ct = tvComf.getText().toString();
								st = tvEcon.getText().toString();
								ft = tvFrost.getText().toString();
								pb.setVisibility(View.VISIBLE);
								mSeekBarWork = new Thread(mSeekBarRunnable);
								mSeekBarWork.start();
							}
						}).show();

				// The seek bar and text view fields are bound again each time the dialog opens, so
				// the listeners always act on the current dialog's views.
				sbComf = (SeekBar) vTemp.findViewById(R.id.sbComf);
				sbEcon = (SeekBar) vTemp.findViewById(R.id.sbEcon);
				sbFrost = (SeekBar) vTemp.findViewById(R.id.sbFrost);

				tvComf = (TextView) vTemp.findViewById(R.id.tvComf);
				tvEcon = (TextView) vTemp.findViewById(R.id.tvEcon);
				tvFrost = (TextView) vTemp.findViewById(R.id.tvFrost);

				tvComfUnit = (TextView) vTemp.findViewById(R.id.tvComfUnit);
				tvEconUnit = (TextView) vTemp.findViewById(R.id.tvEconUnit);
				tvFrostUnit = (TextView) vTemp.findViewById(R.id.tvFrostUnit);

				rlFrost = (RelativeLayout) vTemp.findViewById(R.id.rlFrost);
				// The frost row is hidden, but its seek bar is still set up, kept in order and
				// sent with the other two.
				rlFrost.setVisibility(View.GONE);

				// Before a day has loaded these can be null, or "N/A" when the server sent
				// nothing. progressOf turns both into position 0.
				tvComf.setText(ct);
				tvEcon.setText(st);
				tvFrost.setText(ft);

				tvComfUnit.setText("℃");
				tvEconUnit.setText("℃");
				tvFrostUnit.setText("℃");

				sbComf.setMax(150);
				// The setMax(150) calls must come first, or the progress would be clamped to the
				// old maximum.
				sbComf.setProgress(progressOf(ct));
				sbEcon.setMax(150);
				sbEcon.setProgress(progressOf(st));
				sbFrost.setMax(150);
				sbFrost.setProgress(progressOf(ft));
				sbComf.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Keeps comfort at or above economy. Dragging comfort below economy pulls
						// economy down, and economy's own listener may then pull frost down with
						// it.
						if(progress<sbEcon.getProgress()){
							sbEcon.setProgress(progress);
						}
						// The position maps to degrees as (p*2+50)/10 in steps of 0.2, from 5.0 at
						// 0 to 35.0 at 150. For example, p=76 gives 202 and the text "20.2".
						tvComf.setText((progress * 2 + 50) / 10 + "." + (progress * 2 + 50) % 10);
					}
				});
				sbEcon.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Keeps economy between frost and comfort. Either setProgress call fires
						// the other bar's listener, which updates that bar's text as well.
						if (progress < sbFrost.getProgress()) {
							sbFrost.setProgress(progress);
						}
						if (progress > sbComf.getProgress()) {
							sbComf.setProgress(progress);
						}
						tvEcon.setText((progress * 2 + 50) / 10 + "." + (progress * 2 + 50) % 10);
					}
				});
				sbFrost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Raising frost above economy pushes economy up, and that can push comfort
						// up too.
						if (progress > sbEcon.getProgress()) {
							sbEcon.setProgress(progress);
						}
						tvFrost.setText((progress * 2 + 50) / 10 + "." + (progress * 2 + 50) % 10);
					}
				});
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration cf) {
		super.onConfigurationChanged(cf);
	}

	/**
	 * Inverse of the seek bars' mapping: (value*10-50)/2. For example, "20.0" gives (200-50)/2 = 75,
	 * and "20.4" gives 77. A text that is no number, such as "N/A" or null before the levels have
	 * loaded, gives 0.
	 */
	private static int progressOf(String temp) {
		try {
			return (int) (Float.parseFloat(temp) * 10 - 50) / 2;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private void SetTimeTemp(int checkedNow) {
		timeChecked = checkedNow;
		tempChecked = time[checkedNow];
		mTimeTempWork = new Thread(mTimeTempRunnable);
		mTimeTempWork.start();
	}

	/**
	 * Fetches the selected day's program on a worker thread and ends by closing the loading
	 * dialog.
	 */
	private Runnable mCreateRunnable = new Runnable() {

		@Override
		public void run() {
			String url = baseURL + "getProgram177.php?therId=" + therId +"&day="+day+"&deviceId="+deviceId;
			String responseString = new MyHttp().httpGet(url);
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				String error = jsonObject.getString("error");
				// The three temperatures are read before the error check, so they follow the
				// response even when error is not "0".
				ct = jsonObject.getString("ct");
				st = jsonObject.getString("st");
				ft = jsonObject.getString("ft");
				String basestr = new String();
				String[] base = new String[24];
				if (error.equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("program");
					// The program must hold 24 entries. More entries overflow base, and fewer
					// leave null entries that make the equals call below throw. In either case the
					// catch logs it, the view is not refreshed and loaded stays false.
					for (int i = 0; i < jsonArray.length(); i++) {
						basestr = jsonArray.getString(i);
						base[i] = basestr;
					}
					// "2" maps to level 2, and any other text maps to level 1.
					for (int k = 0; k < 24; k++) {
						if (base[k].equals("2")) {
							time[k] = 2;
						} else if (base[k].equals("1")) {
							time[k] = 1;
						} else {
							time[k] = 1;
						}
					}
					// The only path that sets loaded to true, and it runs on the main thread after
					// time is filled.
					mHandler.post(mViewRunnable);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after a successful parse and after any caught exception alike, so the loading
			// dialog never stays up.
			ad.cancel();
		}
	};

	/**
	 * Debounced sender for the current day's program. It takes a snapshot, sleeps three seconds,
	 * and sends only if time still equals the snapshot.
	 */
	Runnable mUpdateProgramRunnable = new Runnable() {
		@Override
		public void run() {
			// Holds the program as it was at click time, for comparison after the wait.
			int tempTime[] = new int[24];
			for (int i = 0; i < 24; i++) {
				tempTime[i] = time[i];
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// only send when the program has not changed again during the wait
			if (Arrays.equals(tempTime, time)) {
				Log.v("编程数据", "发送");
				// Counted only when a request will actually be sent, so skipped workers leave the
				// progress bar to the later worker.
				msgCount.incrementAndGet();
				int[] status = new int[3];
				for (int i = 0; i < 3; i++) {
					status[i] = 0;
				}
				// pack 8 hours per value, one bit per hour
				for(int i=0;i<3;i++){
					for(int j=0;j<8;j++){
						status[i]=status[i]<<1;
						status[i]=status[i]|(tempTime[i*8+j] -1);
					}
				}
				String url = baseURL + "setProgram177Heating.php";
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("deviceId", deviceId));
				params.add(new BasicNameValuePair("therId", therId));
				params.add(new BasicNameValuePair("day", day + ""));
				for (int i = 0; i < 3; i++) {
					params.add(new BasicNameValuePair("temp" + i, status[i] + ""));
				}
				String responseString = new MyHttp().httpPost(url, params);
				// Answered or not, this request no longer holds the progress bar.
				if (msgCount.decrementAndGet() == 0) {
					mPBHandler.post(mPGRunnable);
				}
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					String error = jsonObject.getString("error");
					Log.v("更新TimeTemp状况", error);
					if (error.equals("0")) {
					}
					// Error 1 is a refused update: the warning stays up until an update succeeds.
					if (error.equals("1")) {
						mWarmingHandler.post(mWarmingRunnable);
					}
					// Any answer other than "1" closes a warning that is still showing.
					if (!error.equals("1") && adwarming.isShowing()) {
						adwarming.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Posted to run on the main thread, because it changes a view.
	 */
	private Runnable mPGRunnable = new Runnable() {

		@Override
		public void run() {
			pb.setVisibility(View.INVISIBLE);
		}
	};
	private Runnable mTimeTempRunnable = new Runnable() {
		@Override
		public void run() {
			// Posts a single hour's level, taken from timeChecked and tempChecked, and identifies
			// the target by room and model rather than by device.
			String url = baseURL + "setProgramTimeTemp.php";
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("roomId", roomId));
			params.add(new BasicNameValuePair("day", day + ""));
			params.add(new BasicNameValuePair("time", timeChecked + ""));
			params.add(new BasicNameValuePair("temp", tempChecked + ""));
			params.add(new BasicNameValuePair("thModel", thModel + ""));
			String responseString = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				String error = jsonObject.getString("error");
				Log.v("更新TimeTemp状况", error);
				if (error.equals("0")) {
				}
				// Shows the same warning as a refused program update, and another answer closes
				// it.
				if (error.equals("1")) {
					mWarmingHandler.post(mWarmingRunnable);
				}
				if (!error.equals("1") && adwarming.isShowing()) {
					adwarming.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Posts the three temperatures, each split into whole and decimal parts.
	 */
	private Runnable mSeekBarRunnable = new Runnable() {
		@Override
		public void run() {
			String url = baseURL + "setCEFTemp.php";
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The text is split on the decimal point: "20.4" gives "20" and "4". Text with no
			// point, such as "21", sends its whole text as the integer part and "0" as the decimal
			// part.
			String[] ctFloat = ct.split("\\.");
			String[] stFloat = st.split("\\.");
			String[] ftFloat = ft.split("\\.");

			params.add(new BasicNameValuePair("therId", therId));
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("ctInt", ctFloat[0]));
			params.add(new BasicNameValuePair("ctFloat", ctFloat.length == 2 ? ctFloat[1] : "0"));
			params.add(new BasicNameValuePair("etInt", stFloat[0]));
			params.add(new BasicNameValuePair("etFloat", stFloat.length == 2 ? stFloat[1] : "0"));
			params.add(new BasicNameValuePair("ftInt", ftFloat[0]));
			params.add(new BasicNameValuePair("ftFloat", ftFloat.length == 2 ? ftFloat[1] : "0"));

			String responseString = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				String error = jsonObject.getString("error");
				Log.v("更新CSTemp状况", error);
				// Only a success hides the progress bar and redraws the side labels with the
				// values just sent.
				if (error.equals("0")) {
					mPBHandler.post(mPGRunnable);
					mViewTempHandler.post(mViewTempRunnable);
				}
				if (error.equals("1")) {
				}
				// After any parsed answer, a warning that is still showing is closed.
				if (adwarming.isShowing()) {
					adwarming.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private Runnable mViewRunnable = new Runnable() {
		@Override
		public void run() {
			// Draws each hour's level, then marks the day as loaded so bar clicks are accepted.
			for (int i = 0; i < 24; i++) {
				bv177.setTemperature(i, time[i]);
			}
			loaded = true;
			// org.json's getString returns JSON null as the text "null", so both that and an empty
			// value are shown as "N/A".
			if(ct.equals("")||ct.equals("null")){
				ct="N/A";
			}
			if(st.equals("")||st.equals("null")){
				st="N/A";
			}
			if(ft.equals("")||ft.equals("null")){
				ft="N/A";
			}
			Log.v("初始化ComfT", ct);
			Log.v("初始化SaveT", st);
			// Two labels, economy first and comfort second. The frost value is not shown on the
			// bar view.
			String[] sideText={st+"℃",ct+"℃"};
			bv177.setSideText(sideText);
		}

	};

	/**
	 * Apply related codes Activity with reacting to the click event of cbAll, the rest variable are the
	 * day of a week and their functions are all the same. The mApplyWork is the running thread, which
	 * will apply the Program Setting that user has set; The mApplyWork worked with the runnable mApplyRunnable.
	 * 
	 * IsAllChecked method is to check if all items in a week have been checked. Return true if so.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.muNextStep:
			// Clears choices left from an earlier opening, because confirm only ever sets flags to
			// true.
			for (int i = 0; i < dayIsChecked.length; i++) {
				dayIsChecked[i] = false;
			}
			LayoutInflater applyInflate = LayoutInflater.from(Program177LandUI2.this);
			View applyView = applyInflate.inflate(R.layout.dialog_apply, null);
			// The dialog is shown before its views are looked up. The checkbox fields are bound
			// again on every opening.
			final AlertDialog applyDialog = new AlertDialog.Builder(Program177LandUI2.this).setView(applyView).show();
			ivApplyCancel = (ImageView) applyView.findViewById(R.id.ivCancel);
			ivApplyConfirm = (ImageView) applyView.findViewById(R.id.ivConfirm);
			cbSunday = (CheckBox) applyView.findViewById(R.id.cbSunday);
			cbMonday = (CheckBox) applyView.findViewById(R.id.cbMonday);
			cbTuesday = (CheckBox) applyView.findViewById(R.id.cbTuesday);
			cbWednesday = (CheckBox) applyView.findViewById(R.id.cbWednesday);
			cbThursday = (CheckBox) applyView.findViewById(R.id.cbThursday);
			cbFriday = (CheckBox) applyView.findViewById(R.id.cbFriday);
			cbSaturday = (CheckBox) applyView.findViewById(R.id.cbSaturday);
			cbAll = (CheckBox) applyView.findViewById(R.id.cbAll);

			rlSun = (RelativeLayout) applyView.findViewById(R.id.rlSun);
			rlMon = (RelativeLayout) applyView.findViewById(R.id.rlMon);
			rlTues = (RelativeLayout) applyView.findViewById(R.id.rlTues);
			rlWed = (RelativeLayout) applyView.findViewById(R.id.rlWed);
			rlThur = (RelativeLayout) applyView.findViewById(R.id.rlThur);
			rlFri = (RelativeLayout) applyView.findViewById(R.id.rlFri);
			rlSat = (RelativeLayout) applyView.findViewById(R.id.rlSat);
			rlAll = (RelativeLayout) applyView.findViewById(R.id.rlAll);

			rlSun.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping a day row toggles that day. Unchecking any day clears "all", and
					// checking a day sets "all" only when IsAllChecked finds all seven checked.
					if (cbSunday.isChecked()) {
						cbSunday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbSunday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});

			rlMon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbMonday.isChecked()) {
						cbMonday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbMonday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});

			rlTues.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbTuesday.isChecked()) {
						cbTuesday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbTuesday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			rlWed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbWednesday.isChecked()) {
						cbWednesday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbWednesday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			rlThur.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbThursday.isChecked()) {
						cbThursday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbThursday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			rlFri.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbFriday.isChecked()) {
						cbFriday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbFriday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			rlSat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cbSaturday.isChecked()) {
						cbSaturday.setChecked(false);
						cbAll.setChecked(false);
					} else {
						cbSaturday.setChecked(true);
						if (IsAllChecked()) {
							cbAll.setChecked(true);
						}
					}
				}
			});
			rlAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the "all" row uses the box's current state: if it is checked,
					// everything is cleared, and otherwise everything is checked.
					if (cbAll.isChecked()) {
						cbSunday.setChecked(false);
						cbMonday.setChecked(false);
						cbTuesday.setChecked(false);
						cbWednesday.setChecked(false);
						cbThursday.setChecked(false);
						cbFriday.setChecked(false);
						cbSaturday.setChecked(false);
						cbAll.setChecked(false);
					} else {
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

			cbAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// By the time this listener runs, the checkbox has already toggled itself, so
					// isChecked gives the new state and the seven days follow it.
					if (cbAll.isChecked()) {
						cbSunday.setChecked(true);
						cbMonday.setChecked(true);
						cbTuesday.setChecked(true);
						cbWednesday.setChecked(true);
						cbThursday.setChecked(true);
						cbFriday.setChecked(true);
						cbSaturday.setChecked(true);
					} else {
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
				public void onClick(View arg0) {
					// Copies the checked days into the flags read by the apply worker.
					if (cbSunday.isChecked()) {
						dayIsChecked[0] = true;
					}
					if (cbMonday.isChecked()) {
						dayIsChecked[1] = true;
					}
					if (cbTuesday.isChecked()) {
						dayIsChecked[2] = true;
					}
					if (cbWednesday.isChecked()) {
						dayIsChecked[3] = true;
					}
					if (cbThursday.isChecked()) {
						dayIsChecked[4] = true;
					}
					if (cbFriday.isChecked()) {
						dayIsChecked[5] = true;
					}
					if (cbSaturday.isChecked()) {
						dayIsChecked[6] = true;
					}
					// At least one day must be chosen. Otherwise the dialog stays open and a toast
					// asks for a day.
					if (dayIsChecked[0] || dayIsChecked[1] || dayIsChecked[2] || dayIsChecked[3] || dayIsChecked[4] || dayIsChecked[5]
							|| dayIsChecked[6]) {
						pb.setVisibility(View.VISIBLE);
						mApplyWork = new Thread(mApplyRunnable);
						mApplyWork.start();
						applyDialog.cancel();
					} else {
						// 程序信息还没有选择适用日期
						Toast.makeText(Program177LandUI2.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		case android.R.id.home:
			// The home button closes the screen.
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	/**
	 * True only when all seven day boxes are checked. The "all" box itself is not part of the
	 * check.
	 */
	private boolean IsAllChecked() {
		if (cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked() && cbWednesday.isChecked() && cbThursday.isChecked()
				&& cbFriday.isChecked() && cbSaturday.isChecked()) {
			return true;
		}
		return false;
	}

	private Runnable mApplyRunnable = new Runnable() {
		@Override
		public void run() {
			// Sends one flag per weekday, plus the day being edited as dayMode, so the server
			// copies that day's program onto the flagged days.
			String url = baseURL + "apply196Program.php";
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("therId", therId));
			params.add(new BasicNameValuePair("SUN", dayIsChecked[0] ? "1" : "0"));
			params.add(new BasicNameValuePair("MON", dayIsChecked[1] ? "1" : "0"));
			params.add(new BasicNameValuePair("TUES", dayIsChecked[2] ? "1" : "0"));
			params.add(new BasicNameValuePair("WED", dayIsChecked[3] ? "1" : "0"));
			params.add(new BasicNameValuePair("THUR", dayIsChecked[4] ? "1" : "0"));
			params.add(new BasicNameValuePair("FRI", dayIsChecked[5] ? "1" : "0"));
			params.add(new BasicNameValuePair("SAT", dayIsChecked[6] ? "1" : "0"));
			params.add(new BasicNameValuePair("dayMode", day + ""));
			String responseString = new MyHttp().httpPost(url, params);
			try {
				JSONObject jsonObject = new JSONObject(responseString);
				String error = jsonObject.getString("error");
				Log.v("编程设置更新状况", error);
				// Only "0" and "1" post a result to the main thread. Any other code, or an
				// exception, posts nothing.
				if (error.equals("0")) {
					// 成功
					reApply = true;
					mHandler.post(mReApplyRunnable);
				} else if (error.equals("1")) {
					reApply = false;
					mHandler.post(mReApplyRunnable);
				}
			} catch (Exception e) {

			}
		};
	};

	private Runnable mReApplyRunnable = new Runnable() {

		@Override
		public void run() {
			// Both outcomes hide the progress bar and differ only in the toast shown.
			if (reApply) {
				Toast.makeText(Program177LandUI2.this, R.string.program_196_apply_successfully, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(Program177LandUI2.this, R.string.program_196_apply_failed, Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	private Runnable mWarmingRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Shows the warning only when it is not already showing, so repeated refusals do not
			// stack dialogs.
			if(!adwarming.isShowing()){
				adwarming.show();
			}
		}
	};

	private Runnable mViewTempRunnable = new Runnable() {

		@Override
		public void run() {
			// Redraws the side labels after a temperature update. Unlike mViewRunnable, it does
			// not replace empty values with "N/A".
			String[] sideText={st+"℃",ct+"℃"};
			bv177.setSideText(sideText);
		}
	};
	
}
