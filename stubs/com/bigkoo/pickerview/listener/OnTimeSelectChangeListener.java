/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.contrarywind:Android-PickerView, not
 * served): told the wheels' date each time they are turned.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
