package service;

import com.daldenia.component.network.bean.AppGenericBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The WeWork corp settings (corp id, agent id, schema) configured for a platform.
 */
public interface WeWorkApi {

    @GET
    Observable<AppGenericBean> fetchConfig(@Url String url, @QueryMap Map<String, Object> params);
}
