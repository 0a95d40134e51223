/*
 * Declares a destroyable command facade. Nearly every operation takes a ParamMap of inputs and
 * reports through a ResultCallback, whose only method also receives a ParamMap. The operations are
 * grouped into nested interfaces by area: display, lock, SIM, system, Wi-Fi, NFC, mobile data,
 * network, APN, merchant and system update. getInstance returns a reference already typed as the
 * requested class, so no cast is needed. runCommand and runAction take a free-form ParamMap at the
 * top level.
 */
package device.api;

import android.nfc.tech.IsoDep;

import cn.shellinfo.wall.remote.ParamMap;

/**
 * 设备操作接口
 */
public interface DeviceService extends Destroyable {

	/**
	 * ERR_NONE is 0 and ERR_OK is 1, so compare against the constant by name instead of treating
	 * zero as ERR_OK.
	 */
	public static final int ERR_NONE = 0;
	public static final int ERR_OK = 1;
	/**
	 * CODE_ONE to CODE_FOUR are offsets from CODE_BASE, which gives 1001 to 1004. Changing
	 * CODE_BASE shifts all four, and at 1000 they stay clear of the ERR values 0 and 1.
	 */
	public static final int CODE_BASE = 1000;
	public static final int CODE_ONE = CODE_BASE + 1;
	public static final int CODE_TWO = CODE_BASE + 2;
	public static final int CODE_THREE = CODE_BASE + 3;
	public static final int CODE_FOUR = CODE_BASE + 4;

	public static final String ERROR_KEY = "error";

	/**
	 * show, update, showMessage, showImage and setContent take a ParamMap, while hide, clear,
	 * refresh and close take only the callback.
	 */
	interface DisplayCommands {
		public void show(ParamMap param, ResultCallback callback);

		public void hide(ResultCallback callback);

		public void clear(ResultCallback callback);

		public void update(ParamMap param, ResultCallback callback);

		public void refresh(ResultCallback callback);

		public void showMessage(ParamMap param, ResultCallback callback);

		public void showImage(ParamMap param, ResultCallback callback);

		public void setContent(ParamMap param, ResultCallback callback);

		public void close(ResultCallback callback);

	}

	/**
	 * Of these lock operations, only closeWindow takes no ParamMap.
	 */
	interface LockCommands {
		public void show(ParamMap paramMap, ResultCallback callback);

		public void closeWindow(ResultCallback callback);

		public void lock(ParamMap paramMap, ResultCallback callback);

		public void init(ParamMap paramMap, ResultCallback callback);

		public void setCardInfo(ParamMap paramMap, ResultCallback callback);
	}

	/**
	 * This group mixes forms. readSimInfo answers through a callback, while the three String
	 * getters return directly. setMobileInfo and setCustomApn take a ParamMap but no callback.
	 */
	interface SimInfo {
		public void readSimInfo(ResultCallback callback);

		public void setMobileInfo(ParamMap paramMap);

		public String getSimSerialNumber();

		public String getCustomApn();

		public void setCustomApn(ParamMap paramMap);

		public String getSimMobile();

	}

	/**
	 * Every system operation ends with a ResultCallback, and reboot, shutdown and factoryReset
	 * take only that callback.
	 */
	interface SystemCommands {
		public void setTime(ParamMap paramMap, ResultCallback callback);

		public void setTimeZone(ParamMap paramMap, ResultCallback callback);

		public void setLanguage(ParamMap paramMap, ResultCallback callback);

		public void setVolume(ParamMap paramMap, ResultCallback callback);

		public void setBrightness(ParamMap paramMap, ResultCallback callback);

		public void setScreenTimeout(ParamMap paramMap, ResultCallback callback);

		public void setWallpaper(ParamMap paramMap, ResultCallback callback);

		public void installApp(ParamMap paramMap, ResultCallback callback);

		public void uninstallApp(ParamMap paramMap, ResultCallback callback);

		public void startApp(ParamMap paramMap, ResultCallback callback);

		public void reboot(ResultCallback callback);

		public void shutdown(ResultCallback callback);

		public void stopApp(ParamMap paramMap, ResultCallback callback);

		public void clearAppData(ParamMap paramMap, ResultCallback callback);

