/*
 * Pairs a no-argument action that loads an invite code with a View that receives a URL and a
 * title.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * 描述:  分屏邀请码
 */
public interface LKLiveRTCJoinRoomInviteCodeContract {

    public interface LKLiveRTCJoinRoomInviteCodeActions {

        void loadInviteCode();

    }

    public interface View extends BSBaseView {
        void update(String url, String title);


    }

}
