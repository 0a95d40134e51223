/*
 * Handles the H5 "downloadFiles" call. It parses a JSON array of {fileUrl, type} entries and, for
 * each entry, picks image, video or other file from the MIME type of the URL's extension or from
 * the declared type. Each file is downloaded to a path the app creates and is then copied into the
 * gallery or to a location chosen through a save URI. downloadFile is the shared core: it wraps
 * the download manager's listener in an Observable, runs a mapping step on an io thread, delivers
 * the result on the main thread, shows loading progress until then, and is bound to the activity's
 * lifecycle. The static currentDownloadUrl matters only when replacesEarlierDownload returns true,
 * as it does in FilePreviewHandler: a newer download then cancels the older one, and only the
 * newest reports.
 */
package com.quarinex.common.h5.h5handler;

import app.h5.H5WebViewProvider;
import app.h5.bridge.NativeHandler;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.event.H52NativeEvent;

import app.upload.FileUpDownloadApi;

import media.MediaItem2;
import media.UploadType;

import download.DownloadListener2;
import download.DownloadUtils;

import app.rx.RxLifecycleBinder;

import ui.ToastUtils2;

import files.AppFileUtils;
import image.BitmapSaver;
import storage.FileUtil;
import fileutil.FileUtil2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import params.JsParam;

public class AppH5DownloadFileHandler implements NativeHandler {
    // 当前预览下载的url
    public static String currentDownloadUrl = null;

