/*
 * Wraps a ToastApi chosen through the nested builder and forwards both show calls to it unchanged.
 * build() throws KidException unless setToast was called with a non-null toast first, so a
 * delegate made through build() always has a target.
 */
package toast;

import android.content.Context;

import com.quarinex.component.function.net.KidException;

/**
 * 代理Toast
 */
public class ToastDelegate implements ToastApi {
    public ToastApi delegate;

    public ToastDelegate(ToastBuilder builder) {
        // Reads the builder's toast once, so later setToast calls on the same builder do not
        // change this delegate.
        delegate = ToastBuilder.getToast(builder);
    }

    @Override
    public void showText(Context context, String text) {
        delegate.showText(context, text);
    }

    @Override
    public void showResId(Context context, int resId) {
        delegate.showResId(context, resId);
    }

    public static class ToastBuilder {

        public ToastApi toast;

        public ToastBuilder setToast(ToastApi toast) {
            this.toast = toast;
            return this;
        }

        public ToastApi build() {
            if (toast == null) {
                throw new KidException("toast == null");
            } else {
                return new ToastDelegate(this);
            }
        }

        public static ToastApi getToast(ToastBuilder builder) {
            return builder.toast;
        }
    }

}
