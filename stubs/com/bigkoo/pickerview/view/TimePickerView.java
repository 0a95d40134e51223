/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served):
 * shows, at the bottom of the decor view, the builder's custom layout above a date wheel and, when the
 * type asks for hours and minutes, a time wheel (the platform's DatePicker and TimePicker), set to the
 * builder's date. returnData() hands the wheels' time, held within the builder's range, to the
 * OnTimeSelectListener; turning the date wheel tells the OnTimeSelectChangeListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Calendar date = Calendar.getInstance();
    private LinearLayout root;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private OnDismissListener dismissListener;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            date.setTimeInMillis(builder.date.getTimeInMillis());
        }
        if (!shows(5)) {
            date.set(Calendar.SECOND, 0);
        }
        date.set(Calendar.MILLISECOND, 0);
    }

    private boolean shows(int field) {
        return builder.type != null && builder.type.length > field && builder.type[field];
    }

    private ViewGroup container() {
        if (builder.decorView != null) {
            return builder.decorView;
        }
        Context context = builder.context;
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(android.R.id.content);
        }
        return null;
    }

    private void createViews() {
        Context context = builder.context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        datePicker = new DatePicker(context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && (builder.startDate == null || !builder.endDate.before(builder.startDate))) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        root.addView(datePicker);
        if (shows(3) || shows(4)) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        }
        showDate();
        if (builder.changeListener != null) {
            datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int month, int day) {
                    Calendar changed = (Calendar) date.clone();
                    changed.set(year, month, day);
                    builder.changeListener.onTimeSelectChanged(new Date(changed.getTimeInMillis()));
                }
            });
        }
    }

    /** A view of the picker's custom layout, once shown; null before. */
    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    private void showDate() {
        if (datePicker == null) {
            return;
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
        }
    }

    /** Sets the wheels to this date. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        if (!shows(5)) {
            date.set(Calendar.SECOND, 0);
        }
        date.set(Calendar.MILLISECOND, 0);
        showDate();
    }

    public void show() {
        if (root == null) {
            createViews();
        }
        if (root.getParent() != null) {
            return;
        }
        ViewGroup container = container();
        if (container != null) {
            container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        }
    }

    /** Told each time the shown picker is closed. */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Hands the wheels' time, within the builder's range, to the listener. */
    public void returnData() {
        if (datePicker != null) {
            date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (timePicker != null) {
                date.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                date.set(Calendar.MINUTE, timePicker.getMinute());
            }
        }
        if (builder.startDate != null && date.before(builder.startDate)) {
            date.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && date.after(builder.endDate)) {
            date.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        if (builder.listener != null) {
            builder.listener.onTimeSelect(new Date(date.getTimeInMillis()), root);
        }
    }

    /** The submit button's action: hands the wheels' time to the listener. */
    public void submit() {
        returnData();
    }
}
