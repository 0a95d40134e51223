/*
 * Computes HMAC-SHA1 of a message under a string key, with both taken as UTF-8 bytes, and returns
 * either the raw bytes or a HexEncoder string.
 */
package support2;

import java.security.GeneralSecurityException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1 {

	public static Mac createMac(SecretKeySpec key) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(key);
		return mac;
		
	}

	public static byte[] hmacSha1(String keyStr, String msg) throws SignatureException {
		try {
			SecretKeySpec key = new SecretKeySpec((keyStr).getBytes("UTF-8"), "HmacSHA1");

			Mac mac = createMac(key);
			mac.update(msg.getBytes("UTF-8"));
			return mac.doFinal();
		} catch (Exception e) {
			// Any failure, including an unavailable algorithm or encoding, is printed and rethrown
			// as a SignatureException carrying the original message.
			e.printStackTrace();
			throw new SignatureException("Failed to digest: " + e.getMessage());
		}
	}
	public static String hmacSha1String(String keyStr, String msg) throws SignatureException {
		return HexEncoder.toHexString(hmacSha1(keyStr, msg));
	}
}
