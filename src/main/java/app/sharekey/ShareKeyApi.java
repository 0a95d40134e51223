/*
 * Retrofit interface for the share-key request: the URL is passed per call with @Url, the request
 * is sent as the POST body.
 */
package app.sharekey;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyRequest;
import com.quarinex.common.share.sharekey.ShareKeyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShareKeyApi {
    @POST
    public Observable<BaseAppEntity<ShareKeyResponse>> postShareKey(@Url String urlString, @Body ShareKeyRequest request);
}
