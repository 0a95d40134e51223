/*
 * Declares destroyable package install, uninstall and status checks, plus an InstallListener that
 * receives a package name with an int code.
 */
package device.api;

import java.util.List;

public interface InstallDevice extends Destroyable {

	/**
	 * Both batch calls take a List under the singular name packageName and return one boolean for
	 * the whole list.
	 */
	public boolean installAll(List<String> packageName);

	public boolean uninstallAll(List<String> packageName);

	public boolean uninstall(String packageName);

	public boolean isInstalled(String packageName);

	public boolean isUpdating(String packageName);

	public void setInstallCallback(InstallListener installListener);

	public interface InstallListener {

		public void onInstallResult(String packageName, int installCode);

	}

}
