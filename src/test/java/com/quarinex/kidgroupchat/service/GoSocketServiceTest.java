package com.quarinex.kidgroupchat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.basic.app.AppViewModel;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kidgroupchat.external.GroupSocketManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.login.UserSession;
import app.message.MessageEntity;
import config.ConfigStore;
import groupchat.GroupChatListener;
import standin.server.SocketStandIn;

/**
 * The group socket service: started as GroupSocketManager starts it, it connects to the IM server, signs in with
 * the signed-in user's auth, hands the server's room messages to the manager's listeners, and closes the socket
 * when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class GoSocketServiceTest {

    private final SocketStandIn server = SocketStandIn.start().pointApp();

    @After
    public void tearDown() {
        server.stop();
        // The manager is app-wide and keeps its connected flag after the service is gone: no later test sees it.
        GroupSocketManager.getInstance().connected = false;
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove("build_socketHost");
        ConfigStore.remove("build_socketPort");
    }

    @Test
    public void connectsSignsInAndHandsOnRoomMessages() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("42");
        login.setToken("token-42");
        login.setPlatformNum("31");
        UserSession.getInstance().setLsLoginInfoModel(login);
        GroupSocketManager manager = GroupSocketManager.getInstance();
        List<String> auths = new CopyOnWriteArrayList<>();
        List<MessageEntity> messages = new CopyOnWriteArrayList<>();
        manager.addListener(new GroupChatListener() {
            public void onConnecting() { }
            public void onConnectFailed(int code, String msg) { }
            public void onAuthSuccess(String key) { auths.add(key); }
            public void onMessage(MessageEntity message) { messages.add(message); }
        });

        Application app = ApplicationProvider.getApplicationContext();
        // The app's start has started its push service already.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        manager.startForegroundSocketService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GoSocketService.class.getName(), started.getComponent().getClassName());
        ServiceController<GoSocketService> service = Robolectric.buildService(GoSocketService.class, started).create().startCommand(0, 1);

        waitFor(() -> !auths.isEmpty());
        assertTrue(manager.isConnected());
        assertEquals(auths.get(0), manager.getSocketKey());
        SocketStandIn.Frame auth = server.received().get(0);
        assertEquals(7, auth.type);
        assertTrue(auth.body, auth.body.contains("\"token\":\"token-42\"") && auth.body.contains("platform://31"));

        // A room message long enough that its frame length has a byte of 0x80 or more.
        String roomMessage = "{\"room_id\":\"9\",\"msg\":\"" + "hello ".repeat(25) + "\"}";
        server.push("platform://31", 4, roomMessage);
        // Other frames (a live room's join answer, 13) may reach the manager's listeners too: the room message is the 4.
        waitFor(() -> messages.stream().anyMatch(m -> m.getType() == 4));
        assertEquals(roomMessage, messages.stream().filter(m -> m.getType() == 4).findFirst().get().getDataMessage());

        service.destroy();
        waitFor(() -> server.connections() == 0);
    }

    @Test
    public void aDestroyedServiceNoLongerReconnectsOnLogin() {
        ServiceController<GoSocketService> service = Robolectric.buildService(GoSocketService.class).create();
        service.destroy();
        assertNull(GroupSocketManager.getInstance().socketClient);

        UVBaseApplication.Companion.getInstance().getAppViewModelProvider().get(AppViewModel.class).getLoginEvent().setValue(true);
        assertNull(GroupSocketManager.getInstance().socketClient);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
