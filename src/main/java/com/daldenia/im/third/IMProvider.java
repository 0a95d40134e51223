package com.daldenia.im.third;

import android.os.Bundle;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.router.Router;

import router.Route;

/**
 * The customer-service chat's provider (route "entry_udesk_chat"): the chat's vendor SDK is not in the app, so
 * entering the chat opens the app's own chat screen ("b2bimktalk") and logging out has no chat session to end.
 */
@Route(path = "entry_udesk_chat")
public class IMProvider implements IKFChatProvider {

    @Override
    public void entryUdeskChat() {
        Router.getInstance().build("b2bimktalk").with(new Bundle()).navigation(UVBaseApplication.getInstance());
    }

    @Override
    public void logout() {
    }
}
