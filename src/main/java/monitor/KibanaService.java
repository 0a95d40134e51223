/*
 * Retrofit interface with three endpoints, each posting a prepared request body to a caller-given
 * full URL and returning an Observable of the same response model.
 */
package monitor;

import com.quarinex.kibana.KibanaRespModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KibanaService {
    @POST
    Observable<KibanaRespModel> postTrace(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> postMetric(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> postEvent(@Url String url, @Body RequestBody body);
}
