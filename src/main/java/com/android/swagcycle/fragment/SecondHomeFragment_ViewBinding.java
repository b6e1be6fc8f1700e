/*
 * Binds SecondHomeFragment's views for Butter Knife. The constructor finds each view in source,
 * casts it to its field's type, assigns it to the fragment, and forwards clicks on both buttons to
 * onViewClicked through debounced listeners. unbind reverses this by clearing the fields,
 * detaching the listeners and dropping the target. It works once; a second call throws
 * IllegalStateException.
 */
package com.android.swagcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class SecondHomeFragment_ViewBinding<T extends SecondHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View view2131689817;

  private View view2131689818;

  public SecondHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.settingSeekbarSudu = finder.findRequiredViewAsType(source, R.id.setting_seekbar_sudu, "field 'settingSeekbarSudu'", SeekBar.class);
    target.settingSpeed = finder.findRequiredViewAsType(source, R.id.setting_speed, "field 'settingSpeed'", TextView.class);
    target.settingSpeedPer = finder.findRequiredViewAsType(source, R.id.setting_speed_per, "field 'settingSpeedPer'", TextView.class);
    view = finder.findRequiredView(source, R.id.main_status_second_status_btn, "field 'mainStatusSecondStatusBtn' and method 'onViewClicked'");
    target.mainStatusSecondStatusBtn = finder.castView(view, R.id.main_status_second_status_btn, "field 'mainStatusSecondStatusBtn'", ImageView.class);
    view2131689817 = view;
    // Debounced so that rapid repeated taps don't each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_status_second_lock_btn, "field 'mainStatusSecondLockBtn' and method 'onViewClicked'");
    target.mainStatusSecondLockBtn = finder.castView(view, R.id.main_status_second_lock_btn, "field 'mainStatusSecondLockBtn'", ImageView.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speed_12 = finder.findRequiredViewAsType(source, R.id.speed_12, "field 'speed_12'", TextView.class);
    target.speed_15 = finder.findRequiredViewAsType(source, R.id.speed_15, "field 'speed_15'", TextView.class);
    target.speed_18 = finder.findRequiredViewAsType(source, R.id.speed_18, "field 'speed_18'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingSeekbarSudu = null;
    target.settingSpeed = null;
    target.settingSpeedPer = null;
    target.mainStatusSecondStatusBtn = null;
    target.mainStatusSecondLockBtn = null;
    target.speed_12 = null;
    target.speed_15 = null;
    target.speed_18 = null;

    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;

    this.target = null;
  }
}
