/*
 * Creates a MetricActivity_ViewBinding for the given activity and returns it as the Unbinder used
 * later to release the views.
 */
package com.android.swagcycle.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MetricActivity_ViewBinder implements ViewBinder<MetricActivity> {
  @Override
  public Unbinder bind(Finder finder, MetricActivity target, Object source) {
    return new MetricActivity_ViewBinding<>(target, finder, source);
  }
}
