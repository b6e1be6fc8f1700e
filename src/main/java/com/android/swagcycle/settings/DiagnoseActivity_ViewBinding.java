/*
 * Connects a DiagnoseActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's field. It routes clicks on the back arrow, the round
 * progress bar and the five diagnose entries to onViewClicked. Those seven clicked views are also
 * kept here so that unbind can detach their listeners. unbind clears the activity's fields, the
 * listeners and target, so it works once and throws on any later call.
 */
package com.android.swagcycle.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;
import com.android.swagcycle.customeview.RoundProgress;

/**
 * The activity's bound fields are written directly, so they cannot be private in DiagnoseActivity.
 * The type parameter lets a subclass be bound by the same code.
 */
public class DiagnoseActivity_ViewBinding<T extends DiagnoseActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of the seven View fields keeps one view that got a listener, so unbind can reset that
   * listener to null.
   */
  private View view2131689714;

  private View view2131689677;

  private View view2131689681;

  private View view2131689684;

  private View view2131689687;

  private View view2131689690;

  private View view2131689693;

  /**
   * Any id absent from the layout makes the required lookup throw, so construction stops with the
   * later fields unset.
   */
  public DiagnoseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views take two steps: the plain View is kept for its listener, then castView
    // checks it against the field's type. The description string only feeds the error message.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    view2131689714 = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled. It passes the view on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    // Cast to the app's RoundProgress type, so any other kind of view under this id fails here.
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'roundProgressBar' and method 'onViewClicked'");
    target.roundProgressBar = finder.castView(view, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgress.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDiagnose = finder.findRequiredViewAsType(source, R.id.rl_diagnose, "field 'rlDiagnose'", RelativeLayout.class);
    // Kept as a plain View, so no cast is made.
    target.view1 = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.imageView1 = finder.findRequiredViewAsType(source, R.id.imageView_1, "field 'imageView1'", ImageView.class);
    // The five numbered diagnose entries repeat one pattern: an ImageView, a clickable TextView
    // wired to onViewClicked, then the enclosing RelativeLayout.
    view = finder.findRequiredView(source, R.id.image_diagnose_1, "field 'imageDiagnose1' and method 'onViewClicked'");
    target.imageDiagnose1 = finder.castView(view, R.id.image_diagnose_1, "field 'imageDiagnose1'", TextView.class);
    view2131689681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl1 = finder.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.imageView2 = finder.findRequiredViewAsType(source, R.id.imageView_2, "field 'imageView2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.image_diagnose_2, "field 'imageDiagnose2' and method 'onViewClicked'");
    target.imageDiagnose2 = finder.castView(view, R.id.image_diagnose_2, "field 'imageDiagnose2'", TextView.class);
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl2 = finder.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.imageView3 = finder.findRequiredViewAsType(source, R.id.imageView_3, "field 'imageView3'", ImageView.class);
    view = finder.findRequiredView(source, R.id.image_diagnose_3, "field 'imageDiagnose3' and method 'onViewClicked'");
    target.imageDiagnose3 = finder.castView(view, R.id.image_diagnose_3, "field 'imageDiagnose3'", TextView.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl3 = finder.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.imageView4 = finder.findRequiredViewAsType(source, R.id.imageView_4, "field 'imageView4'", ImageView.class);
    view = finder.findRequiredView(source, R.id.image_diagnose_4, "field 'imageDiagnose4' and method 'onViewClicked'");
    target.imageDiagnose4 = finder.castView(view, R.id.image_diagnose_4, "field 'imageDiagnose4'", TextView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl4 = finder.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.imageView5 = finder.findRequiredViewAsType(source, R.id.imageView_5, "field 'imageView5'", ImageView.class);
    view = finder.findRequiredView(source, R.id.image_diagnose_5, "field 'imageDiagnose5' and method 'onViewClicked'");
    target.imageDiagnose5 = finder.castView(view, R.id.image_diagnose_5, "field 'imageDiagnose5'", TextView.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl5 = finder.findRequiredViewAsType(source, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard a second call would reach setOnClickListener on view fields already
    // nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.roundProgressBar = null;
    target.rlDiagnose = null;
    target.view1 = null;
    target.imageView1 = null;
    target.imageDiagnose1 = null;
    target.rl1 = null;
    target.imageView2 = null;
    target.imageDiagnose2 = null;
    target.rl2 = null;
    target.imageView3 = null;
    target.imageDiagnose3 = null;
    target.rl3 = null;
    target.imageView4 = null;
    target.imageDiagnose4 = null;
    target.rl4 = null;
    target.imageView5 = null;
    target.imageDiagnose5 = null;
    target.rl5 = null;

    // Removing each listener drops the anonymous listener's hold on the target, and nulling the
    // field leaves this object holding no views.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;

    // Nulled last so the guard above fires on any later call.
    this.target = null;
  }
}
