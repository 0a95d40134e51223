/*
 * Defines the detail list of one rechargeable entry. The presenter receives that entry through
 * setBundle, lists its RechargeListBean children and recomputes a summary, which the view shows
 * through setResultInfo.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosRechargeModel;

public interface PosRechargeDetailContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void setResultInfo(PosRechargeModel.RechargeableListBean rechargeable);
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosRechargeModel.RechargeableListBean.RechargeListBean> {
        void updateResultInfo();
        void setQuery(String uid, String posId);
        void setBundle(PosRechargeModel.RechargeableListBean rechargeableListBean);
    }

    interface Listener{

    }
}
