/*
 * Sizing and path helpers for poster rendering. Sizes from a 750-pixel-wide design are scaled to
 * the device screen width, or to a content width that leaves 24dp on each side; the integer
 * arithmetic multiplies before dividing and truncates the result. It also builds poster file paths
 * keyed by a hash of their URL and appends query parameters to URLs.
 */
package app.poster.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;

import app.common.FileUtils;

import app.common2.DeviceUtils;
import app.common2.DensityUtil;

import crypto.HashUtils;

public class PosterUtils {
    public static final String FOLDER_NAME = "poster";

    /**
     * 设计稿宽度
     */
    public static final int DESIGN_WIDTH = 750;
    /**
     * 设计稿高度
     */
    public static final int DESIGN_HEIGHT = 1334;
    /**
     * 设计稿内容区宽度
     */
    public static final int CONTENT_WIDTH = 654;
    /**
     * 设计稿内容区高度
     */
    public static final int CONTENT_HEIGHT = 1161;

    /**
     * 传入参考设计稿（单位物理像素px）的尺寸值，返回适应相应设备的尺寸值
     *
     * @param px 设计稿中参考图的px尺寸
     * @return 当前设备下的适配尺寸值
     */
    public static int scaleToScreenWidth(int px) {
        // Example: on a 1080-pixel-wide screen, a 100px design value gives 100*1080/750 = 144.
        return px * DeviceUtils.getScreenWidth() / DESIGN_WIDTH;
    }

    public static int getContentWidth(Context context) {
        return DeviceUtils.getScreenWidth() - DensityUtil.dp2px(context, 24) - DensityUtil.dp2px(context, 24);
    }

    public static int scaleToContentWidth(Context context, int px) {
        int contentWidth = getContentWidth(context);
        // This divides by DESIGN_WIDTH: at density 3 on a 1080 screen the content width is
        // 1080-72-72 = 936, so 100px gives 93600/750 = 124.
        return px * contentWidth / DESIGN_WIDTH;
    }

    /** The side of a picture shown {@code size} wide, at its own width-to-height ratio. */
    public static int scaleValue(int size, int originalWidth, int originalHeight) {
        return getScaledValue(size, originalWidth, originalHeight);
    }

    public static int getScaledValue(int totalSize, int originalSize, int originalScaleSize) {
        // Example: totalSize 300 with sides 600 by 400 gives 300*400/600 = 200; an originalSize of
        // 0 throws ArithmeticException.
        return totalSize * originalScaleSize / originalSize;
    }

    /**
     * 字符串相乘
     */
    public static int getCombinedValue(int result, String bottom) {
        // intValue drops any fraction, so 100 times "1.255" gives 125; a non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(result).multiply(new BigDecimal(bottom)).intValue();
    }

    /**
     * 获取当前屏幕redio的差值
     */
    public static int getRedioScaledHeight(Context context, int result, int bottom) {
        int screenWidth = DeviceUtils.getScreenWidth();
        int totalScaledDp = (result + bottom);
        // The summed dp values are converted to pixels, scaled from the design width to the screen
        // width, and then subtracted from the screen width.
        int totalScaledPx = DensityUtil.dp2px(context, totalScaledDp);

        return DeviceUtils.getScreenWidth() - (totalScaledPx * screenWidth / DESIGN_WIDTH);
    }

    /**
     * 生成海报本地文件路径
     */
    public static String getPosterPath(Context context, String url, boolean hasPrefix) {
        // The same URL always maps to the same file name, so a poster saved once can be found
        // again from its URL.
        String path = HashUtils.hash(url) + ".jpg";
        File file = FileUtils.getAppExternalDir(context, Environment.DIRECTORY_PICTURES, FOLDER_NAME);
        if (file != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(file.getAbsolutePath()).append(File.separator);
            if (hasPrefix) {
                builder.append("poster").append("-");
            }
            builder.append(path);
            return builder.toString();
        } else {
            // Returns an empty string when the external pictures directory is unavailable; callers
            // must check for this before using the result as a path.
            return "";
        }
    }

    public static String appendQueryParam(String url, String paramName, String paramValue) {
        try {
            URI uri = new URI(url);
            String query = uri.getQuery();

            String newQuery = query == null ? paramName + "=" + paramValue
                    : query + "&" + paramName + "=" + paramValue;
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery,
                    uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A URL that fails to parse is returned unchanged.
        return url;
    }
}
