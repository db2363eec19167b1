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
 * sent over the air: start() answers as a box that took the credentials would, by posting onLinked
 * with a module holding {@link #BOX_MAC} and then onCompleted to the listener set at that moment.
 * The box always answers, so the timeout is kept but never reached.
 */
public class MulticastSmartLinker implements ISmartLinker {

    /** MAC address of the simulated box. */
    public static final String BOX_MAC = "ACCF23123456";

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLinked(new SmartLinkedModule(BOX_MAC));
            }
            if (listener != null) {
                listener.onCompleted();
            }
        });
    }
}
