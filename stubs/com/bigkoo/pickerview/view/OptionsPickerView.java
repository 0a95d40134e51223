/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served):
 * shows, at the bottom of the builder's container, its custom layout above up to three linked wheels (the
 * platform's NumberPicker): the second lists the options under the first one's choice, the third those
 * under the second's. Items show their IPickerViewData text (else toString). returnData() hands the chosen
 * positions to the builder's listener.
 */
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> first;
    private List<List<T>> second;
    private List<List<List<T>>> third;
    private LinearLayout root;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> first, List<List<T>> second, List<List<List<T>>> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void show() {
        if (builder.decorView == null) {
            return;
        }
        if (root == null) {
            root = new LinearLayout(builder.context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            root.setClickable(true);
            if (builder.layoutRes != 0) {
                View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
                root.addView(custom);
                if (builder.customListener != null) {
                    builder.customListener.customLayout(custom);
                }
            }
            LinearLayout row = new LinearLayout(builder.context);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new NumberPicker(builder.context);
                final int level = i;
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(level + 1));
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
        }
        fill(0);
        if (root.getParent() == null) {
            builder.decorView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Fills the wheel of the level and those after it with the options under the wheels before. */
    private void fill(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<T> items = options(i);
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, items.size() - 1));
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int j = 0; j < items.size(); j++) {
                T item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
            wheel.setValue(0);
            wheel.setVisibility(items.isEmpty() && i > 0 ? View.GONE : View.VISIBLE);
        }
    }

    private List<T> options(int level) {
        List<T> none = java.util.Collections.emptyList();
        if (level == 0) {
            return first == null ? none : first;
        }
        int p0 = wheels[0].getValue();
        if (level == 1) {
            return second == null || p0 >= second.size() ? none : second.get(p0);
        }
        int p1 = wheels[1].getValue();
        return third == null || p0 >= third.size() || p1 >= third.get(p0).size() ? none : third.get(p0).get(p1);
    }

    public void returnData() {
        if (builder.listener != null && root != null) {
            builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), root);
        }
    }

    public void dismiss() {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
