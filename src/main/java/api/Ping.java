package api;

import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.LoginDataEntity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.model.BLoginInfo;
import com.quarinex.login.model.LSUserDetailInfoModel;
import com.quarinex.login.model.PasswordExpireInfo;
import com.quarinex.main.main.model.MainPopTaskList;
import com.quarinex.main.main.model.MainTabItemModel;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.theme.model.PosterCategoryResponse;
import com.quarinex.decoration.theme.model.PosterElementResponse;
import com.quarinex.decoration.theme.model.PosterElementTagInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The login and home calls (ServiceLocator builds it): the RSA-encrypted login, the password-expiry query, the
 * platform login, the forgotten password's code and reset, the user's details, the home tabs and the pop-screen
 * tasks; and the poster screens' calls: the poster categories, the poster home page (its CMS JSON as text), a
 * category's elements and the elements found by a keyword.
 */
public interface Ping {

    @FormUrlEncoded
    @POST
    Observable<LoginDataEntity<LSLoginInfoModel>> login(@Url String url, @Field("data") String encryptData);

    @FormUrlEncoded
    @POST
    Observable<BaseAppEntity<PasswordExpireInfo>> queryPwdExpire(@Url String url, @Field("data") String json);

    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity<BLoginInfo>> resetLogin(@Url String url, @Field("platformNum") String platformNum);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postMap(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<String>> postEncrypted(@Url String url, @Field("data") String encryptData);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSUserDetailInfoModel>> getUserDetail(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<MainTabItemModel>> getTabConfig(@Url String url, @Field("userId") String userId,
                                                               @Field("appCode") String appCode,
                                                               @Field("platformNum") String platformNum,
                                                               @Field("token") String token);

    @GET
    Observable<BaseDataEntity3<MainPopTaskList>> getPopScreenTasks(@Url String url);

    @GET
    Observable<BaseDataEntity6<PosterCategoryResponse>> getCategoryList(@Url String url);

    @GET
    Observable<String> getCmsData(@Url String url);

    /** A CMS page's JSON as text (the H5 poster's page). */
    default Observable<String> fetchJson(String url) {
        return getCmsData(url);
    }

    /** The H5 poster's decoration: the modules (each with its poster type and components) of a poster type. */
    default Observable<com.daldenia.app.poster.ui.model.DecorationDataEntity<com.daldenia.app.poster.ui.model.ParamsResponse>> getDecorationParams(
            String posterType) {
        return getDecorationParams(app.poster.constants.PosterConstants.DECORATION_PARAMS_URL, posterType);
    }

    @GET
    Observable<com.daldenia.app.poster.ui.model.DecorationDataEntity<com.daldenia.app.poster.ui.model.ParamsResponse>> getDecorationParams(
            @Url String url, @Query("posterType") String posterType);

    @GET
    Observable<BaseDataEntity6<PosterElementResponse>> getElementList(@Url String url, @Query("bizCode") String bizCode,
                                                                     @Query("type") String type,
                                                                     @Query("categoryId") String categoryId);

    @GET
    Observable<BaseDataEntity6<PosterElementTagInfo>> getElementTags(@Url String url, @Query("bizCode") String bizCode,
                                                                    @Query("type") String type,
                                                                    @Query("keyword") String keyword);
}
