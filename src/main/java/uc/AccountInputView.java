/*
 * Compound account input row built from an inflated layout: a label, an edit field, an underline,
 * a delete icon and a "more" icon, all configured from XML attributes read in the two-argument
 * constructor. initView then wires them together. Focus on the field swaps the underline between
 * two colours, and typed text shows or hides the delete icon, which clears the field when clicked.
 * The more icon either toggles password masking or shows a toast, depending on mode. mode stays as
 * set in XML, while currentMode tracks whether the field is masked right now.
 */
package uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennoren.ipark.R;

public class AccountInputView extends RelativeLayout {

    /**
     * These are matched against the integer mode attribute; 0x01 makes the field a masked password
     * input whose more icon toggles visibility.
     */
    private static final int MODE_NORMAL = 0x00;
    private static final int MODE_PASSWORD = 0x01;
    private TextView tvAccount;
    private View vLine;
    private ImageView ivDel;
    private ImageView ivMore;
    private EditText etAccount;
    private CharSequence accountText;
    private int lineColor;
    private  Drawable delDrawable;
    private Drawable moreDrawable;
    private boolean delShow;
    private CharSequence etHint;
    private int lineColorSelect;
    /**
     * Set once from XML. In password mode, currentMode flips between the two values on each
     * more-icon click.
     */
    private int mode;
    private  int currentMode = MODE_NORMAL;

    /**
     * Exposes the inner field so callers can read or set the typed text directly.
     */
    public EditText getEtAccount() {
        return etAccount;
    }

    public AccountInputView(Context context) {
        super(context);
    }




    public AccountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute is copied into a field before initView runs, because initView applies
        // those fields; the array is recycled only afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountInputView);
        accountText = typedArray.getText(R.styleable.AccountInputView_accountText);
        // Both underline colours fall back to white when the attribute is absent.
        lineColor = typedArray.getColor(R.styleable.AccountInputView_lineColor,getResources().getColor(R.color.white));
        delDrawable  =  typedArray.getDrawable(R.styleable.AccountInputView_delSrc);
        moreDrawable  =  typedArray.getDrawable(R.styleable.AccountInputView_moreSrc);
        // This is only the initial icon visibility; the text watcher overrides it as soon as the
        // text changes.
        delShow = typedArray.getBoolean(R.styleable.AccountInputView_delShow, false);
        etHint = typedArray.getText(R.styleable.AccountInputView_etHint);
        lineColorSelect = typedArray.getColor(R.styleable.AccountInputView_lineColorSelect,getResources().getColor(R.color.white));
        mode = typedArray.getInt(R.styleable.AccountInputView_mode,MODE_NORMAL);
        initView(context);
        typedArray.recycle();
    }
    
    /**
     * Depends on the fields set by the constructor; called earlier, it would see null drawables
     * and mode 0.
     */
    private void initView(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_account_input,this);
        tvAccount = findViewById(R.id.tv_account);
        vLine = findViewById(R.id.v_line);
        ivDel = findViewById(R.id.iv_del);
        ivMore = findViewById(R.id.iv_more);
        etAccount = findViewById(R.id.et_account);
        // The text colour is forced to white whatever the attributes say.
        etAccount.setTextColor(context.getResources().getColor(R.color.white));
        // Masking at start keeps currentMode in step with the transformation, so the first
        // more-icon click unmasks.
        if(mode == MODE_PASSWORD){
            currentMode = MODE_PASSWORD;
            etAccount.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if(!TextUtils.isEmpty(accountText)){
            tvAccount.setText(accountText);
        }
        // A colour value of 0 leaves the layout's own underline background in place.
        if(lineColor != 0){
            vLine.setBackgroundColor(lineColor);
        }

        ivDel.setImageDrawable(delDrawable);
        ivMore.setImageDrawable(moreDrawable);

        if(delShow){
            ivDel.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the icon's space in the layout while hiding it.
            ivDel.setVisibility(INVISIBLE);
        }

        if(!TextUtils.isEmpty(etHint)){
            etAccount.setHint(etHint);
        }

        // The underline shows lineColorSelect while focused and reverts to lineColor when focus
        // leaves.
        etAccount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    vLine.setBackgroundColor(lineColorSelect);
                }else{
                    vLine.setBackgroundColor(lineColor);
                }
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the delete-icon clear. For example, typing "a"
            // shows the icon, and clearing back to "" hides it again.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    ivDel.setVisibility(INVISIBLE);
                }else{
                    ivDel.setVisibility(VISIBLE);
                }
            }
        });

        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon.
                etAccount.setText("");
            }
        });

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only password mode toggles; HideReturnsTransformationMethod displays the
                // characters as typed instead of as dots.
                if(mode == MODE_PASSWORD){
                    if(currentMode == MODE_PASSWORD){
                        etAccount.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                         currentMode = MODE_NORMAL;
                    }else if(currentMode == MODE_NORMAL){
                        etAccount.setTransformationMethod(PasswordTransformationMethod.getInstance());
                         currentMode = MODE_PASSWORD;
                    }
                    //输入框光标始终处于最后
                    Editable text = etAccount.getText();
                    // Using text.length() puts the cursor after the last character; for empty text
                    // that is position 0.
                    Selection.setSelection(text, text.length());
                }else if(mode == MODE_NORMAL){
                    // In normal mode the icon only shows a fixed long toast and changes nothing
                    // else.
                    Toast.makeText(context,"这里将展示一些纪录",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
