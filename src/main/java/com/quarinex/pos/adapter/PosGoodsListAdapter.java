/*
 * Shows each shopping-cart SKU as an editable row and forwards every tap to a CarItemListener.
 * onBindViewHolder passes the item to GoodsListHolder.bindSku, which reads display switches from
 * ConfigStore on each bind, fills names, prices and counts, and attaches listeners. Taps on add
 * and subtract write the proposed count into the bean's saleAmount2 before calling the listener.
 * All other taps pass the bean unchanged, leaving the listener to apply the change and refresh the
 * list.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.presenter.PosBaseCarListContract;
import com.quarinex.pos.view.DelView;

import ui.PriceFormatter;

import config.ConfigStore;

import pos.util.MoneyDecimal;

import util.CollectionUtils;

/**
 * 商品列表适配器
 */
public class PosGoodsListAdapter extends AbsAdapter<QueryShopCarResponse.SkuListBean> {

    /**
     * Only used to inflate rows.
     */
    public Context context;
    /**
     * Receives every row tap, always with the row's SKU bean. The delete tap also passes the row's
     * DelView, and the promotion tap passes the icon view.
     */
    public PosBaseCarListContract.CarItemListener contract;

    public PosGoodsListAdapter(Context context, PosBaseCarListContract.CarItemListener contract) {
        this.context = context;
        this.contract = contract;
    }

