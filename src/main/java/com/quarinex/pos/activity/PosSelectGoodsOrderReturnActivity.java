/*
 * Lets the cashier choose which items of a past order to return, and how many of each. onCreate
 * takes the item list of the first deal from the intent and hands it to ProductAdapter. Each
 * adapter row edits its AfterSaleProductInfo in place: plain items change count through a dialog
 * or the steppers, items with batch info open a single-batch screen, and items with sub-items open
 * a count dialog that may lead to a multi-batch screen. Those screens are started with request
 * code 100 and send back an edited item, which onActivityResult swaps in at the same position. The
 * confirm button posts the selected items that have a positive count as an AfterSaleEvent and
 * closes the screen.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.CanAfterSaleDealInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.view.LineView;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import router.Route;

import pos.util.DecimalRangeFilter;
import pos.util.MoneyDecimal;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import ui.PriceFormatter;
import ui.callback.TextInputListener;

/**
 * 选择售后商品
 */
@Route(path = "orderreturnchoiceproduct")
public class PosSelectGoodsOrderReturnActivity extends BSBaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in onCreate after productList is set, since binding reads productList directly.
     */
    public ProductAdapter adapter;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.comfirm)
    TextView comfirm;
    /**
     * Shared by the adapter and every click handler; items are changed in place, and the confirm
     * button reads their select flag and return count from here.
     */
    public List<AfterSaleProductInfo> productList;
    /**
     * Read from the intent in onCreate and passed to each batch screen as "orderid".
     */
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // There is no presenter; all work happens in this activity and its adapter.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result leaves the list unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The batch screens return the edited item under "info", and it is matched to the list by
        // sku id.
        AfterSaleProductInfo info = (AfterSaleProductInfo) data.getSerializableExtra("info");
        int index = 0;
        // Removing the item and re-inserting it at the found index keeps the row in its place, so
        // the list order does not change.
        for (int i = 0; i < productList.size(); i++) {
            AfterSaleProductInfo productInfo = productList.get(i);
            if (TextUtils.equals(productInfo.getSkuId(), info.getSkuId())) {
                productList.remove(i);
                index = i;
                break;
            }
        }
        productList.add(index, info);
        // The whole list is refreshed, because the replaced item may differ in count, selection
        // and batch data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds one row per item of productList. The click handlers capture that item and the values
     * worked out at bind time, and they update the row's text directly after a change.
     */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ProductAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.pos_item_order_return, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            AfterSaleProductInfo product = productList.get(position);
            // Amounts are wrapped in MoneyDecimal so the shown refund is worked out with
            // BigDecimal arithmetic.
            MoneyDecimal totalPayment = new MoneyDecimal(product.getTradeTotalPayment());
            MoneyDecimal tradeNum = new MoneyDecimal(product.getTradeNum());
            // This is the count the user has chosen to return now, not the count already refunded.
            MoneyDecimal refundNum = new MoneyDecimal(product.getReturnNum());
            // The unit price is rounded half up to whole units of the stored amount: a total of
            // 1000 over 3 traded gives 333.
            BigDecimal unitPrice = totalPayment.divide(tradeNum, 0, BigDecimal.ROUND_HALF_UP);
            // The count still returnable is traded minus already refunded minus deposit count,
            // e.g. 5 − 1 − 1 = 3. It caps the steppers and the count dialogs.
            int returnableNum = product.getTradeNum() - product.getRefundNum() - product.getDepositTradeNum();
            itemHolder.titleView.setText(product.getItemTitle());
            itemHolder.lineOriginalAmount.setText("原单金额:",
                    "¥" + PriceFormatter.format(product.getTradeTotalPayment()));
            itemHolder.lineOriginalQuantity.setText("原单数量:",
                    product.getTradeNum() + "");
            itemHolder.lineReturnableQuantity.setText("可退数量:",
                    returnableNum + "");
            // Returning the whole traded count shows the full paid total instead of unit price
            // times count, so no rounding is lost. With 1000 over 3, returning 3 shows 1000 rather
            // than 999, while returning 2 shows 666.
            if (tradeNum.compareTo(refundNum) == 0) {
                itemHolder.lineRefundAmount.setTextWithBackground("退货金额:",
                        "¥" + PriceFormatter.format(totalPayment.toString()), 0, R.color._de302e);
            } else {
                itemHolder.lineRefundAmount.setTextWithBackground("退货金额:",
                        "¥" + PriceFormatter.format(unitPrice.multiply(refundNum).toString()), 0, R.color._de302e);
            }
            itemHolder.returnNumView.setText(product.getReturnNum() + "");
            // Tapping the count opens the editor that fits the item: batch items go to the
            // single-batch screen, items with sub-items go to the combo count dialog, and other
            // items get a plain number dialog.
            itemHolder.returnNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getItemBatchInfo() != null && !product.getItemBatchInfo().isEmpty()) {
                        // 处理批次逻辑
                        Router.getInstance().build("orderreturnchoicesinglebatch")
                                .withSerializable("info", product)
                                .withString("orderid", orderId)
                                .navigation(PosSelectGoodsOrderReturnActivity.this, 100);
                    } else if (product.getSubItemList() != null && !product.getSubItemList().isEmpty()) {
                        // 处理组合效期逻辑
                        showReturnNumDialog(product);
                    } else {
                        //显示对话框
                        PosInputDialog.createWithType("退货数量",
                                "请输入退货数量",
                                null,
                                "number",
                                new TextInputListener() {
                                    @Override
                                    public void onConfirm(String content) {
                                        // Empty input counts as 0.
                                        int num;
                                        if (!TextUtils.isEmpty(content)) {
                                            num = Integer.parseInt(content);
                                        } else {
                                            num = 0;
                                        }
                                        // Out-of-range input is clamped instead of rejected: 0 or
                                        // less becomes 1, and anything above returnableNum becomes
                                        // returnableNum. With returnableNum 3, entering 7 sets 3.
                                        if (num <= 0) {
                                            showToast("退货数量不能小于0");
                                            product.setReturnNum(1);
                                        } else if (num > returnableNum) {
                                            showToast("输入退货数量大于可退数量");
                                            product.setReturnNum(returnableNum);
                                        } else {
                                            product.setReturnNum(num);  // 更新退货数量
                                        }
                                        // 更新退货金额
                                        itemHolder.returnNumView.setText(product.getReturnNum() + "");
                                        // The row text is refreshed here rather than by rebinding;
                                        // the amount uses the same full-total rule as at bind
                                        // time.
                                        BigDecimal newRefundNum = new BigDecimal(product.getReturnNum());
                                        if (tradeNum.compareTo(newRefundNum) == 0) {
                                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(totalPayment.toString()), 0, R.color._de302e);
                                        } else {
                                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(unitPrice.multiply(newRefundNum).toString()), 0, R.color._de302e);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }
                        ).show(getSupportFragmentManager(), null);
                    }
                }
            });
            // Batch and combo items route as the count tap does; plain items drop by one.
            itemHolder.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getItemBatchInfo() != null && !product.getItemBatchInfo().isEmpty()) {
                        Router.getInstance().build("orderreturnchoicesinglebatch").withSerializable("info", product)
                                .withString("orderid", orderId).navigation(PosSelectGoodsOrderReturnActivity.this, 100);
                    } else if (product.getSubItemList() != null && !product.getSubItemList().isEmpty()) {
                        showReturnNumDialog(product);
                    } else {
                        // At 0 the count stays put and only a toast is shown, so this button never
                        // takes the count below 0.
                        if (product.getReturnNum() == 0) {
                            showToast("退货数量不能小于0");
                            return;
                        }
                        product.setReturnNum(product.getReturnNum() - 1);
                        itemHolder.returnNumView.setText(product.getReturnNum() + "");
                        BigDecimal newRefundNum = new BigDecimal(product.getReturnNum());
                        if (tradeNum.compareTo(newRefundNum) == 0) {
                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(totalPayment.toString()), 0, R.color._de302e);
                        } else {
                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(unitPrice.multiply(newRefundNum).toString()), 0, R.color._de302e);
                        }
                    }
                }
            });
            // Mirrors the minus button, but raises plain items by one up to returnableNum.
            itemHolder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getItemBatchInfo() != null && !product.getItemBatchInfo().isEmpty()) {
                        Router.getInstance().build("orderreturnchoicesinglebatch").withSerializable("info", product)
                                .withString("orderid", orderId).navigation(PosSelectGoodsOrderReturnActivity.this, 100);
                    } else if (product.getSubItemList() != null && !product.getSubItemList().isEmpty()) {
                        showReturnNumDialog(product);
                    } else {
                        // At the cap the count stays put and only a toast is shown.
                        if (product.getReturnNum() == returnableNum) {
                            showToast("退货数量不能大于可退数量");
                            return;
                        }
                        product.setReturnNum(product.getReturnNum() + 1);
                        itemHolder.returnNumView.setText(product.getReturnNum() + "");
                        BigDecimal newRefundNum = new BigDecimal(product.getReturnNum());
                        if (tradeNum.compareTo(newRefundNum) == 0) {
                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(totalPayment.toString()), 0, R.color._de302e);
                        } else {
                            itemHolder.lineRefundAmount.setTextWithBackground("退货金额:", "¥" + PriceFormatter.format(unitPrice.multiply(newRefundNum).toString()), 0, R.color._de302e);
                        }
                    }
                }
            });
            itemHolder.choiceIcon.setVisibility(View.VISIBLE);
            // The icon reflects the item's select flag.
            if (product.isSelect()) {
                itemHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_on);
            } else {
                itemHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_off);
            }
            // Only the last row hides its divider.
            if (position == productList.size() - 1) {
                itemHolder.dividerView.setVisibility(View.GONE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // Here sub-items are checked before batch info, the reverse of the count handlers.
            // Plain items are selected with the full returnable count and deselected with a count
            // of 0.
            itemHolder.choiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getSubItemList() != null && !product.getSubItemList().isEmpty()) {
                        toggleItemSelection(product);
                    } else if (product.getItemBatchInfo() != null && !product.getItemBatchInfo().isEmpty()) {
                        chooseSingleBatch(product);
                    } else {
                        product.setSelect(!product.isSelect());
                        if (product.isSelect()) {
                            product.setReturnNum(returnableNum);
                        } else {
                            product.setReturnNum(0);
                        }
                    }
                    // Rebinding the row refreshes the icon, count and amount for the plain and
                    // deselect paths.
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Asks for a combo item's return count, then spreads that count over the sub-items in
         * proportion to their traded counts.
         */
        private void showReturnNumDialog(AfterSaleProductInfo product) {
            // The cap is traded minus refunded minus deposit, the same as returnableNum.
            // Input below 1 is blocked by the filter.
            BigDecimal maxCom = new BigDecimal(product.getTradeNum()).subtract(new BigDecimal(product.getRefundNum()))
                    .subtract(new BigDecimal(product.getDepositTradeNum()));
            DecimalRangeFilter filter = new DecimalRangeFilter(1, maxCom.intValue());
            PosInputDialog.createWithFilter("退货数量", "请输入组合效期商品退货数量", "number", filter, new TextInputListener() {
                @Override
                public void onConfirm(String content) {
                    // The text is read through MoneyDecimal and converted to an int count.
                    product.setReturnNum(new MoneyDecimal(content).intValue());
                    List<BatchInfo> quantityBatch = new ArrayList<>();
                    for (AfterSaleProductInfo.SubItemInfo subItem : product.getSubItemList()) {
                        // This is the sub-item count per combo unit: sub-item traded over combo
                        // traded. For example, 6 over 2 gives 3, so returning 1 combo sets this
                        // sub-item's return count to 3.
                        int num = new BigDecimal(subItem.getTradeNum()).divide(new BigDecimal(product.getTradeNum())).intValue();
                        subItem.setReturnNum(product.getReturnNum() * num);
                        // The batch lists of all sub-items are pooled only to decide whether a
                        // batch screen is needed.
                        ArrayList<BatchInfo> batchInfo = subItem.getItemBatchInfo();
                        if (batchInfo != null && batchInfo.size() > 0) {
                            quantityBatch.addAll(batchInfo);
                        }
                    }
                    // If any sub-item has batches, the multi-batch screen completes the choice and
                    // returns the item through onActivityResult; otherwise the item is updated
                    // here.
                    if (quantityBatch.size() > 0) {
                        Router.getInstance().build("orderreturnchoicemultiplebatch").withSerializable("info", product)
                                .withString("orderid", orderId).navigation(PosSelectGoodsOrderReturnActivity.this, 100);
                    } else {
                        // Confirming a count always leaves the item selected, whether the dialog
                        // was opened from the choice icon or from a stepper.
                        product.setSelect(true);
                        // Uses the same replace-at-index step as onActivityResult, keeping the row
                        // order.
                        int index = 0;
                        for (int i = 0; i < productList.size(); i++) {
                            AfterSaleProductInfo productInfo = productList.get(i);
                            if (TextUtils.equals(productInfo.getSkuId(), product.getSkuId())) {
                                productList.remove(i);
                                index = i;
                                break;
                            }
                        }
                        productList.add(index, product);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        }

        /**
         * Selecting a batch item opens the single-batch screen, which returns the item through
         * onActivityResult.
         */
        private void chooseSingleBatch(AfterSaleProductInfo product) {
            if (!product.isSelect()) {
                Router.getInstance().build("orderreturnchoicesinglebatch").withSerializable("info", product)
                        .withString("orderid", orderId).navigation(PosSelectGoodsOrderReturnActivity.this, 100);
            } else {
                product.setSelect(false);   //选中的商品变为未选中要清除掉之前选择的数据
                product.getAddBatchInfoList().clear();
            }
        }

        /**
         * Selecting a combo item goes through the count dialog; deselecting clears each sub-item's
         * chosen batch data.
         */
        private void toggleItemSelection(AfterSaleProductInfo product) {
            if (!product.isSelect()) {
                // The select flag is not changed here and is left to the dialog's confirm
                // handling.
                showReturnNumDialog(product);
            } else {
                product.setSelect(false);
                for (AfterSaleProductInfo.SubItemInfo subItem : product.getSubItemList()) {
                    subItem.getAddBatchInfoList().clear();
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows productList directly.
            return productList.size();
        }

    }

    /**
     * Holds a row's views, looked up once per inflated row so that binding does not search the
     * view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView choiceIcon;
        public TextView titleView;
        public LineView lineOriginalAmount;
        public LineView lineOriginalQuantity;
        public LineView lineReturnableQuantity;
        public LineView lineRefundAmount;
        public ImageView decreaseButton;
        public TextView returnNumView;
        public ImageView increaseButton;
        public View dividerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            choiceIcon = itemView.findViewById(R.id.choice);
            titleView = itemView.findViewById(R.id.tv_title);
            lineOriginalAmount = itemView.findViewById(R.id.tv_ph);
            lineOriginalQuantity = itemView.findViewById(R.id.tv_scrq);
            lineReturnableQuantity = itemView.findViewById(R.id.tv_dqri);
            lineRefundAmount = itemView.findViewById(R.id.tv_kc);
            decreaseButton = itemView.findViewById(R.id.iv_subtract);
            returnNumView = itemView.findViewById(R.id.tv_value);
            increaseButton = itemView.findViewById(R.id.iv_add);
            dividerView = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTitleBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "选择商品");
        // The intent must carry "list" with at least one deal; only the first deal's items are
        // shown.
        CanAfterSaleListResponse listResponse = (CanAfterSaleListResponse) getIntent().getSerializableExtra("list");
        CanAfterSaleDealInfo dealInfo = listResponse.getDealList().get(0);
        productList = dealInfo.getItemList();
        orderId = getIntent().getStringExtra("orderid");
        adapter = new ProductAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Confirm collects the items that are selected and have a positive return count, posts
        // them in an AfterSaleEvent, then closes the screen.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<AfterSaleProductInfo> list = new ArrayList<>();
                for (int i = 0; i < productList.size(); i++) {
                    // Both conditions are needed, because a selected item can reach a count of 0
                    // through the minus button.
                    if (productList.get(i).isSelect() && productList.get(i).getReturnNum() > 0) {
                        list.add(productList.get(i));
                    }
                }
                AfterSaleEvent event = new AfterSaleEvent();
                event.setList(list);
                EventBusHelper.post(event);
                finishActivity();
            }
        });
    }
}
