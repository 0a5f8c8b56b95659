/*
 * Assigns TestActivity's btnLoadweb, testweb and btnSend fields from its layout and wires
 * btnSend's clicks to the no-argument onViewClicked. btnLoadweb is looked up and cast as an
 * EditText, as its field type requires. Only btnSend's view is kept, so unbind can remove its
 * listener after clearing the fields; a second unbind throws.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131230779;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    target.btnLoadweb = Utils.findRequiredViewAsType(source, R.id.btn_loadweb, "field 'btnLoadweb'", EditText.class);
    target.testweb = Utils.findRequiredViewAsType(source, R.id.testweb, "field 'testweb'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131230779 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoadweb = null;
    target.testweb = null;
    target.btnSend = null;

    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
