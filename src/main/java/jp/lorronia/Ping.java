package jp.lorronia;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

/**
 * What a request asks of the page that shows it: each call becomes a PageActionEvent on the action
 * LiveData, which MvvmDelegate turns into loading, toast, re-login or finish on the page.
 */
public interface Ping {

    MutableLiveData<PageActionEvent> getActionLiveData();

    void showToast(String message);

    void showLoadingProgress(String message);

    void hideLoadingProgress();

    void reLogin();

    void finish();

    void addDisposable(Disposable subscription);

    void unDisposable();
}
