package install;

public class InstallObserver {
}
