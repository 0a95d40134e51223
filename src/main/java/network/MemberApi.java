package network;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.model.LSMemberDetialsMode;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.model.LSOrganizationModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The address book's and message box's requests (the IM presenters), at the URLs of retail.DeptUrls.
 */
public interface MemberApi {

    @POST
    Observable<BaseDataEntity<List<LSOrganizationModel>>> getOrgList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<List<LSMemberModel>>> getMembers(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<List<LSMemberModel>>> searchMembers(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<LSMemberDetialsMode>> getMemberDetail(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3<List<LSMessage>>> getMessages(@Url String url, @Field("hyId") String hyId, @Field("appCode") String appCode);
}
