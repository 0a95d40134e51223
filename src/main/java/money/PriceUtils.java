/*
 * Builds display strings for prices and image URLs. buildImageUrl appends an image-processing
 * query suffix, chosen by whether a target size is given. priceSpan converts a cent amount to yuan
 * through MoneyUtils.centsToYuanChecked, prefixes "¥" and shrinks that symbol to 80% size.
 * priceSpanIfNumeric applies the same styling to the raw string without converting it.
 */
package money;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceUtils {

    /** webp图片缩放格式，外层格式化时的第一个参数为 质量 */
    public static final String imageMogrFormat = "?imageMogr2/format/webp/quality/%d";
    public static final String imageViewFormat = "?imageView2/2/w/%d/h/%d/format/webp/q/%d";

    /**
     * 设置图片的大小，格式，质量
     *
     * @param url   图片链接
     * @param width 需要生成的图片宽度
     * @param height 需要生成的图片高度
     * @param quality 生成图片的质量
     * @return 生成目标大小，目标格式图片的url
     */
    public static String buildImageUrl(String url, int width, int height, int quality) {
        String suffix;
        // A zero width or height drops sizing and keeps only format and quality. Locale.CHINA
        // fixes number formatting regardless of the device locale. The suffix begins with "?", so
        // url is expected to carry no query string of its own.
        if (width != 0 && height != 0) {
            suffix = String.format(Locale.CHINA, imageViewFormat, width, height, quality);
        } else {
            suffix = String.format(Locale.CHINA, imageMogrFormat, quality);
        }

        return url + suffix;
    }

    public static String buildWebpUrl(String url, int quality) {
        return buildImageUrl(url, 0, 0, quality);
    }

    /**
     * 价格样式展示
     *
     * @param priceCentStr 以分为单位的字符串
     * @return 样式处理过的字符串
     */
    public static SpannableString priceSpan(String priceCentStr) {
        if (TextUtils.isEmpty(priceCentStr)) {
            return new SpannableString("");
        }

        String yuanString;
        try {
            yuanString = MoneyUtils.centsToYuanChecked(priceCentStr, false, 2, BigDecimal.ROUND_UNNECESSARY, false, false);
        } catch (Exception ex) {
            // A value that is not a number, or not a whole number of cents, comes back unstyled
            // exactly as given.
            return new SpannableString(priceCentStr);
        }
        SpannableString priceSpan = new SpannableString("¥" + yuanString);
        priceSpan.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    public static SpannableString priceSpanIfNumeric(String priceCentStr) {
        if (TextUtils.isEmpty(priceCentStr)) {
            return new SpannableString("");
        }
        // isNumeric only requires one digit anywhere, so "abc1" passes and gets the "¥" prefix
        // without any unit conversion.
        if (!isNumeric(priceCentStr)) {
            return new SpannableString(priceCentStr);
        }
        SpannableString priceSpan = new SpannableString("¥" + priceCentStr);
        priceSpan.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * 正则判断字符窜是否含有数字
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
