package sign;

import android.annotation.SuppressLint;

import com.quarinex.component.function.net.KidException;

import app.network2.HttpService;
import app.network2.RetrofitManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Asks the sign server of a domain for an upload signature for the given app and source.
 */
public class SignatureService {

    public interface SignatureApi {
        @GET
        Observable<SignatureResponse> sign(@Url String url, @Query("app") String app, @Query("source") String source);
    }

    @SuppressLint("CheckResult")
    public void requestSignature(String signDomain, String app, String source, HttpService.Callback<SignatureResponse> callback) {
        callback.onStart();
        RetrofitManager.createService(SignatureApi.class)
                .sign("https://" + signDomain + "/sign", app, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFail(new KidException(throwable)));
    }
}
