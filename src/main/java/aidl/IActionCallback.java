package aidl;

public class IActionCallback {
}
