/*
 * Contract between the card choice screen and its presenter: the presenter takes member, order,
 * credential, amount and card pay type, and reports the payment result through the two view
 * callbacks.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.MemberLoginInfo;

public interface PosChoiceCardContract {

    interface Presenter {

        /**
         * 卡支付
         */
        void payWithCard(MemberLoginInfo memberLoginInfo, String orderId, String credential, int payAmount, String payType);

    }

    interface View extends BSBaseView {

        void useCardPaySuccess(CardListResponse result);

        void useCardPayFailed(String result);
    }
}
