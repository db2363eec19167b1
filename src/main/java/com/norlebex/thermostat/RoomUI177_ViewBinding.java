/*
 * Copies 32 views from the inflated source into RoomUI177's fields by id and type, and clears all
 * of them in unbind. The constructor and unbind must list the same fields, so any field added to
 * one must also be added to the other. Field names follow RoomUI177, ids follow the layout, and
 * several pairs differ.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.widget.WorkModeSwitch;

/**
 * Binds the views of RoomUI177's layout (activity_room_temp_2) into its fields. RoomUI177 finds
 * the same views itself and handles its menu in onOptionsItemSelected, so no clicks are wired here.
 * The binding keeps the target until unbind, which may run only once.
 */
public class RoomUI177_ViewBinding<T extends RoomUI177> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Every id below must exist in source, and typed lookups must find exactly that class. Otherwise
   * an IllegalStateException names the quoted field, and fields after the failing one stay unset.
   */
  public RoomUI177_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order. For example, a missing tvMode throws naming tvMode, and
    // tvNextTime and every later field stay null while tvTempNow through tvCountry already hold
    // views.
    target.tvTempNow = Utils.findRequiredViewAsType(source, R.id.tvTempNow, "field 'tvTempNow'", TextView.class);
    target.ivTempOut = Utils.findRequiredViewAsType(source, R.id.ivTempOut, "field 'ivTempOut'", ImageView.class);
    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tvTempOut, "field 'tvTempOut'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tvNextTime, "field 'tvNextTime'", TextView.class);
    target.ivCE = Utils.findRequiredViewAsType(source, R.id.ivCE, "field 'ivCE'", ImageView.class);
    target.ivUpdateStatus = Utils.findRequiredViewAsType(source, R.id.ivUpdateStatus, "field 'ivUpdateStatus'", ImageView.class);
    // llModel3 is filled from id llModel177; the number in the field name does not match the id.
    target.llModel3 = Utils.findRequiredViewAsType(source, R.id.llModel177, "field 'llModel3'", LinearLayout.class);
    target.ivMode177 = Utils.findRequiredViewAsType(source, R.id.ivMode177, "field 'ivMode177'", ImageView.class);
    target.ivAdvancedBooster177 = Utils.findRequiredViewAsType(source, R.id.ivAdvancedBooster177, "field 'ivAdvancedBooster177'", ImageView.class);
    // The layout must make llModel196 a RelativeLayout despite the field's prefix, and it must
    // hold both the 177 and 196 groups at once. Ids and field names differ here; only the id
    // decides which view is found.
    target.llModel96 = Utils.findRequiredViewAsType(source, R.id.llModel196, "field 'llModel96'", RelativeLayout.class);
    target.tvConnectErr = Utils.findRequiredViewAsType(source, R.id.tvConnectErr, "field 'tvConnectErr'", TextView.class);
    // rlTempAdjust is read from id rlTargetTemp.
    target.rlTempAdjust = Utils.findRequiredViewAsType(source, R.id.rlTargetTemp, "field 'rlTempAdjust'", RelativeLayout.class);
    // Here the up and down buttons must be ImageButton. RoomUI196_ViewBinding expects ImageView
    // for the same fields.
    target.btUp = Utils.findRequiredViewAsType(source, R.id.btUp, "field 'btUp'", ImageButton.class);
    // Like btUp, btDown fails the type check if the layout uses a plain ImageView.
    target.btDown = Utils.findRequiredViewAsType(source, R.id.btDown, "field 'btDown'", ImageButton.class);
    target.ivCEF = Utils.findRequiredViewAsType(source, R.id.ivCEF, "field 'ivCEF'", ImageView.class);
    target.ivKeyboardSetting = Utils.findRequiredViewAsType(source, R.id.ivKeyboardSetting, "field 'ivKeyboardSetting'", ImageView.class);
    // The set temperature spans three separate TextViews, and each of them must be present.
    target.tvTempSet = Utils.findRequiredViewAsType(source, R.id.tvTempSet, "field 'tvTempSet'", TextView.class);
    target.tvTempSetDot = Utils.findRequiredViewAsType(source, R.id.tvTempSetDot, "field 'tvTempSetDot'", TextView.class);
    target.tvTempSetFloat = Utils.findRequiredViewAsType(source, R.id.tvTempSetFloat, "field 'tvTempSetFloat'", TextView.class);
    target.tvTTC = Utils.findRequiredViewAsType(source, R.id.tvTTC, "field 'tvTTC'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    // This must be a RelativeLayout in this layout. RoomUI196_ViewBinding requires a LinearLayout
    // for its llAddition.
    target.llAddition = Utils.findRequiredViewAsType(source, R.id.llAddition, "field 'llAddition'", RelativeLayout.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tvWifiSignal, "field 'tvWifiSignal'", TextView.class);
    // The view must be the project's WorkModeSwitch class; any other view with this id fails the
    // type check.
    target.workModeSwitch = Utils.findRequiredViewAsType(source, R.id.workModeSwitch, "field 'workModeSwitch'", WorkModeSwitch.class);
    target.ivFanning = Utils.findRequiredViewAsType(source, R.id.ivFanning, "field 'ivFanning'", ImageView.class);
    // pg comes from id progressBar1, the same id Program197CoolUI_ViewBinding uses for pb.
    target.pg = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pg'", ProgressBar.class);
  }

  /**
   * Clears every field the constructor set.
   */
  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing below work on the same reference.
    T target = this.target;
    // A repeated call fails loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The order of these assignments does not matter; each one only drops the target's reference
    // to a view.
    target.tvTempNow = null;
    target.ivTempOut = null;
    target.tvTempOut = null;
    target.tvUnit1 = null;
    target.tvCity = null;
    target.tvCountry = null;
    target.tvMode = null;
    target.tvNextTime = null;
    target.ivCE = null;
    target.ivUpdateStatus = null;
    target.llModel3 = null;
    target.ivMode177 = null;
    target.ivAdvancedBooster177 = null;
    target.llModel96 = null;
    target.tvConnectErr = null;
    target.rlTempAdjust = null;
    target.btUp = null;
    target.btDown = null;
    target.ivCEF = null;
    target.ivKeyboardSetting = null;
    target.tvTempSet = null;
    target.tvTempSetDot = null;
    target.tvTempSetFloat = null;
    target.tvTTC = null;
    target.rlError = null;
    target.tvError = null;
    target.ivBattery = null;
    target.llAddition = null;
    target.tvWifiSignal = null;
    target.workModeSwitch = null;
    target.ivFanning = null;
    target.pg = null;

    // This is cleared last; any later unbind throws.
    this.target = null;
  }
}
