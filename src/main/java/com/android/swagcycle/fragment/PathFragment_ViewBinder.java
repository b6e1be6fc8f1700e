/*
 * Lets Butter Knife bind a PathFragment by returning a PathFragment_ViewBinding, whose unbind
 * later releases those views.
 */
package com.android.swagcycle.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PathFragment_ViewBinder implements ViewBinder<PathFragment> {
  @Override
  public Unbinder bind(Finder finder, PathFragment target, Object source) {
    return new PathFragment_ViewBinding<>(target, finder, source);
  }
}
