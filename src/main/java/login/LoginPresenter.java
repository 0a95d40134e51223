package login;

import base.view.PageLifecycle;

/**
 * The presenter of a page that needs the user logged in: once the user has logged in again after the
 * login expired (handleReLogin), the page loads its data again, as after a first login. The basic page presenter
 * (mvp.BasePresenter) is one, so that a page on KidCheckLoginActivity can make its own.
 */
public class LoginPresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void handleReLogin() {
        if (view instanceof PageLifecycle) {
            ((PageLifecycle) view).bindData(null);
        }
    }
}
