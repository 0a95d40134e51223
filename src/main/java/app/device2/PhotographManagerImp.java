/*
 * Adapts a remote photograph service to SwipeDevice. connect looks up the service, creates a
 * main-looper Handler and registers the ResultCallback stub, so results move from binder threads
 * through the handler to the SwipeResultListener on the main thread. For type 1 the string from
 * the service is treated as a file path: the file's bytes are delivered and the file is then
 * deleted. Other types pass the string through unchanged. destory clears every reference,
 * including platform, which ensureConnected reads, so the instance cannot reconnect after it.
 */
package app.device2;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.SwipeDevice;
import photograph.IPhotographCallback;
import photograph.IPhotographService;
import remote.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

public final class PhotographManagerImp implements SwipeDevice, Handler.Callback {

    public static final String SERVICE_NAME = "service_photograph";

    public IPhotographService photographService;
    public WeiposSdk platform;
    public Handler handler = null;

    /**
     * A single stub that each successful connect registers with the service again.
     */
    public ResultCallback callback = new ResultCallback();
    /**
     * When this is null, handleMessage drops results.
     */
    public SwipeResultListener resultListener;

    public PhotographManagerImp() throws DeviceStatusException {
        platform = (WeiposSdk) WeiposSdk.getInstance();
        if (platform.ensureConnected()) {
            connect();
        }
    }

    public class ResultCallback extends IPhotographCallback.Stub {

        @Override
        public void onResult(int type, String barcode) throws RemoteException {
            // Reads the field once into a local, so a destory on another thread between the null
            // check and the send cannot cause a null dereference.
            Handler h = handler;
            if (h != null) {
                Message msg = h.obtainMessage(0);
                msg.arg1 = type;
                if (type == 1) {
                    if (barcode != null) {
                        File f = new File (barcode);
                        if (f.exists()) {
                            // Starts at capacity 0 and grows with each append. For example, a
                            // 2500-byte file is read as 1024, 1024 and 452 bytes and ends as one
                            // 2500-byte array.
                            ByteArrayBuffer baf = new ByteArrayBuffer(0);

                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(f);
                                byte[] buffer = new byte[1024];
                                int readLen = 0;
                                while ((readLen = fis.read(buffer)) > 0) {
                                    baf.append(buffer, 0, readLen);
                                }

                                msg.obj = baf.toByteArray();
                            } catch (Exception e) {
                                // On a read failure the result becomes type 0 carrying a String
                                // message.
                                e.printStackTrace();
                                msg.arg1 = 0;
                                msg.obj = "照片读取失败！";
                            } finally {
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The file is deleted only when reading succeeded.
                                if (msg.arg1 == 1) {
                                    f.delete();
                                }
                            }
                        } else {
                            // A path that does not exist becomes type 0 with a message string.
                            msg.arg1 = 0;
                            msg.obj = "照片文件不存在！";
                        }
                    } else {
                        // A null path for type 1 also becomes type 0 with a message string.
                        msg.arg1 = 0;
                        msg.obj = "照片保存失败！";
                    }
                } else {
                    // For other types the string goes out unchanged, and handleMessage delivers it
                    // as the result.
                    msg.obj = barcode;
                }

                h.sendMessage(msg);
            }
        }
    }

    @Override
    public void enableSwipe(boolean enable) {
        ensureConnected();
        if (photographService != null) {
            try {
                photographService.enableSwipe(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same staleness rule as elsewhere: a null, dead or unresponsive binder triggers a reconnect,
     * which also registers the callback again.
     */
    public final void ensureConnected() {
        boolean connected = platform.ensureConnected();
        if (!connected) {
            return;
        }
        IBinder binder = null;
        if (photographService != null) {
            binder = photographService.asBinder();
        }
        if (binder == null || !binder.isBinderAlive() || !binder.pingBinder()) {
            photographService = null;
            connect();

            if (photographService == null) {
                platform.logServiceNotFound(PhotographManagerImp.class.getName());
            }
        }
    }


    /**
     * On success it replaces the handler and registers callback; when the service is absent it
     * only shows a locale-dependent message.
     */
    public final void connect() throws DeviceStatusException {
        ServiceManager sm = platform.getWeiposService();
        try {
            IBinder b = sm.getService(SERVICE_NAME);
            if (b != null) {
                photographService = IPhotographService.Stub.asInterface(b);

                handler = null;
                handler = new Handler(Looper.getMainLooper(), this);

                photographService.setCallback(callback);
            } else {
                if (WeiposSdk.isChineseLocale(platform.getContext())) {
                    platform.showError(String.format("不支持 %s能力！", "Photograph"));
                } else {
                    platform.showError(String.format("Does not support the ability to %1$s !", "Photograph"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            platform.showError(e.getMessage());
        }
    }

    @Override
    public void setResultListener(SwipeResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void setSwipeMode(boolean isSuccessive) {
        ensureConnected();
        if (photographService != null) {
            try {
                photographService.setSwipeMode(isSuccessive);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destory() {
        // Cleared first so that results arriving during teardown are dropped in onResult.
        handler = null;
        if (photographService != null) {
            try {
                photographService.setCallback(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        photographService = null;
        callback = null;
        resultListener = null;
        platform = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (resultListener != null) {
            Object obj = msg.obj;
            byte[] rawSwipeContent = null;
            String result = null;

            if (obj instanceof String) {
                result = (String) obj;
            } else if (obj instanceof byte[]) {
                rawSwipeContent = (byte[]) obj;
            }

            resultListener.onSwipeResult(msg.arg1, rawSwipeContent, result);
        }
        return false;
    }
}
