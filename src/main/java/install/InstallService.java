package install;

public class InstallService {
}
