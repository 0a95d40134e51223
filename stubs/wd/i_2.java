package wd;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

import io.reactivex.Observable;

/**
 * RxBinding's RxView under the minified name the code uses (c is clicks), handing on to the served
 * com.jakewharton.rxbinding3.
 */
public final class i_2 {

    private i_2() {
    }

    public static Observable<Unit> c(View view) {
        return RxView.clicks(view);
    }
}
