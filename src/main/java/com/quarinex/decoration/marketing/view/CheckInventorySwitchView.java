/*
 * Switch row that passes each checkbox change to two optional listeners: first a plain
 * OnCheckedChangeListener, then a ToggleListener. The switch can be set from a boolean or from an
 * integer mode. It reports itself open only while it is both visible and checked.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

/**
 * @describe 实时检测库存
 */
public class CheckInventorySwitchView extends LinearLayout {

    public CheckBox toggle;
    /**
     * Receives only the new state, after checkedListener has run.
     */
    public ToggleListener listener;
    public CompoundButton.OnCheckedChangeListener checkedListener;


    public CheckInventorySwitchView(Context context) {
        this(context, null);
    }

    public CheckInventorySwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckInventorySwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.yingxiao_check_inventory_switch, this);
        toggle = view.findViewById(R.id.toggle);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                }
                if (listener != null) {
                    listener.onToggle(isChecked);
                }
            }
        });
    }

    /**
     * CompoundButton notifies listeners only when the state really changes, so setting the current
     * value fires neither listener.
     */
    public void setOpen(boolean open) {
        toggle.setChecked(open);
    }

    /**
     * Only mode 2 turns the switch on; any other value, such as 0 or 1, turns it off.
     */
    public void setOpen(int mode) {
        if (mode == 2) {
            setOpen(true);
        } else {
            setOpen(false);
        }
    }




    /**
     * A hidden or gone view reads as closed even when checked. For example, checked but GONE gives
     * false.
     */
    public boolean isOpen() {
        return getVisibility() == VISIBLE && toggle.isChecked();
    }

    /**
     * Blocks taps only; setOpen still changes the state and notifies both listeners.
     */
    public void setToggleClickable(boolean enable) {
        toggle.setClickable(enable);
    }

    public ToggleListener getListener() {
        return listener;
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return checkedListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public interface ToggleListener {
        void onToggle(boolean isOpen);
    }
}
