package format;

import android.text.TextUtils;

import money.PriceUtils;

/**
 * How the CMS product modules show a product's price and picture: a price in cents as "¥" and yuan (a text that
 * is no number, such as a sign-in hint, as it is), whether a price is shown as one, and the picture's address at a
 * size and quality.
 */
public class ProductFormatter {

    private ProductFormatter() {
    }

    public static String formatPrice(String priceCents) {
        return PriceUtils.priceSpan(priceCents).toString();
    }

    /** Whether the price is a number the user may see (else a hint stands in its place). */
    public static boolean isPriceVisible(String priceCents) {
        return !TextUtils.isEmpty(priceCents) && PriceUtils.isNumeric(priceCents);
    }

    public static boolean isValidPrice(String priceCents) {
        return isPriceVisible(priceCents);
    }

    public static boolean isPrivilegePrice(String priceCents) {
        return isPriceVisible(priceCents);
    }

    public static String getSizedImageUrl(String url, int width, int height, int quality) {
        return PriceUtils.buildImageUrl(url, width, height, quality);
    }

    public static String getResizedImageUrl(String url, int width, int height, int quality) {
        return getSizedImageUrl(url, width, height, quality);
    }

    public static String resizeUrl(String url, int width, int height, int quality) {
        return getSizedImageUrl(url, width, height, quality);
    }
}
