package com.quarinex.mine.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.path;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.tool.fragment.LSToolHomeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiUrls;
import app.core.AppModule;
import app.core.ModuleManager;
import app.login.UserSession;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import cms.CmsCache;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The mine tab ("minehomepage"): on opening it asks the server for the logged-in user by their code and takes the
 * user's name and store from the answer into the session. (Its route table waits for the settings and user info
 * screens, so the page is made as the router makes it, with its tab arguments.)
 */
@RunWith(RobolectricTestRunner.class)
public class CMSMineFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        login.setCode("E100");
        login.setName("旧名");
        UserSession.getInstance().setLsLoginInfoModel(login);
        // What the app's start does (InitNecessaryTask_Main_Process, not in the build yet): the page's cache module.
        List<AppModule> modules = new ArrayList<>();
        modules.add(new CmsCache());
        ModuleManager.getInstance().setModules(modules);
        KidInternal.getInstance().authAccount = new LSToolHomeFragmentTest.Account("7", "tk");
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().authAccount = null;
        UserSession.getInstance().clearLoginInfo();
        ModuleManager.getInstance().setModules(new ArrayList<>());
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void opensWithTheUsersNameAndStoreFromTheServer() throws Exception {
        server.put(path(ApiUrls.queryUserByCodeUrl),
                "{\"name\":\"王小明\",\"companyName\":\"南京新街口店\",\"mobile\":\"13900000000\"}");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CMSMineFragment mine = new CMSMineFragment();
        Bundle args = new Bundle();
        args.putString("tabInfo", "{}");
        mine.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        for (long end = System.currentTimeMillis() + 10000;
             !"王小明".equals(UserSession.getInstance().getLsLoginInfoModel().getName()) && System.currentTimeMillis() < end; ) {
            settle();
        }

        assertEquals("E100", server.takeRequest(path(ApiUrls.queryUserByCodeUrl), 2000).param("code"));
        assertEquals("王小明", UserSession.getInstance().getLsLoginInfoModel().getName());
        assertEquals("南京新街口店", UserSession.getInstance().getLsLoginInfoModel().getCompanyName());
    }
}
