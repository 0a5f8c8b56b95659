/*
 * Connects a StaffTraceTimeActivity to its layout: it finds the start and end TextViews, stores
 * them in the activity's fields and sends their clicks to startClick and endClick. unbind reverses
 * all of this and may run only once.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class StaffTraceTimeActivity_ViewBinding implements Unbinder {
  private StaffTraceTimeActivity target;

  private View startView;

  private View endView;

  @UiThread
  public StaffTraceTimeActivity_ViewBinding(StaffTraceTimeActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffTraceTimeActivity_ViewBinding(final StaffTraceTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; castView then throws if that view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    startView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap calls startClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'endClick'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffTraceTimeActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.end = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // cleared above.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
