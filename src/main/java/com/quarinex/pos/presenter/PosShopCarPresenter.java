/*
 * Keeps the cart rows and running totals as strings. onRefresh only stores the list callback, and
 * setGoodsList pushes the rows through it and computes totals. Each row edit changes the model in
 * place, refreshes the adapter and recomputes totals. checkout packs the totals and the adapter's
 * rows into an OrderModel and routes to "cashiersale". onRefresh must run before setGoodsList or
 * setDelInfo, which use dataCallback. setGoodsList must run before any edit that calls
 * calculateTotals, because that method iterates goodsList.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.adapter.PosShopCarAdapter;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ResultCallback;
import pos.util.MoneyDecimal;

public class PosShopCarPresenter extends BaseRecyclerRefreshPresenter<PosShopCarContract.View, PosServiceSaleModel>
        implements PosShopCarContract.Presenter {

    /**
     * Mode codes for applyAdjustment: discount rate, final price and salesman.
     */
    public static final int MODE_DISCOUNT_RATE = 1;
    public static final int MODE_FINAL_PRICE = 2;
    public static final int MODE_SALESMAN = 3;

    /**
     * Rewritten only by calculateTotals; the three money fields hold two-decimal strings.
     */
    public String totalFee = "0";//服务费用合计
    public String discountFee = "0";//优惠合计
    public String finalFee = "0";//应付合计
    public String productCount = "0";//商品数量
    public List<PosServiceSaleModel> goodsList;
    public ResultCallback<PosServiceSaleModel> dataCallback;

    @Override
    public void checkout() {
        // Checkout needs a final fee above zero. For example, "0" or "0.00" shows the toast, while
        // "12.50" proceeds.
        if (!TextUtils.isEmpty(finalFee) && new MoneyDecimal(finalFee).compareTo(new MoneyDecimal("0")) > 0) {
            Bundle bundle = new Bundle();
            OrderModel orderModel = new OrderModel();
            // intValue drops the fraction, so productCount "3.00" gives 3 and a fee of "12.50"
            // gives 12.
            orderModel.setProductNum(new MoneyDecimal(productCount).intValue());
            orderModel.setTotal_fee(new MoneyDecimal(totalFee).intValue());
            orderModel.setOrder_fee(new MoneyDecimal(finalFee).intValue());
            orderModel.setDiscount_fee(new MoneyDecimal(discountFee).intValue());
            // Copies the adapter's list into a new ArrayList so later cart edits do not change the
            // order's list; the row models themselves are still shared.
            orderModel.setSaleList(new ArrayList<>(((PosShopCarAdapter) getView().getRecyclerAdapter()).getDataList()));
            bundle.putSerializable("ordermodel", orderModel);
            bundle.putString("dealtype", "1");
            Router.getInstance().build("cashiersale").with(bundle).navigation(getView().provideContext());
        } else {
            getView().showToast("请先加入购物车");
        }

    }

    @Override
    public void setGoodsList(List<PosServiceSaleModel> goodsList) {
        this.goodsList = goodsList;
        // dataCallback is null until onRefresh has stored it.
        this.dataCallback.onSuccess(this.goodsList);
        calculateTotals(this.goodsList);
    }

    @Override
    public void onLoadMore(ResultCallback<PosServiceSaleModel> callback) {

    }

    @Override
    public void onRefresh(ResultCallback<PosServiceSaleModel> callback) {
        this.dataCallback = callback;
    }

    @Override
    public void setAddInfo(PosServiceSaleModel model) {
        // Adds one unit: count goes up by 1 and finalPrice grows by showPrice times discount,
        // rounded half-up to 2 places. For example, 20.00 plus 10 times 0.80 gives 28.00. Only
        // count and finalPrice change here.
        model.setCount(model.getCount() + 1);
        model.setFinalPrice(new MoneyDecimal(model.getFinalPrice())
                .add(new MoneyDecimal(model.getShowPrice()).multiply(new MoneyDecimal(model.getDiscount()))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        getView().getRecyclerAdapter().notifyDataSetChanged();
        calculateTotals(this.goodsList);
    }

    @Override
    public void setDelInfo(PosServiceSaleModel model) {
        this.goodsList.remove(model);
        this.dataCallback.onSuccess(this.goodsList);
        calculateTotals(this.goodsList);
    }

    @Override
    public void setSubtractInfo(PosServiceSaleModel model) {
        // Mirror of setAddInfo. No lower bound is checked here, so count 1 becomes 0 and
        // finalPrice drops by one showPrice times discount.
        model.setCount(model.getCount() - 1);
        model.setFinalPrice(new MoneyDecimal(model.getFinalPrice())
                .subtract(new MoneyDecimal(model.getShowPrice()).multiply(new MoneyDecimal(model.getDiscount()))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        getView().getRecyclerAdapter().notifyDataSetChanged();
        calculateTotals(this.goodsList);
    }

    @Override
    public void applyAdjustment(int mode, String code, PosServiceSaleModel model) {
        switch (mode) {
            // code is a percentage. For example, "85" gives discount 0.85; a calculatePrice of 200
            // then gives finalPrice 170.00 and discountFee 30.00.
            case MODE_DISCOUNT_RATE://折扣
                model.setDiscount(new MoneyDecimal(code).divide(new MoneyDecimal("100"), 2, MoneyDecimal.ROUND_HALF_UP).toPlainString());
                model.setFinalPrice(new MoneyDecimal(model.getCalculatePrice()).multiply(new MoneyDecimal(model.getDiscount())).setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString());
                model.setDiscountFee(new MoneyDecimal(model.getCalculatePrice()).subtract(new MoneyDecimal(model.getFinalPrice())).setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString());
                getView().getRecyclerAdapter().notifyDataSetChanged();
                calculateTotals(this.goodsList);
                break;
            case MODE_FINAL_PRICE://实付
                model.setDiscount("1");
                // Discount is reset to 1, and finalPrice is the entered code times 100, so "1.5"
                // becomes "150.00". discountFee is then calculatePrice minus that value.
                model.setFinalPrice(new MoneyDecimal(code).multiply(new MoneyDecimal("100")).setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString());
                model.setDiscountFee(new MoneyDecimal(model.getCalculatePrice()).subtract(new MoneyDecimal(model.getFinalPrice())).setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString());
                getView().getRecyclerAdapter().notifyDataSetChanged();
                calculateTotals(this.goodsList);
                break;
            case MODE_SALESMAN://专属销售
                // Only the salesman changes, so the totals are not recomputed.
                model.setSaleMan(code);
                getView().getRecyclerAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Sums finalPrice, discountFee, calculatePrice and count over every row. An empty list yields
     * "0.00" for all four.
     */
    @Override
    public void calculateTotals(List<PosServiceSaleModel> list) {
        // These locals shadow the fields, which is why the assignments below use this.
        BigDecimal total = new MoneyDecimal("0.00");
        BigDecimal discount = new MoneyDecimal("0.00");
        BigDecimal finalFee = new MoneyDecimal("0.00");
        BigDecimal productCount = new MoneyDecimal("0.00");
        for (PosServiceSaleModel baseGoodsBean : list) {
                finalFee = finalFee.add(new MoneyDecimal(baseGoodsBean.getFinalPrice()));
                discount = discount.add(new MoneyDecimal(baseGoodsBean.getDiscountFee()));
                total = total.add(new MoneyDecimal(baseGoodsBean.getCalculatePrice()));
                // Counts are added to a two-scale zero, so productCount comes out like "3.00"
                // rather than "3" and is not rounded again.
                productCount = productCount.add(new MoneyDecimal(baseGoodsBean.getCount()));
        }
        this.totalFee = total.setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString();
        this.discountFee = discount.setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString();
        this.finalFee = finalFee.setScale(2, MoneyDecimal.ROUND_HALF_UP).toPlainString();
        this.productCount = productCount.toPlainString();
        // Sends the newly rounded finalFee field to the view, not the local sum.
        getView().setCalculateValue(PosShopCarPresenter.this.finalFee);
    }

}
