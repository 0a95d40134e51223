/*
 * Republishes the activity lifecycle as events on a BehaviorSubject so RxLifecycle transformers
 * can end streams at a chosen or matching event. Create, start and resume are emitted after the
 * super call, while pause, stop and destroy are emitted before it, so subscribers see each event
 * while the activity is in that state. It also forwards one onActivityResult to a registered
 * PublishSubject.
 */
package com.quarinex.component.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import share2.ShareResult;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

/**
 * Rx版本见名知意的Activity基类
 */
public class KWBaseRxActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * BehaviorSubject replays the latest event to new subscribers, which the bind methods need in
     * order to know the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private PublishSubject<ShareResult> shareSubject;

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Only one subject is held at a time; a second call before a result arrives replaces the
     * first, which then never receives a value.
     */
    public final Observable<ShareResult> bindLifeActivityResult(PublishSubject<ShareResult> shareSubject) {
        this.shareSubject = shareSubject;
        return shareSubject;
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide keeps callers from casting back to the subject and emitting events themselves.
        return lifecycleSubject.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareSubject != null) {
            // Any request code is forwarded; the subject then completes and is cleared, so each
            // registration receives at most one result.
            shareSubject.onNext(new ShareResult(requestCode, resultCode, data));
            shareSubject.onComplete();
            shareSubject = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
