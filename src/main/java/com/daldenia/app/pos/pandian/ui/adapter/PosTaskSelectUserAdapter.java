/*
 * Shows a list of users in a RecyclerView with single selection. Every row uses one layout and
 * binds its ResultBean as the view model. A tap moves the select flag to that item and refreshes
 * the list. Load-more, header and footer rows are switched off.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosTaskSelectUserItemLayoutBinding;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse;

public class PosTaskSelectUserAdapter extends JPRecyclerViewLoadMoreAdapter<PosTaskSelectUserResponse.ResultBean> {

    /**
     * Returned by getRealItemViewType for every position, and mapped to the user item layout in
     * getLayoutId2.
     */
    public static final int VIEW_TYPE_USER = 131103;

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public int getLayoutId2(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_USER:
                return R.layout.pos_task_select_user_item_layout;
            default:
                // Any other view type falls back to the base adapter's layout.
                return super.getLayoutId2(viewType);
        }

    }

    @Override
    public void bindItem(ViewDataBinding holder, int position) {
        // Bindings of other layouts are left unbound.
        if (holder instanceof PosTaskSelectUserItemLayoutBinding) {
            PosTaskSelectUserResponse.ResultBean item = getData().get(position);
            PosTaskSelectUserItemLayoutBinding binding = (PosTaskSelectUserItemLayoutBinding) holder;
            binding.setVm(item);
            // Single selection: clear every item, then select the tapped one
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (PosTaskSelectUserResponse.ResultBean resultBean : getData()) {
                        resultBean.setSelect(false);
                    }
                    item.setSelect(true);
                    // A full refresh is needed because the previously selected row changes too,
                    // not just the tapped one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public PosTaskSelectUserAdapter(Context c) {
        super(c);
    }

    @Override
    public int getRealItemViewType(int position) {
        return VIEW_TYPE_USER;
    }

    @Override
    public boolean hasHeaderView() {
        return false;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }
}
