/*
 * Retrofit interface where each call passes its full URL: postForm sends the map as form-encoded
 * fields, getQuery as query parameters, and both return the raw body.
 */
package app.net.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShareApi {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> args);

    @GET
    Observable<ResponseBody> getQuery(@Url String url, @QueryMap Map<String, String> args);
}
