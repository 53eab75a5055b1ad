/*
 * Connects DateComputeActivity to its layout. It looks up back, getDate, getDays and content,
 * stores them in the activity's fields, and routes clicks on the first three to onViewClicked.
 * unbind undoes all of this once, clearing the fields and the listeners.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class DateComputeActivity_ViewBinding implements Unbinder {
  private DateComputeActivity target;

  private View backView;

  private View getDateView;

  private View getDaysView;

  public DateComputeActivity_ViewBinding(DateComputeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DateComputeActivity_ViewBinding(final DateComputeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A view holds a single click listener, so this one and the one set in setListener replace
    // each other, and whichever runs later wins. DebouncingOnClickListener drops clicks that
    // arrive too soon after one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getDate, "field 'getDate' and method 'onViewClicked'");
    target.getDate = Utils.castView(view, R.id.getDate, "field 'getDate'", RadioButton.class);
    getDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getDays, "field 'getDays' and method 'onViewClicked'");
    target.getDays = Utils.castView(view, R.id.getDays, "field 'getDays'", RadioButton.class);
    getDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content has no click handler, so it is only looked up and cast, not kept for unbind.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DateComputeActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.getDate = null;
    target.getDays = null;
    target.content = null;

    // Clearing the listeners releases the anonymous classes that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    getDateView.setOnClickListener(null);
    getDateView = null;
    getDaysView.setOnClickListener(null);
    getDaysView = null;
  }
}
