// Stand-in for the maker's unpublished library ios.ui, written from the project's callers.
package ios.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 底部标签：图标在上，文字在下
public class UITab extends LinearLayout {
    ImageView iconView;
    TextView titleView;
    int tintColor = Color.GRAY;
    boolean selected;

    public UITab(Context context) {
        this(context, null);
    }

    public UITab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(12);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        select(false);
    }

    public void title(String title) {
        titleView.setText(title);
    }

    public void icon(int res) {
        iconView.setImageResource(res);
    }

    public void tintColor(int color) {
        tintColor = color;
        select(selected);
    }

    // 选中用着色，否则灰色
    public void select(boolean selected) {
        this.selected = selected;
        int color = selected ? tintColor : Color.GRAY;
        titleView.setTextColor(color);
        iconView.setColorFilter(color);
    }
}
