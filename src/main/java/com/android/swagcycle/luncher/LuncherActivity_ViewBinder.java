/*
 * Binds a LuncherActivity by constructing its LuncherActivity_ViewBinding and returning it as the
 * Unbinder that releases the view.
 */
package com.android.swagcycle.luncher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuncherActivity_ViewBinder implements ViewBinder<LuncherActivity> {
  @Override
  public Unbinder bind(Finder finder, LuncherActivity target, Object source) {
    return new LuncherActivity_ViewBinding<>(target, finder, source);
  }
}
