package com.quarinex.template.core.sticky;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose sticky items the sticky header shows again above the list.
 */
public interface CmsStickyHeaderAdapter {
    int getItemViewType(int position);

    boolean isHasStickyItem();

    boolean isStickyItem(int position);

    RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType);

    void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
}
