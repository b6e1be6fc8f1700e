/*
 * Serves as Butter Knife's entry point for SettingsFragment: it builds a
 * SettingsFragment_ViewBinding from the finder, target and source.
 */
package com.android.swagcycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsFragment_ViewBinder implements ViewBinder<SettingsFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingsFragment target, Object source) {
    return new SettingsFragment_ViewBinding<>(target, finder, source);
  }
}
