/*
 * Declares the point-of-sale HTTP calls as a Retrofit interface, covering cart, catalogue, coupon,
 * order, print and cashier-confirm requests. Every method takes the full address through @Url, so
 * the caller picks the endpoint (for example, one of the PosServiceUrls constants), and one
 * signature can serve several endpoints. GET methods put the map into the query string. The
 * @FormUrlEncoded POST methods send it as a form body, and the two JSON POST methods send it as a
 * JSON body. Each method returns an RxJava Observable, so the request runs only once it is
 * subscribed.
 */
package app.pos;

import app.service.ServiceLocator;

import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.daldenia.app.pos.service.model.ServiceSaleCashierConfirmOrderResponse;
import com.daldenia.app.pos.service.model.ServiceSaleCouponData;
import com.daldenia.app.pos.service.model.ServiceSaleCreateOrderData;
import com.daldenia.app.pos.service.model.ServiceSaleViolationOrderResp;
import com.daldenia.app.pos.service.model.ServiceSalesBean4App;
import com.daldenia.app.pos.service.model.ServiceSalesCarModel;
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel;
import com.daldenia.app.pos.service.model.ServiceSalesItemModel;
import com.daldenia.app.pos.service.model.ServiceSalesPkgCardInfo;
import com.daldenia.app.pos.service.model.ServiceSalesPrintTextResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PosServiceApi {

    /**
     * Shared implementation, obtained from ServiceLocator for this interface type once, when the
     * interface is initialized; callers use it instead of building their own.
     */
    PosServiceApi INSTANCE = ServiceLocator.getService(PosServiceApi.class);

    /**
     * The raw BApiDataEntity4 return type means the payload comes back untyped, so callers must
     * cast or convert it themselves.
     */
    @GET
    Observable<BApiDataEntity4> queryServiceData(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    Observable<BaseDataEntity4<String>> getServiceString(@Url String url, @QueryMap Map<String, String> paramsMap);

    @GET
    Observable<BApiDataEntity4<String>> getServiceStringData(@Url String url, @QueryMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> postServiceForm(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4> submitServiceData(@Url String url, @FieldMap Map<String, Object> paramsMap);

    /**
     * The sales-car calls from here to confirmSalesCar share the same form POST and
     * ServiceSalesCarModel reply, so only the address passed in tells them apart on the wire.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> saveSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> deleteSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> querySalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> modifySalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> updateSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> checkSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> cancelSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity4<ServiceSalesCarModel>> confirmSalesCar(@Url String url, @FieldMap Map<String, Object> paramsMap);

    /**
     * 获取分类列表
     */
    @GET
    Observable<ServiceSalesBean4App<List<ServiceSalesCategoryModel>>> getSalesCategories(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获取商品列表
     */
    @GET
    Observable<ServiceSalesBean4App<List<ServiceSalesItemModel>>> getSalesItems(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获取卡详情数据
     */
    @GET
    Observable<ServiceSalesBean4App<ServiceSalesPkgCardInfo>> getSalesPackageCard(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获取订单中可使用的劵码
     */
    @GET
    Observable<BApiDataEntity4<ServiceSaleCouponData>> getSalesCoupons(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 创建订单
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<ServiceSaleCreateOrderData>> createOrder(@Url String url, @Body Map<String, Object> params);

    /**
     * 获取单据小票打印文本
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<ServiceSalesPrintTextResponse>> printSalesText(@Url String url, @Body Map<String, Object> params);

    /**
     * Query-string GET for violation orders with a ServiceSaleViolationOrderResp reply;
     * PosServiceUrls holds a matching violation-order address.
     */
    @GET
    Observable<BApiDataEntity4<ServiceSaleViolationOrderResp>> getViolationOrders(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 收银确认页
     */
    @GET
    Observable<BApiDataEntity4<ServiceSaleCashierConfirmOrderResponse>> getCashierConfirmOrder(@Url String url, @QueryMap Map<String, String> paramsMap);
}
