/*
 * Drives the detail screen for one write-off package. The package is handed in through setBundle,
 * and its items fill the list without paging. validateAndSubmit checks the chosen items against
 * package balances and remaining counts, stores the list on the package and calls
 * confirmSelection, which either warns or passes the package to the view. System parameters are
 * fetched on construction and forwarded to the view as one string.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosWriteOffDetailAdapter;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SyParamsResponse;

import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import config.ApiPaths;
import app.service.ServiceLocator;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @功能:套餐核销详情
 */

public class PosWriteOffDetailPresenter
        extends BaseRecyclerRefreshPresenter<PosWriteOffDetailContract.View, PosWriteOffModel.UsableListBean.ItemListBean>
        implements PosWriteOffDetailContract.WriteOffDetailPresenter {

    public PosApiService api;
    /**
     * Package being written off; the refresh, the checks and the getters all read it, so setBundle
     * must run before any of them.
     */
    public PosWriteOffModel.UsableListBean bundle;

    public ResultCallback<PosWriteOffModel.UsableListBean.ItemListBean> loadCallback;

    public PosWriteOffDetailPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
        // The parameter result arrives later, through the view.
        loadSysParams();
    }


    @Override
    public void confirmSelection() {
        // The flag is rebuilt from scratch, so a true value left by an earlier call cannot survive
        // once every item is unselected.
        bundle.setSelect(false);
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : bundle.getItemList()) {
            if (itemListBean.isSelect()) {
                bundle.setSelect(true);
            }
        }
        if (!bundle.isSelect()) {
            getView().showToast("请选择核销项目");
        } else {
            getView().setResultInfo(bundle);
        }
    }

    @Override
    public void validateAndSubmit() {
        // Sums consumption over selected items of use type "2". For example, items at 30 and 50
        // give 80, which is rejected when the recharge price is 70.
        int money = 0;
        // Reads the items from the adapter so the checks see the selections and counts made on
        // screen. The adapter must be a PosWriteOffDetailAdapter.
        List<PosWriteOffModel.UsableListBean.ItemListBean> list = ((PosWriteOffDetailAdapter) getView().getRecyclerAdapter()).getDataList();
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : list) {
            if (itemListBean.isSelect() && TextUtils.equals("2", itemListBean.getUseType())) {
                money += itemListBean.getConsumption();
            }
        }
        if (money > bundle.getRechargePrice()) {
            getView().showToast("消费金额不能大于产品余额");
            return;
        }
        if (TextUtils.equals("4", bundle.getPkgType())) {
            for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : list) {
                // Here and below, remaining is parsed as an integer, so it must hold a numeric
                // string for each selected item these checks reach.
                if (itemListBean.isSelect() && TextUtils.equals("2", itemListBean.getBuyType()) && itemListBean.getCount() > Integer.parseInt(itemListBean.getRemaining())) {
                    getView().showToast("消费次数不可大于赠送余次");
                    return;
                }
            }
        }
        int MealNum = 0;
        //判断套餐余次
        if (TextUtils.equals("9", bundle.getPkgType())) {
            for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : list) {
                if (itemListBean.isSelect()) {
                    if (TextUtils.equals("2", itemListBean.getBuyType()) && itemListBean.getCount() > Integer.parseInt(itemListBean.getRemaining())) {
                        getView().showToast("消费次数不可大于赠送余次");
                        return;
                    }
                    if (TextUtils.equals("1", itemListBean.getBuyType())) {
                        MealNum += itemListBean.getCount();
                    }
                }
            }
            if (MealNum > bundle.getSurplusNum()) {
                getView().showToast("消费次数不可大于套餐余次");
                return;
            }
        }
        // Applies to every package type, except that buy-type "1" items of package type "4" skip
        // the use-type "1" check.
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : list) {
            if (itemListBean.isSelect()) {
                if (TextUtils.equals("3", itemListBean.getUseType()) && itemListBean.getCount() > Integer.parseInt(itemListBean.getRemaining())) {
                    getView().showToast("消费数量不可大于剩余数量");
                    return;
                } else if (TextUtils.equals("1", itemListBean.getUseType())) {
                    if (TextUtils.equals("4", bundle.getPkgType()) && TextUtils.equals("1", itemListBean.getBuyType())) {
                        // 套餐类型4中购买类型为1的项目不校验剩余数量
                    } else if (itemListBean.getCount() > Integer.parseInt(itemListBean.getRemaining())) {
                        getView().showToast("消费数量不可大于剩余数量");
                        return;
                    }
                }
            }
        }
        // Writes the on-screen list back so that confirmSelection, which reads the package's item
        // list, judges the same selections.
        bundle.setItemList(list);
        confirmSelection();
    }

    @Override
    public void loadSysParams() {
        api.getSyParams(ApiPaths.SY_PARAMS)
                .compose(this.<BaseAppEntity<SyParamsResponse>>handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<SyParamsResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SyParamsResponse> response) throws Exception {
                        if (response.getContent() != null && response.getContent().getResult() != null) {
                            getView().setSysParams(response.getContent().getResult().getCloudErpManagement());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(ResultCallback<PosWriteOffModel.UsableListBean.ItemListBean> resultCallback) {
        // The items are already in memory, so pulling and paging are switched off and the whole
        // list arrives in one callback.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        resultCallback.onSuccess(bundle.getItemList());

    }

    @Override
    public void onLoadMore(ResultCallback<PosWriteOffModel.UsableListBean.ItemListBean> resultCallback) {

    }

    @Override
    public void setBundle(PosWriteOffModel.UsableListBean bundle) {
        this.bundle = bundle;
        this.onRefresh();
    }

    @Override
    public String getName() {
        return bundle.getPkgName();
    }

    @Override
    public String getPkgType() {
        return bundle.getPkgType();
    }

    @Override
    public PosWriteOffModel.UsableListBean getUsableListBean() {
        return bundle;
    }

    @Override
    public void saveRemark(String remark, String other) {

    }
}
