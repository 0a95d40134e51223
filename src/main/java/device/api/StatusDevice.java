/*
 * Declares a single status check by name that returns an int: 0 is STATUS_OK and every ERR
 * constant is negative.
 */
package device.api;

public interface StatusDevice {

	public static final int ERR_ONE = -1;
	public static final int ERR_TWO = -2;
	public static final int ERR_THREE = -3;
	public static final int ERR_FOUR = -4;
	public static final int ERR_BASE = -1000;

	public static final int STATUS_OK = 0;
	
	/* 状态检查 */
	public int checkStatus(String name);

}
