/*
 * Singleton that connects the app to a system service manager, reports the outcome to a listener
 * and hands out device objects. init first looks the manager up directly by name through
 * reflection and connects at once if it is found; otherwise it binds through an intent, and the
 * bind callback starts a thread that polls for up to five minutes before calling
 * onBinderConnected. State moves between DISCONNECTED, CONNECTING and CONNECTED under the instance
 * lock. Results reach the listener through a main-looper Handler (what 0 carries error text, 1
 * means success), and ensureConnected reruns init before remote calls when the binder is dead.
 */
package app.device2;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import device.api.AccStatusDevice;
import device.api.AppSetDevice;
import device.api.CardReader;
import device.api.Destroyable;
import device.api.DeviceManager;
import device.api.DeviceService;
import device.api.ExtendedPrinter;
import device.api.IndicatorDevice;
import device.api.InvokeDevice;
import device.api.PermissionDevice;
import device.api.PinPadDevice;
import device.api.PositionDevice;
import device.api.PushDevice;
import device.api.ReceiverDevice;
import device.api.RfCardDevice;
import device.api.SamSlot;
import device.api.ScanDevice;
import device.api.ServiceInvokeDevice;
import device.api.StaffAuthorizer;
import device.api.SwipeDevice;
import device.api.TextPrinter;
import device.api.TokenDevice;

import remote.ServiceManager;
import window.SuspendViewService;

/**
 * 旺UI服务的SDK入口，负责连接异步绑定服务，初始化其他服务，获取服务对象，发起回调，错误提示等操作
 *
 */
public class WeiposSdk implements DeviceManager, Handler.Callback {

    /**
     * Set lazily by getInstance on its first call.
     */
    public static WeiposSdk instance;
    /**
     * Application context stored by init; it is null until init is called with a non-null context,
     * and getContext and the locale checks read it.
     */
    public Context context;
    /**
     * Remote manager proxy; null while disconnected, and isInit decides connectivity by probing
     * its binder.
     */
    public ServiceManager weiposService;
    public DeviceInitListener initListener;
    /**
     * Bound to the main looper with this as callback, so errors and success notices reach the
     * listener on the main thread from whichever thread posted them.
     */
    public Handler weiposHandler = null;
    public String pkgName;

    public static final String BIZ_SERVICE_ACTION = "cn.weipass.action.bizservice";
    public static final String WEIPOS_SERVICE_NAME = "WeiposService";
    public static final String WINDOW_SERVICE_NAME = "WangposWindowService";

    public static final String LOG_TAG = "Weipos_SDK";

    public static String PRODUCT_NAME_PROPERTY = "ro.product.name";

    public static String PRODUCT_NAME_WPOS3 = "WPOS-3";

    public static final String SERVICE_PACKAGE = "cn.weipass.service";

    // 错误提示格式
    public static final String SERVICE_NOT_FOUND_FORMAT = "can not found %s Service!";
    public static final String UNSUPPORTED_FORMAT_ZH = "不支持 %s能力！";
    public static final String UNSUPPORTED_FORMAT_EN = "Does not support the ability to %1$s !";

    public static final String UI_NOT_READY_EN = "Wang UI service is not complete initialization, please try again later!";
    public static final String UI_NOT_READY_ZH = "旺UI服务未完成初始化，请稍后重试！";

    public static final String CONNECT_FAILED_ZH = "连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！";
    public static final String CONNECT_FAILED_EN = "Connection Wang UI service failure, please restart the device and try again, if not, please contact technical support!";

    // 服务未启动状态
    public static final int STATE_DISCONNECTED = 0;
    // 服务正在连接状态
    public static final int STATE_CONNECTING = 1;
    // 服务连接成功状态
    public static final int STATE_CONNECTED = 2;

