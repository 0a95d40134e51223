/*
 * Base DialogFragment that pushes each lifecycle callback into a BehaviorSubject, so Rx streams
 * can be bound to the fragment's lifecycle. It also defines template hooks that run in a fixed
 * order. onCreate runs applyStyle, onCreateView inflates bindLayoutId, onViewCreated runs
 * initData, and onActivityCreated runs initView and then bindData. The show overloads remove
 * earlier instances before showing and fall back to a state-loss-tolerant commit when the normal
 * show throws.
 */
package com.quarinex.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.quarinex.component.base.KWBaseRxActivity;

import app.event.EventBusHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.RxLifecycle;

import base.view.PageLifecycle;

import app.reflect.ClassNameHolder;

import share2.ShareResult;

public class KidDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent>,
        PageLifecycle {

    protected LayoutInflater mInflater;
    /**
     * A BehaviorSubject replays the latest event, so a late subscriber to bindToLifecycle still
     * learns the current lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();


    /**
     * The parent fragment is checked before the activity. The unchecked cast is backed by the
     * isAssignableFrom test, and null is returned when neither implements cls.
     */
    public static <T> T getDialogListener(DialogFragment fragment, Class<T> cls) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            if (cls.isAssignableFrom(parentFragment.getClass())) {
                return (T) parentFragment;
            }
        }
        Activity parentActivity = fragment.getActivity();
        if (parentActivity != null) {
            if (cls.isAssignableFrom(parentActivity.getClass())) {
                return (T) parentActivity;
            }
        }
        return null;
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from casting the stream back to a subject and emitting events into
        // it.
        return lifecycleSubject.hide();
    }


    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);

    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle pairs the latest event with its opposite; for example, a subscription made
        // after START completes on STOP, and one made after CREATE_VIEW completes on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }



    /**
     * Delegates only when the host activity is a KWBaseRxActivity; any other host gets an empty
     * stream that completes at once.
     */
    public final Observable<ShareResult> bindLifeActivityResult(final PublishSubject<ShareResult> requestSubject) {
        Activity parent = getActivity();
        if (parent instanceof KWBaseRxActivity) {
            return ((KWBaseRxActivity)parent).bindLifeActivityResult(requestSubject);
        }
        return Observable.empty();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so initView sees the view returned by onCreateView, or
        // null when that method returned none.
        initView(getView());
        bindData(savedInstanceState);
    }


    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyStyle runs after the superclass onCreate and before CREATE is emitted, so
        // subclasses can set the dialog style before the dialog is built.
        applyStyle();
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    public void applyStyle(){

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        // Subclasses that return 0 or less keep the superclass behaviour, as ConfirmDialog does by
        // inflating its own layout.
        if (bindLayoutId() <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reuse an existing root view, detaching it from its old parent first
        View savedView = getView();
        if (savedView == null) {
            savedView = setRootLayout(bindLayoutId(), inflater, container);
        } else if (savedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) savedView.getParent()).removeView(savedView);
        }
        return savedView;
    }


    @Override
    @CallSuper
    public void onDestroy() {
        // Teardown events are emitted before the superclass call, so bound streams end while the
        // fragment is still intact.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();

    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Every subclass except these two posts a ClassNameHolder event on the event bus each time
        // it resumes.
        if (!(this instanceof LoadingDialogSmall) && !(this instanceof ConfirmDialog)) {
            EventBusHelper.post(new ClassNameHolder(""));
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();

    }


    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        // initData gets the raw arguments, which are null when none were set.
        initData(getArguments(), savedInstanceState);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Removing this fragment first, with an immediate commit, keeps show from failing when
            // the instance is already in the manager.
            fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            // Fall back to adding the dialog with a state-loss tolerant commit
            if (fragmentManager == null) {
                // A null manager throws at the first line of the try block, and the exception
                // lands here; nothing is shown.
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The dialog is added with commitAllowingStateLoss, so a show attempted after the host
            // saved its state does not throw again.
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    public void show(Context context, String tag) {
        Activity valueActivity = ActivityUtils.getActivityByContext(context);
        if (valueActivity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) valueActivity).getSupportFragmentManager();
            // An existing fragment with the same tag is removed first, so repeated calls do not
            // stack dialogs under one tag.
            Fragment prev = manager.findFragmentByTag(tag);
            if (prev != null) {
                manager.beginTransaction().remove(prev).commitAllowingStateLoss();
            }
            // Nothing is shown when the context does not resolve to a FragmentActivity.
            show(manager, tag);
        }
    }

    @Override
    public int bindLayoutId() {
        return 0;
    }

    @Override
    public void initView(@Nullable View rootView) {

    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle arguments, Bundle savedInstanceState) {
    }

    /**
     * Inflates through the mInflater field rather than the inflater parameter; onCreateView sets
     * that field before it calls this method.
     */
    public View setRootLayout(int layoutId, @NonNull LayoutInflater inflater, ViewGroup container) {
        if (layoutId > 0) {
            return mInflater.inflate(layoutId,
                    container, false);
        } else {
            return null;
        }
    }

}
