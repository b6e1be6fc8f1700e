/*
 * Implements ButterKnife's ViewBinder for DiagnoseActivity, returning a new
 * DiagnoseActivity_ViewBinding created from the target, finder and source it receives.
 */
package com.android.swagcycle.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiagnoseActivity_ViewBinder implements ViewBinder<DiagnoseActivity> {
  @Override
  public Unbinder bind(Finder finder, DiagnoseActivity target, Object source) {
    return new DiagnoseActivity_ViewBinding<>(target, finder, source);
  }
}
