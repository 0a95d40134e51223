/*
 * Holds one app package's runtime state: its listener binder, login flag and a per-thread IPC
 * caller pid. Releasing detaches the binder's listeners, drops the device and EMV objects cached
 * under the package name, then marks the controller logged out.
 */
package runtime;

import app.device.BarcodeScanner;
import app.device.CardReader;
import app.device.DeviceCache;
import app.device.IcCardReader;
import app.device.IdCardReader;
import app.device.Printer2;
import emv.client.EmvClient;

/**
 * 应用程序对象
 *  */
public class AppControllerImpl implements AppController {

    /**应用绑定*/
    public EventListenerBinder appBinder;
    /**登录状态*/
    public boolean login = false;
    /**应用包名*/
    public String packageName;
    /**
     * Per-thread value, so a pid set on one thread is invisible to others; isIPCInvokeEnabled is
     * true only on a thread that set a pid and has not cleared it since.
     */
    public ThreadLocal<Integer> ipcInvokePid = new ThreadLocal<>();
    public boolean supportIpcInvoke;

    public AppControllerImpl(String packageName, EventListenerBinder appBinder) {
        this.packageName = packageName;
        this.appBinder = appBinder;
        // Registers this controller back on the binder, so a null binder throws here.
        appBinder.setApplicationController(this);
    }

    /**
     * 释放资源
     */
    @Override
    public void release (){
        releaseBinder();
        clearPackageData();
        setLogin(false);

    }

    @Override
    public void clearIpcPid() {
        // Uses remove rather than set(null), so the calling thread's slot is freed; other threads
        // keep their own pids.
        ipcInvokePid.remove();
    }

    /**
     * 清除包数据
     */
    public void clearPackageData() {
        DeviceCache.remove(packageName);
        IcCardReader.remove(packageName);
        CardReader.removeInstance(packageName);
        Printer2.removeInstance(packageName);
        IdCardReader.remove(packageName);
        // 清理条码
        BarcodeScanner.remove(packageName);


        EmvClient.removeByPackageName(packageName);
    }

    /**
     * 释放维护的对象
     */
    public void releaseBinder() {
        appBinder.detachListeners();
    }

    public EventListenerBinder getAppBinder() {
        return appBinder;
    }

    public String getPackageName() {
        return packageName;
    }
    /**
     * Any pid, including zero, counts as enabled; only an unset or removed value reads as
     * disabled.
     */
    public boolean isIPCInvokeEnabled() {
        return ipcInvokePid.get() != null;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isSupportIpcInvoke() {
        return supportIpcInvoke;
    }

    public void setAppBinder(EventListenerBinder binder) {
        appBinder = binder;
    }

    /**
     * ipc时使用
     * @param pid
     */
    @Override
    public void setIPCInvokePid(int pid) {
        this.ipcInvokePid.set(pid);
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSupportIpcInvoke(boolean supportIpcInvoke) {
        this.supportIpcInvoke = supportIpcInvoke;
    }



}
