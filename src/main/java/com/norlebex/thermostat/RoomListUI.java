/*
 * Shows the gateway's thermostats in a swipeable list and lets the user rename, remove or open
 * each one. While the activity is started, the list is fetched through the presenter every 20
 * seconds. A slide switch puts thermostats into an off or hot-water-only mode and later restores
 * the modes it saved per thermostat id in shared preferences; the switch state itself is persisted
 * under "awayHome". Each toggle pauses list redraws for ten seconds. Results come back through the
 * RoomListView callbacks, which refill modelList, update the adapter and set initialized so the
 * switch starts reacting.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlebex.adpter.ThermostatsAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RoomListPresenter;
import com.norlebex.mvp.view.RoomListView;
import com.norlebex.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.ButtonUtils;

/**
 * 房间列表
 */
public class RoomListUI extends CommonActivity<CommonLogic, RoomListPresenter> implements RoomListView
{
    /**
     * These view fields are package-private so RoomListUI_ViewBinding can assign them and clear
     * them on unbind.
     */
    SwipeMenuListView list;
    RelativeLayout llTop;
    SlideSwitch ssAwayHome;
    LinearLayout layout;
    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;


    /**
     * False until the first room list arrives; the switch callbacks ignore every slide before
     * that, so no mode request is built from an empty list.
     */
    private boolean initialized = false;

    /**
     * Mirrors the persisted "awayHome" preference; true while thermostats are held in their away
     * modes.
     */
    private boolean awayHome;

    private ThermostatsAdapter adapter;

    /**
     * Cleared and refilled by each allowed poll result, and mutated in place by the away/home
     * switch before being handed to the adapter.
     */
    private List<BesmartThermostat> modelList;//数据
    private Handler mHandler;
    /**
     * Polling subscription, created in onStart and cancelled in onStop.
     */
    private Subscription subscription;
    private String roomName;
    /**
     * Assigned each time the rename dialog opens, and read by its save button.
     */
    private EditText etRoomName;
    private TextView tvEngineMark;
    /**
     * Inflated once in onInitView; the global layout listener enlarges its height when it has
     * layout params.
     */
    private View footerView;


    /**
     * Cleared by UIPause for ten seconds; while it is false, onGetRoomListSuccess still stores the
     * response globally but leaves the visible list unchanged.
     */
    public boolean UIrefreshAllow = true;


    @Override
    protected int getActionBarTitle()
    {
        return R.string.room_list_room_list;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_room_list;
    }

    @Override
    protected BaseView getView()
    {
        return this;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState)
    {
        // Restores the switch state saved by the last toggle, defaulting to home (false).
        awayHome = SharedPreferenceUtils.getBooleanData("awayHome",false);
        mHandler = new Handler();
        modelList = new ArrayList<>();
        // Builds the swipe actions for each row: item index 0 is edit and index 1 is delete, which
        // is the order onMenuItemClick switches on.
        SwipeMenuCreator creator = new SwipeMenuCreator()
        {

            @Override
            public void create( SwipeMenu menu )
            {
                // Rows of view type 1 get no swipe actions.
                if ( menu.getViewType() == 1 )
                    return;

                SwipeMenuItem change = new SwipeMenuItem(
                        getApplicationContext());
                change.setBackground(R.color.besmart_green);
                // Each action is 90 dp wide, converted to pixels for the screen density.
                change.setWidth(dp2px(90));
                change.setIcon(R.drawable.edit);
                menu.addMenuItem(change);

                SwipeMenuItem delete = new SwipeMenuItem(
                        getApplicationContext());
                delete.setBackground(R.color.besmart_gray);
                delete.setWidth(dp2px(90));
                delete.setIcon(R.drawable.delete);
                menu.addMenuItem(delete);



            }
        };


        footerView = getLayoutInflater().inflate(R.layout.footer_room_list, null);

        list.setMenuCreator(creator);

    }

