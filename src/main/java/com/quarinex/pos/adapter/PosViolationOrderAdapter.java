/*
 * Lists orders awaiting payment or refund, with one order selectable at a time and each able to
 * expand its line items. payType, fixed at construction, picks which code and status label every
 * row shows. Selection and expansion live as flags on the order beans; the click handlers flip
 * them and call notifyDataSetChanged, and bind redraws the icons and the item list from them. Each
 * bind also builds a nested ItemAdapter2 over a copy of the order's sku list.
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
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;
import util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import pos.util.MoneyDecimal;

public class PosViolationOrderAdapter extends AbsAdapter<ViolationOrderListResponse.OrderListBean> {

    public Context context;
    /**
     * Compared with "1": that value shows the deal code and a pending-payment status, any other
     * value (null included) shows the refund id and a pending-refund status.
     */
    public String payType;
    public PosViolationOrderContract.Listener presenter;

    public PosViolationOrderAdapter(Context context, String payType, PosViolationOrderContract.Listener presenter) {
        this.context = context;
        this.payType = payType;
        this.presenter = presenter;
    }

    /**
     * The cast holds because onCreateViewHolder creates only ViolationOrderViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViolationOrderViewHolder)holder).bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViolationOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_violation_order, parent, false));
    }

    public class ViolationOrderViewHolder extends RecyclerView.ViewHolder {

        public LineView orderCodeLine;
        public TextView payStateView;
        public LineView orderTimeLine;
        public XLinearLayout skuListView;
        public LinearLayout expandLayout;
        public ImageView showStateIcon;
        public ImageView arrowIcon;

        public ViolationOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderCodeLine = itemView.findViewById(R.id.tv_ddh);
            payStateView = itemView.findViewById(R.id.tv_pay_state);
            orderTimeLine = itemView.findViewById(R.id.tv_xdsj);
            skuListView = itemView.findViewById(R.id.listview);
            expandLayout = itemView.findViewById(R.id.is_show);
            showStateIcon = itemView.findViewById(R.id.iv_show_state);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
        }

        public void bind(final ViolationOrderListResponse.OrderListBean order) {
            showStateIcon.setImageResource(order.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            orderCodeLine.setText("订单号：", TextUtils.equals("1", payType) ? order.getDealCode() : order.getBrefundId());
            payStateView.setText(TextUtils.equals("1", payType) ? "待支付" : "待退款");
            // The create time goes through MoneyDecimal and longValue() before DateUtils formats
            // it as a date and time.
            orderTimeLine.setText("下单时间：", DateUtils.formatDateTime(new MoneyDecimal(order.getCreateTime()).longValue()));
            // The sku list is copied into a fresh list for the nested adapter; getSkuList() must
            // not return null, since the for-each loop would throw NullPointerException.
            List<ViolationOrderListResponse.OrderListBean.SkuListBean> list = new ArrayList<>();
            for (ViolationOrderListResponse.OrderListBean.SkuListBean skuListBean : order.getSkuList()) {
                list.add(skuListBean);
            }
            // The arrow and the sku list both follow the order's visible flag, so a recycled row
            // never keeps another order's expansion.
            arrowIcon.setImageResource(order.isVisible() ? R.drawable.pos_up_arrow : R.drawable.pos_down_arrow);
            skuListView.setVisibility(order.isVisible() ? View.VISIBLE : View.GONE);
            // A new nested adapter is set on every bind; each sku row shows the name, the unit
            // price with a ¥ sign, and the quantity as x followed by the number.
            skuListView.setAdapter(new ItemAdapter2<ViolationOrderListResponse.OrderListBean.SkuListBean>(context, R.layout.pos_item_violation_order_detail, list) {
                @Override
                public View getView(int position, View itemView, ViewGroup parent, boolean parentIsListView) {
                    ViolationOrderListResponse.OrderListBean.SkuListBean skuListBean = getData().get(position);
                    ((TextView)itemView.findViewById(R.id.tv_title)).setText(skuListBean.getItemName());
                    ((LineView)itemView.findViewById(R.id.tv_price)).setTextWithColors(Html.fromHtml("单价:"), "¥" + PriceFormatter.formatPrice(skuListBean.getItemSoldPrice()), 0, 0, R.color.line_color_DE302E);
                    ((TextView)itemView.findViewById(R.id.tv_num)).setText("x" + skuListBean.getItemNum() );
                    return itemView;
                }
            });
            showStateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag on every order in the adapter before setting this one, so at
                    // most one order is selected; tapping the selected order again leaves it
                    // selected.
                    for (ViolationOrderListResponse.OrderListBean orderListBean : getDataList()) {
                        orderListBean.setSelect(false);
                    }
                    order.setSelect(true);
                    notifyDataSetChanged();
                }
            });
            expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this order's flag; the rebind then updates its arrow and sku list
                    // visibility.
                    order.setVisible(!order.isVisible());
                    notifyDataSetChanged();
                }
            });
        }
    }

}
