/*
 * Normalises any failure from a network call into one of two exception types. KResultException and
 * KLoginExpiresException pass through unchanged; any other throwable is wrapped in a new
 * KResultException whose ErrorCode names its category (HTTP status, connection, timeout, parsing
 * or SSL), keeping the original as the cause.
 */
package app.network.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.quarinex.basic.network.exception.KLoginExpiresException;
import com.quarinex.basic.network.exception.KResultException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionMapper {
    public static Exception wrap(Throwable e) {
        // This check comes first so errors that already carry an app code are not wrapped a second
        // time.
        if (e instanceof KResultException || e instanceof KLoginExpiresException) {
            return (Exception) e;
        } else if (e instanceof HttpException) {
            return new KResultException(ErrorCode.ERROR_BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new KResultException(ErrorCode.ERROR_CONNECT, e);
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            // Example: a SocketTimeoutException from a slow read becomes KResultException with
            // ERROR_CONNECT_TIMEOUT.
            return new KResultException(ErrorCode.ERROR_CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            return new KResultException(ErrorCode.ERROR_PARSE, e);
        } else if (e instanceof SSLException) {
            return new KResultException(ErrorCode.ERROR_SSL, e);
        } else {
            // Anything unmatched lands here, including null, because instanceof is false for null;
            // the result then has ERROR_UNKNOWN and a null cause.
            return new KResultException(ErrorCode.ERROR_UNKNOWN, e);
        }
    }
}
