/*
 * Two-value error classification, UNKNOWN or ERROR, carrying no data.
 */
package tools.error;

public enum ErrorType {
    UNKNOWN,
    ERROR;
}
