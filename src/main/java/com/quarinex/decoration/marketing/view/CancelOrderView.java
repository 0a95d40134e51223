/*
 * Switch row with a title that opens a rules dialog when tapped. The checkbox's own listener first
 * forwards each change to an optional outside listener and then calls setOpen. Because setOpen
 * also drives the checkbox, user taps and programmatic changes go through the same path. Each time
 * setOpen settles on the off state, it posts a CouponTypeEvent of type 2 on the event bus.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.event.EventBusHelper;

import coupon.CouponTypeEvent;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;

import java.util.ArrayList;

/**
 * @describe 取消订单
 */
public class CancelOrderView extends LinearLayout {

    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;
    public CheckBox toggle;
    /**
     * Optional outside listener; it runs before setOpen reacts to the change.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public TextView titleView;
    /**
     * Dialog text. It is read at tap time, so a later setRules call still shows up.
     */
    public String rules;
    public ArrayList<String> tips = new ArrayList<>();

    public CancelOrderView(Context context) {
        this(context, null);
    }

    public CancelOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.decoration_cancel_order_view, this);
        titleView = view.findViewById(R.id.title);
        toggle = view.findViewById(R.id.toggle);
        tips.add("订单核销前可取消");
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(buttonView, isChecked);
                }
                // By now the checkbox already holds isChecked, so setOpen goes straight to the
                // off-state check.
                setOpen(isChecked);
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                        .setShowCancel(false)
                        .setConfirmText("我知道了")
                        .setCancelable(false)
                        .setTitle("取消订单规则说明")
                        .setContent(rules)
                        .setContentGravity(Gravity.LEFT)
                        .build();
                // The view must be created with an AppCompatActivity context; any other context
                // makes this cast throw when the title is tapped.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                dialog.show(fragmentManager, "showStashDialog");
            }
        });
    }

    public void setOpen(boolean open) {
        // Example: with the box checked, setOpen(false) calls setChecked(false). The listener
        // re-enters setOpen(false), the states now match, and that inner call posts the event
        // once. On an unchecked box, setOpen(false) posts directly. setOpen(true) never posts.
        if (toggle.isChecked() != open) {
            // The change listener calls back into setOpen with the new state.
            toggle.setChecked(open);
            return;
        }
        if (!open) {
            CouponTypeEvent couponTypeEvent = new CouponTypeEvent();
            couponTypeEvent.setType(2);
            EventBusHelper.post(couponTypeEvent);
        }
    }

    /**
     * Reads only the checkbox state; visibility is not considered.
     */
    public boolean isOpen() {
        return toggle.isChecked();
    }

    /**
     * Blocks taps only; setOpen can still change the state and post the event.
     */
    public void setToggleClickable(boolean enable) {
        toggle.setClickable(enable);
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return checkedListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
