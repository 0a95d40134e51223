/*
 * Retrofit service interface whose methods each take the full request URL through @Url, so the
 * base URL set on the Retrofit instance is replaced per call; reads use GET, writes send
 * form-encoded POST bodies built from the given map, and each result is an RxJava Observable.
 */
package activitybar.api;

import com.quarinex.common.model.BApiDataEntity5;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.model.UserLimitInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ActivityBarApi {

    @GET
    Observable<BaseDataEntity3<TagResponse>> getTagList(@Url String reqUrl);
    
    @GET
    Observable<BaseDataEntity3<ActiveMenuBean>> getActivityMenus(@Url String reqUrl);
    
    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity3> postActivityAction(@Url String actionId,@FieldMap Map<String, String> fields);
    
    @FormUrlEncoded
    @POST
    Observable<BApiDataEntity5<ArrayList<UserLimitInfo>>> getUserLimits(@Url String url,@FieldMap Map<String, String> fields);
    
    @GET
    Observable<BaseDataEntity3<ActiveListResponse>> getActivityList(@Url String reqUrl, @Query("type") String type, @Query("label_id") String labelId, @Query("topic_id") String topicId, @Query("page") int page, @Query("limit_num") int limit);
}
