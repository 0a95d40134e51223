/*
 * Lists rechargeable packages as rows of pos_item_write_off, each filled by
 * RechargeHolder.bindItem. A tap reports the item and its bound position to a DetailClickListener.
 * The adapter changes no selection state itself; the icon only mirrors the bean's select flag.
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
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;
import com.quarinex.pos.view.LineView;

import util.DateUtils;

import pos.util.ServiceTypeLabels;

import app.common2.UrlUtils;

public class PosRechargeAdapter extends AbsAdapter<PosRechargeModel.RechargeableListBean> {

    public Context context;
    public PosRechargeContract.DetailClickListener listener;

    public PosRechargeAdapter(Context context, PosRechargeContract.DetailClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row uses the one holder type, so this cast holds for all positions.
        RechargeHolder rechargeHolder = (RechargeHolder) holder;
        rechargeHolder.bindItem(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_write_off, parent, false));
    }

    public class RechargeHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView titleView;
        public LineView amountButton, typeLine, countLine, addCountLine, validLine;

        public RechargeHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            amountButton = itemView.findViewById(R.id.tv_amount_btn);
            typeLine = itemView.findViewById(R.id.tv_type);
            countLine = itemView.findViewById(R.id.tv_count);
            addCountLine = itemView.findViewById(R.id.tv_add_count);
            validLine = itemView.findViewById(R.id.tv_youxiaoqi);
        }

        public void bindItem(PosRechargeModel.RechargeableListBean bean, int position) {
            selectIcon.setImageResource(bean.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleView.setText(bean.getPkgName());
            // A fixed action label drawn with a background drawable and a color resource; the
            // first text argument is empty.
            amountButton.setTextWithBackground("", "续费项目", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            // ServiceTypeLabels maps the package type code to a display name. The 75 is a width
            // value passed to LineView, shared by the lines of this row.
            typeLine.setTextWithWidth("产品类型：", ServiceTypeLabels.getServiceName(bean.getPkgType()), 75);
            // rechargePrice is a numeric string parsed as an int before formatPrice.
            // Integer.parseInt throws NumberFormatException on null, empty or decimal text such as
            // "12.50", and the bind fails.
            countLine.setTextWithWidth("余额：", UrlUtils.formatPrice(Integer.parseInt(bean.getRechargePrice())), 75);
            addCountLine.setTextWithWidth("有效期：", DateUtils.formatDate(bean.getRealEndUseTime()), 75);
            validLine.setTextWithWidth("营业员：", "张三001", 75);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one given to onBindViewHolder and captured in the
                    // closure, so the listener receives the index this row had when it was last
                    // bound.
                    listener.setDetailClickListener(bean, position);
                }
            });
        }
    }
}
