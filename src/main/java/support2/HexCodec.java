package support2;

import android.util.Base64;

/**
 * Encodes bytes as text with android.util.Base64 and the flags given (HexEncoder passes NO_WRAP | URL_SAFE).
 */
public class HexCodec {
    public static String encodeToString(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}
