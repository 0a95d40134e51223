/*
 * Android-PickerView's TimePickerBuilder under its minified name (not served; the allocation search's date
 * picker): the builder stand-in of com.bigkoo.pickerview, its calls typed to itself and to the minified view
 * i7.c_2.
 */
package e7;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import i7.c_2;
import pickerlistener.CustomLayoutListener;

import java.util.Calendar;

public class b_2 extends TimePickerBuilder {

    public b_2(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    public b_2 E(OnTimeSelectChangeListener changeListener) {
        super.setTimeSelectChangeListener(changeListener);
        return this;
    }

    @Override
    public b_2 J(boolean[] type) {
        super.J(type);
        return this;
    }

    @Override
    public b_2 l(Calendar date) {
        super.l(date);
        return this;
    }

    @Override
    public b_2 x(Calendar startDate, Calendar endDate) {
        super.x(startDate, endDate);
        return this;
    }

    @Override
    public b_2 s(int layoutRes, CustomLayoutListener listener) {
        super.s(layoutRes, listener);
        return this;
    }

    @Override
    public b_2 d(boolean dialog) {
        super.d(dialog);
        return this;
    }

    @Override
    public b_2 t(float lineSpacingMultiplier) {
        super.t(lineSpacingMultiplier);
        return this;
    }

    @Override
    public b_2 n(int dividerColor) {
        super.n(dividerColor);
        return this;
    }

    @Override
    public b_2 k(int contentTextSize) {
        super.k(contentTextSize);
        return this;
    }

    @Override
    public b_2 m(ViewGroup decorView) {
        super.m(decorView);
        return this;
    }

    @Override
    public c_2 b() {
        return new c_2(this);
    }
}
