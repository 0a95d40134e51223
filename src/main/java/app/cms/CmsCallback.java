/*
 * Receives a loaded value of type T, or the error that ended a load.
 */
package app.cms;

public interface CmsCallback<T> {
    void onSuccess(T data);

    void onError(Throwable e);
}
