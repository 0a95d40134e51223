package com.quarinex.template.v3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the holder of a v3 module view for a view type.
 */
public interface ICmsViewFactory {
    RecyclerView.ViewHolder createView(Context context, int viewType);

    boolean isCmsView(int viewType);
}
