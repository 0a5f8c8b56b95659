/*
 * Butter Knife view binding for FaultFormActivity. It assigns one TextView, two EditTexts and the
 * scan ImageView, and sends clicks on scan to scanImg. unbind nulls those fields, detaches the
 * listener and forgets the target; a second call throws.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoren.ipark.R;

public class FaultFormActivity_ViewBinding implements Unbinder
{
    private FaultFormActivity target;

    private View scanView;

    @UiThread
    public FaultFormActivity_ViewBinding(FaultFormActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaultFormActivity_ViewBinding(final FaultFormActivity target, View source)
    {
        this.target = target;

        target.fault_name = Utils.findRequiredViewAsType(source, R.id.fault_name, "field 'fault_name'", TextView.class);
        target.nameID = Utils.findRequiredViewAsType(source, R.id.nameID, "field 'nameID'", EditText.class);
        target.fault = Utils.findRequiredViewAsType(source, R.id.fault, "field 'fault'", EditText.class);
        // The description names both the field and the method, so a missing view reports both
        // uses.
        View view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'scanImg'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
        scanView = view;
        // Taps in quick succession are debounced, so a double tap calls scanImg once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.scanImg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy lets the target be marked as cleared before its fields are nulled.
        FaultFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fault_name = null;
        target.nameID = null;
        target.fault = null;
        target.scan = null;

        // Detaching the listener ensures a later tap on the retained view cannot call scanImg on
        // the unbound activity.
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
