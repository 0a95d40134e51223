/*
 * Stand-in for Android-PickerView's OnDismissListener (com.contrarywind:Android-PickerView, not served):
 * told when the picker is closed, with the picker.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
