/*
 * Lists after-sale products being returned, with each product's title, codes, return count, unit
 * price, discount and refund amount. Rows are display-only: no listeners are set, and the row's
 * DelView is disabled on every bind. bindInfo derives a per-unit price from the trade payment and
 * traded count. It then picks one of three cases by comparing the return count with the full count
 * and with the count not yet refunded.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.view.DelView;

import ui.PriceFormatter;

import java.math.BigDecimal;
import java.util.List;

import pos.util.MoneyDecimal;

/**
 * 退款列表
 */
public class PosOrderReturnAdapter extends AbsAdapter<AfterSaleProductInfo> {

    /**
     * Only used to inflate rows.
     */
    public Context context;

    public PosOrderReturnAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binds only OrderReturnHolder rows and leaves any other holder untouched.
        if (holder instanceof OrderReturnHolder) {
            ((OrderReturnHolder) holder).bindInfo(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OrderReturnHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_goods_list2, parent, false));
    }

    public class OrderReturnHolder extends RecyclerView.ViewHolder {

        public DelView delView;
        public TextView titleText;
        public TextView barCodeText;
        public TextView saleManText;
        public TextView numberText;
        public TextView priceText;
        public TextView discountText;
        public TextView amountText;
        public TextView delText;

        public OrderReturnHolder(@NonNull View itemView) {
            super(itemView);

            delView = itemView.findViewById(R.id.del_view);
            titleText = itemView.findViewById(R.id.tv_title);
            barCodeText = itemView.findViewById(R.id.tv_bar_code);
            saleManText = itemView.findViewById(R.id.tv_sale_man);
            numberText = itemView.findViewById(R.id.tv_number);
            priceText = itemView.findViewById(R.id.tv_price);
            discountText = itemView.findViewById(R.id.tv_discount);
            amountText = itemView.findViewById(R.id.tv_amount);
            delText = itemView.findViewById(R.id.tv_del);
        }

        public void bindInfo(AfterSaleProductInfo afterSaleProductInfo) {


            // Turned off on every bind, so a recycled row never keeps an enabled DelView.
            delView.setEnable(false);

            // The amounts are MoneyDecimal values, and the cases are matched with compareTo, which
            // ignores scale, so 2 and 2.0 count as equal.
            BigDecimal tradePayment = new MoneyDecimal(afterSaleProductInfo.getTradeTotalPayment());
            BigDecimal tradeNum = new MoneyDecimal(afterSaleProductInfo.getTradeNum());
            BigDecimal curTradeNum = new MoneyDecimal(afterSaleProductInfo.getReturnNum());

            // Per-unit price, rounded half-up to a whole number: a payment of 1000 over 3 units
            // gives 333.33, stored as 333. A traded count of 0 makes divide throw
            // ArithmeticException.
            BigDecimal price = tradePayment.divide(tradeNum, 0, BigDecimal.ROUND_HALF_UP);
            // Prorated amount, used only in the custom case without sub-items: 333 × 2 returned =
            // 666.
            BigDecimal curTradePayment = price.multiply(curTradeNum);

            titleText.setText(afterSaleProductInfo.getItemTitle());
            barCodeText.setText("条形码:" + afterSaleProductInfo.getProductCode());
            saleManText.setText("营业员:" + (TextUtils.isEmpty(afterSaleProductInfo.getShopAssistantName()) ? "" : afterSaleProductInfo.getShopAssistantName()));

            // Holds the summed sub-item payments, or the remaining payment in one case below; the
            // intValue calls below drop any fraction.
            int totalMoney = 0;

            numberText.setText("x" + afterSaleProductInfo.getReturnNum());
            priceText.setText("¥" + PriceFormatter.formatPrice(afterSaleProductInfo.getItemSoldPrice()));

            // 商品规格
            List<AfterSaleProductInfo.SubItemInfo> skuList = afterSaleProductInfo.getSubItemList();
            // With sub-items, the amount is always the sum of their payments. The three cases
            // differ only in how many units the sold price is multiplied by for the discount.
            if (skuList != null && skuList.size() > 0) {

                // 获取可退款总商品
                if (curTradeNum.compareTo(tradeNum) == 0) {

                    // Full return. When refundNum is 0 the next case matches as well, but this one
                    // is checked first.
                    for (AfterSaleProductInfo.SubItemInfo subItemInfo : skuList) {

                        totalMoney += subItemInfo.getSubItemTotalPayment();
                    }

                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(tradeNum).subtract(new MoneyDecimal(totalMoney)).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.getPrice2P(totalMoney));

                } else if (curTradeNum.compareTo(tradeNum.subtract(new MoneyDecimal(afterSaleProductInfo.getRefundNum()))) == 0) { // 获取可退款除已退款总商品, 即ReturnNum = Num - refundNum

                    // Returning the rest: a sold price of 500, 3 traded, 1 refunded, 2 returned
                    // and sub-items summing to 800 give a discount of 500 × 2 − 800 = 200.
                    for (AfterSaleProductInfo.SubItemInfo subItemInfo : skuList) {

                        totalMoney += subItemInfo.getSubItemTotalPayment();
                    }
                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(tradeNum.subtract(new MoneyDecimal(afterSaleProductInfo.getRefundNum()))).subtract(new MoneyDecimal(totalMoney)).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.getPrice2P(totalMoney));

                } else {


                    // 自定义输入退货单品
                    for (AfterSaleProductInfo.SubItemInfo subItemInfo : skuList) {

                        // Any other return count: the discount multiplies the sold price by the
                        // return count itself.
                        totalMoney += subItemInfo.getSubItemTotalPayment();
                    }
                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(new MoneyDecimal(afterSaleProductInfo.getReturnNum())).subtract(new MoneyDecimal(totalMoney)).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.getPrice2P(totalMoney));
                }
            } else {

                // 获取可退款总商品
                if (curTradeNum.compareTo(tradeNum) == 0) {

                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(tradeNum).subtract(tradePayment).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.formatPrice(tradePayment.toPlainString()));

                } else if (curTradeNum.compareTo(tradeNum.subtract(new MoneyDecimal(afterSaleProductInfo.getRefundNum()))) == 0) {

                    // The remaining payment is the total minus the per-unit price times the
                    // refunded count: 1000 − 333 × 1 = 667. The custom case for the same 2 units
                    // gives 2 × 333 = 666.
                    totalMoney = new MoneyDecimal(afterSaleProductInfo.getTradeTotalPayment()).subtract(price.multiply(new MoneyDecimal(afterSaleProductInfo.getRefundNum()))).intValue();

                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(tradeNum.subtract(new MoneyDecimal(afterSaleProductInfo.getRefundNum()))).subtract(new MoneyDecimal(totalMoney)).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.getPrice2P(totalMoney));

                } else {

                    // 自定义输入退货单品
                    // 总优惠金额
                    discountText.setText("¥" + PriceFormatter.getPrice2P(new MoneyDecimal(afterSaleProductInfo.getItemSoldPrice()).multiply(new MoneyDecimal(afterSaleProductInfo.getReturnNum())).subtract(curTradePayment).intValue()));

                    // 总金额
                    amountText.setText("¥" + PriceFormatter.formatPrice(curTradePayment.toPlainString()));
                }
            }
        }
    }
}
