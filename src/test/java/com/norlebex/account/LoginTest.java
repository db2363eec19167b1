package com.norlebex.account;

import android.content.Intent;

import com.norlebex.CloudCase;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends CloudCase {

    @Test
    public void logInStoresTheSessionAndGoesOnToBindABox() {
        String name = newUser("secret1");
        Intent next = logIn(name, "secret1");
        assertEquals(AddDeviceUI.class.getName(), next.getComponent().getClassName());
        assertEquals(name, SharedPreferenceUtils.getStringData("username", ""));
        assertFalse(ParamsMapUtils.getUserId().isEmpty());
        assertFalse(ParamsMapUtils.getToken().isEmpty());
    }
}
