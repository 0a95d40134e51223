/*
 * Handles the H5 "previewFile" call and reuses the download flow with replacement turned on. Only
 * the first entry decides what happens. Images and videos go to VideoCropperFactory.openPreview
 * with the whole raw parameter string. Any other file is downloaded to a local path and opened
 * through an ACTION_VIEW intent with a FileProvider URI. Because replacesEarlierDownload returns
 * true, a new preview cancels a pending download of a different URL, and only the newest download
 * opens.
 */
package com.quarinex.common.h5.h5handler;

import app.h5.H5WebViewProvider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.event.H52NativeEvent;

import files.AppFileUtils;

import media.UploadType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import cropper.VideoCropperFactory;

public class FilePreviewHandler extends AppH5DownloadFileHandler {

    public static void openFile(final Context context, String filePath, String type) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".uni_provider". getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths. The
        // read grant lets the viewer app open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".uni_provider", new File(filePath));
        intent.setDataAndType(uri, type);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public String getName() {
        return "previewFile";
    }

    @Override
    public boolean replacesEarlierDownload() {
        // This turns on cancellation and newest-only reporting in downloadFile.
        return true;
    }

    @Override
    public String handleEvent(@NonNull AppCompatActivity activity, @NonNull H52NativeEvent event, H5WebViewProvider.NativeEventListener listener) {
        String param = event.parseData();
        List<DownloadEntry> list = JSON.parseArray(param, DownloadEntry.class);
        if (list != null && list.size() > 0) {
            // Only the first entry is classified, but an image or video preview still receives the
            // full parameter string with every entry.
            DownloadEntry entry = list.get(0);
            if (entry != null) {
                Pair<String, String> pair = getExtensionAndMimeType(entry.getFileUrl(), entry.getType());
                String extension = pair.first;
                String mimeType = pair.second;
                if (mimeType != null && mimeType.startsWith("image/") || mimeType != null && mimeType.startsWith("video/") ||
                        entry.getType() == FileType.IMAGE || entry.getType() == FileType.VIDEO) {
                    previewLocalFile((KidBaseActivity) activity, param);
                } else {
                    downloadAndOpen((KidBaseActivity) activity, entry.getFileUrl(), extension, mimeType);
                }
            }
        }
        return null;
    }

    public final void previewLocalFile(KidBaseActivity activity,String params) {
        VideoCropperFactory.openPreview(activity,params);
    }

    public final void downloadAndOpen(final KidBaseActivity activity, final String url, final String extension, final String mimeType) {
        // An empty MIME type, such as from an unknown extension with type 0, falls back to
        // "text/plain" for the viewer.
        final String resolvedMimeType = TextUtils.isEmpty(mimeType) ? "text/plain" : mimeType;
        final String filePath = AppFileUtils.createFilePath(activity, null, null, extension);
        downloadFile(activity, url, filePath, UploadType.UN_KNOW, "文件", new Function<String, String>() {
            @Override
            public String apply(final String localPath) throws Exception {
                // The identity map hands the downloaded path through unchanged.
                return localPath;
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                // This runs only when reportsItsEnd passes, that is, when this URL is still the
                // newest preview.
                viewFile(activity, path, resolvedMimeType);
            }
        });
    }

    public static void viewFile(Context context, String path, String mimeType) {
        openFile(context, path, mimeType);
    }
}
