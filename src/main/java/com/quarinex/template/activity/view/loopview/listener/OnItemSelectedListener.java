package com.quarinex.template.activity.view.loopview.listener;

import android.view.View;

/**
 * Told which item of a LoopView has come to the front.
 */
public interface OnItemSelectedListener {
    void selected(int position, View view);
}