    // 服务连接状态
    public volatile int state = STATE_DISCONNECTED;
    /**
     * True when the direct lookup in init found nothing; only then does bindWeiposService bind and
     * destroy unbind.
     */
    public boolean usesBindService = false;
    /**
     * Number of delayed retries scheduled so far, capped by MAX_RETRY_COUNT and reset by destroy.
     */
    public int retryCount = 0;
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Cached reflective handle to SystemProperties.get, resolved on first use.
     */
    public static Method getPropertyMethod;
    public WeiposSdk() {
        weiposHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 是否为WPOS-2设备
     */
    public static final boolean isPos2() {
        File f1 = new File("/dev/ttyS3");
        File f2 = new File("/dev/isp_mcu");
        // Both device nodes must exist for a true result.
        return f1.exists() && f2.exists();
    }
    public static final boolean isPosDevice() {
        return isPos2() || isPos3();
    }
    /**
     * 根据系统属性ro.product.name判断是否为WPOS-3
     */
    public static final boolean isPos3() {
        // Comparing from the constant side keeps a null property value from throwing; it simply
        // yields false.
        return PRODUCT_NAME_WPOS3.equals(getSystemProperty(PRODUCT_NAME_PROPERTY));
    }
    public static final DeviceManager getInstance() {
        if (instance == null) {
            instance = new WeiposSdk();
        }
        return instance;
    }
    public static final String getSystemProperty(String propName) {
        String propVal = null;
        try {
            // The reflective lookup runs only once; any failure here or in invoke is printed and
            // the method returns null.
            if (null == getPropertyMethod) {
                Class<?> systemProperty = Class.forName("android.os.SystemProperties");
                getPropertyMethod = systemProperty.getMethod("get",new Class[]{String.class});
            }
            propVal = (String) getPropertyMethod.invoke(null, new Object[] { propName });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return propVal;
    }
    /** 系统语言是否为中文 **/
    public static boolean isChineseLocale(Context context) {
        try {
            String langName = context.getResources()
                    .getConfiguration().locale.getLanguage();
            // The language code "zh" matches; any exception, such as a null context, falls through
            // to false.
            return langName.endsWith("zh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void setDeviceName(String deviceName) {
        if (ensureConnected()) {
            // A null or blank name is ignored without any message.
            if (deviceName != null && deviceName.trim().length() > 0) {
                try {
                    weiposService.setDeviceName(deviceName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    showError(e.getMessage());
                }
            }
        }
    }
    @Override
    public void destroy() {
        Log.d(LOG_TAG, "Weipos Destroy!");

        // 清除参与服务集合中的所有业务服务对象
        Iterator<Object> ir = ServiceRegistry.getInstance().iterator();
        try {
            while (ir.hasNext()) {
                Object obj = ir.next();
                if (obj instanceof Destroyable) {
                    Destroyable d = (Destroyable) obj;
                    d.destory();
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Weipos Destroy! Exception : " + e.getMessage());
        }
        ServiceRegistry.getInstance().clear();
        retryCount = 0;
        // 释放绑定的服务
        if (usesBindService) {
            try {
                // Unbinding is attempted only in the connected state; any exception from unbind or
                // unlinkToDeath is printed and teardown continues.
                if (state == STATE_CONNECTED) {
                    context.unbindService(serviceConnection);
                    weiposService.asBinder().unlinkToDeath(
                            deathRecipient, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // resetConnection calls onDestroy on the listener before it is cleared on the next line,
        // so the listener learns of the teardown.
        resetConnection();
        initListener = null;
        synchronized (this) {
            state = STATE_DISCONNECTED;
        }
    }

    @Override
    public String getDeviceInfo() throws DeviceStatusException {
        // Reading the field once means a concurrent reset to null between the check and the call
        // cannot cause a NullPointerException; unlike most methods here, this one never tries to
        // connect.
        ServiceManager service = weiposService;
        if (service == null) {
            return null;
        }
        try {
            return service.getDeviceInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            // Remote failures surface to the caller as DeviceStatusException instead of a posted
            // error.
            throw new DeviceStatusException(e.getMessage());
        }
    }

    @Override
    public List<String> getSupportServiceList() {
        if (ensureConnected()) {
            try {
                return weiposService.getSupportServiceList();
            } catch (Error e) {
                e.printStackTrace();
                showError(e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                showError(e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void init(Context context,DeviceInitListener initListener) {
        Log.d(LOG_TAG, "init:" + context);
        this.initListener = initListener;
        // The listener is stored before this check so the error message still reaches it.
        if (context == null) {
            showError("Context 不能为空，请传入正确的参数！");
            return;
        }
        this.context = context.getApplicationContext();
        Log.d(LOG_TAG, "current state:" + state);
        if (state == STATE_CONNECTED) {
            Log.w(LOG_TAG, "旺UI服务已经启动！");
            // Already connected: success is reported again, asynchronously through the handler.
            weiposHandler.sendEmptyMessage(1);// 通知初始化成功
            return;
        }
        if (state == STATE_CONNECTING) {
            // While connecting, no message is posted here; the listener hears the outcome when the
            // pending connection completes or fails.
            Log.w(LOG_TAG, "正在连接旺UI服务，请等待！");
            return;
        }
        pkgName = this.context.getPackageName();
        // 检测WEIPOS Service是否存在
        IBinder weiposBinder = getServiceBinder(WEIPOS_SERVICE_NAME);
        Log.d(LOG_TAG, "find WUI service:" + weiposBinder);
        usesBindService = weiposBinder == null;
        if (weiposBinder != null) {
            onBinderConnected(weiposBinder);
        } else {
            bindWeiposService();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages posted while no listener is set are dropped; returning false lets the Handler's
        // own handling run as well.
        if (initListener != null) {
            switch (msg.what) {
                case 0:// 错误提示
                    initListener.onError((String) msg.obj);
                    break;
                case 1:// 初始化成功
                    initListener.onInitSuccess();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * 当服务绑定异步返回后，服务注册需要时间加载服务类，所以检测一段时间服务的可用性
     *
     * @param weiposBinder
     */
    public final void waitForService(final IBinder weiposBinder) {
        Thread tw = new Thread() {
            @Override
            public void run() {
                // Polls about once a second, so up to roughly 300 attempts before the 300000 ms
                // deadline.
                long deadline = System.currentTimeMillis() + 300000L;// 最多等待5分钟
                while (System.currentTimeMillis() < deadline) {
                    // Assigns the field directly on each pass, so isInit can see a live proxy
                    // before state reaches STATE_CONNECTED.
                    weiposService = ServiceManager.Stub
                            .asInterface(weiposBinder);
                    if (weiposService != null
                            && weiposService.asBinder().pingBinder()) {
                        try {
                            // The manager counts as ready only once it can return a live
                            // "service_lattice_print" binder.
                            IBinder printBinder = weiposService
                                    .getService("service_lattice_print");
                            if (printBinder != null && printBinder.isBinderAlive()
                                    && printBinder.pingBinder()) {
                                // 打印机服务可用
                                onBinderConnected(weiposBinder);
                                break;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This runs after the loop ends, whether the loop timed out or broke early. The
                // message is only shown if onBinderConnected never reached STATE_CONNECTED; the
                // binding is then given up, so a later init or ensureConnected binds again.
                if (state != STATE_CONNECTED) {
                    context.unbindService(serviceConnection);
                    synchronized (WeiposSdk.this) {
                        state = STATE_DISCONNECTED;
                    }
                    if (isChineseLocale(getContext())) {
                        showError(CONNECT_FAILED_ZH);
                    } else {
                        showError(CONNECT_FAILED_EN);
                    }
                }
            }
        };
        tw.start();
    }

    /**
     * Used only on the bind path; waitForService also uses it to unbind after a failed wait.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LOG_TAG, "onServiceConnected:" + service);
            // 在waitForService中检测服务可用性
            waitForService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "onServiceDisconnected:" + name);
            // This only resets state, keeping the listener, and does not rebind. Reconnection
            // happens on the next ensureConnected call.
            resetConnection();
        }
    };

    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            // Runs on a binder thread; after resetting, init repeats the direct lookup or starts a
            // new bind with the same listener.
            Log.e(LOG_TAG, "binderDied!restart bind Service!");
            resetConnection();
            init(context, initListener);
        }
    };
    /**
     * 连接或者重新连接服务，如果连接服务失败会延迟重试
     */
    public boolean ensureConnected() {
        // Fast path: a live, pingable binder needs no work.
        if (!isInit()) {
            // Returning false while a bind is pending avoids starting a second bind.
            if (state == STATE_CONNECTING) {
                Log.d(LOG_TAG, "SDK CONNECTTING");
                return false;
            }
            synchronized (this) {
                // Forcing DISCONNECTED keeps init from short-circuiting on a stale CONNECTED state
                // after the binder has died.
                state = STATE_DISCONNECTED;
            }
            // On the direct path init connects synchronously, so the check below can succeed; on
            // the bind path isInit is still false here, the not-ready message is posted, and
            // success arrives later through the listener.
            init(context, initListener);
            boolean result = isInit();
            if (!result) {
                Log.e(LOG_TAG, "can not found wui service!");
                if (isChineseLocale(getContext())) {
                    showError(UI_NOT_READY_ZH);
                } else {
                    showError(UI_NOT_READY_EN);
                }
            }
            return result;
        }
        return true;
    }

    /**
     * 所有的设备都从该接口中获取，sdk内是对应实现
     *
     * @param clazz
     *            应用层里的设备接口类
     * @return 设备接口实现类的实例
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getGenericDevice(Class<?> clazz) {
        // The registered DeviceService acts as a factory; when none is registered the result is
        // null.
        DeviceService service = getService2(DeviceService.class);
        if (service != null) {
            return (T) service.getInstance(clazz);
        }
        return null;
    }

    public final void onBinderConnected(IBinder weiposBinder) {
        synchronized (this) {
            Log.d(LOG_TAG, "connectedWeiposService:" + state);
            // The guard means only the first call after a disconnect links the death recipient and
            // sends a success notice; a failed linkToDeath is printed and the connection proceeds
            // without death notification.
            if (state != STATE_CONNECTED) {
                try {
                    weiposBinder.linkToDeath(deathRecipient, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                weiposService = ServiceManager.Stub
                        .asInterface(weiposBinder);
                // The state follows whether asInterface produced a proxy, and the success message
                // is posted in either case.
                state = (weiposService == null) ? STATE_DISCONNECTED
                        : STATE_CONNECTED;
                weiposHandler.sendEmptyMessage(1);// 通知初始化成功
            }
        }
    }

    public final IBinder getServiceBinder(String name) {
        IBinder weiposBinder = null;
        try {
            // Reflects on the hidden platform ServiceManager; every listed failure is printed and
            // yields null, which init treats as "bind instead".
            Class<?> serviceManager = Class
                    .forName("android.os.ServiceManager");
            java.lang.reflect.Method getServiceMethod = serviceManager
                    .getMethod("getService", String.class);
            weiposBinder = (IBinder) getServiceMethod
                    .invoke(null, name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return weiposBinder;
    }

    /**
     * 根据服务名称获取对应的设备服务对象
     *
     * @param deviceName
     *            应用层里的设备服务名称
     * @return 设备接口实现类的实例，名称无法识别时为null
     */
    @Override
    public Object getExtra(String deviceName) {
        Log.i(LOG_TAG, "openService :" + deviceName);
        // A null or empty name returns null without lookup.
        if (null == deviceName || deviceName.length() <= 0) {
            return null;
        }

        // A fixed chain of string comparisons where the first match returns; names that match
        // nothing fall through to null.
        if (deviceName.equals("service_authorize")) {
            return getCallbackDevice();
        }
        if (deviceName.equals("service_biz_invoke")) {
            return getInvokeDevice();
        }
        if (deviceName.equals("service_biz_invoke")) {
            return getTokenDevice();
        }
        if (deviceName.equals("service_biz")) {
            return getPushDevice();
        }
        if (deviceName.equals("service_lattice_print")) {
            return getPrinterSubDevice();
        }
        if (deviceName.equals("service_leds")) {
            return getCardReaderDevice();
        }
        if (deviceName.equals("service_magnetic")) {
            return getSamDevice();
        }
        if (deviceName.equals("service_photograph")) {
            return getSwipeDevice();
        }
        if (deviceName.equals("service_print")) {
            return getPrinterDevice();
        }
        if (deviceName.equals("service_psam")) {
            return getSecurityDevice();
        }
        if (deviceName.equals("service_scan")) {
            return getScanDevice();
        }
        if (deviceName
                .equals("service_biz_provider")) {
            return getServiceDevice();
        }
        if (deviceName
                .equals("service_sonar")) {
            return getReceiverDevice();
        }
        if (deviceName.equals("service_ped")) {
            return getPinPadDevice();
        }
        if (deviceName.equals(ServiceNames.APP_SET_SERVICE)) {
            return getPermissionDevice();
        }
        if (deviceName.equals("service_picc")) {
            return getCardDevice();
        }
        if (deviceName.equals("service_mini_camera_light")) {
            return getRfDevice();
        }

        return null;
    }

    /**
     * The listener is told onDestroy and kept, so a reconnection reports to it; destroy() drops it,
     * and any init after that must be given a listener again to receive callbacks.
     */
    public final void resetConnection() {
        weiposService = null;
        if (initListener != null) {
            initListener.onDestroy();
        }
        synchronized (this) {
            state = STATE_DISCONNECTED;
        }
    }

    /**
     * 生成服务找不到的提示消息并记录到日志中
     *
     * @param service
     */
    public void logServiceNotFound(String service) {
        // Only logs; unlike showError, nothing reaches the listener.
        String str = String.format(SERVICE_NOT_FOUND_FORMAT, service);
        Log.e(LOG_TAG, str);
        return;
    }
    // ------------------通过Handler将错误信息回调给监听器-----------------------
    public void showError(String errMsg) {
        // Sent as what 0 with the text as obj, which handleMessage passes to onError on the main
        // thread.
        weiposHandler.sendMessage(weiposHandler.obtainMessage(0, errMsg));
    }

    // ===================================SDK服务===============================r==============
    public final void scheduleRetry() {
        // The delay grows linearly, 30000 ms times the attempt count: 30 s, 60 s, 90 s, 120 s, 150
        // s for attempts one to five. A later failure reports the connection error instead.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            weiposHandler.postDelayed(retryRunnable, 30000 * retryCount);
        } else {
            if (isChineseLocale(getContext())) {
                showError(CONNECT_FAILED_ZH);
            } else {
                showError(CONNECT_FAILED_EN);
            }
        }
    }

    public Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            // A retry does nothing if a connection was started or completed in the meantime.
            if (state == STATE_DISCONNECTED) {
                init(context, initListener);
            }
        }
    };

    public Context getContext() {
        return context;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * 获取的WeiposService（如果没有成功连接，则为空）。
     */
    public ServiceManager getWeiposService() {
        return weiposService;
    }

    public boolean isInit() {
        // All four conditions must hold; a proxy with a dead or unresponsive binder counts as not
        // initialised.
        return weiposService != null && weiposService.asBinder() != null && weiposService.asBinder().isBinderAlive() && weiposService.asBinder().pingBinder();
    }

    public final void bindWeiposService() {
        if (usesBindService) {
            try {
                // Binding starts only from DISCONNECTED, so calls made while CONNECTING do not
                // bind a second time.
                if (state == STATE_DISCONNECTED) {
                    Intent service = new Intent();
                    service.setAction(BIZ_SERVICE_ACTION);
                    service.setPackage(SERVICE_PACKAGE);
                    // setPackage makes the intent explicit. A true result means onServiceConnected
                    // will follow; false schedules a delayed retry.
                    boolean willBind = context.bindService(service, serviceConnection,
                            Context.BIND_AUTO_CREATE);
                    Log.d(LOG_TAG, "willBind:" + willBind);
                    if (willBind) {
                        synchronized (this) {
                            state = STATE_CONNECTING;
                        }
                    } else {
                        scheduleRetry();
                    }
                }
            } catch (Throwable e) {
                // Any throwable from binding, such as a SecurityException, is printed and posted
                // to the listener.
                e.printStackTrace();
                showError(e.getMessage());
            }
        }
    }
    /**
     * 从服务注册表中获取指定接口类的服务对象
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getService2(Class<?> clazz) {
        // Each device getter below delegates here, so those objects come from the local registry
        // rather than from the remote manager; the unchecked cast means a mismatched T fails only
        // at the caller's assignment.
        return (T) ServiceRegistry.getInstance().getService(clazz);
    }
    /**
     * 未实现，始终返回0
     */
    @Override
    public int getStatus(int type) {
        return 0;
    }

    @Override
    public void setSuspendViewVisibility(boolean visible) {
        // Looked up directly on each call; it does not depend on the manager connection or
        // ensureConnected.
        IBinder windowBinder = getServiceBinder(WINDOW_SERVICE_NAME);
        if (windowBinder != null) {
            try {
                SuspendViewService.Stub.asInterface(windowBinder).setSuspendViewVisibility(visible);
            } catch (RemoteException e) {
                // A remote failure is only logged and is not posted to the listener.
                Log.e(LOG_TAG, e.getMessage());
            }
        } else if (isChineseLocale(getContext())) {
            Log.w(LOG_TAG, String.format(UNSUPPORTED_FORMAT_ZH, "setSuspendViewVisibility"));
        } else {
            Log.w(LOG_TAG, String.format(UNSUPPORTED_FORMAT_EN, "setSuspendViewVisibility"));
        }
    }

    // ===================================SDK接口===============================r==============
    @Override
    public TokenDevice getTokenDevice() throws DeviceStatusException {
        return getService2(TokenDevice.class);
    }

    @Override
    public PushDevice getPushDevice() throws DeviceStatusException {
        return getService2(PushDevice.class);
    }

    @Override
    public InvokeDevice getInvokeDevice() throws DeviceStatusException {
        return getService2(InvokeDevice.class);
    }

    @Override
    public TextPrinter getPrinterSubDevice() throws DeviceStatusException {
        return getService2(TextPrinter.class);
    }

    @Override
    public ServiceInvokeDevice getServiceDevice() throws DeviceStatusException {
        return getService2(ServiceInvokeDevice.class);
    }

    @Override
    public StaffAuthorizer getCallbackDevice() throws DeviceStatusException {
        return getService2(StaffAuthorizer.class);
    }

    @Override
    public SwipeDevice getSwipeDevice() throws DeviceStatusException {
        return getService2(SwipeDevice.class);
    }

    @Override
    public ScanDevice getScanDevice() throws DeviceStatusException {
        return getService2(ScanDevice.class);
    }

    @Override
    public ExtendedPrinter getPrinterDevice() throws DeviceStatusException {
        return getService2(ExtendedPrinter.class);
    }

    @Override
    public PositionDevice getQpDevice() {
        return getService2(PositionDevice.class);
    }

    @Override
    public CardReader getSamDevice() throws DeviceStatusException {
        return getService2(CardReader.class);
    }

    @Override
    public ReceiverDevice getReceiverDevice() throws DeviceStatusException {
        return getService2(ReceiverDevice.class);
    }

    @Override
    public PermissionDevice getCardReaderDevice() throws DeviceStatusException {
        return getService2(PermissionDevice.class);
    }

    @Override
    public SamSlot getSecurityDevice() throws DeviceStatusException {
        return getService2(SamSlot.class);
    }

    @Override
    public void setOnInitListener(DeviceInitListener initListener) {
        // Replaces the listener without starting a connection.
        this.initListener = initListener;
    }

    @Override
    public PinPadDevice getPinPadDevice() {
        return getService2(PinPadDevice.class);
    }

    @Override
    public AppSetDevice getPermissionDevice() {
        return getService2(AppSetDevice.class);
    }

    @Override
    public RfCardDevice getCardDevice() {
        return getService2(RfCardDevice.class);
    }

    @Override
    public IndicatorDevice getRfDevice() throws DeviceStatusException {
        return getService2(IndicatorDevice.class);
    }

    @Override
    public AccStatusDevice getEventDevice() {
        return getService2(AccStatusDevice.class);
    }

    @Override
    public void notifyForeground(int id, Notification notification) throws DeviceStatusException {
        // A null notification is rejected before any connection attempt.
        if (notification == null) {
            showError("通知不能为null！");
        } else {
            if (ensureConnected()) {
                try {
                    weiposService.notifyForeground(id, notification);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    showError(e.getMessage());
                }
            }
        }
    }

}
