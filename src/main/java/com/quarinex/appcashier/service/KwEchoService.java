package com.quarinex.appcashier.service;

import com.quarinex.appcashier.model.KwStringRespModel;
import com.quarinex.appcashier.util.Constants;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Turns a long share scene (a query string) into the short id the mini program's share link carries.
 */
public interface KwEchoService {

    @POST(Constants.URL.URL_STRING_CONVERT)
    @FormUrlEncoded
    Observable<KwStringRespModel> kwStringConvert(@FieldMap Map<String, String> params);
}
