package service;

import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;

import java.util.List;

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
    Observable<AppGenericBean<List<WeWorkConfigModel>>> fetchConfig(@Url String url, @QueryMap Map<String, Object> params);
}
