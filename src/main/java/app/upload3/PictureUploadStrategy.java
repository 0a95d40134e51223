/*
 * Uploads a picture as a Volley multipart HTTP request instead of through COS; deliver ignores the
 * credential. Its response listener reads a download URL from the JSON body into task.remark, and
 * its error and progress listeners relay straight to the callback. buildRequest may first rewrite
 * the image to a temporary JPEG. It then builds the upload URL from the uploader's pictureDomain
 * and pictureBucket plus the file name and content type, lets the web view provider adjust that
 * URL, and enqueues the request on the uploader's picture queue.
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
import fileutil.FileUtil2;
import media.MediaItem2;
import upload2.UploadListener;
import imaging.BitmapLoader;

/**
 * 图片上传，非cos
 */
@Deprecated
public class PictureUploadStrategy extends UploadStrategy {

    public PictureUploadStrategy(CloudUploader config) {
        super(config);
    }

    /**
     * Placeholders in order: host, bucket, URL-encoded file name and URL-encoded content type.
     */
    public static final String UPLOAD_URL_FORMAT = "https://%s/pic/stream/upload.do?bucket=%s&fileName=%s&contentType=%s";

    @Override
    public void deliver(final MediaItem2 task, CosCredential credential, final UploadListener callback) {
        // The task's cloud file name becomes fileId. This strategy is the request tag, and isClear
        // false with no filter means nothing already queued is cancelled.
        buildRequest(task.path, task.getCloudFileName(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(callback != null) {
                    String url = "";
                    // Only a non-empty downloadUrl inside content counts as success; a null body,
                    // missing content or an empty URL all end in the failure call with code 0.
                    if(jsonObject != null && !"".equals(jsonObject.toString())) {
                        UploadResponse response = JSON.parseObject(jsonObject.toString(), UploadResponse.class);
                        if (response != null
                                && response.getContent() != null
                                && !TextUtils.isEmpty(response.getContent().getDownloadUrl())) {
                            url = response.getContent().getDownloadUrl();
                        }
                    }
                    if(!TextUtils.isEmpty(url)) {
                        task.remark = url;
                        callback.onUploadSucceed(task);
                    } else {
                        callback.onUploadFailed(task, 0, "图片上传失败 返回url是空：" + task.path);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null VolleyError produces no callback at all.
                if(callback != null && volleyError != null) {
                    callback.onUploadFailed(task, 0, "VolleyError: " + volleyError.getMessage() + ": " + task.path);
                }
            }
        }, new ProgressRequest.ProgressListener() {
            @Override
            public void onProgress(String key, long had, long total) {
                if (callback != null) {
                    // Uses long arithmetic before the cast; for example, 300 of 1200 bytes gives
                    // 30000 / 1200 = 25.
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
        // new temporary .jpg; zero uploads the file at path unchanged.
        int programeResId = BitmapLoader.resolveProgramResId(path);
        if (programeResId != 0) {
            Context context = config.context;
            String tempPath = AppFileUtils.createFilePath(context, "picture", "upload",
                    ".jpg");
            Bitmap srcBitmap = MediaDownloadUtils.loadBitmap(Uri.parse(path), context);
            Bitmap bm = BitmapLoader.applyProgram(programeResId, srcBitmap);
            boolean isSuccess = MediaDownloadUtils.saveBitmap(tempPath, bm);
            // The processed bitmap is recycled whether or not the save worked; if saving failed,
            // the original path is uploaded instead.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            if (isSuccess) {
                picRealPath = tempPath;
            }
        }
        // The name and content type come from the file actually sent, so a processed image is
        // named after its temporary file.
        File file = new File(picRealPath);
        String contentType = FileUtil2.getContentType(file);
        String fileName = file.getName();
        String url = String.format(UPLOAD_URL_FORMAT, config.pictureDomain,
                config.pictureBucket, Uri.encode(fileName), Uri.encode(contentType));
        KidInternal kidInternal = KidInternal.getInstance();
        H5WebViewProvider webViewProvider = kidInternal != null ? kidInternal.getWebViewProvider() : null;
        // When KidInternal or its provider is missing, the URL is used exactly as formatted.
        if (webViewProvider != null) {
            url = webViewProvider.getLocalPath(url);
            boolean uiThread = false;
            url = webViewProvider.getUrlWithParams(url, uiThread);
        }

        // Added only when non-empty and after any provider rewrite; the format already contains a
        // query string, so & is the separator.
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
        // With no queue the request is still built and returned but never sent.
        RequestQueue queue = config.getPictureUploadRequestQueue();
        if (queue != null) {
            // Queued requests matching the filter are cancelled only when isClear is true and a
            // filter is given.
            if (isClear && requestFilter != null) {
                queue.cancelAll(requestFilter);
            }
            queue.add(request);
        }
        return request;
    }
}
