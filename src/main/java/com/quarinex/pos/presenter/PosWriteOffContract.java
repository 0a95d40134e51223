/*
 * Defines the contract between the POS write-off list screen and its presenter, plus a listener
 * for taps on a list entry. The presenter loads usable packages through refresh and load-more
 * callbacks and reports back through the view's header, print-text, salesperson, clear and submit
 * callbacks.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosWriteOffModel;

import app.callback2.ResultCallback;

/**
 * @功能:Pos核销列表
 */

public interface PosWriteOffContract {

    interface View extends BaseRecyclerRefreshContact.View {

        void updateHeadView(MemberLoginInfo memberLoginInfo);

        void getPrinteTextFinish();

        void getPrinteTextFailed(String msg);

        void clearInfo();

        void isUseDefaultSales(boolean isUse);

        void updateSaleMan();

        void submitSuccess();
    }

    interface WriteOffPresenter extends BaseRecyclerRefreshContact.Presenter<PosWriteOffModel.UsableListBean> {

        void requestRefresh(final ResultCallback<PosWriteOffModel.UsableListBean> callback);

        void requestLoadMore(final ResultCallback<PosWriteOffModel.UsableListBean> callback);

        void clickDetail(PosWriteOffModel.UsableListBean usableListBean, int position);

        void getPrinteText();

        void getSystemParams();

        void saveRemark(String remark, String other);

        void submitWriteOff();

        void loadSaleMan();

        void getOrderNumber();
    }

    interface DetailClickListener {

        /**
         * Receives the tapped package together with its adapter position, so the listener can tell
         * which row was chosen.
         */
        void setDetailClickListener(PosWriteOffModel.UsableListBean usableListBean, int position);
    }
}
