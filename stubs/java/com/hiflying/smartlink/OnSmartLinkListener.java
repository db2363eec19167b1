/* Stand-in (stubs/) for the HiFlying SmartLink library, not the real library. */
package com.hiflying.smartlink;

/**
 * Stand-in for the HiFlying SmartLink library's listener: a module
 * answered, configuration finished, or no answer came in time.
 */
public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
