/*
 * Binds the path fragment's map readouts and its start, pause, resume and stop controls to views
 * found in a layout source, through Butter Knife's Finder. All four controls send their clicks to
 * a single onViewClicked method and pass along the clicked view. Each control view is also kept in
 * a private field, so unbind can detach its listener after nulling the fragment's fields. unbind
 * may be called only once; a second call throws.
 */
package com.android.swagcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class PathFragment_ViewBinding<T extends PathFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields are held only for unbind: it clears the matching fragment fields first, so
   * these are the remaining handles for removing the listeners.
   */
  private View startBtnView;

  private View pauseBtnView;

  private View resumeBtnView;

  private View stopBtnView;

  /**
   * target is final because each of the four anonymous listeners captures it.
   */
  public PathFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each control in turn: look it up, cast it into the fragment field, keep a
    // private copy, then attach the listener.
    View view;
    target.mapTime = finder.findRequiredViewAsType(source, R.id.map_time, "field 'mapTime'", TextView.class);
    target.mapSpeed = finder.findRequiredViewAsType(source, R.id.map_speed, "field 'mapSpeed'", TextView.class);
    target.mapSpeedPer = finder.findRequiredViewAsType(source, R.id.map_speed_per, "field 'mapSpeedPer'", TextView.class);
    target.mapDistance = finder.findRequiredViewAsType(source, R.id.map_distance, "field 'mapDistance'", TextView.class);
    target.mapDistancePer = finder.findRequiredViewAsType(source, R.id.map_distance_per, "field 'mapDistancePer'", TextView.class);
    target.mapBag = finder.findRequiredViewAsType(source, R.id.map_bag, "field 'mapBag'", ImageView.class);
    // Unlike the other three controls, this one is cast to RelativeLayout; a missing id or a view
    // of another class fails here during construction, and the message names the field.
    view = finder.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = finder.castView(view, R.id.start_btn, "field 'startBtn'", RelativeLayout.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so the shared handler can tell the four controls apart
        // by their ids.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pause_btn, "field 'pauseBtn' and method 'onViewClicked'");
    target.pauseBtn = finder.castView(view, R.id.pause_btn, "field 'pauseBtn'", ImageView.class);
    pauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resume_btn, "field 'resumeBtn' and method 'onViewClicked'");
    target.resumeBtn = finder.castView(view, R.id.resume_btn, "field 'resumeBtn'", ImageView.class);
    resumeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop_btn, "field 'stopBtn' and method 'onViewClicked'");
    target.stopBtn = finder.castView(view, R.id.stop_btn, "field 'stopBtn'", ImageView.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up with no listener, so unbind only clears this field and has no listener to detach.
    target.resumeStop = finder.findRequiredViewAsType(source, R.id.resume_stop, "field 'resumeStop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapTime = null;
    target.mapSpeed = null;
    target.mapSpeedPer = null;
    target.mapDistance = null;
    target.mapDistancePer = null;
    target.mapBag = null;
    target.startBtn = null;
    target.pauseBtn = null;
    target.resumeBtn = null;
    target.stopBtn = null;
    target.resumeStop = null;

    // Each listener holds the fragment through its captured target, so removing the listeners
    // breaks the link from the views back to the fragment.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    pauseBtnView.setOnClickListener(null);
    pauseBtnView = null;
    resumeBtnView.setOnClickListener(null);
    resumeBtnView = null;
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;

    // Marks the binding as spent for the null check at the top of unbind.
    this.target = null;
  }
}
