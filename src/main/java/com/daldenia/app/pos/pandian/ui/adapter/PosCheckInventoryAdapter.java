/*
 * Lists count bills and adds one warning row after them, but only when there is at least one bill.
 * getItemCount reports one slot more than the base adapter when data exists and zero otherwise,
 * and getItemViewType gives the warning type to the last slot. onCreateRealViewHolder then chooses
 * a layout by view type. onBindRealViewHolder fills only bill rows, and a tap on a bill row passes
 * its bean to the contract view. Load-more and the empty view are both turned off.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.ui.mvp.PosCheckInventoryContract;

/**
 * 盘点单列表适配器，列表末尾追加一条提示项
 */
public class PosCheckInventoryAdapter extends KWRecyclerLoadMoreAdapter<PosCheckInventoryResponse.ResultBean> {
    private PosCheckInventoryContract.View contractView;
    private boolean isTypeOne;
    private boolean gotoPandianEnabled;
    public static final int VIEW_TYPE_WARNING = 1;

    public PosCheckInventoryAdapter(Context activity, PosCheckInventoryContract.View contractView,String countType,boolean gotoPandianEnabled) {
        super(activity);
        this.contractView = contractView;
        // True only when countType is exactly "1"; TextUtils.equals returns false for a null
        // countType rather than throwing.
        this.isTypeOne = TextUtils.equals("1",countType);
        this.gotoPandianEnabled = gotoPandianEnabled;
    }

    @Override
    public int getItemCount() {
        // With data, one slot is added to the base adapter's count for the trailing warning row;
        // with no data the count is forced to 0, so the warning never shows alone. For example, a
        // base count of 3 becomes 4, and slot 3 is the warning.
        int itemCount = super.getItemCount();
        if (getDataSize() > 0) {
            itemCount++;
        } else {
            itemCount = 0;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The warning is whatever slot getItemCount reports as last, so this override and
        // getItemCount must change together.
        if(getDataSize() > 0 && position == getItemCount()-1){
            return VIEW_TYPE_WARNING;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Warning rows use a generic holder and are not bound. Position indexes the data list
        // directly because bill rows occupy slots 0 through dataSize-1.
        if(holder instanceof InventoryItemHolder){
            PosCheckInventoryResponse.ResultBean bean = getData().get(position);
            ((InventoryItemHolder)holder).bind(bean);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_WARNING){
            return RecyclerViewHolder.create(context, parent, R.layout.pos_check_inventory_warning_item);
        }else {
            return new InventoryItemHolder( LayoutInflater.from(context).inflate(R.layout.pos_check_inventory_item, parent, false));
        }
    }

    public class InventoryItemHolder extends RecyclerView.ViewHolder{
        TextView numText;
        TextView personText;
        TextView lastCommitText;
        TextView commodityText;
        TextView checkNumText;
        TextView remarkText;
        TextView gotoPandianText;
        public InventoryItemHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_inventory_num);
            personText = itemView.findViewById(R.id.tv_inventory_person);
            lastCommitText = itemView.findViewById(R.id.tv_last_commit);
            commodityText = itemView.findViewById(R.id.tv_check_commodity);
            checkNumText = itemView.findViewById(R.id.tv_check_num);
            remarkText = itemView.findViewById(R.id.tv_remark);
            gotoPandianText = itemView.findViewById(R.id.tv_goto_pandian);
        }

        public void bind(PosCheckInventoryResponse.ResultBean bean){
            numText.setText(bean.getBillNumber());
            personText.setText(bean.getCountManName());
            lastCommitText.setText(bean.getUpdateTime());
            commodityText.setText(bean.getYpsp()+"");
            checkNumText.setText(bean.getYpsl()+"");
            remarkText.setText(bean.getRemark());
            // GONE rather than INVISIBLE, so a disabled link takes no space in the row.
            gotoPandianText.setVisibility(gotoPandianEnabled? View.VISIBLE:View.GONE);
            // The listener is set again on every bind so a recycled view reports the bean it shows
            // now, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.addChildItemClickListener(bean);

                }
            });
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
