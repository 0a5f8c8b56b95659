/*
 * A LinearLayout with the standard code and inflation constructors; clicks go through the ordinary
 * View listeners, as nothing here overrides them.
 */
package uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可点击的表格行
 */
public class TableRow extends LinearLayout {

    public TableRow(Context context) {
        super(context);
    }

    public TableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
