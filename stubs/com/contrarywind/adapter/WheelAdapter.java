/*
 * Stand-in for WheelView's adapter of com.contrarywind:wheelview (not served): the items a wheel turns through.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
