/*
 * A horizontal stepper control made of a minus icon, a count text and a plus icon, inflated from a
 * layout into this LinearLayout. Taps on the icons do not change the count: they pass value - 1 or
 * value + 1 to the registered ValueChangeListener, which must call setValue before the display and
 * button states change. setValue enables or disables each button and swaps its icon by comparing
 * the value with 0 and maxValue. setInteractive greys out the whole control, and the click
 * handlers check the shared enabled flag so they ignore taps while it is off. Attributes read once
 * in init supply the icons, sizes, colors and maximum, with built-in defaults where an attribute
 * is absent.
 */
package com.daldenia.component.lkui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.daldenia.component.lkui.R;

import util.DimenUtils;
import o7.DrawableUtils;

public class AppAddSubView extends LinearLayout {


    public TextView valueText;
    public ImageView subView;
    public ImageView addView;

    /**
     * Enabled and disabled icons for each button, which setValue and setInteractive switch
     * between; init replaces each one missing from the attributes with a bundled drawable.
     */
    public Drawable addBackground;
    public Drawable addDisableBackground;
    public Drawable subBackground;
    public Drawable subDisableBackground;
    public int textColor;
    public int textDisableColor;

    /**
     * The count currently shown; clicks read it to compute the proposed value, so it has to be
     * kept in step through setValue.
     */
    public int value = 0;
    /**
     * Checked only inside setValue: once value >= maxValue the add button is disabled.
     */
    public int maxValue = Integer.MAX_VALUE;

    /**
     * Shared with the click handlers: when false they drop every tap, even though the buttons
     * themselves stay enabled.
     */
    public boolean enabled = true;

    /**
     * Tap callback. onValueChanged receives the proposed new count rather than a committed one,
     * and onCountClick fires when the count text is tapped.
     */
    public interface ValueChangeListener {
        void onValueChanged(AppAddSubView app, int value);

        void onCountClick();
    }

    public ValueChangeListener listener;

