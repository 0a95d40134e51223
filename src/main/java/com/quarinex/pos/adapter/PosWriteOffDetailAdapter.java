/*
 * Displays the usable items of a write-off package as rows in a RecyclerView, one row per item,
 * with its select state, name, write-off type, total and remaining counts, unit price, consumption
 * count and amount, and salesperson. The rows come from AbsAdapter through getItem. The adapter
 * only renders them and routes taps. It asks the ItemClickListener passed to the constructor for
 * the package type, which shapes the count labels. It hands the tapped item back to that listener
 * on taps of the count, the salesperson or the select icon.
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
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;
import com.quarinex.pos.view.LineView;

import pos.util.ServiceTypeLabels;

import ui.PriceFormatter;

/**
 * 核销明细适配器
 * */
public class PosWriteOffDetailAdapter extends AbsAdapter<PosWriteOffModel.UsableListBean.ItemListBean> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context context;
    /**
     * Supplies the package type while binding and receives every row tap, so it must be set before
     * the first bind.
     */
    public PosWriteOffDetailContract.ItemClickListener presenter;

    public PosWriteOffDetailAdapter(Context context, PosWriteOffDetailContract.ItemClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches holders itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_verification_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns a
        // DetailViewHolder.
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        PosWriteOffModel.UsableListBean.ItemListBean item = getItem(position);
        detailViewHolder.bindItem(item, position);
    }


    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView titleText;
        public LineView typeLine;//核销类型
        public LineView zCountLine;//总次数
        public LineView remainingLine;//剩余次数
        public LineView unitPriceLine;//单价
        public LineView countLine;//消费次数
        public LineView consumptionLine;//消费金额
        public LineView saleManLine;//营业员

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_is_select);
            titleText = itemView.findViewById(R.id.tv_title);
            typeLine = itemView.findViewById(R.id.tv_type);
            zCountLine = itemView.findViewById(R.id.tv_z_count);
            remainingLine = itemView.findViewById(R.id.tv_sy_count);
            unitPriceLine = itemView.findViewById(R.id.tv_danjia);
            countLine = itemView.findViewById(R.id.tv_xf_count);
            consumptionLine = itemView.findViewById(R.id.tv_xf_jr);
            saleManLine = itemView.findViewById(R.id.tv_sale_man);
        }

        public void bindItem(PosWriteOffModel.UsableListBean.ItemListBean item, int position) {
            // Writes the row's adapter position into the model, so the item the listener later
            // receives carries the position it was last drawn at; every rebind overwrites it.
            item.setIndex(position);
            // The icon only mirrors isSelect at bind time; a change to the flag shows only after
            // the row is rebound.
            selectIcon.setImageResource(item.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleText.setText(item.getItemName());
            typeLine.setText("核销类型：", item.getUseTypeName());
            // The total and remaining lines use the same label builder and differ only in the
            // number passed, getNum versus getRemaining, so both follow the same package, use and
            // buy type rules.
            zCountLine.setText("总次数：", ServiceTypeLabels.getServiceLabel(presenter.getPkgType(), item.getUseType(), item.getBuyType(), item.getNum()));
            remainingLine.setText("剩余次数：", ServiceTypeLabels.getServiceLabel(presenter.getPkgType(), item.getUseType(), item.getBuyType(), item.getRemaining()));
            // The card price arrives as a string and is parsed to an int before formatting, while
            // the consumption amount is passed to the formatter as is.
            unitPriceLine.setText("单价：", "¥" + PriceFormatter.formatPrice(Integer.parseInt(item.getCardPrice())));
            // The count and salesperson values share one style because both are tap targets wired
            // below.
            countLine.setTextWithColors("消费次数：",  item.getCount()+ "", 75, R.drawable.pos_shop_car_btn_gary, R.color.text_color_4b4b57);
            consumptionLine.setText("消费金额：", "¥" + PriceFormatter.formatPrice(item.getConsumption()));
            saleManLine.setTextWithColors("营业员：", item.getSaleMan(), 75, R.drawable.pos_shop_car_btn_gary, R.color.text_color_4b4b57);

            // Listeners are recreated on every bind so they capture the item bound now; a recycled
            // holder therefore reports its current row, not an earlier one.
            countLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.countClickListener(item);
                }
            });
            saleManLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saleManClickListener(item);
                }
            });
            // Selection handling is left to the listener; this icon does not toggle anything
            // itself.
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectCurrentGoods(item);
                }
            });
        }
    }
}
