/*
 * Base screen for an MVP setup. onCreate inflates the layout, binds views, registers with
 * EventBus, styles an optional toolbar, creates the presenter and wires model and view to it, then
 * hands off to the subclass hooks onInitView and onEvent. onDestroy undoes those registrations and
 * drops the presenter. Subclasses also get a reused loading HUD, a logout confirmation dialog, a
 * storage permission check and main-thread EventBus delivery through onHandleEvent, while
 * isActivityVisible follows the start, resume, stop and destroy callbacks.
 */
package com.norlebex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.event.BaseEvent;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.Logout;
import com.norlebex.thermostat.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import szacs.com.common.base.BaseModel;
import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.BaseView;
import szacs.com.common.base.ContractProxy;
import szacs.com.common.utils.LogUtil;

public abstract class CommonActivity<M extends BaseModel, P extends BasePresenter> extends RxAppCompatActivity {
    /**
     * Log tag built from the runtime subclass name, so each screen logs under its own name.
     */
    protected String TAG = getClass().getSimpleName() + ">>>>>>>>>>>>>>>>>>>>>>>>>>";
    protected P mPresenter;
    private Unbinder unbinder;
    protected boolean debug = false;


    protected KProgressHUD progress;
    /**
     * True from onStart or onResume until onStop or onDestroy.
     */
    protected boolean isActivityVisible;

    protected ImmersionBar mImmersionBar;

    protected abstract int getActionBarTitle();

    protected Class getModelClazz() {
        // Index 0 lines up with M, the first type parameter of this class, as index 1 does with P
        // in getPresenterClazz.
        return ContractProxy.getModelClazz(getClass(), 0);
    }

    protected Class getPresenterClazz() {
        return ContractProxy.getPresenterClazz(getClass(), 1);
    }

    private <T> T getPresenterImpl() {
        return (T) ContractProxy.getInstance().presenter(getPresenterClazz());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips all setup here, including EventBus registration and presenter
        // binding; onStart then binds the presenter on its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Must follow setContentView so ButterKnife and the later findViewById calls see the
            // inflated views.
            unbinder=ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initToolbar();
            // bindMVP runs before onInitView so subclass setup can already use mPresenter.
            bindMVP();
            onInitView(savedInstanceState);
            onEvent();
        }
    }

    protected Toolbar toolbar;
    private TextView toolbarTextView;
    private ImageView toolbarImage;

    //初始化toolbar
    private void initToolbar() {
        // The immersion bar is set up even without a toolbar; the second init below reapplies it
        // with the status bar colour and fit settings once a toolbar exists.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        // The toolbar is optional; when the layout has no view with this id, toolbarTextView and
        // toolbarImage stay null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.back_button_selector);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTextView = (TextView) findViewById(R.id.title);
            toolbarImage = (ImageView) findViewById(R.id.iv_title_image);
            if (getActionBarTitle() != 0) {
                toolbarTextView.setText(getActionBarTitle());
            }
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.cloudwarm_green)
                    .addViewSupportTransformColor(toolbar)
                    .init();
        }
    }

    //隐藏公司标志
    protected void setToolbarImageVisibility(int visibility) {
        // Precondition: the layout has a toolbar, otherwise toolbarImage is null and this throws.
        toolbarImage.setVisibility(visibility);
    }

    //设置公司标志位置
    protected void setTitleBarImageMargin(int left, int top, int right, int bottom) {
        // New wrap-content params replace any set in the layout, so attributes such as gravity
        // declared there are lost; the same toolbar precondition applies.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        toolbarImage.setLayoutParams(layoutParams);
    }


    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected abstract BaseView getView();

    //初始化MVP
    private void bindMVP() {

        // No presenter class means no presenter is created and mPresenter stays null.
        if (getPresenterClazz() != null) {
            mPresenter = getPresenterImpl();
            // The context is set here as well as in bindVM so the presenter has it even when model
            // or view binding is skipped.
            mPresenter.mContext = this;
            bindVM();
        }
    }

    //toolbar 点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the navigation arrow installed in initToolbar, so tapping it closes
            // the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // 绑定MVP
    private void bindVM() {
        // Skipped when the presenter already has a view, so a repeated call does not bind twice;
        // both a model class and a non-null getView() are required.
        if ((mPresenter != null) && !mPresenter.isViewBind()) {
            if ((getModelClazz() != null) && (getView() != null)) {
                ContractProxy.getInstance().bindModel(getModelClazz(), mPresenter);
                ContractProxy.getInstance().bindView(getView(), mPresenter);
                mPresenter.mContext = this;
            }
        }
    }

    /**
     * 是否有读写手机存储的权限
     */
    protected boolean hasPermission() {
        PackageManager pm = getPackageManager();
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so OR-ing the two results yields 0
        // only when both permissions are granted.
        int result = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
        result |= pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", getPackageName());
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    @Override
    protected void onStart() {
        isActivityVisible = true;
        // Covers the case where onCreate skipped bindMVP because getLayoutId() returned 0.
        if (mPresenter == null) bindMVP();
        super.onStart();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisible = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // The view and model are unbound before mPresenter is cleared; after this, code that
            // touches mPresenter must check for null.
            ContractProxy.getInstance().unbindView(getView(), mPresenter);
            ContractProxy.getInstance().unbindModel(getModelClazz(), mPresenter);
            mPresenter = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    //显示加载窗口
    protected void ShowLoadingDialog(String message) {
        // One HUD is created lazily and reused. Calls while it is showing only change its text,
        // so dialogs never stack. An empty message shows no text.
        if (progress == null) {
            // Cancellable lets the user dismiss the spinner with back, and the dim amount darkens
            // the screen behind it while shown.
            progress = KProgressHUD.create(CommonActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f);
        }
        progress.setLabel(TextUtils.isEmpty(message) ? null : message);

        if (!progress.isShowing()) {
            progress.show();
        }
    }

    //隐藏加载窗口
    protected void HideLoadingDialog() {
        // A no-op when no HUD was ever created or it is already hidden.
        if ((progress != null) && progress.isShowing()) {
            progress.dismiss();
        }
    }


    //清除本地账号

    protected void showLogoutDialog() {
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
                        // The logout result is only logged; the app moves to ChooseLogoUI whether
                        // or not it succeeded.
                        boolean logout = new Logout().Lgot(getApplicationContext());
                        if (logout) {
                            LogUtil.d(TAG, getResources().getString(R.string.public_logout_successfully));
                        }
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), ChooseLogoUI.class);
                        // CLEAR_TOP finishes activities above an existing ChooseLogoUI in the
                        // task, and the "Logout" extra is passed as the string "true".
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Logout", "true");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Runs on the main thread for each BaseEvent posted to the default bus while this activity is
     * registered; subclasses react by overriding onHandleEvent, which does nothing by default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEvent(BaseEvent event) {
        LogUtil.d(TAG, "onPostEvent event: " + event);
        onHandleEvent(event);
    }

    protected void onHandleEvent(BaseEvent event) {

    }

    protected void hideSoftInput(View editText){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window; flag 0
        // hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
