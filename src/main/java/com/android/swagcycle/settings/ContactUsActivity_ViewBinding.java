/*
 * Binds ContactUsActivity's header and contact views. The constructor finds each required view by
 * id in source and assigns it to the matching activity field. The back button and the email and
 * call-support rows each get a debounced click listener. Each listener calls the same
 * onViewClicked with the clicked view, so the activity has to tell the three apart by id. This
 * class also keeps the three clickable views, so unbind can remove their listeners after clearing
 * the activity's fields; a second unbind throws.
 */
package com.android.swagcycle.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.android.swagcycle.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  private View contactUsEmailView;

  private View contactUsCallSupportView;

  public ContactUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if source has no view with
    // this id, so a layout that loses the view is caught when binding rather than on first use.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which finds and casts in one step
    // and needs no local copy for unbind.
    target.topLeftText = finder.findRequiredViewAsType(source, R.id.top_left_text, "field 'topLeftText'", TextView.class);
    target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topRightText = finder.findRequiredViewAsType(source, R.id.top_right_text, "field 'topRightText'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_us_email, "field 'contactUsEmail' and method 'onViewClicked'");
    target.contactUsEmail = finder.castView(view, R.id.contact_us_email, "field 'contactUsEmail'", LinearLayout.class);
    contactUsEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_us_call_support, "field 'contactUsCallSupport' and method 'onViewClicked'");
    target.contactUsCallSupport = finder.castView(view, R.id.contact_us_call_support, "field 'contactUsCallSupport'", LinearLayout.class);
    contactUsCallSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityContactUs = finder.findRequiredViewAsType(source, R.id.activity_contact_us, "field 'activityContactUs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topLeftText = null;
    target.topTitle = null;
    target.topRightText = null;
    target.contactUsEmail = null;
    target.contactUsCallSupport = null;
    target.activityContactUs = null;

    // The listeners are removed through the views saved in this class, because the target's own
    // references were set to null just above.
    topBackView.setOnClickListener(null);
    topBackView = null;
    contactUsEmailView.setOnClickListener(null);
    contactUsEmailView = null;
    contactUsCallSupportView.setOnClickListener(null);
    contactUsCallSupportView = null;

    this.target = null;
  }
}
