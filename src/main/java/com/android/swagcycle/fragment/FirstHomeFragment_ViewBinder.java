/*
 * Lets ButterKnife bind FirstHomeFragment: bind wraps the target, finder and source in a new
 * FirstHomeFragment_ViewBinding.
 */
package com.android.swagcycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstHomeFragment_ViewBinder implements ViewBinder<FirstHomeFragment> {
  @Override public Unbinder bind(Finder finder, FirstHomeFragment target, Object source) {
    return new FirstHomeFragment_ViewBinding<>(target, finder, source);
  }
}
