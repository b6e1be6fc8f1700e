/*
 * Sets StatusFragment's statusViewpager from the fragment's layout and nulls it again on unbind.
 * The lookup is required, so a layout without status_viewpager fails during binding instead of
 * leaving the field null.
 */
package com.android.swagcycle.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

/**
 * Binds the status tab's pager. unbind() clears it and can run only once.
 */
public class StatusFragment_ViewBinding<T extends StatusFragment> implements Unbinder {
  protected T target;

  public StatusFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.statusViewpager = finder.findRequiredViewAsType(source, R.id.status_viewpager, "field 'statusViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusViewpager = null;

    this.target = null;
  }
}
