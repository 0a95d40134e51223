/*
 * Shows the service-sale cart and turns row actions into presenter calls, with refresh and
 * load-more both off. Rows call back through the ShopCarClickListener methods. Delete, add and
 * subtract go straight to the presenter. Amount and discount open a number dialog whose confirmed
 * text reaches applyAdjustment with type 2 or 1. The salesperson action opens a login dialog, and
 * a found salesperson's name goes to applyAdjustment with type 3. setCalculateValue shows a
 * formatted total, and the checkout button calls checkout.
 */
package com.quarinex.pos.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosShopCarAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosShopCarContract;
import com.quarinex.pos.presenter.PosShopCarPresenter;

import ui.PriceFormatter;

import ui.callback.TextInputListener;

import java.util.List;

public class PosShopCarFragment extends BaseRecyclerRefreshFragment<PosShopCarContract.View, PosShopCarPresenter, PosServiceSaleModel> implements PosShopCarContract.View, PosShopCarContract.ShopCarClickListener {
    /**
     * Total label written by setCalculateValue.
     */
    @BindView(6152)
    TextView tvHeji;
    /**
     * Checkout button; its clicks reach onClick.
     */
    @BindView(6159)
    TextView tvJiesuan;


    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_shop_car;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Passes this fragment so row buttons call back through the ShopCarClickListener methods.
        return new PosShopCarAdapter(mContext, this);
    }

    @Override
    public PosShopCarPresenter createPresenter() {
        return new PosShopCarPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    @OnClick(6159)
    public void onClick(View view) {
        // Only the checkout view triggers checkout.
        if (view.getId() == R.id.tv_jiesuan) {
            getPresenter().checkout();
        }
    }

    @Override
    public void setCalculateValue(String totalPayment) {
        // Prefixed with "合计：" (total) and formatted by PriceFormatter.
        tvHeji.setText("合计：" + PriceFormatter.formatPrice(totalPayment, false));
    }

    @Override
    public void setDelClickListener(PosServiceSaleModel repairOrderDetailInfo) {
        getPresenter().setDelInfo(repairOrderDetailInfo);
    }

    @Override
    public void setAddClickListener(PosServiceSaleModel repairOrderDetailInfo) {
        getPresenter().setAddInfo(repairOrderDetailInfo);
    }

    @Override
    public void setSubtractClickListener(PosServiceSaleModel repairOrderDetailInfo) {
        getPresenter().setSubtractInfo(repairOrderDetailInfo);
    }

    @Override
    public void setAmountClickListener(final PosServiceSaleModel repairOrderDetailInfo) {
        // Type 2 marks a per-item price entry.
        showInputDialog("单品议价", "请输入商品金额", "number", 2, repairOrderDetailInfo);
    }

    @Override
    public void setDiscountClickListener(final PosServiceSaleModel repairOrderDetailInfo) {
        // Type 1 marks a per-item discount rate.
        showInputDialog("单品折扣", "请输入单品折扣率", "number", 1, repairOrderDetailInfo);
    }

    /**
     * Cancel does nothing. Only a confirm reaches the presenter, carrying the raw entered string
     * together with the captured type and row.
     */
    public void showInputDialog(String title, String hint, String contentType, final int type, final PosServiceSaleModel repairOrderDetailInfo) {
        PosInputDialog.createWithType(title, hint, null, contentType, new TextInputListener() {
            @Override
            public void onConfirm(String value) {
                getPresenter().applyAdjustment(type, value, repairOrderDetailInfo);
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), null);
    }

    @Override
    public void setSaleManClickListener(final PosServiceSaleModel repairOrderDetailInfo) {
        PosSaleManDialog.create("营业员登录", "请输入营业员工号", "text", this, this, new PosSaleManDialog.SaleManListener() {
            @Override
            public void onSalesManResult(SalesInfo salesInfo, String errorMsg, PosSaleManDialog dialog) {
                // A null salesInfo means the lookup failed, so errorMsg is shown and the row stays
                // unchanged.
                if (salesInfo != null) {
                    getPresenter().applyAdjustment(3, salesInfo.getName(), repairOrderDetailInfo);
                } else {
                    showToast(errorMsg);
                }
            }

            @Override
            public void onCancel(PosSaleManDialog dialog) {

            }
        }).show(getFragmentManager(), null);
    }

    public void setGoodsList(List<PosServiceSaleModel> list) {
        // Hands the new items to the presenter rather than to the adapter directly.
        getPresenter().setGoodsList(list);
    }
}
