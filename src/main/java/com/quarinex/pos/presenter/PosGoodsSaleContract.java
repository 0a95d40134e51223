/*
 * Declares the goods sale contract: a presenter whose calls cover order setup and reset, member
 * lookup, gifts and cashier navigation, and a BSBaseView-based view that receives member results,
 * init and re-init signals and an open-order response. getMemberInfo and navigationCashier appear
 * on both sides with the same parameters.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;

public interface PosGoodsSaleContract {

    interface GoodsSalePresenter{

        void initOrder();

        void loadInitData();

        void setMemberInfo(MemberLoginInfo memberInfo);

        void getMemberInfo(String orderNo);

        void queryMember(String prodid);

        void getGiftInfo();

        void resetOrder();

        void navigationCashier(String userId);


    }

    interface View extends BSBaseView{

        void getMemberInfo(String orderNo);

        void navigationCashier(String userId);

        void navigationReturn();

        void updateMemberInfo(MemberLoginInfo memberInfo, String orderNo);

        void initMemberResult(MemberLoginInfo memberInfo, boolean result);

        void init();

        void reInit();

        void executeOpenOrder(DiaoDanResponse response);
    }
}
