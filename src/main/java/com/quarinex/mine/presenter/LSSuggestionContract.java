/*
 * Declares the feedback screen contract; the view needs nothing beyond BSBaseView.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSSuggestionContract {
    interface Presenter {
        void submitSuggestion(String content);
    }

    interface View extends BSBaseView {

    }
}
