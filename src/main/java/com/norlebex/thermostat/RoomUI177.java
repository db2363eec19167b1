/*
 * Shows and edits one thermostat room against a web backend. A full GET runs on a new thread at
 * start, on resume and on refresh, and a lighter GET runs every five seconds on a Timer thread;
 * both parse JSON into the string and int fields and post a runnable to a main-thread handler that
 * calls updateUI. User actions change the same fields and views at once, then send a POST from a
 * fresh thread or from the looper thread started by CustomThread. Each action calls UIPause, which
 * blocks the periodic redraw for 15 seconds so an older poll does not paint the previous value
 * back.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.control.Centigrade;
import com.norlebex.widget.WorkModeSwitch;
import com.norlebex.wificonfig.CustomizedActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomUI177 extends AppCompatActivity{

    /**
     * These six codes are the values of tempSetMark. They pick which setpoint the up and down
     * buttons step: T1 frost, T2 economy, T3 comfort, then the two cooling ones. They also pick
     * which numeric fields tempUp and tempDown change in step and which script mTempSetRunnable
     * posts to. The mode dialog compares its item index against the first four, so index 0 to 3
     * line up with the program, party, off and hot-water entries of its list.
     */
    private static final int TEMP_HEAT_T1 = 0;
    private static final int TEMP_HEAT_T2 = 1;
    private static final int TEMP_HEAT_T3 = 2;
    private static final int TEMP_DHW = 3;
    private static final int TEMP_COOL_T2 = 4;
    private static final int TEMP_COOL_T3 = 5;

    TextView tvTempNow	=null;//当前温度
    TextView tvTempSet	=null;//设定温度整数部分
    TextView tvTempSetDot =null;
    TextView tvTempSetFloat=null;//设定温度小数部分
    TextView tvTempOut	=null;//室外温度
    TextView tvCity		=null;//城市信息
    TextView tvCountry	=null;//地区信息
    TextView tvMode		=null;//工作模式
    TextView tvError	=null;//错误信息
    TextView tvNextTime	=null;//下次切换时间
    TextView tvUnit1	=null;//单位信息
    ImageButton btUp	=null;//温度增加按钮
    ImageButton btDown	=null;//温度减少按钮
    TextView tvHeatingStatus =null;
    TextView tvTTC	  =null;
    ImageView ivMode177	=null;
    ImageView ivAdvancedBooster177	=null;	// 临时编程标志
    ImageView ivCEF		=null;		//ECONOMY\COMFORT\FROST启用标志
    ImageView ivCE		=null;		//ECONOMY\COMFORT按钮
    ImageView ivBattery	=null;		//低电标志
    ImageView ivTempOut	=null;
    ImageView ivUpdateStatus=null;
    /**
     * mViewRunnable makes llModel3 visible and hides llModel96 on every full fetch, so after the
     * first fetch only the first of these two layouts is shown.
     */
    LinearLayout llModel3=null;
    RelativeLayout llModel96		=null;
    RelativeLayout rlTempAdjust=null;
    LinearLayout llAlarmBattery=null;
    RelativeLayout llAddition=null;
    RelativeLayout rlError	=null;
    /**
     * Made visible by UpdateTemp and hidden again through mPgHandler once mTempSetRunnable has
     * posted a value; onCreate hides it at start.
     */
    ProgressBar pg		=null;	//刷新进度条
    ImageView ivHeating	=null;
    TextView tvWifiSignal =null;
    ImageView ivKeyboardSetting	=null;
    ImageView ivFanning	=null;
    EditText etRoomName	=null;
    TextView tvEngineMark=null;
    TextView tvConnectErr =null;
    WorkModeSwitch workModeSwitch =null;

    /**
     * animFlicker is the battery icon's frame animation, started once in onCreate and left
     * running; updateUI only switches the icon's visibility from the battery flag. animation spins
     * the fan icon and is started or cancelled by updateUI from fanRelay.
     */
    private AnimationDrawable animFlicker=null;
    private RotateAnimation animation	=null;

    /**
     * Each one-shot request gets a new Thread stored here. The field is overwritten by the next
     * request and is not read otherwise, so it holds only the most recent thread. mModeWork plays
     * the same role for mode, season and unit requests.
     */
    private Thread mNetWork =null;
    private Thread mModeWork=null;
    /**
     * ad is the loading dialog, shown by onCreate, onResume and the refresh item and cancelled at
     * the end of mCreateRunnable. adwarming is built so outside touches cannot dismiss it, and
     * every request handler dismisses it when it is showing. adlg holds the last mode dialog.
     */
    private AlertDialog ad=null;
    private AlertDialog adwarming=null;
    private AlertDialog adlg=null;
    /**
     * timer drives refreshTask every 5 s. adjustTempTimer and adjustTempTask exist only while a
     * button is held after a long press: onLongClick creates them when null and the touch-up
     * handler cancels and clears them, so a second long press cannot start a second repeat.
     * UIpauseTimer carries the task that re-opens UIrefreshAllow.
     */
    private Timer timer=null;
    private Timer adjustTempTimer=null;
    private TimerTask adjustTempTask=null;
    private Timer UIpauseTimer=null;
    /**
     * Gate for the periodic redraw: mReViewRunnable calls updateUI only while this is true.
     * UIPause sets it false and a timer task sets it true 15 s later. The full-fetch redraw in
     * mViewRunnable does not consult it.
     */
    public boolean UIrefreshAllow = true;
    /**
     * mHandler and mPgHandler are built in onCreate on the main thread, so runnables that worker
     * threads post to them run where views may be touched. mUpdateProgramHandler is built inside
     * CustomThread on that thread's own looper and stays null until the thread has run that far.
     * Messages sent to it run one at a time, in order, off the main thread.
     */
    private Handler mHandler =null;
    private Handler mPgHandler =null;
    private Handler mUpdateProgramHandler=null;


    /**
     * The server values below are kept as raw JSON strings. Blank values arrive as an empty string
     * or the text "null", and the parsing code checks for both before calling Integer.parseInt.
     * Worker threads write these fields, and updateUI and the listeners read them on the main
     * thread.
     */
    private String tempNow=null;
    private String dhwNow=null;
    private String tempOut		=null;
    private String cityBack		="";
    private String countryBack	="";
    /**
     * Each setpoint is split on the dot into an integer part (ct, st, ft, coolT2, coolT3) and a
     * one-digit tenth part (the FS fields): a comfT of "21.5" gives ct "21" and ctFS "5". The
     * setpoint dialog rebuilds the text as integer, dot, tenth.
     */
    private String ct	=null;//Comfort Temp
    private String st	=null;//Save Temp
    private String ft	=null;//Frost Temp
    private String coolT2	=null;
    private String coolT3	=null;
    private String ctFS	=null;
    private String stFS	=null;//小数
    private String ftFS	=null;
    private String coolT2FS	=null;
    private String coolT3FS	=null;
    private String mode	=null;
    private String thModelS=null;
    private String errS	=null;	// error state
    private String errC	=null;
    /**
     * seasonTemp is the backend's season value, and updateUI derives season from it with the sense
     * reversed: seasonTemp "1" gives season "0", and anything else gives "1". seasonSet is only
     * the value the season switch posts.
     */
    private String season;
    private String seasonSet;
    private String seasonTemp;
    private String battery=null;// battery状态(0:OK;1:POOR)
    /**
     * advance is "0" or "1". In autoModeShow177 and nextProgramChange177 it swaps comfort and
     * economy for the current schedule band, and both fetches turn a blank value into "0". booster
     * is parsed, logged, and defaulted only by the periodic fetch. boilerMode "1" or "2" overrides
     * the room mode in updateUI and gates the mode dialog.
     */
    private String advance		="0";
    private String booster		="0";
    private String boilerMode="0";
    /**
     * time177[day][hour] holds the weekly schedule band, 1 or 2, for each of 7 days by 24 hours.
     * Day 0 is Sunday, to match onCreate's day index and the day2 names. The array stays all zero
     * until the first full fetch fills it.
     */
    private int[][] time177 =new int[7][24];
    private String baseURL;	//与后台交互的基本URL;
    private String roomId=null;	//房间号
    private String therId=null;	//温控器ID
    private String uid=null;	//用户ID
    private String boilerStyle   =null;
    private String deviceId;
    private String roomName=null;
    private String roomMark=null;
    private String wifiSignal;
    private String cmdIssued;
    /**
     * Raw schedule strings from programWeek, reallocated on each full fetch to the shape of that
     * array.
     */
    String[][] program=null;

    private boolean fanRelay;
    private boolean dhwActive;
    private ActionBar actionBar=null;
    private String cancel	=null;
    private String save		=null;
    private String roomInfo	=null;
    private String partyMode =null;
    private String switchMode=null;
    private String programMode=null;
    private String dhwMode=null;
    private EditText etPassword;


    /**
     * Numeric copies of the setpoints, as whole degrees and tenths. updateUI parses them from the
     * string fields, and tempUp and tempDown change the one that matches tempSetMark in step with
     * the displayed value. less and greater compare against the neighbours so that frost stays
     * below economy and economy below comfort while stepping.
     */
    private int ctI,stI,ftI,coolT2I,coolT3I,
                ctF,stF,ftF,coolT2F,coolT3F;//接收值
    /**
     * 0 for Celsius, 1 for Fahrenheit, as chosen in the unit dialog and posted by mUnitRunnable.
     */
    private int unit;		//温度单位
    /**
     * con and bcon become 1 only when the JSON gives the text "1"; a con of 0 makes updateUI show
     * tvConnectErr.
     */
    private int con=0;		//通信状态(0:NO_OK;1:OK)
    private int bcon=0;		//(0:NO_OK;1:OK)
    /**
     * day (0 for Sunday) is set only in onCreate, while updateUI resets hour and timeIndex to the
     * current hour on each redraw; together they index time177. tempSetMark starts at 0, the frost
     * code, until a mode is drawn. heatingEnable, heatingStatus and coolingStatus become 0 when
     * their JSON text is blank.
     */
    private int day=0,hour=0,timeIndex=0,tempSetMark=0,
                heatingEnable,heatingStatus,coolingStatus,seasonMenu;
                /**
                 * tpSet and tpSetFloat hold the value last drawn by tempUp or tempDown.
                 * mTempSetRunnable snapshots them, waits, and posts them only if they have not
                 * moved.
                 */
                int tpSet,tpSetFloat;

    /**
     * UPDATE_PRO and UPDATE_TEMP are message codes for mUpdateProgramHandler; REQUESTCODE is
     * matched by onActivityResult for the Setting screen.
     */
    private final int UPDATE_PRO=1,UPDATE_TEMP=2,REQUESTCODE=1;

    /**
     * The first task used by UIPause. A cancelled TimerTask cannot be scheduled again, so UIPause
     * builds a new one on later calls.
     */
    private TimerTask UIallowTask=new TimerTask(){
        @Override
        public void run(){UIrefreshAllow=true;}};
    /**
     * Set by onPause and cleared by onResume. refreshTask skips its fetch while this is true,
     * though the timer keeps firing.
     */
    private boolean pause=false;
    /**
     * Passed to every Centigrade built or updated by the setpoint dialog; nothing in this class
     * changes it.
     */
    private boolean centigrade=true;
    /**
     * Created on the first confirm of the setpoint dialog and reused afterwards. mCEFTempRunnable
     * and mCoolCETempRunnable read them, so those requests start only after the dialog has filled
     * them.
     */
    Centigrade cenComf,cenEcon,cenFrost,cenCoolT2,cenCoolT3;


    /**
     * Reads the room identity from the intent, binds the views, starts the looper thread and the
     * first fetch, and shows the loading dialog. It then schedules the 5 s refresh and wires every
     * listener. The extras ID, therId, NAME, uid, thModel, BOILERSTYLE and deviceId are all
     * expected; boilerStyle in particular is dereferenced with equals by the fetch URL and by
     * several handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_temp_2);
        // The application object must be a BaseURL; every request below appends a script name to
        // this prefix.
        baseURL=((BaseURL)getApplicationContext()).getBaseURL();

        final Bundle bd=this.getIntent().getExtras();
        roomId=bd.getString("ID");
        therId=bd.getString("therId");
        roomName=bd.getString("NAME");
        uid=bd.getString("uid");
        thModelS=bd.getString("thModel");
        Log.v("温控器类型", thModelS);
        boilerStyle= bd.getString("BOILERSTYLE");
        deviceId=bd.getString("deviceId");

        mHandler = new Handler();
        mPgHandler = new Handler();

        //建立控件联系
        tvTempNow	=(TextView)findViewById(R.id.tvTempNow);
        tvTempSet	=(TextView)findViewById(R.id.tvTempSet);
        tvTempSetDot=(TextView)findViewById(R.id.tvTempSetDot);
        tvTempSetFloat=(TextView)findViewById(R.id.tvTempSetFloat);
        tvTempOut	=(TextView)findViewById(R.id.tvTempOut);
        tvCity		=(TextView)findViewById(R.id.tvCity);
        tvCountry	=(TextView)findViewById(R.id.tvCountry);
        tvTTC       =(TextView)findViewById(R.id.tvTTC);
        tvError		=(TextView)findViewById(R.id.tvError);
        tvNextTime	=(TextView)findViewById(R.id.tvNextTime);
        tvMode		=(TextView)findViewById(R.id.tvMode);
        btUp		=(ImageButton)findViewById(R.id.btUp);
        btDown		=(ImageButton)findViewById(R.id.btDown);
        ivCEF		=(ImageView)findViewById(R.id.ivCEF);
        ivCE		=(ImageView)findViewById(R.id.ivCE);
        ivBattery	=(ImageView)findViewById(R.id.ivBattery);
        ivTempOut	=(ImageView)findViewById(R.id.ivTempOut);
        ivHeating   =(ImageView)findViewById(R.id.ivHeating);
        tvHeatingStatus=(TextView)findViewById(R.id.tvHeatingStatus);
        llAlarmBattery=(LinearLayout)findViewById(R.id.llAlarmBattery);
        llModel3	=(LinearLayout)findViewById(R.id.llModel177);
        llModel96	=(RelativeLayout)findViewById(R.id.llModel196);
        rlTempAdjust=(RelativeLayout)findViewById(R.id.rlTargetTemp);
        llAddition  =(RelativeLayout)findViewById(R.id.llAddition);
        rlError		=(RelativeLayout)findViewById(R.id.rlError);
        pg			=(ProgressBar)findViewById(R.id.progressBar1);
        ivMode177	=(ImageView)findViewById(R.id.ivMode177);
        ivAdvancedBooster177= (ImageView)findViewById(R.id.ivAdvancedBooster177);
        ivUpdateStatus=(ImageView)findViewById(R.id.ivUpdateStatus);
        tvConnectErr= (TextView)findViewById(R.id.tvConnectErr);
        tvUnit1     = (TextView)findViewById(R.id.tvUnit1);
        tvWifiSignal= (TextView)findViewById(R.id.tvWifiSignal);
        ivKeyboardSetting   = (ImageView)findViewById(R.id.ivKeyboardSetting);
        ivFanning   = (ImageView)findViewById(R.id.ivFanning);
        workModeSwitch=(WorkModeSwitch)findViewById(R.id.workModeSwitch);
        // Swapping in the flicker drawable lets updateUI simply toggle the visibility of an
        // animation that is already running.
        ivBattery.setImageResource(R.drawable.anim_flicker);
        animFlicker =(AnimationDrawable) ivBattery.getDrawable();
        animFlicker.start();//电池闪烁效果初始化

        // The looper thread builds mUpdateProgramHandler asynchronously; the comfort/economy
        // toggle sends its messages there.
        new CustomThread().start();
        //启动子线程

        View view =LayoutInflater.from(RoomUI177.this).inflate(R.layout.dialog_loading, null);
        // The loading dialog ignores outside touches until mCreateRunnable cancels it at the end
        // of the fetch.
        ad=new AlertDialog.Builder(this).setView(view).show();
        ad.setCanceledOnTouchOutside(false);

        View view3 =this.getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(RoomUI177.this).setView(view3).create();
        adwarming.setCanceledOnTouchOutside(false);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day runs 0 to 6 with Sunday as
        // 0. On a Wednesday at 14:35, day is 3 and hour and timeIndex are 14.
        Calendar c=Calendar.getInstance();
        day		=c.get(Calendar.DAY_OF_WEEK)-1;
        hour	=timeIndex=c.get(Calendar.HOUR_OF_DAY);
        // The framework calls onResume right after onCreate, and onResume starts mCreateRunnable
        // again, so a newly opened screen makes two full fetches.
        mNetWork=new Thread(mCreateRunnable);
        mNetWork.start();

        // 显示actionbar返回键
        try{
            actionBar=this.getSupportActionBar();
            actionBar.setTitle(roomName);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Spins the fan icon about its centre, one linear turn per second, repeating until
        // updateUI cancels it because fanRelay has gone false.
        LinearInterpolator lin = new LinearInterpolator();
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(lin);
        ivFanning.setAnimation(animation);

        pg.setVisibility(View.INVISIBLE);
        partyMode   = getString(R.string.room_party_mode);
        switchMode  = getString(R.string.room_off_mode);
        programMode = getString(R.string.room_program_mode);
        dhwMode     = getString(R.string.room_dhw_mode);
        roomInfo    = getString(R.string.room_room_info);
        cancel = getString(R.string.public_cancel);
        save   = getString(R.string.public_save);
        // refreshTask first runs 5000 ms after creation and then every 5000 ms, on the Timer's own
        // thread rather than the main thread.
        timer = new Timer();
        timer.schedule(refreshTask, 5000, 5000);

        // One listener per button. Each is registered for click, touch and long click, and it
        // switches on the view id to tell up from down.
        AdjustTempButtonListener bup=new AdjustTempButtonListener();
        AdjustTempButtonListener bdown=new AdjustTempButtonListener();
        btUp.setOnClickListener(bup);
        btUp.setOnTouchListener(bup);
        btUp.setOnLongClickListener(bup);
        btDown.setOnClickListener(bdown);
        btDown.setOnTouchListener(bdown);
        btDown.setOnLongClickListener(bdown);

        // Toggling advance redraws the schedule view at once, then asks the looper thread to post
        // the new value as tempPro, with arg1 set to 0 or 1. UIPause then keeps the next polls
        // from redrawing while the backend has 15 s to take the change.
        ivCE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advance.equals("0")){
                    advance="1";
                }else advance="0";
                autoModeShow177();
                ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
                Message msg = new Message();
                msg.what=UPDATE_TEMP;
                msg.arg1=Integer.parseInt(advance);
                msg.setTarget(mUpdateProgramHandler);
                msg.sendToTarget();
                UIPause();
            }
        });
        ivMode177.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] mode4;
                // The hot-water entry is offered only when boilerStyle is "2"; its index 3 matches
                // TEMP_DHW in the switch below.
                if (boilerStyle.equals("2")){
                    mode4 = new String[]{programMode, partyMode, switchMode,dhwMode};
                }else  mode4 = new String[]{programMode, partyMode, switchMode};
                adlg=new AlertDialog.Builder(RoomUI177.this).setItems(mode4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // UIPause runs for every choice, including one that a toast refuses.
                        UIPause();
                        switch (which) {
                            case TEMP_HEAT_T1:

                                // Program mode needs boilerMode "0". When it is refused, mode
                                // keeps its last value, and the request started after the switch
                                // sends that value again.
                                if (boilerMode.equals("0")) {
                                    mode = "0";
                                    tvMode.setText(programMode);
                                    ivMode177.setImageResource(R.drawable.zd2);
                                    llAddition.setVisibility(View.VISIBLE);
                                    btUp.setVisibility(View.VISIBLE);
                                    btDown.setVisibility(View.VISIBLE);
                                    rlTempAdjust.setVisibility(View.VISIBLE);
                                    autoModeShow177();
                                }else Toast.makeText(getApplicationContext(),R.string.room_enter_boiler_page_to_enable_heating,Toast.LENGTH_SHORT).show();
                                break;
                            case TEMP_HEAT_T2:
                                // Party mode shows and edits the comfort setpoint, so the mark is
                                // the comfort code TEMP_HEAT_T3, not this item's index.
                                if (boilerMode.equals("0")) {
                                    mode = "1";
                                    llAddition.setVisibility(View.INVISIBLE);
                                    ivAdvancedBooster177.setVisibility(View.GONE);
                                    rlTempAdjust.setVisibility(View.VISIBLE);
                                    tempSetMark = TEMP_HEAT_T3;
                                    tvTempSet.setText("" + ctI);
                                    tvTempSetDot.setText(".");
                                    tvTempSetFloat.setText("" + ctF);
                                    ivCEF.setImageResource(R.drawable.sole_copia);
                                    tvMode.setText(partyMode);
                                    ivMode177.setImageResource(R.drawable.jh2);
                                    btUp.setVisibility(View.VISIBLE);
                                    btDown.setVisibility(View.VISIBLE);
                                }else{
                                    Toast.makeText(getApplicationContext(),R.string.room_enter_boiler_page_to_enable_heating,Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // Off mode is accepted in any boilerMode; it marks the frost setpoint
                            // and hides the adjust panel.
                            case TEMP_HEAT_T3:
                                mode = "3";
                                tempSetMark = TEMP_HEAT_T1;
                                llAddition.setVisibility(View.INVISIBLE);
                                ivAdvancedBooster177.setVisibility(View.GONE);
                                tvMode.setText(switchMode);
                                ivMode177.setImageResource(R.drawable.sw2);
                                rlTempAdjust.setVisibility(View.INVISIBLE);
                                break;
                            case TEMP_DHW:
                                // Hot water is refused only when boilerMode is "2".
                                if (boilerMode.equals("2")) {
                                    Toast.makeText(getApplicationContext(),R.string.room_enter_boiler_page_to_enable_dhw,Toast.LENGTH_SHORT).show();
                                }else{
                                    mode = "2";
                                    tempSetMark = TEMP_DHW;
                                    llAddition.setVisibility(View.INVISIBLE);
                                    tvMode.setText(dhwMode);
                                    ivMode177.setImageResource(R.drawable.dhw_copia);
                                    rlTempAdjust.setVisibility(View.INVISIBLE);
                                    ivCEF.setImageResource(R.drawable.icon_dhw_tap);
                                    btUp.setVisibility(View.INVISIBLE);
                                    btDown.setVisibility(View.INVISIBLE);
                                    // A dhw value of "n/a" shows 5.0 as a placeholder. Any other
                                    // value is shown whole, with the dot and tenth cleared.
                                    if (dhwNow.equals("n/a")) {
                                        tvTempSet.setText("5");
                                        tvTempSetDot.setText(".");
                                        tvTempSetFloat.setText("0");
                                    } else {
                                        tvTempSet.setText(dhwNow);
                                        tvTempSetDot.setText("");
                                        tvTempSetFloat.setText("");
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // Whatever was chosen, mModeRunnable posts the current mode field. The
                        // yellow icon stays until a redraw sees a cmdIssued other than "1".
                        ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
                        mModeWork=new Thread(mModeRunnable);
                        mModeWork.start();
                    }
                }).show();
            }
        });
        // Opens the setpoint dialog. In heating (season "1") the three fields are comfort, economy
        // and frost. In cooling the frost row is hidden, and the comfort and economy fields carry
        // coolT3 and coolT2. The fields are filled after show(), which works because the views
        // were inflated before the dialog was built.
        ivKeyboardSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(RoomUI177.this).inflate(R.layout.dialog_thermostat_temp_set, null);
                final EditText etComfTemp = (EditText) view.findViewById(R.id.etComfTemp);
                final EditText etEconTemp = (EditText) view.findViewById(R.id.etEconTemp);
                final EditText etFrostTemp = (EditText) view.findViewById(R.id.etFrostTemp);
                TextView tvUnit = (TextView) view.findViewById(R.id.tvComfUnit);
                TextView tvUnit2 = (TextView) view.findViewById(R.id.tvEconUnit);
                TextView tvUnit3 = (TextView) view.findViewById(R.id.tvFrostUnit);
                RelativeLayout rl3 =(RelativeLayout)view.findViewById(R.id.rlFrost);
                 if (season.equals("0")){ rl3.setVisibility(View.GONE);}
                new AlertDialog.Builder(RoomUI177.this).setView(view)
                        .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Centigrade wrappers are built on the first confirm and reset with
                        // setCenF after that. checkTempFormat validates their getCenString(false)
                        // text. The two entries of getCenArray() become the integer and tenth
                        // strings that are stored and sent.
                        if (season.equals("1")) {
                            if (cenComf == null) {
                                cenComf = new Centigrade(etComfTemp.getText().toString(), centigrade);
                            } else {
                                cenComf.setCenF(etComfTemp.getText().toString(), centigrade);
                            }
                            if (cenEcon == null) {
                                cenEcon = new Centigrade(etEconTemp.getText().toString(), centigrade);
                            } else {
                                cenEcon.setCenF(etEconTemp.getText().toString(), centigrade);
                            }
                            if (cenFrost == null) {
                                cenFrost = new Centigrade(etFrostTemp.getText().toString(), centigrade);
                            } else {
                                cenFrost.setCenF(etFrostTemp.getText().toString(), centigrade);
                            }

                            // All three values must pass checkTempFormat; then comfort must be at
                            // least economy, and economy at least frost. Equal values pass, so
                            // 20.0, 20.0, 7.0 is accepted, while 19.5, 20.0, 7.0 shows the
                            // comfort-economy toast. A return leaves the values unsaved, though
                            // the dialog still closes, as AlertDialog buttons do.
                            if (checkTempFormat(cenComf.getCenString(false)) && checkTempFormat(cenEcon.getCenString(false)) && checkTempFormat(cenFrost.getCenString(false))) {
                                if (cenComf.getCenFloat() < cenEcon.getCenFloat()) {
                                    Toast.makeText(RoomUI177.this, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (cenEcon.getCenFloat() < cenFrost.getCenFloat()) {
                                    Toast.makeText(RoomUI177.this, R.string.room_ET_higher_than_FPT, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The display follows tempSetMark. The frost and economy marks
                                // show their own value, and every other mark, heating comfort
                                // included, shows the comfort value.
                                UIPause();
                                ft = cenFrost.getCenArray()[0];
                                ftFS = cenFrost.getCenArray()[1];
                                st = cenEcon.getCenArray()[0];
                                stFS = cenEcon.getCenArray()[1];
                                ct = cenComf.getCenArray()[0];
                                ctFS = cenComf.getCenArray()[1];
                                if (tempSetMark == TEMP_HEAT_T1) {
                                    tvTempSet.setText(cenFrost.getCenArray()[0]);
                                    tvTempSetFloat.setText(cenFrost.getCenArray()[1]);
                                } else if (tempSetMark == TEMP_HEAT_T2) {
                                    tvTempSet.setText(cenEcon.getCenArray()[0]);
                                    tvTempSetFloat.setText(cenEcon.getCenArray()[1]);
                                } else {
                                    tvTempSet.setText(cenComf.getCenArray()[0]);
                                    tvTempSetFloat.setText(cenComf.getCenArray()[1]);
                                }
                                // The request thread reads the Centigrade objects filled above.
                                mNetWork = new Thread(mCEFTempRunnable);
                                mNetWork.start();
                                Toast.makeText(RoomUI177.this, R.string.room_temp_saved, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RoomUI177.this, R.string.room_format_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (cenCoolT3 == null) {
                                cenCoolT3 = new Centigrade(etComfTemp.getText().toString(), centigrade);
                            } else {
                                cenCoolT3.setCenF(etComfTemp.getText().toString(), centigrade);
                            }
                            if (cenCoolT2 == null) {
                                cenCoolT2 = new Centigrade(etEconTemp.getText().toString(), centigrade);
                            } else {
                                cenCoolT2.setCenF(etEconTemp.getText().toString(), centigrade);
                            }

                            // Cooling rule: coolT3, entered in the comfort field, may not be below
                            // coolT2; equal values are allowed.
                            if (checkTempFormat(cenCoolT3.getCenString(false)) && checkTempFormat(cenCoolT2.getCenString(false))) {
                                if (cenCoolT3.getCenFloat() < cenCoolT2.getCenFloat()) {
                                    Toast.makeText(RoomUI177.this, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                UIPause();
                                coolT2 = cenCoolT2.getCenArray()[0];
                                coolT2FS = cenCoolT2.getCenArray()[1];
                                coolT3 = cenCoolT3.getCenArray()[0];
                                coolT3FS = cenCoolT3.getCenArray()[1];
                                // When the mark is not a cooling code, the displayed setpoint is
                                // left as it was.
                                if (tempSetMark == TEMP_COOL_T2) {
                                    tvTempSet.setText(cenCoolT2.getCenArray()[0]);
                                    tvTempSetFloat.setText(cenCoolT2.getCenArray()[1]);
                                } else if (tempSetMark == TEMP_COOL_T3) {
                                    tvTempSet.setText(cenCoolT3.getCenArray()[0]);
                                    tvTempSetFloat.setText(cenCoolT3.getCenArray()[1]);
                                }
                                mNetWork = new Thread(mCoolCETempRunnable);
                                mNetWork.start();
                                Toast.makeText(RoomUI177.this, R.string.room_temp_saved, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RoomUI177.this, R.string.room_format_error, Toast.LENGTH_SHORT).show();
                            }
                        }}
                }).show();
                // The unit labels are set to Celsius whatever the unit field holds.
                tvUnit.setText("℃");
                tvUnit2.setText("℃");
                tvUnit3.setText("℃");
                // Prefills from the current string fields as integer, dot, tenth: ct "21" and ctFS
                // "5" give "21.5".
                if (season.equals("1")) {
                    etComfTemp.setText(ct + "." + ctFS);
                    etEconTemp.setText(st + "." + stFS);
                    etFrostTemp.setText(ft + "." + ftFS);
                }else{
                    etComfTemp.setText(coolT3 + "." + coolT3FS);
                    etEconTemp.setText(coolT2 + "." + coolT2FS);
                }
            }
        });
        // The switch reports an int work mode, which is sent as text in seasonSet. Each redraw
        // resets the switch from seasonMenu, and UIPause holds that reset off for 15 s.
        workModeSwitch.setOnChangeWorkModeListener(new WorkModeSwitch.OnChangeWorkModeListener() {
            @Override
            public void currentWorkMode(int workMode) {
                seasonSet=""+workMode;
                ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
                UIPause();
                mModeWork=new Thread(mSeasonModeRunnable);
                mModeWork.start();
            }
        });


    }
    /**
     * Accepts text that is exactly one or two digits, a dot and one digit, then requires a value
     * from 5 to 35 inclusive. "21.5" and "5.0" pass, "4.9" fails the range, and "21" and "21.55"
     * fail the pattern, because matches() tests the whole string.
     */
    private boolean checkTempFormat(final String temp){
        final Pattern pTempFormat = Pattern.compile("\\b[0-9]{1,2}\\.[0-9]\\b");
        final Matcher mTempFormat = pTempFormat.matcher(temp);
        if(mTempFormat.matches()){
            return Float.parseFloat(temp) <= 35 && Float.parseFloat(temp) >= 5;
        }else{
            return false;
        }
    }

    /**
     * Blocks periodic redraws and schedules their release 15000 ms later. Every call after the
     * first cancels the pending timer and task and starts new ones, so the 15 s counts from the
     * latest call: touches at 0 s and 10 s keep redraws off until 25 s. A new TimerTask is needed
     * because a cancelled one cannot be scheduled again.
     */
    private void UIPause(){

        UIrefreshAllow=false;

        if(UIpauseTimer!=null){//如果还有定时器，清空，重启
            UIpauseTimer.cancel();
            UIpauseTimer=null;
            UIpauseTimer=new Timer();
            if(UIallowTask!=null){
                UIallowTask.cancel();
            }
            UIallowTask=new TimerTask(){
                @Override
                public void run(){UIrefreshAllow=true;}};
            UIpauseTimer.schedule(UIallowTask, 15000);//十五秒钟之后允许刷新
        }
        else{
            UIpauseTimer=new Timer();
            UIpauseTimer.schedule(UIallowTask,15000);
        }
    }

    /**
     * Fahrenheit to Celsius, rounded half up to one decimal: 70 gives 38 / 1.8 = 21.11, returned
     * as 21.1.
     */
    float fahToCen(float fah){
        return new BigDecimal((fah - 32) / 1.8f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /**
     * Celsius to Fahrenheit, rounded half up to one decimal: 21.5 gives 21.5 * 1.8 + 32 = 70.7.
     */
    float cenToFah(float cen){
        return new BigDecimal(cen * 1.8f + 32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.room_actionbar, menu);
        Log.d("TH_Model", thModelS+"");
        return true;
    }

    /**
     * Every handled item falls through to return true; unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 返回键
            case android.R.id.home:
                finish();
                break;
            case R.id.muCoolSchedule:
                break;
            // 设置
            case R.id.muSetting:


                // etRoomName and tvEngineMark are looked up after show(). The save listener reads
                // etRoomName only when tapped, by which time it is set. The dialog shows the
                // current name and the roomMark from the last fetch.
                View view9 =LayoutInflater.from(RoomUI177.this).inflate(R.layout.dialog_edit_room, null);
                new AlertDialog.Builder(RoomUI177.this).setView(view9).setTitle(roomInfo)
                        .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // roomName is updated before the request, so mEditRoomRunnable posts the
                        // new name and, on success, puts it in the action bar title.
                        roomName=etRoomName.getText().toString();
                        mNetWork=new Thread(mEditRoomRunnable);
                        mNetWork.start();
                    }
                }).show();
                etRoomName	=(EditText)view9.findViewById(R.id.etRoomName);
                tvEngineMark= (TextView)view9.findViewById(R.id.tvEngineMark);
                etRoomName.setText(roomName);
                tvEngineMark.setText(roomMark);
                break;
            case R.id.muLogOut:
                // The login screen opens with CLEAR_TOP and a Logout extra whether or not Lgot
                // reports success; only the toast depends on the result.
                Logout lg=new Logout();
                if(lg.Lgot(getApplicationContext())){
                    Toast.makeText(getApplicationContext(),R.string.public_logout_successfully,Toast.LENGTH_LONG).show();
                }
                Intent itCr=new Intent();
                itCr.setClass(getApplicationContext(), ChooseLogoUI.class);
                itCr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                itCr.putExtra("Logout", "true");
                startActivity(itCr);
                break;

            case R.id.muSchedule:
                Intent it=new Intent(this,Program177LandUI2.class);
                it.putExtra("ID",roomId);
                it.putExtra("NAME",roomName);
                // thModelS is parsed as an int here, so a non-numeric model from the intent throws
                // NumberFormatException.
                it.putExtra("THMODEL",Integer.parseInt(thModelS));
                it.putExtra("deviceId",deviceId);
                it.putExtra("therId",therId);
                startActivity(it);
                break;
            case R.id.muWifiSet:
                Intent ie=new Intent();
                ie.setClass(getApplicationContext(), CustomizedActivity.class);
                ie.putExtra("login",true);
                ie.putExtra("deviceId",deviceId);
                startActivity(ie);
                break;

            // 刷新
            case R.id.muRefresh:

                // A manual refresh runs the full fetch, including the schedule and outside
                // weather, and shows the loading dialog until the fetch ends.
                mNetWork=new Thread(mCreateRunnable);
                mNetWork.start();
                ad.show();
                break;


            case R.id.muMoreSet:final View v = LayoutInflater.from(this).inflate(R.layout.dialog_enter_password, null);
                new AlertDialog.Builder(this).setView(v)
                        .setTitle(R.string.boiler_tech_enter_password)

                        .setNegativeButton(R.string.public_cancel , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String password = etPassword.getText().toString();
                        if (password.equals("18")) {
                            Intent data = new Intent();
                            data.setClass(getApplicationContext(), Setting.class);
                            data.putExtra("uid", uid);
                            data.putExtra("roomId", roomId);
                            data.putExtra("deviceId", deviceId);
                            data.putExtra("therId", therId);
                            data.putExtra("therModel", thModelS);
                            // Started for a result with REQUESTCODE, so onActivityResult can react
                            // when that screen reports changed data.
                            startActivityForResult(data, REQUESTCODE);
                        } else {
                            Toast.makeText(RoomUI177.this.getApplicationContext(), R.string.boiler_tech_password_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                }).show();
                // The confirm listener reads etPassword when clicked.
                etPassword = (EditText)v. findViewById(R.id.et_password);
                break;
            case R.id.muUserInfo:
                Intent intent=new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.muUnit:
                View tempunit = LayoutInflater.from(this).inflate(R.layout.dialog_unit, null);
                final RadioGroup rgUnit= (RadioGroup)tempunit.findViewById(R.id.rgUnit);
                // The dialog always preselects Celsius, not the stored unit. Only a confirm
                // changes unit and starts mUnitRunnable, and an id other than the two radio
                // buttons leaves unit as it was.
                rgUnit.check(R.id.rbCen);
                new AlertDialog.Builder(this).setView(tempunit)
                        .setNegativeButton(R.string.public_cancel, null)
                        .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (rgUnit.getCheckedRadioButtonId()){
                                    case R.id.rbCen:unit=0;break;
                                    case R.id.rbFah:unit=1;break;
                                    default: break;
                                }
                                mModeWork=new Thread(mUnitRunnable);
                                mModeWork.start();

                            }
                        }).show();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Cancelling the refresh timer ends its thread, so no more polls start once the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * While the screen is hidden, pause stops refreshTask from fetching; the Timer itself keeps
     * running.
     */
    @Override
    protected void onPause(){
        pause=true;//定时器暂停
        super.onPause();
    }

    /**
     * Each return to the screen, including the first one after onCreate, clears pause, runs a full
     * fetch and shows the loading dialog, which that fetch cancels.
     */
    @Override
    protected void onResume(){
        pause=false;
        mNetWork=new Thread(mCreateRunnable);
        mNetWork.start();
        ad.show();
        super.onResume();
    }
    /**
     * Steps the shown setpoint up by 0.2 and keeps the matching numeric field in step. It starts
     * from the text on screen, or from 20.0 when that reads "n/a". A tenth of 8 or more wraps to 0
     * and raises the integer: 21.4 becomes 21.6, 21.8 becomes 22.0, and 21.9 also becomes 22.0.
     * The hot-water mark has no branch, so its value is only redrawn.
     */
    private void tempUp(){
        if(tvTempSet.getText().toString().equals("n/a")){
            tpSet =20;
            tpSetFloat =0;
            tvTTC.setText("℃");
        }
        else{
            tpSet =Integer.parseInt(tvTempSet.getText().toString());
            tpSetFloat =Integer.parseInt(tvTempSetFloat.getText().toString());
        }
        // Frost may rise only while it is more than 0.2 below economy. With economy at 18.0, frost
        // 17.6 steps to 17.8 (176 + 2 < 180), but 17.8 stops with a toast (178 + 2 is not below
        // 180).
        if(tempSetMark== TEMP_HEAT_T1){
            if(less (tpSet, tpSetFloat, stI, stF)) {
                if(tpSetFloat >=8){
                    tpSetFloat =0;
                    ftF=0;
                    tpSet++;
                    ftI++;

                }
                else{
                    tpSetFloat +=2;
                    ftF+=2;
                }
            }else Toast.makeText(getApplicationContext(),R.string.room_FPT_lower_than_ET,Toast.LENGTH_SHORT).show();
        }
        else if(tempSetMark== TEMP_HEAT_T2){
            // Economy must stay more than 0.2 below comfort, by the same test as frost against
            // economy.
            if(less (tpSet, tpSetFloat, ctI, ctF)) {
                if(tpSetFloat >=8){
                    tpSetFloat =0;
                    stF=0;
                    tpSet++;
                    stI++;
                }
                else{
                    tpSetFloat +=2;
                    stF+=2;
                }
            }else Toast.makeText(getApplicationContext(),R.string.room_ET_lower_than_CT,Toast.LENGTH_SHORT).show();
        }
        else if(tempSetMark== TEMP_HEAT_T3){
            // Comfort has only an upper bound: the step is allowed while the integer is below 35,
            // so 34.8 becomes 35.0 and then stops without a toast. coolT3 below uses the same
            // bound.
            if(tpSet <35){
                if(tpSetFloat >=8){
                    tpSetFloat =0;
                    ctF=0;
                    tpSet++;
                    ctI++;
                }
                else{
                    tpSetFloat +=2;
                    ctF+=2;
                }
            }
        }else if(tempSetMark== TEMP_COOL_T3){
            if(tpSet <35){
                if(tpSetFloat >=8){
                    tpSetFloat =0;
                    coolT3F=0;
                    tpSet++;
                    coolT3I++;
                }
                else{
                    tpSetFloat +=2;
                    coolT3F+=2;
                }
            }
        }else if(tempSetMark== TEMP_COOL_T2){
            // coolT2 must stay more than 0.2 below coolT3, by the same test.
            if(less (tpSet, tpSetFloat, coolT3I, coolT3F)) {
                if(tpSetFloat >=8){
                    tpSetFloat =0;
                    coolT2F=0;
                    tpSet++;
                    coolT2I++;
                }
                else{
                    tpSetFloat +=2;
                    coolT2F+=2;
                }
            }else Toast.makeText(getApplicationContext(),R.string.room_ET_lower_than_CT,Toast.LENGTH_SHORT).show();
        }
        // The dot is added back because the hot-water display clears it.
        tvTempSet.setText(""+ tpSet);
        tvTempSetDot.setText(".");
        tvTempSetFloat.setText(""+ tpSetFloat);
    }

    /**
     * Steps the shown setpoint down by 0.2, mirroring tempUp. A tenth of 1 or less wraps to 8 and
     * lowers the integer, so 18.0 becomes 17.8 and 18.1 also becomes 17.8. Otherwise the tenth
     * drops by 2, so 17.6 becomes 17.4.
     */
    private void tempDown(){
        if(tvTempSet.getText().toString().equals("n/a")){
            tpSet =20;
            tpSetFloat =0;
            tvTTC.setText("℃");
        }
        else{
            tpSet =Integer.parseInt(tvTempSet.getText().toString());
            tpSetFloat =Integer.parseInt(tvTempSetFloat.getText().toString());
        }
        if(tempSetMark== TEMP_HEAT_T1){
            // Frost has only a floor. 1.3 can still go to 1.1, but 1.0 and 1.1 stop, because the
            // wrap needs an integer above 1.
            if(tpSet >=1){
                if(tpSet ==1&&tpSetFloat >1){
                    tpSetFloat-=2;
                    ftF-=2;
                }
                else if(tpSet >1&&tpSetFloat >1){
                    tpSetFloat-=2;
                    ftF-=2;
                }
                else if(tpSet >1){
                    tpSetFloat =8;
                    ftF=8;
                    tpSet--;
                    ftI--;
                }
            }
        }
        else if(tempSetMark== TEMP_HEAT_T2){
            // Economy may fall only while it stays more than 0.2 above frost. With frost at 17.6,
            // economy 18.0 goes to 17.8 (180 - 2 > 176), and 17.8 stops with a toast (178 - 2 is
            // not above 176).
            if(greater (tpSet, tpSetFloat, ftI, ftF)) {
                if(tpSetFloat <=1){
                    tpSetFloat =8;
                    stF=8;
                    tpSet--;
                    stI--;
                }
                else{
                    tpSetFloat-=2;
                    stF-=2;
                }
            }else Toast.makeText(getApplicationContext(),R.string.room_ET_higher_than_FPT,Toast.LENGTH_SHORT).show();
        }
        else if(tempSetMark== TEMP_HEAT_T3){
            // Comfort must stay above economy by the same rule.
            if(greater (tpSet, tpSetFloat, stI, stF)) {
                if(tpSetFloat <=1){
                    tpSetFloat =8;
                    ctF=8;
                    tpSet--;
                    ctI--;
                }
                else{
                    tpSetFloat-=2;
                    ctF-=2;
                }
            }else Toast.makeText(getApplicationContext(),R.string.room_CT_higher_than_ET,Toast.LENGTH_SHORT).show();
        }else if(tempSetMark== TEMP_COOL_T3) {
            // coolT3 must stay above coolT2 by the same rule.
            if (greater (tpSet, tpSetFloat, coolT2I, coolT2F)) {
                if (tpSetFloat <= 1) {
                    tpSetFloat = 8;
                    coolT3F = 8;
                    tpSet--;
                    coolT3I--;
                } else {
                    tpSetFloat -= 2;
                    coolT3F -= 2;
                }
            } else
                Toast.makeText(getApplicationContext(), R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
        }else if(tempSetMark== TEMP_COOL_T2) {
            // coolT2 uses the frost floor and shows a toast once the integer is below 1.
            if(tpSet >=1){
                if(tpSet ==1&&tpSetFloat >1){
                    tpSetFloat-=2;
                    coolT2F-=2;
                }
                else if(tpSet >1&&tpSetFloat >1){
                    tpSetFloat-=2;
                    coolT2F-=2;
                }
                else if(tpSet >1){
                    tpSetFloat =8;
                    coolT2F=8;
                    tpSet--;
                    coolT2I--;
                }
            }else Toast.makeText(getApplicationContext(), R.string.room_ET_higher_than_FPT, Toast.LENGTH_SHORT).show();
        }
        tvTempSet.setText(""+ tpSet);
        tvTempSetDot.setText(".");
        tvTempSetFloat.setText(""+ tpSetFloat);
    }

    /**
     * Runs after every tap and every touch-up. It shows the progress bar, starts a delayed send of
     * tpSet and tpSetFloat, marks the change pending with the yellow icon, and holds off periodic
     * redraws.
     */
    private void UpdateTemp(){
        pg.setVisibility(View.VISIBLE);
        mNetWork=new Thread(mTempSetRunnable);
        mNetWork.start();
        ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
        UIPause();
    }

    /**
     * Posts the season chosen on the switch. The reply's error field is read but not acted on, and
     * any failure is only printed; the screen learns the outcome from later polls through
     * seasonMenu and cmdIssued.
     */
    private Runnable mSeasonModeRunnable= new Runnable(){
        @Override
        public void run() {
            String url=baseURL+"setSeasonMenu.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("deviceId",deviceId));
            params.add(new BasicNameValuePair("therId",therId));
            params.add(new BasicNameValuePair("season",seasonSet));
            MyHttp hp=new MyHttp();
            try{
                String ret=hp.httpPost(url,params);
                Log.v("返回值", ret);
                JSONObject jsonObject=new JSONObject(ret);
                jsonObject.getString("error");
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts the unit index chosen in the unit dialog and handles the reply the same way as the
     * season request.
     */
    private Runnable mUnitRunnable= new Runnable(){
        @Override
        public void run() {
            String url=baseURL+"setUnit.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("deviceId",deviceId));
            params.add(new BasicNameValuePair("therId",therId));
            params.add(new BasicNameValuePair("unit",unit+""));
            MyHttp hp=new MyHttp();
            try{
                String ret=hp.httpPost(url,params);
                Log.v("返回值", ret);
                JSONObject jsonObject=new JSONObject(ret);
                jsonObject.getString("error");
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts comfort, economy and frost together, as integer and tenth strings taken from the
     * Centigrade objects that the setpoint dialog has just filled.
     */
    private Runnable mCEFTempRunnable= new Runnable(){
        @Override
        public void run() {
            String url=baseURL+"setCEFTemp.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("therId",therId));
            params.add(new BasicNameValuePair("deviceId",deviceId));
            params.add(new BasicNameValuePair("ctInt",cenComf.getCenArray()[0]));
            params.add(new BasicNameValuePair("ctFloat",cenComf.getCenArray()[1]));
            params.add(new BasicNameValuePair("etInt",cenEcon.getCenArray()[0]));
            params.add(new BasicNameValuePair("etFloat",cenEcon.getCenArray()[1]));
            params.add(new BasicNameValuePair("ftInt",cenFrost.getCenArray()[0]));
            params.add(new BasicNameValuePair("ftFloat",cenFrost.getCenArray()[1]));
            MyHttp hp=new MyHttp();
            String ret=hp.httpPost(url,params);
            try{
                JSONObject jsonObject=new JSONObject(ret);
                String error=jsonObject.getString("error");
                Log.v("更新CEFTemp状况", error);
                if(adwarming.isShowing()){
                    adwarming.dismiss();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Cooling counterpart of the request above: coolT3 goes out under the ct names and coolT2
     * under the et names.
     */
    private Runnable mCoolCETempRunnable= new Runnable(){
        @Override
        public void run() {
            String url=baseURL+"setCoolCETemp.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("therId",therId));
            params.add(new BasicNameValuePair("deviceId",deviceId));
            params.add(new BasicNameValuePair("ctInt",cenCoolT3.getCenArray()[0]));
            params.add(new BasicNameValuePair("ctFloat",cenCoolT3.getCenArray()[1]));
            params.add(new BasicNameValuePair("etInt",cenCoolT2.getCenArray()[0]));
            params.add(new BasicNameValuePair("etFloat",cenCoolT2.getCenArray()[1]));
            MyHttp hp=new MyHttp();
            String ret=hp.httpPost(url,params);
            try{
                JSONObject jsonObject=new JSONObject(ret);
                String error=jsonObject.getString("error");
                Log.v("更新CoolCETemp状况", error);
                if(adwarming.isShowing()){
                    adwarming.dismiss();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Full fetch, run on a new thread at start, on resume and on refresh; boilerIsConnected is 1
     * when boilerStyle is "2", else 0. It overwrites every shared field, rebuilds time177 from
     * programWeek and posts mViewRunnable to draw. A thrown exception stops parsing at that field:
     * fields read before it keep their new values, later ones keep their old values, and nothing
     * is drawn.
     */
    private Runnable mCreateRunnable= new Runnable(){
        @Override
        public void run() {
            //获取数据线程
            String url=baseURL+"getRoomData177.php?therId="+therId+"&deviceId="+deviceId+"&boilerIsConnected="+(boilerStyle.equals("2")?"1":"0");
            Log.v("请求URL",url);
            MyHttp hp=new MyHttp();
            String ret=null;
            try{
                ret=hp.httpGet(url);
                Log.v("接收到的数据",ret);
                JSONObject jsonObject=new JSONObject(ret);
                String error=jsonObject.getString("error");
                tempNow	   =jsonObject.getString("tempNow");
                tempOut	   =jsonObject.getString("tempOut");
                cityBack   =jsonObject.getString("cityBack");
                countryBack=jsonObject.getString("countryBack");
                String tempState    =jsonObject.getString("heating");
                String cooling      =jsonObject.getString("cooling");
                String enableState  =jsonObject.getString("heatingEnable");
                mode       =jsonObject.getString("mode");
                seasonTemp	   =jsonObject.getString("season");
                roomMark   =jsonObject.getString("roomMark");
                String thModel     =jsonObject.getString("thModel");
                // Setpoints arrive as "int.tenth" text, and splitting on the escaped dot gives the
                // two parts. A value without a dot makes index 1 throw, and the catch below
                // absorbs it.
                String[] com=jsonObject.getString("comfT").split("\\.");
                ct          =com[0];
                ctFS		=com[1];
                String[] sav=jsonObject.getString("saveT").split("\\.");
                st          =sav[0];
                stFS		=sav[1];
                String[] fro=jsonObject.getString("frostT").split("\\.");
                ft          =fro[0];
                ftFS		=fro[1];
                String[] ct3=jsonObject.getString("coolT3").split("\\.");
                Log.v("CoolT3",jsonObject.getString("coolT3"));
                coolT3          =ct3[0];
                coolT3FS		=ct3[1];
                String[] ct2=jsonObject.getString("coolT2").split("\\.");
                Log.v("CoolT2",jsonObject.getString("coolT2"));
                coolT2          =ct2[0];
                coolT2FS		=ct2[1];
                errS	   =jsonObject.getString("eS");
                errC	   =jsonObject.getString("eC");
                battery=jsonObject.getString("bat");
                cmdIssued=jsonObject.getString("cmdIssued");
                wifiSignal=jsonObject.getString("wifiSignal");
                String conS        =jsonObject.getString("con");
                String bconS       =jsonObject.getString("bcon");
                // fanRelay is true only for the value 2; getInt throws when the key is absent or
                // not numeric.
                fanRelay=(jsonObject.getInt("fanRelay")==2);
                seasonMenu=jsonObject.getInt("seasonMenu");
                dhwNow=jsonObject.getString("dhw");
                if(jsonObject.getString("dhwActive").equals("1")){
                    dhwActive=true;
                }else dhwActive=false;
                advance=jsonObject.getString("advance");
                booster=jsonObject.getString("booster");
                boilerMode=jsonObject.getString("boilerMode");
                JSONArray programS = jsonObject.getJSONArray("programWeek");
                // The array takes its row count from programWeek and its row length from the first
                // row, and rows are copied only when error is "0". The 7 by 24 loop further down
                // expects at least 7 rows of 24 entries.
                program = new String[programS.length()][programS.getJSONArray(0).length()];
                if (error.equals("0")){
                    for (int i=0;i<programS.length();i++){
                        JSONArray jsonArray1=programS.getJSONArray(i);
                        for (int j=0;j<jsonArray1.length();j++) {
                            program[i][j]=jsonArray1.getString(j);
                        }
                    }
                }
                Log.v("初始化总状况",error);
                Log.v("当前温度",tempNow);
                Log.v("供暖模式",mode);
                Log.v("mark",roomMark);
                Log.v("节能温",ft);
                Log.v("thModel",thModel);
                Log.v("供暖状态初始化",""+tempState);
                Log.v("供暖允许状态初始化",""+enableState);
                Log.v("临时编程",advance);
                Log.v("booster",booster);
                Log.v("seasonMenu",seasonMenu+"");
                if(tempState.equals("")||tempState.equals("null"))heatingStatus=0;
                else heatingStatus =Integer.parseInt(tempState);
                if(cooling.equals("")||cooling.equals("null"))coolingStatus=0;
                else coolingStatus =Integer.parseInt(cooling);
                if(enableState.equals("")||enableState.equals("null"))heatingEnable=0;
                else heatingEnable =Integer.parseInt(enableState);
                if(conS.equals("1")) con=1;
                else con=0;
                if(bconS.equals("1"))bcon=1;
                else bcon=0;
                // Non-blank error codes are reparsed to drop leading zeros, so "05" becomes "5",
                // which updateUI pads back to A05.
                if(errC.equals("")||errC.equals("null")){
                }
                else{
                    int errType=Integer.parseInt(errC);
                    errC=""+errType;
                }
                if(advance.equals("")||advance.equals("null")){//不存在临时变温
                    advance="0";
                }
                // Each hour becomes band 2 when its text is "2" and band 1 for anything else, so
                // after this loop completes time177 holds no zeros.
                for (int j=0;j<7;j++){
                    for (int k=0;k<24;k++){
                        if (program[j][k].equals("2")){
                            time177[j][k]=2;
                        }else if (program[j][k].equals("1")){
                            time177[j][k]=1;
                        }else time177[j][k]=1;
                    }
                }
                // Drawing is posted to the main thread; this redraw ignores UIrefreshAllow.
                mHandler.post(mViewRunnable);
                if(adwarming.isShowing()){
                    adwarming.dismiss();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success or any caught exception, so the loading dialog closes either way.
            ad.cancel();
        }
    };

    /**
     * Debounced send: it snapshots tpSet and tpSetFloat, sleeps 2000 ms, and posts only if both
     * are unchanged. Taps at 0 s (21.0 to 21.2) and 1 s (to 21.4) start two threads. The first
     * wakes at 2 s, sees 21.4 instead of 21.2 and does nothing; the second posts 21.4 at about 3
     * s. Only a thread that posts hides the progress bar afterwards.
     */
    private Runnable mTempSetRunnable=new Runnable(){

        @Override
        public void run() {
            int tpSetTemp, tpSetTempFloat =0;
            tpSetTemp= tpSet;
            tpSetTempFloat = tpSetFloat;
            try{
                Thread.sleep(2000);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(tpSetTemp == tpSet &&tpSetTempFloat == tpSetFloat){
                // The script follows tempSetMark at send time; the hot-water mark keeps the
                // generic setRoomTemp.php.
                String url=baseURL+"setRoomTemp.php";
                if(tempSetMark== TEMP_HEAT_T3){
                    url=baseURL+"setComfTemp.php";
                }
                else if(tempSetMark== TEMP_HEAT_T2){
                    url=baseURL+"setEconTemp.php";
                }
                else if(tempSetMark== TEMP_HEAT_T1){
                    url=baseURL+"setFrostTemp.php";
                }
                else if(tempSetMark== TEMP_COOL_T2){
                    url=baseURL+"setCoolT2.php";
                }
                else if(tempSetMark== TEMP_COOL_T3){
                    url=baseURL+"setCoolT3.php";
                }
                Log.v("设置温度", url);
                Log.v("ROOMID", roomId);
                Log.v("TPSET", ""+ tpSet);
                Log.v("tpSetFloat", ""+ tpSetFloat);
                String tempS=""+ tpSet;
                String tempF=""+ tpSetFloat;
                List<NameValuePair> params =new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("therId",therId));
                params.add(new BasicNameValuePair("deviceId",deviceId));
                params.add(new BasicNameValuePair("tempSet",""+tempS));
                params.add(new BasicNameValuePair("tempSetFloat",""+tempF));
                MyHttp hp=new MyHttp();
                String ret=hp.httpPost(url,params);
                try{
                    JSONObject jsonObject=new JSONObject(ret);
                    String error=jsonObject.getString("error");
                    Log.v("更新temp状况", error);
                    if(adwarming.isShowing()){
                        adwarming.dismiss();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                mPgHandler.post(mPgRunnable);
            }
        }
    };
    /**
     * Posts the mode field as the mode dialog left it; its catch covers only JSON errors.
     */
    private Runnable mModeRunnable=new Runnable(){
        @Override
        public void run() {
            String url=baseURL+"setRoomMode.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("therId",therId));
            params.add(new BasicNameValuePair("deviceId",deviceId));
            params.add(new BasicNameValuePair("mode",mode));
            MyHttp hp=new MyHttp();
            String ret=hp.httpPost(url,params);

            try{

                JSONObject jsonObject=new JSONObject(ret);
                String error=jsonObject.getString("error");
                Log.v("更新mode状况", error);
                if(adwarming.isShowing()){
                    adwarming.dismiss();
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Renames the room. On error "0" the action bar title is refreshed on the main thread, because
     * views may not be touched from this thread.
     */
    private Runnable mEditRoomRunnable=new Runnable(){

        @Override
        public void run() {
            String url=baseURL+"editRoom.php";
            List<NameValuePair> params =new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("roomId",roomId));
            params.add(new BasicNameValuePair("roomName",roomName));
            MyHttp hp=new MyHttp();
            String ret=null;
            try{
                ret=hp.httpPost(url,params);
                JSONObject jsonObject=new JSONObject(ret);
                String error=jsonObject.getString("error");
                if (error.equals("0")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            actionBar=null;
                            actionBar=RoomUI177.this.getSupportActionBar();
                            actionBar.setTitle(roomName);
                            actionBar.setDisplayHomeAsUpEnabled(true);
                            actionBar.show();
                        }
                    });
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Periodic poll on the Timer thread, skipped while pause is set. The lite script carries the
     * same live fields as the full fetch but no outside temperature, city, country or weekly
     * schedule, so time177 changes only on a full fetch. The redraw goes through mReViewRunnable,
     * which UIPause can hold off.
     */
    private TimerTask refreshTask=new TimerTask(){
        @Override
        public void run(){
            if(!pause){
                //获取数据线程
                String url=baseURL+"getRoomDataLite.php?therId="+therId+"&deviceId="+deviceId;
                Log.v("请求URL", url);
                MyHttp hp=new MyHttp();
                String ret=null;
                try{
                    ret=hp.httpGet(url);
                    Log.v("refreshData",ret);
                    JSONObject jsonObject=new JSONObject(ret);
                    String error=jsonObject.getString("error");
                    tempNow=jsonObject.getString("tempNow");
                    String tempState    =jsonObject.getString("heating");
                    String cooling      =jsonObject.getString("cooling");
                    String enableState  =jsonObject.getString("heatingEnable");
                    mode=jsonObject.getString("mode");
                    seasonTemp	   =jsonObject.getString("season");
                    roomMark=jsonObject.getString("roomMark");
                    // Setpoint parsing matches the full fetch. The text is logged before the parts
                    // are indexed, so a value without a dot still appears in the log before the
                    // index throws.
                    String comT=jsonObject.getString("comfT");
                    String[] com=comT.split("\\.");
                    Log.v("ComfT",comT);
                    ct=com[0];
                    ctFS=com[1];
                    String savT=jsonObject.getString("saveT");
                    String[] sav=savT.split("\\.");
                    st=sav[0];
                    stFS=sav[1];
                    String frsT=jsonObject.getString("frostT");
                    Log.v("FrostT",frsT);
                    String[] fro=frsT.split("\\.");
                    ft=fro[0];
                    ftFS=fro[1];
                    String coolT3S=jsonObject.getString("coolT3");
                    Log.v("CoolT3",coolT3S);
                    String[] ct3=coolT3S.split("\\.");
                    coolT3=ct3[0];
                    coolT3FS=ct3[1];
                    String coolT2S=jsonObject.getString("coolT2");
                    Log.v("CoolT2",coolT2S);
                    String[] ct2=coolT2S.split("\\.");
                    coolT2=ct2[0];
                    coolT2FS=ct2[1];
                    errS=jsonObject.getString("eS");
                    errC=jsonObject.getString("eC");
                    battery=jsonObject.getString("bat");
                    String conS        =jsonObject.getString("con");
                    String bconS       =jsonObject.getString("bcon");
                    cmdIssued=jsonObject.getString("cmdIssued");
                    wifiSignal=jsonObject.getString("wifiSignal");
                    dhwNow=jsonObject.getString("dhw");
                    fanRelay=(jsonObject.getInt("fanRelay")==2);
                    seasonMenu=jsonObject.getInt("seasonMenu");
                    if(jsonObject.getString("dhwActive").equals("1")){
                        dhwActive=true;
                    }else dhwActive=false;
                    advance=jsonObject.getString("advance");
                    booster=jsonObject.getString("booster");
                    boilerMode=jsonObject.getString("boilerMode");
                    Log.v("实时刷新状况", error);
                    Log.v("实时刷新温度", tempNow);
                    Log.v("实时舒适温度", comT);
                    Log.v("实时节能温度", savT);
                    Log.v("实时防冻温度", frsT);
                    Log.v("实时刷新供暖状态", tempState);
                    Log.v("实时刷新供暖模式", mode);
                    Log.v("临时编程",advance);
                    Log.v("booster",booster);
                    Log.v("季节模式",seasonTemp);
                    Log.v("命令下发状态",cmdIssued);

                    if(tempState.equals("")||tempState.equals("null"))heatingStatus=0;
                    else heatingStatus =Integer.parseInt(tempState);
                    if(cooling.equals("")||cooling.equals("null"))coolingStatus=0;
                    else coolingStatus =Integer.parseInt(cooling);
                    if(enableState.equals("")||enableState.equals("null"))heatingEnable=0;
                    else heatingEnable =Integer.parseInt(enableState);
                    Log.v("实时供暖状态", heatingStatus+"");
                    Log.v("实时供暖允许状态", heatingEnable + "");
                    if(conS.equals("1"))con=1;
                    else con=0;
                    if(bconS.equals("1"))bcon=1;
                    else bcon=0;
                    if(errC.equals("")||errC.equals("null")){
                    }
                    else{
                        int errType=Integer.parseInt(errC);
                        errC=""+errType;
                    }
                    if(advance.equals("")||advance.equals("null")){//不存在临时变温
                        advance="0";
                    }
                    // Only this poll turns a blank booster into "0".
                    if (booster.equals("")||booster.equals("null")){
                        booster="0";
                    }
                    // The fields above are overwritten even during a UIPause window, but the
                    // redraw is dropped then. The next allowed redraw uses whatever the latest
                    // poll left.
                    mHandler.post(mReViewRunnable);
                    if(adwarming.isShowing()){
                        adwarming.dismiss();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * When the Setting screen returns result code 1 with isDataChanged, the icon turns yellow and
     * redraws pause, as after a direct change on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==REQUESTCODE&&resultCode==1){
            if(data.getBooleanExtra("isDataChanged", false)){
                ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
                UIPause();
            }
        }
    }

    /**
     * Periodic redraw, dropped while UIrefreshAllow is false; the next poll 5 s later tries again.
     */
    private Runnable mReViewRunnable=new Runnable(){

        @Override
        public void run() {
            if(UIrefreshAllow){
                updateUI();
            }
        }
    };
    /**
     * Both compare two setpoints in tenths with a 0.2 margin: greater(18,0,17,6) is 178 > 176,
     * which is true, and less(17,8,18,0) is 180 < 180, which is false. They tell whether one more
     * 0.2 step would still leave the value strictly apart from its neighbour.
     */
    boolean greater(int i,int f,int im,int fm){
        return i*10+f-2>im*10+fm;
    }
    boolean less(int i,int f,int im,int fm){
        return i*10+f+2<im*10+fm;
    }
    /**
     * Hides the progress bar on the main thread after mTempSetRunnable has posted.
     */
    private Runnable mPgRunnable=new Runnable(){
        @Override
        public void run() {
            pg.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Handles one adjust button. A tap steps once through onClick and sends. A long press starts a
     * 500 ms repeat through adjustTempHandler, and the touch-up ends the repeat and sends the
     * final value once.
     */
    class AdjustTempButtonListener implements View.OnClickListener,View.OnTouchListener,View.OnLongClickListener{

        /**
         * Every touch event, moves included, restarts the 15 s redraw pause. Returning false lets
         * the button go on to its normal click and long-click handling.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()){
                case R.id.btDown:
                    if(event.getAction()==MotionEvent.ACTION_DOWN){

                        Log.d("test","down button ---> down");
                    }
                    UIPause();
                    // Touch-up cancels any repeat and starts a delayed send. After a tap, onClick
                    // starts another one, and the 2 s check in mTempSetRunnable drops any send
                    // whose snapshot no longer matches.
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        Log.d("test","down button ---> cancel");
                        if(adjustTempTimer!=null){
                            adjustTempTimer.cancel();
                            adjustTempTimer=null;
                        }
                        if(adjustTempTask!=null){
                            adjustTempTask.cancel();
                            adjustTempTask=null;
                        }
                        UpdateTemp();
                    }
                    break;
                case R.id.btUp:
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        Log.d("test","up button ---> down");
                    }
                    UIPause();
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        Log.d("test","up button ---> cancel");
                        if(adjustTempTimer!=null){
                            adjustTempTimer.cancel();
                            adjustTempTimer=null;

                        }
                        if(adjustTempTask!=null){
                            adjustTempTask.cancel();
                            adjustTempTask=null;
                        }
                        UpdateTemp();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Steps once and sends. After a long press, onLongClick returns true, so no click follows
         * and the touch-up handler does the send.
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btDown:
                    tempDown();
                    UpdateTemp();
                    break;
                case R.id.btUp:
                    tempUp();
                    UpdateTemp();
                    break;
                default:
                    break;
            }

        }

        /**
         * Starts one repeating task per press: the first step comes 500 ms after the long press,
         * then one every 500 ms. The timer thread only posts a message, with what 0 for up and 1
         * for down, because tempUp and tempDown touch views and must run on the main thread.
         */
        @Override
        public boolean onLongClick(View v) {
            Log.d("test", "LongClick");
            switch (v.getId()){
                case R.id.btDown:
                    if(adjustTempTimer==null){
                        adjustTempTimer=new Timer();
                        adjustTempTask=new TimerTask(){

                            @Override
                            public void run(){
                                adjustTempHandler.sendEmptyMessage(1);

                            }
                        };
                        adjustTempTimer.schedule(adjustTempTask,500,500);
                    }
                    break;
                case R.id.btUp:
                    if(adjustTempTimer==null){
                        adjustTempTimer=new Timer();
                        adjustTempTask=new TimerTask(){

                            @Override
                            public void run(){
                                adjustTempHandler.sendEmptyMessage(0);
                            }
                        };
                        adjustTempTimer.schedule(adjustTempTask,500,500);
                    }
                    break;
                default:break;
            }

            return true;
        }

    }


    /**
     * Created while the activity is constructed on the main thread, so its messages run there; 0
     * steps up and 1 steps down.
     */
    private Handler adjustTempHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tempUp();
                    break;
                case 1:

                    tempDown();
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Looper thread for the schedule and temporary-program posts. Messages to
     * mUpdateProgramHandler run here one after another in send order, so two quick toggles reach
     * the backend in the order they were tapped.
     */
    class CustomThread extends Thread {

        @Override
        public void run() {
            Looper.prepare(); // 调用初始化Looper方法

            mUpdateProgramHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Posts one schedule hour: day is the screen's day index, arg1 the hour
                        // and arg2 the value.
                        case UPDATE_PRO:
                            String url=baseURL+"setProgramTimeTemp.php";
                            List<NameValuePair> params =new ArrayList<NameValuePair>();
                            params.add(new BasicNameValuePair("roomId",roomId));
                            params.add(new BasicNameValuePair("day",""+day));
                            params.add(new BasicNameValuePair("time",""+msg.arg1));
                            params.add(new BasicNameValuePair("temp",""+msg.arg2));
                            params.add(new BasicNameValuePair("thModel",thModelS));
                            MyHttp hp=new MyHttp();
                            String ret=hp.httpPost(url,params);
                            try{
                                JSONObject jsonObject=new JSONObject(ret);
                                String error=jsonObject.getString("error");
                                Log.v("更新TimeTemp状况", error);
                                if(adwarming.isShowing()){
                                    adwarming.dismiss();
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // 更新临时编程
                        case UPDATE_TEMP:
                            // Posts the temporary-program flag from arg1, 0 or 1, as sent by the
                            // comfort/economy toggle.
                            String url3=baseURL+"setTempProgram.php";
                            List<NameValuePair> params3 =new ArrayList<NameValuePair>();
                            params3.add(new BasicNameValuePair("deviceId",deviceId));
                            params3.add(new BasicNameValuePair("therId",therId));
                            params3.add(new BasicNameValuePair("tempPro",""+msg.arg1));
                            MyHttp hp3=new MyHttp();
                            String ret3=hp3.httpPost(url3,params3);
                            try{
                                JSONObject jsonObject2=new JSONObject(ret3);
                                String error=jsonObject2.getString("error");
                                Log.v("更新TimeTemp状况", error);
                                if(adwarming.isShowing()){
                                    adwarming.dismiss();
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

            Looper.loop(); // 开始循环处理消息队列
        }
    }

    /**
     * Finds when the shown schedule band next changes and writes it to tvNextTime. It scans
     * forward from the current hour, day by day, with i % 7 wrapping the week, up to index 13, so
     * the search covers 14 days from Sunday but only 8 from Saturday. With advance "0" it stops at
     * the first hour whose band differs. With advance "1" the current band is overridden, so it
     * looks past that first change and stops where the new band changes again.
     */
    private int[] nextProgramChange177(String advance){
        int thisT=time177[day][timeIndex],dayN=0,timeN=0;
        // Example without advance: on Monday (day 1) at 7, with band 2 until 21 and band 1 from
        // 22, the search stops at dayN 1, timeN 22 and shows "22:00".
        if (advance.equals("0")){//临时模式关闭，开始判断后面一天的时间,对比当前时间
            for (int i=day;i<14;i++){
                boolean sameTemp=true;
                for (int j=(i==day?timeIndex:0);j<24;j++){
                    if (thisT!=time177[i%7][j]){
                        timeN=j;
                        dayN=i;
                        sameTemp=false;
                        break;
                    }
                }
                if (!sameTemp){
                    break;
                }else {
                    // A day with no change leaves dayN at that day and timeN at 24. These values
                    // mean nothing was found only when the last index, 13, has no change either.
                    dayN=i;
                    timeN=24;
                }
            }
        }else {//临时模式打开，先查询下一次变化的温度
            // Example with advance: on the same Monday, with band 1 from 22 and band 2 again from
            // Tuesday 6, the first change sets changeT to 1 at 22. The search then stops at
            // Tuesday 6 and shows the Tuesday name and "6:00".
            boolean isChange=false;
            int changeT=0;
            for(int i=day;i<14;i++){
                boolean sameTemp=true;
                for (int j=(i==day?timeIndex:0);j<24;j++){
                    if(!isChange){//找不同
                        if (thisT!=time177[i%7][j]){
                            isChange=true;
                            changeT=time177[i%7][j];
                        }
                    }else {
                        if (changeT!=time177[i%7][j]){
                            timeN=j;
                            dayN=i;
                            sameTemp=false;
                            break;
                        }
                    }
                }
                if (!sameTemp){
                    break;
                }else {
                    dayN=i;
                    timeN=24;
                }
            }
        }

        Resources res = getResources();
        String[] day2 = {res.getString(R.string.public_sunday), res.getString(R.string.public_monday), res.getString(R.string.public_tuesday),
                         res.getString(R.string.public_wednesday), res.getString(R.string.public_thursday), res.getString(R.string.public_friday),
                         res.getString(R.string.public_saturday)};
        // A change on the same day shows only the hour; another day adds the name from day2,
        // indexed by dayN % 7 with Sunday first.
        if (dayN==13&&timeN==24){//未找到温度变化
            tvNextTime.setText("");
        }
        else if (dayN==day){
            tvNextTime.setText(""+timeN+":00");
        }else {
            tvNextTime.setText("" + day2[dayN%7] + " " + timeN + ":00");
        }
        return new int[]{dayN,timeN,thisT};
    }

    /**
     * Draws program mode for the current hour: band 1 means economy and band 2 comfort, and
     * advance "1" swaps them. It sets tempSetMark so the buttons edit that setpoint, shows the
     * setpoint through showTarTemp and updates the next-change time. Before the first full fetch
     * time177 is all zero, so neither band branch runs, and only the booster icon and next-change
     * text are updated.
     */
    private void autoModeShow177(){
        if(advance.equals("1")){
            ivAdvancedBooster177.setVisibility(View.VISIBLE);
        }else ivAdvancedBooster177.setVisibility(View.GONE);
        if(time177[day][timeIndex]==1){
            if(advance.equals("0")){
                tempSetMark=TEMP_HEAT_T2;
                showTarTemp(tempSetMark);
                tvMode.setText(R.string.room_auto_economy);
                ivCE.setImageResource(R.drawable.economy_on);
                ivCEF.setImageResource(R.drawable.luna_copia);
            }
            else{
                tempSetMark=TEMP_HEAT_T3;
                showTarTemp(tempSetMark);
                tvMode.setText(R.string.room_auto_comfort);
                ivCE.setImageResource(R.drawable.comfort_on);
                ivCEF.setImageResource(R.drawable.sole_copia);
            }
        }
        else if(time177[day][timeIndex]==2){
            if(advance.equals("0")){
                tempSetMark=TEMP_HEAT_T3;
                showTarTemp(tempSetMark);
                tvMode.setText(R.string.room_auto_comfort);
                ivCE.setImageResource(R.drawable.comfort_on);
                ivCEF.setImageResource(R.drawable.sole_copia);
            }
            else{
                tempSetMark=TEMP_HEAT_T2;
                showTarTemp(tempSetMark);
                tvMode.setText(R.string.room_auto_economy);
                ivCE.setImageResource(R.drawable.economy_on);
                ivCEF.setImageResource(R.drawable.luna_copia);
            }
        }
        nextProgramChange177(advance);

    }


    /**
     * Draws the setpoint for a mark, with placeholders when the value is "n/a": 15.0 for frost and
     * economy, 25.0 for comfort, and 16.0 for both cooling setpoints. The hot-water mark draws
     * nothing here.
     */
    private void showTarTemp(int mark){

        switch (mark) {
            case TEMP_HEAT_T1:
                if(ft.equals("n/a")){
                    tvTempSet.setText("15");
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("0");
                }
                else{
                    tvTempSet.setText(""+ft);
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("" + ftFS);
                }

                break;
            case TEMP_HEAT_T2:
                if(st.equals("n/a")){
                    tvTempSet.setText("15");
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("0");
                }
                else{
                    tvTempSet.setText(""+st);
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText(""+ stFS);
                }
                break;
            case TEMP_HEAT_T3:
                if(ct.equals("n/a")){
                    tvTempSet.setText("25");
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("0");
                }
                else{
                    tvTempSet.setText(""+ ct);
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText(""+ ctFS);
                }
                break;
            case TEMP_COOL_T2:
                if(coolT2.equals("n/a")){
                    tvTempSet.setText("16");
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("0");
                }
                else{
                    tvTempSet.setText(""+coolT2);
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText(""+ coolT2FS);
                }
                break;
            case TEMP_COOL_T3:
                if(coolT3.equals("n/a")){
                    tvTempSet.setText("16");
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText("0");
                }
                else{
                    tvTempSet.setText(""+ coolT3);
                    tvTempSetDot.setText(".");
                    tvTempSetFloat.setText(""+ coolT3FS);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Main-thread redraw from the shared fields, called after every full fetch and after polls
     * while redraws are allowed. It refreshes the hour, derives season and parses the numeric
     * setpoints, then draws status, mode, errors, battery and connection. A blank or "null"
     * integer part, or a blank tenth, leaves its numeric field at the previous value.
     */
    private void updateUI(){
        Calendar c=Calendar.getInstance();
        timeIndex =hour=c.get(Calendar.HOUR_OF_DAY);
        // For example, a season of "1" from the server gives season "0" here, and any other value
        // gives "1".
        season=seasonTemp.equals("1")?"0":"1";//0:制冷 1：制热
        // Each redraw resets the switch from the server's seasonMenu.
        workModeSwitch.setWorkMode(seasonMenu);
        if(fanRelay)
            ivFanning.startAnimation(animation);
        else
            animation.cancel();

        //供暖未启用时不显示
        if (boilerStyle.equals("2")&&heatingEnable==0&&!season.equals("0")){
            // Only style "2" boilers in heating hide these panels when heating is disabled; every
            // other case shows them again, and the mode branches below may hide parts once more.
            rlTempAdjust.setVisibility(View.INVISIBLE);
            llAlarmBattery.setVisibility(View.INVISIBLE);
            llAddition.setVisibility(View.INVISIBLE);
        }else {
            rlTempAdjust.setVisibility(View.VISIBLE);
            llAlarmBattery.setVisibility(View.VISIBLE);
            llAddition.setVisibility(View.VISIBLE);
        }

        if(tempNow.equals("null")||tempNow.equals("")){
            tvTempNow.setText("n/a");
        }
        else{
            tvTempNow.setText(tempNow);
        }
        // A cmdIssued of "1" keeps the yellow pending icon; otherwise the icon turns green. This
        // is how the yellow set by a user action clears once redraws resume.
        if (cmdIssued.equals("1")){
            ivUpdateStatus.setImageResource(R.drawable.updateing_yellow);
        }else
          ivUpdateStatus.setImageResource(R.drawable.updateing_green);

        if (wifiSignal.equals("")||wifiSignal.equals("null")){
            tvWifiSignal.setText("N/A");
        }
        else
            tvWifiSignal.setText("WiFi signal: "+wifiSignal+"%");
        if(ct.equals("")||ct.equals("null")){
        }
        else{
            ctI=Integer.parseInt(ct);
        }

        if(st.equals("")||st.equals("null")){
        }
        else{
            stI=Integer.parseInt(st);
        }

        // ft also keeps the old numeric value when it reads "BNCON".
        if(ft.equals("")||ft.equals("null")){
        }
        else if(ft.equals("BNCON")){
        }else{
            ftI=Integer.parseInt(ft);
        }
        if(coolT2.equals("")||coolT2.equals("null")){
        }
        else{
            coolT2I=Integer.parseInt(coolT2);
        }
        if(coolT3.equals("")||coolT3.equals("null")){
        }
        else{
            coolT3I=Integer.parseInt(coolT3);
        }
        if(ctFS.equals((""))){

        }
        else{
            ctF=Integer.parseInt(ctFS);
        }
        if(stFS.equals((""))){

        }
        else{
            stF=Integer.parseInt(stFS);
        }
        if(ftFS.equals((""))){

        }
        else{
            ftF=Integer.parseInt(ftFS);
        }
        if(coolT2FS.equals((""))){

        }
        else{
            coolT2F=Integer.parseInt(coolT2FS);
        }
        if(coolT3FS.equals("")){

        }
        else{
            coolT3F=Integer.parseInt(coolT3FS);
        }
        //显示模式
        RadiatorImageTextHandler();
        // boilerMode is checked before the room mode. "2" draws off mode but leaves tempSetMark
        // and the shown setpoint as they were, and "1" draws hot water whatever mode says.
        if (boilerMode.equals("2")){
            llAddition.setVisibility(View.INVISIBLE);
            tvMode.setText(switchMode);
            ivMode177.setImageResource(R.drawable.sw2);
        }
        else if (boilerMode.equals("1")){
            tempSetMark=TEMP_DHW;
            llAddition.setVisibility(View.INVISIBLE);
            rlTempAdjust.setVisibility(View.INVISIBLE);
            tvMode.setText(dhwMode);
            btUp.setVisibility(View.INVISIBLE);
            btDown.setVisibility(View.INVISIBLE);
            ivMode177.setImageResource(R.drawable.dhw_copia);
            ivAdvancedBooster177.setVisibility(View.GONE);
            ivCEF.setImageResource(R.drawable.icon_dhw_tap);
            if (dhwNow.equals("n/a")){
                tvTempSet.setText("5");
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText("0");
            }else {
                tvTempSet.setText(dhwNow);
                tvTempSetDot.setText("");
                tvTempSetFloat.setText("");
            }
        }
        else if(mode.equals("0")){
            // Mode "0" is program mode, drawn from the schedule by autoModeShow177.
            tvMode.setText(programMode);
            ivMode177.setImageResource(R.drawable.zd2);
            llAddition.setVisibility(View.VISIBLE);
            btUp.setVisibility(View.VISIBLE);
            btDown.setVisibility(View.VISIBLE);
            rlTempAdjust.setVisibility(View.VISIBLE);
            autoModeShow177();
        }
        else if(mode.equals("1")){

            // Mode "1" is party mode, which shows comfort, or 25.0 when comfort is "n/a".
            tempSetMark=TEMP_HEAT_T3;
            llAddition.setVisibility(View.INVISIBLE);
            rlTempAdjust.setVisibility(View.VISIBLE);
            tvMode.setText(partyMode);
            ivMode177.setImageResource(R.drawable.jh2);
            ivAdvancedBooster177.setVisibility(View.GONE);
            ivCEF.setImageResource(R.drawable.sole_copia);
            if (ct.equals("n/a")){
                tvTempSet.setText("25");
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText("0");
            }else {
                tvTempSet.setText(ct);
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText(ctFS);
            }
        }
        else if(mode.equals("2")){

            tempSetMark=TEMP_DHW;
            llAddition.setVisibility(View.INVISIBLE);
            rlTempAdjust.setVisibility(View.INVISIBLE);
            tvMode.setText(dhwMode);
            btUp.setVisibility(View.INVISIBLE);
            btDown.setVisibility(View.INVISIBLE);
            ivMode177.setImageResource(R.drawable.dhw_copia);
            ivAdvancedBooster177.setVisibility(View.GONE);
            ivCEF.setImageResource(R.drawable.icon_dhw_tap);
            if (dhwNow.equals("n/a")){
                tvTempSet.setText("5");
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText("0");
            }else {
                tvTempSet.setText(dhwNow);
                tvTempSetDot.setText("");
                tvTempSetFloat.setText("");
            }
        }
        else if(mode.equals("3")){
            // Mode "3" is off mode, which shows frost, or 5.0 when frost is "n/a", with the adjust
            // panel hidden.
            tempSetMark=TEMP_HEAT_T1;
            llAddition.setVisibility(View.INVISIBLE);
            rlTempAdjust.setVisibility(View.INVISIBLE);
            tvMode.setText(switchMode);
            ivMode177.setImageResource(R.drawable.sw2);
            ivAdvancedBooster177.setVisibility(View.GONE);
            ivCEF.setImageResource(R.drawable.frost_copia);
            if (ft.equals("n/a")){
                tvTempSet.setText("5");
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText("0");
            }else {
                tvTempSet.setText(ft);
                tvTempSetDot.setText(".");
                tvTempSetFloat.setText(ftFS);
            }
        }

        // An error code shorter than two characters is padded: errC "5" shows A05, and "12" shows
        // A12.
        if(errS.equals("1")){

            llAlarmBattery.setVisibility(View.VISIBLE);
            rlError.setVisibility(View.VISIBLE);

            if (errC.length()<2){
                tvError.setText("A0"+errC);
            }
            else {
                tvError.setText("A"+errC);
            }
        }else{
            rlError.setVisibility(View.INVISIBLE);
        }
        // A poor battery makes the alarm row visible even when the heating check above hid it; an
        // active error does the same.
        if(battery.equals("1")){

            llAlarmBattery.setVisibility(View.VISIBLE);
            ivBattery.setVisibility(View.VISIBLE);
        }else{

            ivBattery.setVisibility(View.INVISIBLE);
        }

        if(con==1){
            tvConnectErr.setVisibility(View.GONE);
        }else{
            tvConnectErr.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Draws what only the full fetch carries, then the rest through updateUI without checking
     * UIrefreshAllow. A blank outside temperature hides its text, icon and unit, and a blank city
     * or country keeps the previous text.
     */
    private Runnable mViewRunnable=new Runnable(){
        @Override
        public void run() {
                    llModel3.setVisibility(View.VISIBLE);
                    llModel96.setVisibility(View.GONE);
                    if(tempOut.equals("null")||tempOut.equals("")){

                        tvTempOut.setVisibility(View.GONE);
                        ivTempOut.setVisibility(View.GONE);
                        tvUnit1.setVisibility(View.GONE);
                    }
                    else{
                        tvTempOut.setText(tempOut);
                    }
                    if(cityBack.equals("")||cityBack.equals("null")){
                    }
                    else{
                        tvCity.setText(cityBack);
                    }
                    if(countryBack.equals("")||countryBack.equals("null")){
                    }
                    else{
                        tvCountry.setText(countryBack);
                    }
                    updateUI();
        }
    };

    /**
     * Draws the heating or cooling status and the switch's blink code: 0 while heating is shown
     * active, 1 while cooling is active, and 2 when idle or disabled. For boiler style "2" in
     * heating, a heatingEnable of 0 shows the disabled text. An active hot-water demand also shows
     * the heating text and code 0, though the radiator icon follows heatingStatus alone.
     */
    private void RadiatorImageTextHandler(){
        if(boilerStyle.equals("2")){
            if(!season.equals("0")){//制热模式
                if(heatingEnable==0){
                    tvHeatingStatus.setTextColor(getResources().getColor(R.color.besmart_gray));
                    tvHeatingStatus.setText(R.string.room_heating_disable);
                    ivHeating.setImageResource(R.drawable.noheating40);
                    workModeSwitch.setBlink(2);
                }else{
                    if(heatingStatus==1){
                        ivHeating.setImageResource(R.drawable.heating40);
                    }else{
                        ivHeating.setImageResource(R.drawable.noheating40);
                    }
                    if(heatingStatus==1||dhwActive){
                        tvHeatingStatus.setTextColor(Color.RED);
                        tvHeatingStatus.setText(R.string.room_heating);
                        workModeSwitch.setBlink(0);
                    }else{
                        tvHeatingStatus.setTextColor(getResources().getColor(R.color.besmart_gray));
                        tvHeatingStatus.setText(R.string.room_stop);
                        workModeSwitch.setBlink(2);
                    }
                }
            }else{//制冷模式
                ivHeating.setImageResource(R.drawable.noheating40);
                if(coolingStatus==1){
                    tvHeatingStatus.setTextColor(Color.RED);
                    tvHeatingStatus.setText(R.string.room_cooling);
                    workModeSwitch.setBlink(1);
                }else{
                    tvHeatingStatus.setTextColor(getResources().getColor(R.color.besmart_gray));
                    tvHeatingStatus.setText(R.string.room_stop);
                    workModeSwitch.setBlink(2);
                }
            }
        }else{
            // Other boiler styles ignore heatingEnable and dhwActive; the icon and text follow
            // heatingStatus in heating and coolingStatus in cooling.
            if(!season.equals("0")){//制热模式
                if(heatingStatus==1){
                    ivHeating.setImageResource(R.drawable.heating40);
                    tvHeatingStatus.setTextColor(Color.RED);
                    tvHeatingStatus.setText(R.string.room_heating);
                    workModeSwitch.setBlink(0);
                }else{
                    ivHeating.setImageResource(R.drawable.noheating40);
                    tvHeatingStatus.setTextColor(getResources().getColor(R.color.besmart_gray));
                    tvHeatingStatus.setText(R.string.room_stop);
                    workModeSwitch.setBlink(2);
                }
            }else{

                ivHeating.setImageResource(R.drawable.noheating40);
                if(coolingStatus==1){
                    tvHeatingStatus.setTextColor(Color.RED);
                    tvHeatingStatus.setText(R.string.room_cooling);
                    workModeSwitch.setBlink(1);
                }else{
                    tvHeatingStatus.setTextColor(getResources().getColor(R.color.besmart_gray));
                    tvHeatingStatus.setText(R.string.room_stop);
                    workModeSwitch.setBlink(2);
                }
            }
        }
    }
}
