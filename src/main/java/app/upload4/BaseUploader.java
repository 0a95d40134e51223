/*
 * Gets a temporary upload secret from the server before each upload and then hands the item to a
 * subclass. deliver starts fetchSecretAndUpload, which builds the secret URL and parameters from
 * the client, requests the secret on an IO thread and handles the reply on the main thread. A
 * valid secret is stored in the static tempSecret of app.upload3.BaseUploader, where
 * SessionCredentialProvider reads it, and only then is uploadWithSecret called. Any failure is
 * reported to the listener.
 */
package app.upload4;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import app.h5.H5WebViewProvider;
import app.net.KidInternal;
import app.network2.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import media.MediaItem2;
import media.UploadType;
import upload2.ResultDeliverer;
import upload2.UploadListener;
import app.host.HostConfig;
import interceptors.AppConfig;
import app.secret.TmpSecretApi;

public abstract class BaseUploader<T extends app.upload3.BaseUploader> implements ResultDeliverer<KWUpDownloadTmpSecretResponse.TmpSecretInfo> {

    public T client;

    public BaseUploader(T client) {
        this.client = client;
    }

    @SuppressLint("CheckResult")
    public void fetchSecretAndUpload(MediaItem2 item, UploadListener listener) {
        // The client's secret URL, or the default one when it is empty, is rewritten by the web
        // view provider when one exists.
        String path = client.getTempSecretUrl();
        if (TextUtils.isEmpty(path)){
            path = TmpSecretApi.DEFAULT_URL;
        }
        H5WebViewProvider provider = KidInternal.getInstance() == null ? null : KidInternal.getInstance().getWebViewProvider();
        if (provider != null){
            path = provider.getLocalPath(path);
            path = provider.getUrlWithParams(path, false);
        }

        UploadType fileType = item.fileType;
        int bucketTarget = UploadType.getFileTypeIntValue(fileType);
        // Test and production builds read different bucket keys. bucket and bizCode are sent only
        // when a bucket is configured, and bizCode falls back to the app code.
        String bucket = HostConfig.isTestEvn() ? AppConfig.get("fileUpDownloadBucketTest") : AppConfig.get("fileUpDownloadBucket");

        Map<String, String> params = new HashMap<>();
        params.put("appCode", client.getAppCode());
        params.put("target", Integer.toString(bucketTarget));
        if (!TextUtils.isEmpty(bucket)) {
            params.put("bucket", bucket);
            params.put("bizCode", TextUtils.isEmpty(client.getBizCode()) ? client.getAppCode() : client.getBizCode());
        }

        RetrofitManager.createService(TmpSecretApi.class)
                .getTmpSecret(path, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KWUpDownloadTmpSecretResponse>() {
                    @Override
                    public void accept(KWUpDownloadTmpSecretResponse response) throws Exception {
                        KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret = response.getContent();
                        // Throwing here routes an unsuccessful reply, missing content or an
                        // invalid secret to the error consumer below, so all three end as the same
                        // "secret failed" report with code 0.
                        if (!response.isSuccessful() || tempSecret == null || !tempSecret.valid()) {
                            throw new Exception();
                        } else {
                            // Stored before uploading, because the COS credential provider reads
                            // this static field whenever it needs new credentials.
                            app.upload3.BaseUploader.tempSecret = tempSecret;
                            uploadWithSecret(item, tempSecret, listener);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onUploadFailed(item, 0, "获取秘钥失败");
                        }
                    }
                });
    }

    public abstract void uploadWithSecret(MediaItem2 item, KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, UploadListener listener);

    @Override
    public void deliver(MediaItem2 item, KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecret, UploadListener listener) {
        // The secret passed in is not used; a new one is always fetched.
        fetchSecretAndUpload(item, listener);
    }
}
