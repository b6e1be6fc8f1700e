/*
 * Implements ButterKnife's ViewBinder for ContactUsActivity by returning a new
 * ContactUsActivity_ViewBinding built from the given target, finder and source.
 */
package com.android.swagcycle.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactUsActivity_ViewBinder implements ViewBinder<ContactUsActivity> {
  @Override
  public Unbinder bind(Finder finder, ContactUsActivity target, Object source) {
    return new ContactUsActivity_ViewBinding<>(target, finder, source);
  }
}
