/*
 * Shows inventory history rows through data binding and lets the user toggle which rows are
 * selected. Every position maps to one item view type, whose layout getLayoutId2 supplies.
 * bindItem writes the local-check visibility into each bean before handing the bean to the binding
 * as its vm. A tap goes to toggleSelect, which changes selection only for enabled beans, asks the
 * handler to sync the select-all flag, and redraws the list.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryHistoryItemLayoutBinding;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.ui.activity.PosInventoryHistoryActivity;

public class PosInventoryHistoryAdapter extends JPRecyclerViewLoadMoreAdapter<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> {
    /**
     * Evaluates to 0x2001F (131103); getLayoutId2 matches on this exact value.
     */
    public final static int VIEW_TYPE_ITEM = 0x20000 | 31;
    private PosInventoryHistoryActivity.PosInventoryHistoryHandler listener;
    private boolean showLocalCheck;

    public PosInventoryHistoryAdapter(Context activity, PosInventoryHistoryActivity.PosInventoryHistoryHandler listener, boolean showLocalCheck){
        super(activity);
        this.listener = listener;
        this.showLocalCheck = showLocalCheck;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    @Override
    public int getRealItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getLayoutId2(int viewType) {
        if(viewType == VIEW_TYPE_ITEM){
            return R.layout.pos_inventory_history_item_layout;
        }
        return super.getLayoutId2(viewType);
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        if (binding instanceof PosInventoryHistoryItemLayoutBinding) {
            PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean itemLayoutVM = getData().get(position);
            // The visibility is stored on the bean before setVm, so the layout reads it from the
            // vm along with the other fields.
            itemLayoutVM.setLocalVisible(showLocalCheck?View.VISIBLE:View.GONE);
            ((PosInventoryHistoryItemLayoutBinding)binding).setVm(itemLayoutVM);
            ((PosInventoryHistoryItemLayoutBinding)binding).itemContainer.setOnClickListener(v -> toggleSelect(itemLayoutVM,v));
        }
    }

    private void toggleSelect(PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean VM,View v){
        // A tap on a disabled row changes nothing, calls no handler and triggers no redraw.
        if(VM.isEnable()){
            VM.setSelect(!VM.isSelect());
            // The handler runs after the flip so it sees the new selection. notifyDataSetChanged
            // then rebinds every row, not just the tapped one.
            listener.syncSelectAllFlag();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public boolean isShowEmptyView() {
        return false;
    }
}
