/*
 * Passes the name "Unit" to BaseEvent and stores the unit code as given; nothing here checks its
 * range.
 */
package com.norlebex.event;

/**
 * Carries the temperature unit picked in SetTempUnitDialog: 0 Celsius, 1 Fahrenheit.
 */
public class UnitEvent extends BaseEvent {

    private int unit;

    public UnitEvent(int unit) {
        super("Unit");
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
