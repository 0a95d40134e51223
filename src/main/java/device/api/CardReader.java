/*
 * Declares destroyable reads of card data as raw bytes, decoded strings or string arrays.
 */
package device.api;

/* 磁卡操作接口 */
public interface CardReader extends Destroyable {

	public byte[] getRawCardData();

	public String[] getCardDecodeThreeTrackData();

	public byte[] getCardInfo();

	public String[] getTrackData(byte mode);

	public String getCardDecodeData();

}
