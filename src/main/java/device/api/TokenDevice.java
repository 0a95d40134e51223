/*
 * Declares a destroyable token reader whose readToken takes a key and a byte buffer supplied by
 * the caller, and returns an int.
 */
package device.api;

public interface TokenDevice extends Destroyable {

	public static final String REQUEST_TOKEN = "requestToken";
	public static final String SD_CODE = "sdCode";
	public static final String REQUEST_PARAMS = "requestParams";
	public static final String SEQ_NO = "seqNo";
	public static final String BP_ID = "bpId";

	/**
	 * STATUS_NONE to STATUS_SIX are 0 to 6 and ERR_UNKNOWN is -1, so the error value matches no
	 * status.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_ONE = 1;
	public static final int STATUS_TWO = 2;
	public static final int STATUS_THREE = 3;
	public static final int STATUS_FOUR = 4;
	public static final int STATUS_FIVE = 5;
	public static final int STATUS_SIX = 6;
	
	public static final int ERR_UNKNOWN = -1;

	public int readToken(String key, byte[] buf);

}
