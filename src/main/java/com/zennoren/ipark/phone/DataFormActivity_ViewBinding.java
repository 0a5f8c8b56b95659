/*
 * Butter Knife view binding for DataFormActivity. It looks up three TextViews and two ListRow rows
 * in the source view and assigns them to the activity's fields. Each row's click is routed to the
 * activity method of the same name. unbind nulls every field and detaches both click listeners;
 * calling it a second time throws.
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

import uc.ListRow;

public class DataFormActivity_ViewBinding implements Unbinder
{
    private DataFormActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's own fields have been nulled.
     */
    private View timeRowView;
    private View numberRowView;

    @UiThread
    public DataFormActivity_ViewBinding(DataFormActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataFormActivity_ViewBinding(final DataFormActivity target, View source)
    {
        this.target = target;
        target.job_name = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'job_name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        // One lookup serves as both the field value and the click target; castView then checks
        // that it is a ListRow.
        View view = Utils.findRequiredView(source, R.id.timeRow, "field 'timeRow' and method 'timeRow'");
        target.timeRow = Utils.castView(view, R.id.timeRow, "field 'timeRow'", ListRow.class);
        timeRowView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // calls timeRow once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.timeRow();
            }
        });
        view = Utils.findRequiredView(source, R.id.numberRow, "field 'numberRow' and method 'numberRow'");
        target.numberRow = Utils.castView(view, R.id.numberRow, "field 'numberRow'", ListRow.class);
        numberRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.numberRow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local before the field is cleared, so the clearing below still
        // reaches the activity.
        DataFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.job_name = null;
        target.time = null;
        target.number = null;
        target.timeRow = null;
        target.numberRow = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        timeRowView.setOnClickListener(null);
        timeRowView = null;
        numberRowView.setOnClickListener(null);
        numberRowView = null;
    }
}
