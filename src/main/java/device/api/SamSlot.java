/*
 * Declares a destroyable slot selector that sends APDU bytes and returns a SamResult.
 */
package device.api;

import cn.weipass.service.sam.SamResult;

public interface SamSlot extends Destroyable {

	/**
	 * The SLOT constants are bytes, matching the byte parameter of setSelectSlot.
	 */
	public static final byte SLOT_ONE = 0x01;
	public static final byte SLOT_TWO = 0x02;

	public void reset();

	public void setSelectSlot(byte slotIndex);

	SamResult sendApdu(byte[] apdu);

	void setBaund(String selectType);

}
