package wd;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * RxBinding's RxView under the minified name the code uses (c is clicks), handing on to the served
 * com.jakewharton.rxbinding2.
 */
public final class i_2 {

    private i_2() {
    }

    public static Observable<Object> c(View view) {
        return RxView.clicks(view);
    }
}
