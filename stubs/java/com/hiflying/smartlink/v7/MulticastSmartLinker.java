/* Stand-in (stubs/) for the HiFlying SmartLink library, not the real library. */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

/**
 * Stand-in for the HiFlying SmartLink v7 multicast linker. Nothing is
 * sent over the air: start() answers as a box would. A box hears only a network it can join, so
 * with no SSID none answers and onTimeOut comes after the timeout period; otherwise the box posts
 * onLinked with its MAC (vendor prefix ACCF23 and three bytes taken from the credentials it was
 * given) and then onCompleted, to the listener set at that moment.
 */
public class MulticastSmartLinker implements ISmartLinker {

    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private OnSmartLinkListener listener;
    private int timeoutMillis;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTimeoutPeriod(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void start(Context context, String password, String ssid) {
        Handler main = new Handler(Looper.getMainLooper());
        if (ssid.isEmpty()) {
            main.postDelayed(() -> {
                if (listener != null) {
                    listener.onTimeOut();
                }
            }, timeoutMillis);
            return;
        }
        String mac = String.format("ACCF23%06X", (ssid + "\n" + password).hashCode() & 0xFFFFFF);
        main.post(() -> {
            if (listener != null) {
                listener.onLinked(new SmartLinkedModule(mac));
            }
            if (listener != null) {
                listener.onCompleted();
            }
        });
    }
}
