/*
 * Shows the installed app's version name after a label, looked up once when the view is
 * initialised; it has no events.
 */
package com.norlebex.thermostat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.base.CommonActivity;

import szacs.com.common.base.BaseView;

public class AppInfoUI extends CommonActivity {
    TextView tvVersionCode;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        try {
            // Example: a label of "Version" and a versionName of "1.2" give "Version 1.2". On a
            // lookup failure the text is left as set by the layout.
            tvVersionCode.setText(getString(R.string.public_verison)+" "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_app_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_info;
    }

    @Override
    protected BaseView getView() {
        return null;
    }
}
