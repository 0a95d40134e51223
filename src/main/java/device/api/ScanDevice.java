/*
 * Declares a destroyable scanner with single or continuous scans, with or without rules. Results
 * go to a ScanResultListener that receives an int error code and a String of data.
 */
package device.api;

import cn.weipass.service.scan.ScanRuleBean;

public interface ScanDevice extends Destroyable {

    /**
     * SCAN_ERR_FAILED is -1, while the TYPE constants are 0 to 2 and the MODE constants are 1 to
     * 2, so the error value matches none of them.
     */
    public static final int SCAN_ERR_FAILED = -1;

    public static final int SCAN_TYPE_NONE = 0;
    public static final int SCAN_TYPE_ONE = 1;
    public static final int SCAN_TYPE_TWO = 2;

    public static final int SCAN_MODE_SINGLE = 1;
    public static final int SCAN_MODE_CONTINUOUS = 2;

    public void scanWithRules(int scanMode, ScanRuleBean[] rules, ScanResultListener listener);

	public void scanOnce(ScanResultListener listener);

	public void scanWithCallback(int scanMode, ScanResultListener listener);

	public void stopScan();

	public void cancelScan();

	public void startScan();

	public void setOnResultListener(ScanResultListener listener);

    public boolean isScanning();

    public void writeBuffer(byte[] bufs, int offData, int readLen);

	interface ScanResultListener {
		
		public void onResult(int errorCode, String data);
		
	}

}
