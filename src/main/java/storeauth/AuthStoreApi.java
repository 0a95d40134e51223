/*
 * Retrofit service that posts form-encoded parameters to a caller-given URL and emits the store
 * auth model inside a base entity wrapper.
 */
package storeauth;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.setstore.model.AuthStoreModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthStoreApi {

    @POST
    @FormUrlEncoded
    Observable<BaseAppEntity<AuthStoreModel>> getAuthStore(@Url String url, @FieldMap Map<String, String> params);
}
