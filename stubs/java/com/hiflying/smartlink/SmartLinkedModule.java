/* Stand-in (stubs/) for the HiFlying SmartLink library, not the real library. */
package com.hiflying.smartlink;

/**
 * Stand-in for the HiFlying SmartLink library's answer from a configured module: the module's MAC address.
 */
public class SmartLinkedModule {

    private final String mac;

    public SmartLinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
