/*
 * Declares the contract for another "mine" screen. The presenter takes a role, exposes level info
 * and a loading flag, and the view shows the user, errors, a task list and a loading state.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.TxzTaskResponse;

import java.util.ArrayList;

public interface TxzMineContract {
    interface Presenter extends BSBasePresenter<TxzMineContract.View> {
        void setRole(RoleInfo roleInfo);

        TxzTaskResponse.UesrLevelInfo getLevelInfo();

        void setLoading(boolean loading);
    }

    interface View extends BSBaseView {
        void setUserInfo(LSUserInfoModel userInfo);

        void showError(String message);

        void showTaskList(ArrayList<Object> tasks);

        void showTaskLoading();
    }
}
