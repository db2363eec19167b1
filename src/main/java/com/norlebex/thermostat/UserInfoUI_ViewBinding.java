/*
 * Connects UserInfoUI to its layout. The constructor looks up 17 text views by id and stores them
 * in the activity's package-visible fields. It then gives five views a click listener that
 * forwards to target.onclick, where the view id picks the action. unbind reverses this: it clears
 * the fields, removes the listeners and drops the view references, and a second call throws
 * because target is then null.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoUI_ViewBinding<T extends UserInfoUI> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View okView;

  private View removeDeviceView;

  private View removeAccountView;

  private View changePasswordView;

  private View emailView;

  public UserInfoUI_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time, naming the field, if the id is absent from the
    // layout or its view is not a TextView.
    target.pushMsgPrivacyTv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_push_message, "field 'pushMsgPrivacyTv'", TextView.class);
    target.privacyNoticeConsentTv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_privacy_notice_consent, "field 'privacyNoticeConsentTv'", TextView.class);
    target.processPersonalTv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_process_personal, "field 'processPersonalTv'", TextView.class);
    target.processArt9Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_process_art9_personal, "field 'processArt9Tv'", TextView.class);
    target.tvDevNum = Utils.findRequiredViewAsType(source, R.id.tvDevNum, "field 'tvDevNum'", TextView.class);
    target.tvUN = Utils.findRequiredViewAsType(source, R.id.tvUN, "field 'tvUN'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    // These fields are declared as TextView, so an EditText in the layout is accepted here, since
    // EditText extends TextView.
    target.etAdd = Utils.findRequiredViewAsType(source, R.id.etAdd, "field 'etAdd'", TextView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", TextView.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etPostcode, "field 'etPostcode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", TextView.class);
    target.etBoilerBrand = Utils.findRequiredViewAsType(source, R.id.etBoilerBrand, "field 'etBoilerBrand'", TextView.class);
    target.etBoilerModel = Utils.findRequiredViewAsType(source, R.id.etBoilerModel, "field 'etBoilerModel'", TextView.class);
    target.etBoilerCode = Utils.findRequiredViewAsType(source, R.id.etBoilerCode, "field 'etBoilerCode'", TextView.class);
    target.etBoilerSerialNumber = Utils.findRequiredViewAsType(source, R.id.etBoilerSerialNumber, "field 'etBoilerSerialNumber'", TextView.class);
    // All five listeners call the same onclick with the clicked view, so its id, here btOK,
    // selects the branch. DebouncingOnClickListener filters rapid repeat clicks.
    okView = Utils.findRequiredView(source, R.id.btOK, "method 'onclick'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    removeDeviceView = Utils.findRequiredView(source, R.id.btRemoveDevice, "method 'onclick'");
    removeDeviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    removeAccountView = Utils.findRequiredView(source, R.id.tvRemoveAccount, "method 'onclick'");
    removeAccountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    changePasswordView = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'onclick'");
    changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // A click on llEmail opens the email dialog through onclick.
    emailView = Utils.findRequiredView(source, R.id.llEmail, "method 'onclick'");
    emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so anything that still touches them must
    // run before unbind.
    target.pushMsgPrivacyTv = null;
    target.privacyNoticeConsentTv = null;
    target.processPersonalTv = null;
    target.processArt9Tv = null;
    target.tvDevNum = null;
    target.tvUN = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvCountry = null;
    target.etAdd = null;
    target.etCity = null;
    target.etPostcode = null;
    target.etPhone = null;
    target.etBoilerBrand = null;
    target.etBoilerModel = null;
    target.etBoilerCode = null;
    target.etBoilerSerialNumber = null;

    // Removing each listener drops the anonymous listener's reference to target before the view
    // reference itself is cleared.
    okView.setOnClickListener(null);
    okView = null;
    removeDeviceView.setOnClickListener(null);
    removeDeviceView = null;
    removeAccountView.setOnClickListener(null);
    removeAccountView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
