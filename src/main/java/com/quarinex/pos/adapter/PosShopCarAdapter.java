/*
 * Binds cart lines of service sale models, one row each, showing the name, unit price, quantity,
 * discount fee, final amount and salesperson. Each row has six tap targets: add, subtract, delete,
 * single-item discount, single-item price bargaining and salesperson. Each one forwards the row's
 * model to its own ShopCarClickListener method. The adapter never changes a model or refreshes
 * rows itself, so a new count or price appears only after the listener updates the data and
 * notifies the adapter.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.presenter.PosShopCarContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;

public class PosShopCarAdapter extends AbsAdapter<PosServiceSaleModel> {
    private PosShopCarContract.ShopCarClickListener listener;
    private Context context;

    public PosShopCarAdapter(Context context,PosShopCarContract.ShopCarClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopCarViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_shop_car,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopCarViewHolder shopCarViewHolder = (ShopCarViewHolder) holder;
        shopCarViewHolder.bind(getItem(position));
    }

    public class ShopCarViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private ImageView addButton,subtractButton;
        private TextView valueView,deleteView;
        /**
         * The discount and amount buttons are LineView widgets like the value rows, so they are
         * drawn through the same text-setting calls, with a background drawable added.
         */
        private LineView priceView,discountView,discountButton,amountView,amountButton,saleManView;

        public ShopCarViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            addButton = itemView.findViewById(R.id.iv_add);
            valueView = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            discountView = itemView.findViewById(R.id.tv_discount);
            discountButton = itemView.findViewById(R.id.tv_discount_btn);
            amountView = itemView.findViewById(R.id.tv_amount);
            amountButton = itemView.findViewById(R.id.tv_amount_btn);
            saleManView = itemView.findViewById(R.id.tv_sale_man);
            deleteView = itemView.findViewById(R.id.tv_del);
        }

        public void bind(PosServiceSaleModel serviceSaleModel){
            titleView.setText(serviceSaleModel.getStkName());
            // The three amount rows use the same label width argument, which keeps their values
            // lined up.
            priceView.setTextWithWidth("单价：", PriceFormatter.formatAmount(serviceSaleModel.getShowPrice(), false), 60);
            // The count is turned into a String by concatenation before it is set. Passing an int
            // to setText would be read as a string resource ID.
            valueView.setText(""+serviceSaleModel.getCount());
            discountView.setTextWithWidth("折扣：",PriceFormatter.formatAmount(serviceSaleModel.getDiscountFee(), false), 60);
            // Both action buttons have an empty label and fixed captions, so they show the same
            // text whatever the model holds.
            discountButton.setTextWithBackground("","单品折扣",R.drawable.pos_shop_car_btn,R.color.text_color_FFB900);
            amountView.setTextWithWidth("金额：",PriceFormatter.formatAmount(serviceSaleModel.getFinalPrice(), false), 60);
            amountButton.setTextWithBackground("","单品议价",R.drawable.pos_shop_car_btn,R.color.text_color_FFB900);
            // The salesperson row takes a grey background drawable and a separate text color,
            // unlike the yellow action buttons.
            saleManView.setTextWithColors("营业员：",serviceSaleModel.getSaleMan(),60,R.drawable.pos_shop_car_btn_gary,R.color.text_color_4b4b57);

            // Add and subtract only notify the listener; the adapter applies no bounds check on
            // the quantity.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setAddClickListener(serviceSaleModel);
                }
            });

            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setSubtractClickListener(serviceSaleModel);
                }
            });

            // Delete hands over the model object rather than a position, so the listener finds the
            // line to remove by that object.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDelClickListener(serviceSaleModel);
                }
            });

            discountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDiscountClickListener(serviceSaleModel);
                }
            });

            amountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setAmountClickListener(serviceSaleModel);
                }
            });

            saleManView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setSaleManClickListener(serviceSaleModel);
                }
            });
        }
    }
}
