/*
 * Retrofit service making one form-encoded POST to a per-call URL, sending the map's entries as
 * form fields and emitting the parsed RecommendRespModel through an RxJava Observable.
 */
package app.api.recommend;

import com.quarinex.appcashier.model.RecommendRespModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecommendApi {

    /**
     * 获取数据
     */
    @FormUrlEncoded
    @POST
    Observable<RecommendRespModel> postRecommend(@Url String url, @FieldMap Map<String, String> map);
}
