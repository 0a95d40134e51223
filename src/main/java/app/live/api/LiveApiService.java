/*
 * Declares a Retrofit interface for the live-streaming feature, where each method maps one HTTP
 * call to an RxJava Observable of a response wrapper. Every method takes the full address as its
 * @Url argument, so callers choose the endpoint at run time, and the base URL applies only when
 * that string is relative. Parameters go as query strings on GETs, as form fields on the
 * @FormUrlEncoded POSTs, or as a @Body that the Retrofit instance's converter serialises. Nothing
 * is sent until the returned Observable is subscribed.
 */
package app.live.api;

import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.common.net.bean.AppBean4Invite;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveBoostAwardRecord;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.module.LiveBoostRecordList;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LiveDecorationRequestModel;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveEntityCodeOne;
import com.daldenia.app.live.ui.module.LiveImageDecorationThemeCmsConfig;
import com.daldenia.app.live.ui.module.LiveLotteryHistoryItemList;
import com.daldenia.app.live.ui.module.LiveLotteryInfoList;
import com.daldenia.app.live.ui.module.LiveMerchatInfo;
import com.daldenia.app.live.ui.module.LiveNoticeList;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;
import com.daldenia.app.live.ui.module.LiveRoomState;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.module.LiveSendModels;
import com.daldenia.app.live.ui.module.LiveShoppingBagDisplayRequestModel;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;
import com.daldenia.app.live.ui.module.LiveStreamingStart;
import com.daldenia.app.live.ui.module.params.LiveForbiddenParam;
import com.daldenia.app.live.ui.module.params.LiveGoodsActiveParam;
import com.daldenia.app.live.ui.module.params.LiveGoodsRecommendParam;
import com.daldenia.app.live.ui.module.params.LiveIMMsgParam;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LiveApiService {

    @GET
    Observable<AppBean4Invite<LiveLotteryHistoryItemList>> getLotteryHistory(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<LiveEntity<LiveNoticeList>> getNoticeList(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<LiveEntity<LiveRoomGoodsNew>> getGoodsByParams(@Url String path, @QueryMap Map<String, Object> map);

    /**
     * A null platform_num leaves the _platform_num parameter out of the URL instead of sending it
     * empty.
     */
    @GET
    Observable<BaseDataEntity4<LiveMerchatInfo>> getMerchantInfo(@Url String path, @Query("_platform_num") String platform_num);


    /**
     * A GET sends no body, so this Content-Type header travels only as a request header; the
     * reply's data field is read as a list of coupon models.
     */
    @GET
    @Headers("Content-Type: application/json")
    Observable<BaseDataEntity3<List<LiveSendModels.SendCoupon>>> getSendCouponList(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    Observable<AppBean4Invite<LiveLotteryInfoList>> getLotteryInfoList(@Url String path, @QueryMap Map<String, Object> map);

    @GET
    @Headers("Content-Type: application/json")
    Observable<LiveEntity<LiveRoomInfoList>> getRoomInfoList(@Url String path, @QueryMap Map<String, Object> map);

    /**
     * Both values go as query parameters; a null token or s_tenant_id drops that parameter rather
     * than sending an empty one.
     */
    @GET
    Observable<LiveEntity<LiveRoomInfo>> getRoomInfo(@Url String path, @Query("token") String token, @Query("s_tenant_id") String s_tenant_id);

    @FormUrlEncoded
    @POST
    Observable<LiveEntity<LiveStreamingStart>> startStreaming(@Url String path, @Field("token") String token);

    /**
     * Same form body as startStreaming; only the reply type differs, with data read as a Boolean.
     */
    @FormUrlEncoded
    @POST
    Observable<LiveEntity<Boolean>> verifyToken(@Url String path, @Field("token") String token);

    /**
     * The reply data here is a list of LiveRoomGoods, while getRoomGoodsNew and getRoomGoodsByType
     * below wrap a single LiveRoomGoodsNew.
     */
    @GET
    Observable<LiveEntity<List<LiveRoomGoods>>> getRoomGoodsList(@Url String path, @Query("token") String token);

    @GET
    Observable<LiveEntity<LiveRoomGoodsNew>> getRoomGoodsNew(@Url String path, @Query("token") String token);

    /**
     * obj_type is a primitive int, so it is always in the query string; unlike the String
     * parameters, it can't be left out by passing null.
     */
    @GET
    Observable<LiveEntity<LiveRoomGoodsNew>> getRoomGoodsByType(@Url String path, @Query("token") String token, @Query("obj_type") int obj_type);

    @GET
    Observable<LiveEntity<LiveRoomStatisticsInfo>> getRoomStatistics(@Url String path, @Query("token") String token);

    @GET
    Observable<LiveEntity<Integer>> getRoomCount(@Url String path, @Query("token") String token, @Query("token") String token1);

    @GET
    Observable<LiveEntity<LiveRoomState>> getRoomState(@Url String path, @Query("token") String token);

    /**
     * The converter serialises the whole param object as the body; the raw LiveEntity reply gives
     * callers no typed data.
     */
    @POST
    Observable<LiveEntity> forbidUser(@Url String path, @Body LiveForbiddenParam param);

    @POST
    Observable<LiveEntity> activateGoods(@Url String path, @Body LiveGoodsActiveParam param);

    @POST
    Observable<LiveEntity> recommendGoods(@Url String path, @Body LiveGoodsRecommendParam param);

    @Headers("Content-Type: application/json;chartset=uft-8")
    @POST
    Observable<LiveEntity> sendImMessage(@Url String path, @Body LiveIMMsgParam param);


    /**
     * Primitive long ids are always sent, so a 0 goes out as id=0 rather than being left out.
     */
    @GET
    @Headers("Content-Type: application/json")
    Observable<LiveEntity> getEntityByTenant(@Url String path, @Query("id") long id, @Query("tenant_id") long tenant_id);

    @GET
    @Headers("Content-Type: application/json")
    Observable<LiveEntityCodeOne<LiveDecorationInfoList>> getDecorationInfoList(@Url String path, @QueryMap Map<String, Object> map);

    /**
     * The CMS config calls take nothing but the address, so any choice of content must already be
     * part of path.
     */
    @GET
    Observable<AppBean4Cms<LiveCmsConfig>> getLiveCmsConfig(@Url String path);

    @GET
    Observable<AppBean4Cms<LiveStreamingCmsConfig>> getStreamingCmsConfig(@Url String path);

    @GET
    Observable<CMSBaseDataEntity<LiveDecorationCmsConfig>> getDecorationCmsConfig(@Url String path);

    @GET
    Observable<CMSBaseDataEntity<LiveImageDecorationThemeCmsConfig>> getImageDecorationTheme(@Url String path);

    /**
     * PUT with a typed request model serialised as the body; the reply's data is read as an
     * Integer.
     */
    @Headers("Content-Type: application/json")
    @PUT
    Observable<BaseDataEntity3<Integer>> updateDecoration(@Url String path, @Body LiveDecorationRequestModel request);

    /**
     * A Map body is serialised as one JSON object keyed by the map's keys; the other Map-body
     * methods below differ only in HTTP method, headers or reply wrapper.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity3> postDataEntity(@Url String path, @Body Map<String, Object> map);

    /**
     * Same query shape as getItemDetail below; the two differ only in the address the caller
     * passes.
     */
    @GET
    Observable<LiveEntity> getItemInfo(@Url String path, @Query("id") String itemId, @Query("obj_id") String obj_id);

    @GET
    Observable<LiveEntity> getItemDetail(@Url String path, @Query("id") String itemId, @Query("obj_id") String obj_id);

    @Headers("Content-Type: application/json")
    @POST
    Observable<BaseDataEntity3> submitData(@Url String path, @Body Map<String, Object> map);

    /**
     * Same Map body as submitData, sent with PUT instead of POST.
     */
    @Headers("Content-Type: application/json")
    @PUT
    Observable<BaseDataEntity3> putData(@Url String path, @Body Map<String, Object> map);

    @POST
    @Headers("Content-Type: application/json")
    Observable<LiveEntity> submitLiveData(@Url String path, @Body Map<String, Object> params);


    /**
     * PUT of a typed display model; the reply wrapper has no type argument, so callers get its
     * data untyped.
     */
    @PUT
    @Headers("Content-Type: application/json")
    Observable<BaseDataEntity3> updateShoppingBagDisplay(@Url String path, @Body LiveShoppingBagDisplayRequestModel params);

    /**
     * A null userId leaves user_id out of the query; the reply data is a single String.
     */
    @GET
    Observable<LiveEntity<String>> getUserId(@Url String path, @Query("user_id") String userId);

    @POST
    @Headers("Content-Type: application/json")
    Observable<LiveEntity> submitLiveInfo(@Url String path, @Body Map<String, Object> params);

    /**
     * Whether the String goes out as raw text or as a quoted JSON string depends on which
     * converter the Retrofit instance picks for String bodies.
     */
    @Headers("Content-Type: application/json")
    @POST
    Observable<LiveEntity<String>> postRawBody(@Url String path, @Body String params);

    @Headers("Content-Type: application/json")
    @POST
    Observable<LiveEntity> postLiveRequest(@Url String path, @Body Map<String, Object> params);

    @Headers("Content-Type: application/json;chartset=uft-8")
    @POST
    Observable<LiveEntity> postLiveParams(@Url String path, @Body Map<String, Object> params);

    /**
     * 获取助力榜单配置
     *
     * @return
     */
    @GET
    Observable<BaseDataEntity3<BoostListConfigModel>> getBoostListConfig(@Url String path);

    /**
     * 获取助力榜单
     *
     * @return
     */
    @GET
    Observable<AppBean4Invite<LiveBoostRecordList>> getBoostRecordList(@Url String path,
                                                                      @Query("act_type") int actType,
                                                                      @Query("page") int page,
                                                                      @Query("limit_num") int limit);

    /**
     * 获取助力排行榜上用户详情
     *
     * @return
     */
    @GET
    Observable<AppBean4Invite<InviteUserDetailsModel>> getInviteUserDetails(@Url String path,
                                                                              @Query("uuid") String uuid);

    /**
     * 获取邀请用户
     *
     * @return
     */
    @GET
    Observable<AppBean4Invite<List<InviteUserDetailsModel>>> getInviteUserList(@Url String path,
                                                                                 @Query("activity_id") String activity_id);

    /**
     * 助力排行榜用户的中奖信息
     *
     * @return
     */
    @GET
    Observable<AppBean4Invite<LiveBoostAwardResult>> getBoostAwardResult(@Url String path,
                                                                        @Query("uuid") String uuid);

    /**
     * 获取助力用户中奖记录
     *
     * @return
     */
    @GET
    Observable<LiveEntity<LiveBoostAwardRecord>> getBoostAwardRecords(@Url String path,
                                                                      @Query("activity_type") String type,
                                                                      @Query("activity_sub_type") String subType,
                                                                      @Query("uuid") String uuid,
                                                                      @Query("page") long page,
                                                                      @Query("limit_num") long limit_num);

    /**
     * 关闭助力榜单
     */
    @FormUrlEncoded
    @POST
    Observable<LiveEntity> closeBoostList(@Url String path, @Field("activity_id") String activityId, @Field("uuid") String uuid);
}
