package app.secret;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The file server's call for temporary cloud storage keys (the bucket, path prefix and keys an
 * upload uses).
 */
public interface TmpSecretApi {

    String DEFAULT_URL = "https://file.retail-app.example/file/tmpSecret";

    @GET
    Observable<KWUpDownloadTmpSecretResponse> getTmpSecret(@Url String url, @QueryMap Map<String, String> params);
}
