package com.daldenia.im.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.im.third.activity.B2bImTalkActivity;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer-service entry (route "entry_udesk_chat", from the message tab and the home page): the router
 * hands out its chat provider, and entering the chat opens the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IMProviderTest {

    @Test
    public void enteringTheChatOpensTheChatScreen() {
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_udesk");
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
        assertEquals(B2bImTalkActivity.class.getName(), shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
