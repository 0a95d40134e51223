/*
 * Contract for showing a message, given either as text or as a string resource id.
 */
package toast;

import android.content.Context;

public interface ToastApi {

    /**
     * 显示文字
     */
    void showText(Context context, String text);

    /**
     * 显示资源id的文字
     */
    void showResId(Context context, int resId);

}
