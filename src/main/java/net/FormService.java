/*
 * Retrofit service that POSTs form-urlencoded fields to a full URL given per call, emitting the
 * parsed BaseDataEntity3 through an RxJava Observable.
 */
package net;

import com.quarinex.common.model.BaseDataEntity3;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormService {

    @POST
    @FormUrlEncoded
    Observable<BaseDataEntity3> postForm(@Url String url, @FieldMap Map<String,String> params);
}
