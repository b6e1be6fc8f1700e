/*
 * Serves as Butter Knife's entry point for SecondHomeFragment: it builds a
 * SecondHomeFragment_ViewBinding from the finder, target and source.
 */
package com.android.swagcycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHomeFragment_ViewBinder implements ViewBinder<SecondHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, SecondHomeFragment target, Object source) {
    return new SecondHomeFragment_ViewBinding<>(target, finder, source);
  }
}
