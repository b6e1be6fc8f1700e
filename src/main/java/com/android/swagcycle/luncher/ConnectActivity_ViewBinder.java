/*
 * Binds a ConnectActivity by constructing its ConnectActivity_ViewBinding and returning it as the
 * Unbinder that later releases the views.
 */
package com.android.swagcycle.luncher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConnectActivity_ViewBinder implements ViewBinder<ConnectActivity> {
  @Override
  public Unbinder bind(Finder finder, ConnectActivity target, Object source) {
    return new ConnectActivity_ViewBinding<>(target, finder, source);
  }
}
