package core;

public class PushCallbackHolder {
}
