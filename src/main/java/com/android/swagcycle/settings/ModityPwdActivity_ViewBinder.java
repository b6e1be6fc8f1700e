/*
 * Creates a ModityPwdActivity_ViewBinding for the given activity and returns it as the Unbinder
 * used later to release the views.
 */
package com.android.swagcycle.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModityPwdActivity_ViewBinder implements ViewBinder<ModityPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ModityPwdActivity target, Object source) {
    return new ModityPwdActivity_ViewBinding<>(target, finder, source);
  }
}
