package app.message2;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.model.TabResListItemModel;
import com.quarinex.tool.model.TabResListModel;
import com.quarinex.tool.model.UsedMenuListModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The tools pages' requests: the CMS pages of the tools home, the user's tab resources and menus,
 * and saving the chosen menus.
 */
public interface ToolsApi {

    @GET
    Observable<CMSBaseDataEntity<LSB2BToolsModel>> fetchB2bTools(@Url String url);

    @GET
    Observable<CMSBaseDataEntity<LSHotDefaultKeyModel>> fetchHotKeys(@Url String url);

    @GET
    Observable<BaseDataEntity<Object>> fetchDefaultData(@Url String url);

    @GET
    Observable<BaseDataEntity2<LSToolsResponse>> fetchToolsResponse(@Url String url);

    @GET
    Observable<BaseAppEntity<UsedMenuListModel>> fetchUsedMenus(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<KWKeepRespModel> fetchKeepResponse(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2> postFieldMap(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<TabResListModel>> queryTabResList(@Url String url, @Field("userId") String userId,
                                                                 @Field("appCode") String appCode,
                                                                 @Field("resourceId") String resourceId,
                                                                 @Field("token") String token,
                                                                 @Field("platformNum") String platformNum);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity2<List<TabResListItemModel>>> queryTabResItems(@Url String url, @Field("userId") String userId,
                                                                            @Field("appCode") String appCode,
                                                                            @Field("platformNum") String platformNum,
                                                                            @Field("resourceId") String resourceId,
                                                                            @Field("token") String token);
}
