package com.quarinex.component.view.flowlayout;

import android.view.View;

import com.quarinex.pos.view.FlowLayout;

import java.util.List;

/** The data of a TagFlowLayout: one view a datum, made by getView. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
