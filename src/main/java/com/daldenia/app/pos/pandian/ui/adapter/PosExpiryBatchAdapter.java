/*
 * Lists expiry batches for the user to pick, followed by an add-batch footer, and sends taps to
 * the contract view. Row count and footer placement follow the same scheme as the product detail
 * list: data size plus one, with the footer at position getDataSize(). Tapping a batch row passes
 * its bean to selectBatchClick, and tapping the footer calls addBatchClick. isReadOnly makes the
 * stock value and bottom area INVISIBLE.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;
import com.daldenia.app.pos.pandian.ui.mvp.PosExpiryBatchContract;

import util.DateFormatter;

/**
 * 期效批号adapter
 */
public class PosExpiryBatchAdapter extends KWRecyclerLoadMoreAdapter<PosInventoryExpiryBatchInfoResponse.ResultBean>  {
    private PosExpiryBatchContract.View contractView;
    private boolean isReadOnly;


    public PosExpiryBatchAdapter(Context activity, PosExpiryBatchContract.View contractView,boolean isReadOnly) {
        super(activity);
        this.contractView = contractView;
        this.isReadOnly= isReadOnly;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    @Override
    public int getItemCount() {
        // Always reserves one trailing slot for the footer, so an empty list still shows the
        // add-batch button.
        return getDataSize() + 1;
    }

    public static int FOOTER_VIEW_TYPE = 100;

    @Override
    public int getRealItemViewType(int position) {
        // The slot just past the last bean is the footer; for example, 3 beans put the footer at
        // position 3.
        if (position == getDataSize()) {
            return FOOTER_VIEW_TYPE;
        }
        return super.getRealItemViewType(position);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BatchItemHolder){
            PosInventoryExpiryBatchInfoResponse.ResultBean bean = getData().get(position);
            ((BatchItemHolder)holder).bind(bean);
        }else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_add_footer, parent, false));
        } else {
            return new BatchItemHolder(LayoutInflater.from(context).inflate(R.layout.pos_expiry_item, parent, false));
        }
    }

    private class BatchItemHolder extends RecyclerView.ViewHolder{
        LinearLayout batchLayout;
        LinearLayout dateLayout;
        TextView dateText;
        TextView dateNameText;
        TextView batchText;
        TextView stockText;
        LinearLayout bottomLayout;
        View dividerView;
        public BatchItemHolder(@NonNull View itemView) {
            super(itemView);
            batchLayout = itemView.findViewById(R.id.ll_batch);
            dateLayout = itemView.findViewById(R.id.ll_date);
            dateText = itemView.findViewById(R.id.tv_date);
            dateNameText = itemView.findViewById(R.id.tv_date_name);
            batchText = itemView.findViewById(R.id.tv_batch);
            stockText = itemView.findViewById(R.id.tv_stock);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            dividerView = itemView.findViewById(R.id.v_line);
        }

        public void bind(PosInventoryExpiryBatchInfoResponse.ResultBean bean){
            // INVISIBLE keeps the space these views take, so rows keep the same height in
            // read-only mode.
            stockText.setVisibility(isReadOnly? View.INVISIBLE:View.VISIBLE);
            bottomLayout.setVisibility(isReadOnly? View.INVISIBLE: View.VISIBLE);
            // Set on every bind so a recycled row always shows its divider.
            dividerView.setVisibility(View.VISIBLE);

            batchText.setText(bean.getBatchNum());
            stockText.setText(bean.getAmount());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.selectBatchClick(bean);
                }
            });
            // Here the production date takes precedence: when both flags are "1", the else-if is
            // skipped and the production date is shown.
            if(TextUtils.equals("1",bean.getProductDateIs())){
                dateText.setText(DateFormatter.toDateString(bean.getProductDate()));
                dateNameText.setText("生产日期");
            }else if(TextUtils.equals("1",bean.getExpireDateIs())){
                dateText.setText(DateFormatter.toDateString(bean.getExpireDate()));
                dateNameText.setText("到期日期");
            }
            //设置下期效批次是否显示
            batchText.setVisibility(TextUtils.equals("1",bean.getBatchNumIs()) ? View.VISIBLE: View.GONE);
            //设置下日期启用是否显示
            dateLayout.setVisibility(TextUtils.equals("1",bean.getProductDateIs()) ||TextUtils.equals("1",bean.getExpireDateIs()) ? View.VISIBLE:View.GONE);

        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        TextView addBatchButton;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            addBatchButton = itemView.findViewById(R.id.tv_btn);
        }

        /**
         * isReadOnly is not checked here, so the footer and its button appear in both modes.
         */
        public void bind(){
            addBatchButton.setText("+选择期效批号");
            addBatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.addBatchClick();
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
