/*
 * Retrofit service for CMS endpoints, each returning an RxJava Observable of a parsed response.
 * Every method takes the full request address through @Url, so the caller picks the endpoint on
 * each call. The other arguments become query parameters, except in postProductList, whose map is
 * sent as the JSON request body.
 */
package cmsapi;

import com.quarinex.cms4.activity.model.Cms4ModelCouponItem;
import com.quarinex.cms4.activity.model.CmsCouponBatch;
import com.quarinex.cms4.activity.model.CmsProductList;
import com.quarinex.cms4.activity.model.CmsGarnoRex;
import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.net.KWKeepRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * cms相关接口
 */
public interface CmsApi {

    /**
     * batch_list goes out as a single query value, and the response maps string keys to coupon
     * items.
     */
    @GET
    Observable<BaseDataEntity3<Map<String, Cms4ModelCouponItem>>> getCouponItemsByBatch(@Url String url, @Query("uid") String uid,
                                                                                        @Query("batch_list") String batch_list,
                                                                                        @Query("source") String source);

    @POST
    @Headers("Content-Type: application/json")
    Observable<BApiDataEntity<CmsProductList>> postProductList(@Url String url, @Body Map<String, Object> params);

    @GET
    Observable<BApiDataEntity4> getBatchInfo(@Url String url, @Query("batch_code") String batchCode);

    /**
     * keepUrl is a second address, sent as the value of the url query parameter together with
     * shopCode and _platform_num.
     */
    @GET
    Observable<KWKeepRespModel> getKeepRespByUrl(@Url String url, @Query("url") String keepUrl, @Query("shopCode") String shopCode, @Query("_platform_num") String sysno);

    @GET
    Observable<BApiDataEntity4<CmsCouponBatch>> getCouponBatch(@Url String url, @Query("batch_code") String batchCode);

    @GET
    Observable<BApiDataEntity<CmsGarnoRex>> getGarnoRex(@Url String url,@Query("poolid") String poolid,
                                                              @Query("_platform_num") String platformNum,
                                                              @Query("prid") String prid);
}
