/* Stand-in (stubs/) for the ImmersionBar library (com.gyf.barlibrary), not the real library. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ImmersionBar status bar library. The fluent calls
 * are kept; init() applies the status bar colour and, if asked, fitsSystemWindows to the content root.
 */
public class ImmersionBar {

    private Activity activity;
    private int statusBarColorRes;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /** The real library blends the view's colour with the bar; here the view is left as it is. */
    public ImmersionBar addViewSupportTransformColor(View view) {
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        if (statusBarColorRes != 0) {
            activity.getWindow().setStatusBarColor(activity.getColor(statusBarColorRes));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (fitsSystemWindows && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    public void destroy() {
        activity = null;
    }
}
