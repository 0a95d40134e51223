/*
 * Pairs an MKT list view with a presenter that exposes only paged loading; the view also receives
 * the MKT type list and failure messages for both the list and the types.
 */
package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.MKTTypeListModel;

import java.util.List;

public interface GarnoRexMKTContract {

    interface Presenter {

        void loadPage(int pageIndex);

    }

    interface View extends BSBaseView {

        String getKeyWords();

        void getMyListSuccess(List<MKTListModel.ListBean> result);

        void getMyListFailed(String msg);


        void showTypes(List<MKTTypeListModel.ListBean> result);

        void showTypesFailed(String msg);

    }
}
