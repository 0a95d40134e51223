/*
 * Gson deserializer that turns a JSON value into epoch milliseconds. A numeric string is taken as
 * is; otherwise each pattern in formats is tried in order and the first one that parses wins; 0 is
 * returned when none parses.
 */
package convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class DateLongDeserializer implements JsonDeserializer<Long> {

    /**
     * Order matters because the first pattern that parses is used; parsing stops at the end of the
     * pattern, so a value with a time would lose that time under yyyy-MM-dd if that pattern came
     * first.
     */
    public String[] formats = {
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    public DateLongDeserializer() {
    }

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return new Long(0);
        }
        String dateStr = json.getAsString();
        try {
            return Long.valueOf(dateStr);
        } catch (NumberFormatException e) {

            for (int i = 0; i < formats.length; ++i) {
                try {
                    Long time = parseDate(dateStr, formats[i]);
                    if (time != null) {
                        return time;
                    }
                } catch (Exception e1) {
                    continue;
                }
            }
            return new Long(0);
        }

    }

    @Nullable
    public final Long parseDate(String dateStr, String format) throws ParseException {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // parse(String) throws ParseException when the start of the text does not fit the pattern,
        // and the caller's catch then moves on to the next format; SimpleDateFormat is lenient by
        // default and uses the default time zone.
        Date date = sf.parse(dateStr);
        if (date != null) {
            return date.getTime();
        }
        return null;
    }
}
