/*
 * Connects a ModityPwdActivity to its layout. The constructor assigns every required view to the
 * activity's field and gives the left and right header texts debounced click listeners that call
 * onViewClicked. Those two views are kept so unbind can detach the listeners after nulling the
 * activity's fields. unbind then clears target, so only the first call succeeds.
 */
package com.android.swagcycle.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class ModityPwdActivity_ViewBinding<T extends ModityPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two header texts are stored. The back arrow is bound as a field but gets no listener,
   * matching initView, which hides it.
   */
  private View view2131689890;

  private View view2131689892;

  public ModityPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Bound with the single find-and-cast call because no click handler is attached to it.
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    view = finder.findRequiredView(source, R.id.top_left_text, "field 'topLeftText' and method 'onViewClicked'");
    target.topLeftText = finder.castView(view, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    view2131689890 = view;
    // Both listeners forward the tapped view so onViewClicked can branch on top_left_text versus
    // top_right_text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_right_text, "field 'topRightText' and method 'onViewClicked'");
    target.topRightText = finder.castView(view, R.id.top_right_text, "field 'topRightText'", TextView.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password inputs must be EditText views in the layout, or the cast throws during
    // construction.
    target.modityBlueCurrentPwd = finder.findRequiredViewAsType(source, R.id.modity_blue_current_pwd, "field 'modityBlueCurrentPwd'", EditText.class);
    target.modityBlueNewPwd = finder.findRequiredViewAsType(source, R.id.modity_blue_new_pwd, "field 'modityBlueNewPwd'", EditText.class);
    target.modityBlueNewAgainPwd = finder.findRequiredViewAsType(source, R.id.modity_blue_new_again_pwd, "field 'modityBlueNewAgainPwd'", EditText.class);
    target.activityModityPwd = finder.findRequiredViewAsType(source, R.id.activity_modity_pwd, "field 'activityModityPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on already
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.modityBlueCurrentPwd = null;
    target.modityBlueNewPwd = null;
    target.modityBlueNewAgainPwd = null;
    target.activityModityPwd = null;

    view2131689890.setOnClickListener(null);
    view2131689890 = null;
    view2131689892.setOnClickListener(null);
    view2131689892 = null;

    this.target = null;
  }
}
