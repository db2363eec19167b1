/*
 * Binds the login screen's views to fields on a LoginUI target. Clicks on the log-in button and
 * the sign-up and forgot links all go to the target's single onclick method, which receives the
 * clicked view. Each listener is a ButterKnife DebouncingOnClickListener, which filters rapid
 * repeat clicks. unbind detaches the three listeners, nulls every bound field and the target, and
 * throws if called a second time.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginUI_ViewBinding<T extends LoginUI> implements Unbinder {
  protected T target;

  /**
   * These three references are kept only so unbind can remove the listeners set in the
   * constructor.
   */
  private View logInViewRef;
  private View signUpViewRef;
  private View forgotViewRef;

  public LoginUI_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or it has another type; the quoted text
    // names the field in that error.
    target.etUN = Utils.findRequiredViewAsType(source, R.id.uN, "field 'etUN'", EditText.class);
    target.etPW = Utils.findRequiredViewAsType(source, R.id.uP, "field 'etPW'", EditText.class);
    // The view is looked up once as a plain View so the same object can be cast into the field and
    // given the click listener.
    View logInView = Utils.findRequiredView(source, R.id.buttonLogIn, "field 'btLogIn' and method 'onclick'");
    target.btLogIn = Utils.castView(logInView, R.id.buttonLogIn, "field 'btLogIn'", Button.class);
    logInViewRef = logInView;
    logInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.cbRemMe = Utils.findRequiredViewAsType(source, R.id.checkBoxRemMe, "field 'cbRemMe'", CheckBox.class);
    View signUpView = Utils.findRequiredView(source, R.id.textViewSignUp, "field 'tvSignUp' and method 'onclick'");
    target.tvSignUp = Utils.castView(signUpView, R.id.textViewSignUp, "field 'tvSignUp'", TextView.class);
    signUpViewRef = signUpView;
    signUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    View forgotView = Utils.findRequiredView(source, R.id.textViewForget, "field 'tvForgot' and method 'onclick'");
    target.tvForgot = Utils.castView(forgotView, R.id.textViewForget, "field 'tvForgot'", TextView.class);
    forgotViewRef = forgotView;
    forgotView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUN = null;
    target.etPW = null;
    target.btLogIn = null;
    target.cbRemMe = null;
    target.tvSignUp = null;
    target.tvForgot = null;
    target.tvVersion = null;

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listener classes.
    logInViewRef.setOnClickListener(null);
    logInViewRef = null;
    signUpViewRef.setOnClickListener(null);
    signUpViewRef = null;
    forgotViewRef.setOnClickListener(null);
    forgotViewRef = null;

    this.target = null;
  }
}
