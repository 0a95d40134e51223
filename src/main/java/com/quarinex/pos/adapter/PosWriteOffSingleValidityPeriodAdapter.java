/*
 * Lists the batches of a single product for a write-off, showing each batch's number, production
 * date, expiry date and stock, and an editable sale count. The minus and plus icons change the
 * count directly on the bound ResultBean, keeping it between 0 and the batch's stock amount, and
 * show a toast when a limit blocks the step. After a change the whole list is redrawn. Tapping the
 * count text hands the same bean to the ValueClickListener, so any value it sets lands on the
 * object these buttons edit.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffSingleValidityPeriodResponse;
import com.quarinex.pos.presenter.PosWriteOffSingleValidityPeriodContract;
import com.quarinex.pos.view.LineView;

import ui.ToastUtils2;

/***
 *  有效期单品核销
 * **/
public class PosWriteOffSingleValidityPeriodAdapter extends AbsAdapter<PosWriteOffSingleValidityPeriodResponse.ResultBean> {

    public Context context;
    /**
     * Receives the bean when the count text is tapped.
     */
    public PosWriteOffSingleValidityPeriodContract.ValueClickListener presenter;

    public PosWriteOffSingleValidityPeriodAdapter(Context context, PosWriteOffSingleValidityPeriodContract.ValueClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pos_write_off_item_single_validity_period, parent, false);
        return new SingleValidityPeriodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this holder type.
        SingleValidityPeriodViewHolder selectedViewHolder = (SingleValidityPeriodViewHolder) holder;
        PosWriteOffSingleValidityPeriodResponse.ResultBean item = getItem(position);
        selectedViewHolder.bindItem(item);
    }

    public class SingleValidityPeriodViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LineView batchNumLine;//批号
        public LineView productDateLine;//生产日期
        public LineView expirateDateLine;//到期日期
        public LineView stockLine;//库存
        public TextView countText;//销售数量
        public ImageView subtractIcon;//减按钮
        public ImageView addIcon;//加按钮

        public SingleValidityPeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            batchNumLine = itemView.findViewById(R.id.tv_ph);
            productDateLine = itemView.findViewById(R.id.tv_scrq);
            expirateDateLine = itemView.findViewById(R.id.tv_dqri);
            stockLine = itemView.findViewById(R.id.tv_kc);
            countText = itemView.findViewById(R.id.tv_value);
            subtractIcon = itemView.findViewById(R.id.iv_subtract);
            addIcon = itemView.findViewById(R.id.iv_add);
        }

        public void bindItem(PosWriteOffSingleValidityPeriodResponse.ResultBean result) {
            titleText.setText(result.getGoodsName());
            // &#12288; is the ideographic space (U+3000). It pads the two-character labels so
            // their colons line up with the four-character labels.
            batchNumLine.setTextWithWidth(Html.fromHtml("<font color='#000000'>批&#12288;&#12288;号:&#12288;</font>"), result.getBatchNum(), 0);
            productDateLine.setTextWithWidth(Html.fromHtml("<font color='#000000'>生产日期:&#12288;</font>"), result.getProductDate(), 0);
            expirateDateLine.setTextWithWidth(Html.fromHtml("<font color='#000000'>到期日期:&#12288;</font>"), result.getExpirateDate(), 0);
            // Only the stock value gets a text color resource; 0 is passed for the background,
            // unlike the other lines.
            stockLine.setTextWithColors(Html.fromHtml("<font color='#000000'>库&#12288;&#12288;存:&#12288;</font>"), result.getAmount() + "", 0, 0, R.color.line_color_DE302E);
            // The count is turned into a string first, since TextView.setText(int) would treat a
            // number as a string resource id.
            countText.setText("" + result.getCount());
            subtractIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lower bound: a count of 0 is never decremented. For example, tapping minus
                    // at 1 gives 0, and tapping again only shows the toast.
                    if (result.getCount() > 0) {
                        result.setCount(result.getCount() - 1);
                        // notifyDataSetChanged rebinds every row, which redraws this count text
                        // from the changed bean.
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能小于0");
                    }
                }
            });
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upper bound is the batch stock. For example, with an amount of 3, a count of
                    // 2 becomes 3, and a further tap only shows the toast.
                    if (result.getCount() < result.getAmount()) {
                        result.setCount(result.getCount() + 1);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils2.showToast(context, "销售数量不能大于库存数量");
                    }
                }
            });

            countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter gets the bean itself rather than a copy of its fields.
                    presenter.setValueOnClickListener(result);
                }
            });
        }
    }
}
