/* Stand-in (stubs/) for the SwipeMenuListView library, not the real library. */
package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for SwipeMenuListView's menu item: a button described by a
 * background colour, an icon and a width in pixels.
 */
public class SwipeMenuItem {

    int backgroundColorRes;
    int iconRes;
    int width;

    /** The context is not needed by this stand-in. */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int colorRes) {
        backgroundColorRes = colorRes;
    }

    public void setIcon(int drawableRes) {
        iconRes = drawableRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
