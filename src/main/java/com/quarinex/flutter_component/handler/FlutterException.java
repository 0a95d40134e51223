package com.quarinex.flutter_component.handler;

/**
 * An error the Flutter side reports (CrashReportHandler posts it to the crash reporter).
 */
public class FlutterException extends Exception {
    public final String type;
    public final String stack;

    public FlutterException(String type, String message, String stack) {
        super(message);
        this.type = type;
        this.stack = stack;
    }
}
