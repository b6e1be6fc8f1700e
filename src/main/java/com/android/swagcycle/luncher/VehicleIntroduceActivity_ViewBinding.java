/*
 * Connects a VehicleIntroduceActivity to its layout. The constructor finds the start-riding button
 * and the view flipper in source, stores them in the activity's fields, and sends button clicks to
 * onViewClicked. unbind undoes all of this and can succeed only once per instance.
 */
package com.android.swagcycle.luncher;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class VehicleIntroduceActivity_ViewBinding<T extends VehicleIntroduceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button here so unbind can still remove its click listener after the activity's
   * startRidingBtn field has been set to null.
   */
  private View startRidingBtnView;

  public VehicleIntroduceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.start_riding_btn, "field 'startRidingBtn' and method 'onViewClicked'");
    target.startRidingBtn = finder.castView(view, R.id.start_riding_btn, "field 'startRidingBtn'", TextView.class);
    startRidingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewFlipper = finder.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startRidingBtn = null;
    target.viewFlipper = null;

    startRidingBtnView.setOnClickListener(null);
    startRidingBtnView = null;

    this.target = null;
  }
}
