package zendevo;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * Every call answers with an int. The implementations here return ErrorCodes values when the
 * service cannot serve the call.
 */
public interface ZendeVoService {

	/**
	 * Receives the raw bytes sent for a name registered through registerCallback.
	 */
	interface DataCallback {
		void onData(byte[] bytes);
	}

	int bindClient(IBinder clintApp);

	int setAppList(List<String> apps);

	int launchPackage(String pkg);

	int killPackage(String pkg);

	int setSubScreenBrightness(int brightness);

	int getSubScreenBrightness();

	int setSubScreenFocus(boolean status);

	int getSubScreenFocus();

	int setSubScreenTouchable(boolean touchable);

	int getSubScreenTouchable();

	int setSubScreenKeepScreenOn(boolean keepScreenOn);

	int getSubScreenKeepScreenOn();

	int setSubScreenButtonEnable(boolean enabled);

	int getSubScreenButtonEnable();

	int setMode(String mode);

	int getCurrentMode();

	int sendCommand(String cmd, byte[] data);

	int sendData(String cmd,String pkg, byte[] data);

	int registerCallback(String cmd, DataCallback callback);

	int launchIntent(Intent intent);

}
