/*
 * Binds CustomizedActivity's six view fields to views found in a source view and clears them
 * again. The constructor looks up each id and casts the view to the field's type. unbind nulls
 * every field and the held target, so a second unbind throws IllegalStateException.
 */
package com.norlebex.wificonfig;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.norlebex.thermostat.R;

public class CustomizedActivity_ViewBinding<T extends CustomizedActivity> implements Unbinder {
  protected T target;

  public CustomizedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message. A layout missing any of these ids therefore fails at binding time.
    target.mSsidEditText = Utils.findRequiredViewAsType(source, R.id.editText_hiflying_smartlinker_ssid, "field 'mSsidEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.editText_hiflying_smartlinker_password, "field 'mPasswordEditText'", EditText.class);
    target.mStartButton = Utils.findRequiredViewAsType(source, R.id.button_hiflying_smartlinker_start, "field 'mStartButton'", QMUIRoundButton.class);
    target.showPwd = Utils.findRequiredViewAsType(source, R.id.showPwd, "field 'showPwd'", CheckBox.class);
    target.rlWifiSignal = Utils.findRequiredViewAsType(source, R.id.rlWifiSignal, "field 'rlWifiSignal'", RelativeLayout.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tvWifiSignal, "field 'tvWifiSignal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.mSsidEditText = null;
    target.mPasswordEditText = null;
    target.mStartButton = null;
    target.showPwd = null;
    target.rlWifiSignal = null;
    target.tvWifiSignal = null;

    this.target = null;
  }
}
