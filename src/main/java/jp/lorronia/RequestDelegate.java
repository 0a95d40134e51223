package jp.lorronia;

import androidx.lifecycle.MutableLiveData;

/**
 * Posts a request's page actions as PageActionEvents: 1 show loading (with its message), 2 hide
 * loading, 3 toast, 4 re-login, 5 finish — the codes MvvmDelegate handles. Posted with postValue, so
 * requests may call from any thread.
 */
public class RequestDelegate {

    private final MutableLiveData<PageActionEvent> actionLiveData = new MutableLiveData<>();

    public MutableLiveData<PageActionEvent> getActionLiveData() {
        return actionLiveData;
    }

    public void showLoadingProgress(String message) {
        actionLiveData.postValue(new PageActionEvent(PageActionEvent.ACTION_1, message));
    }

    public void hideLoadingProgress() {
        actionLiveData.postValue(new PageActionEvent(PageActionEvent.ACTION_2, null));
    }

    public void showToast(String message) {
        actionLiveData.postValue(new PageActionEvent(PageActionEvent.ACTION_3, message));
    }

    public void reLogin() {
        actionLiveData.postValue(new PageActionEvent(PageActionEvent.ACTION_4, null));
    }

    public void finish() {
        actionLiveData.postValue(new PageActionEvent(PageActionEvent.ACTION_5, null));
    }
}
