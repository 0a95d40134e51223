package cn.weipass.pos.sdk.execption;

/** Stand-in for the terminal vendor SDK class of this name (a device the registry does not serve): only the members the terminal layer calls. */
public class DeviceStatusException extends RuntimeException {
    public DeviceStatusException() {
    }

    public DeviceStatusException(String message) {
        super(message);
    }
}
