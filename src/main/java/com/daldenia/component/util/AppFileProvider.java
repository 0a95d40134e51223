package com.daldenia.component.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// URIs for the app's own files, through the file provider the manifest declares under
 * <package>.uni_provider (so a camera or another app can write to or read them).
 */
public class AppFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".uni_provider";
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
