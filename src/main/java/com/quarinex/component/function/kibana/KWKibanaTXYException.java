package com.quarinex.component.function.kibana;

/**
 * A failed transfer with the cloud storage service, reported to Kibana under the "txyexception" log
 * type with its HTTP status code and error message.
 */
public class KWKibanaTXYException extends KWKibanaException {

    private int statusCode;
    private String errorMsg;

    public KWKibanaTXYException() {
        super();
        logType = LOG_TYPE_TX;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        put("statusCode", String.valueOf(statusCode));
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        logValue = errorMsg;
        put("errorMsg", errorMsg);
    }
}
