/*
 * Uploads a picture as a Volley multipart HTTP request to the V2 endpoint, ignoring the COS
 * credential. deliver turns the JSON response into task.remark plus a success callback, or into a
 * failure with code 0, and relays Volley errors and progress to the callback; its messages are
 * tagged -v2. buildRequest may first rewrite the image to a temporary JPEG. It then builds the URL
 * from the uploader's pictureDomain and pictureBucket, lets the web view provider adjust it, and
 * enqueues the request on the uploader's picture queue.
 */
package app.upload3;

import com.android.volley.Response;
import com.android.volley.RequestQueue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.io.File;

import org.json.JSONObject;

import model.CosCredential;
import model.UploadResponse;
import app.h5.H5WebViewProvider;
import app.media2.MediaDownloadUtils;
import app.net.KidInternal;
import httprequest.MultipartRequest;
import httprequest.ProgressRequest;
import files.AppFileUtils;
import media.MediaItem2;
import upload2.UploadListener;
import imaging.BitmapLoader;

/**
 * 图片上传
 */
@Deprecated
public class PictureUploadV2Strategy extends UploadStrategy {
    /**
     * Placeholders are host then bucket; the file name and content type are not part of this URL.
     */
    public static final String UPLOAD_V2_URL_FORMAT = "https://%s/pic/stream/uploadV2.do?bucket=%s";

    public PictureUploadV2Strategy(CloudUploader config) {
        super(config);
    }

    @Override
    public void deliver(final MediaItem2 task, CosCredential credential, final UploadListener callback) {
        // The task's cloud file name becomes fileId. This strategy is the request tag, and isClear
        // false with no filter leaves other queued requests alone.
        buildRequest(task.path, task.getCloudFileName(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (callback != null) {
                    String url = "";
                    // Only a non-empty downloadUrl inside content counts as success; a null body,
                    // missing content or an empty URL all report failure with code 0.
                    if (jsonObject != null && !"".equals(jsonObject.toString())) {
                        UploadResponse response = JSON.parseObject(jsonObject.toString(), UploadResponse.class);
                        if (response != null
                                && response.getContent() != null
                                && !TextUtils.isEmpty(response.getContent().getDownloadUrl())) {
                            url = response.getContent().getDownloadUrl();
                        }
                    }
                    if (!TextUtils.isEmpty(url)) {
                        task.remark = url;
                        callback.onUploadSucceed(task);
                    } else {
                        callback.onUploadFailed(task, 0, "图片上传失败 返回url是空-v2：" + task.path);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null VolleyError produces no callback at all.
                if (callback != null && volleyError != null) {
                    callback.onUploadFailed(task, 0, "VolleyError-v2: " + volleyError.getMessage() + ": " + task.path);
                }
            }
        }, new ProgressRequest.ProgressListener() {
            @Override
            public void onProgress(String key, long had, long total) {
                if (callback != null) {
                    // Uses long arithmetic before the cast; for example, 512 of 2048 bytes gives
                    // 51200 / 2048 = 25.
                    int progress = (int) ((100 * had) / total);
                    callback.onUploadProgress(task, had, total, progress);
                }
            }
        }, this, false, null);
    }

    /**
     * 构建图片上传请求并加入上传队列
     */
    public MultipartRequest buildRequest(String path, String fileId,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener,
                                  ProgressRequest.ProgressListener progressListener,
                                  Object tag, boolean isClear,
                                  RequestQueue.RequestFilter requestFilter) {
        String picRealPath = path;
        // A nonzero result means the image is loaded, passed through applyProgram and saved to a
        // new temporary .jpg; zero uploads the original file.
        int programeResId = BitmapLoader.resolveProgramResId(path);
        if (programeResId != 0) {
            Context context = config.context;
            String tempPath = AppFileUtils.createFilePath(context, "picture", "upload",
                    ".jpg");
            Bitmap srcBitmap = MediaDownloadUtils.loadBitmap(Uri.parse(path), context);
            Bitmap bm = BitmapLoader.applyProgram(programeResId, srcBitmap);
            boolean isSuccess = MediaDownloadUtils.saveBitmap(tempPath, bm);
            // Recycles the processed bitmap whether or not the save worked; after a failed save
            // the original path is sent.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            if (isSuccess) {
                picRealPath = tempPath;
            }
        }
        File file = new File(picRealPath);
        String url = String.format(UPLOAD_V2_URL_FORMAT, config.pictureDomain, config.pictureBucket);
        // Without KidInternal or its provider, the formatted URL is used unchanged.
        H5WebViewProvider webViewProvider = KidInternal.getInstance() != null ?
                KidInternal.getInstance().getWebViewProvider() : null;
        if (webViewProvider != null) {
            url = webViewProvider.getLocalPath(url);
            boolean uiThread = false;
            url = webViewProvider.getUrlWithParams(url, uiThread);
        }
        // Added only when non-empty and after any provider rewrite, joined with & because the
        // format already has a query.
        if (!TextUtils.isEmpty(fileId)) {
            url = url + "&fileId=" + fileId;
        }
        MultipartRequest request = new MultipartRequest(url, listener, errorListener);
        request.addFile(file.getName(), picRealPath);
        request.setNeedBinaryParam(false);
        request.setTag(tag);
        if (progressListener != null) {
            request.setProgressListener(progressListener);
        }
        // With no queue the request is returned but never sent.
        RequestQueue queue = config.getPictureUploadRequestQueue();
        if (queue != null) {
            // Cancels matching queued requests only when isClear is true and a filter is given.
            if (isClear && requestFilter != null) {
                queue.cancelAll(requestFilter);
            }
            queue.add(request);
        }
        return request;
    }
}
