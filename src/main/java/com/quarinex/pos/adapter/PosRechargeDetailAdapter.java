/*
 * Lists the recharge options for one package. Each row shows the recharge amount, the gift amount,
 * the balance after recharging and the resulting end time. The package's current balance and end
 * time are not in the row items, so setRechargePrice and setRealEndUseTime must be called before
 * rows bind. Tapping a row toggles only its own select flag and leaves other rows as they are, so
 * several options can be selected at once.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;
import com.quarinex.pos.view.LineView;

import util.DateUtils;

import java.math.BigDecimal;

import app.common2.UrlUtils;

public class PosRechargeDetailAdapter extends AbsAdapter<PosRechargeModel.RechargeableListBean.RechargeListBean> {

    /**
     * Package-level values shared by every row. rechargePrice feeds new BigDecimal during binding,
     * which throws if it is null or not a number.
     */
    public String realEndUseTime, rechargePrice;
    public Context context;
    public PosRechargeDetailContract.Listener listener;

    public PosRechargeDetailAdapter(Context context, PosRechargeDetailContract.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechargeDetailHolder detailHolder = (RechargeDetailHolder) holder;
        detailHolder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeDetailHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_write_off, parent, false));
    }

    public class RechargeDetailHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView titleView;
        public LineView amountButton, typeLine, countLine, addCountLine, validLine;

        public RechargeDetailHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            amountButton = itemView.findViewById(R.id.tv_amount_btn);
            typeLine = itemView.findViewById(R.id.tv_type);
            countLine = itemView.findViewById(R.id.tv_count);
            addCountLine = itemView.findViewById(R.id.tv_add_count);
            validLine = itemView.findViewById(R.id.tv_youxiaoqi);
        }

        public void bindItem(PosRechargeModel.RechargeableListBean.RechargeListBean bean) {
            selectIcon.setImageResource(bean.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            // Selection drives both the icon and the title color, so both are redrawn after each
            // toggle.
            titleView.setTextColor(ContextCompat.getColor(context, bean.isSelect() ? R.color.text_color_FFB900 : R.color.text_color_4b4b57));
            // renewPrice is parsed as an int for formatPrice; decimal or empty text throws
            // NumberFormatException.
            titleView.setText("充值：￥" + UrlUtils.formatPrice(Integer.parseInt(bean.getRenewPrice())));
            amountButton.setVisibility(View.INVISIBLE);
            typeLine.setTextWithWidth("赠送金额：", UrlUtils.formatPrice(Integer.parseInt(bean.getGivePrice())), 90);
            // The sum is done in BigDecimal and then truncated by intValue. A balance of "1000"
            // with renew "500" and give "50" gives 1550. A balance of "1000.7" would give 1550.7,
            // passed on as 1550.
            countLine.setTextWithWidth("充值后余额：", UrlUtils.formatPrice(new BigDecimal(rechargePrice).add(new BigDecimal(bean.getRenewPrice())).add(new BigDecimal(bean.getGivePrice())).intValue()), 90);
            // When realEndUseTime is exactly "0" it goes to DateUtils.formatDate. Otherwise
            // giveTime is added to it numerically and shown as a plain decimal string, with no
            // date formatting.
            addCountLine.setText("充值后有效期：", TextUtils.equals("0", realEndUseTime) ? DateUtils.formatDate(realEndUseTime) : new BigDecimal(realEndUseTime).add(new BigDecimal(bean.getGiveTime())).toPlainString());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is multi-select. The full refresh redraws this row's icon and
                    // title color.
                    bean.setSelect(!bean.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Must be called before rows bind. Rows read the field at bind time, so a later change shows
     * only after a refresh.
     */
    public void setRealEndUseTime(String realEndUseTime) {
        this.realEndUseTime = realEndUseTime;
    }

    /**
     * Must be called before rows bind. Rows add each option's amounts to this balance.
     */
    public void setRechargePrice(String rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
}
