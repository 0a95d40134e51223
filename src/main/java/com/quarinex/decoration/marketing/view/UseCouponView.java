/*
 * Shows a coupon section controlled by a checkbox, whose content block is visible only while the
 * box is checked, plus a rules link that opens a dialog with the text set through setRules. Each
 * check change is first forwarded to the optional outside listener and then applied through
 * setOpen. The view's context must be an AppCompatActivity for the dialog to show.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;

public class UseCouponView extends LinearLayout {

    public CheckBox toggleCheckBox;
    public LinearLayout contentLayout;
    public TextView rulesText;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public String rules;

    public UseCouponView(Context context) {
        this(context, null);
    }

    public UseCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UseCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.decoration_use_coupon_view, this);
        toggleCheckBox = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content);
        rulesText = view.findViewById(R.id.rules);

        // CompoundButton only notifies on an actual change, so the setChecked inside setOpen does
        // not re-enter this callback with the same value.
        toggleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                setOpen(isChecked);
            }
        });

        rulesText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // rules is read at tap time, so setRules may be called any time before the tap. If
                // it was never called, null is passed.
                RuleTipsDialog.newInstance(rules, "下单用券规则说明")
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }


    /**
     * Only blocks user taps; setOpen can still change the state in code.
     */
    public void setToggleClickable(boolean clickable) {
        toggleCheckBox.setClickable(clickable);
    }

    public boolean isOpen() {
        return toggleCheckBox.isChecked();
    }

    /**
     * When called directly with a value different from the current state, setChecked fires the
     * listener above. That listener notifies the outside listener and calls setOpen again, and the
     * nested call changes nothing further.
     */
    public void setOpen(boolean open) {
        toggleCheckBox.setChecked(open);
        if (open) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return checkedChangeListener;
    }

    /**
     * Replaces any previous listener; null stops forwarding.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
