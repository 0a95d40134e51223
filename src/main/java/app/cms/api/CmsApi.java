/*
 * Retrofit service that fetches content from an absolute URL given on each call, either with or
 * without a platform query parameter, and returns an RxJava Observable.
 */
package app.cms.api;

import com.quarinex.component.function.net.KWKeepRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CmsApi {

    @GET
    Observable<KWKeepRespModel> getCmsContentForPlatform(@Url String url, @Query("platform") String platform);

    @GET
    Observable<KWKeepRespModel> getCmsContent(@Url String url);

}
