package app.sph;

import com.quarinex.kwmoduleshare.model.SPHMiniModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The mini program service: the mini programs authorised for a platform, asked at the address the
 * share is given.
 */
public interface SPHMiniApi {
    @GET
    Observable<SPHMiniModel> getAuthAppList(@Url String url, @Query("platformNum") String platformNum,
                                            @Query("appType") String appType, @Query("status") String status);
}
