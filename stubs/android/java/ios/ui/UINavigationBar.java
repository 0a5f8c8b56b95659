// Stand-in for the maker's unpublished library ios.ui, written from the project's callers.
package ios.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoren.vipapps.CALLBACK;

// 顶部导航栏：左图标按钮、居中标题、右文字按钮
public class UINavigationBar extends LinearLayout {
    ImageView leftButton;
    TextView titleView;
    TextView rightButton;

    public UINavigationBar(Context context) {
        this(context, null);
    }

    public UINavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int side = (int) (64 * density);
        int pad = (int) (12 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        setMinimumHeight((int) (48 * density));

        leftButton = new ImageView(context);
        leftButton.setPadding(pad, pad, pad, pad);
        leftButton.setVisibility(INVISIBLE);
        addView(leftButton, new LayoutParams(side, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightButton = new TextView(context);
        rightButton.setTextColor(Color.WHITE);
        rightButton.setTextSize(16);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setMinWidth(side);
        rightButton.setPadding(pad, 0, pad, 0);
        rightButton.setVisibility(INVISIBLE);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void title(String title) {
        titleView.setText(title);
    }

    public void leftNavButton(int iconRes, final CALLBACK callback) {
        leftButton.setImageResource(iconRes);
        leftButton.setVisibility(VISIBLE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.run(false, null);
            }
        });
    }

    public void rightNavButton(String text, final CALLBACK callback) {
        rightButton.setText(text);
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.run(false, null);
            }
        });
    }
}
