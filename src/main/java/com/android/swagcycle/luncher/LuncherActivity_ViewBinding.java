/*
 * Sets LuncherActivity's launcherImage from the layout when ButterKnife binds. A layout without
 * launcher_image fails the binding at once rather than leaving the field null.
 */
package com.android.swagcycle.luncher;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

/**
 * Binds the launch image. unbind() clears it and can run only once.
 */
public class LuncherActivity_ViewBinding<T extends LuncherActivity> implements Unbinder {
  protected T target;

  public LuncherActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.launcherImage = finder.findRequiredViewAsType(source, R.id.launcher_image, "field 'launcherImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.launcherImage = null;

    this.target = null;
  }
}
