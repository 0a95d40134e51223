/*
 * Pairs a keyword member search action with a view that receives the resulting LSMemberModel list;
 * LSLinkManPresenter implements the action side.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberModel;

import java.util.List;

public interface LSLinkManContact {
    public interface LinkManActions {
        void loadMembers(String keyword);
    }
    public interface View extends BSBaseView {


        void updataDate(List<LSMemberModel> list);

    }
}
