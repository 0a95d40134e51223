package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The live share poster (route liveshare): it shows the store and the show named in the intent that
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShareScreenTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePosterShowsTheStoreAndTheShow() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_Share_Activity.class)
                .putExtra("storeName", "示例小店").putExtra("liveName", "春季新品首发")
                .putExtra("token", "r1").putExtra("activityId", "88");
        LKLive_B2C_Share_Activity activity = Robolectric.buildActivity(LKLive_B2C_Share_Activity.class, started)
                .setup().get();

        assertEquals("示例小店", ((TextView) activity.findViewById(R.id.tv_live_store_name)).getText().toString());
        assertEquals("示例小店", ((TextView) activity.findViewById(R.id.tv_live_store_name2)).getText().toString());
        assertEquals("春季新品首发", ((TextView) activity.findViewById(R.id.tv_live_name)).getText().toString());
    }
}
