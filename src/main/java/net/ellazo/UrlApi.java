/*
 * Retrofit GET endpoints that take a full URL at call time, each returning an RxJava Observable of
 * a model or a String.
 */
package net.ellazo;

import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.main.splash.model.SplashAdModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 用url访问
 */
public interface UrlApi {

    @GET
    Observable<SplashAdModel> getSplashAd(@Url String url);

    @GET
    Observable<KWKeepRespModel> getKeepResp(@Url String url);

    @GET
    Observable<String> getPlainText(@Url String url);

    @GET
    Observable<KWKeepRespModel> getKeepRespData(@Url String url);
}
