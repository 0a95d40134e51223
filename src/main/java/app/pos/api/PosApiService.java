/*
 * Declares the HTTP calls of the point-of-sale client as a Retrofit interface, and Retrofit builds
 * the implementation at runtime from the annotations. Requests take one of three shapes: a JSON
 * body from a request object or a string map, a form-encoded body from a field map, or a GET whose
 * arguments become query parameters. Each method returns an RxJava Observable of a response
 * envelope, and the request goes out only when that Observable is subscribed. The interface holds
 * no state and enforces no call order, so any sequencing between calls is left to callers.
 */
package app.pos.api;

import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.BaseQueryResultEntity;
import com.quarinex.pos.model.AfterOrderListResponse;
import com.quarinex.pos.model.AfterSaleListResponse;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.ConsumerListResponse;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.DeptListItem;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MealReturnResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.MemberLoginInfoByName;
import com.quarinex.pos.model.OrderListIndexResponse;
import com.quarinex.pos.model.OrderListResponse;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayCreditResultResponse;
import com.quarinex.pos.model.PayInfoRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayResultResponse;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosCountJiFenRequest;
import com.quarinex.pos.model.PosGiftListResponse;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.PosWriteOffSingleValidityPeriodResponse;
import com.quarinex.pos.model.PrintResponse;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.RefundOrderRequest;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.ReturnTryRefundModel;
import com.quarinex.pos.model.SalesResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.model.StoreListResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosWriteOffPrintRequest;
import com.daldenia.app.pos.returngoods.model.PosOrderList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the POS module; every call takes its full request URL.
 */
public interface PosApiService {

    /**
     * Serialises the request object as the JSON body and posts it to the given URL. The return
     * uses the raw BaseAppEntity envelope, so callers get no typed payload from it.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postCustReceive(@Url String url, @Body CustReceiveRequest custReceiveRequest);

    /**
     * Same JSON shape, but the payload is typed as QueryBatchInfoResponse. The by-goods query
     * further down reads the same response type from a different request body.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<QueryBatchInfoResponse>> postQueryBatchInfo(@Url String url, @Body QueryBatchInfoRequest queryBatchInfoRequest);

    /**
     * Form POST: each map entry becomes one url-encoded body field, and Retrofit rejects a null
     * map, key or value with an IllegalArgumentException when the request is created. It returns
     * PayResponseModel directly, with no envelope, as the commit and confirm calls below also do.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> postPayCheck(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form POST whose payload is typed AfterOrderListResponse inside the BApiDataEntity4 envelope,
     * the wrapper most form calls here use.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<AfterOrderListResponse>> postAfterOrderList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form POST like the others, but its result comes in BaseAppEntity rather than
     * BApiDataEntity4.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<EmployeePosOperationResponse>> postEmployeeOperation(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Reads SpuBean items through BaseDataEntity3, the only call here using that envelope.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<SpuBean>> postSpuList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Creates an after-sale from form fields and reads CreatAfterSaleResponse back.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatAfterSaleResponse>> postCreateAfterSale(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Appends the five arguments as query parameters. Retrofit leaves out any parameter whose
     * argument is null, so callers drop a filter by passing null.
     */
    @GET
    Observable<BApiDataEntity4<AfterSaleListResponse>> getAfterSaleList(@Url String url, @Query("uid") String uid,
                                                                        @Query("dealCode") String dealCode,
                                                                        @Query("dealSource") String dealSource,
                                                                        @Query("refundState") String refundState,
                                                                        @Query("refundEntityId") String refundEntityId);

    /**
     * Sends the platform under the key _platform_num, which several later GETs also use. The sign
     * argument is passed through unchanged; nothing here computes it.
     */
    @GET
    Observable<BaseAppEntity<RegisterDeviceResponse>> getRegisterDevice(@Url String url, @Query("_platform_num") String platform,
                                                                        @Query("deptCode") String deptCode, @Query("macAddress") String macAddress,
                                                                        @Query("sign") String sign);

    /**
     * Takes nothing but the URL, so any query string must already be part of the url argument.
     */
    @GET
    Observable<BaseAppEntity<SyParamsResponse>> getSyParams(@Url String url);

