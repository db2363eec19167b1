/*
 * Base for pop-up panels. The constructor inflates the subclass layout, wraps it in a focusable
 * PopupWindow sized to its content, and calls initView before returning. Because getPopLayout and
 * initView run from the superclass constructor, subclass fields are not yet initialized when they
 * execute.
 */
package com.norlebex.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up panel: inflates getPopLayout() once and lets the subclass find its views in initView
 * and fill them in setPopView.
 */
public abstract class BasePopWindow {
    private final PopupWindow popupWindow;

    public BasePopWindow(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(getPopLayout(), null);
        // The final true makes the window focusable, so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        initView(contentView);
    }

    protected abstract int getPopLayout();

    protected abstract void initView(View contentView);

    /**
     * Variable arguments of any type D; each subclass decides how many it reads and in what order.
     */
    protected abstract <D> void setPopView(OperationPopListener listener, D... param);

    protected void setPopWidth(int width) {
        popupWindow.setWidth(width);
    }

    protected void dismissPop() {
        popupWindow.dismiss();
    }
}
