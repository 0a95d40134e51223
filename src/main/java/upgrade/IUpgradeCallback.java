package upgrade;

public class IUpgradeCallback {
}
