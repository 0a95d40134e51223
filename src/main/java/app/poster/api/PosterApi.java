package app.poster.api;

import com.daldenia.app.poster.ui.model.UserDeptCode;
import com.quarinex.common.net.bean.AppBean4Bus;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The poster screens' calls: the department (store) code of the signed-in user, which share
 * reports carry.
 */
public interface PosterApi {

    @GET
    Observable<AppBean4Bus<UserDeptCode>> getUserDeptCode(@Url String url, @Query("userId") String userId,
                                                         @Query("deptCode") String deptCode,
                                                         @Query("_platform_num") String platformNum);
}
