package com.quarinex.component.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.pos.view.FlowLayout;

/** A FlowLayout of the views a TagAdapter makes, one a datum. */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        addViews(adapter);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    private <T> void addViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
