package com.quarinex.comment.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * Comment screen contract: the presenter sends the text, the uploaded pictures' addresses and the page's module
 * info; the view closes on success and stays open with the message on failure.
 */
public interface LSCommentContract {
    interface View extends BSBaseView {
        void commitSuccess();

        void commitFailed(String msg);
    }

    interface Presenter {
        void commitComment(String content, String picUrls, String moduleInfo);
    }
}
