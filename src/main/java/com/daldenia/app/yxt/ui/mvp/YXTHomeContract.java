/*
 * Pairs the presenter action that loads a token with the view callbacks for a failure message or a
 * success url.
 */
package com.daldenia.app.yxt.ui.mvp;

import com.quarinex.common.base.BSBaseView;

public interface YXTHomeContract {

    interface Actions {

        void loadToken();

    }

    interface View extends BSBaseView {

        void handleError(String msg);

        void handleSuccess(String url);

    }
}