		public void factoryReset(ResultCallback callback);

		public void setHomeApp(ParamMap paramMap, ResultCallback callback);

		public void setStatusBar(ParamMap paramMap, ResultCallback callback);

		public void setNavigationBar(ParamMap paramMap, ResultCallback callback);

		public void setKeyguard(ParamMap paramMap, ResultCallback callback);

		public void setProperty(ParamMap paramMap, ResultCallback callback);
	}

	/**
	 * Of these Wi-Fi operations, only scan and queryStatus take no ParamMap.
	 */
	interface WifiCommands {

		public void connect(ParamMap paramMap, ResultCallback callback);

		public void disconnect(ParamMap paramMap, ResultCallback callback);

		public void scan(ResultCallback callback);

		public void queryStatus(ResultCallback callback);

		public void forget(ParamMap paramMap, ResultCallback callback);

		public void configure(ParamMap paramMap, ResultCallback callback);

	}

	/**
	 * Mixes callback commands with direct boolean and String reads and setters. NfcErrorCallback
	 * receives onSuccess or an int code with a message, and NfcResultCallback receives a ParamMap.
	 */
	interface NfcCommands {
		public void readCard(ResultCallback callback);

		/**
		 * The caller supplies the card id, as a String, and the IsoDep to use.
		 */
		public void authenticateCard(String cardId, IsoDep isoDep, ResultCallback callback);

		public void activate(ParamMap paramMap, ResultCallback callback);

		public void initDevice(ParamMap paramMap, ResultCallback callback);

		public boolean isDeviceInit();

		public boolean isDeviceInitializing();

		public boolean isActivatedDevice();

		public void registerStatusCallback(NfcErrorCallback callback);

		public boolean getSpeechState();

		public void registerResultCallback(NfcResultCallback callback);

		public void setSpeechState(boolean state);

		public void setAdbState(boolean state);

		public String getDeviceInfo();

		public boolean isOpenAdb();

		interface NfcErrorCallback {
			public void onSuccess();

			public void onError(int code, String msg);

		}

		interface NfcResultCallback {

			public void onResult(ParamMap paramMap);
		}

	}

	/**
	 * Of these mobile data operations, only queryDataState takes no ParamMap.
	 */
	interface MobileCommands {
		public void enableData(ParamMap paramMap, ResultCallback callback);

		public void disableData(ParamMap paramMap, ResultCallback callback);

		public void queryDataState(ResultCallback callback);

		public void configureData(ParamMap paramMap, ResultCallback callback);
	}

	/**
	 * Of these network operations, only queryNetworkInfo takes no ParamMap.
	 */
	interface NetworkCommands {
		public void setIpAddress(ParamMap paramMap, ResultCallback callback);

		public void setDns(ParamMap paramMap, ResultCallback callback);

		public void queryNetworkInfo(ResultCallback callback);

		public void setProxy(ParamMap paramMap, ResultCallback callback);

		public void clearProxy(ParamMap paramMap, ResultCallback callback);

		public void setGateway(ParamMap paramMap, ResultCallback callback);

		public void setDhcp(ParamMap paramMap, ResultCallback callback);

		public void setEthernet(ParamMap paramMap, ResultCallback callback);

		public void setNetmask(ParamMap paramMap, ResultCallback callback);

		public void setHostName(ParamMap paramMap, ResultCallback callback);

	}

	/**
	 * Every APN operation, including queryApn and resetApn, takes a ParamMap and a callback.
	 */
	interface ApnCommands {

		public void addApn(ParamMap paramMap, ResultCallback callback);

		public void deleteApn(ParamMap paramMap, ResultCallback callback);

		public void updateApn(ParamMap paramMap, ResultCallback callback);

		public void queryApn(ParamMap paramMap, ResultCallback callback);

		public void selectApn(ParamMap paramMap, ResultCallback callback);

		public void resetApn(ParamMap paramMap, ResultCallback callback);

	}

	/**
	 * Six operations take a ParamMap and a callback, while getMerchantInfo and isBindMerchant
	 * return directly.
	 */
	interface MerchantCommands {

		public void bindMerchant(ParamMap paramMap, ResultCallback callback);

		public void unbindMerchant(ParamMap paramMap, ResultCallback callback);

