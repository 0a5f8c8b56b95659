/*
 * A LinearLayout with only the two standard view constructors, the second being the one layout
 * inflation uses; it adds no behaviour.
 */
package uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 分组标题
 */
public class TableHeader extends LinearLayout {

    public TableHeader(Context context) {
        super(context);
    }

    public TableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
