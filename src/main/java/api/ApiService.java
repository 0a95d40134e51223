/*
 * Declares the Retrofit endpoints as RxJava Observables, each taking its full address through @Url
 * so one interface can reach several hosts. GET calls return raw text, a CmsResponse, a Gson
 * JsonObject or wrapped entities. Form POSTs send either named @Field values or a whole @FieldMap,
 * uploadHeadPic sends a multipart image part, and getThirdToken posts a prebuilt RequestBody. The
 * reply wrapper differs by endpoint, so callers must parse against the exact entity class declared
 * for each one.
 */
package api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import com.quarinex.template.v3.common.mvvm.request.CmsResponse;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.SwitchStateModel;
import com.quarinex.mine.model.TabResListModel;
import com.quarinex.mine.model.TxzTaskResponse;
import com.quarinex.mine.model.TxzToolInfo;
import com.daldenia.app.yxt.model.YXTModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 统一网络请求接口定义
 */

public interface ApiService {

	/**
	 * Returns the response as a String with no entity wrapper.
	 */
	@GET
	Observable<String> getText(@Url String url_path);

    @GET
    Observable<CmsResponse> getResponseData(@Url String url_path);

	/**
	 * Yields an untyped Gson tree for replies that have no model class.
	 */
	@GET
	Observable<JsonObject> getJson(@Url String url_path);

    // The mine pages: the page and its tab resources, the user, the role, the settings.

    @GET
    Observable<BaseDataEntity<Object>> getPublishData(@Url String url);

    @GET
    Observable<CMSBaseDataEntity<Object>> getCmsData(@Url String url);

    @GET
    Observable<BaseDataEntity<Object>> getCmsList(@Url String url);

    /**
     * Every argument except the address is sent as a form field under the quoted name; Retrofit
     * omits a field whose value is null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<TabResListModel>> getTabResList(@Url String url, @Field("userId") String userId,
                                                               @Field("appCode") String appCode,
                                                               @Field("resourceId") String resourceId,
                                                               @Field("token") String token,
                                                               @Field("platformNum") String platformNum);

    /**
     * Two overloads share this name: this one sends a single code field and parses a
     * BaseDataEntity7, while the map version parses a BaseDataEntity.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7<LSUserInfoModel>> getUserInfo(@Url String url, @Field("code") String code);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSUserInfoModel>> getUserInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Uses the raw BaseDataEntity7 type, so its payload has no declared element type.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity7> switchRole(@Url String url, @Field("code") String code, @Field("roleCode") String roleCode);

    /**
     * Each key-value pair of params becomes a form field; Retrofit rejects a null map, a null key
     * or a null value.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> logout(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<SwitchStateModel>> querySwitchState(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<Object>> updateSwitchState(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> submitFeedback(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> updateIntroduction(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> updatePassword(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<String>> updateUserInfo(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Observable<BaseDataEntity<LSPicModel>> uploadHeadPic(@Url String url, @Part MultipartBody.Part image);

    // The Txz mine page: its tools block (a CMS file) and the user's monthly tasks.

    @GET
    Observable<BaseDataEntity3<TxzToolInfo>> get(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity6<TxzTaskResponse>> postTask(@Url String url, @Field("code") String code);

    // The partner learning platform's sign-in: its token page for the user, from a signed JSON body.

    @POST
    Observable<YXTModel> getThirdToken(@Url String url, @Body RequestBody body);
}
