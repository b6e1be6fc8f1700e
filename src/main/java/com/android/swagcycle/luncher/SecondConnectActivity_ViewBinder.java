/*
 * Binds a SecondConnectActivity by constructing its SecondConnectActivity_ViewBinding, which is
 * returned as the Unbinder that releases the views.
 */
package com.android.swagcycle.luncher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondConnectActivity_ViewBinder implements ViewBinder<SecondConnectActivity> {
  @Override
  public Unbinder bind(Finder finder, SecondConnectActivity target, Object source) {
    return new SecondConnectActivity_ViewBinding<>(target, finder, source);
  }
}
