/*
 * Declares a destroyable PIN pad contract. It covers key loading, encryption and decryption by key
 * index, PIN entry through a dialog, PIN block reads and MAC checks. Keypad activity reaches a
 * PinPadEventCallback either as an event type with a code or as raw key bytes. The int constants
 * are grouped only by name prefix, so the compiler accepts any int wherever they are expected.
 */
package device.api;

import cn.weipass.service.ped.PwdDlgConfig;

/**
 * 密码键盘操作接口
 */
public interface PinPadDevice extends Destroyable {

	/**
	 * 0x0c is 12.
	 */
	public static final int PIN_LEN_MAX = 0x0c ;

	/**
	 * PIN_ERR_ONE to PIN_ERR_EIGHT are -1 to -8 in step with their names, although they are
	 * declared out of order. PIN_ERR_BASE is -100 and PIN_OK is 0.
	 */
	public static final int PIN_ERR_FIVE =  -5;
	public static final int PIN_ERR_SIX =  -6;
	public static final int PIN_ERR_FOUR =  -4;
	public static final int PIN_ERR_SEVEN =  -7;
	public static final int PIN_ERR_THREE =  -3;
	public static final int PIN_ERR_EIGHT =  -8;
	public static final int PIN_ERR_BASE =  -100;
	public static final int PIN_ERR_TWO =  -2;
	public static final int PIN_ERR_ONE =  -1;
	public static final int PIN_OK =  0;

	/**
	 * KEY_TYPE_ONE to KEY_TYPE_SIX are 1 to 6, KEY_TYPE_NINE is 9 and KEY_TYPE_NONE is 0; no key
	 * type here has the value 7 or 8.
	 */
	public static final int KEY_TYPE_TWO =  2;
	public static final int KEY_TYPE_THREE =  3;
	public static final int KEY_TYPE_FOUR =  4;
	public static final int KEY_TYPE_FIVE =  5;
	public static final int KEY_TYPE_NONE =  0;
	public static final int KEY_TYPE_SIX =  6;
	public static final int KEY_TYPE_ONE =  1;
	public static final int KEY_TYPE_NINE =  9;

	/**
	 * EVENT_TWO and EVENT_BASE are both 10000 and EVENT_ONE is 10001, so an event value of 10000
	 * matches two names.
	 */
	public static final int EVENT_TWO =  10000;
	public static final int EVENT_BASE =  10000;
	public static final int EVENT_ONE =  10001;
	public static final int EVENT_NONE =  0;

	/**
	 * FLAG_ONE is 16 (0x10) and FLAG_TWO is 32 (0x20), which are separate bits.
	 */
	public static final int FLAG_TWO =  32;
	public static final int FLAG_ONE =  16;

	public static final int CODE_TWO =  110002;
	public static final int CODE_ONE =  110001;

	/**
	 * The CMD values run from 128 to 134 in name order, with 131 skipped: ONE is 128, TWO 129,
	 * THREE 130, FOUR 132, FIVE 133 and SIX 134.
	 */
	public static final int CMD_ONE =  128;
	public static final int CMD_THREE =  130;
	public static final int CMD_TWO =  129;
	public static final int CMD_FOUR =  132;
	public static final int CMD_SIX =  134;
	public static final int CMD_FIVE =  133;

	/**
	 * MODE_NONE and MODE_ZERO are both 0, and no MODE constant has the value 2.
	 */
	public static final int MODE_THREE =  3;
	public static final int MODE_ONE =  1;
	public static final int MODE_FOUR =  4;
	public static final int MODE_NONE =  0;
	public static final int MODE_ZERO =  0;

	/**
	 * The ALG names share values in pairs: ONE and TWO are 1, THREE and FOUR are 2, and FIVE and
	 * SIX are 3. SEVEN to TEN are 4 to 7, so an int algorithm value cannot be mapped back to a
	 * single name.
	 */
	public static final int ALG_THREE =  2;
	public static final int ALG_NONE =  0;
	public static final int ALG_FOUR =  2;
	public static final int ALG_FIVE =  3;
	public static final int ALG_ONE =  1;
	public static final int ALG_SIX =  3;
	public static final int ALG_TWO =  1;
	public static final int ALG_SEVEN =  4;
	public static final int ALG_EIGHT =  5;
	public static final int ALG_NINE =  6;
	public static final int ALG_TEN =  7;

	/**
	 * decryptData and encryptData share a shape: a byte key index, the data and an int mode go in,
	 * and bytes come back.
	 */
	byte[] decryptData(byte keyIndex, byte[] data, int mode);

	byte[] encryptData(byte keyIndex, byte[] data, int mode);


	byte[] getKeyData(String data);

	/**
	 * Declares a checked Exception, so every caller must catch or rethrow it.
	 */
	void showPinDialog(PwdDlgConfig dialogConfig) throws Exception;

	boolean checkPin(String keyId,String cardNo);
	void configurePin(String pinBlock, int keyIndex, String mainKey, String key3, int algorithm, long appData);
	boolean loadKey(String keyIndex, byte[] keyContent);

	byte[] getPinBlock(int pinByte);

	boolean isPinEntered();


	void setSupportbypass(byte supportBypass);

	void showPrompt(int row, CharSequence message);

	/**
	 * Returns only a boolean, and result is a byte array supplied by the caller.
	 */
	boolean verifyMac(int bik, int bik_base, int index, int startOffset, int endOffset, byte[] data, int digestMode, byte[] result);

	String encryptPin(String pin);
	boolean removeValue(String removePinBlock);
	void setEventCallback(PinPadEventCallback callback);

	public interface PinPadEventCallback {
		public void onEvent(int eventType, int code);

		public void onKeyData(byte[] data);
	}

}