    public static Pair<String, String> getExtensionAndMimeType(String url, int fileType) {
        String lastSegment = Uri.parse(url).getLastPathSegment();
        // The extension is taken from the last dot of the path's last segment, with the dot kept;
        // the query is not part of the path. For example, a path ending in report.v2.PDF gives
        // ".PDF", looked up as "pdf" to get "application/pdf".
        String extension = TextUtils.isEmpty(lastSegment) ? "" :
                lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        String mimeType = "";

        if (extension != null && extension.startsWith(".")) {
            // getMimeTypeFromExtension returns null for an unknown extension; the isEmpty check
            // below handles that.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    extension.substring(1).toLowerCase(Locale.getDefault()));

            // .sql文件的MimeType特殊处理
            if (TextUtils.equals(mimeType, "application/x-sql")) {
                mimeType = "text/plain";
            }
        }

        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "";
            if (fileType == FileType.IMAGE) {
                extension = ".jpg";
                mimeType = "image/*";
            } else if (fileType == FileType.VIDEO) {
                extension = ".mp4";
                mimeType = "video/*";
            } else if (fileType == FileType.PDF) {
                extension = ".pdf";
                mimeType = "application/pdf";
            } else if (fileType == FileType.EXCEL) {
                extension = ".xlsx";
                mimeType = "application/vnd.ms-excel";
            } else if (fileType == FileType.WORD) {
                extension = ".docx";
                mimeType = "application/msword";
            } else if (fileType == FileType.PPT) {
                extension = ".ppt";
                mimeType = "application/vnd.ms-powerpoint";
            } else if (fileType == FileType.TXT) {
                extension = ".txt";
                mimeType = "text/plain";
            } else if (fileType == FileType.SQL) {
                extension = ".sql";
                mimeType = "text/plain";
            }
        }
        return new Pair<>(extension, mimeType);
    }

    @NonNull
    @Override
    public String getName() {
        return "downloadFiles";
    }

    /**
     * Whether a download replaces the one before it (cancels it, and only the newest reports): a preview opens only
     * the file asked for last. Files downloaded to be saved each run to the end and report, side by side, as the
     * download manager keeps a task per url.
     */
    public boolean replacesEarlierDownload() {
        // The base handler keeps every download; FilePreviewHandler overrides this to return true.
        return false;
    }

    /** Whether the download of url that has ended reports it: always, unless a newer one replaced it. */
    private boolean reportsItsEnd(String url) {
        // When nothing replaces, every download reports. Otherwise only the URL still stored
        // reports, and it clears the store. For example, if A starts and then B starts (A is
        // cancelled and B is stored), a late end of A stays silent, while B's end reports and
        // resets the store to null.
        if (!replacesEarlierDownload()) {
            return true;
        }
        if (!TextUtils.equals(currentDownloadUrl, url)) {
            return false;
        }
        currentDownloadUrl = null;
        return true;
    }

    @Override
    public String handleEvent(@NonNull AppCompatActivity activity, @NonNull H52NativeEvent event, H5WebViewProvider.NativeEventListener listener) {
        // Hosts that are not KidBaseActivity are ignored, and null is returned in every case.
        if (activity instanceof KidBaseActivity) {
            // 参数为：[{"fileUrl":"","type":1},{"fileUrl":"","type":1}]
            List<DownloadEntry> list = JSON.parseArray(event.parseData(), DownloadEntry.class);
            if (list != null) {
                for (DownloadEntry entry : list) {
                    String url = entry.fileUrl;
                    // Entries with an empty fileUrl are skipped; every other entry is processed on
                    // its own.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    Pair<String, String> pair = getExtensionAndMimeType(url, entry.getType());
                    String extension = pair.first;
                    String mimeType = pair.second;
                    // && binds tighter than ||, so an entry is an image when its MIME type starts
                    // with image/ or its type is IMAGE. This test comes first, so an entry typed
                    // VIDEO whose URL ends in .png is saved as a photo.
                    if (mimeType != null && mimeType.startsWith("image/") || entry.getType() == FileType.IMAGE) {
                        savePhoto((KidBaseActivity) activity, url);
                    } else if (mimeType != null && mimeType.startsWith("video/") || entry.getType() == FileType.VIDEO) {
                        saveVideo((KidBaseActivity) activity, url);
                    } else {
                        // The extension found above names the local file and is added to the saved
                        // name when the URL lacks one.
                        saveFile((KidBaseActivity) activity, url, extension);
                    }
                }
            }
        }
        return null;
    }

    public void downloadFile(final KidBaseActivity activity, final String url, String localFilePath,
                                UploadType uploadType, String fileTypeName,
                                Function<String, String> map, Consumer<String> onSuccess) {
        // Only in replacing mode, and only when a different URL is in flight, is the earlier task
        // cancelled; the same URL is not cancelled. Errors from the cancel are swallowed so that
        // the new download still starts.
        if (replacesEarlierDownload() && !TextUtils.isEmpty(currentDownloadUrl) && !TextUtils.equals(currentDownloadUrl, url)) {
            try {
                FileUpDownloadApi.getInstance().getDownloadManager().cancelByUrl(currentDownloadUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (replacesEarlierDownload()) {
            currentDownloadUrl = url;
        }

        // The loading indicator shown here is hidden on both the success path and the error path
        // below.
        activity.showLoadingProgress();
        final String filePath = localFilePath;
        // Success emits the local path and then completes. Failure first runs onDownloadCanceled
        // to delete the partial file, then signals the error message.
        final Observable<String> downloadObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUpDownloadApi.getInstance().getDownloadManager().start(uploadType, url, filePath, new DownloadListener2() {
                    @Override
                    public void onDownloadStarted(String url) {
                    }

                    @Override
                    public void onDownloadSucceed(String url, MediaItem2 item) {
                        emitter.onNext(item.path);
                        emitter.onComplete();
                    }

                    @Override
                    public void onDownloadProgress(String url, long contentLength, long bytesRead, int progress) {
                    }

                    @Override
                    public void onDownloadFailed(String url, MediaItem2 item, String errMsg) {
                        onDownloadCanceled(url);
                        emitter.onError(new Exception(errMsg));
                    }

                    @Override
                    public void onDownloadPaused(String url) {
                        // A pause is passed to DownloadUtils.reportEvent; the emitter gets no
                        // signal, so the stream stays open.
                        DownloadUtils.reportEvent(this, url);
                    }

                    @Override
                    public void onDownloadCanceled(String url) {
                        try {
                            FileUtil.deleteFile(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // just plus flatMap waits to use downloadObservable until subscription. subscribeOn(io)
        // starts the download on an io thread, map runs on io, and the result is observed on the
        // main thread. The lifecycle binding ties the subscription to the activity.
        Observable.just(Boolean.TRUE)
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean aBoolean) throws Exception {
                        return downloadObservable;
                    }
                })
                .observeOn(Schedulers.io())
                .map(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleBinder.bindToLifecycle(activity))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        activity.hideLoadingProgress();
                        // In replacing mode, a result from a download that a newer one replaced is
                        // dropped here.
                        if (reportsItsEnd(url)) {
                            onSuccess.accept(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.hideLoadingProgress();
                        if (reportsItsEnd(url)) {
                            // The toast reads, for example, "文件下载失败" for files.
                            ToastUtils2.show(activity, fileTypeName + "下载失败");
                        }
                    }
                });
    }

    public final void saveFile(final KidBaseActivity activity, @NonNull final String url, final String extension) {
        final String filePath = AppFileUtils.createFilePath(activity, null, null, extension);
        // The map step does the saving and returns "", and onSuccess is empty, so the outcome
        // reaches the user only through the toasts inside the save-URI callback.
        downloadFile(activity, url, filePath, UploadType.UN_KNOW, "文件", new Function<String, String>() {
            @Override
            public String apply(final String localPath) throws Exception {
                activity.hideLoadingProgress();
                String originName = Uri.parse(url).getLastPathSegment();
                // A segment with no dot gets the extension added; for example, "abc" with ".pdf"
                // becomes "abc.pdf".
                String name = originName.contains(".") ? originName : originName + extension;
                AppFileUtils.requestSaveUri(activity, name, new AppFileUtils.SaveUriCallback() {
                    @Override
                    public void onResult(final Uri uri, boolean isSDK29) {
                        // With a null URI nothing is copied and no toast is shown.
                        if (uri != null) {
                            Observable.just(Boolean.TRUE)
                                    .map(new Function<Boolean, String>() {
                                        @Override
                                        public String apply(Boolean isOk) throws Exception {
                                            String filePath = "";
                                            try {
                                                FileUtil.copyFileToUri(activity, new File(localPath), uri);
                                                // When isSDK29 is true, filePath stays "", and the
                                                // toast shows the plain success text instead of a
                                                // directory.
                                                if (!isSDK29) {
                                                    filePath = FileUtil2.getFileFromUri(activity, uri).getAbsolutePath();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                // Rethrowing sends the failure to the error
                                                // consumer, which shows the failure toast.
                                                throw e;
                                            }
                                            return filePath;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            ToastUtils2.show(activity, TextUtils.isEmpty(s) ? "文件保存成功" : "文件已保存到目录：" + s);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            ToastUtils2.show(activity, "文件保存失败");
                                        }
                                    });
                        }
                    }
                });
                return "";
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }
        });
    }

    // 保存图片到系统相册
    public final void savePhoto(final KidBaseActivity activity, String url) {
        downloadFile(activity, url, AppFileUtils.createImagePath(activity, null, ".jpg"), UploadType.PHOTO, "图片",
                new Function<String, String>() {
                    @Override
                    public String apply(String localPath) throws Exception {
                        // The downloaded jpg is added to the gallery, and the path returned here
                        // is shown in the success toast.
                        return BitmapSaver.saveImageToGallery(activity, new File(localPath));
                    }
                }, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtils2.show(activity, "图片已保存到目录：" + s);
                    }
                });
    }

    // 保存视频到系统相册
    public final void saveVideo(final KidBaseActivity activity, String url) {
        downloadFile(activity, url, AppFileUtils.createVideoPath(activity, null, ".mp4"), UploadType.VIDEO, "视频",
                new Function<String, String>() {
                    @Override
                    public String apply(String localPath) throws Exception {
                        // Same flow as savePhoto, but for an mp4 sent to the gallery.
                        return BitmapSaver.saveVideoToGallery(activity, new File(localPath));
                    }
                }, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtils2.show(activity, "视频已保存到目录：" + s);
                    }
                });

    }

    /**
     * Codes for the "type" field of an H5 entry; 0 or any other value matches none of them.
     */
    public interface FileType {
        int IMAGE = 1;
        int VIDEO = 2;
        int PDF = 3;
        int EXCEL = 4;
        int WORD = 5;
        int PPT = 6;
        int TXT = 7;
        int SQL = 8;
    }

    /**
     * One element of the H5 JSON array, filled by fastjson's parseArray.
     */
    public static final class DownloadEntry implements JsParam {
        public String fileUrl;
        public int type;

        public String getFileUrl() {
            return fileUrl;
        }

        public int getType() {
            return type;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
