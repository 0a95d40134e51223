/*
 * Pairs an action that loads one member's detail by user id with a view that receives the
 * LSMemberDetialsMode result.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSMemberDetialsMode;

public interface LSMemberDetialContact {
    interface MemberDetailActions {
        public void loadMemberDetail(String userId);

    }
    interface View extends BSBaseView {
        void updateMemberInfo(LSMemberDetialsMode memberInfo);
    }

}
