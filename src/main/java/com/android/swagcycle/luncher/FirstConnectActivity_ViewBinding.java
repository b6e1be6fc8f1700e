/*
 * Wires FirstConnectActivity's fields to views found in the given source. Clicks on the back icon
 * and on the blue button go to the activity's onViewClicked(View). Both clickable views are also
 * held here, so unbind can remove their listeners after the activity's six fields are set to null.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.android.swagcycle.luncher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class FirstConnectActivity_ViewBinding<T extends FirstConnectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon for listener removal in unbind. The next field does the same for the blue
   * button.
   */
  private View view2131689714;

  private View view2131689702;

  public FirstConnectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, so the same reference can be cast into the
    // field and also receive the listener. A missing id or a wrong type raises an error that
    // quotes the description string.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    view = finder.findRequiredView(source, R.id.first_blue_btn, "field 'firstBlueBtn' and method 'onViewClicked'");
    target.firstBlueBtn = finder.castView(view, R.id.first_blue_btn, "field 'firstBlueBtn'", Button.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityFirstConnect = finder.findRequiredViewAsType(source, R.id.activity_first_connect, "field 'activityFirstConnect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag, since it is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.firstBlueBtn = null;
    target.activityFirstConnect = null;

    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;

    this.target = null;
  }
}
