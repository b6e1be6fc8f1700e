/*
 * Connects a VersionActivity to its layout. The constructor assigns each required view to the
 * activity's field and gives only the back arrow a debounced click listener. That view is kept so
 * unbind can remove the listener after nulling the activity's fields. unbind then clears target
 * and throws if called again.
 */
package com.android.swagcycle.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  /**
   * The back arrow, kept only so unbind can remove its listener.
   */
  private View view2131689714;

  public VersionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131689714 = view;
    // onViewClicked takes no arguments here, so the clicked view p0 is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // These views get no listener, so each is bound with the single find-and-cast call and is not
    // stored here.
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.mversion = finder.findRequiredViewAsType(source, R.id.version, "field 'mversion'", TextView.class);
    target.activityVersion = finder.findRequiredViewAsType(source, R.id.activity_version, "field 'activityVersion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the already cleared view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.iv1 = null;
    target.mversion = null;
    target.activityVersion = null;

    view2131689714.setOnClickListener(null);
    view2131689714 = null;

    this.target = null;
  }
}
