/*
 * Fills ConnectActivity's image and root-layout fields and makes a tap anywhere on the root layout
 * call onViewClicked(). The root view is also kept in activityConnectView, because unbind() nulls
 * the target's fields before it detaches the listener.
 */
package com.android.swagcycle.luncher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

/**
 * Binds the image and the root layout, whose click goes to onViewClicked().
 */
public class ConnectActivity_ViewBinding<T extends ConnectActivity> implements Unbinder {
  protected T target;

  private View activityConnectView;

  public ConnectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.connectYuanImage = finder.findRequiredViewAsType(source, R.id.connect_yuan_image, "field 'connectYuanImage'", ImageView.class);
    // The root layout is looked up once as a View for the listener and then cast, so a wrong view
    // type fails here with the field named in the message.
    view = finder.findRequiredView(source, R.id.activity_connect, "field 'activityConnect' and method 'onViewClicked'");
    target.activityConnect = finder.castView(view, R.id.activity_connect, "field 'activityConnect'", LinearLayout.class);
    activityConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.connectYuanImage = null;
    target.activityConnect = null;

    activityConnectView.setOnClickListener(null);
    activityConnectView = null;

    this.target = null;
  }
}
