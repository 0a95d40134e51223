package com.daldenia.im.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.UserSession;
import cn.udesk.activity.UdeskChatActivity;

/**
 * The customer-service entry (route "entry_udesk_chat", from the message tab and the home page): the router
 * hands out its chat provider, and entering the chat opens the vendor's chat screen for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class IMProviderTest {

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
    }

    @Test
    public void enteringTheChatOpensTheChatScreenForTheSignedInUser() {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setName("王小明");
        UserSession.getInstance().setLsLoginInfoModel(login);
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        final IKFChatProvider[] found = new IKFChatProvider[1];
        Router.getInstance().build("entry_udesk_chat").navigation(messages, new NavCallback() {
            @Override
            public void onFound(Postcard postcard) {
                found[0] = (IKFChatProvider) postcard.getProvider();
            }

            @Override
            public void onLost(Postcard postcard) {
            }
        });
        assertTrue(found[0] instanceof IMProvider);

        found[0].entryUdeskChat();
        Intent chat = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(UdeskChatActivity.class, chat).setup().get();
        String text = ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("在线客服") && text.contains("王小明"));
    }
}
