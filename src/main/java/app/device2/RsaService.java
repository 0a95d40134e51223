/*
 * Signing, verification, hashing and key calls are forwarded to the remote service bound by the
 * base client. Each call checks isServiceAvailable, which may rebind, before it uses the proxy. A
 * RemoteException is printed and turned into null, or into false for verification.
 */
package app.device2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.CryptoDevice;
import app.rsa.IRmiRsa;

/**
 * 签名解签业务封装类。
 */
public class RsaService extends DeviceServiceClient implements CryptoDevice {

    public static final String SERVICE_NAME = "service_rsa";

    /** 远端服务的代理对象 */
    public IRmiRsa remote;

    @Override
    public byte[] generateKey(int keyLenth) {

        // Null here means the service was unavailable or the call failed; callers cannot tell
        // which.
        if (!isServiceAvailable()) return null;
        try {
            return remote.generateKey(keyLenth);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] getPublicKey() {
        if (!isServiceAvailable()) return null;
        try {
            return remote.getPublicKey();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] signData(byte[] sourceData) {
        // Null input returns null before any availability check, so no rebind is attempted.
        if (sourceData == null) return null;
        if (!isServiceAvailable()) return null;
        try {
            return remote.signData(sourceData);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean verifySignature(byte[] originalData, byte[] signdata) {
        // If either array is null the result is false, and the service is never contacted.
        if (originalData == null || signdata == null) return false;
        if (!isServiceAvailable()) return false;
        try {
            return remote.verifySignature(originalData, signdata);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public byte[] hashData(byte[] originalData) {
        if (originalData == null) return null;
        if (!isServiceAvailable()) return null;
        try {
            return remote.hashData(originalData);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public IInterface getInterface() {
        // The base class pings this proxy's binder to decide whether to rebind.
        return remote;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void onBinderReceived(IBinder binder) {
        // The base class passes null when the old binder is dead, so the proxy is cleared first
        // and replaced only when a real binder arrives.
        this.remote = null;
        if (binder != null) this.remote = IRmiRsa.Stub.asInterface(binder);
    }

    @Override
    public void onServiceConnected() {
    }
}
