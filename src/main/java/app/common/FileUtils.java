/*
 * Builds and creates an app-specific folder on external storage, and converts between paths, files
 * and file uris. getAppExternalDir gives null when storage is not mounted or lacks space;
 * otherwise it gives the folder root/<package name>/<path>, leaving out path when it is empty.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import storage.FileUtil;

import java.io.File;

public class FileUtils {
	public static File getAppExternalDir(Context context, String type, String path) {
		if (!FileUtil.isExternalStorageMounted()) {
			return null;
		}
		if (!FileUtil.hasEnoughSpace(context)) {
			return null;
		}
		File rootFile = FileUtil.getStorageDir(context, type);
		String target = context.getPackageName();
		File targetFile = new File(rootFile, target);
		if (!TextUtils.isEmpty(path)) {
			targetFile = new File(targetFile, path);
		}
		if (!targetFile.exists()) {
			targetFile.mkdirs();
		}
		return targetFile;
	}

	/** The file a file uri names. */
	public static File getFile(Uri uri) {
		return new File(uri.getPath());
	}

	/**
	 * 检查路径是否存在，存在返回uri
	 *
	 * @param path 绝对路径
	 */
	public static Uri getFileUri(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				return Uri.fromFile(file);
			}
		}
		return null;
	}

	/**
	 * 文件重命名
	 */
	public static boolean renameFile(String oldPath, String newPath) {
		try {
			File oldFile = new File(oldPath);
			File newFile = new File(newPath);
			// renameTo reports failure as false, and any exception is also turned into false
			// below.
			boolean b = oldFile.renameTo(newFile);
			return b;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
