/*
 * Binds a StatusFragment by constructing its StatusFragment_ViewBinding, which is returned as the
 * handle that later undoes the bindings.
 */
package com.android.swagcycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatusFragment_ViewBinder implements ViewBinder<StatusFragment> {
  @Override
  public Unbinder bind(Finder finder, StatusFragment target, Object source) {
    return new StatusFragment_ViewBinding<>(target, finder, source);
  }
}
