/*
 * Binds a FirstConnectActivity by constructing its FirstConnectActivity_ViewBinding, which is
 * returned as the Unbinder that releases the views.
 */
package com.android.swagcycle.luncher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstConnectActivity_ViewBinder implements ViewBinder<FirstConnectActivity> {
  @Override
  public Unbinder bind(Finder finder, FirstConnectActivity target, Object source) {
    return new FirstConnectActivity_ViewBinding<>(target, finder, source);
  }
}
