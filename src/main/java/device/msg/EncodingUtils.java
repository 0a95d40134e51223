package device.msg;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Text of scanned codes and device names.
 */
public class EncodingUtils {

    public static byte[] toBytes(String s) {
        return s == null ? new byte[0] : s.getBytes();
    }

    /**
     * UTF-8 when the bytes decode as UTF-8, else GBK when they decode as GBK, else null.
     */
    public static String detectCharset(byte[] data) {
        for (String name : new String[]{"UTF-8", "GBK"}) {
            try {
                Charset.forName(name).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data));
                return name;
            } catch (CharacterCodingException e) {
                // try the next one
            }
        }
        return null;
    }
}
