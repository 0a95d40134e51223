/*
 * Declares Retrofit endpoints for marketing features: product and category lookup, coupons, votes,
 * member levels, store authorization, form submission, and create, edit and fetch calls for
 * pre-sale, group buying, sec-kill, bargain and temai activities. No method fixes a path in its
 * annotation; every one takes a @Url first, so the caller supplies the full or base-relative
 * address for each call. Retrofit builds the implementation from these annotations, and through
 * its RxJava 2 adapter each request is sent when the returned Observable is subscribed. Responses
 * arrive in several envelope types chosen per endpoint, and isShowGoldCard returns its model with
 * no envelope.
 */
package app.marketing2;

import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BApiDataEntity3;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.editer.model.ProductDetailListResponse;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BargainUpRequest;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponListInfo;
import com.quarinex.decoration.marketing.model.GoldCardResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.GroupBuyingUpRequest;
import com.quarinex.decoration.marketing.model.ImportGoodsRequest;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.MemberLevelOrTypeResp;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.ShowLastBuyResponse;
import com.quarinex.decoration.marketing.model.SpecsProductResponse;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.model.VoteRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MarketingApiService {

    /**
     *  修改预约售信息
     */
    @PUT
    Observable<BaseDataEntity3> updateAdvanceSale(@Url String url, @Body AdvanceSaleEditRequest body);


    /**
     * 搜索商品
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> getProductList(@Url String url, @QueryMap Map<String, Object> params);

    /**
     *  商品库商品查询
     */
    @GET
    Observable<BaseDataEntity4<QueryGoodsResponse>> getQueryGoods(@Url String url, @Query("_platform_num") String platformNum, @Query("b2bSkuIds") String b2bSkuIds);

    /**
     *  查询可售营销列表
     */
    @GET
    Observable<BaseDataEntity6<List<SalableMarketingListItem>>> getSalableMarketingList(@Url String url, @Query("page") String page, @Query("limit") String limit, @Query("searchField") String searchField);

    /**
     *  提交店铺授权信息
     */
    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<AuthStoreResponse>> authorizeStore(@Url String url, @FieldMap Map<String, String> params);

    /**
     *  查询是否显示金卡
     */
    @GET
    Observable<GoldCardResponse> isShowGoldCard(@Url String url);

    /**
     *  查询可售营销详情
     */
    @GET
    Observable<BaseDataEntity6<SalableMarketingDetail>> getSalableMarketingDetail(@Url String url, @Query("stkId") String stkId, @Query("storeCode") String storeCode, @Query("storeName") String storeName, @Query("source") String source);

    /**
     * 添加投票
     */
    @POST
    Observable<BaseDataEntity3> addVote(@Url String url, @Body VoteRequest body);

    /**
     *  按状态获取会员等级列表
     */
    @GET
    Observable<BaseDataEntity6<List<MemberLevelOrTypeResp>>> getMemberLevelsByStatus(@Url String url, @Query("status") String status);

    /**
     *  根据商品条形码，搜索商品列表
     */
    @GET
    Observable<BaseDataEntity4<ProductDetailListResponse>> getProductDetailListByBarcode(@Url String url, @Query("barcode") String barcode);

    /**
     *  添加拼团数据
     */
    @POST
    Observable<BaseDataEntity3> addGroupBuying(@Url String url, @Body GroupBuyingRequest body);

    /**
     *  按状态获取会员类型列表
     */
    @GET
    Observable<BaseDataEntity6<List<MemberLevelOrTypeResp>>> getMemberTypesByStatus(@Url String url, @Query("status") String status);

    /**
     *  获取配置信息
     */
    @GET
    Observable<BaseDataEntity3<ConfigInfoResponse>> getConfigInfo(@Url String url);

    /**
     *  查询投票数据详情
     */
    @GET
    Observable<BaseDataEntity3<VoteRequest>> getVote(@Url String url, @Query("uuid") String uuid);

    /**
     * Form-encoded POST: each map entry becomes one url-encoded form field in the body, and
     * Retrofit rejects a null key or value with an IllegalArgumentException when it builds the
     * request. The reply uses the BApiDataEntity2 envelope, while the read counterpart
     * getCouponDetails returns CouponDetailsInfo through BApiDataEntity3 and sends its map as
     * query parameters instead.
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity2<CouponDetailsInfo>> submitCouponDetails(@Url String url, @FieldMap Map<String, String> params);

    /**
     *  获取特卖商品详情
     */
    @GET
    Observable<BaseDataEntity3<TemaiResponse>> getTemai(@Url String url, @Query("token") String token);

    /**
     *  修改拼团数据
     */
    @PUT
    Observable<BaseDataEntity3> updateGroupBuying(@Url String url, @Body GroupBuyingUpRequest body);

    /**
     * 添加秒杀
     */
    @POST
    Observable<BaseDataEntity3> addSecKill(@Url String url, @Body SecKillRequest body);

    /**
     *  添加预约售信息
     */
    @POST
    Observable<BaseDataEntity3> addAdvanceSale(@Url String url, @Body AdvanceSaleRequest body);

    /**
     *  导入商品
     */
    @POST
    Observable<BaseDataEntity4<ImportGoodsResponse>> importGoods(@Url String url, @Body ImportGoodsRequest body);

    /**
     *  查询拼团详情
     */
    @GET
    Observable<BaseDataEntity3<GroupBuyingResponse>> getGroupBuying(@Url String url, @Query("token") String token);

    /**
     * Sends the given raw Map as the request body, so its keys and values go out exactly as the
     * converter serializes them; with a JSON converter, a map holding type=1 becomes a JSON object
     * with that single field. The reply is the untyped BaseDataEntity3 envelope, as for the other
     * add and update calls here.
     */
    @POST
    Observable<BaseDataEntity3> postMarketingMap(@Url String url, @Body Map type);

    /**
     * 修改秒杀数据
     */
    @PUT
    Observable<BaseDataEntity3> updateSecKill(@Url String url, @Body SecKillEditRequest params);

    /**
     * Same shape as getCouponList in CouponApiService: despite the parameter name body, the map
     * entries are appended to the URL as query parameters, so a map holding page=1 and limit=10
     * adds page=1&limit=10 in the map's iteration order. Retrofit rejects null keys or values in
     * the map.
     */
    @GET
    Observable<BaseDataEntity3<CouponListInfo>> getCouponListInfo(@Url String url, @QueryMap Map<String, String> body);

    /**
     *  关键字搜索商品列表
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> searchProductsByKeyword(@Url String url, @Query("pageIndex") String pageIndex, @Query("keyWords") String keyWords);

    /**
     *  添加投票数据
     */
    @POST
    Observable<BaseDataEntity3> submitVote(@Url String url, @Body VoteRequest body);

    /**
     *  修改砍价数据
     */
    @PUT
    Observable<BaseDataEntity3> updateBargain(@Url String url, @Body BargainUpRequest body);

    /**
     *  根据商品条形码查询商品详情
     */
    @GET
    Observable<BaseDataEntity4<ProductDetailResponse>> getProductDetailByBarcode(@Url String url, @Query("barcode") String barcode);

    /**
     *  获取拼团详情
     */
    @GET
    Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>> getGroupBuyingActivity(@Url String url, @Query("activity_id") String activityId);

    /**
     *  查询最后一次购买时间
     */
    @GET
    Observable<BaseAppEntity<ShowLastBuyResponse>> getShowLastBuy(@Url String url, @Query("name") String name);

    /**
     * 获取优惠券详情
     */
    @GET
    Observable<BApiDataEntity3<CouponDetailsInfo>> getCouponDetails(@Url String url, @QueryMap Map<String, String> params);

    /**
     *  获取秒杀活动详情
     */
    @GET
    Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>>> getSecKillActivity(@Url String url, @Query("activity_id") String activityId);

    /**
     *  获取商品类目树
     */
    @GET
    Observable<BaseAppEntity<GoodsCategoryTreeModel>> getGoodsCategoryTree(@Url String url);

    /**
     *  修改投票数据
     */
    @PUT
    Observable<BaseDataEntity3> updateVote(@Url String url, @Body VoteRequest body);

    /**
     *  修改特卖商品详情
     */
    @PUT
    Observable<BaseDataEntity3> updateTemai(@Url String url, @Body TemaiEditRequest body);

    /**
     *  添加砍价数据
     */
    @POST
    Observable<BaseDataEntity3> addBargain(@Url String url, @Body BargainRequest body);

    /**
     *  查询预约售商品信息接口
     */
    @GET
    Observable<BaseDataEntity3<AdvanceSaleResponse>> getAdvanceSale(@Url String url, @Query("token") String token);
    /**
     *  查询投票信息
     */
    @GET
    Observable<BaseDataEntity3<VoteRequest>> getVoteInfo(@Url String url, @Query("uuid") String uuid);
    /**
     * Looks up a SKU's specification data using the query name skuId; getProductDetail below sends
     * skuid in lower case, and because query names go out literally, each name has to stay exactly
     * as written when editing. The reply uses the BaseDataEntity4 envelope, like the other
     * product-library and barcode lookups.
     */
    @GET
    Observable<BaseDataEntity4<SpecsProductResponse>> getSpecsProduct(@Url String url, @Query("skuId") String skuId);

    /**
     * Reads a pre-sale activity by activity_id, whereas getAdvanceSale takes a token. The payload
     * nests AdvanceSaleResponse inside MarkerActivityResponse inside MarketResponse inside
     * BaseDataEntity3, the same layering the group-buying, sec-kill, bargain and temai activity
     * getters use, so callers unwrap four levels to reach the activity fields.
     */
    @GET
    Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>>> getAdvanceSaleActivity(@Url String url, @Query("activity_id") String activityId);

    /**
     * Only the activity id is sent here; the token-based getBargain is the one that carries
     * show_statistics, and passing null there drops that parameter from the URL.
     */
    @GET
    Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>>> getBargainActivity(@Url String url, @Query("activity_id") String activityId);

    /**
     *  查询砍价信息接口
     */
    @GET
    Observable<BaseDataEntity3<BargainResponse>> getBargain(@Url String url, @Query("token") String token, @Query("show_statistics") String showStatistics);

    /**
     *  查询商品详情
     */
    @GET
    Observable<BaseDataEntity4<ProductDetailResponse>> getProductDetail(@Url String url, @Query("skuid") String skuid, @Query("categoryId") String cateId);

    /**
     *  查询特卖商品详情
     */
    @GET
    Observable<BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>>> getTemaiActivity(@Url String url, @Query("activity_id") String activityId);

    /**
     *  查询秒杀信息
     */
    @GET
    Observable<BaseDataEntity3<SecKillResponse>> getSecKill(@Url String url, @Query("token") String token);

    /**
     *  查询商品详情
     */
    @GET
    Observable<BaseAppEntity<GoodsDetails>> getGoodsDetails(@Url String url, @Query("skuId") String skuId);

    /**
     *  搜索商品列表
     */
    @GET
    Observable<BaseAppEntity<ProductListResponse>> searchProductList(@Url String url, @Query("pageIndex") String pageIndex, @Query("keyWords") String keyWords, @Query("skuFlag") String skuFlag);

    /**
     *  表单接口
     */
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity2> submitForm(@Url String url, @FieldMap Map<String, String> params);
}