    /**
     * The cart calls (this one, sync, update and clear) all post a form map and read the same
     * QueryShopCarResponse payload; they differ only in URL and fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> postShopCart(@Url String url, @FieldMap Map<String, String> params);

    /**
     * page and limit are ints, so they are always sent, converted with String.valueOf. For
     * example, page 2 and limit 20 add page=2&limit=20 after whichever string filters are
     * non-null.
     */
    @GET
    Observable<BaseAppEntity<QueryGoodsResponse>> getQueryGoods(@Url String url, @Query("_platform_num") String platform,
                                                                @Query("keyWords") String keyWords,
                                                                @Query("getBind") String getBind,
                                                                @Query("skuFlag") String skuFlag,
                                                                @Query("saleStatus") String saleStatus,
                                                                @Query("storeCode") String storeCode,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit);

    /**
     * Returns the raw BaseDataEntity6 envelope, whereas the write-off lookups further down type it
     * with PosWriteOffModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6> postWriteOff(@Url String url, @Body PosWriteOffRequest posWriteOffRequest);

    /**
     * Shares the PosGiftSaleResponse payload with the gift sale list call near the end.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGiftSaleResponse>> postGiftSale(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The keys DealCode and DealCodeType are capitalised, unlike the dealCode key of the
     * after-sale list above. Keys go to the server exactly as written in the annotation.
     */
    @GET
    Observable<BApiDataEntity4<CanAfterSaleListResponse>> getCanAfterSaleList(@Url String url, @Query("DealCode") String dealCode,
                                                                              @Query("DealCodeType") String dealCodeType);

    /**
     * The body type is the GetConsumerRequest class nested in ConsumerInfo.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<ConsumerListResponse>> postConsumerList(@Url String url, @Body ConsumerInfo.GetConsumerRequest consumerRequest);

    /**
     * Sends the same GetKeyRequest body and reads the same StringResultResponse as postKeyCheck,
     * so only the URL tells the two apart.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<StringResultResponse>> postGetKey(@Url String url, @Body GetKeyRequest getKeyRequest);

    /**
     * Reads a list of matches wrapped in BaseDataEntity7, with name and match sent as query
     * strings.
     */
    @GET
    Observable<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>> getMemberLoginByName(@Url String url, @Query("name") String name,
                                                                                       @Query("match") String match);

    /**
     * Form POST that shares ReturnTryRefundModel with the try-refund list call further down.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> postReturnTryRefund(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Sends the same SingleValidityPeriodRequest body as the combination and write-off validity
     * calls below; each reads a different payload type.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<SingleValidityPeriodResponse>> postSingleValidityPeriod(@Url String url, @Body SingleValidityPeriodRequest singleValidityPeriodRequest);

    /**
     * Same form-map shape and QueryShopCarResponse payload as the other cart calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> postShopCartSync(@Url String url, @FieldMap Map<String, String> params);

    /**
     * JSON body with the raw envelope, so only the envelope's own fields are available to callers.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postCountJiFen(@Url String url, @Body PosCountJiFenRequest posCountJiFenRequest);

    /**
     * Unlike the fixed-key GETs, every map entry becomes a query parameter, and Retrofit rejects a
     * null key or value in a QueryMap.
     */
    @GET
    Observable<BApiDataEntity4<ViolationOrderListResponse>> getViolationOrderList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Generic form POST with the untyped BApiDataEntity4 envelope. Refund apply and record, order
     * submit, coupon apply, store sync, POS check, refund audit, uid sync and form record share
     * this exact shape.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postSimpleForm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * This call and postPayResult send the same PayInfoRequest body but read different payload
     * types.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PayCreditResultResponse>> postPayCredit(@Url String url, @Body PayInfoRequest payCheckRequest);

    /**
     * Reads CashierPaidInfo, as do cancel pay, load cashier and the map-bodied cashier calls.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postPayRecall(@Url String url, @Body PayrecallRequest payCheckRequest);

    /**
     * Write-off lookup by sale code, order code and a name-or-code filter. The by-name, by-order
     * and by-sale-uid variants read the same PosWriteOffModel with different query keys.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> getWriteOffBySale(@Url String url, @Query("saleCode") String saleCode,
                                                                    @Query("orderCode") String orderCode,
                                                                    @Query("nameOrCode") String nameOrCode);

    /**
     * The map itself goes to the configured converter as the JSON body, not split into form fields
     * as FieldMap would do.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postCashierPaidByMap(@Url String url, @Body Map<String, String> params);

    /**
     * JSON request object in, typed payment-type list out.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PayTypeListResponse>> postPayTypeList(@Url String url, @Body PayListRequest mRequest);

    /**
     * Same PayInfoRequest body as the credit call, read back as PayResultResponse.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PayResultResponse>> postPayResult(@Url String url, @Body PayInfoRequest mRequest);

    /**
     * Untyped form POST; the refund record call just below has the identical shape.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postRefundApply(@Url String URL, @FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postRefundRecord(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * The req argument is sent as one query value, so any structure inside it must already be
     * encoded by the caller.
     */
    @GET
    Observable<BaseAppEntity<OrderListIndexResponse>> getOrderListIndex(@Url String url, @Query("req") String req, @Query("_platform_num") String platform);

