package updatecheck;

/**
 * One system software module of the terminal that must be updated: its installed and its
 * required version.
 */
public class UpdateInfo2 {
    public String updateModule;
    public String systemVersion;
    public String updateVersion;

    public UpdateInfo2(String updateModule, String systemVersion, String updateVersion) {
        this.updateModule = updateModule;
        this.systemVersion = systemVersion;
        this.updateVersion = updateVersion;
    }

    public String getUpdateModule() {
        return updateModule;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }
}
