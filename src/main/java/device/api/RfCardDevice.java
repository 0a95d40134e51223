/*
 * Declares destroyable card polling, block reads and writes, and raw transceive, with an
 * IPiccCallback setter.
 */
package device.api;

import picc.IPiccCallback;

public interface RfCardDevice extends Destroyable {

	/**
	 * Lengths are passed as int arrays (outLength here, length in readCard), so the callee can
	 * write a length back into them.
	 */
	public int transceiveCard(int mode, byte[] inBuf, int[] outLength);

	public void haltCard();

	public void resetCard();
	
	public boolean pollCard(long timeout);

	public byte[] readCard(int block, int[] length);
	
	public int writeCardBlock(int block, byte[] data);

	public boolean isCardExist();

	public void setPiccCallback(IPiccCallback callback);


}
