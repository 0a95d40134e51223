/*
 * Declares the shared remote operations that a presenter must provide and the view type it works
 * with. Each CommonApi method returns an RxJava Observable, so a caller must subscribe to receive
 * a result. All results come wrapped in BaseAppEntity except confirmOrder, which uses
 * BApiDataEntity4, so callers unwrap that one differently.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SystemParamsResponse;

import io.reactivex.Observable;

public interface CommonContract {

    /**
     * 公共接口
     */
    interface CommonApi {
        Observable<BaseAppEntity<RegisterDeviceResponse>> registerDevice(String deviceNum);

        /**
         * Both pay-type queries return the same response type; getPayTypeList simply takes no sale
         * type.
         */
        Observable<BaseAppEntity<PayTypeListResponse>> getPayTypeListBySaleType(String saleType);

        Observable<BaseAppEntity<EmployeePosOperationResponse>> getEmployeePOSOperation();

        /**
         * 获取加解密信息
         */
        Observable<BaseAppEntity<StringResultResponse>> getMemberKey();

        /**
         * 获取支付密匙
         */
        Observable<BaseAppEntity<StringResultResponse>> getPayKey();

        Observable<BaseAppEntity<PayTypeListResponse>> getPayTypeList();

        /**
         * 平台配置查询
         */
        Observable<BaseAppEntity<SystemParamsResponse>> getSystemParams(String paramCode);

        /**
         * 订单确认
         *
         * @param posId
         */
        Observable<BApiDataEntity4<ConfirmOrderResponse>> confirmOrder(String uid, String posId);
    }

    /**
     * Adds no methods to BSBaseView; CommonPresenter is parameterised with this type.
     */
    interface View extends BSBaseView {

    }

}
