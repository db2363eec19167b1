/* Stand-in (stubs/) for the HiFlying SmartLink library, not the real library. */
package com.hiflying.smartlink;

import android.content.Context;

/**
 * Stand-in for the HiFlying SmartLink library's linker interface: sends
 * Wi-Fi credentials to a module waiting to be configured and reports to the listener.
 */
public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void setTimeoutPeriod(int timeoutMillis);

    void start(Context context, String password, String ssid) throws Exception;
}
