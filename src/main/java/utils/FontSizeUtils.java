package utils;

/**
 * A ticket line's font size for the printers that take one in points: the ticket's size codes "1" to "6" run from
 * largest to smallest (as the Landi printer scales them); any other code is the normal size.
 */
public class FontSizeUtils {

    public static float getFontSize(String size) {
        if (size == null) {
            return 24f;
        }
        switch (size) {
            case "1":
                return 48f;
            case "2":
                return 40f;
            case "3":
                return 32f;
            case "4":
                return 28f;
            case "6":
                return 20f;
            default:
                return 24f;
        }
    }
}
