/*
 * Retrofit service for the official-account screens. Every method takes the full endpoint through
 * @Url, so callers pass an absolute address, such as one of the OfficialAccountUrls constants.
 * Each response comes back as an RxJava Observable wrapping BaseDataEntity3 or
 * BaseDataEntity4Topic. Query values and JSON bodies are built by Retrofit from the annotated
 * parameters.
 */
package officialaccount.network;

import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.officialaccounts.model.BaseDataEntity4Topic;
import com.daldenia.app.officialaccounts.model.CommentInfoList;
import com.daldenia.app.officialaccounts.model.DongtaiListResponse;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.model.LKVideoDetail;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.app.officialaccounts.model.PublishTabResponse;
import com.daldenia.app.officialaccounts.model.TopicModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OfficialAccountApi {
    /**
     * Retrofit appends topic_id and uid as query parameters to the passed URL.
     */
    @GET
    Observable<BaseDataEntity3<LKVideoDetail>> getVideoDetail(@Url String url, @Query("topic_id") String tid, @Query("uid") String uid);

    /**
     * The PersonInfo object is serialized as the JSON body by the converter configured on the
     * Retrofit instance.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity3> postPersonInfo(@Url String url, @Body PersonInfo personInfo);

    /**
     * Paging values travel as strings, so callers convert page numbers and limits themselves.
     */
    @GET
    Observable<BaseDataEntity3<DongtaiListResponse>> getDongtaiList(@Url String url, @Query("account_id") String accountId, @Query("limit_num") String limitNum, @Query("page") String page, @Query("sources") String sources);

    @GET
    Observable<BaseDataEntity3<PersonInfo>> getPersonInfo(@Url String url);

    @GET
    Observable<BaseDataEntity3<List<PersonInfo>>> getPersonInfoList(@Url String url);

    /**
     * The message is sent as a query parameter on a GET, not in a body, so Retrofit URL-encodes
     * it.
     */
    @GET
    Observable<BaseDataEntity3> sendMessage(@Url String url, @Query("msg") String message);

    /**
     * createTopic and updateTopic share the same signature. Only the URL the caller passes decides
     * which server operation runs.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic> createTopic(@Url String url, @Body TopicModel topicModel);

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic> updateTopic(@Url String url, @Body TopicModel topicModel);

    /**
     * This GET still declares a JSON Content-Type header even though it sends no body.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic<TopicModel>> getTopic(@Url String url, @Query("id") String id);

    @GET
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic> getTopicInfo(@Url String url, @Query("id") String id);

    /**
     * Each map entry becomes one query parameter, letting callers vary filters without changing
     * this interface.
     */
    @GET
    Observable<BaseDataEntity3<Integer>> getUnreadCount(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Observable<BaseDataEntity3<List<LKOfficialAccountContentTag>>> getContentTags(@Url String url);

    @GET
    Observable<BaseDataEntity3<List<LKOfficialAccountContentTag>>> getProductTags(@Url String url, @Query("product_id") String productId);

    @GET
    Observable<BaseDataEntity3<CommentInfoList>> getCommentList(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * The map is serialized as a JSON object body. postAction, deleteWithBody and putAction differ
     * only in HTTP method.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity3> postAction(@Url String url, @Body Map<String, Object> map);

    @HTTP(hasBody = true, method = "DELETE")
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity3> deleteWithBody(@Url String url, @Body Map<String, Object> map);

    @PUT
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity3> putAction(@Url String url, @Body Map<String, Object> map);

    @GET
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic> getTopicList(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * The reply carries an Integer payload inside BaseDataEntity3.
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity3<Integer>> submitCount(@Url String url, @Body Map<String, Object> map);

    @GET
    @Headers({"Content-Type: application/json"})
    Observable<BaseDataEntity4Topic> getTopicPage(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * getPublishTabs and getPublishTabsConfig are both plain GETs of a URL. The caller's URL
     * decides which document is fetched.
     */
    @GET
    Observable<BaseDataEntity3<PublishTabResponse>> getPublishTabs(@Url String url);

    @GET
    Observable<BaseDataEntity3<PublishTabResponse>> getPublishTabsConfig(@Url String url);

    @GET
    Observable<BaseDataEntity3> queryStatus(@Url String url, @QueryMap Map<String, Object> map);
}
