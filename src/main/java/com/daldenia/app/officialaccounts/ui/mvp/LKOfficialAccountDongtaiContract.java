/*
 * MVP contract for a paged list of DongtaiInfo items, with view callbacks for pages, failures,
 * single-item updates and top-status changes, and a presenter that loads pages by id.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.officialaccounts.model.DongtaiInfo;

import java.util.ArrayList;

public interface LKOfficialAccountDongtaiContract {
    interface View extends BSBaseView {
        void showDataList(ArrayList<DongtaiInfo> item);

        void getMyListFailed(String s);

        void loadFirstPage();

        void updateLocalItem(int position, DongtaiInfo info);

        void onTopStatusChanged(DongtaiInfo info);

    }

    interface Presenter {

        void loadList(String id, int initPage);

    }
}
