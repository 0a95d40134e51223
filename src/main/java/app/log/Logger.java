/*
 * Static logging facade: each level method returns early when its flag is off, otherwise derives a
 * tag from the caller's stack element and sends the message to the installed LogPrinter, or to
 * android.util.Log when none is set. The flags, tag prefix and printer are public static fields
 * shared by every caller, so changing one affects all later calls. The log, c and f shorthands
 * route to info, d to debug and logError to error.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 统一日志输出
 *
 */
@Deprecated
public class Logger {

    /**
     * Added as "prefix:" before every tag when non-empty; an empty or null value leaves tags
     * unprefixed.
     */
    public static String tagPrefix = "";
    /**
     * Null by default, so output goes to android.util.Log until a printer is assigned; once set,
     * it receives every level including the throwable overloads.
     */
    public static LogPrinter printer;
    /**
     * Each flag gates one level for all its overloads: both error methods check errorEnabled, the
     * three warn methods check warnEnabled, and so on.
     */
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean assertEnabled = true;

    public static void debug(String content) {
        if (!debugEnabled) return;

        // The tag is built only after the flag check, so a disabled level skips the stack lookup
        // entirely.
        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.debug(tag, content);
        } else {
            android.util.Log.d(tag, content);
        }
    }

    public static void error(String content) {
        if (!errorEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.error(tag, content);
        } else {
            android.util.Log.e(tag, content);
        }
    }

    public static void error(String content, Throwable err) {
        if (!errorEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.error(tag, content, err);
        } else {
            android.util.Log.e(tag, content, err);
        }
    }

    /**
     * 指定调用位置
     */
    public static String formatTag(StackTraceElement e) {
        String callerClz = e.getClassName();
        // lastIndexOf returns -1 when there is no dot, so adding 1 keeps the whole name; "a.b.Foo"
        // becomes "Foo", and a nested "a.b.Outer$Inner" keeps "Outer$Inner".
        callerClz = callerClz.substring(callerClz.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClz,
                e.getMethodName(), e.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            tag = tagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void debug(String content, Throwable err) {
        if (!debugEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.debug(tag, content, err);
        } else {
            android.util.Log.d(tag, content, err);
        }
    }

    public static void info(String content) {
        if (!infoEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.info(tag, content);
        } else {
            android.util.Log.i(tag, content);
        }
    }

    public static void info(String content, Throwable err) {
        if (!infoEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.info(tag, content, err);
        } else {
            android.util.Log.i(tag, content, err);
        }
    }

    public static void verbose(String content) {
        if (!verboseEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.verbose(tag, content);
        } else {
            android.util.Log.v(tag, content);
        }
    }

    public static void verbose(String content, Throwable err) {
        if (!verboseEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.verbose(tag, content, err);
        } else {
            android.util.Log.v(tag, content, err);
        }
    }

    public static void warn(String content) {
        if (!warnEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.warn(tag, content);
        } else {
            android.util.Log.w(tag, content);
        }
    }

    public static void warn(String content, Throwable err) {
        if (!warnEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.warn(tag, content, err);
        } else {
            android.util.Log.w(tag, content, err);
        }
    }

    /**
     * Logs only the throwable, with no message text, at warn level.
     */
    public static void warn(Throwable err) {
        if (!warnEnabled) return;

        String tag = formatTag(CallerTracer.getCallerStackTraceElement());
        if (null != printer) {
            printer.warn(tag, err);
        } else {
            android.util.Log.w(tag, err);
        }
    }

    /**
     * Alias for info, as are c and f below; each still honours infoEnabled.
     */
    public static void log(String content) {
        info(content);
    }

    public static void c(String content) {
        info(content);
    }

    public static void f(String content) {
        info(content);
    }

    public static void d(String content, Throwable err) {
        debug(content, err);
    }

    public static void logError(String content, Throwable err) {
        error(content, err);
    }

    /**
     * Pluggable output for Logger, with overloads per level mirroring android.util.Log; every
     * method receives the already formatted tag.
     */
    public interface LogPrinter {
        public void verbose(String tag, String msg);

        public void verbose(String tag, String msg, Throwable err);

        public void debug(String tag, String msg);

        public void debug(String tag, String msg, Throwable err);

        public void error(String tag, String msg);

        public void error(String tag, String msg, Throwable err);

        public void info(String tag, String msg);

        public void info(String tag, String msg, Throwable err);

        public void warn(String tag, String msg);

        public void warn(String tag, String msg, Throwable err);

        public void warn(String tag, Throwable err);

        public void wtf(String tag, String msg);

        public void wtf(String tag, Throwable err);

        public void wtf(String tag, String msg, Throwable err);
    }
}
