/*
 * Lists the thermostat model variants as plain enum constants.
 */
package com.norlebex.beans;

/**
 * 热调器型号
 */

public enum ThermostatType {
    THERMOSTAT_TYPE_196, THERMOSTAT_TYPE_177, THERMOSTAT_TYPE_177_NEW, THERMOSTAT_TYPE_197, THERMOSTAT_TYPE_197_NA,
}
