package install;

public class IInstallService {
}
