/*
 * Binds each gift SKU row in a gift-selection list, showing its name, barcode, surcharge price,
 * stock and available amount, plus a sale count and a keep count that the row's plus and minus
 * buttons change. Each button writes the new sale count through setCount2, and sometimes the keep
 * count through setKeepNum, on the same SKU object, then passes the SKU and its position to the
 * SkuClickListener. The limits each button applies depend on two ConfigStore flags, "chkInventory"
 * and "ISKEEPDEPOSIT", which are read again on every click. A row whose canSelect is not 1 shows a
 * failure overlay.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;
import ui.ToastUtils2;

import config.ConfigStore;

public class PosSelectGiftAdapter extends AbsAdapter<PosGiftSaleResponse.RuleListBean.SkuListBean> {

    /**
     * Receives every count change and every request to type a value; besides toasts and its own
     * refreshes, this adapter reports changes only through this listener.
     */
    private PosSelectGiftContract.SkuClickListener listener;
    private Context context;

    public PosSelectGiftAdapter(Context context,PosSelectGiftContract.SkuClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the inflated row itself.
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_select_gift,parent,false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        // The position is captured by the click handlers bound below, so the listener is told
        // which row changed.
        giftViewHolder.bind(getItem(position), position);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private LineView barcodeView;
        private LineView surchargeView;
        private LineView stockView;
        private TextView valueView,keepValueView;
        private ImageView subtractButton,addButton,subtractKeepButton,addKeepButton;
        private LinearLayout keepDepositLayout;
        private View failView;
        private View failIconView;
        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            barcodeView = itemView.findViewById(R.id.tv_tm);
            surchargeView = itemView.findViewById(R.id.tv_jsje);
            stockView = itemView.findViewById(R.id.tv_kfsl);
            valueView = itemView.findViewById(R.id.tv_value);
            keepValueView = itemView.findViewById(R.id.tv_keep_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            addButton = itemView.findViewById(R.id.iv_add);
            keepDepositLayout = itemView.findViewById(R.id.ll_jc);
            subtractKeepButton = itemView.findViewById(R.id.iv_subtract_2);
            addKeepButton = itemView.findViewById(R.id.iv_add_2);
            failIconView = itemView.findViewById(R.id.iv_fail_show);
            failView = itemView.findViewById(R.id.v_fail_show);
        }

        public void bind(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int position){
            titleView.setText(sku.getGoodsName());
            // The label contains HTML numeric entities, so it goes through Html.fromHtml and is
            // rendered as spacing rather than shown as literal text.
            barcodeView.update(Html.fromHtml("条&#12288;&#12288;码："),sku.getGaseBarCode(),0,0,R.color.text_color_666666,R.color.text_color_666666);
            surchargeView.update("加收金额：","¥"+ PriceFormatter.formatPrice(sku.getPrice()),0,0,R.color.line_color_DE302E,R.color.text_color_666666);
            stockView.update("库存数量：",sku.getStock() + "  ·  可发数量：" + sku.getAmount(),0,0,R.color.text_color_666666,R.color.text_color_666666);
            valueView.setText(sku.getCount()+"");
            keepValueView.setText(sku.getKeepNum()+"");

            // The keep-count controls are shown unless the "ISKEEPDEPOSIT" flag is exactly "0"; a
            // missing or different value counts as enabled.
            if(TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"),"0")){
                keepDepositLayout.setVisibility(View.GONE);
            }else{
                keepDepositLayout.setVisibility(View.VISIBLE);
            }

            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sale count cannot go below zero; at zero only a toast is shown and the
                    // listener is not called.
                    if(sku.getCount() > 0){
                        if(TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"),"0")){
                            sku.setCount2(sku.getCount()-1);
                            listener.subtractClickListener(sku,position);
                        }else{
                            // When count minus keep is below stock, the new count is kept at or
                            // above the keep count; for example count 5, keep 5 and stock 1 gives
                            // 0 < 1, so count2 becomes 4 and keep drops to 4.
                            if(sku.getCount()-sku.getKeepNum() < sku.getStock()){
                                sku.setCount2(sku.getCount()-1);
                                if(sku.getCount2()<sku.getKeepNum()){
                                    sku.setKeepNum(sku.getCount2());
                                }
                                listener.subtractClickListener(sku,position);
                            }else{
                                // When count minus keep has reached stock, and the lowered count
                                // falls under the keep count, keep is set to the new count minus
                                // stock rather than to the count itself.
                                sku.setCount2(sku.getCount()-1);
                                if(sku.getCount2()<sku.getKeepNum()){
                                    sku.setKeepNum(sku.getCount2()-sku.getStock());
                                }
                                listener.subtractClickListener(sku,position);
                            }
                        }
                    }else{
                        ToastUtils2.show(context,"销售数量不能小于0");
                    }
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inventory checks apply only when "chkInventory" is "1"; with any other value
                    // the count grows by one with no upper limit.
                    if(TextUtils.equals(ConfigStore.getString("chkInventory"),"1")){
                        // The count may not reach the SKU's amount; with the keep feature off it
                        // also may not reach stock, and each limit has its own toast.
                        if(sku.getCount() < sku.getAmount()){
                            if(TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"),"0")){
                                if(sku.getCount() < sku.getStock()){
                                    sku.setCount2(sku.getCount()+1);
                                    listener.addClickListener(sku,position);
                                }else{
                                    ToastUtils2.show(context,"销售数量不能大于库存数量");
                                }
                            }else{
                                // With the keep feature on, stock does not block adding. Once
                                // count minus keep has reached stock, the extra unit goes to the
                                // keep count: for count 3, keep 1 and stock 2, 3 − 1 = 2 is not
                                // below 2, so count2 becomes 4 and keep becomes 4 − 2 = 2.
                                if(sku.getCount()-sku.getKeepNum() < sku.getStock()){
                                    sku.setCount2(sku.getCount()+1);
                                }else{
                                    sku.setCount2(sku.getCount()+1);
                                    sku.setKeepNum(sku.getCount2()-sku.getStock());
                                }
                                listener.addClickListener(sku,position);
                            }
                        }else{
                            ToastUtils2.show(context,"选择数量大于可赠送数量");
                        }
                    }else{
                        sku.setCount2(sku.getCount()+1);
                        listener.addClickListener(sku,position);
                    }
                }
            });

            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setValueOnClickListener(sku,position);
                }
            });

            subtractKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lowering the keep count when count minus keep has already reached stock also
                    // sets the count to stock plus the new keep count. For example, count 5, keep
                    // 3 and stock 2 gives keep 2 and count2 4.
                    if(sku.getKeepNum() > 0){
                        if(sku.getCount()-sku.getKeepNum() < sku.getStock()){
                            sku.setKeepNum(sku.getKeepNum()-1);
                            notifyDataSetChanged();
                        }else{
                            sku.setKeepNum(sku.getKeepNum()-1);
                            sku.setCount2(sku.getStock()+sku.getKeepNum());
                        }
                        notifyDataSetChanged();
                    }else{
                        ToastUtils2.show(context,"销售数量不能小于0");
                    }
                    // This runs after both branches, including the zero case that only shows a
                    // toast.
                    listener.subtractClickListener(sku,position);
                }
            });

            addKeepButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the keep count is below the sale count, only keep rises. Otherwise
                    // keep rises and the count becomes stock plus keep: count 2, keep 2 and stock
                    // 3 gives keep 3 and count2 6.
                    if(sku.getKeepNum() < sku.getCount()){
                        sku.setKeepNum(sku.getKeepNum()+1);
                    }else{
                        sku.setKeepNum(sku.getKeepNum()+1);
                        sku.setCount2(sku.getStock()+sku.getKeepNum());
                    }
                    listener.addClickListener(sku,position);
                }
            });

            keepValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setKeepValueOnClickListener(sku,position);
                }
            });

            // Only a canSelect of exactly 1 hides the failure icon and overlay; any other value
            // shows both.
            if(sku.getCanSelect() == 1){
                failIconView.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
            }else{
                failIconView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.VISIBLE);
            }

        }
    }
}
