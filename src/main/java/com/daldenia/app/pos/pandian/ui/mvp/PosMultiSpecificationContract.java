/*
 * Pairs a view that handles a request result with a presenter that loads data from one string.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;

public interface PosMultiSpecificationContract {
     interface View extends BSBaseView {
         void handleRequestResult();
     }

     interface Presenter {
        void loadData(String str);
     }
}
