/*
 * Binds violation orders into list rows. Each row shows a selection icon, the deal code, the
 * creation time and a collapsible nested list of its SKUs with price and quantity. A tap on the
 * row toggles selection, matched on getBdealCode. A tap on the detail toggle flips SKU visibility.
 * Both handlers change flags on the order objects themselves and then call notifyDataSetChanged,
 * so every visible row is rebound from those flags. The presenter's openCashier later reads the
 * selected flag to pick the order.
 */
package com.daldenia.app.pos.service.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSaleViolationOrderResp;
import com.daldenia.app.pos.service.ui.mvp.ServiceSalesViolationOrderContract;

import ui.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import pos.util.MoneyDecimal;

import util.DateUtils;

public class ServiceSalesViolationOrderAdapter extends AbsAdapter<ServiceSaleViolationOrderResp.ViolationOrder> {

    /**
     * Used both to inflate rows and to resolve colors inside the nested SKU adapter.
     */
    public final Context context;
    public final ServiceSalesViolationOrderContract.ViolationOrderCallback callback;

    public ServiceSalesViolationOrderAdapter(Context context, ServiceSalesViolationOrderContract.ViolationOrderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type, whatever the
        // viewType.
        ViolationOrderViewHolder viewHolder = (ViolationOrderViewHolder) holder;
        viewHolder.bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        return new ViolationOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.service_sales_violation_order_item_layout, parent, false));
    }

    /**
     * Declared as an inner, non-static class so its click handlers can reach the outer adapter's
     * getDataList and notifyDataSetChanged.
     */
    public class ViolationOrderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView stateIcon;
        public final TextView dealCodeText;
        public final TextView createTimeText;
        public final XLinearLayout skuListView;
        public final LinearLayout detailToggle;
        public final ImageView arrowIcon;

        public ViolationOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            stateIcon = itemView.findViewById(R.id.iv_show_state);
            dealCodeText = itemView.findViewById(R.id.tv_deal_code);
            createTimeText = itemView.findViewById(R.id.tv_create_time);
            skuListView = itemView.findViewById(R.id.list_view);
            detailToggle = itemView.findViewById(R.id.is_show);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
        }

        /**
         * Gives single selection keyed on getBdealCode, not the displayed getDealCode. Every row
         * with a different code is cleared and only the tapped order is flipped. Tapping an
         * already selected row therefore deselects it and leaves nothing selected.
         */
        private void toggleSelected(ServiceSaleViolationOrderResp.ViolationOrder order, View view) {
            for (ServiceSaleViolationOrderResp.ViolationOrder item : getDataList()) {
                if (!TextUtils.equals(item.getBdealCode(), order.getBdealCode())) {
                    item.setSelected(false);
                }
            }
            order.setSelected(!order.isSelected());
            // A full refresh is needed because clearing the other rows' flags changes rows other
            // than this one.
            notifyDataSetChanged();
        }

        private void toggleSkuVisible(ServiceSaleViolationOrderResp.ViolationOrder order, View view) {
            // Only the flag changes here. The next bind reads it for the arrow icon and the
            // visibility of the nested list.
            order.setSkuVisible(!order.isSkuVisible());
            notifyDataSetChanged();
        }

        @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
        public void bind(ServiceSaleViolationOrderResp.ViolationOrder order) {
            // A null item returns before anything is set, so the row keeps whatever the previous
            // binding put there.
            if (order == null) return;
            stateIcon.setImageResource(order.isSelected() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            dealCodeText.setText("订单号：" + order.getDealCode());
            MoneyDecimal moneyDecimal = new MoneyDecimal(order.getCreateTime());
            // creation time is given in seconds
            long createTime = moneyDecimal.longValue() * 1000L;
            // Example: a createTime of 1700000000 seconds becomes 1700000000000 milliseconds
            // before it is formatted with the pattern shown.
            createTimeText.setText("下单时间：" + DateUtils.format(createTime, "yyyy/MM/dd HH:mm:ss"));

            // The SKUs are copied into a fresh list, so a null or empty getSkuList gives the
            // nested adapter an empty list instead of null.
            List<ServiceSaleViolationOrderResp.ViolationOrder.Sku> skuList = new ArrayList<>();
            List<ServiceSaleViolationOrderResp.ViolationOrder.Sku> orderSkuList = order.getSkuList();
            if (orderSkuList != null && !orderSkuList.isEmpty()) {
                skuList.addAll(orderSkuList);
            }
            arrowIcon.setImageResource(order.isSkuVisible() ? R.drawable.pos_up_arrow : R.drawable.pos_down_arrow);

            // Collapsed rows use GONE, so the SKU list takes no space. Its adapter is still
            // rebuilt on every bind.
            skuListView.setVisibility(order.isSkuVisible() ? View.VISIBLE : View.GONE);
            skuListView.setAdapter(new ItemAdapter2(ServiceSalesViolationOrderAdapter.this.context, R.layout.service_sales_violation_order_item_detail, skuList) {
                @Override
                @SuppressLint("SetTextI18n")
                public View getView(int position, View convertView, ViewGroup parent, boolean isScrolling) {
                    // Elements of getData are cast to Sku, so the nested adapter must only ever be
                    // given SKU lists.
                    ServiceSaleViolationOrderResp.ViolationOrder.Sku sku = (ServiceSaleViolationOrderResp.ViolationOrder.Sku) getData().get(position);
                    // A null SKU leaves the view as it was, without a name, price or count.
                    if (sku == null) return convertView;
                    TextView nameText = convertView.findViewById(R.id.tv_title);
                    nameText.setText(sku.getItemName());

                    Context adapterContext = ServiceSalesViolationOrderAdapter.this.context;
                    TextView tvPrice = convertView.findViewById(R.id.tv_price);
                    // Builds a single styled text: the price label, a currency sign at size 10
                    // with the dp flag, then the formatted sold price. The sign and the price
                    // share the same red color resource.
                    SpanUtils.with(tvPrice)
                            .append("单价：")
                            .append("¥").setFontSize(10, true).setForegroundColor(ContextCompat.getColor(adapterContext, R.color.line_color_DE302E))
                            .append(PriceFormatter.format(sku.getItemSoldPrice())).setForegroundColor(ContextCompat.getColor(adapterContext, R.color.line_color_DE302E))
                            .create();

                    TextView numText = convertView.findViewById(R.id.tv_num);
                    numText.setText("x" + sku.getItemNum());
                    return convertView;
                }
            });
            // Listeners are reassigned on every bind because holders are reused. Each lambda
            // captures the order of this binding, so a tap acts on the row's current item.
            itemView.setOnClickListener(v -> toggleSelected(order, v));
            detailToggle.setOnClickListener(v -> toggleSkuVisible(order, v));
        }
    }

}