		public void updateMerchant(ParamMap paramMap, ResultCallback callback);

		public void queryMerchant(ParamMap paramMap, ResultCallback callback);

		public void setMerchantConfig(ParamMap paramMap, ResultCallback callback);

		public void clearMerchantConfig(ParamMap paramMap, ResultCallback callback);

		public ParamMap getMerchantInfo();

		public boolean isBindMerchant();

	}

	/**
	 * Apart from setUpdateCallback, every call takes no arguments and returns void, a boolean, or
	 * a ParamMap for getSystemVersion. Progress and errors are reported through the
	 * SystemUpdateCallback.
	 */
	interface SystemUpdate {

		/**
		 * The eight STATE values step by 10 from UPDATE_STATE_BASE; for example, UPDATE_STATE_30
		 * is 0 + 30 = 30.
		 */
		public static final int UPDATE_STATE_BASE = 0;

		public static final int UPDATE_STATE_10 = UPDATE_STATE_BASE + 10;

		public static final int UPDATE_STATE_20 = UPDATE_STATE_BASE + 20;

		public static final int UPDATE_STATE_30 = UPDATE_STATE_BASE + 30;

		public static final int UPDATE_STATE_40 = UPDATE_STATE_BASE + 40;

		public static final int UPDATE_STATE_50 = UPDATE_STATE_BASE + 50;

		public static final int UPDATE_STATE_60 = UPDATE_STATE_BASE + 60;

		public static final int UPDATE_STATE_70 = UPDATE_STATE_BASE + 70;

		public static final int UPDATE_STATE_80 = UPDATE_STATE_BASE + 80;

		/**
		 * With both bases at 0, the STEP values 1 to 9 never equal a STATE value, since the STATE
		 * values are the multiples of 10 from 10 to 80.
		 */
		public static final int UPDATE_STEP_BASE = 0;

		public static final int UPDATE_STEP_1 = UPDATE_STEP_BASE + 1;

		public static final int UPDATE_STEP_2 = UPDATE_STEP_BASE + 2;

		public static final int UPDATE_STEP_3 = UPDATE_STEP_BASE + 3;

		public static final int UPDATE_STEP_4 = UPDATE_STEP_BASE + 4;

		public static final int UPDATE_STEP_5 = UPDATE_STEP_BASE + 5;

		public static final int UPDATE_STEP_6 = UPDATE_STEP_BASE + 6;

		public static final int UPDATE_STEP_7 = UPDATE_STEP_BASE + 7;

		public static final int UPDATE_STEP_8 = UPDATE_STEP_BASE + 8;

		public static final int UPDATE_STEP_9 = UPDATE_STEP_BASE + 9;

		public abstract void checkUpdate();

		public abstract void downloadUpdate();

		public abstract ParamMap getSystemVersion();

		public abstract boolean isUpdating();

		public abstract void installOtaPackage();

		public abstract void installSysAppPackage();

		public abstract void installWuiPackage();

		public abstract void cancelUpdate();

		public abstract boolean isOTAPackageReady();

		public abstract boolean isSysAppPackageReady();

		public abstract boolean isWUIPackageReady();

		public abstract void setUpdateCallback(SystemUpdateCallback systemUpdateCallback);

		/**
		 * Both methods receive the status int first; onProgress pairs it with a ParamMap and
		 * onError with a message.
		 */
		public interface SystemUpdateCallback {
			public abstract void onProgress(int update_status, ParamMap param);

			public abstract void onError(int update_status, String msg);
		}
	}

	/**
	 * The return type follows the Class argument, so getInstance(WifiCommands.class) is typed
	 * WifiCommands with no cast.
	 */
	public <T> T getInstance(Class<T> classe);

	/**
	 * runCommand and runAction share one shape: a ParamMap goes in and a ParamMap comes back
	 * through ResultCallback.onResult.
	 */
	public void runCommand(ParamMap paramMap, ResultCallback callback);

	public void runAction(ParamMap paramMap, ResultCallback callback);

	/**
	 * Because its only method takes a ParamMap, every reported result arrives in that form.
	 */
	public static interface ResultCallback {
		public void onResult(ParamMap paramMap);
	}

}
