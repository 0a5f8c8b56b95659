/*
 * A row layout that appends a ">" text view as its last child once inflation finishes.
 */
package uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可点击的表格行，末尾带一个右箭头（setShowbitmap 控制显示）
 */
public class ListRow extends LinearLayout {

    private TextView arrow;

    public ListRow(Context context) {
        super(context);
    }

    public ListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrow = new TextView(getContext());
        arrow.setText(">");
        addView(arrow);
    }

    /**
     * The arrow exists only after onFinishInflate, which runs for rows inflated from a layout, so
     * call this only after inflation.
     */
    public void setShowbitmap(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
    }
}
