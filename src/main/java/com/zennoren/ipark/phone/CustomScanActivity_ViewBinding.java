/*
 * Butter Knife view binding: the constructor finds dbv_custom in the source view (the window's
 * decor view by default) and stores it in target.mDBV. unbind clears that field and the stored
 * target.
 */
package com.zennoren.ipark.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zennoren.ipark.R;

public class CustomScanActivity_ViewBinding implements Unbinder
{
    private CustomScanActivity target;

    @UiThread
    public CustomScanActivity_ViewBinding(CustomScanActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomScanActivity_ViewBinding(CustomScanActivity target, View source)
    {
        this.target = target;

        // Throws if the view is absent or is not a DecoratedBarcodeView, using the quoted
        // description in the message.
        target.mDBV = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDBV'", DecoratedBarcodeView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CustomScanActivity target = this.target;
        // A second unbind call fails here, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDBV = null;
    }
}
