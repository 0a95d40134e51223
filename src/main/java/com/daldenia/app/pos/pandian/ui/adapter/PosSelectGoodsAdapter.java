/*
 * Lists goods for selection, one row per goods with its name and a line of unit, barcode and
 * optional goods number. Tapping a row passes that goods bean to the contract view's
 * selectFinishClickListener. The empty view and load-more are both turned off.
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
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectGoodsContract;

import io.reactivex.annotations.NonNull;

public class PosSelectGoodsAdapter extends KWRecyclerLoadMoreAdapter<PosInventoryGoodsInfoResponse.ResultBean> {

    /**
     * Called without a null check on tap, so it must be set before rows can be clicked.
     */
    public PosSelectGoodsContract.View listener;

    public PosSelectGoodsAdapter(Context context, PosSelectGoodsContract.View listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, then goods rows get their text and click listener.
        super.onBindRealViewHolder(holder, position);
        if (holder instanceof GoodsViewHolder) {
            (((GoodsViewHolder) holder)).bindGoods(getData().get(position));
        }
    }

    @Override
    public boolean isShowEmptyView() {
        return false;
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same goods row layout.
        return new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pos_select_goods_item, parent, false));
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView contentView;

        public GoodsViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.tv_content);
        }

        public void bindGoods(PosInventoryGoodsInfoResponse.ResultBean goods) {
            nameView.setText(goods.getGoodsName());
            String number = goods.getGoodsNo();
            // The goods number segment is added only when non-empty. Example: unit "box", barcode
            // "690" and an empty number give "/box | 690"; number "A1" gives "/box | 690 | A1".
            contentView.setText("/" + goods.getBaseUnit() + " | " + goods.getBarCode() + (TextUtils.isEmpty(number)?"":" | " + number));
            // Set again on each bind so a recycled row reports its current goods.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectFinishClickListener(goods);
                }
            });
        }
    }
}
