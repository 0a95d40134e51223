/*
 * Declares Retrofit GET calls for POI lookup, POI search and district queries, each returning the
 * parsed body as an RxJava Observable.
 */
package location.api

import com.daldenia.component.location.model.AppTencentPoiContent
import com.daldenia.component.location.model.AppTencentPoiSearchContent
import com.daldenia.component.location.tencent.AppLocationTencentDistrictContent
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 腾讯地点与行政区划查询接口 (the query maps reach Retrofit without wildcards, which it refuses)
 */
@JvmSuppressWildcards
interface TencentLocationApi {

    @GET
    fun getPoi(@Url url: String, @QueryMap map: Map<String, Any>): Observable<AppTencentPoiContent>

    @GET
    fun searchPoi(@Url url: String, @QueryMap map: Map<String, Any>): Observable<AppTencentPoiSearchContent>


    @GET
    fun getDistrict(@Url url: String, @QueryMap map: Map<String, Any>): Observable<AppLocationTencentDistrictContent>

}
