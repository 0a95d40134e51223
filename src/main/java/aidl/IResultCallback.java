package aidl;

public class IResultCallback {
}
