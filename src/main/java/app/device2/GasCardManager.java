/*
 * Exposes a remote gas-card service as a SerialPort2. The DeviceServiceClient base supplies the
 * binder through onBinderReceived, and each port operation forwards to the proxy only when
 * isServiceAvailable reports it usable. Integer-returning calls fall back to -1 when the service
 * is unavailable or a remote call throws, and readBytes falls back to null. Callers therefore
 * cannot tell those two cases apart from the return value. No state is kept besides the proxy.
 */
package app.device2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.SerialPort2;
import gascard.IGasCardService;

public class GasCardManager
  extends DeviceServiceClient
  implements SerialPort2
{
  public static final String SERVICE_NAME = "service_gascard";
  /**
   * Null until a non-null binder arrives; getInterface hands this same proxy to the base class.
   */
  public IGasCardService gasCardService;
  
  public GasCardManager() {}
  
  @Override
  public int available()
  {
    if (isServiceAvailable()) {
      try
      {
        // The service's count is returned unchanged; -1 here marks failure.
        int i = gasCardService.available();
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return -1;
      }
    }
    return -1;
  }
  
  @Override
  public int close()
  {
    if (isServiceAvailable()) {
      try
      {
        int i = gasCardService.close();
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return -1;
      }
    }
    return -1;
  }
  
  @Override
  public int exchange(byte[] input, int value, byte[] output)
  {
    if (isServiceAvailable()) {
      try
      {
        // -1 is the fallback both when the service is unavailable and on remote failure, so a real
        // -1 from the service looks the same.
        int i = gasCardService.exchange(input, value, output);
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return -1;
  }
  
  @Override
  public IInterface getInterface()
  {
    return gasCardService;
  }
  
  @Override
  public String getServiceName()
  {
    return "service_gascard";
  }
  
  @Override
  public void onServiceConnected() {}
  
  @Override
  public void onBinderReceived(IBinder binder)
  {
    // Cleared first so that a null binder leaves no stale proxy.
    gasCardService = null;
    if (binder != null) {
      gasCardService = IGasCardService.Stub.asInterface(binder);
    }
  }
  
  @Override
  public int open()
  {
    if (isServiceAvailable()) {
      try
      {
        int i = gasCardService.open();
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return -1;
      }
    }
    return -1;
  }
  
  @Override
  public byte[] readBytes(int offset, int length)
  {
    if (isServiceAvailable()) {
      try
      {
        // Null when the service is unavailable or the call fails.
        byte[] data = gasCardService.readBytes(offset, length);
        return data;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
  
  @Override
  public int sendCommand(byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        int i = gasCardService.sendCommand(data);
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return -1;
  }
  
  @Override
  public int transmit(byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        int i = gasCardService.transmit(data);
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return -1;
  }
  
  @Override
  public int writeBytes(int offset, byte[] data)
  {
    if (isServiceAvailable()) {
      try
      {
        int i = gasCardService.writeBytes(offset, data);
        return i;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return -1;
  }
}