    public AppAddSubView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AppAddSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AppAddSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppAddSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * All four constructors call this, so views built in code and from XML get the same setup: it
     * reads every styled attribute, recycles the TypedArray, then inflates and wires the children.
     */
    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        Resources resources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAddSubView, defStyleAttr, defStyleRes);

        addBackground = typedArray.getDrawable(R.styleable.AppAddSubView_addViewBg);
        addDisableBackground = typedArray.getDrawable(R.styleable.AppAddSubView_addViewDisableBg);
        subBackground = typedArray.getDrawable(R.styleable.AppAddSubView_subViewBg);
        subDisableBackground = typedArray.getDrawable(R.styleable.AppAddSubView_subViewDisableBg);

        if (addBackground == null) {
            addBackground = DrawableUtils.getDrawable(R.drawable.app_add_sub_add_enable_icon);
        }

        if (addDisableBackground == null) {
            addDisableBackground = DrawableUtils.getDrawable(R.drawable.app_add_sub_add_disable_icon);
        }

        if (subBackground == null) {
            subBackground = DrawableUtils.getDrawable(R.drawable.app_add_sub_sub_enable_icon);
        }

        if (subDisableBackground == null) {
            subDisableBackground = DrawableUtils.getDrawable(R.drawable.app_add_sub_sub_disable_icon);
        }

        Drawable textBackground = typedArray.getDrawable(R.styleable.AppAddSubView_textViewViewBg);
        // Sizes are returned in pixels; when an attribute is missing, the fallback numbers are
        // converted through DimenUtils.toPx.
        int textViewWidth = typedArray.getDimensionPixelSize(R.styleable.AppAddSubView_textViewWidth, DimenUtils.toPx(64f));
        int textViewHeight = typedArray.getDimensionPixelSize(R.styleable.AppAddSubView_textViewHeight, DimenUtils.toPx(44f));
        int addSubWidth = typedArray.getDimensionPixelSize(R.styleable.AppAddSubView_addSubViewWidth, DimenUtils.toPx(44f));
        int addSubHeight = typedArray.getDimensionPixelSize(R.styleable.AppAddSubView_addSubViewHeight, DimenUtils.toPx(44f));
        int textViewTextSize = typedArray.getDimensionPixelSize(R.styleable.AppAddSubView_textViewViewTextSize, DimenUtils.toPx(28f));
        textColor = typedArray.getColor(R.styleable.AppAddSubView_textViewViewTextColor, resources.getColor(R.color.app_common_theme_text_color_1));
        textDisableColor = typedArray.getColor(R.styleable.AppAddSubView_textViewViewTextDisableColor, context.getResources().getColor(R.color.app_common_theme_text_color_4));
        // With no attribute the maximum is Integer.MAX_VALUE, so the add button is never disabled
        // by the limit in practice.
        maxValue = typedArray.getInt(R.styleable.AppAddSubView_addSubViewMaxValue, Integer.MAX_VALUE);
        // Recycling must come after the last read, because the TypedArray may not be used once
        // recycled.
        typedArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        // Attaching the inflated children to this view means they exist before the findViewById
        // calls below, which would otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.app_ui_add_sub_layout, this, true);

        valueText = findViewById(R.id.tv_value);
        subView = findViewById(R.id.iv_sub);
        addView = findViewById(R.id.iv_add);


        // The size is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a second
        // time as sp.
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textViewTextSize);
        valueText.setTextColor(textColor);

        // When the attribute is absent the drawable is null, and the text is left without a
        // background.
        valueText.setBackground(textBackground);

        // Both helpers change the layout params the inflated layout gave the children, so they can
        // only run after inflation.
        setValueTextSize(textViewWidth, textViewHeight);
        setAddSubSize(addSubWidth, addSubHeight);

        // The sub icon starts disabled and the add icon enabled, matching the starting value of 0.
        // The sub button is disabled to match its icon; later changes happen in setValue.
        subView.setImageDrawable(subDisableBackground);
        subView.setEnabled(false);
        addView.setImageDrawable(addBackground);

        // Proposes value - 1 instead of applying it: at value 3 the listener receives 2, and the
        // display stays at 3 until setValue(2) is called.
        subView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null && enabled) {
                    listener.onValueChanged(AppAddSubView.this, value - 1);
                }
            }
        });

        addView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null && enabled) {
                    listener.onValueChanged(AppAddSubView.this, value + 1);
                }
            }
        });

        // A tap on the count goes to onCountClick, under the same listener and enabled checks as
        // the buttons.
        valueText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null && enabled) {
                    listener.onCountClick();
                }
            }
        });
    }

    /**
     * Applies one width and height to both buttons by changing their existing layout params;
     * returns this for chaining.
     */
    public AppAddSubView setAddSubSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = subView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        subView.setLayoutParams(layoutParams);

        layoutParams = addView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        addView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Stores the value and works out both buttons again. With maxValue 5: setValue(5) disables
     * add, setValue(0) disables sub, setValue(3) enables both, and any negative value also
     * disables sub. Nothing is clamped, so the text shows the value exactly as given.
     */
    public AppAddSubView setValue(int value) {
        this.value = value;
        if (value >= maxValue) {
            addView.setEnabled(false);
            addView.setImageDrawable(addDisableBackground);
        } else {
            addView.setEnabled(true);
            addView.setImageDrawable(addBackground);
        }

        if (value <= 0) {
            subView.setEnabled(false);
            subView.setImageDrawable(subDisableBackground);
        } else {
            subView.setEnabled(true);
            subView.setImageDrawable(subBackground);
        }
        valueText.setText(Integer.toString(value));
        return this;
    }

    /**
     * Changes only the text color, the icons and the enabled flag. The buttons' own enabled state
     * is left alone, which lets the true branch rebuild each icon from isEnabled().
     */
    public AppAddSubView setInteractive(boolean interactive) {
        this.enabled = interactive;
        if (interactive) {
            valueText.setTextColor(textColor);
            subView.setImageDrawable(subView.isEnabled() ? subBackground : subDisableBackground);
            addView.setImageDrawable(addView.isEnabled() ? addBackground : addDisableBackground);

        } else {
            valueText.setTextColor(textDisableColor);
            subView.setImageDrawable(subDisableBackground);
            addView.setImageDrawable(addDisableBackground);
        }
        return this;
    }

    public AppAddSubView setOnValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The buttons are not refreshed here; the new limit takes effect at the next setValue call.
     */
    public AppAddSubView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /**
     * Sets the count text's layout width and height in pixels, not its font size.
     */
    public AppAddSubView setValueTextSize(int width, int height) {

        ViewGroup.LayoutParams layoutParams = valueText.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        valueText.setLayoutParams(layoutParams);

        return this;
    }

}
