/*
 * Connects a MetricActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's field. It attaches debounced click listeners to the back arrow and
 * the two unit options, all forwarding to onViewClicked. Those three clicked views are kept so
 * unbind can remove their listeners after clearing the activity's fields, and unbind may run only
 * once.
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

public class MetricActivity_ViewBinding<T extends MetricActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three views given listeners are kept; the others are reachable solely through the
   * activity's fields.
   */
  private View view2131689714;

  private View view2131689707;

  private View view2131689708;

  public MetricActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131689714 = view;
    // Every listener passes the clicked view along, and onViewClicked switches on its id to tell
    // back, metric and imperial apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    // Lookup and cast are split so the uncast view can be stored for unbind. A layout lacking this
    // id, or holding a non-ImageView under it, throws during construction.
    view = finder.findRequiredView(source, R.id.per_metric, "field 'perMetric' and method 'onViewClicked'");
    target.perMetric = finder.castView(view, R.id.per_metric, "field 'perMetric'", ImageView.class);
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.per_imperial, "field 'perImperial' and method 'onViewClicked'");
    target.perImperial = finder.castView(view, R.id.per_imperial, "field 'perImperial'", ImageView.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMetric = finder.findRequiredViewAsType(source, R.id.activity_metric, "field 'activityMetric'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, before the already nulled view fields could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.perMetric = null;
    target.perImperial = null;
    target.activityMetric = null;

    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;

    this.target = null;
  }
}
