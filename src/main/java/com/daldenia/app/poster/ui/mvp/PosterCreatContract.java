/*
 * Pairs the poster-creation presenter with its view. The presenter builds a poster from a share
 * URL, poster type and picture URL, and forwards tracking. The view receives the share key, the
 * background picture, and either the component list or a failure message.
 */
package com.daldenia.app.poster.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import java.util.ArrayList;
import java.util.Map;

public interface PosterCreatContract {
    interface Presenter {
        void createPoster(String shareUrl, String posterType, String poster, String picUrl);
        void trackEvent(Map<String, Object> track, String deptCode, boolean isBsd);
    }

    interface View extends BSBaseView {
        void getParamsListSuccess(ArrayList<ParamsInfo> arrayList);
        void setShareKey(String shareKey);
        void getParamsListFailed(String msg);
        void getBackgroundSuccess(BBSSharePicEntry entry);
    }
}