    /**
     * The cast relies on onCreateViewHolder below, which builds only GoodsListHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((GoodsListHolder) holder).bindSku(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // layout params.
        return new GoodsListHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_goods_new_list, parent, false));
    }

    public class GoodsListHolder extends RecyclerView.ViewHolder {

        public DelView delView;
        public ImageView goodsTypeIcon;
        public TextView titleText;
        public TextView saleManText;
        public TextView priceUnitText;
        public TextView priceRetailText;
        public TextView priceBText;
        public TextView discountText;
        public TextView amountText;
        public TextView dpzkText;
        public ImageView promoIcon;

        // 编辑框
        public LinearLayout editLayout;
        public ImageView addIcon;
        public TextView valueText;
        public ImageView subtractIcon;
        public TextView delText;

        // 库存及寄存
        public LinearLayout kcJcLayout;

        // 库存
        public LinearLayout kcLayout;
        public TextView stockAmountText;

        // 寄存
        public LinearLayout jcLayout;
        public TextView keepNumText;
        public ImageView updateJcIcon;

        public GoodsListHolder(@NonNull View itemView) {

            super(itemView);

            delView = itemView.findViewById(R.id.del_view);

            goodsTypeIcon = itemView.findViewById(R.id.iv_is_zp);
            titleText = itemView.findViewById(R.id.tv_title);
            saleManText = itemView.findViewById(R.id.tv_bar_code_sale_man);

            priceUnitText = itemView.findViewById(R.id.tv_price_u);
            priceRetailText = itemView.findViewById(R.id.tv_price_r);
            priceBText = itemView.findViewById(R.id.tv_price_b);

            discountText = itemView.findViewById(R.id.tv_discount);
            amountText = itemView.findViewById(R.id.tv_amount);
            dpzkText = itemView.findViewById(R.id.tv_dpzk);
            promoIcon = itemView.findViewById(R.id.iv_is_cx);

            editLayout = itemView.findViewById(R.id.ll_show_edit);
            addIcon = itemView.findViewById(R.id.iv_add);
            valueText = itemView.findViewById(R.id.tv_value);
            subtractIcon = itemView.findViewById(R.id.iv_subtract);
            delText = itemView.findViewById(R.id.tv_del);

            kcJcLayout = itemView.findViewById(R.id.ll_kc_jc);

            kcLayout = itemView.findViewById(R.id.ll_kc);
            stockAmountText = itemView.findViewById(R.id.tv_stock_amount);

            jcLayout = itemView.findViewById(R.id.ll_jc);
            keepNumText = itemView.findViewById(R.id.tv_keep_num);
            updateJcIcon = itemView.findViewById(R.id.iv_update_jc);
        }

        public void bindSku(QueryShopCarResponse.SkuListBean bean) {

            // The dpzk switch defaults to false, so the button stays hidden when the key was never
            // stored.
            dpzkText.setVisibility(ConfigStore.getBoolean("dpzk", false) ? View.VISIBLE : View.GONE);

            // Only goods type 1 shows the type badge. The promotion icon appears when
            // CollectionUtils reports the promotion flags as non-empty.
            goodsTypeIcon.setVisibility(bean.getGoodsType() == 1 ? View.VISIBLE : View.GONE);
            promoIcon.setVisibility(CollectionUtils.isEmpty(bean.getPromotionFlag()) ? View.GONE : View.VISIBLE);

            // The whole stock/deposit block hides only when both switches equal the string "0". An
            // unset or other value counts as on, so isPlayStock "0" with ISKEEPDEPOSIT "1" keeps
            // the block with just its deposit part.
            kcJcLayout.setVisibility((TextUtils.equals(ConfigStore.getString("isPlayStock"), "0") && TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"), "0")) ? View.GONE : View.VISIBLE);

            kcLayout.setVisibility(TextUtils.equals(ConfigStore.getString("isPlayStock"), "0") ? View.GONE : View.VISIBLE);
            jcLayout.setVisibility(TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);
            // The deposit edit icon follows the same switch as the deposit layout.
            updateJcIcon.setVisibility(TextUtils.equals(ConfigStore.getString("ISKEEPDEPOSIT"), "0") ? View.GONE : View.VISIBLE);

            // 商品名称 + 规格
            String str = "";
            // Spec values are appended with no separator, in the map's key iteration order; values
            // "Red" and "L" give the name followed by "RedL".
            if (bean.getSpec() != null) {
                for (String value : bean.getSpec().keySet()) {
                    String strSpec = bean.getSpec().get(value);
                    str += strSpec;
                }
            }
            titleText.setText(bean.getGoodsName()+str);

            // 条形码
            saleManText.setText("条形码:" + bean.getBaseBarCode() + "  ·  " + "营业员:" + bean.getTrademanName());

            // 零售价格
            priceUnitText.setTextColor(Color.parseColor(TextUtils.equals("0", bean.getRevisePrice() + "") ? "#4b4b57" : "#DE302E"));

            // 零售价格
            priceRetailText.setText(PriceFormatter.getPrice2P(bean.getSalePrice()));

            // Both price views get the same sale price, and revisePrice decides which one is
            // visible. A revisePrice of "0", compared as text, shows priceBText and colours the
            // unit text #4b4b57. Any other value shows priceRetailText and uses #DE302E.
            priceBText.setText(PriceFormatter.getPrice2P(bean.getSalePrice()));
            priceRetailText.setVisibility(TextUtils.equals("0", bean.getRevisePrice() + "") ? View.GONE : View.VISIBLE);
            priceBText.setVisibility(TextUtils.equals("0", bean.getRevisePrice() + "") ? View.VISIBLE : View.GONE);

            // 折扣
            discountText.setText(PriceFormatter.getPrice2P(bean.getLineRebate4Show()));

            // 金额
            amountText.setText(PriceFormatter.getPrice2P(bean.getShouldPay()));

            // 数量
            String strValue;
            // Meterage type 2 shows getWeight; every other type shows getSaleAmount.
            if (bean.getMeterageType() == 2) {
                strValue = bean.getWeight() + "";
            } else {
                strValue = bean.getSaleAmount() + "";
            }
            valueText.setText(strValue);

            keepNumText.setText(bean.getKeepNum() + "");

            String strStockValue = "";
            // An item with childInfo shows "--" instead of a stock number. Otherwise the ERP stock
            // is printed with toPlainString, which never uses exponent notation, so 1E+2 prints as
            // 100.
            if (bean.getChildInfo() != null) {

                strStockValue = "--";
            } else {

                strStockValue = new MoneyDecimal(bean.getErpStockNum()).toPlainString();
            }

            stockAmountText.setText(strStockValue);

            // Count editing is on only when reviseNum reads "1"; disabled views do not fire the
            // click listeners set below.
            addIcon.setEnabled(TextUtils.equals("1", bean.getReviseNum() + ""));
            valueText.setEnabled(TextUtils.equals("1", bean.getReviseNum() + ""));
            subtractIcon.setEnabled(TextUtils.equals("1", bean.getReviseNum() + ""));

            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // saleAmount itself is not changed here. The proposed value goes into
                    // saleAmount2 for the listener, so saleAmount 4 gives 5.
                    bean.setSaleAmount2(bean.getSaleAmount()+1);
                    contract.setAddClickListener(bean);
                }
            });

            subtractIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The value is not clamped here: saleAmount 1 proposes 0, and saleAmount 0
                    // proposes -1.
                    bean.setSaleAmount2(bean.getSaleAmount()-1);
                    contract.setSubtractClickListener(bean);
                }
            });

            valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.setValueOnClickListener(bean);
                }
            });

            // Taps on the edit layout that its clickable children do not consume go to the price
            // handler.
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.setPriceClickListener(bean);
                }
            });

            dpzkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.setDpzkClickListener(bean);
                }
            });

            saleManText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.setSaleManClickListener(bean);
                }
            });

            promoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the icon view together with the promotion flags.
                    contract.showTagList(promoIcon, bean.getPromotionFlag());
                }
            });

            delText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete tap sends the row's DelView along with the bean.
                    contract.setDelClickListener(delView, bean);
                }
            });

            // This icon is visible only when deposit is switched on; see the ISKEEPDEPOSIT check
            // above.
            updateJcIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.setJcOnClickListener(bean);
                }
            });
        }
    }
}
