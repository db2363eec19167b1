/*
 * Reads the width from the context's display metrics, in physical pixels rather than dp.
 */
package szacs.com.common.utils;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtil {
    /** Width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
