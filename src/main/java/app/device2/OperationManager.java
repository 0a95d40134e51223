/*
 * Turns typed device commands into numbered calls on a remote IOperationService reached over
 * Binder. Callers ask getInstance for a command interface, which lazily creates the matching inner
 * class bound to this manager. Each method of that class forwards an operation code plus a
 * ParamMap through sendAsync or sendSync. Asynchronous replies come back through Binder stubs that
 * forward to the caller's callback, and upgrade events are moved to the main thread. Remote calls
 * use the proxy stored by onBinderReceived, and destory clears it together with the instance
 * cache.
 */
package app.device2;

import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import aidl.IActionCallback;
import aidl.INfcResultCallback;
import aidl.IOperationService;
import aidl.IResultCallback;
import device.api.DeviceService;
import device.api.SecureElement;
import upgrade.IUpgradeCallback;

import cn.shellinfo.wall.remote.ParamMap;

import java.util.Hashtable;

public class OperationManager extends DeviceServiceClient implements DeviceService {

    /**
     * Returned by getServiceName to identify the remote service this client binds to.
     */
    public static final String SERVICE_NAME = "service_operation";
    /**
     * The key under which synchronous replies carry their value. The boolean queries read it as a
     * Boolean and the SIM queries read it as a String.
     */
    public static final String KEY_RET = "ret";

    /**
     * Each constant in this chain is one more than the one before it, so every name's numeric
     * suffix equals its value: OP_BASIC_1 is 1, OP_MERCHANT_11 is 10 + 1 = 11, and OP_CARD_AUTH_31
     * is 31. The inner classes pass these numbers as literals, so renumbering a constant does not
     * change what any method sends.
     */
    public static final int OP_BASIC_1 = 1;
    public static final int OP_BASIC_2 = OP_BASIC_1 + 1;
    public static final int OP_BASIC_3 = OP_BASIC_2 + 1;
    public static final int OP_BASIC_4 = OP_BASIC_3 + 1;

    public static final int OP_BASIC_5 = OP_BASIC_4 + 1;
    public static final int OP_BASIC_6 = OP_BASIC_5 + 1;
    public static final int OP_BASIC_7 = OP_BASIC_6 + 1;
    public static final int OP_BASIC_8 = OP_BASIC_7 + 1;
    public static final int OP_BASIC_9 = OP_BASIC_8 + 1;
    public static final int OP_BASIC_10 = OP_BASIC_9 + 1;
    /**
     * This line breaks the +1 chain: 10 + 65 = 75, the code BasicOps.clear sends. The next line
     * continues from OP_BASIC_10, not from this value, so OP_MERCHANT_11 is still 11.
     */
    public static final int OP_BASIC_75 = OP_BASIC_10 + 65;
    public static final int OP_MERCHANT_11 = OP_BASIC_10 + 1;
    public static final int OP_POWER_12 = OP_MERCHANT_11 + 1;

    public static final int OP_APP_13 = OP_POWER_12 + 1;
    public static final int OP_APP_14 = OP_APP_13 + 1;
    public static final int OP_APP_15 = OP_APP_14 + 1;
    public static final int OP_APP_16 = OP_APP_15 + 1;
    public static final int OP_APP_17 = OP_APP_16 + 1;
    public static final int OP_APP_18 = OP_APP_17 + 1;
    public static final int OP_APP_19 = OP_APP_18 + 1;
    public static final int OP_APP_20 = OP_APP_19 + 1;
    public static final int OP_APP_21 = OP_APP_20 + 1;

    public static final int OP_DEVICE_22 = OP_APP_21 + 1;
    public static final int OP_POWER_23 = OP_DEVICE_22 + 1;
    public static final int OP_POWER_24 = OP_POWER_23 + 1;
    public static final int OP_POWER_25 = OP_POWER_24 + 1;
    public static final int OP_POWER_26 = OP_POWER_25 + 1;
    public static final int OP_MERCHANT_27 = OP_POWER_26 + 1;
    public static final int OP_SYSTEM_VERSION_28 = OP_MERCHANT_27 + 1;
    public static final int OP_CONFIG_29 = OP_SYSTEM_VERSION_28 + 1;
    public static final int OP_MOBILE_30 = OP_CONFIG_29 + 1;
    public static final int OP_CARD_AUTH_31 = OP_MOBILE_30 + 1;

