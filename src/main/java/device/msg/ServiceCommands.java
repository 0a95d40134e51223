/*
 * Sends two request codes through MasterControlClient with Parcel payloads whose strings are
 * GBK-encoded, then reads a status int and, on status 0, a byte array. queryBytes adds the
 * returned bytes to a caller list; requestText decodes them as GBK text onto a StringBuilder. Both
 * recycle their Parcels in finally, so they are released even when sendCode throws a
 * RequestException, which reaches the caller.
 */
package device.msg;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import java.io.UnsupportedEncodingException;
import java.util.List;

import runtime.MasterControlClient;

public class ServiceCommands {
    static final int QUERY_BYTES = 0x501;
    static final int REQUEST_TEXT = QUERY_BYTES + 1;

    public static int queryBytes(String reqStr, List<byte[]> ret) throws RequestException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result;

        try {
            request.writeByteArray(reqStr.getBytes("GBK"));
            MasterControlClient.getInstance().sendCode(QUERY_BYTES, request, reply);

            result = reply.readInt();

            // Only status 0 carries a payload; a null array adds nothing, so ret can stay
            // unchanged on success.
            if (result == 0) {
                byte[] bytes = reply.createByteArray();
                if (bytes != null) {
                    ret.add(bytes);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // -1 when GBK encoding is unavailable.
            result = -1;
        } finally {
            request.recycle();
            reply.recycle();
        }

        return result;
    }

    public static int requestText(byte[] data, String params, List<String> reqTexts, StringBuilder text) throws RequestException {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();
        // Stays -2 when encoding a request string fails before the reply code is read.
        int retcode = -2;

        try {
            // Field order is params, data, then each reqTexts entry; a null reqTexts sends only
            // the first two.
            request.writeByteArray(params.getBytes("GBK"));

            request.writeByteArray(data);

            if (reqTexts != null) {
                for (String message : reqTexts) {
                    request.writeByteArray(message.getBytes("GBK"));
                }

            }

            MasterControlClient.getInstance().sendCode(REQUEST_TEXT, request, response);
            retcode = response.readInt();
            if (retcode == 0) {
                byte[] responseBytes = response.createByteArray();
                if (responseBytes != null) {
                    text.append(new String(responseBytes, "GBK"));
                }
            }
        } catch (UnsupportedEncodingException e) {

        } finally {
            request.recycle();
            response.recycle();
        }

        return retcode;
    }
}
