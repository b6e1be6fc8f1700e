/*
 * Creates a VersionActivity_ViewBinding for the given activity and returns it as the Unbinder used
 * later to release the views.
 */
package com.android.swagcycle.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VersionActivity_ViewBinder implements ViewBinder<VersionActivity> {
  @Override
  public Unbinder bind(Finder finder, VersionActivity target, Object source) {
    return new VersionActivity_ViewBinding<>(target, finder, source);
  }
}
