/*
 * Lists card details. Items whose getOrder value is 1 become a detail row showing the card name,
 * its balance and an amount. Both numbers go through Utils.getUnitYuan and are placed in a string
 * resource. The formatted amount text is then passed to Utils.getRedTextForCard. Items with any
 * other view type get no holder and are not bound.
 */
package com.quarinex.appcashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.CardDetailModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;

import adapter.ListItem;

public class CardListAdapter extends ItemAdapter<ListItem> {

    private LayoutInflater mInflater;
    private Context mContext;

    public CardListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only view type 1 is handled. Other values return null, which onBindViewHolder checks before
     * binding.
     */
    @Override
    public CardListAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ViewHolder viewHolder = null;
        switch (viewType){
            /*
             * 卡详情
             */
            case 1:
                View cardDetailView = mInflater.inflate(R.layout.item_cashier_card_detail, parent, false);
                viewHolder = new CardListAdapter.DetailViewHolder(mContext, cardDetailView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        if (holder != null) {
            ((CardListAdapter.ViewHolder) holder).bindView(getItem(position));
        }
    }

    @Override
    public int onGetItemViewType(int position) {
        // getOrder also serves as the view type, so a CardDetailModel must report 1 to be shown.
        return getItem(position).getOrder();
    }

    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(ListItem item) {

        }
    }

    /*
    卡详情
     */
    public static class DetailViewHolder extends CardListAdapter.ViewHolder {
        private TextView nameTv;
        private TextView balanceTv;
        private TextView amountTv;
        /**
         * The holder keeps its own context because it is a static class and cannot reach the
         * adapter's fields for string lookups.
         */
        private Context mContext;

        public DetailViewHolder(Context context, View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.card_name_tv);
            balanceTv = itemView.findViewById(R.id.card_balance_tv);
            amountTv = itemView.findViewById(R.id.card_amount_tv);

            mContext = context;
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
            // Items that are not CardDetailModel are ignored, which leaves the row's previous text
            // in place.
            if (item instanceof CardDetailModel) {
                CardDetailModel cardDetailModel = (CardDetailModel) item;
                nameTv.setText(cardDetailModel.getName());
                // The cashier_pay_balance resource is used as a format string, and the converted
                // balance is passed in as its argument.
                balanceTv.setText(String.format(mContext.getString(R.string.cashier_pay_balance), Utils.getUnitYuan(cardDetailModel.getBalance())));
                // The whole formatted amount string, not the raw number, goes to getRedTextForCard
                // together with the context. Its return value becomes the text.
                amountTv.setText(Utils.getRedTextForCard(String.format(mContext.getString(R.string.card_amount), Utils.getUnitYuan(cardDetailModel.getAmount())), mContext));
            }
        }
    }
}
