package com.quarinex.mine.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.path;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiUrls;
import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The mine tab ("minehomepage"), opened through its route as the home opens its tabs: on opening it asks the server
 * for the logged-in user by their code and takes the user's name and store from the answer into the session.
 */
@RunWith(RobolectricTestRunner.class)
public class CMSMineFragmentTest {

    private StandInServer server;
    /** The tab opened: it listens on the app's event bus (logins, user changes) until it is destroyed. */
    private Fragment mine;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setCode("E100");
        login.setName("旧名");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (mine != null) {
            EventBusHelper.unregister(mine);
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void opensWithTheUsersNameAndStoreFromTheServer() throws Exception {
        server.put(path(ApiUrls.queryUserByCodeUrl),
                "{\"name\":\"王小明\",\"companyName\":\"南京新街口店\",\"mobile\":\"13900000000\"}");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mine = (Fragment) Router.getInstance().build("minehomepage").withString("tabInfo", "{}").skip()
                .navigation(home);
        assertTrue(mine instanceof CMSMineFragment);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        for (long end = System.currentTimeMillis() + 20000;
             !"王小明".equals(UserSession.getInstance().getLsLoginInfoModel().getName()) && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertEquals("E100", server.takeRequest(path(ApiUrls.queryUserByCodeUrl), 2000).param("code"));
        assertEquals("王小明", UserSession.getInstance().getLsLoginInfoModel().getName());
        assertEquals("南京新街口店", UserSession.getInstance().getLsLoginInfoModel().getCompanyName());
    }
}
