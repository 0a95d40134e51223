/*
 * Wraps a remote install service that it looks up itself from the Weipos service manager, not
 * through DeviceServiceClient. connect fetches the binder, creates a main-looper Handler and
 * registers an InstallCallback stub. Each public operation first calls ensureConnected, which
 * reconnects when the proxy is null or its binder is dead. Install results arrive in
 * InstallCallback, are posted as a Message to the handler, and handleMessage passes them to the
 * listener on the main thread. Operations return true once the remote call returns without a
 * RemoteException, which is not the same as a successful install.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.InstallDevice;
import install.IInstallCallback;
import install.IInstallService;
import remote.ServiceManager;

import java.util.List;

public final class InstallManager
  implements InstallDevice, Handler.Callback
{
  public static final String TAG = "InstallManagerImpl";
  public static final String SERVICE_NAME = "service_install";
  /**
   * Null until connect gets a binder, and cleared again before each reconnect.
   */
  public IInstallService installService;
  /**
   * Listener notified from handleMessage. While it is null, results are dropped.
   */
  public InstallListener callback;
  /**
   * Stays null until a binder is found, so InstallCallback drops any result that arrives before
   * then.
   */
  public Handler handler = null;
  /**
   * Stub that connect passes to the service.
   */
  public InstallCallback installCallback = new InstallCallback();
  public WeiposSdk deviceSdk = (WeiposSdk)WeiposSdk.getInstance();
  
  public InstallManager()
    throws DeviceStatusException
  {
    Log.i("InstallManagerImpl", "create InstallManagerImpl");
    // Connects only when the SDK reports a connection. Otherwise installService stays null until a
    // later ensureConnected.
    if (this.deviceSdk.ensureConnected()) {
      connect();
    }
  }
  
  public final void connect()
  {
    Log.i("InstallManagerImpl", "init InstallManagerImp");
    ServiceManager weiposService = deviceSdk.getWeiposService();
    try
    {
      IBinder binder = weiposService.getService("service_install");
      Log.i("InstallManagerImpl", "binder:" + binder);
      if (binder != null)
      {
        handler = null;
        // The handler runs on the main looper with this object as its Callback, so handleMessage
        // receives the posted install results on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        installService = IInstallService.Stub.asInterface(binder);
        // Because registration happens here, each reconnect registers the current installCallback
        // instance again.
        installService.setInstallCallback(installCallback);
      }
      else if (WeiposSdk.isChineseLocale(deviceSdk.getContext()))
      {
        // The device locale picks the message language; both branches report that the service is
        // missing.
        deviceSdk.showError(String.format("不支持 %s能力！", new Object[] { "InstallManager" }));
      }
      else
      {
        deviceSdk.showError(String.format("Does not support the ability to %1$s !", new Object[] { "InstallManager" }));
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
      deviceSdk.showError(e.getMessage());
    }
  }
  
  public final void ensureConnected()
  {
    if (!deviceSdk.ensureConnected()) {
      return;
    }
    if (installService != null)
    {
      IBinder binder = installService.asBinder();
      // A proxy is reused only if its binder is alive and answers a ping. Otherwise it is
      // discarded and looked up again.
      if ((binder.isBinderAlive()) && (binder.pingBinder())) {
        return;
      }
    }
    installService = null;
    connect();
    if (null == installService) {
      // Only logs. Callers then find installService null and return false.
      deviceSdk.logServiceNotFound(InstallManager.class.getName());
    }
  }
  
  @Override
  public void destory()
  {
    // Removes the InstallDevice entry from the registry; the remote proxy and callback
    // registration are not touched here.
    ServiceRegistry.getInstance().remove(InstallDevice.class);
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    if (callback != null) {
      // arg1 carries the result code and obj the result string, as packed in InstallCallback.
      callback.onInstallResult((String)message.obj, message.arg1);
    }
    // Returning false leaves the message unhandled, so the Handler's own handleMessage also runs.
    return false;
  }
  
  @Override
  public boolean installAll(List<String> paths)
  {
    ensureConnected();
    if (installService != null) {
      try
      {
        installService.installAll(paths);
        // True only means the request reached the service.
        return true;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public boolean isInstalled(String packageName)
  {
    ensureConnected();
    if (installService != null) {
      try
      {
        boolean installed = installService.isInstalled(packageName);
        return installed;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public boolean isUpdating(String value)
  {
    ensureConnected();
    if (installService != null) {
      try
      {
        // Forwards the value to the service's update call and returns true if the call went
        // through.
        installService.update(value);
        return true;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public void setInstallCallback(InstallDevice.InstallListener listener)
  {
    callback = listener;
    installCallback = new InstallCallback();
  }
  
  @Override
  public boolean uninstall(String packageName)
  {
    ensureConnected();
    if (installService != null) {
      try
      {
        installService.uninstall(packageName);
        return true;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  @Override
  public boolean uninstallAll(List<String> packageNames)
  {
    ensureConnected();
    if (installService != null) {
      try
      {
        installService.uninstallAll(packageNames);
        return true;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  /**
   * Forwards results from the install service to the main thread.
   */
  public class InstallCallback
    extends IInstallCallback.Stub
  {
    @Override
    public void onInstallResult(String result, int code)
      throws RemoteException
    {
      // Results that arrive before connect has created the handler are dropped.
      if (InstallManager.this.handler != null)
      {
        // The what value 0 is not read by handleMessage, which uses only arg1 and obj.
        Message message = InstallManager.this.handler.obtainMessage(0);
        message.arg1 = code;
        message.obj = result;
        InstallManager.this.handler.sendMessage(message);
      }
    }
  }
}
