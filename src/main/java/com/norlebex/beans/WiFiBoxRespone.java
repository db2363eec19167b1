/*
 * Mirrors the nested JSON of the devices-on-box reply: Gson builds one Box, one Boiler and a list
 * of thermostats, each readable only through getters.
 */
package com.norlebex.beans;

import java.util.List;

/**
 * What hangs on one WiFi box: the box itself, its boiler and its thermostats. Online flags are 1
 * when online.
 */
public class WiFiBoxRespone {
    private Box box;
    private Boiler boiler;
    /**
     * null when the reply has no thermostat key; the list order is the server's.
     */
    private List<BesmartThermostat> thermostat;

    public Box getBox() {
        return box;
    }

    public Boiler getBoiler() {
        return boiler;
    }

    public List<BesmartThermostat> getThermostat() {
        return thermostat;
    }

    public static class Box {
        private String id;
        /**
         * An int, so a missing flag reads 0, not the online value 1.
         */
        private int online;

        public String getId() {
            return id;
        }

        public int getOnline() {
            return online;
        }
    }

    /**
     * model is "1" for a switch (on/off) boiler and "2" for an OpenTherm boiler.
     */
    public static class Boiler {
        private String model;
        private int online;
        /**
         * mode stays text as sent; no values are checked here.
         */
        private String mode;

        public String getModel() {
            return model;
        }

        public int getOnline() {
            return online;
        }

        public String getMode() {
            return mode;
        }
    }
}
