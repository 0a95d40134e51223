/*
 * Retrofit interface fetching a config model by GET from a full, caller-given URL.
 */
package monitor;

import com.quarinex.kibana.CcsConfigRespModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CcsConfigService {
    @GET
    Observable<CcsConfigRespModel> fetchConfig(@Url String url);
}
