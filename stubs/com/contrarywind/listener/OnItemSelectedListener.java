/*
 * Stand-in for WheelView's item listener of com.contrarywind:wheelview (not served): told the position a wheel
 * settles on after the user turns it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
