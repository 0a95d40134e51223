package app.service;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.app.UVBaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import com.quarinex.common.function.model.LSLoginInfoModel;

import app.login.UserSession;
import app.net.AuthAccount;
import app.net.KidInternal;
import app.net.api.ShareApi;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A service from ServiceLocator talks to the app host of the settings store (here a local server),
 * through the app's interceptors, which add the signed-in user's common parameters as headers and
 * sign the request's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ConfigStore.putString("build_appHost", server.getHostName() + ":" + server.getPort());
        ConfigStore.putString(standin.server.StandInServer.SETTING, "");
        UVBaseApplication.DEBUG = true;
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().authAccount = new TestAccount("u-42", "tok-7");
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("1001");
        login.setToken("tok-1001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() throws Exception {
        KidInternal.getInstance().authAccount = null;
        UserSession.getInstance().clearLoginInfo();
        RetrofitManager.setRetrofit(null);
        UVBaseApplication.DEBUG = false;
        server.shutdown();
    }

    @Test
    public void formPostReachesServerWithAccountAndSignature() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        Map<String, String> args = new LinkedHashMap<>();
        args.put("shareId", "9");
        args.put("channel", "wechat");

        String reply = ServiceLocator.getService(ShareApi.class)
                .postForm("share/report", args).blockingFirst().string();

        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("{\"code\":0}", reply);
        assertEquals("POST", request.getMethod());
        assertEquals("/share/report", request.getPath());
        assertEquals("shareId=9&channel=wechat", request.getBody().readUtf8());
        assertEquals("1001", request.getHeader("userId"));
        assertEquals("tok-1001", request.getHeader("token"));
        assertEquals("android", request.getHeader("source"));
        String guid = request.getHeader("guid");
        String ts = request.getHeader("signtimestamp");
        assertEquals("1_" + md5("channel=wechat&guid=" + guid + "&shareId=9&timestamp=" + ts),
                request.getHeader("signature"));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static class TestAccount implements AuthAccount {
        final String uid;
        final String token;

        TestAccount(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        @Override public String getExtra(String key) { return null; }
        @Override public String getAvatar() { return null; }
        @Override public String getEmpCode() { return null; }
        @Override public String getEmpId() { return null; }
        @Override public String getName() { return null; }
        @Override public String getPhone() { return null; }
        @Override public String getPlatformName() { return null; }
        @Override public String getPlatformNum() { return null; }
        @Override public String getToken() { return token; }
        @Override public String getUid() { return uid; }
    }
}
