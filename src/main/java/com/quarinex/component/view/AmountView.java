/*
 * A quantity stepper: decrease and increase buttons around an editable number field, with widths
 * and text sizes taken from XML attributes. Clicks step `amount` by one inside [minAmount,
 * goodsStorage] and write it into the field. Every text change, whether typed, clicked or set
 * through setAmount, goes through afterTextChanged, which parses the digits, rewrites the text
 * when it is out of range and reports the value to the listener. goodsStorage starts at 1, so call
 * setGoodsStorage before setAmount or before the user steps up.
 */
package com.quarinex.component.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.component.R;

/**
 * 加减数控件
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public Context context;
    public int amount = 1;
    /**
     * Upper bound for both clicks and typed values. Its default of 1 equals the starting amount,
     * so the increase button does nothing until this is raised.
     */
    public int goodsStorage = 1;
    public int minAmount = 1;
    public EditText editText;

    public Activity activity;
    public OnAmountChangeListener amountChangeListener;

    public static final String TAG = "AmountView";

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as the root attaches the layout's children here, which lets the
        // findViewById calls below find the buttons and field.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        editText = findViewById(R.id.etAmount);
        // Registered before any text is set, so every later setText on this field, including the
        // ones in onClick and setAmount, runs afterTextChanged.
        editText.addTextChangedListener(this);
        Button btnDecrease = findViewById(R.id.btnDecrease);
        Button btnIncrease = findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // A text size of 0 means "keep the layout's size" and is checked below; the field width
        // falls back to 80 px.
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);
        int tvWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        typedArray.recycle();

        // A single LayoutParams instance is shared by both buttons: their width comes from the
        // attribute and their height fills this layout.
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLp);
        btnIncrease.setLayoutParams(btnLp);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(tvLp);
        if (tvTextSize != 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }


    /**
     * Static helper that is not called in this class. It makes the field focusable, focuses it,
     * shows the cursor and asks the input method to show the keyboard with SHOW_FORCED.
     */
    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        editText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null, empty or non-digit text is ignored, so clearing the field keeps the previous
        // amount and sends no callback.
        if (s != null && !s.toString().isEmpty() && TextUtils.isDigitsOnly(s.toString())) {
            if (editText != null) {
                amount = Integer.valueOf(s.toString());
                // The setText calls re-enter this method with the clamped text, which updates
                // `amount` before this outer call continues. For example, with minAmount 1, typing
                // 0 leaves "1" in the field and amount 1.
                if (amount < minAmount) {
                    editText.setText(String.valueOf(minAmount));
                }
                if (amount > goodsStorage) {
                    editText.setText(String.valueOf(goodsStorage));
                }
                // Reached by both the nested pass and the outer pass, and both report the current
                // field value.
                if (amountChangeListener != null) {
                    amountChangeListener.onAmountChanged(this, amount);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // At the bound nothing happens: the text is not rewritten and no callback is sent.
            if (amount > minAmount) {
                amount--;
                editText.setText(String.valueOf(amount));
                editText.clearFocus();
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goodsStorage) {
                amount++;
                editText.setText(String.valueOf(amount));
                editText.clearFocus();
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    /**
     * No range check here. The setText triggers afterTextChanged, which clamps the value: with
     * goodsStorage 1, setAmount(5) ends with "1" in the field and amount 1.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        editText.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.amountChangeListener = mListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

}
