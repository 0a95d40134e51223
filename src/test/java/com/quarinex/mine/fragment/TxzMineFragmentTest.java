package com.quarinex.mine.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.path;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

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
 * The partner's mine page (route "txzmine"): it asks for the user, then the tasks and tools, and lists them
 * below the user's own row.
 */
@RunWith(RobolectricTestRunner.class)
public class TxzMineFragmentTest {

    private StandInServer server;
    private TxzMineFragment mine;
    private LSLoginInfoModel login;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setCode("E100");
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
    public void theUsersRowIsListedWhenTheServerHasNoDetailsOfTheUser() throws Exception {
        server.put(path(ApiUrls.queryUserByCodeUrl), "null");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mine = (TxzMineFragment) Router.getInstance().build("txzmine").navigation(home);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        for (long end = System.currentTimeMillis() + 20000; mine.items.isEmpty() && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertTrue(mine.items.contains(login));
        assertTrue(mine.items.contains("bottom"));
    }
}
