package device.api;

public class Weipos {
}
