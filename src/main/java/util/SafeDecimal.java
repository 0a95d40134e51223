package util;

import java.math.BigDecimal;

/**
 * A BigDecimal read from text that may be null, blank or not a number: such text counts as 0, so amounts typed
 * or sent by the server can be added up without checks ("3" + "1" gives 4, "" + "1" gives 1).
 */
public class SafeDecimal extends BigDecimal {

    public SafeDecimal(String value) {
        super(clean(value));
    }

    private static String clean(String value) {
        if (value == null) {
            return "0";
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return "0";
        }
        try {
            new BigDecimal(text);
            return text;
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
