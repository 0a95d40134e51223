/*
 * Binds goods records as selectable rows, showing a check icon, the SKU name, the barcode with an
 * optional stock figure, and the store price. A tap on a row flips that record's select flag in
 * place and redraws the whole list. Selection state therefore lives on the record objects
 * themselves, so whoever holds the list reads the chosen rows from the records' isSelect values.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosBaseSelectGoodsContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;

import config.ConfigStore;

import pos.util.MoneyDecimal;

import java.math.BigDecimal;

public class PosSelectGoodsAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.RecordsBean> {
    private PosBaseSelectGoodsContract.Presenter listener;
    private Context context;

    public PosSelectGoodsAdapter(Context context, PosBaseSelectGoodsContract.Presenter listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_select_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        goodsViewHolder.bind(getItem(position));
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder{
        private ImageView selectIcon;
        private TextView titleView;
        private LineView barcodeView,priceView;
        private View itemView;
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            selectIcon = itemView.findViewById(R.id.iv_select);
            titleView = itemView.findViewById(R.id.tv_title);
            barcodeView = itemView.findViewById(R.id.tv_barcode);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        public void bind(QueryGoodsResponse.ResultBean.RecordsBean records){
            selectIcon.setImageResource(records.isSelect()?R.drawable.pos_btn_chose_on:R.drawable.pos_btn_chose_off);
            titleView.setText(records.getSkuName());

            String stockNum = "--";
            // Stock is computed only for records with no skuBindRef and a skuFlag other than "2";
            // all others show "--".
            if(records.getSkuBindRef() == null && !TextUtils.equals("2", records.getSkuFlag()+"")){
                MoneyDecimal num = new MoneyDecimal(records.getStockNum());
                MoneyDecimal floatValue = new MoneyDecimal("10000");
                // The stored stock number is divided by 10000 through MoneyDecimal before display,
                // with 5 passed as the divide's second argument, and toPlainString keeps the
                // result out of exponent notation.
                BigDecimal bigDecimal = num.divide(floatValue, 5);
                stockNum = bigDecimal.toPlainString();
            }

            // The stock text is appended to the barcode unless the "isPlayStock" flag is exactly
            // "0", so a missing flag still shows stock.
            barcodeView.update(Html.fromHtml("条形码:"),records.getBaseBarCode() + (!TextUtils.equals(ConfigStore.getString("isPlayStock"), "0") ? "  ·  库存数量：" + stockNum : ""),50,0,R.color.text_color_666666,R.color.text_color_666666);
            priceView.update(Html.fromHtml("单&#12288;价:"),"¥"+ PriceFormatter.formatPrice(records.getStorePrice()),50,0,R.color.line_color_DE302E,R.color.text_color_666666);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, which redraws this row's check icon
                    // from the flipped flag.
                    records.setSelect(!records.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
