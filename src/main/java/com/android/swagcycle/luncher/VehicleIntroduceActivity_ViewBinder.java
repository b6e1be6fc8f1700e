/*
 * Implements ButterKnife's ViewBinder for VehicleIntroduceActivity: bind passes the target, finder
 * and source to a new VehicleIntroduceActivity_ViewBinding and returns it as the Unbinder.
 */
package com.android.swagcycle.luncher;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleIntroduceActivity_ViewBinder implements ViewBinder<VehicleIntroduceActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleIntroduceActivity target, Object source) {
    return new VehicleIntroduceActivity_ViewBinding<>(target, finder, source);
  }
}
