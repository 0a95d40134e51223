/*
 * Declares Retrofit HTTP calls, each returning an RxJava Observable that sends its request only
 * when subscribed. Every method takes its target through @Url, so the caller supplies the full or
 * base-relative address on each call and the interface fixes no path. GET methods add query
 * parameters. Form POST methods send named fields or a whole string map. postHomeTargets sends an
 * object map as the converted request body. Each response is parsed into the wrapper type in its
 * signature, and the payload type inside that wrapper differs from call to call.
 */
package home.api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity5;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.home.model.BSAppHomePageTargetList;
import com.quarinex.home.model.BSAppPomePageSaleModel;
import com.quarinex.home.model.IntelligenceHomeModel;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuParentModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.model.PrivilegeModel;
import com.quarinex.home.model.ScanCodePayCmsModel;
import com.quarinex.home.model.SelectOpportunityResponse;
import com.quarinex.home.model.TabResListItemModel;
import com.quarinex.home.tools.AppAggregateScanMode;
import com.quarinex.home.tools.LSScanPickModel;
import com.quarinex.home.tools.LSTicketVerifyModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeService {

    /**
     * Takes no parameter but the address and parses the reply into the raw wrapper model;
     * fetchPageStatus, fetchBanner and fetchHomeConfig have the same shape.
     */
    @GET
    Observable<KWKeepRespModel> fetchPage(@Url String url);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null storeCode produces a
     * request without that key. Keys such as employeCode and _platform_num are sent exactly as
     * written in the annotations.
     */
    @GET
    Observable<BaseDataEntity7<NewHomePage>> fetchNewHome(@Url String url, @Query(value = "storeCode") String storeCode, @Query(value = "employeCode") String employeCode, @Query(value = "_platform_num") String platform_num);

    /**
     * searchType is a primitive int, so it is always present in the request; for example, 2 is
     * sent as searchType=2.
     */
    @GET
    Observable<BaseDataEntity7<NewHomePage.SaleMesBean>> fetchSaleMessage(@Url String url, @Query(value = "storeCode") String storeCode, @Query(value = "searchType") int searchType, @Query(value = "employeCode") String employeCode);

    @GET
    Observable<BaseDataEntity3<List<PrivilegeModel>>> fetchPrivileges(@Url String url);

    @GET
    Observable<BaseDataEntity3<List<IntelligenceHomeModel>>> fetchIntelligenceHome(@Url String url, @Query(value = "param") String param);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<List<TabResListItemModel>>> fetchTabList(@Url String url,
                                                                        @Field("userId") String userId,
                                                                        @Field("appCode") String appCode,
                                                                        @Field("tenantId") String tenantId,
                                                                        @Field("resourceId") String resourceId,
                                                                        @Field("mobileToken") String mobileToken
    );

    /**
     * Retrofit takes the key from the annotation, not from the Java name, so privilegeAppCodeparam
     * is sent as privilegeAppCode.
     */
    @GET
    Observable<BaseDataEntity3<List<BSAppPomePageSaleModel>>> fetchPrivilegeSales(@Url String url,
                                                                                  @Query(value = "param") String param,
                                                                                  @Query(value = "privilegeAppCode") String privilegeAppCodeparam,
                                                                                  @Query(value = "privilegePhone") String privilegePhone,
                                                                                  @Query(value = "privilegePlatformNum") String privilegePlatformNum,
                                                                                  @Query(value = "privilegeSsoUserId") String privilegeSsoUserId);

    @GET
    Observable<KWKeepRespModel> fetchPageStatus(@Url String url);

    /**
     * The path value is sent as a query parameter on the given address; it does not change the URL
     * path itself.
     */
    @GET
    Observable<KWKeepRespModel> fetchPathInfo(@Url String url, @Query(value = "path") String path);

    @GET
    Observable<KWKeepRespModel> fetchBanner(@Url String url);

    @GET
    Observable<KWKeepRespModel> fetchHomeConfig(@Url String url);

    /**
     * This call is not form-encoded: the whole map becomes the request body through whichever
     * converter the Retrofit instance was built with, so its values may be any objects that
     * converter can write.
     */
    @POST
    Observable<BaseDataEntity3<BSAppHomePageTargetList>> postHomeTargets(@Url String url, @Body Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<KWKeepRespModel> postFormData(@Url String url, @FieldMap Map<String, String> params);

    /**
     * postMapData, postSaleData, postSaleQuery, postScanPick and postTicketVerify all send the
     * same kind of form map and differ only in how the reply is parsed.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> postMapData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7> postSaleData(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity5> postSaleQuery(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<LSScanPickModel>> postScanPick(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<LSTicketVerifyModel>> postTicketVerify(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The payload is typed as Object, so its runtime shape depends on the converter, and callers
     * must inspect or convert it themselves.
     */
    @GET
    Observable<AppBean4Cms<Object>> fetchAppCms(@Url String url);

    @GET
    Observable<BaseDataEntity7<List<NewHomeStoreModel>>> fetchStoreSales(@Url String url, @Query(value = "employeCode") String employeCode);

    @GET
    Observable<BaseDataEntity<List<MenuParentModel>>> fetchMenus(@Url String url);

    @GET
    Observable<BaseDataEntity<LSCmsModel>> fetchCmsDetail(@Url String url);

    @GET
    Observable<BaseDataEntity3<AppAggregateScanMode>> fetchScanAggregate(@Url String url, @Query(value = "code") String code, @Query(value = "_platform_num") String platform_num);

    @GET
    Observable<BaseDataEntity7<SelectOpportunityResponse>> fetchSelectOpportunities(@Url String url, @Query(value = "fmanager") String fmanager, @Query(value = "opportunitySort") String opportunitySort);

    @GET
    Observable<BaseDataEntity<ScanCodePayCmsModel>> fetchScanCodeCms(@Url String url);

}
