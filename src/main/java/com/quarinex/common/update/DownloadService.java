package com.quarinex.common.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quarinex.common.update.model.DownloadInfo;
import com.quarinex.common.update.model.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.download.DownloadEvent;
import app.event.EventBusHelper;
import app.update.UpdateNotifier;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package that UpdateManager asks for (action DWONLOAD_START with the
 * UpdateInfo) and posts its progress as DownloadEvents: state 1 with the percent, 2 with the file
 * when done, 3 when it failed. DWONLOAD_NOTIFICATION shows the download in a notification. One
 * download runs at a time; the service stops when it ends.
 */
public class DownloadService extends Service {

    public static final String ACTION_START = "quarinex.update.DWONLOAD_START";
    public static final String ACTION_NOTIFICATION = "quarinex.update.DWONLOAD_NOTIFICATION";
    public static final String KEY_DOWNLOAD_INFO = "key_download_info";

    public static final int STATE_PROGRESS = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private Disposable download;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        UpdateInfo info = intent == null ? null : (UpdateInfo) intent.getSerializableExtra(KEY_DOWNLOAD_INFO);
        if (ACTION_NOTIFICATION.equals(action)) {
            UpdateNotifier.getInstance(getApplicationContext()).register();
        } else if (ACTION_START.equals(action) && info != null && info.getUrl() != null && download == null) {
            start(info.getUrl(), new File(getCacheDir(), "update_" + info.getVersioncode() + ".apk"));
        }
        return START_NOT_STICKY;
    }

    private void start(final String url, final File file) {
        download = Observable.<Integer>create(emitter -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IllegalStateException("download failed: " + response.code());
                }
                long total = body.contentLength();
                long read = 0;
                int percent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        int now = total > 0 ? (int) (read * 100 / total) : 0;
                        if (now != percent) {
                            percent = now;
                            emitter.onNext(now);
                        }
                    }
                }
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> post(STATE_PROGRESS, percent, url, file),
                        throwable -> finish(STATE_FAILED, url, file),
                        () -> finish(STATE_DONE, url, file));
    }

    private void finish(int state, String url, File file) {
        post(state, state == STATE_DONE ? 100 : 0, url, file);
        download = null;
        stopSelf();
    }

    private void post(int state, int progress, String url, File file) {
        DownloadInfo info = new DownloadInfo();
        info.setState(state);
        info.setProgress(progress);
        info.setDownloadUrl(url);
        info.setFilePath(file.getAbsolutePath());
        EventBusHelper.post(new DownloadEvent(info));
    }

    @Override
    public void onDestroy() {
        if (download != null) {
            download.dispose();
        }
        super.onDestroy();
    }
}
