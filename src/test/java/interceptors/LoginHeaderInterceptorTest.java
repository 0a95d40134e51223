package interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.basic.network.exception.KLoginExpiresException;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.net.ServiceProvider;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

@RunWith(RobolectricTestRunner.class)
public class LoginHeaderInterceptorTest {

    interface ShopApi {
        @GET("shop/info.do")
        Call<ResponseBody> shopInfo(@Header("checkLogin") String checkLogin);
    }

    private final MockWebServer server = new MockWebServer();

    private final AuthAccount sessionAccount = new AuthAccount() {
        @Override public String getUid() { return UserSession.getInstance().getLsLoginInfoModel().getUserId(); }
        @Override public String getToken() { return UserSession.getInstance().getLsLoginInfoModel().getToken(); }
        @Override public String getPlatformName() { return UserSession.getInstance().getLsLoginInfoModel().getCompanyName(); }
        @Override public String getPlatformNum() { return UserSession.getInstance().getPlatformNum(); }
        @Override public String getExtra(String key) { return null; }
        @Override public String getAvatar() { return null; }
        @Override public String getEmpCode() { return null; }
        @Override public String getEmpId() { return null; }
        @Override public String getName() { return null; }
        @Override public String getPhone() { return null; }
    };

    private final ServiceProvider provider = new ServiceProvider() {
        @Override public AuthAccount getAuthAccount() { return sessionAccount; }
        @Override public app.network2.HttpService getApiClient() { return null; }
        @Override public app.net2.ExtendedTextTransformer getCcsManager() { return null; }
        @Override public app.intercept.Interceptor2 getInterceptor() { return null; }
        @Override public tracking.KibanaLogger getKibanaer() { return null; }
        @Override public com.quarinex.router.Router getRouter() { return null; }
        @Override public share2.ShareBuilder getShare() { return null; }
        @Override public toast.ToastApi getToast() { return null; }
        @Override public app.report2.ReportService getTrackClient() { return null; }
        @Override public app.h5.H5WebViewProvider getWebViewProvider() { return null; }
    };

    @Before
    public void start() throws Exception {
        server.start();
        // The run points the app's host at this machine; a debug build talks plain http.
        ConfigStore.putString("build_appHost", server.getHostName() + ":" + server.getPort());
        ConfigStore.remove(standin.server.StandInServer.SETTING);
        UVBaseApplication.DEBUG = true;
        RetrofitManager.retrofit = null;
        // As the start hands it over: the account is the signed-in user of the session.
        KidInternal.getInstance().authAccount = null;
        KidInternal.getInstance().setProvider(provider);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        RetrofitManager.retrofit = null;
        KidInternal.getInstance().setProvider(null);
        KidInternal.getInstance().authAccount = null;
        UVBaseApplication.DEBUG = false;
    }

    @Test
    public void signedInRequestCarriesTheLoginHeadersAndAnExpiredLoginFailsTheCall() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("u-1001");
        login.setToken("tok-abc");
        UserSession.getInstance().setLsLoginInfoModel(login);
        server.enqueue(new MockResponse().setBody("{}"));

        ShopApi api = RetrofitManager.createService(ShopApi.class);
        assertEquals(200, api.shopInfo("true").execute().code());

        RecordedRequest sent = server.takeRequest();
        assertEquals("/shop/info.do", sent.getPath());
        assertEquals("tok-abc", sent.getHeader("token"));
        assertEquals("u-1001", sent.getHeader("userId"));
        assertFalse(sent.getHeader("signature").isEmpty());

        // Signed out (no user id): a call that needs a login fails before it leaves the device.
        UserSession.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());
        try {
            api.shopInfo("true").execute();
            fail("expected the expired-login error");
        } catch (KLoginExpiresException expected) {
            assertEquals(1, server.getRequestCount());
        }
        assertTrue(server.getRequestCount() == 1);
    }
}
