/*
 * Decodes, converts and saves bitmaps, and turns them into ticket-printer bytes. Uri decoding
 * reads the bounds first, then decodes again from a fresh stream with a sample size. Base64 data
 * is decoded and handed to AlbumSaver; the async variant does this on an io thread and reports the
 * result on the main thread by toast and event. For printing, a picture is loaded by address, made
 * black and white by convert and packed into a raster command by bitmapToBytes, and mergeBytes
 * joins such commands.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.function.event.Base64ToGalleryEvent;

import app.media3.AlbumSaver;

import app.event.EventBusHelper;

import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import imaging.BitmapDecoder;

public class ImageUtils {
    /**
     * 获取新的 bitmap 如果成功 bitmap 不为null
     */
    public static Bitmap decodeSampledBitmap(Context activity, Uri uri) {
        // Any exception, such as a missing uri, ends in the null below.
        try {
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // This bounds-only pass allocates no pixels and only fills outWidth and outHeight,
            // which are -1 when the data can't be decoded.
            BitmapFactory.decodeStream(stream, null, opts);
            stream.close();
            int w = opts.outWidth;
            int h = opts.outHeight;
            if (w == -1 || h == -1) {
                return null;
            }
            // w / h is integer division before ceil, so the sample size is the aspect ratio
            // truncated, e.g. 4000x1500 -> 2. A picture wider than the screen is sampled at least
            // by its width against the screen's, rounded up, e.g. 4000x4000 on a 1080 screen -> 4.
            int size = w > h ? (int) Math.ceil((double) (w / h)) : (int) Math.ceil((double) (h / w));
            size = Math.max(size, (int) Math.ceil((double) w / activity.getResources().getDisplayMetrics().widthPixels));
            size = size > 0 ? size : 1;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = size;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The first decode used up the stream, so a new one is opened for the real decode.
            stream = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
            stream.close();
            return bitmap;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * 获取新的 bitmap 如果成功 bitmap 不为null
     */
    public static Bitmap decodeSampledResource(Activity activity, Uri uri, int drawResoure) {
        try {
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, opts);
            stream.close();
            int w = opts.outWidth;
            int h = opts.outHeight;
            if (w == -1 || h == -1) {
                return null;
            }
            // With inJustDecodeBounds still true this returns no bitmap, but it overwrites
            // opts.outWidth and outHeight with the resource's size, which is why the picture's
            // size was kept in w and h first.
            Bitmap tmp = BitmapFactory.decodeResource(activity.getResources(), drawResoure, opts);

            float tmpW = opts.outWidth;
            float tmpH = opts.outHeight;
            // tmpW is a float, so this division keeps its fraction: a 2000x1000 picture against a
            // 500x500 resource gives sizeW 4 and sizeH 2, and so size 4.
            int sizeW = w > tmpW ? (int) Math.ceil((double) (w / tmpW)) : 1;
            int sizeH = h > tmpH ? (int) Math.ceil((double) (h / tmpH)) : 1;
            int size = sizeW > sizeH ? sizeW : sizeH;
            size = size > 0 ? size : 1;
            opts.inJustDecodeBounds = false;
            // After decodeResource, opts carry the resource's density settings; turning inScaled
            // off keeps the picture from being rescaled by them.
            opts.inScaled = false;
            opts.inSampleSize = size;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            stream = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
            stream.close();
            return bitmap;

        } catch (Exception e) {
        }
        return null;

    }


    public static int[] getImageSize(String file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Only the bounds are read, and both entries are -1 when the file can't be decoded.
        BitmapFactory.decodeFile(file, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        return new int[]{w, h};
    }

    /**
     * 保存base64图片数据
     *
     * @param base64 data:image/jpeg;base64,**
     */
    @Deprecated
    public static String saveBase64ToFile(Context context, String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Expects a "prefix,payload" string. A string without a comma throws here and is
            // caught, leaving bitmap null for the save below.
            String[] split = base64.split(",");
            byte[] b2 = Base64.decode(split[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b2, 0, b2.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ret = AlbumSaver.saveToAlbum(context, bitmap);
        return ret;
    }

    /**
     * 保存base64图片数据
     *
     * @param base64  data:image/jpeg;base64,**
     */
    public static void saveBase64ToGallery(final Context context, String base64, final String title) {
        // Empty input fails at the filter, the part after the first comma is decoded, AlbumSaver
        // saves the bitmap, and the toast and event run on the main thread.
        Observable.fromArray(base64).filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            // Throwing rather than returning false sends empty input to the error
                            // consumer, so the user sees this message and a failure event is still
                            // posted.
                            throw new KResultException("000", "base64图片码为空");
                        }
                        return true;
                    }
                })
                .flatMap(new Function<String, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(String s) throws Exception {
                        byte[] b2 = Base64.decode(s.split(",")[1], Base64.DEFAULT);
                        return Observable.fromArray(BitmapFactory.decodeByteArray(b2, 0, b2.length));
                    }
                })
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        return AlbumSaver.saveToAlbum(context, bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String path) throws Exception {
                                   ToastUtils2.showToast(context, "保存成功");
                                   // A listener tells the outcomes apart by the path: here it is
                                   // the saved one, and on failure it is an empty string.
                                   EventBusHelper.post(new Base64ToGalleryEvent(hashCode(), path, title));
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils2.showToast(context, "保存失败,原因：" + throwable.getMessage());
                                EventBusHelper.post(new Base64ToGalleryEvent(hashCode(), "", title));
                                throwable.getMessage();
                            }
                        });
    }

    /**
     * 扫描文件，使得可以在相册中显示
     */
    public static void scanFile(Context context, String path) {
        // The scan runs asynchronously and its completion is ignored, so this returns before the
        // file is indexed.
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * decodeSampledBitmap under the names the upload screens call it by.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        return decodeSampledBitmap(context, uri);
    }

    public static Bitmap loadBitmap(Context context, Uri uri) {
        return decodeSampledBitmap(context, uri);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and gives its uri; null when there is no
     * bitmap or it could not be written. recycle: the bitmap is freed once written.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        // Files go in the app's private cache directory, named img_<current milliseconds>.jpg.
        java.io.File file = new java.io.File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        boolean saved = BitmapDecoder.saveBitmap(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
        // The bitmap is recycled whether or not the write worked, so the caller must not use it
        // afterwards when recycle is true.
        if (recycle) {
            bitmap.recycle();
        }
        return saved ? Uri.fromFile(file) : null;
    }

    public static void saveJpeg(Bitmap bitmap, String absPath) {
        BitmapDecoder.saveBitmap(bitmap, absPath, Bitmap.CompressFormat.JPEG);
    }

    /**
     * A picture by its address, for printing: a web address is fetched, anything else read as a file; null when it
     * can't be had. It blocks, so not on the main thread.
     */
    public static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // startsWith("http") also takes https addresses. Try-with-resources closes the stream, and
        // a malformed address or a missing file lands in the IOException branch.
        try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url)) {
            // decodeStream gives null for data it can't decode, and that null is passed on.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The picture in black and white, as a ticket printer prints it: a pixel darker than mid grey (and not
     * transparent) black, every other white.
     */
    public static Bitmap convert(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Luma is weighted 30/59/11 percent for red, green and blue: pure red 0xFFFF0000 gives
            // 255*30/100 = 76 and prints black, while 0xFF808080 gives 128 and prints white.
            int grey = (((c >> 16) & 0xFF) * 30 + ((c >> 8) & 0xFF) * 59 + (c & 0xFF) * 11) / 100;
            // c >>> 24 is the alpha byte; at 127 or less the pixel counts as transparent and goes
            // white.
            pixels[i] = (c >>> 24) > 127 && grey < 128 ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** A CODE128 barcode picture of the text, for printing (PrintUtils' barcode, 384 by 80). */
    public static Bitmap createBarcodeBitmap(String content) {
        // A width of 384 pixels packs into 48 bytes a row in bitmapToBytes.
        return print.barcode.PrintUtils.generateBarcode(content, 384, 80);
    }

    /** A QR code picture of the text (QrCodeUtils'). */
    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        return app.common2.QrCodeUtils.generateQrCode(content, width, height);
    }

    /**
     * The picture as a ticket printer's raster command (GS v 0): one bit a pixel, a dark one printed.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        Bitmap mono = convert(bitmap);
        int width = mono.getWidth();
        int height = mono.getHeight();
        // Each row is padded to whole bytes, so width 384 gives 48 and width 385 gives 49.
        int rowBytes = (width + 7) / 8;
        byte[] command = new byte[8 + rowBytes * height];
        // The header is GS v 0, then mode 0, then bytes per row and row count, each written as low
        // byte then high byte.
        byte[] head = {0x1D, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)};
        System.arraycopy(head, 0, command, 0, head.length);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // convert leaves only pure black or pure white, so an exact compare is enough.
                if (mono.getPixel(x, y) == 0xFF000000) {
                    // Bits run from the high bit down: x = 10 in row y sets 0x80 >> 2 = 0x20 in
                    // byte 8 + y*rowBytes + 1.
                    command[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }

    /** The byte arrays one after another. */
    public static byte[] mergeBytes(java.util.List<byte[]> parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) {
            // Parts are copied in list order, and an empty list gives an empty array.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static boolean isBitmapSaveable(Context context, Bitmap bitmap) {
        // Answers by calling AlbumSaver.saveToAlbum itself, the same call the save methods above
        // use, and counts a non-empty returned string as success.
        String ret = AlbumSaver.saveToAlbum(context, bitmap);
        return !TextUtils.isEmpty(ret);
    }

}