    /**
     * Cart update shares the form shape and payload of the other cart calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> postShopCartUpdate(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Form-encoded like the pay check and confirm calls, and likewise returns PayResponseModel
     * without an envelope.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> postPayCommit(@Url String url, @FieldMap Map<String, String> params);

    /**
     * uid and orderCode are sent as query strings, with the result wrapped in BaseDataEntity6.
     */
    @GET
    Observable<BaseDataEntity6<MealReturnResponse>> getMealReturn(@Url String url, @Query("uid") String uid, @Query("orderCode") String orderCode);


    /**
     * Untyped result, while the create-order call just below reads a typed CreatOrder4PosResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postOrderSubmit(@Url String URL, @FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<CreatOrder4PosResponse>> postCreateOrder(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Its single filter goes out as the tradeEnvironment query key.
     */
    @GET
    Observable<BaseDataEntity7<CardListResponse>> getCardList(@Url String url, @Query("tradeEnvironment") String tradeEnvironment);

    /**
     * page and limit are Strings here, so passing null drops them entirely, unlike the int paging
     * of the goods query.
     */
    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> getServiceSaleList(@Url String url, @Query("saleCode") String saleCode,
                                                                              @Query("page") String page,
                                                                              @Query("limit") String limit,
                                                                              @Query("giveFlag") String giveFlag,
                                                                              @Query("nameOrCode") String nameOrCode);

