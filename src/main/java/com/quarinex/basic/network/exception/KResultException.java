package com.quarinex.basic.network.exception;

/**
 * A request whose answer was not a success: it carries the server's (or the mapped error's) code as
 * text, and the message to show.
 */
public class KResultException extends RuntimeException {

    private final String code;

    public KResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public KResultException(int code, String message) {
        this(String.valueOf(code), message);
    }

    /**
     * A failure mapped from another error (network, parsing...): the cause gives the message.
     */
    public KResultException(String code, Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = code;
    }

    public KResultException(int code, Throwable cause) {
        this(String.valueOf(code), cause);
    }

    /** A failure of one of the app's own kinds (app.network.error.ErrorCode), under its number. */
    public KResultException(app.network.error.ErrorCode code, Throwable cause) {
        this(code.getCode(), cause);
    }

    public String getCode() {
        return code;
    }
}
