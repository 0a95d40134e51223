/*
 * Chat room screen at route "live_S2b2c_b_chatroom". It gives the shared workbench chat room
 * activity the tag "S2b2c", a new LKLive_B2b2c_ChatRoom_Fragment and no presenter.
 */
package com.daldenia.app.live.ui;

import androidx.fragment.app.Fragment;

import com.quarinex.basic.base.mvp.ExBasePresenter;

import router.Route;

/**
 * S2B2C
 * B端聊天室
 */
@Route(path = "live_S2b2c_b_chatroom")
public class LKLive_B2b2c_ChatRoom_Activity extends LKLiveWorkbenchBaseChatRoomActivity {

    @Override
    public String getFragmentTag() {
        return "S2b2c";
    }

    @Override
    public Fragment createFragment(String token) {
        return new LKLive_B2b2c_ChatRoom_Fragment();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
}
