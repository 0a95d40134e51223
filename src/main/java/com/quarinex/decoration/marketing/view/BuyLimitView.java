/*
 * Compound view with one numeric field for a purchase limit. It inflates its layout into itself,
 * attaches an IntRangeInputFilter built with bounds 0 and 60000, and reads an empty field as "0".
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import app.decor.IntRangeInputFilter;

public class BuyLimitView extends LinearLayout {
    public EditText buyMaxEdit;

    /**
     * Focusable, enabled and focusable-in-touch-mode all follow one flag, so the field is locked
     * or unlocked in a single call.
     */
    public void setInputEnabled(boolean enable){
        buyMaxEdit.setFocusable(enable);
        buyMaxEdit.setEnabled(enable);
        buyMaxEdit.setFocusableInTouchMode(enable);
    }

    public BuyLimitView(Context context) {
        this(context, null);
    }

    public BuyLimitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLimitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the three-argument constructor, which the other two reach by chaining, so
     * buyMaxEdit is set before any other method is used.
     */
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_buy_limit_view, this);
        buyMaxEdit = view.findViewById(R.id.ed_buy_max);
        buyMaxEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 60000)});
    }

    /**
     * Callers always get a non-empty string: empty text becomes "0", and any other text is
     * returned as typed.
     */
    public String getNum() {
        return TextUtils.isEmpty(buyMaxEdit.getText().toString())?"0":buyMaxEdit.getText().toString();
    }

    /**
     * Writes num into the field as given; "0" is shown as "0" rather than clearing the field.
     */
    public void setNum(String num) {
        if (TextUtils.equals(num, "0")) {
            buyMaxEdit.setText(num);
        } else {
            buyMaxEdit.setText(num);
        }
    }
}
