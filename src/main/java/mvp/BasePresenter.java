package mvp;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.dialog.LoadingDialogSmall;

import login.LoginPresenter;

/**
 * The basic page presenter: shows and hides the loading dialog and opens login for its view.
 * Every call does nothing once the view is detached.
 */
public class BasePresenter<V extends BaseView> extends LoginPresenter<V> {

    private LoadingDialogSmall mLoadingDialog;

    @Override
    public void detachView() {
        hideLoading();
        super.detachView();
    }

    public void showLoading() {
        if (getView() == null) {
            return;
        }
        // One loading dialog at a time: a second call while it shows does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            return;
        }
        mLoadingDialog = new LoadingDialogSmall();
        getView().showLoadingDialog(mLoadingDialog);
    }

    public void hideLoading() {
        KidDialogFragment dialog = mLoadingDialog;
        mLoadingDialog = null;
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void openLogin(int eventid, int code) {
        if (getView() != null) {
            getView().firstLogin(eventid, code);
        }
    }

    public void reLogin(int eventid, int code) {
        if (getView() != null) {
            getView().showLoginDialog(eventid, code);
        }
    }
}
