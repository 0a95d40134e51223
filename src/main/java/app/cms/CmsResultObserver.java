/*
 * Delivers one loader chain's results to the callback stored in each CmsRequest2, and disposes the
 * subscription when the chain errors or completes.
 */
package app.cms;

import com.quarinex.cms.config.util.CmsConfigException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.model.CmsRequest2;
import app.cms.CmsResult;

public class CmsResultObserver implements Observer<CmsResult> {

    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(CmsResult result) {
        // Unchecked cast. The data was parsed to the callback's type argument.
        CmsCallback<Object> callback = (CmsCallback<Object>) result.request.callback;
        Object value = result.data;
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only CmsConfigException carries a request, so any other throwable ends the chain without
        // reaching a callback.
        if (e instanceof CmsConfigException) {
            CmsRequest2 request = ((CmsConfigException) e).getCmsRequestInfo();
            if (request != null && request.callback != null) {
                request.callback.onError(e);
            }
        }
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }

    /**
     * The null check covers a call made before onSubscribe has stored the Disposable.
     */
    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
