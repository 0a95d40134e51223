package com.quarinex.tool.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.path;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.tool.activity.LSB2BAddToolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.event.EventBusHelper;
import app.login.UserSession;
import app.network2.RetrofitManager;
import app.urls.ApiUrls;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The home tools editor ("editbabytools", the 自定义 entry of the tools tab): the tools of the tab are listed, a
 * tapped tool joins the chosen ones and 保存 sends the chosen tools' ids.
 */
@RunWith(RobolectricTestRunner.class)
public class LSB2BToolsEditFragmentTest {

    private StandInServer server;
    /** The editor opened: its tools tab listens on the app's event bus (logins) until it is destroyed. */
    private LSB2BAddToolsActivity editor;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setToken("tk");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (editor != null) {
            for (Fragment tab : editor.getSupportFragmentManager().getFragments()) {
                EventBusHelper.unregister(tab);
            }
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void tappedToolIsSavedWithTheChosenOnes() throws Exception {
        server.putBody(path(ApiUrls.tabResListUrl), 200, "{\"errorCode\":\"1001\",\"data\":{\"functions\":[{\"resName\":\"门店管理\",\"resourceId\":\"g1\",\"items\":["
                + "{\"resName\":\"库存盘点\",\"resourceId\":\"r1\",\"link\":\"pdainventory\",\"selected\":true},"
                + "{\"resName\":\"收银台\",\"resourceId\":\"r2\",\"link\":\"cashier\"}]}]}}");
        server.putBody(path(ApiUrls.addMenuUrl), 200, "{\"errorCode\":\"1001\"}");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Router.getInstance().build("editbabytools").withString("tabInfo", "{\"resourceId\":\"tools\"}")
                .withString("title", "编辑首页应用").navigation(home);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LSB2BAddToolsActivity.class.getName(), intent.getComponent().getClassName());

        editor = Robolectric.buildActivity(LSB2BAddToolsActivity.class, intent).setup().get();
        View decor = editor.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10000; findText(decor, "收银台") == null && System.currentTimeMillis() < end; ) {
            settle();
        }
        View cashier = findText(decor, "收银台");
        assertNotNull(cashier);
        tappable(cashier).performClick();
        tappable(findText(decor, "保存")).performClick();
        settle();

        assertEquals("r1,r2", server.takeRequest(path(ApiUrls.addMenuUrl), 10000).param("menuIds"));
    }
}
