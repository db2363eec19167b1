/*
 * Abstract parent for events, where each subclass passes a fixed name such as "Temp" to the
 * constructor.
 */
package com.norlebex.event;

public abstract class BaseEvent {
    private String name;
    public BaseEvent(String name) {
        this.name = name;
    }
}
