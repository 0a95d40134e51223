/*
 * Wraps a numeric input for a purchase limit, where an empty field stands for "0". An input filter
 * built with bounds 1 and 60000 is installed, and every edit passes the field's full text to an
 * optional `InputChangedListener`. `getNum` and `setNum` translate between the empty field and the
 * string "0", so a value round-trips. `isOpen` treats any value other than "0" as enabled.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.decoration.R;

import app.decor.IntRangeInputFilter;

public class LastBuyNumberView extends LinearLayout {

    private EditText numberEdit;
    private InputChangedListener inputChangedListener;
    private String rules;

    public LastBuyNumberView(Context context) {
        this(context, null);
    }

    public void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.decoration_last_buy_view, this);
        numberEdit = rootView.findViewById(R.id.ed_buy_max);
        // The filter is built once, in `init`. Replacing the filters elsewhere would drop these
        // bounds.
        numberEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forwards the whole text after each edit, including an empty string when the
                // field is cleared.
                if (inputChangedListener != null) {
                    inputChangedListener.onInputChanged(s.toString());
                }
            }
        });
    }

    /**
     * Empty input reads as "0". Otherwise the text is returned as typed, without parsing.
     */
    public String getNum() {
        if (TextUtils.isEmpty(numberEdit.getText().toString())) {
            return "0";
        }
        return numberEdit.getText().toString();
    }

    public void setNum(String num) {
        // The inverse of `getNum`: "0" shows as an empty field, so `setNum("0")` followed by
        // `getNum` gives back "0".
        if (TextUtils.equals(num, "0")) {
            numberEdit.setText("");
        } else {
            numberEdit.setText(num);
        }
    }

    public InputChangedListener getInputChangedListener() {
        return inputChangedListener;
    }

    /**
     * Focus, enabled state and touch focus are toggled together, so a disabled field can neither
     * be typed in nor take focus.
     */
    public void setInputEnabled(boolean isEnable) {
        numberEdit.setFocusable(isEnable);
        numberEdit.setEnabled(isEnable);
        numberEdit.setFocusableInTouchMode(isEnable);
    }

    public boolean isOpen() {
        return !"0".equals(getNum());
    }

    public LastBuyNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setInputChangedListener(InputChangedListener inputChangedListener) {
        this.inputChangedListener = inputChangedListener;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public LastBuyNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface InputChangedListener {

        void onInputChanged(String input);
    }
}
