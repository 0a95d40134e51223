package network;

import com.quarinex.common.model.BApiDataEntity7;
import com.quarinex.common.share.AuthAppListModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /***
     * GET
     */
    @GET
    Flowable<String> get(@Url String url);

    /***
     * GET with query parameters
     */
    @GET
    Flowable<String> getWithQuery(@Url String url, @QueryMap Map<String, String> params);


    /***
     * POST with a request body
     */
    @POST
    Flowable<String> postBody(@Url String url, @Body RequestBody params);

    /***
     * POST without a body
     */
    @POST
    Flowable<String> post(@Url String url);


    /***
     * POST form-encoded fields
     */
    @FormUrlEncoded
    @POST
    Flowable<String> postForm(@Url String url, @FieldMap Map<String, String> params);

    /** The mini programs authorised for a platform (appType "A", status "0" for the live ones). */
    @GET
    Observable<BApiDataEntity7<AuthAppListModel>> getAuthAppList(@Url String url, @Query("platformNum") String platformNum,
                                                                 @Query("appType") String appType, @Query("status") String status);

    /** The bytes at the address (a picture). */
    @GET
    Observable<ResponseBody> download(@Url String url);
}
