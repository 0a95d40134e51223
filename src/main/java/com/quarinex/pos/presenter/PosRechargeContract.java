/*
 * Defines a refreshable recharge list screen. The view adds nothing to the base refresh view,
 * while the presenter loads RechargeableListBean items, replaces an item at a position and takes a
 * query pair. DetailClickListener reports a clicked item with its position.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

import app.callback2.ResultCallback;

public interface PosRechargeContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosRechargeModel.RechargeableListBean> {
        void updateItem(PosRechargeModel.RechargeableListBean item, int position);
        void loadList(ResultCallback<PosRechargeModel.RechargeableListBean> callback);
        void setQuery(String uid, String posId);
    }

    interface DetailClickListener{
        void setDetailClickListener(PosRechargeModel.RechargeableListBean item,int position);
    }
}
