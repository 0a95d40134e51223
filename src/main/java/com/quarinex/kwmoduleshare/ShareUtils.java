/*
 * Static helpers for the share module, grouped into a few pipelines. Prices kept in cents are
 * turned into two-decimal yuan strings, optionally inserted into a resource format. Share text and
 * URLs are rewritten by placeholder substitution and query appending. Image bytes are cropped,
 * scaled or re-encoded to meet byte limits, and QR bitmaps are built and trimmed of blank border.
 * Downloaded videos and image bytes are written to public DCIM or Pictures folders and then handed
 * to the media scanner. The only state shared between calls is the "share_pre" SharedPreferences
 * file, used by the int pref getter and setter.
 */
package com.quarinex.kwmoduleshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.zxing.common.BitMatrix;

import okhttp3.ResponseBody;

import download.DownloadService;

import app.network2.RetrofitManager;

import service.ServiceManager;

import app.common2.DeviceUtil;
import app.common2.MediaUtils;

public class ShareUtils {
    /**
     * Name of the private SharedPreferences file that both getIntPref and saveIntPref open, so
     * values written by one are read by the other.
     */
    public static final String PREFS_NAME = "share_pre";

    /**
     * A long always converts without rounding, because any whole number divided by 100 fits two
     * decimals. So 1999 gives "19.99" and -5 gives "-0.05"; the empty check only forwards
     * centsToYuan's failure value.
     */
    public static String formatLongPrice(long fen) {
        String string = centsLongToYuan(fen);
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    /**
     * The int is treated as cents, so 250 becomes "2.50" before being placed into the
     * share_price_no_space pattern.
     */
    public static String formatIntPrice(int price) {
        return formatPriceWithUnit(R.string.share_price_no_space, String.valueOf(price));
    }

    public static String formatStringPrice(String price) {
        return formatPriceWithUnit(R.string.share_price_no_space, price);
    }

    /**
     * The resource string is used as a format pattern with one slot for the yuan text. If the
     * cents string cannot be converted (null, non-numeric, or fractional cents), "" is returned
     * instead of a half-filled pattern. Locale.CHINA keeps the formatting independent of the
     * device locale.
     */
    public static String formatPriceWithUnit(int id, String price) {
        String unit = UVBaseApplication.instance.getApplicationContext().getString(id);
        price = centsToYuan(price);
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return String.format(Locale.CHINA, unit, price);
    }

    public static int getIntPref(Context context, String prefName, int defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(prefName, defaultValue);
    }

    /**
     * Null extras yield "". A missing or empty program mark falls back to "hzw_mall", which
     * becomes the path segment of the returned URL.
     */
    public static String buildWxaCodeUrl(Bundle extras) {
        if (null == extras) {
            return "";
        }

        String programMark = extras.getString("key_share_h5_program_mark");
        if (TextUtils.isEmpty(programMark)) {
            programMark = "hzw_mall";
        }

        return String.format("https://wxapi.shop.example/out/%s/wxa/getwxacodeunlimit", programMark);
    }

    /**
     * apply() commits to disk in the background, but the in-memory preferences are updated at
     * once, so an immediate getIntPref in the same process sees the new value.
     */
    public static void saveIntPref(Context context, String prefName, int value) {
        SharedPreferences pres = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.putInt(prefName, value);
        editor.apply();
    }

    public static String centsLongToYuan(long fen) {
        return centsToYuan(String.valueOf(fen));
    }

    /**
     * Divides by 100 at scale 2 with ROUND_UNNECESSARY, so any input whose result would need a
     * third decimal throws ArithmeticException. That exception, and the ones for null or
     * non-numeric text, are swallowed and leave "". For example, "1999" gives "19.99", "5" gives
     * "0.05", and "1.5" gives "".
     */
    public static String centsToYuan(String fen) {
        String price = "";
        try {
            price = new BigDecimal(fen).divide(new BigDecimal(100), 2, BigDecimal.ROUND_UNNECESSARY).toString();
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * "12.00" becomes "12" and "12.50" becomes "12.5". Only one trailing zero is removed in the
     * second case. A null price throws NullPointerException.
     */
    public static String trimPriceZeros(String price) {
        if (price.contains(".00")) {
            return price.replace(".00", "");
        } else if (price.contains(".") && price.endsWith("0")) {
            return price.substring(0, price.length() - 1);
        }
        return price;
    }

    /**
     * The do/while(false) acts as a breakable block. The link stays unchanged if it already
     * carries "&K=" or the param is empty. The appended form is kept only when its total length is
     * at most 32: "a?x=1" plus "&K=abc" is 11 characters and is accepted.
     */
    public static String appendKeyParam(String link, String param) {
        if (TextUtils.isEmpty(link)) {
            return MediaUtils.emptyIfNull(null);
        }

        do {
            if (link.contains("&K=")) {
                break;
            }

            if (TextUtils.isEmpty(param)) {
                break;
            }

            StringBuilder sb = new StringBuilder(link);
            String url = sb.append("&K=").append(param).toString();
            if (url.length() <= 32) {
                link = url;
            }
        } while (false);

        return link;
    }

    /**
     * Returns true only when the installed WeChat app reports a supported API level at or above
     * the fixed threshold.
     */
    public static boolean isWxTimelineSupported(IWXAPI api) {
        int last3AAPI = 0x27000D00;
        return api.getWXAppSupportAPI() >= last3AAPI;
    }

    /**
     * Build.VERSION_CODES.R is Android 11 (API 30).
     */
    public static boolean isAndroid11OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isMiniProgramShare(ShareEntity shareEntity) {
        //scene 和 page 都不为空时视为小程序分享
        return !TextUtils.isEmpty(shareEntity.getScene()) && !TextUtils.isEmpty(shareEntity.getPage());
    }

    /**
     * 去除h5截图底部60dp区域，标识为"1"时返回原数据
     *
     * @param context
     * @param shareEntity
     * @param result      原始图片数据
     */
    public static byte[] removeH5WipeArea(Context context, ShareEntity shareEntity, byte[] result) {
        // A null extras bundle is swapped for an empty one, so the flag lookup falls back to ""
        // and the crop runs.
        Bundle extras = shareEntity.getExtras() == null ? new Bundle() : shareEntity.getExtras();
        String wipeFlag = extras.getString("key_share_h5_wipe_flag", "");
        if ("1".equals(wipeFlag)) {
            return result;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // x maps screen pixels to bitmap pixels, so the 60dp strip is cut at the bitmap's own
        // scale. For a 1080px-wide screen and a 2160px-wide capture, x is 2, so a 180px strip
        // removes 360 rows. The image must be taller than the strip, or createBitmap receives a
        // non-positive height.
        float x = (float) bmpWidth / context.getResources().getDisplayMetrics().widthPixels;
        int bottomCutArea = context.getResources().getDimensionPixelOffset(R.dimen._60dp);
        bmpHeight -= (int) (bottomCutArea * x);

        Bitmap result0 = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, null, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The cropped image is always re-encoded as JPEG at quality 100, whatever its original
        // format.
        result0.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        return baos.toByteArray();
    }

    /**
     * 压缩大小
     *
     * @param data    原始图片二进制
     * @param maxSize 最大不超过的大小
     */
    public static byte[] compressImageToSize(byte[] data, int maxSize) {
        if (data.length <= maxSize) {
            return data;
        }

        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The side scale is the square root of the byte ratio, because pixel count grows with the
        // square of the side. With 400000 bytes and a 100000 limit, target is 0.25 and both sides
        // are halved.
        float target = ((float) maxSize) / data.length;
        float scale = (float) Math.sqrt(target); // 计算面积的平方根
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale); // 设置缩放比例
        // 先按比例缩小图片尺寸
        Bitmap matrixBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        // 第一次压缩图片
        baos.reset();
        matrixBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        // Each pass shrinks the previous bitmap by 0.9 per side and re-encodes at quality 85 until
        // the output fits. setScale replaces the first scale, so it is not compounded with it.
        while (baos.toByteArray().length > maxSize) {
            // 逐次以0.9的比例压缩，直到baos的长度不超过maxSize
            matrix.setScale(0.9f, 0.9f);
            matrixBitmap = Bitmap.createBitmap(matrixBitmap, 0, 0, matrixBitmap.getWidth(), matrixBitmap.getHeight(), matrix, true);
            baos.reset();

            matrixBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }

        // Recycling is safe here because the compressed bytes already sit in baos.
        try {
            sourceBitmap.recycle();
            matrixBitmap.recycle();
        } catch (Exception e) {

        }

        byte[] newByteArray = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newByteArray;

    }

    /**
     * Paths that already have a query are returned unchanged. Otherwise the WebP conversion query
     * with quality 60 is appended, so "a.png" becomes "a.png?imageMogr2/format/webp/quality/60".
     */
    public static String appendWebpQuality(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        Uri uri = Uri.parse(path);
        String query = uri.getQuery();
        if (!TextUtils.isEmpty(query)) {
            return path;
        }

        return String.format(Locale.CHINA, "%s?imageMogr2/format/webp/quality/%d", path, 60);
    }

    /**
     * Group 2 is the shortest non-whitespace run between "$ENCODE(" and the next ")". For example,
     * "go $ENCODE(abc) now" yields "abc". Returns null for empty text or when there is no match.
     */
    public static String extractEncodedValue(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        //匹配 $ENCODE() 规则,
        Pattern pattern = Pattern.compile("(" + "\\$ENCODE\\(" + ")(\\S+?)(" + "\\)" + ")");
        Matcher matcher = pattern.matcher(text);

        String extracted = null;
        if (matcher.find()) {
            extracted = matcher.group(2);
        }
        return extracted;
    }

    /**
     * replaceAll swaps every whole "$ENCODE(...)" token, wrapper included, for encodedValue. The
     * original text comes back when nothing matches or the replacement leaves an empty string.
     * encodedValue is a regex replacement string, so "$" and "\" in it are interpreted by Matcher.
     */
    public static String replaceEncodedValue(String text, String encodedValue) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        //匹配 $ENCODE() 规则,
        Pattern pattern = Pattern.compile("(" + "\\$ENCODE\\(" + ")(\\S+?)(" + "\\)" + ")");
        Matcher matcher = pattern.matcher(text);

        String replaced = null;
        if (matcher.find()) {
            replaced = matcher.replaceAll(encodedValue);
        }

        if (!TextUtils.isEmpty(replaced)) {
            return replaced;
        }

        return text;
    }

    /**
     * Every literal "$K$" is replaced by k, and a null text or k is passed through emptyIfNull
     * first. As with any Matcher replacement, "$" and "\" in k are treated specially.
     */
    public static String replaceKPlaceholder(String text, String k) {
        Pattern pattern = Pattern.compile("\\$K\\$");
        Matcher matcher = pattern.matcher(MediaUtils.emptyIfNull(text));

        return matcher.replaceAll(MediaUtils.emptyIfNull(k));
    }

    /**
     * Share types "2" and "8", and a fragment that is missing or detached, skip copying entirely.
     * A null type throws NullPointerException. An empty summary is still placed on the clipboard,
     * but no success toast is shown.
     */
    public static void copyToClipboard(Context context, Fragment fragment, String summary, String type) {
        if (type.equals("2") ||
                type.equals("8") ||
                fragment == null ||
                !fragment.isAdded() ||
                context == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == clipboardManager) {
            return;
        }

        if (null == summary) {
            return;
        }

        clipboardManager.setPrimaryClip(ClipData.newPlainText(summary, summary));

        if (TextUtils.isEmpty(summary)) {
            return;
        }

        MediaUtils.showToastRes(context, R.string.share_copy_success_2);
    }

    public static void showToast(Context context, String message) {
        // Does nothing when the service manager or its toast service is not available.
        if (ServiceManager.getInstance() != null && ServiceManager.getInstance().getToast() != null) {
            ServiceManager.getInstance().getToast().showToast(context, message);
        }
    }

    /**
     * get() blocks the calling thread until Glide has cached the bytes as a file, and any load
     * failure propagates as an exception. Integer.MIN_VALUE is Glide's original-size marker.
     */
    public static String getCachedImagePath(Context context, byte[] data) throws Exception {
        return Glide.with(context)
                .download(data)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get()
                .getAbsolutePath();
    }

    /**
     * 保存到相册
     *
     * @param context       上下文
     * @param dlByteStream  byteStream
     * @param videoPathName url
     * @throws IOException 异常
     */
    public static String saveVideo(Context context, InputStream dlByteStream, String videoPathName) throws IOException {
        return saveVideoToDcim(context, dlByteStream, videoPathName);
    }

    /**
     * The file is stored as DCIM/<package name>/<md5Key of the URL>.mp4, so the same URL always
     * maps to the same file, and an older copy is deleted first. Only the file name is returned,
     * not the full path. "" is returned when the folder is unavailable or cannot be created.
     */
    public static String saveVideoToDcim(Context context, InputStream dlByteStream, String videoPathName) throws IOException {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (path == null) {
            return "";
        }

        File subdir = new File(path, context.getPackageName());
        if (!subdir.exists() && !subdir.mkdirs()) {
            return "";
        }

        String fileName = MediaUtils.md5Key(videoPathName) + ".mp4";
        File outFile = new File(subdir, fileName);
        if (outFile.exists()) {
            outFile.delete();
        }

        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            // 128 KiB read buffer.
            byte[] buf = new byte[0x20000];
            int len = -1;
            while ((len = dlByteStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
        } finally {
            // The nested finally closes the download stream even if closing the file stream
            // throws.
            try {
                fos.close();
            } finally {
                dlByteStream.close();
            }
        }

        // 插入到相册
        MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });

        return fileName;
    }

    /**
     * 保存图片到相册
     *
     * @param context 上下文
     * @param data    图片数据
     */
    public static boolean saveImageToPictures(Context context, byte[] data) throws IOException {
        // Images are named by the current time in milliseconds. If that name already exists,
        // deleteOnExit only schedules deletion, so createNewFile returns false and nothing is
        // written.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (path == null) {
            return false;
        }

        File subdir = new File(path, context.getPackageName());
        if (!subdir.exists() && !subdir.mkdirs()) {
            return false;
        }

        String filename = System.currentTimeMillis() + ".jpg";
        File outFile = new File(subdir, filename);
        if (outFile.exists()) {
            outFile.deleteOnExit();
        }

        if (outFile.createNewFile()) {
            FileOutputStream fos = new FileOutputStream(outFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            try {
                bos.write(data, 0, data.length);
                bos.flush();
            } finally {
                fos.close();
                bos.close();
            }

            // 把文件插入到系统图库
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            return true;
        }

        return false;
    }

    @SuppressLint("CheckResult")
    public static Observable<String> downloadVideo(final String url, final Context context) {
        return RetrofitManager.createService(DownloadService.class)
                .download(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return saveVideo(context, responseBody.byteStream(), url);
                    }
                });
    }

    /**
     * PNG is lossless, so the quality argument has no effect. When recycle is true, the bitmap
     * must not be used after this call.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Walks ContextWrapper base contexts recursively until it finds an Activity. It returns null
     * for a null context, an application context, or any chain that does not end in an Activity.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) context;
                return getActivity(wrapper.getBaseContext());
            } else {
                return null;
            }
        }
    }

    /**
     * Encodes with the highest error-correction level, UTF-8 text and a 1-module margin.
     * cropBitMatrix then strips that margin, and the trimmed matrix is painted as opaque black and
     * white ARGB pixels. It is finally stretched back to the requested width and height with
     * filtering.
     */
    public static Bitmap createQrCode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        bitMatrix = cropBitMatrix(bitMatrix);
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * w + x] = 0xff000000;
                } else {
                    pixels[y * w + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }

    /**
     * 裁剪二维码，删除二维码四周多余的空白
     *
     * @param bitmatrix 原生生成的二维码
     */
    public static BitMatrix cropBitMatrix(BitMatrix bitmatrix) {
        // rec holds left, top, width and height of the set bits. Each copied bit is shifted by the
        // left and top offsets, so dark modules start at 0,0.
        int[] rec = bitmatrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 声明一个指定宽高的位图矩阵
        resMatrix.clear(); // 在使用前先清空内存块
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (bitmatrix.get(i + rec[0], j + rec[1])) { // 根据原矩阵的偏移量进行黑白块填充
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 按数据大小计算采样率并解码图片
     *
     * @param data            图片数据数组
     * @param shortLengthPxls 用于计算采样率的数据大小
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int shortLengthPxls) {
        Bitmap bitmap = null;
        if (data != null && data.length != 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inInputShareable = true;
            opts.inPurgeable = true;

            // The ceiling is computed with integer division plus a remainder check, and Math.ceil
            // adds nothing. For 250000 bytes and 100000, ratio is 3. The decoder rounds
            // inSampleSize down to a power of two, so it samples by 2. A shortLengthPxls of zero
            // throws ArithmeticException.
            int ratio = (int) Math.ceil(data.length / shortLengthPxls + (data.length % shortLengthPxls > 0 ? 1 : 0));
            try {
                if (ratio <= 0) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                } else {
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    opts.inSampleSize = ratio;
                    if (DeviceUtil.supportsMutableBitmap()) {
                        opts.inMutable = true;
                    }
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                }
            } catch (OutOfMemoryError e) {
            }

        }
        return bitmap;
    }

    /**
     * 试着压缩图片二进制长度
     *
     * @param data    图片数据二进制数组
     * @param maxSize 限制的数据最大长度
     * @return 无需压缩时返回原有数据，否则返回压缩后的数据
     */
    public static byte[] compressByteArray(byte[] data, int maxSize) {
        // size counts how many maxSize chunks the data spans, so any data at or under the limit
        // gives 1 and is returned untouched. Larger data is decoded with sampling and re-encoded
        // as PNG. If that PNG is still too big, it gets one more sampled decode and JPEG encode,
        // and that result is not checked against maxSize again.
        int size = (int) Math.ceil(data.length / maxSize + (data.length % maxSize > 0 ? 1 : 0));
        if (size == 1) {
            return data;
        }
        Bitmap bitmap = decodeSampledBitmap(data, maxSize);
        byte[] bytes = bitmapToPngBytes(bitmap, true);
        if (bytes.length > maxSize) {
            return MediaUtils.bitmapToJpegBytes(decodeSampledBitmap(bytes, maxSize), true);
        }
        return bytes;
    }
}
