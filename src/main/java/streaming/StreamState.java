/*
 * Lists the states a stream can report, covering setup, connection, reconnection, shutdown and
 * error outcomes.
 */
package streaming;

public enum  StreamState
{
    UNKNOWN, READY, STREAMING, SHUTDOWN, INVALID_STREAMING_URL, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED, DISCONNECTED, IOERROR, UNAUTHORIZED_STREAMING_URL

}
