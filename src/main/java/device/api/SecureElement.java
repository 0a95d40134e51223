/*
 * Declares a destroyable holder of a serial number and keys, with SN checks, writes and
 * encryption, public-key verification and reads, and enable and init flags.
 */
package device.api;

public interface SecureElement extends Destroyable {

	public static final int MODE_NONE = 0;
	public static final int MODE_ACTIVE = 1;
	
	public boolean checkSnCode(String sn);

	public byte[] encryptSn(byte[] reqCode);

	public void writeSn(byte[] sn);

	public int getStoreType();

	
	public boolean isEnable();
	
	public boolean isInit();

	public byte[] getReqWebServerParam();

	public boolean verifyPublicKey(byte[] publicKey);

	public void setSnCode(String data);
	
	public byte[] getWebServerPublicKey();
	
	public void reset();
	
	public byte[] getSN();
	
	public String getDeviceSNCode();
	
}
