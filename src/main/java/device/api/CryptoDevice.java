/*
 * Declares byte-array hashing, signing, key generation, signature verification and public key
 * reads, and does not extend Destroyable.
 */
package device.api;

public interface CryptoDevice {

	public byte[] hashData(byte[] data);

	public byte[] signData(byte[] signData);

	public byte[] generateKey(int bits);

	public boolean verifySignature(byte[] signData, byte[] signature);

	public byte[] getPublicKey();
	
}
