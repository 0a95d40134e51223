package com.quarinex.appcashier.service;

import com.quarinex.appcashier.model.CashierOrderDetailRespModel;
import com.quarinex.appcashier.util.Constants;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The paid order's details (whether it brought the user a coupon), for the pay success page.
 */
public interface KWOrderService {

    @POST(Constants.URL.URL_GET_ORDER_DETAIL_MIDDLE)
    @FormUrlEncoded
    Observable<CashierOrderDetailRespModel> kwQueryOrderDetail(@FieldMap Map<String, String> params);
}
