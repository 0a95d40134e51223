package com.valvoza.shop.webcore.core.file;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import common.FileChooserRequest;

/**
 * Answers a page's file request: opens the system chooser for the first type the page accepts and hands
 * the file picked (null when none) to the request's callback. Without an activity that takes results the
 * request is answered with null at once, so the page does not wait.
 */
public class FileUploader {
    public final FileChooserRequest request;
    public final Activity activity;
    public ActivityResultLauncher<Intent> launcher;

    public FileUploader(FileChooserRequest request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    public void openChooser(String title) {
        if (!(activity instanceof ComponentActivity)) {
            deliver(null);
            return;
        }
        String type = "*/*";
        if (request.acceptTypes != null) {
            for (String accept : request.acceptTypes) {
                if (!TextUtils.isEmpty(accept)) {
                    type = accept;
                    break;
                }
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "file_chooser_" + System.identityHashCode(this),
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    launcher.unregister();
                    Intent data = result.getData();
                    deliver(result.getResultCode() == Activity.RESULT_OK && data != null ? data.getData() : null);
                });
        launcher.launch(Intent.createChooser(pick, title));
    }

    public final void deliver(Uri uri) {
        if (request.singleCallback != null) {
            request.singleCallback.onReceiveValue(uri);
        }
        if (request.multipleCallback != null) {
            request.multipleCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        }
    }
}