    @Override
    protected void onEvent()
    {
        // The saved state is applied before the listener is attached.
        ssAwayHome.setState(awayHome);
        ssAwayHome.setSlideListener(new SlideSwitch.SlideListener()
        {
            @Override
            public void open()
            {
                if (initialized){
                    if (!awayHome) {
                        Log.d("一键","外出");
                        awayHome = true;
                        // The pause comes before the mode requests, so polls during the next ten
                        // seconds cannot redraw the list with the modes from before the toggle.
                        UIPause();

                        for (int i = 0; i < modelList.size(); i++) {
                            BesmartThermostat model = modelList.get(i);
                            int thModel = model.getModel();
                            int mode = model.getMode();
                            String id = model.getId();

                            Log.d("记录当前工作模式",id + ":" + mode);

                            // Saves each thermostat's mode and model under keys prefixed by its id
                            // for close() to restore; e.g. id "A1" in mode 2 is stored as
                            // "A1WorkMode" = "2".
                            SharedPreferenceUtils.setStringData(id + "WorkMode",mode + "");
                            SharedPreferenceUtils.setStringData(id + "ThModel",thModel + "");
                            
                            
                            // Model 3 uses the OLD177 constants and models 5 and 7 the newer ones.
                            // In both cases an OT boiler gets the hot-water mode and any other
                            // boiler gets off. Thermostats already in one of those two modes, and
                            // all other models, are left unchanged.
                            if (thModel == 3) {
                                if (mode != Room196Bean.DHW_OLD177 && mode != Room196Bean.OFF_OLD177) {
                                    // The local model is changed before the request, so the
                                    // adapter shows the new mode at once.
                                    model.setMode(isOTBoiler() ? Room196Bean.DHW_OLD177 : Room196Bean.OFF_OLD177);
                                    mPresenter.setMode(ParamsMapUtils.setModeParams(isOTBoiler()? Room196Bean.DHW_OLD177 : Room196Bean.OFF_OLD177, id));
                                }
                            } else if (thModel == 5 || thModel == 7) {
                                if (mode != Room196Bean.OFF && mode != Room196Bean.DHW) {
                                    model.setMode(isOTBoiler() ? Room196Bean.DHW : Room196Bean.OFF);
                                    mPresenter.setMode(ParamsMapUtils.setModeParams(isOTBoiler()? Room196Bean.DHW : Room196Bean.OFF, id));
                                }
                            }
                        }

                        // Redraws from the mutated list, then persists the new switch state.
                        adapter.ondataChange(modelList);
                        SharedPreferenceUtils.setBooleanData("awayHome",awayHome);
                    }
                }
            }

            @Override
            public void close()
            {
                if (initialized){
                    if (awayHome) {
                        Log.d("一键","回家");

                        awayHome = false;
                        UIPause();

                        for (int i = 0; i < modelList.size(); i++) {
                            BesmartThermostat model = modelList.get(i);
                            String id = model.getId();

                            // Reads back the mode saved when going away; a thermostat with nothing
                            // saved, or an empty saved value, gets mode 0.
                            String mode = SharedPreferenceUtils.getStringData(id + "WorkMode","0");
                            String thModel = SharedPreferenceUtils.getStringData(id + "ThModel","");

                            String modeString = TextUtils.isEmpty(mode) ? "0" : mode;

                            model.setMode(Integer.valueOf(modeString));

                            // Every listed thermostat is sent its restored mode, including those
                            // open() left unchanged.
                            mPresenter.setMode(ParamsMapUtils.setModeParams(Integer.parseInt(modeString),id));

                        }


                        adapter.ondataChange(modelList);
                        SharedPreferenceUtils.setBooleanData("awayHome",awayHome);

                    }
                }
            }
        });

        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick( int position , SwipeMenu menu , int index )
            {
                // The index follows the order in which the creator added items; both actions
                // return false.
                switch ( index )
                {
                    case 0:
                        showChangeNameDialog( position );
                        break;
                    case 1:
                        deleteRoom(position);
                        break;
                }

                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rapid repeat taps on the same position.
                if (ButtonUtils.isFastDoubleClick(position))
                    return;
                // Positions past the end of modelList are ignored.
                if (position < modelList.size()) {
                    BesmartThermostat bt = modelList.get(position);
                    // Only thermostats reporting online == 1 open; the rest show a toast.
                    if (bt.getOnline() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(RoomListUI.this, RoomUI196.class);
                        // The chosen thermostat is passed through shared preferences under
                        // "therType", "name" and "therId"; the intent carries no extras.
                        SharedPreferenceUtils.setStringData("therType", bt.getModel() + "");
                        SharedPreferenceUtils.setStringData("name", bt.getName());
                        SharedPreferenceUtils.setStringData("therId", bt.getId());
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(), R.string.room_list_thermostat_disconneted, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // On each global layout, compares the list's bottom edge with the container's; e.g. a list
        // ending at 1200 px inside a layout ending at 1500 px grows the footer height by 300 px.
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.v("list", "list on global layout");
                int[] itemlist = new int[2];
                list.getLocationOnScreen(itemlist);
                int listbutton = itemlist[1] + list.getHeight();

                int[] itemparent = new int[2];
                layout.getLocationOnScreen(itemparent);
                int parentbutton = itemparent[1] + layout.getHeight();
                Log.v("location", "List:" + listbutton + "BG:" + parentbutton);
                if (listbutton < parentbutton) {
                    AbsListView.LayoutParams param = (AbsListView.LayoutParams)footerView.getLayoutParams();
                    if(param !=null){
                        param.height = param.height+parentbutton-listbutton;
                        footerView.setLayoutParams(param);
                    }
                }

            }
        });

    }
    /**
     * Reads the boiler model from the last stored gateway response, so a response must have been
     * stored first; initialized guarantees this for the switch callbacks because it is set after
     * setWiFiBoxRespone.
     */
    private boolean isOTBoiler(){
        return GloabalBean.getInstance().getWiFiBoxRespone().getBoiler().getModel().equals("2");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The loading dialog stays until the first poll result or error hides it.
        ShowLoadingDialog("");

        // Polls at once and then every 20 seconds; a new subscription is made on every onStart and
        // released in onStop.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new Action1<Long>()
        {
            @Override
            public void call(Long aLong)
            {
                mPresenter.getRoomList();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.room_just_menu,menu);

        return true;
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Skips UI work once the activity is finishing.
        if(isFinishing()) return;
        HideLoadingDialog();
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetRoomListSuccess(final WiFiBoxRespone models) {

        if(isFinishing()) return;

        if (models == null) return;
        // Stored before the refresh gate, so isOTBoiler sees the newest boiler even while the list
        // is paused.
        GloabalBean.getInstance().setWiFiBoxRespone(models);

        HideLoadingDialog();

        if (!UIrefreshAllow) return;
        // While away the switch row stays visible so the user can switch back; at home it appears
        // only if some thermostat could still be moved to an away mode.
        if (awayHome) {
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(getAllowAwayFromHome(models)? View.VISIBLE : View.GONE);
        }

        modelList.clear();
        modelList.addAll(models.getThermostat());


        // The adapter is built once from the first response; later results reach it through
        // ondataChange with modelList.
        if(adapter == null){
            adapter = new ThermostatsAdapter(this,models);
            list.setAdapter(adapter);
        }else{
            adapter.ondataChange(modelList);
        }
        initialized = true;
        // An empty thermostat list closes the screen.
        if(models.getThermostat().size()<1){
            finish();
        }
    }

    @Override
    public void onRemoveTherSuccess()
    {
        // modelList still holds the list from before the removal, so a size of 1 here means the
        // last thermostat was just removed.
        checkTherList(modelList);
    }

    /**
     * Returns false for a null response, or when every thermostat of model 3, 5 or 7 is already in
     * its off or hot-water mode; other models never make it true.
     */
    private boolean getAllowAwayFromHome(WiFiBoxRespone models) {
        if (models == null) return false;
        // true as soon as one thermostat is not yet in the mode set when leaving home
        for (BesmartThermostat thermostat : models.getThermostat()) {
            if (thermostat.getModel() == 5 || thermostat.getModel() == 7) {
                if (thermostat.getMode() != Room196Bean.OFF && thermostat.getMode() != Room196Bean.DHW) return true;
            } else if (thermostat.getModel() == 3) {
                if (thermostat.getMode() != Room196Bean.DHW_OLD177 && thermostat.getMode() != Room196Bean.OFF_OLD177) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /**
         * 点击切换菜单事件
         */
        switch (item.getItemId())
        {
            case android.R.id.home :
                finish();
                break;
            // The settings item toggles the right-hand drawer.
            case R.id.muSetting:

                if(mDrawerLayout.isDrawerOpen(mFragmentContainerView))
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                else
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Bound to the drawer's refresh and log-out views by RoomListUI_ViewBinding. It closes the
     * drawer first; refresh then polls once with a loading dialog, outside the 20-second schedule.
     */
    void onclick( View view )
    {
        if(mDrawerLayout.isDrawerOpen(mFragmentContainerView))
            mDrawerLayout.closeDrawer(mFragmentContainerView);

        switch ( view.getId() )
        {
            case R.id.muRefresh:
                ShowLoadingDialog("");
                mPresenter.getRoomList();
                break;
            case R.id.muLogOut:
                showLogoutDialog();
                break;

        }
    }

    /**
     * The cast truncates toward zero; e.g. 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                                               dp ,
                                               getResources().getDisplayMetrics());
    }

    /**
     * Out-of-range positions open nothing. The name and id are captured when the dialog opens. The
     * views are looked up after show(), and save reads the field at click time, so the text sent
     * is what the user typed; cancel only dismisses.
     */
    private void showChangeNameDialog( int postion )
    {
        if(postion < modelList.size()) {
            BesmartThermostat thermostat = modelList.get(postion);
            final String name = thermostat.getName();
            final String therId = thermostat.getId();
            DialogInterface.OnClickListener contentClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        roomName = etRoomName.getText().toString();

                        mPresenter.changeRoomName(ParamsMapUtils.setRoomNameParams(therId, roomName));
                    }
                    dialog.dismiss();
                }
            };

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_room, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setView(view).setTitle(R.string.room_list_room_info)
                    .setNegativeButton(R.string.public_cancel, contentClick)
                    .setPositiveButton(R.string.public_save, contentClick);

            builder.show();

            etRoomName = (EditText) view.findViewById(R.id.etRoomName);
            tvEngineMark = (TextView) view.findViewById(R.id.tvEngineMark);
            etRoomName.setText(name);
            tvEngineMark.setText(therId);
        }
    }




    /**
     * Out-of-range positions open nothing. The id is captured when the dialog opens; confirming
     * shows the loading dialog and asks the presenter to remove that thermostat, after which
     * onRemoveTherSuccess re-fetches.
     */
    private void deleteRoom( int position)
    {
        if(position > modelList.size()-1)
            return;
        final String therId = modelList.get(position).getId();
        LayoutInflater flater = LayoutInflater.from(this);

        DialogInterface.OnClickListener contentClick = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog , int which )
            {
                    if ( which == DialogInterface.BUTTON_POSITIVE )
                    {
                        Log.v("removeId", therId);
                        ShowLoadingDialog("");
                        mPresenter.RemoveTher(ParamsMapUtils.RemoveThermostatParams(therId));
                    }
                    dialog.dismiss();
            }
        };

        View view = flater.inflate(R.layout.dialog_msg , null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(R.string.public_cancel , contentClick)
                .setPositiveButton(R.string.public_confirm , contentClick);

        builder.show();

        ( (TextView) view.findViewById(R.id.tvMsg) ).setText(R.string.room_list_remove_confirm);
    }
    /**
     * Each call drops the re-enable still pending and posts its own. Toggles at 0 s and 6 s allow
     * refresh again at 16 s.
     */
    private void UIPause(){
        // Redraws stop at once; the handler is owned by this activity, so removing every callback
        // only drops earlier re-enables.
        UIrefreshAllow = false;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10 * 1000);
    }
    /**
     * True only for a non-null response whose boiler reports online == 1.
     */
    private boolean hasBoiler(WiFiBoxRespone models){
        return models != null && models.getBoiler().getOnline() == 1;
    }

    /**
     * When the list held exactly one thermostat, it also sends boiler mode 2 before re-fetching;
     * otherwise it only re-fetches.
     */
    private void checkTherList(final List<BesmartThermostat> data){

            if (data != null && data.size() == 1) {
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(2));
            }

        mPresenter.getRoomList();
    }



}
