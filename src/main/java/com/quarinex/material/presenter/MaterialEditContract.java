/*
 * Contract for editing materials: the presenter submits parameter maps to update or add an item,
 * and the view receives a success or error message for each operation.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import java.util.Map;

public interface MaterialEditContract {

    interface View extends BSBaseView {
        void updateSuccess(String msg);
        void updateError(String msg);
        void addSuccess(String msg);
        void addError(String msg);
    }

    interface Presenter extends BSBasePresenter<View> {

        void updateItem(Map<String, Object> params);

        void addItem(Map<String, Object> params);
    }
}
