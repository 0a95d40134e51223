package device.api;

import java.util.List;

/* 第三方应用管理 */
public interface AppManager extends Destroyable {
	
	/* 清除第三方应用信息 */
	public void clearApps();

	public void setAppConfig(String appPackageName, String params);

	public void updateApp(String packageName, String paths);

	public void removeAppConfig(String packageName, String reportUrl);
	
	public List<String> listApps();

	/**
	 * enableApp and disableApp take an activity name along with the package name.
	 */
	public void enableApp(String packageName, String activity);

	public void disableApp(String packageName, String activity);

	public void launchApp(String packageName);

}
