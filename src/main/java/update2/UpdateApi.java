/*
 * Retrofit service that GETs a full URL and emits the response body as a string.
 */
package update2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApi {

    @GET
    Observable<String> fetchVersionInfo(@Url String url);
}
