/*
 * Wires MainActivity's views when ButterKnife binds the activity, and unwires them on unbind. The
 * constructor looks up each view by id through the Finder and stores it in the target's fields. It
 * also keeps its own references to the three tab views so their click listeners can be removed
 * later. unbind() nulls every target field, detaches the listeners and then clears target, so it
 * can run only once per binding.
 */
package com.android.swagcycle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the fragment container and the bottom tabs. The three tabs go to onViewClicked(View).
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View mainBottomSportView;

  private View mainBottomCarView;

  private View mainBottomMoreView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field. Each tab is fetched once as a plain View for the listener and then cast, which
   * is why its message names both the field and the method.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.activityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.main_bottom_sport, "field 'mainBottomSport' and method 'onViewClicked'");
    target.mainBottomSport = finder.castView(view, R.id.main_bottom_sport, "field 'mainBottomSport'", RadioButton.class);
    mainBottomSportView = view;
    // The tapped view is passed through, so onViewClicked can tell the three tabs apart by id. The
    // car and more tabs below repeat this same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom_car, "field 'mainBottomCar' and method 'onViewClicked'");
    target.mainBottomCar = finder.castView(view, R.id.main_bottom_car, "field 'mainBottomCar'", RadioButton.class);
    mainBottomCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom_more, "field 'mainBottomMore' and method 'onViewClicked'");
    target.mainBottomMore = finder.castView(view, R.id.main_bottom_more, "field 'mainBottomMore'", RadioButton.class);
    mainBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottomRg = finder.findRequiredViewAsType(source, R.id.main_bottom_rg, "field 'mainBottomRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first so a repeated unbind fails loudly instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMain = null;
    target.fragmentContainer = null;
    target.mainBottomSport = null;
    target.mainBottomCar = null;
    target.mainBottomMore = null;
    target.mainBottomRg = null;

    // Listeners are removed through the binding's own view references, because the target's fields
    // were nulled just above. Clearing them drops the anonymous listeners that hold the activity.
    mainBottomSportView.setOnClickListener(null);
    mainBottomSportView = null;
    mainBottomCarView.setOnClickListener(null);
    mainBottomCarView = null;
    mainBottomMoreView.setOnClickListener(null);
    mainBottomMoreView = null;

    this.target = null;
  }
}
