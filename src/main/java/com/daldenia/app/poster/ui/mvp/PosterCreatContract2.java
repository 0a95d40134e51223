/*
 * A second presenter–view pair. Here the presenter fetches poster data by share URL and type, and
 * the view gets a CmsPoster or a failure message, plus the share key.
 */
package com.daldenia.app.poster.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.poster.ui.model.CmsPoster;

import java.util.Map;

public interface PosterCreatContract2 {
    interface Presenter2 {
        void fetchPosterData(String shareUrl, String posterType);
        void trackEvent(Map<String, Object> track, String deptCode, boolean isBsd);
    }

    interface View extends BSBaseView {
        void getParamsListSuccess(CmsPoster poster);
        void setShareKey(String shareKey);
        void getParamsListFailed(String msg);
    }
}
