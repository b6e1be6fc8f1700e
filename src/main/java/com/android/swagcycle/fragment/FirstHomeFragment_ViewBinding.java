/*
 * Connects the home fragment's view fields to views found in a layout source through Butter
 * Knife's Finder, and routes the connect button's clicks to the fragment. The constructor does
 * every lookup at once, so each listed id must be present in the source and of the expected class.
 * unbind undoes this work: it clears each field, detaches the click listener and drops the target.
 * The button view is also kept in a private field, so its listener can still be removed after the
 * fragment's field is nulled. The expected order is construct first, then unbind exactly once.
 */
package com.android.swagcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;
import com.android.swagcycle.customeview.RoundProgressBar;

public class FirstHomeFragment_ViewBinding<T extends FirstHomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from target.blueConnectBtn so unbind can still reach the view to remove its
   * listener after the fragment field has been cleared.
   */
  private View blueConnectBtnView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public FirstHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string is what the
    // Finder reports if the id is missing, so the failure happens at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.blue_connect_btn, "field 'blueConnectBtn' and method 'onViewClicked'");
    target.blueConnectBtn = finder.castView(view, R.id.blue_connect_btn, "field 'blueConnectBtn'", ImageView.class);
    blueConnectBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining fields are looked up and cast in one step; a missing id or a view of the wrong
    // class fails here, during construction.
    target.mainSpeedMile = finder.findRequiredViewAsType(source, R.id.main_speed_mile, "field 'mainSpeedMile'", TextView.class);
    target.mainSpeedKmNum = finder.findRequiredViewAsType(source, R.id.main_speed_km_num, "field 'mainSpeedKmNum'", TextView.class);
    target.mainSpeedMileNum = finder.findRequiredViewAsType(source, R.id.main_speed_mile_num, "field 'mainSpeedMileNum'", TextView.class);
    target.maBiao1 = finder.findRequiredViewAsType(source, R.id.ma_biao1, "field 'maBiao1'", ImageView.class);
    target.roundProgressBar = finder.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.maBiao2 = finder.findRequiredViewAsType(source, R.id.ma_biao2, "field 'maBiao2'", ImageView.class);
    target.mainPowerZero = finder.findRequiredViewAsType(source, R.id.main_power_zero, "field 'mainPowerZero'", ImageView.class);
    target.mainMph = finder.findRequiredViewAsType(source, R.id.main_mph, "field 'mainMph'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.mainPowerNum = finder.findRequiredViewAsType(source, R.id.main_power_num, "field 'mainPowerNum'", TextView.class);
    target.relaBattery = finder.findRequiredViewAsType(source, R.id.rela_battery, "field 'relaBattery'", RelativeLayout.class);
    target.mainStatusSpeedText = finder.findRequiredViewAsType(source, R.id.main_status_speed_text, "field 'mainStatusSpeedText'", TextView.class);
    target.mainStatusSpeed = finder.findRequiredViewAsType(source, R.id.main_status_speed, "field 'mainStatusSpeed'", TextView.class);
    target.mainStatusSpeedPer = finder.findRequiredViewAsType(source, R.id.main_status_speed_per, "field 'mainStatusSpeedPer'", TextView.class);
    target.mainStatusAvgSpeedText = finder.findRequiredViewAsType(source, R.id.main_status_avg_speed_text, "field 'mainStatusAvgSpeedText'", TextView.class);
    target.mainStatusAvgSpeed = finder.findRequiredViewAsType(source, R.id.main_status_avg_speed, "field 'mainStatusAvgSpeed'", TextView.class);
    target.mainStatusAgeSpeedPer = finder.findRequiredViewAsType(source, R.id.main_status_age_speed_per, "field 'mainStatusAgeSpeedPer'", TextView.class);
    target.mainStatusTripText = finder.findRequiredViewAsType(source, R.id.main_status_trip_text, "field 'mainStatusTripText'", TextView.class);
    target.mainStatusTrip = finder.findRequiredViewAsType(source, R.id.main_status_trip, "field 'mainStatusTrip'", TextView.class);
    target.mainStatusTripPer = finder.findRequiredViewAsType(source, R.id.main_status_trip_per, "field 'mainStatusTripPer'", TextView.class);
    target.fragmentHomeViewpagerTab1Iv1 = finder.findRequiredViewAsType(source, R.id.fragment_home_viewpager_tab1_iv1, "field 'fragmentHomeViewpagerTab1Iv1'", ImageView.class);
    target.fragmentHomeViewpagerTab1Iv2 = finder.findRequiredViewAsType(source, R.id.fragment_home_viewpager_tab1_iv2, "field 'fragmentHomeViewpagerTab1Iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the fragment outlive its views without still holding references to
    // them.
    target.blueConnectBtn = null;
    target.mainSpeedMile = null;
    target.mainSpeedKmNum = null;
    target.mainSpeedMileNum = null;
    target.maBiao1 = null;
    target.roundProgressBar = null;
    target.maBiao2 = null;
    target.mainPowerZero = null;
    target.mainMph = null;
    target.ll = null;
    target.mainPowerNum = null;
    target.relaBattery = null;
    target.mainStatusSpeedText = null;
    target.mainStatusSpeed = null;
    target.mainStatusSpeedPer = null;
    target.mainStatusAvgSpeedText = null;
    target.mainStatusAvgSpeed = null;
    target.mainStatusAgeSpeedPer = null;
    target.mainStatusTripText = null;
    target.mainStatusTrip = null;
    target.mainStatusTripPer = null;
    target.fragmentHomeViewpagerTab1Iv1 = null;
    target.fragmentHomeViewpagerTab1Iv2 = null;

    // The listener must go as well, because its anonymous class captured target and would
    // otherwise keep the fragment reachable from the button view.
    blueConnectBtnView.setOnClickListener(null);
    blueConnectBtnView = null;

    // Marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
