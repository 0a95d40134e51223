/*
 * Pairs a view that supplies search keywords and receives ProductInfo pages or a failure message
 * with a presenter that loads pages and accepts a Bundle of arguments, such as the skuFlag.
 */
package com.daldenia.component.garnorex.mvp;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

public interface GarnoRexBDProductContract {
    interface View extends BSBaseView {
        String getKeyWords();

        void getMyListSuccess(List<ProductInfo> list);

        void getMyListFailed(String msg);
    }

    interface Presenter {
        //分页加载
        void loadPage(int pageNumber);

        void setBundle(Bundle args);
    }
}
