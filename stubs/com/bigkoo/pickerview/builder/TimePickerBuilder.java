/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView, not
 * served): collects the picker's options and builds a TimePickerView. The one-letter members are the
 * same calls under the minified names the Kotlin code uses (J type, l date, x range, s layout,
 * d dialog, n divider colour, t line spacing, m decor view, b build).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

import pickerlistener.CustomLayoutListener;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    public OnTimeSelectChangeListener changeListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomLayoutListener customListener;
    public boolean dialog;
    public int dividerColor;
    public ViewGroup decorView;
    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean outSideCancelable = true;
    public float lineSpacingMultiplier = 1.6f;
    public int contentTextSize = 18;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Told the wheels' date each time they are turned, before any is chosen. */
    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setLabelCentered(boolean centerLabel) {
        return isCenterLabel(centerLabel);
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        return isCenterLabel(centerLabel);
    }

    /** Whether a tap outside the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public TimePickerBuilder J(boolean[] type) {
        return setType(type);
    }

    public TimePickerBuilder l(Calendar date) {
        return setDate(date);
    }

    public TimePickerBuilder x(Calendar startDate, Calendar endDate) {
        return setRangeDate(startDate, endDate);
    }

    public TimePickerBuilder s(int layoutRes, CustomLayoutListener listener) {
        return setLayoutRes(layoutRes, listener);
    }

    public TimePickerBuilder d(boolean dialog) {
        return isDialog(dialog);
    }

    public TimePickerBuilder t(float lineSpacingMultiplier) {
        return setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public TimePickerBuilder n(int dividerColor) {
        return setDividerColor(dividerColor);
    }

    public TimePickerBuilder k(int contentTextSize) {
        return setContentTextSize(contentTextSize);
    }

    public TimePickerBuilder m(ViewGroup decorView) {
        return setDecorView(decorView);
    }

    public TimePickerView b() {
        return build();
    }
}
