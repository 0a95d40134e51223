package com.quarinex.template;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the holder of a module view for a view type (the module code, with the page's prefix).
 */
public interface CmsViewFactory {
    boolean isCmsView(int viewType, String prefix);

    RecyclerView.ViewHolder createView(Context context, int viewType, String prefix);
}
