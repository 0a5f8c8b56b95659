// Stand-in for the maker's unpublished library ios.ui, written from the project's callers.
package ios.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditText_Clear extends EditText {
    public EditText_Clear(Context context) {
        super(context);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
