package ng;

import com.quarinex.common.authapp.AuthAppModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app-info API: the mini programs authorised for a platform.
 */
public interface AuthAppApi {

    @GET
    Observable<AuthAppModel> fetchAuthApps(@Url String url, @QueryMap Map<String, String> params);
}
