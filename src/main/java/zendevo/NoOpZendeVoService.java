package zendevo;

import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * @Desc: 非副屏设备
 */
public class NoOpZendeVoService implements ZendeVoService {

	/**
	 * Stateless, so one shared instance serves every caller. Every method ignores its arguments
	 * and returns ERROR_UNSUPPORTED.
	 */
	public static final NoOpZendeVoService INSTANCE = new NoOpZendeVoService();

	public static NoOpZendeVoService getInstance() {
		return INSTANCE;
	}

	@Override
	public int bindClient(IBinder clintApp) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setAppList(List<String> apps) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int launchPackage(String pkg) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int killPackage(String pkg) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setSubScreenBrightness(int brightness) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	/**
	 * Getters return ERROR_UNSUPPORTED (0xFF02) rather than a setting, so callers must check for
	 * it before treating the result as a brightness or flag.
	 */
	@Override
	public int getSubScreenBrightness() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setSubScreenFocus(boolean focus) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int getSubScreenFocus() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setSubScreenTouchable(boolean touchable) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int getSubScreenTouchable() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setSubScreenKeepScreenOn(boolean on) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int getSubScreenKeepScreenOn() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setSubScreenButtonEnable(boolean enabled) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int getSubScreenButtonEnable() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int setMode(String mode) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int getCurrentMode() {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int sendCommand(String cmd, byte[] data) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int sendData(String cmd,String pkg, byte[] data) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	/**
	 * The callback is not stored, so onData never fires.
	 */
	@Override
	public int registerCallback(String cmd, ZendeVoService.DataCallback callback) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}

	@Override
	public int launchIntent(Intent intent) {
		return ErrorCodes.ERROR_UNSUPPORTED;
	}
}
