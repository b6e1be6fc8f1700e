/*
 * Connects a SettingsFragment to its layout. The constructor looks up four header views and five
 * settings rows in the given source and stores each one in a fragment field. Clicks on all five
 * rows go to the fragment's single onViewClicked(View). The row views are also kept in this
 * object's own fields, so unbind can detach their listeners after the fragment's fields are
 * cleared. The constructor needs a source that already holds these ids, and unbind can run only
 * once; a second call throws.
 */
package com.android.swagcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Fragment whose fields this object fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the next four each keep one clickable row, because unbind nulls the fragment's
   * fields before it removes the listeners.
   */
  private View view2131689819;

  private View view2131689820;

  private View view2131689821;

  private View view2131689822;

  private View view2131689823;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    // findRequiredView raises an error that quotes the description string if the id is absent.
    // castView then checks the type before the assignment.
    view = finder.findRequiredView(source, R.id.main_setting_diagnose, "field 'mainSettingDiagnose' and method 'onViewClicked'");
    target.mainSettingDiagnose = finder.castView(view, R.id.main_setting_diagnose, "field 'mainSettingDiagnose'", LinearLayout.class);
    view2131689819 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener. All five rows share onViewClicked, so the fragment must tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting_measure, "field 'mainSettingMeasure' and method 'onViewClicked'");
    target.mainSettingMeasure = finder.castView(view, R.id.main_setting_measure, "field 'mainSettingMeasure'", LinearLayout.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting_password, "field 'mainSettingPassword' and method 'onViewClicked'");
    target.mainSettingPassword = finder.castView(view, R.id.main_setting_password, "field 'mainSettingPassword'", LinearLayout.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting_contact_us, "field 'mainSettingContactUs' and method 'onViewClicked'");
    target.mainSettingContactUs = finder.castView(view, R.id.main_setting_contact_us, "field 'mainSettingContactUs'", LinearLayout.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting_version, "field 'mainSettingVersion' and method 'onViewClicked'");
    target.mainSettingVersion = finder.castView(view, R.id.main_setting_version, "field 'mainSettingVersion'", LinearLayout.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so this check turns a second call
    // into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.mainSettingDiagnose = null;
    target.mainSettingMeasure = null;
    target.mainSettingPassword = null;
    target.mainSettingContactUs = null;
    target.mainSettingVersion = null;

    // The listeners are removed through the kept references, because the fragment fields above are
    // already null.
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689823.setOnClickListener(null);
    view2131689823 = null;

    this.target = null;
  }
}
