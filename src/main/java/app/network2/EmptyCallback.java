/*
 * Implements HttpService.Callback with empty start, success and failure handlers, for calls whose
 * outcome is not needed.
 */
package app.network2;

import com.quarinex.component.function.net.KidException;

/**
 * Empty HttpService.Callback
 *
 */
public class EmptyCallback<T> implements HttpService.Callback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFail(KidException e) {

    }
}
