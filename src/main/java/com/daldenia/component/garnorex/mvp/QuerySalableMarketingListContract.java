/*
 * Pairs view callbacks with a loader: the callbacks get a page of salable marketing items or a
 * failure message, and they supply the current search keywords.
 */
package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;

import java.util.List;

public interface QuerySalableMarketingListContract {

    interface View extends BSBaseView {

        void getMyListSuccess(List<SalableMarketingListItem> products);

        void getMyListFailed(String msg);

        void getDataSuccess();

        void getDataFailed();

        /**
         * Read by the presenter at the start of every loadList call, so it must reflect the search
         * box at that moment.
         */
        String getKeyWords();
    }

    interface SalableListLoader {
        void loadList(int page);
    }

}
