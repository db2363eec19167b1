/*
 * Connects a BoilerUI screen to its inflated layout. The constructor looks up each required view
 * by id under source and stores it in the matching field of target. It also attaches debounced
 * click listeners to five views, and every one of them forwards to target.onclick. Those five
 * views are kept in this binding's own fields so that unbind can detach their listeners later.
 * unbind clears what the constructor set and drops the target, so it works only once per binding.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T lets a subclass of BoilerUI share this binding. The target field is the link to the screen and
 * also acts as the bound or cleared flag that unbind checks.
 */
public class BoilerUI_ViewBinding<T extends BoilerUI> implements Unbinder {
  protected T target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners, because the target gets no field for them.
   */
  private View muRefreshView;

  private View muLogOutView;

  private View muTechnicalView;

  private View muDhwProgramView;

  private View tempUnitView;

  /**
   * Butter Knife throws if an id is missing under source or its view is not the requested class,
   * so the layout must contain every id used here. Each quoted string only names the field or
   * method in that error message.
   */
  public BoilerUI_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tvTempOut, "field 'tvTempOut'", TextView.class);
    target.tvHeatTempTar = Utils.findRequiredViewAsType(source, R.id.tvHeatingTempTar, "field 'tvHeatTempTar'", TextView.class);
    target.TvDhwTempTar = Utils.findRequiredViewAsType(source, R.id.tvDHWTempTar, "field 'TvDhwTempTar'", TextView.class);
    target.ivHeatTempTar = Utils.findRequiredViewAsType(source, R.id.ivHeatingTarget, "field 'ivHeatTempTar'", ImageView.class);
    target.ivDhwTempTar = Utils.findRequiredViewAsType(source, R.id.ivDHWTarget, "field 'ivDhwTempTar'", ImageView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tvTempPressure, "field 'tvPressure'", TextView.class);
    target.tvBoilerMode = Utils.findRequiredViewAsType(source, R.id.tvBoilerMode, "field 'tvBoilerMode'", TextView.class);
    target.tvTTC = Utils.findRequiredViewAsType(source, R.id.tvTTC, "field 'tvTTC'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvTempOutUnit = Utils.findRequiredViewAsType(source, R.id.tvTempOutUnit, "field 'tvTempOutUnit'", TextView.class);
    target.btUp = Utils.findRequiredViewAsType(source, R.id.btUpBo, "field 'btUp'", ImageButton.class);
    target.btDown = Utils.findRequiredViewAsType(source, R.id.btDownBo, "field 'btDown'", ImageButton.class);
    target.ivHeating = Utils.findRequiredViewAsType(source, R.id.ivHeating, "field 'ivHeating'", ImageView.class);
    target.ivPump = Utils.findRequiredViewAsType(source, R.id.ivPump, "field 'ivPump'", ImageView.class);
    target.ivTap = Utils.findRequiredViewAsType(source, R.id.ivTap, "field 'ivTap'", ImageView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.ivFire, "field 'ivFire'", ImageView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.ivHS = Utils.findRequiredViewAsType(source, R.id.ivHS, "field 'ivHS'", ImageView.class);
    target.ivRS = Utils.findRequiredViewAsType(source, R.id.ivRS, "field 'ivRS'", ImageView.class);
    target.ivCurve = Utils.findRequiredViewAsType(source, R.id.ivCurve, "field 'ivCurve'", ImageView.class);
    target.ivWinter = Utils.findRequiredViewAsType(source, R.id.ivWinter, "field 'ivWinter'", ImageView.class);
    target.ivSummer = Utils.findRequiredViewAsType(source, R.id.ivSummer, "field 'ivSummer'", ImageView.class);
    target.ivForst = Utils.findRequiredViewAsType(source, R.id.ivFrost, "field 'ivForst'", ImageView.class);
    target.ivInformation = Utils.findRequiredViewAsType(source, R.id.ivInformation, "field 'ivInformation'", ImageView.class);
    target.ivOTUpdateStatus = Utils.findRequiredViewAsType(source, R.id.ivOTUpdateStatus, "field 'ivOTUpdateStatus'", ImageView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.ivClock, "field 'ivClock'", ImageView.class);
    target.llPressure = Utils.findRequiredViewAsType(source, R.id.llPressure, "field 'llPressure'", LinearLayout.class);
    target.rlTempOut = Utils.findRequiredViewAsType(source, R.id.rlTempOut, "field 'rlTempOut'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pb'", ProgressBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // findRequiredView does no class check, so any view type at right_drawer is accepted and
    // stored as a plain View.
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    target.tvPressureUnit = Utils.findRequiredViewAsType(source, R.id.tvPressureUnit, "field 'tvPressureUnit'", TextView.class);
    // One local is reused for all five clickable views, and each is copied into its field before
    // its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    muRefreshView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs, so a fast
    // double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onclick needs it to tell the five sources apart,
        // for example by id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
    muLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muTechnical, "method 'onclick'");
    muTechnicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muDHWProgram, "method 'onclick'");
    muDhwProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempUnit, "method 'onclick'");
    tempUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on the local turns a second call into an IllegalStateException rather than a
    // silent no-op.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the view tree be collected while the target object lives on.
    // Code on target must not use these fields after unbind.
    target.tvTempOut = null;
    target.tvHeatTempTar = null;
    target.TvDhwTempTar = null;
    target.ivHeatTempTar = null;
    target.ivDhwTempTar = null;
    target.tvPressure = null;
    target.tvBoilerMode = null;
    target.tvTTC = null;
    target.tvError = null;
    target.tvTempOutUnit = null;
    target.btUp = null;
    target.btDown = null;
    target.ivHeating = null;
    target.ivPump = null;
    target.ivTap = null;
    target.ivFire = null;
    target.ivError = null;
    target.ivHS = null;
    target.ivRS = null;
    target.ivCurve = null;
    target.ivWinter = null;
    target.ivSummer = null;
    target.ivForst = null;
    target.ivInformation = null;
    target.ivOTUpdateStatus = null;
    target.ivClock = null;
    target.llPressure = null;
    target.rlTempOut = null;
    target.tvCity = null;
    target.tvCountry = null;
    target.pb = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
    target.tvPressureUnit = null;

    // The listeners hold the target captured by the constructor, so they are removed before the
    // only references to these views are dropped. Otherwise a later click could still reach
    // target.onclick.
    muRefreshView.setOnClickListener(null);
    muRefreshView = null;
    muLogOutView.setOnClickListener(null);
    muLogOutView = null;
    muTechnicalView.setOnClickListener(null);
    muTechnicalView = null;
    muDhwProgramView.setOnClickListener(null);
    muDhwProgramView = null;
    tempUnitView.setOnClickListener(null);
    tempUnitView = null;

    // This is cleared last, so if any step above throws, the binding still counts as bound.
    this.target = null;
  }
}
