/*
 * Shows the recharge records of one rechargeable entry that the caller supplies instead of
 * fetching them. setBundle stores the entry, passes its price and real end-use time to the adapter
 * and triggers a refresh. onRefresh then disables pull and load-more and hands over the entry's
 * list at once. updateResultInfo rolls the children's selection up into the entry before passing
 * it to the view.
 */
package com.quarinex.pos.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.adapter.PosRechargeDetailAdapter;
import com.quarinex.pos.model.PosRechargeModel;

public class PosRechargeDetailPresenter extends BaseRecyclerRefreshPresenter<PosRechargeDetailContract.View, PosRechargeModel.RechargeableListBean.RechargeListBean> implements PosRechargeDetailContract.Presenter {

    /**
     * Set only by setBundle. onRefresh and updateResultInfo both dereference it, so setBundle must
     * run before either of them.
     */
    public PosRechargeModel.RechargeableListBean rechargeable;

    @Override
    public void onRefresh(ResultCallback<PosRechargeModel.RechargeableListBean.RechargeListBean> callback) {
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(rechargeable.getRechargeList());
    }

    @Override
    public void onLoadMore(ResultCallback<PosRechargeModel.RechargeableListBean.RechargeListBean> callback) {

    }

    @Override
    public void setQuery(String query, String posId) {

    }

    @Override
    public void setBundle(PosRechargeModel.RechargeableListBean rechargeable) {
        this.rechargeable = rechargeable;

        ((PosRechargeDetailAdapter) getView().getRecyclerAdapter()).setRechargePrice(rechargeable.getRechargePrice());
        ((PosRechargeDetailAdapter) getView().getRecyclerAdapter()).setRealEndUseTime(rechargeable.getRealEndUseTime());
        onRefresh();
    }

    @Override
    public void updateResultInfo() {

        // The entry's flag is reset, then set again if any child is selected. For example,
        // children false, true, false leave it selected, and an empty list leaves it unselected.
        rechargeable.setSelect(false);

        for (PosRechargeModel.RechargeableListBean.RechargeListBean rech : rechargeable.getRechargeList()) {
            if (rech.isSelect()) {
                rechargeable.setSelect(true);
            }
        }

        getView().setResultInfo(rechargeable);
    }


}
