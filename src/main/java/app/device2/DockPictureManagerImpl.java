/*
 * Looks up a remote picture service by name through the shared SDK's service manager and sends it
 * a file name. The constructor tries to bind once if the SDK is connected. Each checkStatus call
 * first revives the binding through reconnectIfDead, then calls sendPicture and returns its
 * result. The shared state is pictureService, which reconnectIfDead clears before rebinding so
 * that a failed lookup can be detected as null.
 */
package app.device2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.StatusDevice;
import picture.PictureService;

import remote.ServiceManager;

/**
 * 图片服务的封装，通过WeiposService获取service_picture服务并发送图片.
 */
public class DockPictureManagerImpl implements StatusDevice {
    /**
     * The process-wide SDK singleton; the cast holds because getInstance only ever creates a
     * WeiposSdk.
     */
    public WeiposSdk sdk = (WeiposSdk) WeiposSdk.getInstance();
    public PictureService pictureService;
    public static final String TAG = "DockPictureManageImp";
    public static final String PICTURE_SERVICE_NAME = "service_picture";


    public DockPictureManagerImpl() throws DeviceStatusException {
        Log.i(TAG, "create DockPictureManageImp");
        // ensureConnected may run init and post errors itself; when it returns false,
        // pictureService stays null until a later checkStatus retries.
        if (sdk.ensureConnected()) {
            bindPictureService();
        }
    }

    /**
     * 尝试绑定服务（如果未绑定）
     */
    public final void reconnectIfDead() {
        if (!sdk.ensureConnected()) {
            return;
        }

        boolean alive = false;
        if (pictureService != null) {
            IBinder binder = pictureService.asBinder();

            // Both checks must pass: isBinderAlive reads local state, while pingBinder makes a
            // round trip to the remote process.
            if (binder.isBinderAlive() && binder.pingBinder()) {
                alive = true;
            }
        }

        if (!alive) {// 如果服务死掉，绑定服务
            // Clearing first means a failed lookup leaves null, which the check below catches.
            pictureService = null;// 清空引用，重置service为null
            bindPictureService();

            if (pictureService == null) {
                sdk.logServiceNotFound(getClass().getName());
            }
        }
    }


    public final void bindPictureService() throws DeviceStatusException {
        ServiceManager weiposService = sdk.getWeiposService();
        try {
            IBinder pictureBinder = weiposService.getService(PICTURE_SERVICE_NAME);
            if (pictureBinder != null) {
                pictureService = PictureService.Stub.asInterface(pictureBinder);
            } else {
                // On a null binder the error is posted in the system language and pictureService
                // keeps its previous value.
                if (WeiposSdk.isChineseLocale(sdk.getContext())) {
                    sdk.showError(String.format(WeiposSdk.UNSUPPORTED_FORMAT_ZH, "DockPictureManage"));
                } else {
                    sdk.showError(String.format(WeiposSdk.UNSUPPORTED_FORMAT_EN, "DockPictureManage"));
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
            sdk.showError(e1.getMessage());
        }

    }

    @Override
    public int checkStatus(String fileName) {
        reconnectIfDead();
        if (pictureService != null) {
            try {
                int result = pictureService.sendPicture(fileName);
                Log.d(TAG, "sendPicture:" + result);
                return result;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Returned both when no service is bound and when sendPicture throws RemoteException.
        return -1000;
    }
}
