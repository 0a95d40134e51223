/*
 * Renders bytes as a hex string by passing them to HexCodec.encodeToString with the flag value 10.
 */
package support2;

public class HexEncoder {
	public static String toHexString(byte[] bytes) {
		return HexCodec.encodeToString(bytes, 10);
	}
}
