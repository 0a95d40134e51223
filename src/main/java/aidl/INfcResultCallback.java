package aidl;

public class INfcResultCallback {
}
