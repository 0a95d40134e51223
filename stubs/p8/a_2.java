package p8;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's BaseRequestOptions under the minified name the code holds a request by: S is the size
 * override and U the placeholder drawable; the app's request (p7.g_2) implements them on Glide's RequestBuilder.
 */
public abstract class a_2<T extends a_2<T>> {

    public abstract T S(int width, int height);

    public abstract T U(Drawable placeholder);
}
