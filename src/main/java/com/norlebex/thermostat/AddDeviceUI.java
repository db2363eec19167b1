/*
 * Lets the user register a device ID to the account and opens the side-drawer menu actions. A
 * click on btRegDev reads the ID. An empty ID shows an inline error. Otherwise the click shows a
 * loading dialog and asks AddDevicePresenter to bind the ID, with the daylight checkbox sent as a
 * flag. The presenter replies through the AddDeviceView callbacks. onBindSuccess saves the ID and
 * moves on to ChooseLogoUI, and showErrorWithStatus shows a toast. The view fields are assigned by
 * AddDeviceUI_ViewBinding, and that must happen before onEvent dereferences btRegDev. Drawer items
 * reach onclick, which opens app info, user info, an email chooser or a logout confirmation.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.AddDevicePresenter;
import com.norlebex.mvp.view.AddDeviceView;
import com.norlebex.utils.CountryUtils;

import java.util.List;
import java.util.Stack;

import szacs.com.common.base.BaseView;

public class AddDeviceUI extends CommonActivity<CommonLogic, AddDevicePresenter> implements AddDeviceView{
    EditText etDevId;
    TextView regDevStatus;
    Button btRegDev;
    CheckBox cbDaylight;

    /**
     * Holds the ID from the latest click. onBindSuccess stores this field, so it has to match the
     * value that was sent with the bind request.
     */
    private String devId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected void onEvent() {
        btRegDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devId=etDevId.getText().toString();
                // TextUtils.isEmpty only rejects null or "". An ID of only spaces such as "  "
                // passes and is sent as typed.
                if(TextUtils.isEmpty(devId)){
                    regDevStatus.setText(R.string.add_device_device_id_cannot_be_blank);
                }else {
                    // Both reply paths, onBindSuccess and showErrorWithStatus, call
                    // HideLoadingDialog. Any new reply path needs to hide the dialog as well.
                    ShowLoadingDialog("");
                    // The daylight setting goes out as a string: "1" when the box is checked, "0"
                    // when it is not.
                    mPresenter.BindDevice(ParamsMapUtils.getBindParams(devId,cbDaylight.isChecked()?"1":"0"));
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.muSetting:
                // The settings item toggles the right drawer, closing it if open and opening it
                // otherwise.
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return  true;
            case android.R.id.home:
                // The up arrow closes this screen and returns to whatever launched it.
                finish();
                return  true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;


    void onclick(View view){
        // The drawer is closed first, so it is not still open when the user comes back from the
        // chosen screen.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        Intent intent;
        switch (view.getId()){
            case R.id.muAppInfo:
                intent = new Intent();
                intent.setClass(getApplicationContext(), AppInfoUI.class);
                startActivity(intent);
                break;
            case R.id.muUserInfo:
                intent = new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            case R.id.muConnect:
                try  {
                    intent = new Intent(Intent.ACTION_SEND);
                    final String emailAddress= "support@helpdesk.example";
                    final String  lanCode = CountryUtils.getCountryCode(this);
                    final String boxId= ParamsMapUtils.getCurrentBoxId();
                    // Worked example: a boxId of "A1" with lanCode "DE" gives "ID WIFI: A1- DE".
                    // With an empty lanCode it gives "ID WIFI: A1".
                    final String emailSubject="ID WIFI: " +boxId+(!TextUtils.isEmpty(lanCode)? "- "+lanCode: "");

                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT,emailSubject);
                    startActivity(createEmailOnlyChooserIntent(this, intent,emailAddress, getResources().getString(R.string.public_please_choose_Email_app)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.muLogOut:
                logout();
                break;
        }
    }


    /**
     * Finds every activity that answers ACTION_SENDTO for a mailto: URI. For each one it clones
     * source pinned to that package and class, so the chooser offers only mail apps but still
     * delivers the ACTION_SEND intent with all of its extras.
     */
    public static Intent createEmailOnlyChooserIntent(Context context, Intent source,
                                                      String mailto, String chooserTitle) {
        Stack<Intent> intents = new Stack<>();
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + mailto));
        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(i, 0);

        for (ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            target.setClassName(ri.activityInfo.packageName,
                    ri.activityInfo.name);
            intents.add(target);
        }
        if (!intents.isEmpty()) {
            // The first target becomes the chooser's main intent and the rest go into
            // EXTRA_INITIAL_INTENTS. With three mail apps, one is the main intent and two are
            // extras. Stack.remove(0) takes the first one added.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            return Intent.createChooser(source, chooserTitle);
        }
    }
    private void logout(){
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(R.string.public_sure_to_logout)
                .setTitle(R.string.menu_logout)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Logout logout=new Logout();
                        // The success toast appears only when Lgot returns true. Opening LoginUI
                        // and finishing this screen happen in either case.
                        if(logout.Lgot(getApplicationContext())){
                            Toast.makeText(getApplicationContext(),R.string.public_logout_successfully, Toast.LENGTH_LONG).show();
                        }
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), LoginUI.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

@Override
public void showErrorWithStatus(String msg) {
    // A reply can arrive after the screen has started closing. In that case the dialog and toast
    // work is skipped.
    if(isFinishing()){
        return;
    }
    HideLoadingDialog();
    Toast.makeText(AddDeviceUI.this, msg, Toast.LENGTH_SHORT).show();
}

    @Override
    public void onBindSuccess() {
        if(isFinishing()){
            return;
        }
        HideLoadingDialog();
        Toast.makeText(AddDeviceUI.this, R.string.add_device_successfully_added, Toast.LENGTH_SHORT).show();
        // The ID is saved under "boxId" before the screen leaves, so the next screen can read it
        // from preferences.
        SharedPreferenceUtils.setStringData("boxId",devId);
        startActivity(new Intent(this,ChooseLogoUI.class));
        finish();
    }

    @Override
    public void onRemoveAccountSuccess() {
        Intent intent=new Intent();
        intent.setClass(this,LoginUI.class);
        // CLEAR_TOP makes an existing LoginUI in the task drop the activities stacked above it
        // instead of adding a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRemoveAccountFailed() {
        // This message is a fixed literal, not a string resource.
        Toast.makeText(getApplicationContext(),"Operation fail, please retry later.", Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.configure_wifi_configuring_device;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected BaseView getView() {
        // Returning this makes the presenter deliver its AddDeviceView callbacks to this activity.
        return this;
    }
}
