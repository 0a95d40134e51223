/*
 * Defines the contract for the package write-off detail screen, where the items of one package are
 * listed and chosen. The presenter holds that package, checks the chosen items and hands the
 * result to the view, while item rows report selection, salesperson and count taps through the
 * click listener.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosWriteOffModel;

/**
 * @功能:套餐核销详情
 */

public interface PosWriteOffDetailContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void setResultInfo(PosWriteOffModel.UsableListBean writeOffModel);

        void setSysParams(String params);
    }

    /**
     * The list rows are the items of the package given through setBundle.
     */
    interface WriteOffDetailPresenter extends BaseRecyclerRefreshContact.Presenter<PosWriteOffModel.UsableListBean.ItemListBean> {

        void setBundle(PosWriteOffModel.UsableListBean usableListBean);

        void confirmSelection();

        void validateAndSubmit();

        String getName();

        String getPkgType();

        PosWriteOffModel.UsableListBean getUsableListBean();

        void loadSysParams();

        void saveRemark(String remark, String other);

    }

    interface ItemClickListener {

        String getPkgType();

        void selectCurrentGoods(PosWriteOffModel.UsableListBean.ItemListBean itemListBean);

        void saleManClickListener(PosWriteOffModel.UsableListBean.ItemListBean itemListBean);

        void countClickListener(PosWriteOffModel.UsableListBean.ItemListBean itemListBean);
    }
}
