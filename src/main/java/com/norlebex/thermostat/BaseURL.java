/*
 * The application object. Before any screen runs it installs MultiDex, keeps a static context,
 * configures the shared HTTP client and starts push messaging. Push notifications are turned into
 * local notifications that open ChooseLogoUI. It also holds a base URL, API version, uid and
 * device ID in memory, with getters and setters.
 */
package com.norlebex.thermostat;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.norlebex.api.NetWorkApi;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.utils.NotificationUtil;
import com.topband.tsmart.TBPushMessage;
import com.topband.tsmart.TSmartPush;
import com.topband.tsmart.interfaces.PushDataCallback;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import szacs.com.common.net.HttpUtils;
import szacs.com.common.net.NetWorkConfiguration;

public class BaseURL extends Application {

    /**
     * Setting the "cloud.host" system property replaces the host. The API path is appended in
     * either case.
     */
    private String baseURL=System.getProperty("cloud.host", "http://api.cloud.example")+"/app_release/v1/api/Android/";
    private String version ="5";
    /**
     * uid and deviceId read as "0" until a setter runs.
     */
    private String uid ="0";
    private String deviceId ="0";
    private boolean bDebug=true;
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getVersion() {
        return version;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, in attachBaseContext, so that secondary dex classes can be
        // loaded before onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is assigned before initPush, so push callbacks that call getContext get a
        // non-null value.
        context = this;
        initOkHttpUtils();
        initPush();

    }

    private void initPush() {
        TSmartPush.instance().setChannelId("16911");
        TSmartPush.instance().setChannelName(getString(R.string.app_name));
        // The last argument passes the user's stored privacy-consent choice into the push setup.
        TSmartPush.instance().initPush(this, true, SharedPreferenceUtils.isAgreePrivacy());
        TSmartPush.instance().setPushDataCallback(new PushDataCallback() {
            @Override
            public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
                // A missing key makes get return null. These values are only logged.
                String data = extraMap.get("data");
                String deviceCode = extraMap.get("device_code");
                Log.d("TSmartPush", "title:" + title);
                Log.d("TSmartPush", "summary:" + summary);
                Log.d("TSmartPush", "extraMap:" + extraMap.toString());
                Log.d("TSmartPush", "data:" + data + "---device_code:" + deviceCode);
                final Intent intent = new Intent(getContext(), ChooseLogoUI.class);
                // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent, so
                // only the newest notification's intent stays valid.
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationUtil.showNotification(getContext(),title,summary,pendingIntent);
            }

            @Override
            public void onMessage(Context context, TBPushMessage tbPushMessage) {

            }

            @Override
            public void onNotificationOpened(Context context, String s, String s1, Map<String, String> map) {

            }

            @Override
            public void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {

            }

            @Override
            public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

            }

            @Override
            public void onNotificationRemoved(Context context, String s) {

            }
        });
    }

   private void initOkHttpUtils() {
        HttpUtils.setConFiguration(new NetWorkConfiguration(this)
                .baseUrl(NetWorkApi.baseUrl)
                .isCache(false)
                .isDiskCache(false)
                .connectTimeOut(20)
                .isMemoryCache(false)
                );
    }

    public static Context getContext() {
        return context;
    }
    /**
     * Reads the first line of /proc/<pid>/cmdline, for example /proc/1234/cmdline. trim also
     * strips the trailing NUL because it is below U+0020. Any failure returns null.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
