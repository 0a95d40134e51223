package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;

import java.util.ArrayList;

/**
 * The account's works list and its presenter.
 */
public interface LKOfficialAccountZuopingContract {
    interface View extends BSBaseView {
        void showDataList(ArrayList<DongtaiInfo> list);

        void getMyListFailed(String s);
    }

    interface Presenter {
        void loadList(String id, int page);
    }
}
