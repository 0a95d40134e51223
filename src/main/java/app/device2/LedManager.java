/*
 * Wraps a remote LED service behind PermissionDevice, fetching its binder directly from the Weipos
 * service manager. Each operation first calls ensureService, which reuses a live proxy or
 * reconnects. When no proxy is available it logs an error instead of calling the service.
 * checkPermission returns false on any failure, and setPermission only prints or logs.
 */
package app.device2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.PermissionDevice;
import led.ILedService;
import remote.ServiceManager;

public final class LedManager
  implements PermissionDevice
{
  public static final String SERVICE_NAME = "service_leds";
  public WeiposSdk deviceSdk = (WeiposSdk)WeiposSdk.getInstance();
  /**
   * Null before the first connection and whenever the service was not found.
   */
  public ILedService ledService;
  
  public LedManager()
  {
    // Without an SDK connection the proxy stays null until ensureService retries.
    if (deviceSdk.ensureConnected()) {
      connect();
    }
  }
  
  public final void connect()
    throws DeviceStatusException
  {
    ServiceManager weiposService = this.deviceSdk.getWeiposService();
    try
    {
      IBinder binder = weiposService.getService("service_leds");
      if (binder != null)
      {
        this.ledService = ILedService.Stub.asInterface(binder);
      }
      else if (WeiposSdk.isChineseLocale(this.deviceSdk.getContext()))
      {
        // The locale only picks the language of the same missing-capability message.
        this.deviceSdk.showError(String.format("不支持 %s能力！", new Object[] { "LedLightManager" }));
      }
      else
      {
        this.deviceSdk.showError(String.format("Does not support the ability to %1$s !", new Object[] { "LedLightManager" }));
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
      this.deviceSdk.showError(e.getMessage());
    }
  }
  
  public final void ensureService()
  {
    if (!this.deviceSdk.ensureConnected()) {
      return;
    }
    if (this.ledService != null)
    {
      IBinder binder = this.ledService.asBinder();
      // Only a proxy whose binder is alive and responds to a ping is reused.
      if ((binder.isBinderAlive()) && (binder.pingBinder())) {
        return;
      }
    }
    // Cleared before reconnecting so a failed lookup leaves null, not the dead proxy.
    this.ledService = null;
    connect();
    if (null == this.ledService) {
      this.deviceSdk.logServiceNotFound(LedManager.class.getName());
    }
  }
  
  @Override
  public boolean checkPermission(int first, int second, int third)
  {
    ensureService();
    if (this.ledService != null) {
      try
      {
        boolean allowed = this.ledService.checkPermission(first, second, third);
        return allowed;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        // A remote failure reads as "not allowed", the same as an unavailable service.
        return false;
      }
    }
    Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
    return false;
  }
  
  @Override
  public void destory() {}
  
  @Override
  public void setPermission(int index, boolean enabled)
  {
    ensureService();
    if (this.ledService != null) {
      try
      {
        this.ledService.setPermission(index, enabled);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        // A remote failure is printed only; the caller gets no signal.
        return;
      }
    }
    Log.e("Weipos_SDK", "LED灯服务未准备好，请稍后再试！");
  }
}
