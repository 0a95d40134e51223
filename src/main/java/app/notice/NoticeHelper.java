package app.notice;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;

import app.net.KidInternal;
import toast.ToastApi;

/**
 * Tells the user something in a short toast (through the app's toast service); an empty message
 * shows nothing.
 */
public class NoticeHelper {

    public static void show(String message) {
        ToastApi toast = KidInternal.getInstance().getToast();
        if (TextUtils.isEmpty(message) || toast == null) {
            return;
        }
        toast.showText(UVBaseApplication.instance, message);
    }
}
