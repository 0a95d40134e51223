package app.log;

/**
 * Finds the code that called into Logger, for the log tag.
 */
public class CallerTracer {

    public static StackTraceElement getCallerStackTraceElement() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = 1; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (!cls.equals(CallerTracer.class.getName()) && !cls.equals(Logger.class.getName())
                    && !cls.equals(Thread.class.getName())) {
                return trace[i];
            }
        }
        return trace[trace.length - 1];
    }
}
