/*
 * Declares the Retrofit HTTP calls used by the PDA screens, and each call returns an RxJava
 * Observable of a typed response envelope. Every method takes its full endpoint as an @Url
 * argument, so this one interface can reach many hosts and paths. Request data always goes in as a
 * plain Map. Most calls POST that Map as a JSON body, queryUserResources sends it as form fields,
 * and getUserPermissionNew and getUserPermission put it in the query string. Results come wrapped
 * in BaseAppEntity, BaseDataEntity2, BaseDataEntity6 or AppBean4ContentResult, so callers unwrap
 * them according to the method they called.
 */
package app.pda.api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.net.bean.AppBean4ContentResult;
import com.daldenia.app.pda.model.PdaAllocateBill;
import com.daldenia.app.pda.model.PdaAllocateBillResult;
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo;
import com.daldenia.app.pda.model.PdaBillResult;
import com.daldenia.app.pda.model.PdaDepartmentResult;
import com.daldenia.app.pda.model.PdaGoodsPrice;
import com.daldenia.app.pda.model.PdaGoodsPriceDtocontent;
import com.daldenia.app.pda.model.PdaLocationInfo;
import com.daldenia.app.pda.model.PdaOperateUserPermissionContent;
import com.daldenia.app.pda.model.PdaProductSpecification;
import com.daldenia.app.pda.model.PdaProductSpecificationContent;
import com.daldenia.app.pda.model.PdaSettingPermissionResult;
import com.daldenia.app.pda.model.PdaUserPermissionContentNew;
import com.daldenia.app.pda.model.PdaUserPermissionResult;
import com.daldenia.app.pda.model.PdaUserResourcePermission;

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

public interface PdaApi {

    /**
     * 查询单据结果 {@link PdaBillResult}
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaBillResult>> queryBillResult(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取权限表数据 {@link PdaUserResourcePermission}
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<List<PdaUserResourcePermission>>> queryUserResources(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * 判断用户权限 {@link PdaUserPermissionContentNew}
     */
    @GET
    Observable<BaseAppEntity<PdaUserPermissionContentNew>> getUserPermissionNew(@Url String url, @QueryMap Map<String, Object> maps);


    /**
     * 批量获取商品售价
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity6<List<PdaGoodsPrice>>> queryGoodsPriceBatch(@Url String url, @Body Map<String, Object> params);

    /**
     * 查询用户操作权限
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaOperateUserPermissionContent>> getOperatePermission(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取调拨主单
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<PdaAllocateBill>> getAllocateBill(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取调拨记录提交结果
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<PdaAllocateBillResult>> getAllocateBillResult(@Url String url, @Body Map<String, Object> data);

    /**
     * 查询调拨记录列表
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<List<PdaAllocateBill>>> queryAllocateBills(@Url String url, @Body Map<String, Object> data);

    /**
     * 查询调拨记录明细
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<PdaAllocateBill>> getAllocateBillDetail(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取商品的规格
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<List<PdaProductSpecification>>> queryProductSpecifications(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取商品的规格
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaProductSpecificationContent>> queryProductSpecification(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取商品售价详情
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaGoodsPriceDtocontent>> queryGoodsPriceDetail(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取商品期号
     */
    @POST
    Observable<AppBean4ContentResult<List<PdaAllocateProductPeriodInfo>>> queryProductPeriods(@Url String url, @Body Map<String, String> map);

    /**
     * 查询字符串结果
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<String>> queryStringResult(@Url String url, @Body Map<String, Object> data);


    /**
     * 判断用户权限 {@link PdaUserPermissionResult}
     */
    @GET
    Observable<BaseAppEntity<PdaUserPermissionResult>> getUserPermission(@Url String url, @QueryMap Map<String, Object> maps);

    /**
     * 获取调拨单详细数据
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<PdaAllocateBill>> getAllocateBillInfo(@Url String url, @Body Map<String, Object> data);

    /**
     * 获取部门信息
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<PdaDepartmentResult>> queryDepartment(@Url String url, @Body Map<String, Object> map);

    /**
     * 查询货位列表
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<List<PdaLocationInfo>>> queryStoreLocations(@Url String url, @Body Map<String,Object> map);

    /**
     * 获取设置页 权限数据
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseAppEntity<PdaSettingPermissionResult>> getSettingPermission(@Url String url, @Body Map<String, Object> map);

    /**
     * 查询调拨单 货位列表
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<Map<String, List<PdaLocationInfo>>>> queryLocationMap(@Url String url, @Body Map<String,Object> map);

    /**
     * 获取调拨记录下的货位列表
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<AppBean4ContentResult<List<PdaLocationInfo>>> queryLocationList(@Url String url, @Body Map<String, Object> params);
}
