/*
 * Shows and edits one day of a thermostat program as 48 half-hour slots, each a MyView with a
 * TextView label under it. Choosing a weekday in the action bar list sets day and starts a worker
 * thread that fetches that day's 48 values by HTTP GET, parses the JSON into time[] and posts back
 * to the main thread through mHandler. Tapping a slot opens a dialog whose six spinners are preset
 * from that slot's part and temperature. Save then writes the chosen temperature over a slot
 * range, joins or trims neighbouring parts, and recolours and relabels the slots. onCreate must
 * run first, since it sets mHandler, baseURL, the room extras and both view arrays.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Program256LandUI2 extends AppCompatActivity {

    /**
     * Slot i covers half hour i of the day, so the dialog maps hour h and minute index k to slot
     * h*2+k. Each MyView keeps its temperature and the begin and end slots of the part it belongs
     * to.
     */
    private MyView mView[]=new MyView[48];
    /**
     * Label for each slot; after a save, only the last slot of a part shows the temperature text.
     */
    private TextView tvTemp[]=new TextView[48];
    /**
     * Filled from the server reply only when its error field is "0".
     */
    private int time[]=new int[48];

    /**
     * The six spinner fields are reassigned each time a slot dialog opens, and the Save handler
     * reads whatever they hold when it is pressed.
     */
    private Spinner spin=null;
    private Spinner spin2=null;
    private Spinner spBeginH=null;
    private Spinner spBeginM=null;
    private Spinner spEndH=null;
    private Spinner spEndM=null;
    /**
     * Background colour per temperature index; Save uses the chosen index into this array, so that
     * index must stay below 31.
     */
    private int partColor[]=new int[31];

    private String sun,mon,tues,wed,thur,fri,sat;

    private Thread mCreateWork=null;
    private String baseURL="http://server.example/Android/";
    private String roomName=null;
    private String roomId="1";
    private int thModel=0;
    /**
     * Written on the main thread by the day list and read by the worker when the URL is built.
     */
    private int day=0;//0-6

    private Handler mHandler=null;

    private Runnable mCreateRunnable=new Runnable() {
        @Override
        public void run() {
            // day, roomId and thModel are read when the thread runs, not when it is created.
            String url=baseURL+"getProgram256.php?roomId="+roomId+"&day="+day+"&thModel="+thModel;
            Log.v("256编程请求",url);
            MyHttp myHttp=new MyHttp();
            String strJSON=myHttp.httpGet(url);
            try {
                JSONObject jsonobj=new JSONObject(strJSON);
                // getString throws JSONException if a key is missing, so a reply lacking error or
                // any of t0 to t47 ends in the JSON error toast.
                String error=jsonobj.getString("error");
                // All 48 values are read and logged before error is checked, so every key must be
                // present even in an error reply.
                String ti[]=new String[48];
                for (int i=0;i<48;i++){
                    ti[i]=jsonobj.getString("t"+i);
                    Log.v("各时段编程信息",ti[i]);
                }
                // Only error "0" changes time[]; any other value leaves the previous day's values
                // and shows no message.
                if(error.equals("0")){
                    for (int i=0;i<48;i++){
                        // A non-numeric value throws NumberFormatException, which the generic
                        // catch turns into the unknown error toast; slots parsed before it have
                        // already been overwritten.
                        time[i]=Integer.parseInt(ti[i]);
                    }
                    // Runs mViewRunnable on the main thread once all 48 values are stored.
                    mHandler.post(mViewRunnable);
                }
            } catch (JSONException e) {
                // This thread has no looper, so the toasts are shown through mHandler on the main one.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"JASON ERROR",Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"UNKNOW ERROR",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    private Runnable mViewRunnable=new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_256_land2);

        // getApplicationContext() must return the app's BaseURL instance, otherwise this cast
        // throws ClassCastException.
        baseURL=((BaseURL)getApplicationContext()).getBaseURL();
        // The intent must carry extras; a null Bundle here throws NullPointerException in
        // onCreate.
        Bundle extra=getIntent().getExtras();
        roomId=extra.getString("ID");
        roomName=extra.getString("NAME");
        thModel = extra.getInt("THMODEL");
        day=extra.getInt("day");
        // Built on the main thread, so its posts run there; it must exist before any fetch thread
        // starts, because the worker posts every result and error through it.
        mHandler=new Handler();
        // Each entry adds i*100 to the packed ARGB int, so the change carries across colour bytes:
        // for i = 1, 0xFFC8C8C8 + 100 gives 0xFFC8C92C, green 201 and blue 44.
        int cl=Color.rgb(200,200,200);
        for (int i=0;i<31;i++){
            partColor[i]=cl+i*100;
        }

        // Index i must get the view with id vt i, because slot arithmetic uses the array index; a
        // view missing from the layout leaves null and fails when its click listener is set.
        mView[0]=(MyView)findViewById(R.id.vt0);mView[1]=(MyView)findViewById(R.id.vt1);
        mView[2]=(MyView)findViewById(R.id.vt2);mView[3]=(MyView)findViewById(R.id.vt3);
        mView[4]=(MyView)findViewById(R.id.vt4);mView[5]=(MyView)findViewById(R.id.vt5);
        mView[6]=(MyView)findViewById(R.id.vt6);mView[7]=(MyView)findViewById(R.id.vt7);
        mView[8]=(MyView)findViewById(R.id.vt8);mView[9]=(MyView)findViewById(R.id.vt9);
        mView[10]=(MyView)findViewById(R.id.vt10);mView[11]=(MyView)findViewById(R.id.vt11);
        mView[12]=(MyView)findViewById(R.id.vt12);mView[13]=(MyView)findViewById(R.id.vt13);
        mView[14]=(MyView)findViewById(R.id.vt14);mView[15]=(MyView)findViewById(R.id.vt15);
        mView[16]=(MyView)findViewById(R.id.vt16);mView[17]=(MyView)findViewById(R.id.vt17);
        mView[18]=(MyView)findViewById(R.id.vt18);mView[19]=(MyView)findViewById(R.id.vt19);
        mView[20]=(MyView)findViewById(R.id.vt20);mView[21]=(MyView)findViewById(R.id.vt21);
        mView[22]=(MyView)findViewById(R.id.vt22);mView[23]=(MyView)findViewById(R.id.vt23);
        mView[24]=(MyView)findViewById(R.id.vt24);mView[25]=(MyView)findViewById(R.id.vt25);
        mView[26]=(MyView)findViewById(R.id.vt26);mView[27]=(MyView)findViewById(R.id.vt27);
        mView[28]=(MyView)findViewById(R.id.vt28);mView[29]=(MyView)findViewById(R.id.vt29);
        mView[30]=(MyView)findViewById(R.id.vt30);mView[31]=(MyView)findViewById(R.id.vt31);
        mView[32]=(MyView)findViewById(R.id.vt32);mView[33]=(MyView)findViewById(R.id.vt33);
        mView[34]=(MyView)findViewById(R.id.vt34);mView[35]=(MyView)findViewById(R.id.vt35);
        mView[36]=(MyView)findViewById(R.id.vt36);mView[37]=(MyView)findViewById(R.id.vt37);
        mView[38]=(MyView)findViewById(R.id.vt38);mView[39]=(MyView)findViewById(R.id.vt39);
        mView[40]=(MyView)findViewById(R.id.vt40);mView[41]=(MyView)findViewById(R.id.vt41);
        mView[42]=(MyView)findViewById(R.id.vt42);mView[43]=(MyView)findViewById(R.id.vt43);
        mView[44]=(MyView)findViewById(R.id.vt44);mView[45]=(MyView)findViewById(R.id.vt45);
        mView[46]=(MyView)findViewById(R.id.vt46);mView[47]=(MyView)findViewById(R.id.vt47);

        tvTemp[0]=(TextView)findViewById(R.id.tvT0);tvTemp[1]=(TextView)findViewById(R.id.tvT1);
        tvTemp[2]=(TextView)findViewById(R.id.tvT2);tvTemp[3]=(TextView)findViewById(R.id.tvT3);
        tvTemp[4]=(TextView)findViewById(R.id.tvT4);tvTemp[5]=(TextView)findViewById(R.id.tvT5);
        tvTemp[6]=(TextView)findViewById(R.id.tvT6);tvTemp[7]=(TextView)findViewById(R.id.tvT7);
        tvTemp[8]=(TextView)findViewById(R.id.tvT8);tvTemp[9]=(TextView)findViewById(R.id.tvT9);
        tvTemp[10]=(TextView)findViewById(R.id.tvT10);tvTemp[11]=(TextView)findViewById(R.id.tvT11);
        tvTemp[12]=(TextView)findViewById(R.id.tvT12);tvTemp[13]=(TextView)findViewById(R.id.tvT13);
        tvTemp[14]=(TextView)findViewById(R.id.tvT14);tvTemp[15]=(TextView)findViewById(R.id.tvT15);
        tvTemp[16]=(TextView)findViewById(R.id.tvT16);tvTemp[17]=(TextView)findViewById(R.id.tvT17);
        tvTemp[18]=(TextView)findViewById(R.id.tvT18);tvTemp[19]=(TextView)findViewById(R.id.tvT19);
        tvTemp[20]=(TextView)findViewById(R.id.tvT20);tvTemp[21]=(TextView)findViewById(R.id.tvT21);
        tvTemp[22]=(TextView)findViewById(R.id.tvT22);tvTemp[23]=(TextView)findViewById(R.id.tvT23);
        tvTemp[24]=(TextView)findViewById(R.id.tvT24);tvTemp[25]=(TextView)findViewById(R.id.tvT25);
        tvTemp[26]=(TextView)findViewById(R.id.tvT26);tvTemp[27]=(TextView)findViewById(R.id.tvT27);
        tvTemp[28]=(TextView)findViewById(R.id.tvT28);tvTemp[29]=(TextView)findViewById(R.id.tvT29);
        tvTemp[30]=(TextView)findViewById(R.id.tvT30);tvTemp[31]=(TextView)findViewById(R.id.tvT31);
        tvTemp[32]=(TextView)findViewById(R.id.tvT32);tvTemp[33]=(TextView)findViewById(R.id.tvT33);
        tvTemp[34]=(TextView)findViewById(R.id.tvT34);tvTemp[35]=(TextView)findViewById(R.id.tvT35);
        tvTemp[36]=(TextView)findViewById(R.id.tvT36);tvTemp[37]=(TextView)findViewById(R.id.tvT37);
        tvTemp[38]=(TextView)findViewById(R.id.tvT38);tvTemp[39]=(TextView)findViewById(R.id.tvT39);
        tvTemp[40]=(TextView)findViewById(R.id.tvT40);tvTemp[41]=(TextView)findViewById(R.id.tvT41);
        tvTemp[42]=(TextView)findViewById(R.id.tvT42);tvTemp[43]=(TextView)findViewById(R.id.tvT43);
        tvTemp[44]=(TextView)findViewById(R.id.tvT44);tvTemp[45]=(TextView)findViewById(R.id.tvT45);
        tvTemp[46]=(TextView)findViewById(R.id.tvT46);tvTemp[47]=(TextView)findViewById(R.id.tvT47);

        sun=getString(R.string.public_sunday);
        mon=getString(R.string.public_monday);
        tues=getString(R.string.public_tuesday);
        wed=getString(R.string.public_wednesday);
        thur=getString(R.string.public_thursday);
        fri=getString(R.string.public_friday);
        sat=getString(R.string.public_saturday);

        ActionBar ab=getSupportActionBar();
        // If getSupportActionBar() returns null, the NullPointerException is caught and logged,
        // and the title and day list are skipped.
        try{
            String tmp=getString(R.string.program_196_program);
            ab.setTitle(roomName+" "+tmp);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        }catch (Exception e){
            e.printStackTrace();
        }

        ArrayList<String> aList=new ArrayList<>();
        // Sunday first, so list position equals the day number 0 to 6 sent to the server.
        aList.add(sun);aList.add(mon);aList.add(tues);aList.add(wed);aList.add(thur);aList.add(fri);aList.add(sat);
        ArrayAdapter<String> adp=new ArrayAdapter<>(this,R.layout.spinner_white,aList);

        try{
            ab.setListNavigationCallbacks(adp, new ActionBar.OnNavigationListener() {
                @Override
                public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                    // Positions follow the list built above, Sunday first; every position starts
                    // a fetch for that day.
                    switch (itemPosition){
                        case 0:
                            day=0;
                            // Each selection starts its own thread; earlier threads keep running
                            // and write the same time[] array.
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 1:
                            day=1;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 2:
                            day=2;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 3:
                            day=3;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 4:
                            day=4;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 5:
                            day=5;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                        case 6:
                            day=6;
                            mCreateWork=new Thread(mCreateRunnable);
                            mCreateWork.start();
                            break;
                    }
                    // Returning false reports the selection as not handled by this listener.
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // One listener per slot, each running the same dialog code on the clicked view passed in
        // as v.
        for (int i=0;i<48;i++){
            mView[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),"HAHAHA",Toast.LENGTH_SHORT).show();
                    View dialogView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_edit_program,null);
                    AlertDialog.Builder builder=new AlertDialog.Builder(Program256LandUI2.this);
                    // The dialog is shown before the spinners are wired, which works because Save
                    // can only be pressed after this onClick returns and the fields are set.
                    builder.setView(dialogView)
                            .setTitle("Edit Program")
                            .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Spinner positions are used as raw indexes: hour position,
                                    // minute index 0 or 1, temperature whole part and fraction
                                    // part.
                                    int beginH=spBeginH.getSelectedItemPosition();
                                    int beginM=spBeginM.getSelectedItemPosition();
                                    int endH=spEndH.getSelectedItemPosition();
                                    int endM=spEndM.getSelectedItemPosition();
                                    int vI=spin.getSelectedItemPosition();
                                    int vF=spin2.getSelectedItemPosition();

                                    // m is the first slot and n the slot just past the range; for
                                    // example 7:30 to 9:00 gives m = 7*2+1 = 15 and n = 9*2 = 18,
                                    // so slots 15, 16 and 17 change.
                                    int m=beginH*2+beginM;
                                    int n=endH*2+endM;


                                    // An empty or reversed range changes nothing; 10:00 to 10:00
                                    // gives m = n = 20.
                                    if(m<n){

										// Copies taken before m and n are reused as the inclusive
										// first and last slot of the merged part.
										int m1=m,n2=n;
                                        for (int i=m1;i<n2;i++){
                                            mView[i].setMyViewTempI(vI);
                                            mView[i].setMyViewTempF(vF);
                                        }
                                        // m is now the last written slot and n the first; the next
                                        // steps may widen them to take in equal-temperature
                                        // neighbours.
                                        m=n2-1;n=m1;
                                        // Slot 0 has no left neighbour, so the left check is
                                        // skipped when the range starts at midnight.
                                        if(n-1>=0){
                                            // Both temperature parts must match for the left
                                            // neighbour to join; if they do, n moves back to that
                                            // neighbour's part begin, so with a neighbour part of
                                            // 12 to 15 and a new range of 16 to 18 the merged part
                                            // is 12 to 18.
                                            if((mView[n-1].getMyViewTempI()!=mView[n].getMyViewTempI())||(mView[n-1].getMyViewTempF()!=mView[n].getMyViewTempF())){
                                                int j;
                                                // Walks left from n and cuts every part end that
                                                // reaches n or past it back to n-1, stopping at the
                                                // first slot whose end is already below n, or at
                                                // slot 0.
                                                for (j=n;j!=0;j--){
                                                    if(mView[j-1].getMyViewPartEnd()>=n){
                                                        mView[j-1].setMyViewPartEnd(n-1);
                                                    }else break;
                                                }
                                                // The trimmed left part now ends at n-1, so its
                                                // label moves to that slot; the int sum is taken
                                                // before the string join, so whole part 3 and
                                                // fraction 1 read 8.2°.
                                                tvTemp[n-1].setText(mView[n-1].getMyViewTempI()+5+"."+mView[n-1].getMyViewTempF()*2+"°");
                                            }else n=mView[n-1].getMyViewPartBegin();
                                        }
                                        // Slot 47 has no right neighbour, so the right check runs
                                        // only while m+1 is below 48.
                                        if(m+1<48){
                                            // Same check on the right; on a match m moves to the
                                            // neighbour's part end, otherwise later slots whose
                                            // begin lies at m or before it get their begin moved
                                            // to m+1.
                                            if((mView[m+1].getMyViewTempI()!=mView[m].getMyViewTempI())||(mView[m+1].getMyViewTempF()!=mView[m].getMyViewTempF())){
                                                int j;
                                                // The walk stops at the first slot whose part begin
                                                // already lies past m, or at the end of the day.
                                                for (j=m+1;j!=48;j++){
                                                    if(mView[j].getMyViewPartBegin()<=m){
                                                        mView[j].setMyViewPartBegin(m+1);
                                                    }else break;
                                                }
                                            }else m=mView[m+1].getMyViewPartEnd();
                                        }
                                        // Every slot in the merged part gets the same begin and
                                        // end, which the dialog reads back to preset its times
                                        // when any of these slots is tapped.
                                        for (int i=n;i<=m;i++){
                                            mView[i].setMyViewPartBegin(n);
                                            mView[i].setMyViewPartEnd(m);

                                            // Labels are cleared across the whole part so that
                                            // only the last slot shows the temperature.
                                            tvTemp[i].setText("");
                                            mView[i].setBackgroundColor(partColor[vI]);
                                        }
                                        // Label is temperature index plus 5, a dot, then the
                                        // fraction index times 2; indexes 3 and 1 show 8.2°.
                                        tvTemp[m].setText((vI+5)+"."+vF*2+"°");
                                    }
                                    // Shown on every Save, including when the range was empty and
                                    // nothing changed.
                                    Toast.makeText(getApplicationContext(),""+beginH,Toast.LENGTH_SHORT).show();

                                }
                            }).show();

                    //temp
                    spin=(Spinner)dialogView.findViewById(R.id.spTemp);
                    ArrayAdapter<CharSequence> adp=ArrayAdapter.createFromResource(dialogView.getContext(), R.array.temp, R.layout.spinner_program);
                    adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spin.setAdapter(adp);

                    //temp2
                    spin2=(Spinner)dialogView.findViewById(R.id.spTemp2);
                    ArrayAdapter<CharSequence> adp2=ArrayAdapter.createFromResource(dialogView.getContext(),R.array.temp2,R.layout.spinner_program);
                    adp2.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spin2.setAdapter(adp2);

                    //begin hour
                    spBeginH=(Spinner)dialogView.findViewById(R.id.spBeginH);
                    ArrayAdapter<CharSequence> adp3=ArrayAdapter.createFromResource(dialogView.getContext(),R.array.time,R.layout.spinner_program);
                    adp3.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spBeginH.setAdapter(adp3);

                    //begin min
                    spBeginM=(Spinner)dialogView.findViewById(R.id.spBeginM);
                    ArrayAdapter<CharSequence> adp4=ArrayAdapter.createFromResource(dialogView.getContext(),R.array.time2,R.layout.spinner_program);
                    adp4.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spBeginM.setAdapter(adp4);

                    //end hour
                    spEndH=(Spinner)dialogView.findViewById(R.id.spEndH);
                    ArrayAdapter<CharSequence> adp5=ArrayAdapter.createFromResource(dialogView.getContext(),R.array.time,R.layout.spinner_program);
                    adp5.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spEndH.setAdapter(adp5);

                    //end min
                    spEndM=(Spinner)dialogView.findViewById(R.id.spEndM);
                    ArrayAdapter<CharSequence> adp6=ArrayAdapter.createFromResource(dialogView.getContext(),R.array.time2,R.layout.spinner_program);
                    adp6.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spEndM.setAdapter(adp6);

                    // v is the tapped slot; its part begin and end, not just its own index, preset
                    // the time spinners.
                    MyView tempView=(MyView)v;
                    int bTemp=tempView.getMyViewPartBegin();
                    int eTemp;
                    // A part end of 0 is mapped to 48; otherwise the end shown is the slot after
                    // the part, so a part ending at slot 29 shows 15:00.
                    if(tempView.getMyViewPartEnd()==0){
                        eTemp=48;
                    }else {
                        eTemp=tempView.getMyViewPartEnd()+1;
                    }
                    //28- 14：00 29- 14：30 30- 15：00
                    int bH,bM,eH,eM;
                    // Slot to time is the reverse of Save's hour*2+minute: slot 29 gives hour 14
                    // and minute index 1, and 48 gives hour 24 and index 0.
                    bH=bTemp/2;bM=bTemp%2;
                    eH=eTemp/2;eM=eTemp%2;
                    spBeginH.setSelection(bH);spBeginM.setSelection(bM);
                    spEndH.setSelection(eH);spEndM.setSelection(eM);

                    // The temperature spinners are preset from the slot's stored indexes, the same
                    // indexes Save writes back.
                    spin.setSelection(tempView.getMyViewTempI());
                    spin2.setSelection(tempView.getMyViewTempF());
                }
            });
        }

    }
}