    public static final int OP_MERCHANT_32 = OP_CARD_AUTH_31 + 1;
    public static final int OP_DEVICE_33 = OP_MERCHANT_32 + 1;
    public static final int OP_APP_34 = OP_DEVICE_33 + 1;
    public static final int OP_APP_35 = OP_APP_34 + 1;
    public static final int OP_APP_36 = OP_APP_35 + 1;
    public static final int OP_APP_37 = OP_APP_36 + 1;
    public static final int OP_APP_38 = OP_APP_37 + 1;
    public static final int OP_APP_39 = OP_APP_38 + 1;
    public static final int OP_APP_40 = OP_APP_39 + 1;
    public static final int OP_APP_41 = OP_APP_40 + 1;
    public static final int OP_APP_42 = OP_APP_41 + 1;
    public static final int OP_APP_43 = OP_APP_42 + 1;
    public static final int OP_APP_44 = OP_APP_43 + 1;
    public static final int OP_APP_45 = OP_APP_44 + 1;
    public static final int OP_APP_46 = OP_APP_45 + 1;
    public static final int OP_APP_47 = OP_APP_46 + 1;
    public static final int OP_CONFIG_48 = OP_APP_47 + 1;
    public static final int OP_CONFIG_49 = OP_CONFIG_48 + 1;
    public static final int OP_CONFIG_50 = OP_CONFIG_49 + 1;
    public static final int OP_CONFIG_51 = OP_CONFIG_50 + 1;
    public static final int OP_CONFIG_52 = OP_CONFIG_51 + 1;
    public static final int OP_MERCHANT_53 = OP_CONFIG_52 + 1;
    public static final int OP_DEVICE_54 = OP_MERCHANT_53 + 1;
    public static final int OP_DEVICE_55 = OP_DEVICE_54 + 1;
    public static final int OP_MOBILE_56 = OP_DEVICE_55 + 1;
    public static final int OP_MOBILE_57 = OP_MOBILE_56 + 1;
    public static final int OP_MOBILE_58 = OP_MOBILE_57 + 1;
    public static final int OP_MOBILE_59 = OP_MOBILE_58 + 1;
    public static final int OP_MOBILE_60 = OP_MOBILE_59 + 1;
    public static final int OP_DEVICE_61 = OP_MOBILE_60 + 1;
    public static final int OP_UPGRADE_62 = OP_DEVICE_61 + 1;
    public static final int OP_UPGRADE_63 = OP_UPGRADE_62 + 1;
    public static final int OP_UPGRADE_64 = OP_UPGRADE_63 + 1;
    public static final int OP_UPGRADE_65 = OP_UPGRADE_64 + 1;
    public static final int OP_UPGRADE_66 = OP_UPGRADE_65 + 1;
    public static final int OP_UPGRADE_67 = OP_UPGRADE_66 + 1;
    public static final int OP_UPGRADE_68 = OP_UPGRADE_67 + 1;
    public static final int OP_MERCHANT_69 = OP_UPGRADE_68 + 1;
    public static final int OP_UPGRADE_70 = OP_MERCHANT_69 + 1;
    public static final int OP_UPGRADE_71 = OP_UPGRADE_70 + 1;
    public static final int OP_UPGRADE_72 = OP_UPGRADE_71 + 1;
    public static final int OP_DEVICE_73 = OP_UPGRADE_72 + 1;
    public static final int OP_DEVICE_74 = OP_DEVICE_73 + 1;

    /**
     * From here on, the codes are written as plain numbers in separate groups (the 100s, the 110s,
     * the 200s and 251) rather than chained.
     */
    public static final int OP_PAYMENT_100 = 100;
    public static final int OP_PAYMENT_101 = 101;
    public static final int OP_PAYMENT_102 = 102;
    public static final int OP_PAYMENT_103 = 103;
    public static final int OP_PAYMENT_104 = 104;
    public static final int OP_PAYMENT_106 = 106;

    public static final int OP_SYSTEM_110 = 110;
    public static final int OP_SYSTEM_111 = 111;
    public static final int OP_SYSTEM_112 = 112;
    public static final int OP_SYSTEM_113 = 113;
    public static final int OP_SYSTEM_114 = 114;
    public static final int OP_SYSTEM_115 = 115;
    public static final int OP_SYSTEM_116 = 116;
    public static final int OP_SYSTEM_117 = 117;
    public static final int OP_SYSTEM_118 = 118;
    public static final int OP_DEVICE_119 = 119;
    public static final int OP_DEVICE_120 = 120;
    public static final int OP_DEVICE_121 = 121;

    public static final int OP_TASK_201 = 201;
    public static final int OP_TASK_202 = 202;
    public static final int OP_TASK_203 = 203;
    public static final int OP_TASK_204 = 204;

    public static final int OP_SYSTEM_251 = 251;


