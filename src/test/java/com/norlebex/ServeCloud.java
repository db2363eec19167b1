/*
 * Starts the local cloud service once per run and publishes its address in the cloud.host system
 * property.
 */
package com.norlebex;

import com.norlebex.standin.CloudStandIn;

import org.junit.runner.notification.RunListener;

/**
 * Listener of the whole test run (surefire's): serves the stand-in cloud service on a free port
 * before any test and points the cloud.host setting at it, since the app reads the setting once,
 * when its first test loads NetWorkApi.
 */
public class ServeCloud extends RunListener {

    public ServeCloud() {
        // A cloud.host that is already set, for example with -D, is kept, and then no server is
        // started.
        if (System.getProperty("cloud.host") == null) {
            System.setProperty("cloud.host", "http://127.0.0.1:" + CloudStandIn.start(0).port());
        }
    }
}
