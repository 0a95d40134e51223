package com.quarinex.appcashier.service;

import com.quarinex.appcashier.model.CashierConsultantInfoModelResp;
import com.quarinex.appcashier.util.Constants;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's shop consultants, for the pay success page.
 */
public interface KWUserService {

    @GET(Constants.URL.URL_CONSULTANT_INFO)
    Observable<CashierConsultantInfoModelResp> getConsultantInfo(@Query("uid") String uid);
}
