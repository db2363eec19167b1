/* Stand-in (stubs/) for the Alibaba Cloud push SDK, not the real library. */
package com.alibaba.sdk.android.push.noonesdk;

import java.util.UUID;

/**
 * Stand-in for the Alibaba cloud push factory. The app only reads the
 * device id it registers with its server; here the id is made once per process.
 */
public class PushServiceFactory {

    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    /** The push service of this device. */
    public interface CloudPushService {
        String getDeviceId();
    }

    public static CloudPushService getCloudPushService() {
        return () -> DEVICE_ID;
    }
}
