package device.remote;

public class RemoteInterface {
}
