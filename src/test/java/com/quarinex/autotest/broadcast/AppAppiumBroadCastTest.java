package com.quarinex.autotest.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import standin.server.StandInServer;

/**
 * The automation tool's broadcast: it names the tool's host, this device's serial number and the task; the app then
 * connects to the tool's socket (port 6655), says hello with the serial number, and answers the tool's "queryUrl"
 * with the content of that address, tagged with the task.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAppiumBroadCastTest {

    private final MockWebServer tool = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        tool.shutdown();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theToolIsGreetedAndAnsweredWithThePageItAsksFor() throws Exception {
        StandInServer.start().reset().pointApp().putBody("/shop/page.json", 200, "{\"title\":\"店铺首页\"}");
        RetrofitManager.setRetrofit(null);
        BlockingQueue<String> told = new LinkedBlockingQueue<>();
        CountDownLatch closed = new CountDownLatch(1);
        tool.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                told.add(text);
                if (text.startsWith("APP_HELLO://")) {
                    socket.send("APPIUM://{\"code\":\"queryUrl\",\"url\":\"http://shop.localhost/shop/page.json\"}");
                } else {
                    socket.close(1000, "done");
                }
            }

            @Override
            public void onOpen(WebSocket socket, Response response) {
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed.countDown();
            }
        }));
        tool.start(InetAddress.getByName("127.0.0.1"), 6655);

        Application app = ApplicationProvider.getApplicationContext();
        String data = "{\"domin\":\"127.0.0.1\",\"serialNo\":\"SN-1\",\"taskId\":\"T-9\"}";
        // as the system hands the tool's broadcast to the receiver the manifest names
        new AppAppiumBroadCast().onReceive(app, new Intent(app, AppAppiumBroadCast.class).putExtra("data", URLEncoder.encode(data, "UTF-8")));

        assertEquals("APP_HELLO://SN-1", told.poll(10, TimeUnit.SECONDS));
        String answer = told.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertTrue(answer, answer.startsWith("APP_MOBILE_INFO://"));
        JSONObject sent = JSON.parseObject(answer.substring("APP_MOBILE_INFO://".length()));
        assertEquals("T-9", sent.getString("taskId"));
        assertEquals("http://shop.localhost/shop/page.json", sent.getString("url"));
        assertEquals(0, sent.getJSONObject("data").getIntValue("code"));
        assertTrue(answer, sent.getJSONObject("data").getString("content").contains("店铺首页"));
        // the app answers the tool's close, so the session ends cleanly and the app does not reconnect
        assertTrue(closed.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void aLaterBroadcastNamingAnotherHostIsAnsweredFromThatHost() throws Exception {
        BlockingQueue<String> told = new LinkedBlockingQueue<>();
        CountDownLatch closed = new CountDownLatch(2);
        WebSocketListener greetedThenDone = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                told.add(text);
                socket.close(1000, "done");
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed.countDown();
            }
        };
        tool.enqueue(new MockResponse().withWebSocketUpgrade(greetedThenDone));
        tool.start(InetAddress.getByName("127.0.0.1"), 6655);
        Application app = ApplicationProvider.getApplicationContext();
        String data = "{\"domin\":\"127.0.0.1\",\"serialNo\":\"SN-1\",\"taskId\":\"T-9\"}";
        new AppAppiumBroadCast().onReceive(app, new Intent(app, AppAppiumBroadCast.class).putExtra("data", URLEncoder.encode(data, "UTF-8")));
        assertEquals("APP_HELLO://SN-1", told.poll(10, TimeUnit.SECONDS));

        // the tool closed that session; the next broadcast names the tool on another host
        MockWebServer other = new MockWebServer();
        try {
            other.enqueue(new MockResponse().withWebSocketUpgrade(greetedThenDone));
            other.start(InetAddress.getByName("127.0.0.2"), 6655);
            String next = "{\"domin\":\"127.0.0.2\",\"serialNo\":\"SN-2\",\"taskId\":\"T-10\"}";
            for (int i = 0; i < 100 && closed.getCount() == 2; i++) {
                Thread.sleep(50);
            }
            new AppAppiumBroadCast().onReceive(app, new Intent(app, AppAppiumBroadCast.class).putExtra("data", URLEncoder.encode(next, "UTF-8")));
            assertEquals("APP_HELLO://SN-2", told.poll(10, TimeUnit.SECONDS));
            assertTrue(closed.await(10, TimeUnit.SECONDS));
        } finally {
            other.shutdown();
        }
    }
}
