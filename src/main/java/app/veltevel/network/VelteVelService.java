/*
 * Retrofit interface that posts a userId as a form field to a URL given on each call and returns
 * the parsed reply as an RxJava Observable.
 */
package app.veltevel.network;

import com.daldenia.app.veltevel.model.VelteVelModel;
import com.daldenia.component.network.bean.AppGenericBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VelteVelService {

    @FormUrlEncoded
    @POST
    Observable<AppGenericBean<VelteVelModel>> postByUserId(@Url String url,
                                                          @Field("userId") String userId);

}
