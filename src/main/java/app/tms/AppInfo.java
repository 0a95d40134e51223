/*
 * Holds one application entry that TmsManager.parseAppInfo builds from a block of "Key: value"
 * lines, with each field kept as the raw text after the colon. Every field starts as an empty
 * string, so an entry that was never filled reads as "" rather than null. The getters and setters
 * pass values through with no parsing or checks.
 */
package app.tms;

public class AppInfo {
	/**
	 * Filled from the FileName line, which for locally built entries is the Android package name.
	 */
	public String appName = "";
	/**
	 * Taken from the FileSize line; locally built entries always carry 0 here.
	 */
	public String apkSize = "";
	public String programSize = "";
	public String dataFileSize = "";
	public String memoryFileSize = "";
	public String extendLen = "";
	public String appType = "";
	public String displayName = "";
	/**
	 * From the Version line; for local entries this is the package's versionName, and a null
	 * versionName appears as the text null.
	 */
	public String version = "";
	public String areaName = "";
	public String procFlag = "";
	public String bakFlag = "";
	public String priority = "";
	public String defaultApp = "";

	public String getApkSize() {
		return apkSize;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppType() {
		return appType;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getBakFlag() {
		return bakFlag;
	}

	public String getDataFileSize() {
		return dataFileSize;
	}

	public String getDefaultApp() {
		return defaultApp;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getExtendLen() {
		return extendLen;
	}

	public String getMemoryFileSize() {
		return memoryFileSize;
	}

	public String getPriority() {
		return priority;
	}

	public String getProcFlag() {
		return procFlag;
	}

	public String getProgramSize() {
		return programSize;
	}

	public String getVersion() {
		return version;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBakFlag(String bakFlag) {
		this.bakFlag = bakFlag;
	}

	public void setDataFileSize(String dataFileSize) {
		this.dataFileSize = dataFileSize;
	}

	public void setDefaultApp(String defaultApp) {
		this.defaultApp = defaultApp;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setExtendLen(String extendLen) {
		this.extendLen = extendLen;
	}

	public void setMemoryFileSize(String memoryFileSize) {
		this.memoryFileSize = memoryFileSize;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setProcFlag(String procFlag) {
		this.procFlag = procFlag;
	}

	public void setProgramSize(String programSize) {
		this.programSize = programSize;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
