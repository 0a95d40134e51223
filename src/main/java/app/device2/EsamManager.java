/*
 * Wraps a remote secure-module service behind the SecureElement interface. The DeviceServiceClient
 * base delivers the binder through onBinderReceived, and each call checks isServiceAvailable
 * before forwarding to the remote proxy. On connection the app's package name is registered with
 * the service, and destory unregisters it before dropping the proxy. Two values, snCode and sn,
 * are cached after a first successful fetch and cleared by reset, so later reads skip the remote
 * call. Remote failures are printed and turned into a fallback value (false, null or 0) instead of
 * being thrown.
 */
package app.device2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.SecureElement;
import esam.IEsamService;

/**
 * 安全模块
 */
public final class EsamManager
  extends DeviceServiceClient
  implements SecureElement
{
  public static final String SERVICE_NAME = "service_esam";
  /**
   * Remote proxy. It is null until onBinderReceived gets a non-null binder, and destory sets it
   * back to null.
   */
  public IEsamService esamService;
  /**
   * Cached serial code. A successful checkSnCode, setSnCode or the first getDeviceSNCode fetch
   * sets it; a failed check or reset clears it.
   */
  public String snCode;
  /**
   * Cached serial bytes, filled lazily by getSN.
   */
  public byte[] sn;
  
  @Override
  public void onServiceConnected()
  {
    try
    {
      // Registers under this app's package name; destory does the matching unregister.
      esamService.register(getDevice().getPkgName());
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public boolean checkSnCode(String val)
  {
    if (isServiceAvailable()) {
      try
      {
        boolean matched = esamService.checkSnCode(val);
        // A match stores the checked value as the cached code. A mismatch clears it, so the next
        // getDeviceSNCode fetches from the service again.
        if (matched)
        {
          snCode = val;
          return matched;
        }
        snCode = null;
        return matched;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    // Reached when the service is unavailable or the call threw; in both cases the cached code is
    // left as it was.
    return false;
  }
  
  @Override
  public byte[] encryptSn(byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        data = esamService.encryptSn(data);
        return data;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    // Null covers both an unavailable service and a remote failure.
    return null;
  }
  
  @Override
  public IInterface getInterface()
  {
    return esamService;
  }
  
  @Override
  public String getServiceName()
  {
    return "service_esam";
  }
  
  @Override
  public void writeSn(byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        esamService.writeSn(data);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onBinderReceived(IBinder binder)
  {
    // Cleared first so that a null binder leaves no stale proxy behind.
    esamService = null;
    if (binder != null) {
      esamService = IEsamService.Stub.asInterface(binder);
    }
  }
  
  @Override
  public void destory()
  {
    if (isServiceAvailable()) {
      try
      {
        esamService.unregister(getDevice().getPkgName());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    // Dropped whether or not unregister succeeded.
    esamService = null;
  }
  
  @Override
  public String getDeviceSNCode()
  {
    // Fetches only when nothing is cached. Once set, the value is not reread from the service
    // until reset, a failed checkSnCode or setSnCode changes it. Example: after checkSnCode("A")
    // matches, this returns "A" with no remote call.
    if ((snCode == null) && (isServiceAvailable())) {
      try
      {
        snCode = esamService.getDeviceSNCode();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return snCode;
  }
  
  @Override
  public byte[] getReqWebServerParam()
  {
    if (isServiceAvailable()) {
      try
      {
        byte[] param = esamService.getReqWebServerParam();
        return param;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  @Override
  public byte[] getSN()
  {
    // Same lazy caching as getDeviceSNCode. A null result from the service leaves sn null, so the
    // next call asks again.
    if ((sn == null) && (isServiceAvailable())) {
      try
      {
        sn = esamService.getSN();
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return sn;
  }
  
  @Override
  public int getStoreType()
  {
    if (isServiceAvailable()) {
      try
      {
        int i = esamService.getStoreType();
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    // 0 is returned both when the service is missing and when the call fails.
    return 0;
  }
  
  @Override
  public byte[] getWebServerPublicKey()
  {
    if (isServiceAvailable()) {
      try
      {
        byte[] key = esamService.getWebServerPublicKey();
        return key;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  @Override
  public boolean isEnable()
  {
    if (isServiceAvailable()) {
      try
      {
        boolean enabled = esamService.isEnable();
        return enabled;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public boolean isInit()
  {
    if (isServiceAvailable()) {
      try
      {
        boolean initialized = esamService.isInit();
        return initialized;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public void reset()
  {
    if (isServiceAvailable()) {
      try
      {
        esamService.reset();
        // Caches are cleared only after the remote reset returns; if it throws, the old values
        // stay.
        snCode = null;
        sn = null;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void setSnCode(String code)
  {
    // Sets the cache directly with no remote check, so a later getDeviceSNCode returns this value.
    snCode = code;
  }
  
  @Override
  public boolean verifyPublicKey(byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        boolean verified = esamService.verifyPublicKey(data);
        return verified;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
}
