/*
 * Passes the name "Mode" to BaseEvent and stores the picked mode exactly as given.
 */
package com.norlebex.event;

/**
 * Carries the work mode picked in WorkModeFragment.
 */
public class ModeEvent extends BaseEvent {

    private int mode;

    public ModeEvent(int mode) {
        super("Mode");
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