    /**
     * Typed ConfirmOrderResponse payload from a form POST.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ConfirmOrderResponse>> postConfirmOrder(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Shares PosRechargeModel with the by-name recharge lookup below.
     */
    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> getRechargeByUid(@Url String url, @Query("uid") String uid);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postCouponApply(@Url String URL, @FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postStoreSync(@Url String URL, @FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postPosCheck(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * The parameter refName is sent under the query key brefundId; only the annotation value
     * reaches the server.
     */
    @GET
    Observable<BApiDataEntity4> getRefundStatus(@Url String url,
                                                @Query("brefundId") String refName,
                                                @Query("uid") String uid,
                                                @Query("refundEntityId") String refundEntityId,
                                                @Query("employeeID") String employeeID,
                                                @Query("deviceId") String deviceId
    );

    /**
     * Untyped form POST like the generic calls above.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postRefundAudit(@Url String URL, @FieldMap Map<String, String> params);

    /**
     * JSON report body with the raw envelope, the same shape as the pay report call.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postOrderReport(@Url String url, @Body OrderReportModel orderReportRequest);


    /**
     * All five identifiers are query strings. The lowercase keys renterid, entityid and posid
     * recur in the list call near the end.
     */
    @GET
    Observable<BApiDataEntity4> getMemberBindCheck(@Url String url,
                                                   @Query("renterid") String renterid,
                                                   @Query("entityid") String entityid,
                                                   @Query("posid") String posid,
                                                   @Query("uid") String uid,
                                                   @Query("cellphone") String cellphone);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postTryCardPay(@Url String url, @Body IsTryCardPayRequest request);

    /**
     * Shares CancelPayRequest with postCancelPayRequest; this one reads CashierPaidInfo, the other
     * the raw envelope.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postCancelPay(@Url String url, @Body CancelPayRequest request);

    /**
     * A form POST whose result is wrapped in BaseAppEntity with a SalesResponse payload.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SalesResponse>> postSalesRecord(@Url String URL, @FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postUidSync(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Maps the arguments to twelve snake_case keys plus _platform_num. Null arguments are left
     * out, so callers fill only the fields that apply. BaseQueryResultEntity appears in no other
     * call here.
     */
    @GET
    Observable<BaseQueryResultEntity> getBillQuery(@Url String url,
                                                   @Query("pub_card_num") String pubCard,
                                                   @Query("sec_card_num") String secCard,
                                                   @Query("mobile_num") String mobile,
                                                   @Query("bill_type") String billType,
                                                   @Query("bill_num") String billNum,
                                                   @Query("bill_time") String billTime,
                                                   @Query("source_bill_num") String soucceBillNum,
                                                   @Query("operator_id") String operatorId,
                                                   @Query("operator_name") String operatorName,
                                                   @Query("store_id") String storeId,
                                                   @Query("point_amount") String pointAmount,
                                                   @Query("paid_amount") String paidAmount,
                                                   @Query("_platform_num") String platform);

    /**
     * Returns the updated record typed UpdateUidModel.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<UpdateUidModel>> postUidUpdate(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Map body with the raw envelope.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postPayExtra(@Url String url, @Body Map<String, String> params);

    /**
     * Same request body as the single validity call, read back as
     * CombinationValidityPeriodResponse.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CombinationValidityPeriodResponse>> postCombinationValidity(@Url String url, @Body SingleValidityPeriodRequest singleValidityPeriodRequest);

    /**
     * Raw BaseDataEntity6 with mobile and uid as query strings.
     */
    @GET
    Observable<BaseDataEntity6> getMobileUid(@Url String url, @Query("mobile") String mobile, @Query("uid") String uid);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postRefundOrder(@Url String url, @Body RefundOrderRequest refundRegister);

    /**
     * Adds a nameOrCode filter to the uid lookup and reads the same PosRechargeModel.
     */
    @GET
    Observable<BaseDataEntity6<PosRechargeModel>> getRechargeByName(@Url String url, @Query("uid") String uid, @Query("nameOrCode") String nameOrCode);

    /**
     * The only field map typed Map<String, Object>. Each value goes through Retrofit's string
     * conversion, toString for plain objects, so an Integer 10 is sent as "10".
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGiftListResponse>> postGiftList(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> getWriteOffByName(@Url String url, @Query("saleCode") String saleCode,
                                                                    @Query("uid") String uid,
                                                                    @Query("nameOrCode") String nameOrCode);

    /**
     * storeType is an int and so is always sent; the userId argument goes out under the key
     * ssouserid.
     */
    @GET
    Observable<BaseDataEntity<List<DeptListItem>>> getDeptList(@Url String url, @Query("ssouserid") String userId, @Query("storeType") int storeType);

    /**
     * Form POST read back as OrderListResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<OrderListResponse>> postOrderList(@Url String URL, @FieldMap Map<String, String> parms);

    /**
     * Same response type as postQueryBatchInfo but built from a by-goods request.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<QueryBatchInfoResponse>> postQueryBatchInfoByGoods(@Url String url, @Body QueryBatchInfoByGoodsRequest queryBatchInfoByGoodsRequest);

    /**
     * Untyped form POST.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> postFormRecord(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Write-off lookup by sale and order code only.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> getWriteOffByOrder(@Url String url, @Query("saleCode") String saleCode,
                                                                     @Query("orderCode") String orderCode);

    /**
     * Raw-envelope twin of postCancelPay.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postCancelPayRequest(@Url String url, @Body CancelPayRequest request);

    /**
     * Posts a HandDiscountCheckRequest body; the parameter name differs from its type.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<HandDiscountCheckResponse>> postHandDiscountCheck(@Url String url, @Body HandDiscountCheckRequest cashierSaveRequest);

    /**
     * pageIndex and pageSize are ints and are sent even when zero.
     */
    @GET
    Observable<BaseAppEntity<StoreListResponse>> getStoreList(@Url String url, @Query("_platform_num") String platform,
                                                              @Query("mobile") String mobile,
                                                              @Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize
    );

    /**
     * Same body and payload types as postGetKey.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<StringResultResponse>> postKeyCheck(@Url String url, @Body GetKeyRequest request);

    /**
     * Typed JSON request and response for the water-number check.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CheckCenterWaterNoResponse>> postWaterNoCheck(@Url String url, @Body CheckCenterWaterNoRequest request);

    /**
     * Third form call returning a bare PayResponseModel.
     */
    @FormUrlEncoded
    @POST
    Observable<PayResponseModel> postPayConfirm(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Same map-body shape as postCashierPaidByMap and postCashierSave.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postCashierMap(@Url String url, @Body Map<String, String> params);

    /**
     * Write-off lookup keyed by sale code and uid.
     */
    @GET
    Observable<BaseDataEntity6<PosWriteOffModel>> getWriteOffBySaleUid(@Url String url, @Query("saleCode") String saleCode,
                                                                     @Query("uid") String uid);

    /**
     * Raw BaseDataEntity7, while the member name search above types that envelope.
     */
    @GET
    Observable<BaseDataEntity7> getStoreInfo(@Url String url, @Query("uid") String uid,
                                             @Query("storeCode") String storeCode);


    /**
     * Typed JSON request for print text.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<GetPrintTextResponse>> postPrintText(@Url String url, @Body GetPrintTextRequest request);

    /**
     * Clears the cart and reads back the same cart payload type.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<QueryShopCarResponse>> postShopCartClear(@Url String url, @FieldMap Map<String, String> params);


    /**
     * Reads CashierPaidInfo from a typed load request.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postLoadCashier(@Url String url, @Body LoadCashierRequest loadCashierRequest);

    /**
     * spuId and _platform_num are sent as query strings.
     */
    @GET
    Observable<BaseAppEntity<SpuDetailBean>> getSpuDetail(@Url String url, @Query("spuId") String spuId,@Query("_platform_num") String platform);


    /**
     * Same request as the other validity calls, read as PosWriteOffSingleValidityPeriodResponse.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PosWriteOffSingleValidityPeriodResponse>> postSingleValidityWriteOff(@Url String url, @Body SingleValidityPeriodRequest writeOffSingleValidityPeriodResponse);

    /**
     * The only call using BaseDataEntity4, and its request type comes from the presenter package
     * rather than the model package.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity4<PrintResponse>> postPrintWriteOff(@Url String url, @Body PosWriteOffPrintRequest request);

    /**
     * The payload is a plain String inside BaseDataEntity6.
     */
    @GET
    Observable<BaseDataEntity6<String>> getDealTypeValue(@Url String url, @Query("dealType") String dealType);

    /**
     * Map body posted as JSON, with a CashierPaidInfo result.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<CashierPaidInfo>> postCashierSave(@Url String urll, @Body Map<String, String> params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity> postPayReport(@Url String url, @Body PayReportModel payReportRequest);

    /**
     * Shares ReturnTryRefundModel with postReturnTryRefund.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<ReturnTryRefundModel>> postTryRefundList(@Url String URL, @FieldMap Map<String, String> params);

    /**
     * Same as the service sale list without the nameOrCode filter.
     */
    @GET
    Observable<BaseDataEntity6<List<PosServiceSaleModel>>> getGiveServiceSaleList(@Url String url, @Query("saleCode") String saleCode,
                                                                                  @Query("page") String page,
                                                                                  @Query("limit") String limit,
                                                                                  @Query("giveFlag") String giveFlag);

    /**
     * Typed JSON request for system parameters.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<SystemParamsResponse>> postSystemParams(@Url String url, @Body GetSystemParamsRequest request);

    /**
     * Uses the same three lowercase identifier keys as the member bind check.
     */
    @GET
    Observable<BApiDataEntity4<DiaoDanResponse>> getDiaoDanList(@Url String url,
                                                                @Query("renterid") String renterid,
                                                                @Query("entityid") String entityid,
                                                                @Query("posid") String posid);

    /**
     * Shares PosGiftSaleResponse with postGiftSale.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<PosGiftSaleResponse>> postGiftSaleList(@Url String url, @FieldMap Map<String, String> params);

    /**
     * memberInfo is sent as one query string alongside departCode.
     */
    @GET
    Observable<BaseDataEntity6<MemberLoginInfo>> getMemberInfo(@Url String url,
                                                               @Query("departCode") String departCode,
                                                               @Query("memberInfo") String memberInfo);

  /**
   * Sends its arguments under the lowercase keys bdealcode and canceltype; with the untyped
   * envelope, reading the result is left to the caller.
   */
  @GET
  Observable<BApiDataEntity4> getCancelDealCode(@Url String url,
      @Query("bdealcode") String bdealcode,
      @Query("canceltype") String canceltype);

    /** A member's orders that can still be returned (uid, storeId, pageIndex, pageSize). */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BApiDataEntity4<PosOrderList>> getPosOrderList(@Url String url, @Body Map<String, Object> params);
}
