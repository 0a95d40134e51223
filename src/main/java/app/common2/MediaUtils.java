/*
 * Static helpers grouped around media saving, storage paths, URL query handling and small Android
 * workarounds. The save-image path runs saveImageWithPermission through PermissionRequester into
 * saveImage and downloadAndSaveImage, which loads the bitmap on an IO thread, writes it through
 * BitmapSaver and reports the outcome as a toast on the main thread. Path helpers prefer the
 * public Pictures folder, then the app's external files directory, then internal files, creating
 * folders as they go. The URL helpers parse with android.net.Uri or a regex and rebuild query
 * strings. Toasts and the web view provider come from KidInternal; the class itself keeps no
 * mutable state.
 */
package app.common2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.h5.H5WebViewProvider;
import app.net.KidInternal;
import image.BitmapSaver;
import com.bumptech.glide.Glide;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import permission.PermissionConstants;
import image.ImageUtil;
import permission.PermissionRequester;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUtils {

    public static final String QUERY_SEPARATOR = "?";
    public static final String APP_FOLDER = "sampleapp";
    public static final String FILE_SCHEME = "file://";
    public static final String DRAWABLE_SCHEME = "drawable://";

    public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    //设备存储是否可用
    public static boolean isExternalStorageMounted() {
        // Only the read-write mounted state counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasStoragePermission(Context context) {
        // checkCallingOrSelfPermission checks the IPC caller when one is active, otherwise this
        // app.
        return context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Besides ideographs this matches general punctuation and halfwidth/fullwidth forms, so curly
     * quotes or fullwidth digits count too; characters outside the basic plane arrive as surrogate
     * halves and never match.
     */
    public static boolean isCjkChar(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || (block == Character.UnicodeBlock.GENERAL_PUNCTUATION) ||
                (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    /**
     * Null, empty and whitespace-only input all become the literal text "null"; other strings come
     * back untrimmed.
     */
    public static String toNullString(String snull) {
        if (snull == null) {
            return "null";
        }
        if (TextUtils.equals("", snull.trim())) {
            return "null";
        }
        return snull;
    }

    /**
     * Null activity or provider returns with no feedback; an empty URL shows the invalid toast
     * without asking for permission. Denial goes straight to KidInternal's toast, not through
     * showToastRes.
     */
    public static void saveImageWithPermission(final Activity activity, final LifecycleProvider provider, final String url) {
        if (activity == null || provider == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            MediaUtils.showToastRes(activity, R.string.base_invalid);
            return;
        }
        PermissionRequester.requestPermissions(activity, new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                saveImage(activity, url, provider);
            }

            @Override
            public void onDenied() {
                KidInternal.getInstance().getToast().showResId(activity, R.string.base_permissions_content);
            }
        }, PermissionConstants.getPictureVideoStoragePermission());
    }

    /**
     * Silently does nothing when KidInternal or its toast helper is not available.
     */
    public static void showToastRes(Context context, int resId) {
        if (KidInternal.getInstance() == null || KidInternal.getInstance().getToast() == null) {
            return;
        }

        KidInternal.getInstance().getToast().showResId(context, resId);
    }

    public static void showToastMessage(Context context, String msg) {
        if (KidInternal.getInstance() == null || KidInternal.getInstance().getToast() == null) {
            return;
        }

        KidInternal.getInstance().getToast().showText(context, msg);
    }

    public static void loadImageInto(Context context, String url, ImageView imageView) {
        if (imageView == null || context == null || TextUtils.isEmpty(url)) {
            return;
        }

        final int width = imageView.getWidth();
        final int height = imageView.getHeight();

        if (width > 0 && height > 0) {
            Glide.with(context).load(url).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Only http and https hosts are matched. Each domain is trimmed, lowercased and stripped of
     * leading dots, then must equal the host or be a dot-bounded suffix: ".Example.com" becomes
     * "example.com", which matches "img.example.com" but not "badexample.com".
     */
    public static boolean isAppDomainUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        H5WebViewProvider provider = KidInternal.getInstance().getWebViewProvider();
        if (provider == null) {
            return false;
        }
        final List<String> appDomains = provider.getAppDomains();
        if (appDomains == null || appDomains.isEmpty()) {
            return false;
        }

        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);

        for (String domain : appDomains) {
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            String normalized = domain.trim().toLowerCase(Locale.ROOT);
            while (normalized.startsWith(".")) {
                normalized = normalized.substring(1);
            }
            if (normalized.isEmpty()) {
                continue;
            }
            if (host.equals(normalized) || host.endsWith("." + normalized)) {
                return true;
            }
        }
        return false;
    }

    public static String normalizeUrl(String url) {
        return ImageUtil.normalizeUrl(url);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 从url中删除指定参数
     *
     * @param url     带有查询参数的url
     * @param paramName 要删除的参数
     * @return
     */
    public static String removeQueryParameter(String url, String paramName) {
        // Rebuilds the query from the unique parameter names, taking only the first value of each:
        // "p?a=1&a=2&b=3" without "b" gives "p?a=1". Values are decoded then re-encoded, and a
        // bare name gains "=". Unlike replaceQueryParameter, exceptions such as those from an
        // opaque URI propagate.
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        Set<String> queryParameterNames = uri.getQueryParameterNames();
        StringBuilder queries = new StringBuilder();
        for (String parameterName : queryParameterNames) {
            if (TextUtils.equals(parameterName, paramName)) {
                continue;
            }
            if (queries.length() > 0) {
                queries.append("&");
            }
            queries.append(parameterName)
                    .append("=")
                    .append(Uri.encode(uri.getQueryParameter(parameterName)));
        }
        // The query is already encoded, so encodedQuery is used to avoid encoding it twice.
        uri = uri.buildUpon().clearQuery().encodedQuery(queries.toString()).build();
        return uri.toString();
    }

    /**
     * 从url中替换指定参数，如果不存在，添加该参数
     *
     * @param url       带有查询参数的url
     * @param paramName 要替换的参数
     * @return
     */
    public static String replaceQueryParameter(String url, String paramName, String paramValue) {
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return url;
            }

            Set<String> queryParameterNames = uri.getQueryParameterNames();
            StringBuilder queries = new StringBuilder();
            // The new pair goes first, its value encoded, followed by the other parameters in parse order:
            // "p?a=1&b=2" with ("b","9") becomes "p?b=9&a=1". Any exception returns the input
            // unchanged.
            queries.append(paramName)
                    .append("=")
                    .append(Uri.encode(paramValue));
            // Like removeQueryParameter, repeated names keep only their first value.
            for (String parameterName : queryParameterNames) {
                if (TextUtils.equals(parameterName, paramName)) {
                    continue;
                }
                queries.append("&")
                        .append(parameterName)
                        .append("=")
                        .append(Uri.encode(uri.getQueryParameter(parameterName)));
            }
            uri = uri.buildUpon().clearQuery().encodedQuery(queries.toString()).build();
            return uri.toString();
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Null or empty input gives ""; "ab中c" gives "abc", and the punctuation blocks in isCjkChar
     * are removed as well.
     */
    public static String removeCjkChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char[] charArray = str.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : charArray) {
            if (!isCjkChar(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Success means only that BitmapSaver returned a non-empty path.
     */
    public static Boolean isBitmapSaved(Context context, Bitmap bitmap) {
        String path = BitmapSaver.saveBitmap(context, bitmap);
        return !TextUtils.isEmpty(path);
    }

    /**
     * Does nothing if the file already exists, so existing content is never overwritten. A failed
     * write deletes the partial file; closeAll can still throw from the finally block.
     */
    public static void writeBytesToFile(byte[] bytes, String filePath, String fileName) {
        new File(filePath).mkdirs();
        File file = new File(filePath, fileName);
        InputStream in = new ByteArrayInputStream(bytes);
        if (!file.exists()) {
            OutputStream out = null;
            try {
                // 1.建立通道对象
                file.createNewFile();
                out = new FileOutputStream(file);
                // 2.定义存储空间
                byte[] buffer = new byte[1024];
                // 3.开始读文件
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // 4.写入到file
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (Exception ex) {
                file.delete();
            } finally {
                closeAll(in, out);
            }
        }
    }

    /**
     * The progress indicator is shown before subscribing and hidden in both consumers and in the
     * outer catch, which handles failures while building the chain, such as a null provider.
     */
    @SuppressLint("CheckResult")
    public static void downloadAndSaveImage(final Context context, final String sPath, LifecycleProvider provider) {
        try {
            if (context instanceof KidBaseActivity) {
                ((KidBaseActivity) context).showLoadingProgress();
            }
            Observable.just(sPath).map(new Function<String, Boolean>() {
                @Override
                public Boolean apply(String path) throws Exception {
                    // RGB_565 uses two bytes per pixel instead of four, and NONE keeps the
                    // original size, so the saved image is full resolution.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.NONE)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .cacheInMemory(true)
                            .build();
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(sPath, options);
                    return MediaUtils.isBitmapSaved(context, bitmap);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindToLifecycle())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            String message = aBoolean ?
                                    context.getString(R.string.base_download_success) :
                                    context.getString(R.string.base_download_fail);
                            MediaUtils.showToastMessage(context, message);

                            if (context instanceof KidBaseActivity) {
                                ((KidBaseActivity) context).hideLoadingProgress();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MediaUtils.showToastRes(context, R.string.base_download_fail);
                            if (context instanceof KidBaseActivity) {
                                ((KidBaseActivity) context).hideLoadingProgress();
                            }
                        }
                    });
        } catch (Exception e) {
            if (context instanceof KidBaseActivity) {
                ((KidBaseActivity) context).hideLoadingProgress();
            }
            e.printStackTrace();
        }
    }

    /**
     * 刷新相册展示图片
     *
     * @param context
     * @param filePath
     * @param title
     */
    public static void scanMediaFile(final Context context, final String filePath, final String title) {
        // 刷新系统相册
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * Visibility is set only when it actually changes; false always means VISIBLE, never
     * INVISIBLE. A null view is returned unchanged, so the call can be chained.
     */
    public static <V extends View> V setViewGone(V view, boolean isGone) {
        if (view != null) {
            if (isGone) {
                if (View.GONE != view.getVisibility()) {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (View.VISIBLE != view.getVisibility()) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    public static void saveImage(Context context, final String url, final LifecycleProvider provider) {
        downloadAndSaveImage(context, url, provider);
    }

    /**
     * 图片压缩成jpeg
     *
     * @param img
     * @param recycle
     * @return
     */
    public static byte[] bitmapToJpegBytes(Bitmap img, final boolean recycle) {
        // Quality 85 of 100. With recycle true the bitmap is unusable afterwards, so the caller
        // must not touch it again.
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            img.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            if (recycle) {
                img.recycle();
            }
            return baos.toByteArray();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //供外部使用的工具函数
    public static String getFilePathInFolder(Context context, String folderName, String filename, boolean forMedia) {
        // For folder "pics" and name "a.jpg" this gives "<root>/pics/a.jpg"; an empty name gives
        // the folder path itself.
        File dir = getOrCreateFolder(context, folderName, forMedia);
        String dirPath = dir.getAbsolutePath();
        String filePath = dirPath;
        if (!TextUtils.isEmpty(filename)) {
            filePath = dirPath + File.separator + filename;
        }
        return filePath;
    }

    public static String getFilePath(Context context, String folderName, String filename) {
        return getFilePathInFolder(context, folderName, filename, false);
    }

    //文件保存在Pictures文件夹中
    public static String getPicturesFilePath(Context context, String folderName, String filename, boolean mediaScan) {
        // Falls back to the app storage folder when the public Pictures directory cannot be
        // resolved; mediaScan is passed on as forMedia.
        String dirPath = getPicturesFolderPath(folderName);
        String filePath = null;
        if (!TextUtils.isEmpty(dirPath)) {
            filePath = dirPath;
            if (!TextUtils.isEmpty(filename)) {
                filePath = dirPath + File.separator + filename;
            }
        } else {//如果文件夹获取失败使用应用存储目录
            dirPath = getFilePathInFolder(context, folderName, filename, mediaScan);
            filePath = dirPath;
        }
        return filePath;
    }

    /**
     * True on API 25 and lower.
     */
    public static boolean isSdk25() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    //Pictures文件夹 外壳文件夹
    public static String getPicturesFolderPath(String folderName) {
        // Creates only the last path segment and returns the path whether or not mkdir succeeded.
        final File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = null;
        if (dirFile != null) {
            file = new File(dirFile, folderName);
            if (!file.exists()) {
                file.mkdir();
            }
            return file.getAbsolutePath();
        }
        return null;
    }

    public static File getOrCreateFolder(Context context, String folderName, boolean forMedia) {
        String storageRoot = null;
        if (isExternalStorageMounted()) {//优先存放于SD卡
            if (forMedia) {
                storageRoot = getExternalFilesPath(context);
            } else {
                storageRoot = getExternalFilesPath(context);
            }
        } else {
            storageRoot = getInternalFilesPath(context);
        }

        String path = storageRoot;
        if (!TextUtils.isEmpty(folderName)) {
            path += File.separator + folderName;
        }
        File dir = new File(path);
        // A plain file with the folder's name is deleted so the directory can be created in its
        // place.
        if (dir.exists() && !dir.isDirectory()) {//存在同名文件
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getQueryParamValue(String inputStr, String paramName) {
        // Needs a "?" after the first character, otherwise "" is returned.
        if (TextUtils.isEmpty(inputStr) || inputStr.indexOf(QUERY_SEPARATOR) <= 0) {
            return "";
        }
        // paramName goes into the regex as is, so metacharacters in it act as pattern syntax. The
        // first match after "?" or "&" wins, case-insensitively, with the value ending at "&" or
        // "#": "a.html?ID=x%20y&b=1" with "id" gives "x y" after decoding.
        final Pattern p = Pattern.compile("(?:[?&])(" + paramName + "=([^&#]*))", Pattern.CASE_INSENSITIVE);
        final Matcher m = p.matcher(inputStr);
        if (m.find()) {
            String tempVal = m.group(2);
            try {
                // Only the charset exception is caught; a malformed escape makes URLDecoder throw.
                tempVal = URLDecoder.decode(tempVal, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            return tempVal;
        }
        return "";
    }

    //获取app files目录下的路径，供持久化使用
    public static String getInternalFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取 sd 卡(external storage)上的应用 files 路径,卸载了 app 数据会消除
     */
    public static String getExternalFilesPath(Context context) {
        // Null when shared storage is not available.
        File extDir = context.getExternalFilesDir(null);
        if (extDir != null) {
            return extDir.getAbsolutePath();
        }
        return null;
    }

    public static String emptyIfNull(String nullable) {
        return TextUtils.isEmpty(nullable) ? "" : nullable;
    }

    public static boolean isEmptyDeviceId(String deviceId) {
        // Strings starting with six "0" characters are treated like empty ones.
        return TextUtils.isEmpty(deviceId) || deviceId.startsWith("000000");
    }

    public static int parseIntSafe(String num, int defalut) {
        try {
            // A null string also throws NumberFormatException, so it yields the default too.
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return defalut;
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        convertActivityToTranslucentAfterL(activity);
    }

    /**
     * Calls the hidden convertToTranslucent method with the activity's options via reflection
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void convertActivityToTranslucentAfterL(Activity activity) {
        // Best effort: any failure, including a missing hidden method, is swallowed and the
        // activity stays as it was.
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The last nested class whose simple name contains the text wins; if none matches, the
            // null parameter type makes getDeclaredMethod throw.
            for (Class cla : classes) {
                if (cla.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = cla;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // A null listener is passed, so no completion callback is received.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    /**
     * Calls the hidden convertToTranslucent method without options via reflection
     */
    public static void convertActivityToTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class cla : classes) {
                if (cla.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = cla;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            // The array wraps the single null argument so invoke does not read null as an empty
            // argument list.
            convertToTranslucent.invoke(activity, new Object[]{
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * 关闭的集合对象
     *
     * @param closeable 输入流
     */
    public static void closeAll(Closeable... closeable) {
        // Null entries are skipped; the first IOException aborts the remaining closes by throwing
        // a RuntimeException.
        if (closeable == null || closeable.length <= 0)
            return;
        for (Closeable io : closeable) {
            if (io != null) {
                try {
                    io.close();
                } catch (IOException e) {
                    throw new RuntimeException(MediaUtils.class.getClass().getName(), e);
                }
            }
        }
    }

    /**
     * 缓存字节到cache目录,文件存在则重写。
     *
     * @param fileName 包括扩展名字
     * @return 返回缓存路径
     */
    public static String saveBytesToCache(Context context, byte[] bytes, String fileName) {
        String cachePath = null;
        FileOutputStream fos = null;
        try {
            File path = null;
            // External cache needs both the storage permission and a mounted volume; otherwise the
            // internal cache is used.
            if (hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = context.getExternalCacheDir();
            } else {
                path = context.getCacheDir();
            }

            if (path == null || !path.exists()) {
                return null;
            }
            File file = new File(path, fileName);
            // FileOutputStream truncates an existing file, which gives the overwrite behaviour; an
            // IOException returns null.
            fos = new FileOutputStream(file);
            copyStream(new ByteArrayInputStream(bytes), fos);
            cachePath = file.getPath();
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return cachePath;
    }

    /**
     * Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(final InputStream is, final OutputStream os) throws IOException {
        byte[] bytes = new byte[1024];
        int i;
        while ((i = is.read(bytes)) != -1) {
            os.write(bytes, 0, i);
        }
    }

    public static String md5Key(String url) {
        String key;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. The MD5 digest is 16 bytes, giving 32
            // hex characters; without MD5 the key falls back to the decimal hashCode.
            digest.update(url.getBytes());
            key = bytesToHex(digest.digest());
        } catch (final NoSuchAlgorithmException e) {
            key = String.valueOf(url.hashCode());
        }
        return key;
    }

    public static String bytesToHex(byte[] digest) {
        final StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking turns a negative byte into 0..255: -1 gives "ff", 10 gives "a", padded to
            // "0a".
            final String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    public static int[] getImageSize(String imgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        int[] imgWH = new int[2];
        try {
            // Only the header is read, so no pixel memory is allocated; an undecodable file leaves
            // the sizes at -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            imgWH[0] = options.outWidth;
            imgWH[1] = options.outHeight;
        } catch (OutOfMemoryError e) {
        }
        return imgWH;
    }

    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }

        // Each field is nulled only when it holds a view from this exact context; a view from
        // another context stops the loop and leaves later fields untouched, and missing fields are
        // skipped by the catch.
        String[] leakKeys = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String leakKey : leakKeys) {
            try {
                Field leakField = inputManager.getClass().getDeclaredField(leakKey);
                if (!leakField.isAccessible()) {
                    leakField.setAccessible(true);
                }
                Object obj = leakField.get(inputManager);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    Context viewContext = view.getContext();
                    if (viewContext == context) {
                        leakField.set(inputManager, null);
                    }
                    else {
                        break;
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public static Uri getFileUri(Context context, Intent intent, File file) {
        // Null context or file gives an empty Uri instead of null.
        Uri uri = Uri.parse("");
        if (context == null || file == null) {
            return uri;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a content Uri is required; the authority must match a FileProvider
            // declared in the manifest, and the intent gets a read grant.
            uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".android7.fileprovider",
                    file);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps =
                am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        // Null when this process is not listed.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Deprecated
    public static String getDefaultCachePath(Context context) {
        return AppInfoUtils.getCacheDirPath(context);
    }
}
