package api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import com.quarinex.template.v3.common.mvvm.request.CmsResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 统一网络请求接口定义
 */

public interface ApiService {

	@GET
	Observable<String> getText(@Url String url_path);

    @GET
    Observable<CmsResponse> getResponseData(@Url String url_path);

	@GET
	Observable<JsonObject> getJson(@Url String url_path);

}
