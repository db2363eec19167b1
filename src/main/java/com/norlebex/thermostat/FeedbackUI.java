/*
 * Lets a user send free-text feedback. The submit button rejects empty text, then starts a
 * background thread that posts the uid and text to feedback.php under the server root. The reply's
 * JSON "error" field is stored in re_err, and a runnable posted to the main-thread handler shows a
 * success or failure message. Any exception while reading the reply shows a warning dialog
 * instead. The uid comes from the launching intent and the server root from the application
 * object, both read in onCreate.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FeedbackUI extends Activity{
	private EditText etFeedbackContent=null;
	private Button btFeedbackSubmit=null;
	private TextView tvFeedbackSubmitStatus=null;
	
	private Thread mNetWork=null;
	private Handler mHandler=null;
	private Handler mWarmingHandler=null;
	
	private AlertDialog adwarming;
	
	String feedbackContent=null;
	
	String baseURL=null;
	String uid=null;
	/**
	 * Written by the network thread and read by mRunnable on the main thread, which shows success
	 * only when it equals "0".
	 */
	String re_err="1";

	
	private Runnable mNetRunnable=new Runnable(){

		@Override
		public void run() {
			String url=baseURL+"feedback.php";

			List <NameValuePair> params=new ArrayList <NameValuePair>();
			params.add(new BasicNameValuePair("uid",uid));

			params.add(new BasicNameValuePair("fbContent",feedbackContent));
			
			String re=null;
			MyHttp http=new MyHttp();
			// httpPost hands back its reply directly, so this call runs on the worker thread
			// rather than in onClick.
			re=http.httpPost(url, params);
			
			String status = null;
			JSONObject jRe;
			try{
				jRe=new JSONObject(re);
				status = jRe.getString("error");
				Log.v("返回提交状态", status);
				// re_err starts as "1", so only an "error" value of "0" reports success. A
				// response that is not JSON or lacks "error" shows the connection warning.
				re_err = status;
				mHandler.post(mRunnable);
			}catch(Exception e){
				mWarmingHandler.post(mWarmingRunnable);
			}
		}
		
	};
	
	private Runnable mRunnable=new Runnable(){

		@Override
		public void run() {
			if(re_err.equals("0")){
				tvFeedbackSubmitStatus.setText("Submit success!");
			}else{
				tvFeedbackSubmitStatus.setText("Submit Failed, please try again later.");
			}

		}
	};
	
	private Runnable mWarmingRunnable=new Runnable(){

		@Override
		public void run() {
			// Checking isShowing keeps repeated failures from showing the same dialog again while
			// it is open.
			if(adwarming.isShowing()){
				
			}else{
				adwarming.show();
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		baseURL=((BaseURL)getApplicationContext()).getBaseURL();


		// The launching intent must carry extras with a "uid" entry; getExtras() gives null when
		// none were supplied.
		uid =this.getIntent().getExtras().getString("uid");
		
		// Both handlers are created here on the main thread, so runnables posted from the network
		// thread run where views can be changed.
		mHandler=new Handler();
		mWarmingHandler=new Handler();

		LayoutInflater factory2 = getLayoutInflater();
		// The warning dialog is built once here and reused by every failure through
		// mWarmingRunnable.
		final View viewWarming = factory2.inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(FeedbackUI.this)
            .setView(viewWarming).create();
		
		etFeedbackContent=(EditText)findViewById(R.id.etFeedbackContent);
		btFeedbackSubmit=(Button)findViewById(R.id.btFeedbackSubmit);
		tvFeedbackSubmitStatus=(TextView)findViewById(R.id.tvFeedbackSubmitStatus);
		btFeedbackSubmit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				feedbackContent=etFeedbackContent.getText().toString();
				// Only the exact empty string is rejected; text made of spaces is still sent.
				if(feedbackContent.equals("")){
					Toast.makeText(getApplicationContext(), "Content can't be empty!", Toast.LENGTH_LONG).show();
				}else{
						mNetWork=new Thread(mNetRunnable);
						mNetWork.start();
				}
				
			}
			
		});
	}

}
