/*
 * Turns epoch milliseconds into "yyyy-MM-dd" text in the default time zone, and gives an empty
 * string if formatting throws.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String formatDate(long millis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.format(new Date(millis));
        }catch (Exception e){
            return "";
        }
    }
}
