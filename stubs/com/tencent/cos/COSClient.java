// Stand-in for the Tencent COS v4 client (vendor SDK, not served): it keeps the list of its
// transfer tasks so that they can be listed, cancelled, paused and resumed by request id, and
// downloads an object by plain HTTP GET of its address (OkHttp) into the file asked for, and uploads one
// by HTTP PUT of the file's bytes to https://<bucket>-<appId>.cos.<region>.myqcloud.com/<path> (ObjectUpload).
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.common.ObjectUpload;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.RequestHandler;
import com.tencent.cos.task.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class COSClient {

    public final Context context;
    public final String appId;
    public final COSConfig config;
    public final String persistenceId;
    private final List<Task> tasks = new ArrayList<>();
    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        this.context = context;
        this.appId = appId;
        this.config = config;
        this.persistenceId = persistenceId;
    }

    public void getObjectAsyn(final GetObjectRequest request) {
        final Task task = new Task(new RequestHandler(request));
        synchronized (this) {
            tasks.add(task);
        }
        executor.execute(() -> download(task, request));
    }

    public void putObjectAsyn(final PutObjectRequest request) {
        final Task task = new Task(new RequestHandler(request));
        synchronized (this) {
            tasks.add(task);
        }
        executor.execute(() -> upload(task, request));
    }

    private void upload(Task task, PutObjectRequest request) {
        String region = config == null || config.endPoint == null ? "sh" : config.endPoint.region;
        String path = request.cosPath.startsWith("/") ? request.cosPath.substring(1) : request.cosPath;
        String url = "https://" + request.bucket + "-" + appId + ".cos." + region + ".myqcloud.com/" + path;
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Authorization", request.sign);
        headers.put("x-cos-insert-only", request.insertOnly);
        try {
            ObjectUpload.execute(ObjectUpload.put(ObjectUpload.client(config == null ? 0 : config.socketTimeout), url,
                    new File(request.srcPath), headers, (current, total) -> request.listener.onProgress(request, current, total)));
            boolean canceled = !isListed(task);
            finish(task);
            if (canceled) {
                request.listener.onCancel(request, new COSResult(-1, "canceled"));
            } else {
                request.listener.onSuccess(request, new PutObjectResult(0, "success", url));
            }
        } catch (IOException e) {
            finish(task);
            request.listener.onFailed(request, new PutObjectResult(-1, e.getMessage(), null));
        }
    }

    private void download(Task task, GetObjectRequest request) {
        File file = new File(request.savePath, request.localFileName);
        try (Response response = http.newCall(new Request.Builder().url(request.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                finish(task);
                request.listener.onFailed(request, new COSResult(response.code(), response.message()));
                return;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long max = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!isListed(task)) {
                        request.listener.onCancel(request, new COSResult(-1, "canceled"));
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    request.listener.onProgress(request, done, max);
                }
            }
            finish(task);
            request.listener.onSuccess(request, new COSResult(0, "success"));
        } catch (IOException e) {
            finish(task);
            request.listener.onFailed(request, new COSResult(-1, e.getMessage()));
        }
    }

    private synchronized boolean isListed(Task task) {
        return tasks.contains(task);
    }

    private synchronized void finish(Task task) {
        tasks.remove(task);
    }

    public synchronized List<Task> listTasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized boolean cancelTask(int requestId) {
        Task task = find(requestId);
        return task != null && tasks.remove(task);
    }

    public synchronized boolean pauseTask(int requestId) {
        Task task = find(requestId);
        if (task == null) {
            return false;
        }
        task.paused = true;
        return true;
    }

    public synchronized boolean resumeTask(int requestId) {
        Task task = find(requestId);
        if (task == null || !task.paused) {
            return false;
        }
        task.paused = false;
        return true;
    }

    private Task find(int requestId) {
        for (Task task : tasks) {
            if (task.getRequestHandler().getCosRequest().getRequestId() == requestId) {
                return task;
            }
        }
        return null;
    }
}
