package app.device2;

import android.os.IBinder;
import android.os.RemoteException;

import device.api.PrinterDevice;
import lattice.ILatticePrintService;
import remote.ServiceManager;

/**
 * The base of the SDK's printers: looks its service (getServiceName) up through the terminal's ServiceManager
 * and reconnects on demand, like LedManager; failures go to the event listener (postEvent). The lattice service
 * prints text only, so the picture, bar code, cut and layout calls are answered with a failure event.
 */
public abstract class PrinterBase implements PrinterDevice {

    public WeiposSdk deviceSdk = (WeiposSdk) WeiposSdk.getInstance();
    protected ILatticePrintService service;
    private PrintEventListener listener;

    public abstract String getServiceName();

    /** Keeps the proxy while its binder is alive and answers a ping; otherwise looks the service up again. */
    public void checkConnection() {
        if (!deviceSdk.ensureConnected()) {
            return;
        }
        if (service != null && service.asBinder().isBinderAlive() && service.asBinder().pingBinder()) {
            return;
        }
        service = null;
        try {
            IBinder binder = deviceSdk.getWeiposService().getService(getServiceName());
            service = ILatticePrintService.Stub.asInterface(binder);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (service == null) {
            deviceSdk.logServiceNotFound(getClass().getName());
            postEvent(0, "打印服务未准备好，请稍后再试！ ");
        }
    }

    public void postEvent(int eventCode, String message) {
        if (listener != null) {
            listener.onEvent(eventCode, message);
        }
    }

    @Override
    public void destory() {
        service = null;
        listener = null;
    }

    @Override
    public void setOnEventListener(PrintEventListener printEventListener) {
        listener = printEventListener;
    }

    @Override
    public int getPaperStatus() {
        checkConnection();
        try {
            return service == null ? 0 : service.getPaperStatus();
        } catch (RemoteException e) {
            postEvent(0, "调用函数getPaperStatus异常！ " + e.getMessage());
            return 0;
        }
    }

    @Override
    public void printText(String content) {
        checkConnection();
        if (service != null) {
            try {
                service.printText(content, 0, 1, 0, 0);
            } catch (RemoteException e) {
                postEvent(0, "调用函数printText异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void printLine(String content, int style, PrintAlignment align) {
        printText(content);
    }

    @Override
    public void feedPaper() {
        checkConnection();
        if (service != null) {
            try {
                service.feedPaper();
            } catch (RemoteException e) {
                postEvent(0, "调用函数feedPaper异常！ " + e.getMessage());
            }
        }
    }

    @Override
    public void setMargins(float topMargin, float bottomMargin) {
        postEvent(0, "不支持 setMargins！ ");
    }

    @Override
    public void setAlignment(int alignment) {
        postEvent(0, "不支持 setAlignment！ ");
    }

    @Override
    public void cutPaper() {
        postEvent(0, "不支持 cutPaper！ ");
    }

    @Override
    public void printBarCode(String content, int type, int width, int height) {
        postEvent(0, "不支持 printBarCode！ ");
    }

    @Override
    public void printBitmap(byte[] bits, PrintAlignment align) {
        postEvent(0, "不支持 printBitmap！ ");
    }
}
