package service;

import android.content.Context;

import ui.ToastUtils2;

/**
 * The app's services that a module reaches without depending on the app: the toast.
 */
public class ServiceManager {

    private static final ServiceManager instance = new ServiceManager();

    private final ToastService toast = new ToastService();

    public static ServiceManager getInstance() {
        return instance;
    }

    public ToastService getToast() {
        return toast;
    }

    public static class ToastService {
        public void showToast(Context context, String message) {
            ToastUtils2.showToast(context, message);
        }
    }
}
