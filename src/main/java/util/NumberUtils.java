package util;

/**
 * Number text typed into an amount field made plain: spaces and grouping commas dropped, full-width digits made
 * ASCII. Blank or null gives "".
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            if (c >= '\uFF10' && c <= '\uFF19') {
                out.append((char) ('0' + (c - '\uFF10')));
            } else if (c != ' ' && c != ',') {
                out.append(c);
            }
        }
        return out.toString();
    }
}
