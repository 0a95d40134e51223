package mvp;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.dialog.LoadingDialogSmall;

/**
 * The basic page presenter: shows and hides the loading dialog and opens login for its view.
 * Every call does nothing once the view is detached.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    private LoadingDialogSmall mLoadingDialog;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        hideLoading();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void showLoading() {
        if (mView == null) {
            return;
        }
        // One loading dialog at a time: a second call while it shows does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            return;
        }
        mLoadingDialog = new LoadingDialogSmall();
        mView.showLoadingDialog(mLoadingDialog);
    }

    public void hideLoading() {
        KidDialogFragment dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void openLogin(int eventid, int code) {
        if (mView != null) {
            mView.firstLogin(eventid, code);
        }
    }

    public void reLogin(int eventid, int code) {
        if (mView != null) {
            mView.showLoginDialog(eventid, code);
        }
    }
}
