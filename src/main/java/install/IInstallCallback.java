package install;

public class IInstallCallback {
}
