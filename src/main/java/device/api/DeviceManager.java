/*
 * Declares an entry point whose init takes an Android Context and a DeviceInitListener, and which
 * returns many of this package's device interfaces through typed getters. Most getters declare
 * DeviceStatusException, so callers must catch or rethrow it. getCardDevice, getPermissionDevice,
 * getPinPadDevice, getQpDevice and getEventDevice do not declare it.
 */
package device.api;

import android.app.Notification;
import android.content.Context;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import java.util.List;

public interface DeviceManager {

	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;

	public void setSuspendViewVisibility(boolean visible);

	public List<String> getSupportServiceList();

	public void setOnInitListener(DeviceInitListener deviceInitListener);

	public String getDeviceInfo() throws DeviceStatusException;

	public void init(Context context, DeviceInitListener listener)
			;

	/**
	 * T is inferred from the assignment target and is not tied to the Class argument, so a
	 * mismatch only shows up as a ClassCastException where the result is used.
	 */
	public <T> T getGenericDevice(Class<?> type);

	public RfCardDevice getCardDevice();

	public ExtendedPrinter getPrinterDevice() throws DeviceStatusException ;

	public SwipeDevice getSwipeDevice() throws DeviceStatusException ;

	public StaffAuthorizer getCallbackDevice() throws DeviceStatusException;

	public IndicatorDevice getRfDevice() throws DeviceStatusException ;

	public AppSetDevice getPermissionDevice();

	public PinPadDevice getPinPadDevice() ;

	/**
	 * Returns a CardReader; the SamSlot type comes from getSecurityDevice.
	 */
	public CardReader getSamDevice() throws DeviceStatusException ;

	/**
	 * Teardown is declared here directly because DeviceManager does not extend Destroyable and so
	 * has no destory.
	 */
	public void destroy();

	public PositionDevice getQpDevice() ;

	public SamSlot getSecurityDevice() throws DeviceStatusException ;

	public AccStatusDevice getEventDevice() ;

	public ReceiverDevice getReceiverDevice() throws DeviceStatusException;

	public ScanDevice getScanDevice() throws DeviceStatusException ;

	public ServiceInvokeDevice getServiceDevice() throws DeviceStatusException;

	public Object getExtra(String key);

	public TextPrinter getPrinterSubDevice() throws DeviceStatusException ;

	public InvokeDevice getInvokeDevice() throws DeviceStatusException;

	public PermissionDevice getCardReaderDevice() throws DeviceStatusException;

	public TokenDevice getTokenDevice()
			throws DeviceStatusException;

	public void notifyForeground(int id, Notification notification)
			throws DeviceStatusException;

	public int getStatus(int statusCode);

	/**
	 * Uses the same unchecked T as getGenericDevice.
	 */
	public <T> T getService2(Class<?> type);

	public PushDevice getPushDevice() throws DeviceStatusException;

	interface DeviceInitListener {

		public abstract void onInitSuccess();

		public abstract void onError(String errorMessage);

		public void onDestroy();

	}

	void setDeviceName(String sn);

}
