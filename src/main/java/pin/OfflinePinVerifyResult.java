package pin;

public class OfflinePinVerifyResult {
}
