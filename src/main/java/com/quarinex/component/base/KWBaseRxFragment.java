/*
 * Pushes each fragment lifecycle callback, from attach through detach, into a BehaviorSubject so
 * RxLifecycle can bind streams to a fragment event. Attach, create, view creation, start and
 * resume follow the super call, while pause, stop, view destruction, destroy and detach precede
 * it. Activity results are not tracked here but borrowed from the host activity.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import share2.ShareResult;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

/**
 * Rx版本见名知意的Fragment基类
 */
public class KWBaseRxFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Holds the latest FragmentEvent for late subscribers; bindToLifecycle uses it to pick the
     * matching end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Delegates to the host when it is a KWBaseRxActivity, sharing that activity's single pending
     * subject; otherwise it returns an empty Observable that completes with no result, and the
     * given subject is not kept.
     */
    public final Observable<ShareResult> bindLifeActivityResult(PublishSubject<ShareResult> subject) {
        if (getActivity() instanceof KWBaseRxActivity) {
            return ((KWBaseRxActivity) getActivity()).bindLifeActivityResult(subject);
        }
        return Observable.empty();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Emitted before the view is torn down, so streams bound from view creation end while the
        // views still exist.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted after the super call, so the view already exists when CREATE_VIEW subscribers
        // react.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
