package offline;

public class OfflinePinKeyType {
}
