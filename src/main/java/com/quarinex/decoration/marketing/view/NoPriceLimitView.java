/*
 * Provides a titled on/off switch for the "order at any price" option. Tapping the title opens a
 * confirm-only dialog that shows the `rules` text. `init` fills in a default rules text, and
 * `setRules` can replace it before the title is tapped. Check changes go to an optional external
 * listener first, then through `setOpen`.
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

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.decoration.R;

public class NoPriceLimitView extends LinearLayout {

    private CheckBox toggleBox;
    private TextView titleText;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private String rules;

    public NoPriceLimitView(Context context) {
        this(context, null);
    }

    public void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.decoration_checkable_switch_view, this);
        titleText = rootView.findViewById(R.id.title);
        titleText.setText("砍到任意金额可下单");
        toggleBox = rootView.findViewById(R.id.toggle);

        // Default explanation shown in the dialog. It is read at tap time, so a later `setRules`
        // call takes effect.
        rules = "若选择否，则会员必须砍到底价才可以下单；若选择是，则会员发起砍价活动后，砍到任意价格都可以下单。";

        toggleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                // Here `setOpen` repeats the state the box already has, so `setChecked` makes no
                // further change.
                setOpen(isChecked);
            }
        });

        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the inflating context to `AppCompatActivity` to get its fragment manager.
                // The view must therefore be created with such an activity, or a tap throws a
                // `ClassCastException`. The dialog has only a confirm button and cannot be
                // cancelled.
                new BaseConfirmDialog.Builder()
                        .setShowCancel(false)
                        .setConfirmText("我知道了")
                        .setCancelable(false)
                        .setTitle("提示")
                        .setContent(rules)
                        .setContentGravity(Gravity.LEFT)
                        .build()
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "showStashDialog");
            }
        });

    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public boolean isOpen() {
        return toggleBox.isChecked();
    }

    /**
     * Changing the state runs the internal change listener and so the external one.
     */
    public void setOpen(boolean isOpen) {
        toggleBox.setChecked(isOpen);
    }

    /**
     * Controls only whether taps reach the box. `setOpen` from code still changes the state.
     */
    public void setToggleClickable(boolean isClickable) {
        toggleBox.setClickable(isClickable);
    }

    public NoPriceLimitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public NoPriceLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static final int OPTION_NO = 1;
    public static final int OPTION_YES = 2;
}