    /**
     * The remote proxy behind every forwarding path. It is null until onBinderReceived gets a
     * non-null binder, and null again after destory. It is public, and package classes also reach
     * it through getService.
     */
    public IOperationService service;

    @Override
    public void onBinderReceived(IBinder service) {
        // Cleared first, so a null binder leaves the field null instead of keeping the previous
        // proxy.
        this.service = null;
        if (service != null) {
            // asInterface wraps the raw binder in the AIDL proxy, or returns the local object when
            // the service lives in the same process.
            this.service = IOperationService.Stub.asInterface(service);
        }
    }

    @Override
    public void destory() {
        // Drops the cached command objects and the service proxy. implementations is kept, but
        // initMaps rebuilds when either map is null, so the next getInstance creates fresh maps
        // and new command objects.
        if (instances != null) {
            instances.clear();
        }
        instances = null;
        service = null;
    }

    @Override
    public IInterface getInterface() {
        return service;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void onServiceConnected() {
        // Builds the maps as soon as the connection is reported, so the first getInstance finds
        // them ready.
        initMaps();
    }

    /**
     * Cache of command objects, keyed by the interface the caller asked for. There is at most one
     * object per interface for each manager, until destory clears the cache.
     */
    public Hashtable<Class<?>, Object> instances = null;
    /**
     * Maps each command interface to the inner class that implements it. getInstance instantiates
     * from this table.
     */
    public Hashtable<Class<?>, Class<?>> implementations = null;
    /**
     * Builds both maps once. getInstance also calls it, so the maps exist even if onInit has not
     * run yet. It builds when either map is null.
     */
    public final void initMaps()
    {
        // Both maps are replaced together. After destory, instances is null while implementations
        // is still set, so the implementation table is rebuilt too and the cache starts empty.
        if (instances == null || implementations == null)
        {
            instances = new Hashtable<>();
            implementations = new Hashtable<Class<?>, Class<?>>();

            // Each command interface is served by one inner class of this manager
            implementations.put(NetworkCommands.class, SystemOps.class);
            implementations.put(DisplayCommands.class, BasicOps.class);
            implementations.put(NfcCommands.class, DeviceOps.class);
            implementations.put(MerchantCommands.class, MerchantOps.class);
            implementations.put(SystemCommands.class, AppOps.class);
            implementations.put(LockCommands.class, PowerOps.class);
            implementations.put(SystemUpdate.class, UpgradeOps.class);
            implementations.put(SimInfo.class, SimInfoOps.class);
            implementations.put(ApnCommands.class, ConfigOps.class);
            implementations.put(WifiCommands.class, PaymentOps.class);
            implementations.put(MobileCommands.class, TaskOps.class);
            implementations.put(NetworkCommands.class, SystemOps.class);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getInstance(Class<T> clz) {
        // Runs initMaps on every call, so lookups still work after destory has nulled the cache.
        initMaps();
        Object o = instances.get(clz);
        if (o == null) {
            try {
                // Each mapped class is a non-static inner class, and its constructor takes the
                // enclosing OperationManager as a hidden first parameter. That is why the
                // constructor is looked up by OperationManager.class and called with this. For an
                // interface with no entry, implementations.get returns null and the call throws
                // NullPointerException. The catch logs it and the method returns null without
                // caching anything, so a later call tries again.
                o = implementations.get(clz).getDeclaredConstructor(
                        OperationManager.class).newInstance(this);
                instances.put(clz, o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unchecked cast: the caller gets the object typed as T. This relies on the table pairing
        // each interface with a class that implements it.
        return (T) o;
    }

    @Override
    public void runCommand(ParamMap cmd, DeviceService.ResultCallback callback) {
        // The generic command entry point, sent as operation 29 (the value of OP_CONFIG_29).
        sendAsync(29, cmd, callback);
    }

    @Override
    public void runAction(ParamMap param, DeviceService.ResultCallback callback) {
        // Sent as operation 45, the value of OP_APP_45.
        sendAsync(45, param, callback);
    }

    /**
     * A blocking call into the service. It returns the service's reply map, or null when the
     * service is unavailable or the Binder call fails. Each boolean query built on it treats that
     * null as false.
     */
    public final ParamMap sendSync(int op, ParamMap param)
    {
        if(isServiceAvailable())
        {
            try
            {
                // execute returns a value, so it is a two-way Binder call and the calling thread
                // waits for the reply.
                return service.execute(op, param);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Fire-and-forget send: the reply arrives later through a fresh ResultCallbackStub wrapped
     * around callback. When the service is unavailable or the Binder call throws, nothing is sent
     * and callback is never called, so a caller waiting on it gets no reply.
     */
    public final void sendAsync(int op, ParamMap param, DeviceService.ResultCallback callback)
    {
        if(isServiceAvailable())
        {
            try {
                // A null callback is allowed here, because the stub checks it before forwarding.
                service.executeAsync(op, param, new ResultCallbackStub(callback));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the raw proxy, which may be null. Every caller in this class checks
     * isServiceAvailable before using it.
     */
    public static IOperationService getService(OperationManager manager) {
        return manager.service;
    }

    /**
     * The static form of sendSync. It passes sendSync's null-on-failure result through unchanged.
     */
    public static ParamMap invokeSync(OperationManager manager, int op, ParamMap param) {
        return manager.sendSync(op, param);
    }

    public static void invokeAsync(OperationManager manager, int op, ParamMap param, DeviceService.ResultCallback callback) {
        // CardAuthCallback sends the final authentication step through this method, using the
        // manager it gets from DeviceOps.getOperationManager.
        manager.sendAsync(op, param, callback);
    }

    /**
     * Binder stub that receives the service's asynchronous reply and passes it to the caller's
     * callback on whichever thread the call arrives on. Unlike UpgradeCallback, it does not switch
     * to the main thread.
     */
    public final class ResultCallbackStub extends IResultCallback.Stub {

        public DeviceService.ResultCallback callback;

        public ResultCallbackStub(DeviceService.ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(ParamMap data) throws RemoteException {
            // callback is null when the request was fire-and-forget (several setters pass null),
            // and the reply is then dropped.
            if(callback != null)
            {
                callback.onResult(data);
            }
        }
    };

    /**
     * Implements DisplayCommands by forwarding each method as one operation code. No method checks
     * its arguments, so cmd reaches the service as given, and methods without input send a null
     * map.
     */
    public class BasicOps implements DisplayCommands {

        @Override
        public void show(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 3, cmd, callback);
        }

        @Override
        public void hide(ResultCallback callback) {
            invokeAsync(OperationManager.this, 5, null, callback);
        }

        @Override
        public void clear(ResultCallback callback) {
            // Code 75 (OP_BASIC_75) is the one display operation outside the 1 to 9 range the
            // other methods here use.
            invokeAsync(OperationManager.this, 75, null, callback);
        }

        @Override
        public void update(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 7, cmd, callback);
        }

        @Override
        public void refresh(ResultCallback callback) {
            invokeAsync(OperationManager.this, 4, null, callback);
        }

        @Override
        public void showMessage(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 6, cmd, callback);
        }

        @Override
        public void showImage(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 2, cmd, callback);
        }

        @Override
        public void setContent(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 1, cmd, callback);
        }

        @Override
        public void close(ResultCallback callback) {
            invokeAsync(OperationManager.this, 9, null, callback);
        }
    }

    /**
     * Implements NfcCommands. Besides simple forwards, it starts the card authentication chain and
     * holds the helpers that CardAuthStep and CardAuthCallback call back into: sendInitRequest,
     * sendCardRequest, reportError and getOperationManager.
     */
    public class DeviceOps implements NfcCommands {

        @Override
        public void authenticateCard(String cardId, IsoDep isoDep, ResultCallback callback)
        {
            // Both checks run before anything is sent, so a missing argument fails on the caller's
            // thread instead of partway through the chain.
            if (isoDep == null) {
                throw new NullPointerException("isoDep can not Null!");
            }

            if (cardId == null) {
                throw new NullPointerException("cardId can not Null!");
            }

            // Starts the three-step chain: operation 54 here, then 55 from CardAuthStep once the
            // card has answered the random value, then 31 from CardAuthCallback. The caller's
            // callback sees only the final reply or an error map. If the service is unavailable,
            // sendAsync drops the request and callback is never called.
            sendInitRequest(new CardAuthStep(this, callback, isoDep, cardId));
        }

        @Override
        public void readCard(ResultCallback callback) {
            invokeAsync(OperationManager.this, 22, null, callback);
        }

        @Override
        public void activate(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 33, cmd, callback);
        }

        @Override
        public void initDevice(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 119, cmd, callback);
        }

        @Override
        public String getDeviceInfo() {
            // A direct AIDL call rather than an operation code. It returns null when the service
            // is unavailable or the call fails.
            String msg = null;
            if (isServiceAvailable()) {
                try {
                    msg = getService(OperationManager.this).getDeviceInfo();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            return msg;
        }

        @Override
        public void setAdbState(boolean adbState) {
            // The flag travels as the integer 1 or 0 under isOpen. No callback is passed, so the
            // outcome is not reported to the caller.
            invokeAsync(OperationManager.this, 73, new ParamMap(new Object[]{"isOpen", adbState ? 1 : 0}), null);
        }

        @Override
        public boolean isDeviceInit() {
            // Defaults to false when the service is unavailable or the call fails, so a false
            // result does not tell "not initialised" apart from "could not ask".
            boolean status = false;
            if (isServiceAvailable()) {
                try {
                    status = getService(OperationManager.this).isDeviceInit();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            return status;
        }

        @Override
        public boolean isActivatedDevice() {
            // Works locally, without the operation service. The device counts as activated when
            // the secure element returns any serial number, even an empty array. If no
            // SecureElement is registered, the method logs and returns false.
            SecureElement esamManager = (SecureElement) ServiceRegistry.getInstance().getService2(SecureElement.class);
            if (esamManager != null) {
                byte[] sn = esamManager.getSN();
                return (sn != null) ? true : false;
            } else {
                Log.e("OperationManager", "EsamManager is null!");
                return false;
            }
        }


        @Override
        public boolean isDeviceInitializing() {
            // A synchronous query, operation 61. A missing reply or a missing ret key gives false.
            // A present ret must hold a non-null Boolean, because the cast unboxes it and any
            // other value throws.
            ParamMap result = invokeSync(OperationManager.this, 61, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean) result.get(KEY_RET) : false;
        }

        @Override
        public boolean isOpenAdb() {
            // Same reply handling as isDeviceInitializing, using operation 74.
            ParamMap result = invokeSync(OperationManager.this, 74, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean) result.get(KEY_RET) : false;
        }

        @Override
        public void setSpeechState(boolean speechState) {
            // Same 1/0 encoding as setAdbState, using operation 120, with no callback.
            invokeAsync(OperationManager.this, 120, new ParamMap(new Object[]{"isOpen", speechState ? 1 : 0}), null);
        }

        @Override
        public boolean getSpeechState() {
            // Operation 121, read the same way as isDeviceInitializing.
            ParamMap result = invokeSync(OperationManager.this, 121, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean) result.get(KEY_RET) : false;
        }

        @Override
        public void registerResultCallback(NfcResultCallback callback) {
            if(isServiceAvailable())
            {
                try {
                    // Each call registers a new wrapper with the service, and nothing here keeps
                    // or unregisters it. When the service is unavailable, the registration is
                    // silently skipped.
                    getService(OperationManager.this).registerResultCallback(
                            new ResultCallbackWrapper(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void registerStatusCallback(NfcErrorCallback callback) {
            if(isServiceAvailable())
            {
                try {
                    // Status events arrive on the service's action-callback channel, wrapped so
                    // that they reach the NfcErrorCallback.
                    getService(OperationManager.this).registerActionCallback(
                            new EventCallbackWrapper(callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Forwards NFC results from the service on the thread the Binder call arrives on. Results
         * are dropped when no callback was given.
         */
        public class ResultCallbackWrapper extends INfcResultCallback.Stub {

            public NfcResultCallback callback;

            public ResultCallbackWrapper(NfcResultCallback callback)
            {
                this.callback = callback;
            }

            @Override
            public void onResult(ParamMap data) throws RemoteException {
                if(callback != null)
                {
                    callback.onResult(data);
                }
            }
        };

        /**
         * Maps the two remote events onto onSuccess and onError, passing the error code and
         * message through unchanged. Events are dropped when callback is null.
         */
        public class EventCallbackWrapper extends IActionCallback.Stub {

            public NfcErrorCallback callback;

            public EventCallbackWrapper(NfcErrorCallback callback)
            {
                this.callback = callback;
            }

            @Override
            public void onSuccess() throws RemoteException {
                if(callback != null)
                {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int error, String msg) throws RemoteException {
                if(callback != null)
                {
                    callback.onError(error, msg);
                }
            }
        };

        public final void sendCardRequest(ParamMap data, ResultCallback callback)
        {
            // The second authentication request, operation 55. CardAuthStep sends the card id and
            // the card's hex answer through it.
            invokeAsync(OperationManager.this, 55, data, callback);
        }

        public final void sendInitRequest(ResultCallback callback)
        {
            // The first authentication request, operation 54, sent without parameters.
            // CardAuthStep reads the random value from its reply under ran.
            invokeAsync(OperationManager.this, 54, null, callback);
        }

        public final void reportError(String errorMsg, ResultCallback callback)
        {
            // Builds a map with an error entry, the same key the chain steps check in service
            // replies, and delivers it at once on the current thread. This lets each step treat
            // local and remote failures alike. A null callback drops the error.
            if(callback != null)
            {
                callback.onResult(new ParamMap(new Object[]{"error", errorMsg}));
            }
        }

        // Enclosing manager, used by the card authentication steps
        OperationManager getOperationManager() {
            return OperationManager.this;
        }
    }

    /**
     * Implements WifiCommands with operation codes 100 to 106, all sent asynchronously. Code 105
     * is not used here.
     */
    public class PaymentOps implements WifiCommands {

        @Override
        public void connect(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 104, cmd, callback);
        }

        @Override
        public void disconnect(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 106, cmd, callback);
        }

        @Override
        public void scan(ResultCallback callback) {
            invokeAsync(OperationManager.this, 100, null, callback);
        }

        @Override
        public void queryStatus(ResultCallback callback) {
            invokeAsync(OperationManager.this, 101, null, callback);
        }

        @Override
        public void forget(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 102, cmd, callback);
        }

        @Override
        public void configure(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 103, cmd, callback);
        }
    }

    /**
     * Implements NetworkCommands with codes 110 to 118, plus 251 for queryNetworkInfo. Every
     * method is asynchronous.
     */
    public class SystemOps implements NetworkCommands {

        @Override
        public void setIpAddress(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 111, cmd, callback);
        }

        @Override
        public void setDns(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 118, cmd, callback);
        }

        @Override
        public void setProxy(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 114, cmd, callback);
        }

        @Override
        public void clearProxy(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 113, cmd, callback);
        }

        @Override
        public void setGateway(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 116, cmd, callback);
        }

        @Override
        public void setDhcp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 112, cmd, callback);
        }

        @Override
        public void setEthernet(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 110, cmd, callback);
        }

        @Override
        public void queryNetworkInfo(ResultCallback callback) {
            invokeAsync(OperationManager.this, 251, null, callback);
        }

        @Override
        public void setNetmask(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 115, cmd, callback);
        }

        @Override
        public void setHostName(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 117, cmd, callback);
        }
    }

    /**
     * Implements SystemCommands with codes scattered between 13 and 46. Neighbouring methods do
     * not use neighbouring codes; for example, setTime sends 19 and setTimeZone sends 37. Check
     * the literal before changing one.
     */
    public class AppOps implements SystemCommands {

        @Override
        public void setTime(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 19, cmd, callback);
        }

        @Override
        public void setTimeZone(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 37, cmd, callback);
        }

        @Override
        public void setLanguage(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 15, cmd, callback);
        }

        @Override
        public void setVolume(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 46, cmd, callback);
        }

        @Override
        public void reboot(ResultCallback callback) {
            // reboot, shutdown and factoryReset send a null map. The other methods pass cmd
            // through unchanged.
            invokeAsync(OperationManager.this, 35, null, callback);
        }

        @Override
        public void setBrightness(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 34, cmd, callback);
        }

        @Override
        public void setScreenTimeout(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 17, cmd, callback);
        }

        @Override
        public void setWallpaper(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 16, cmd, callback);
        }

        @Override
        public void installApp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 44, cmd, callback);
        }

        @Override
        public void uninstallApp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 13, cmd, callback);
        }

        @Override
        public void shutdown(ResultCallback callback) {
            invokeAsync(OperationManager.this, 41, null, callback);
        }

        @Override
        public void startApp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 20, cmd, callback);
        }

        @Override
        public void stopApp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 14, cmd, callback);
        }

        @Override
        public void clearAppData(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 40, cmd, callback);
        }

        @Override
        public void factoryReset(ResultCallback callback) {
            invokeAsync(OperationManager.this, 39, null, callback);
        }

        @Override
        public void setHomeApp(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 43, cmd, callback);
        }

        @Override
        public void setStatusBar(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 42, cmd, callback);
        }

        @Override
        public void setNavigationBar(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 18, cmd, callback);
        }

        @Override
        public void setKeyguard(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 36, cmd, callback);
        }

        @Override
        public void setProperty(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 38, cmd, callback);
        }
    }

    /**
     * Implements LockCommands with code 12 and codes 23 to 26, all asynchronous.
     */
    public class PowerOps implements LockCommands {

        @Override
        public void closeWindow(ResultCallback callback) {
            invokeAsync(OperationManager.this, 25, null, callback);
        }

        @Override
        public void show(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 12, cmd, callback);
        }

        @Override
        public void lock(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 24, cmd, callback);
        }

        @Override
        public void init(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 26, cmd, callback);
        }

        @Override
        public void setCardInfo(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 23, cmd, callback);
        }
    }

    /**
     * Implements MerchantCommands: one boolean query (53), one raw-map query (69) and six
     * asynchronous commands.
     */
    public class MerchantOps implements MerchantCommands {

        @Override
        public boolean isBindMerchant() {
            // Returns false on a missing reply or a missing ret key. A present ret must hold a
            // non-null Boolean.
            ParamMap result = invokeSync(OperationManager.this, 53, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean) result.get(KEY_RET) : false;
        }


        @Override
        public void bindMerchant(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 10, cmd, callback);
        }

        @Override
        public void unbindMerchant(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 8, cmd, callback);
        }

        @Override
        public void updateMerchant(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 27, cmd, callback);
        }

        @Override
        public void queryMerchant(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 21, cmd, callback);
        }

        @Override
        public void setMerchantConfig(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 32, cmd, callback);
        }

        @Override
        public void clearMerchantConfig(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 11, cmd, callback);
        }

        @Override
        public ParamMap getMerchantInfo() {
            // Returns the reply map as the service sent it, or null when the service is
            // unavailable or the call fails, so callers must check for null.
            return invokeSync(OperationManager.this, 69, null);
        }
    }

    /**
     * Implements ApnCommands with codes 47 to 52, all asynchronous.
     */
    public class ConfigOps implements ApnCommands {

        @Override
        public void addApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 48, cmd, callback);
        }

        @Override
        public void deleteApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 49, cmd, callback);
        }

        @Override
        public void updateApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 50, cmd, callback);
        }

        @Override
        public void queryApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 47, cmd, callback);
        }

        @Override
        public void selectApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 52, cmd, callback);
        }

        @Override
        public void resetApn(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 51, cmd, callback);
        }
    }

    /**
     * Implements SystemUpdate. The check, download, install and cancel commands call executeAsync
     * directly with a null remote callback, so they get no per-call reply here. The only reporting
     * path this class offers for them is the UpgradeCallback registered by setUpdateCallback.
     */
    public class UpgradeOps implements SystemUpdate {

        /**
         * Holds the last stub registered by setUpdateCallback. It is replaced on each registration
         * and cleared by installSysAppPackage.
         */
        public UpgradeCallback callback;

        @Override
        public boolean isUpdating()
        {
            boolean status = false;
            if(isServiceAvailable())
            {
                // isServiceAvailable is checked above and again inside sendSync. The result is
                // cast to Boolean, so ret must hold a non-null Boolean.
                ParamMap result = invokeSync(OperationManager.this, 67, null);
                if(result != null && result.containsKey(KEY_RET)) {
                    status = (Boolean) result.get(KEY_RET);
                }
            }

            return status;
        }

        @Override
        public void checkUpdate() {
            if(isServiceAvailable())
            {
                try
                {
                    // Passing null instead of a ResultCallbackStub means the service has no
                    // callback to answer this request on.
                    getService(OperationManager.this).executeAsync(62, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void downloadUpdate() {
            if(isServiceAvailable())
            {
                try
                {
                    getService(OperationManager.this).executeAsync(63, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void installOtaPackage() {
            if(isServiceAvailable())
            {
                try
                {
                    getService(OperationManager.this).executeAsync(64, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void installSysAppPackage() {
            if(isServiceAvailable())
            {
                try
                {
                    getService(OperationManager.this).executeAsync(65, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Clears the stored UpgradeCallback field after the request, whether or not it was
            // sent. The other install methods leave the field set.
            callback = null;
        }

        @Override
        public void installWuiPackage() {
            if(isServiceAvailable())
            {
                try
                {
                    getService(OperationManager.this).executeAsync(66, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public ParamMap getSystemVersion()
        {
            // Operation 28. Returns the raw reply, or null.
            return invokeSync(OperationManager.this, 28, null);
        }

        @Override
        public void setUpdateCallback(SystemUpdateCallback callback) {
            if(isServiceAvailable())
            {
                try
                {
                    // The stub is created only when the service is available, and each call
                    // replaces the previous one in the field. If registration throws, the new stub
                    // still stays stored.
                    this.callback = new UpgradeCallback(callback);
                    getService(OperationManager.this).registerUpgradeCallback(this.callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean isOTAPackageReady()
        {
            // Operation 70. Returns false on a missing reply or a missing ret key.
            ParamMap result = invokeSync(OperationManager.this, 70, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean) result.get(KEY_RET) : false;
        }

        @Override
        public void cancelUpdate() {
            if(isServiceAvailable())
            {
                try
                {
                    // Operation 68, also sent without a remote callback.
                    getService(OperationManager.this).executeAsync(68, null, null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean isWUIPackageReady()
        {
            // Operation 71, read the same way as isOTAPackageReady.
            ParamMap result = invokeSync(OperationManager.this, 71, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean)result.get(KEY_RET) : false;
        }

        @Override
        public boolean isSysAppPackageReady()
        {
            // Operation 72, read the same way as isOTAPackageReady.
            ParamMap result = invokeSync(OperationManager.this, 72, null);
            return (result != null && result.containsKey(KEY_RET)) ?
                    (boolean)result.get(KEY_RET) : false;
        }

        // Delivers remote upgrade events on the main thread
        public final class UpgradeCallback extends IUpgradeCallback.Stub implements
                Handler.Callback {

            /**
             * The caller's listener. It may be null, in which case handleMessage logs and drops
             * each event.
             */
            public SystemUpdate.SystemUpdateCallback callback;
            /**
             * Carries events from the Binder thread to handleMessage.
             */
            public Handler handler;

            public UpgradeCallback(
                    SystemUpdate.SystemUpdateCallback callback) {
                this.callback = callback;

                // Uses the main looper instead of the current thread's looper, so the constructor
                // also works on a background thread that has no looper, and every event is handled
                // on the main thread.
                handler = new Handler(Looper.getMainLooper(), this);
            }

            @Override
            public boolean handleMessage(Message msg) {
                if (callback == null) {
                    Log.e("UpgradeManager", "callback is null!");
                    return false;
                }

                // what 0 is a state change (arg1 = state, obj = ParamMap info) and what 1 is an
                // error (arg1 = type, obj = message String), matching how onStateChanged and
                // onError build their messages. Other values are ignored.
                switch (msg.what) {
                    case 0:
                        if (callback != null) {
                            callback.onProgress(msg.arg1, (ParamMap) msg.obj);
                        }

                        break;
                    case 1:
                        callback.onError(msg.arg1, (String) msg.obj);
                        break;
                    default:
                        break;
                }

                // Returning false lets Handler also run its own handleMessage, which does nothing
                // on this plain Handler.
                return false;
            }

            @Override
            public void onError(int type, String msg) throws RemoteException {
                // obtainMessage(what, arg1, arg2, obj) here sets what 1, arg1 = type, an unused
                // arg2 of 0 and obj = msg. For example, onError(3, "x") reaches
                // callback.onError(3, "x") on the main thread.
                handler.sendMessage(handler.obtainMessage(1, type, 0, msg));
            }

            @Override
            public void onStateChanged(int state, ParamMap info)
                    throws RemoteException {
                // Packs what 0, arg1 = state and obj = info, which handleMessage unpacks into
                // callback.onProgress(state, info).
                handler.sendMessage(handler.obtainMessage(0, state, 0, info));
            }
        }
    }

    /**
     * Implements SimInfo with three String queries, two fire-and-forget setters and one
     * asynchronous read.
     */
    public class SimInfoOps implements SimInfo {

        @Override
        public String getSimMobile() {
            ParamMap result = invokeSync(OperationManager.this, 56, null);
            // Null when the call fails. Unlike the boolean queries, it does not check for the ret
            // key and leaves a missing key to getString.
            return (result != null) ?
                    result.getString(KEY_RET) : null;
        }

        @Override
        public String getSimSerialNumber() {
            ParamMap result = invokeSync(OperationManager.this, 57, null);
            return (result != null) ?
                    result.getString(KEY_RET) : null;
        }

        @Override
        public String getCustomApn() {
            ParamMap result = invokeSync(OperationManager.this, 59, null);
            return (result != null) ?
                    result.getString(KEY_RET) : null;
        }

        @Override
        public void setCustomApn(ParamMap param) {
            // No callback is given, so the stub drops any reply from the service.
            invokeAsync(OperationManager.this, 58, param, null);
        }

        @Override
        public void setMobileInfo(ParamMap param) {
            invokeAsync(OperationManager.this, 60, param, null);
        }

        @Override
        public void readSimInfo(ResultCallback callback) {
            // Uses code 30, outside the 56 to 60 block the other SIM methods use.
            invokeAsync(OperationManager.this, 30, null, callback);
        }
    }

    /**
     * Implements MobileCommands with codes 201 to 204, all asynchronous.
     */
    public class TaskOps implements MobileCommands {

        @Override
        public void enableData(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 201, cmd, callback);
        }

        @Override
        public void disableData(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 203, cmd, callback);
        }

        @Override
        public void queryDataState(ResultCallback callback) {
            invokeAsync(OperationManager.this, 202, null, callback);
        }

        @Override
        public void configureData(ParamMap cmd, ResultCallback callback) {
            invokeAsync(OperationManager.this, 204, cmd, callback);
        }
    }
}
