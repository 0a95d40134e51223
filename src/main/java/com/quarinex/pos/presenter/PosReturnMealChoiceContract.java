/*
 * Declares the contract for choosing a meal order to return. The presenter loads pages of
 * return-meal orders for a device, looks up a salesperson by code and requests member and payment
 * keys. Each request has its own success and failure callback on the view.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.MealOrderInfo;
import com.quarinex.pos.model.SalesInfo;

import java.util.ArrayList;

public interface PosReturnMealChoiceContract {

    interface View extends BSBaseView {

        void getReturnMealListSuccess(ArrayList<MealOrderInfo> mealOrderInfoArrayList);

        /**
         * Along with the message and code, the failure reports the page number that was requested.
         */
        void getReturnMealListFailed(String msg, String code, int page);

        void salesLoginSuccess(SalesInfo userInfo);

        void salesLoginFailed(String msg);

        /**
         * 获取支付key
         */
        void getPayKeySuccess(String apiKey);

        void getPayKeyFailed(String msg);

        /**
         * 获取会员key
         */
        void getMemberKeySuccess(String apiKey);

        void getMemberKeyFailed(String msg);
    }

    interface Presenter {

        void loadReturnMealList(String deviceNo,int page);

        void querySalesByCode(String playd);

        void getMemberKey();

        void getPayKey();
    }
}
