/*
 * Routes a view's clicks through an RxBinding stream so rapid repeated taps reach the listener
 * only once per window. The subscription is never disposed here and errors are ignored.
 */
package app.common2;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;

/**
 * Throttles emissions from RxView.clicks(view) with throttleFirst: the first tap fires, and further taps
 * within the next second are dropped.
 */
public class ViewClickHelper {
    /**
     * RxBinding installs its own click listener, replacing any set earlier; the listener receives
     * the original view.
     */
    public static void setThrottledClickListener(final View view, final View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        // 限制防止连续点击
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (null != onClickListener) {
                    onClickListener.onClick(view);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
