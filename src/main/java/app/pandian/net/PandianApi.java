/*
 * Declares the Retrofit HTTP calls for inventory-check work: plans and their state, task users,
 * recheck and replay tasks, expiry batches, goods, profit and loss, bills, forms, locations and
 * stores. Every method takes its address as a @Url argument, so each caller supplies the full or
 * relative endpoint instead of a path fixed here. Most calls POST a request object as the body.
 * Three are GETs with query keys, and one posts URL-encoded form fields. Each returns an
 * Observable of a wrapper type, so the Retrofit instance that creates this interface must have an
 * RxJava call adapter.
 */
package app.pandian.net;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.net.bean.AppBean4ContentResult;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PandianBillUpdateRequest;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryRequest;
import com.daldenia.app.pos.pandian.model.PosCheckInventoryResponse;
import com.daldenia.app.pos.pandian.model.PosCommitFormRequest;
import com.daldenia.app.pos.pandian.model.PosCreateReplayTaskRequest;
import com.daldenia.app.pos.pandian.model.PosCreateReplayTaskResponse;
import com.daldenia.app.pos.pandian.model.PosExpiryBatchInfoRequest;
import com.daldenia.app.pos.pandian.model.PosGetBillNumberResponse;
import com.daldenia.app.pos.pandian.model.PosGetSystemParamsRequest;
import com.daldenia.app.pos.pandian.model.PosGetSystemParamsResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanStateResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailCancelRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailSaveRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryReplayDetailSaveResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryStateRequest;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.model.PosProfitLossAmountResponse;
import com.daldenia.app.pos.pandian.model.PosProfitLossDetailRequest;
import com.daldenia.app.pos.pandian.model.PosProfitLossDetailResponse;
import com.daldenia.app.pos.pandian.model.PosQueryMyStoreResponse;
import com.daldenia.app.pos.pandian.model.PosRecheckGiveUpTaskRequest;
import com.daldenia.app.pos.pandian.model.PosRecheckInputTaskRequest;
import com.daldenia.app.pos.pandian.model.PosRecheckTaskRequest;
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.model.PosTaskSaveUserRequest;
import com.daldenia.app.pos.pandian.model.PosTaskSaveUserResponse;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserRequest;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse;
import com.daldenia.app.pos.pandian.model.PosUpdateFormRequest;
import com.daldenia.app.pos.pandian.model.QueryLocationRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations, and the interface holds no
 * state, so one proxy can serve every caller. With the standard RxJava adapter, nothing is sent
 * before subscription, and each subscription sends its own request.
 */
public interface PandianApi {

    /**
     * The JSON Content-Type header labels the body that the registered converter makes from the
     * request object. The wrapper's type argument tells the converter which payload type to parse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryHistoryResponse>> queryInventoryHistory(@Url String url, @Body PosInventoryHistoryRequest request);

    /**
     * No Content-Type header is declared here, so the media type comes from the body converter.
     * The raw BaseDataEntity4 gives callers no typed payload.
     */
    @POST
    Observable<BaseDataEntity4> updateBill(@Url String url, @Body PandianBillUpdateRequest pandianBillUpdateRequest);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosTaskSelectUserResponse>> selectTaskUser(@Url String url, @Body PosTaskSelectUserRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<LocationResponse>> queryLocation(@Url String url, @Body QueryLocationRequest request);

    /**
     * A GET with the single query key type. Retrofit leaves the key out when the argument is null
     * and URL-encodes it otherwise.
     */
    @GET
    Observable<BaseDataEntity6<Boolean>> queryFlagByType(@Url String url, @Query("type") String type);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryReplayDetailSaveResponse>> saveReplayDetail(@Url String url, @Body PosInventoryReplayDetailSaveRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4> commitForm(@Url String url, @Body PosCommitFormRequest request);

    /**
     * Each map entry becomes one name=value form field, with both parts URL-encoded. Retrofit
     * rejects a null key or value with an IllegalArgumentException when it builds the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<Object>> postForm(@Url String url, @FieldMap Map<String, String> parameters);


    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosTaskSaveUserResponse>> saveTaskUser(@Url String url, @Body PosTaskSaveUserRequest request);

    /**
     * Raw BaseDataEntity6 declares no payload type. giveUpRecheckTask and recheckTask use the same
     * wrapper, while most other calls use BaseDataEntity4.
     */
    @POST
    Observable<BaseDataEntity6> recheckInputTask(@Url String url, @Body PosRecheckInputTaskRequest posRecheckInputTaskRequest);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryPlanStateResponse>> queryPlanState(@Url String url, @Body PosInventoryStateRequest posInventoryStateRequest);

    /**
     * The query keys come from the annotations, not from the parameter names: platformNo, userId,
     * status and pageSize. The two ints are always sent, while a null string drops its key.
     */
    @GET
    Observable<AppBean4ContentResult<PosQueryMyStoreResponse>> queryMyStores(@Url String url, @Query("platformNo") String formNo, @Query("userId") String uid, @Query("status") int status, @Query("pageSize") int pageSize);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryExpiryBatchInfoResponse>> queryExpiryBatchInfo(@Url String url, @Body PosExpiryBatchInfoRequest request);

    /**
     * The converter serializes the map as the request body, so its keys become the body's field
     * names.
     */
    @POST
    Observable<AppBean4ContentResult<List<PosProductDetailBean>>> queryProductDetails(@Url String url, @Body Map<String, Object> data);

    @GET
    Observable<BaseDataEntity4<PosGetBillNumberResponse>> queryBillNumber(@Url String url, @Query("_platform_num") String _platform);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosCheckInventoryResponse>> checkInventory(@Url String url, @Body PosCheckInventoryRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosGetSystemParamsResponse>> querySystemParams(@Url String url, @Body PosGetSystemParamsRequest request);

    /**
     * Takes the same PosProfitLossDetailRequest as queryProfitLossDetail, so one request object
     * can fetch both the amount response and the detail response.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosProfitLossAmountResponse>> queryProfitLossAmount(@Url String url, @Body PosProfitLossDetailRequest posProfitLossDetailRequest);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryGoodsInfoResponse>> queryGoodsInfo(@Url String url, @Body PosInventoryGoodInfoRequest posInventoryGoodInfoRequest);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosProfitLossDetailResponse>> queryProfitLossDetail(@Url String url, @Body PosProfitLossDetailRequest request);

    /**
     * Cancel returns the same response type as saveReplayDetail, so callers can handle both
     * results the same way.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryReplayDetailSaveResponse>> cancelReplayDetail(@Url String url, @Body PosInventoryReplayDetailCancelRequest request);


    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosCreateReplayTaskResponse>> createReplayTask(@Url String url, @Body PosCreateReplayTaskRequest request);

    @POST
    Observable<BaseDataEntity6> giveUpRecheckTask(@Url String url, @Body PosRecheckGiveUpTaskRequest posRecheckGiveUpTaskRequest);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4> updateForm(@Url String url, @Body PosUpdateFormRequest request);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseDataEntity4<PosInventoryPlanInfoResponse>> queryPlanInfo(@Url String url, @Body PosInventoryPlanInfoRequest request);

    @POST
    Observable<BaseDataEntity6<PosRecheckTaskResponse>> recheckTask(@Url String url, @Body PosRecheckTaskRequest posRecheckTaskRequest);
}
