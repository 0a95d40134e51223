package support2;

import android.util.Log;

/**
 * The loggers of the streaming support code: utilLogger for the helpers, fileLogger for the log file helper, each
 * writing to the platform log under its own tag prefix.
 */
public class CardBase {
    public static final TagLogger utilLogger = new TagLogger("Util");
    public static final TagLogger fileLogger = new TagLogger("FileLog");

    public static class TagLogger {
        private final String prefix;

        TagLogger(String prefix) {
            this.prefix = prefix;
        }

        public void i(String tag, String message) {
            Log.i(prefix + ":" + tag, message);
        }

        public void e(String tag, String message) {
            Log.e(prefix + ":" + tag, message);
        }
    }
}
