/*
 * Dialog fragment base that ties Rx subscriptions to its own lifetime and drives the host
 * activity's loading indicator and toasts. handleEverythingResult returns a LoadingTransformer
 * bound to this fragment, whose subscribe hook calls addDisposable, and onDestroy disposes
 * everything collected. The UI helpers act only while isViewAttached holds, and the loading
 * helpers also require the activity to be an ExBaseActivity.
 */
package com.quarinex.common.dialog;

import com.quarinex.basic.base.mvp.ExBaseActivity;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.component.dialog.KidDialogFragment;

import ui.ToastUtils2;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLifeDialogFragment extends KidDialogFragment {

    private CompositeDisposable mCompositeDisposable;

    final void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. A fresh one is
        // therefore made when the previous one was disposed or was never created.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }

    private void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult() {
        // Defaults to showing no loading indicator.
        return handleEverythingResult(false);
    }

    public void hideLoadingProgress() {
        if (isViewAttached()) {
            if (getActivity() instanceof ExBaseActivity) {
                ((ExBaseActivity) getActivity()).hideLoadingProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        unDisposable();
        super.onDestroy();
    }

    public void showLoadingProgress() {
        if (isViewAttached()) {
            if (getActivity() instanceof ExBaseActivity) {
                ((ExBaseActivity) getActivity()).showLoadingProgress();
            }
        }
    }

    public void showToast(String msg) {
        if (isViewAttached()) {
            ToastUtils2.show(getActivity(), msg);
        }
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(final boolean showLoading) {
        return new LoadingTransformer(this, showLoading);
    }

    public boolean isViewAttached() {
        // Attached here means the activity exists and is not finishing; the fragment's own view
        // state is not checked.
        return getActivity() != null && !getActivity().isFinishing();
    }
}
