/*
 * Declares the contract for a product return page. The View covers setup, reset, member display,
 * opening a DiaoDanResponse order, and navigation to return and cashier.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;

public interface PosProductReturnContract {

    interface View extends BSBaseView {

        void init();

        void initMemberResult(MemberLoginInfo memberInfo, boolean updateView);

        /**
         * 更新会员信息
         *
         * @param memberInfo
         * @param mobile
         */
        void updateMemberInfo(MemberLoginInfo memberInfo, String mobile);

        void navigationReturn();

        void executeOpenOrder(DiaoDanResponse diaoDanResponse);

        void getMemberInfo(String mobile);

        void reInit();

        void navigationCashier(String confirmOrderResponseId);
    }

    interface PosProductReturnPresenter2 {

        void initReturnPage();

        void resetReturnPage();

        void getGiftInfo();

        /**
         * Both interfaces declare getMemberInfo(String) and navigationCashier(String), so one
         * class implementing both would have a single method for each.
         */
        void getMemberInfo(String mobile);

        void confirmReturn();

        void bindMemberInfo(MemberLoginInfo memberInfo);

        void navigationCashier(String confirmOrderResponseId);

        void searchOrder(String commodityCode);
    }
}
