package com.daldenia.im.third;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.function.model.LSLoginInfoModel;

import app.login.UserSession;
import cn.udesk.activity.UdeskChatActivity;
import router.Route;

/**
 * The customer-service chat's provider (route "entry_udesk_chat"): entering the chat opens the vendor's chat screen
 * for the signed-in user (its id as the customer token, its name as the nickname); logging out has no chat session
 * to end.
 */
@Route(path = "entry_udesk_chat")
public class IMProvider implements IKFChatProvider {

    @Override
    public void entryUdeskChat() {
        LSLoginInfoModel user = UserSession.getInstance().getLsLoginInfoModel();
        UdeskChatActivity.entryChat(UVBaseApplication.getInstance(), user.getUserId(), user.getName());
    }

    @Override
    public void logout() {
    }
}
