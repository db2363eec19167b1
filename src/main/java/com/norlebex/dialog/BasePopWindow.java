package com.norlebex.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Panel popped up at the bottom of an activity: inflates getPopLayout() once, lets the subclass
 * find its views in initView, and fills it with setPopView each time showPop is called.
 */
public abstract class BasePopWindow {
    private final Activity activity;
    private final PopupWindow popupWindow;

    public BasePopWindow(Activity activity) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(getPopLayout(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        initView(contentView);
    }

    protected abstract int getPopLayout();

    protected abstract void initView(View contentView);

    protected abstract <D> void setPopView(OperationPopListener listener, D... param);

    /**
     * Fills the panel with the given texts and listener and shows it.
     */
    @SafeVarargs
    public final <D> void showPop(OperationPopListener listener, D... param) {
        setPopView(listener, param);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected void setPopWidth(int width) {
        popupWindow.setWidth(width);
    }

    protected void dismissPop() {
        popupWindow.dismiss();
    }
}
