package com.quarinex.monitor.model;

import params.JsParam;

/**
 * Holds a caught Throwable, a message and an int line number in mutable fields, and prints them as
 * an indented block; MethodInfo carries one through setExceptionInfo.
 */
public class ExceptionInfo implements JsParam {
    private Throwable exception;
    private String exceptionMessage;
    private int catchLineNumber;

    public ExceptionInfo(Throwable exception, String exceptionMessage, int catchLineNumber) {
        this.exception = exception;
        this.exceptionMessage = exceptionMessage;
        this.catchLineNumber = catchLineNumber;
    }

    public int getCatchLineNumber() {
        return catchLineNumber;
    }

    public Throwable getException() {
        return exception;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setCatchLineNumber(int catchLineNumber) {
        this.catchLineNumber = catchLineNumber;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    @Override
    public String toString() {
        // The Throwable is printed through its own toString and the message is quoted; a null in
        // either prints as the word null.
        return "ExceptionInfo = {\n" +
                "       exception=" + exception + ",\n" +
                "       exceptionMessage='" + exceptionMessage + '\'' + ",\n" +
                "       catchLineNumber=" + catchLineNumber + "\n" +
                "  }";
    }
}
