package com.quarinex.setstore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.router.Router;
import com.quarinex.setstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.PrefsHelper;
import app.network2.RetrofitManager;
import app.store.StoreUrls;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The store choice (route "biselectstore", from the home page's store row): the account's stores by city and
 * district; the store tapped and confirmed becomes the working store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoseStoreActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        JSONArray stores = new JSONArray();
        stores.add(store("S1", "徐汇店"));
        stores.add(store("S2", "静安店"));
        JSONObject district = new JSONObject();
        district.put("districtCode", "D1");
        district.put("districtName", "浦西");
        district.put("storeList", stores);
        JSONArray districts = new JSONArray();
        districts.add(district);
        JSONObject city = new JSONObject();
        city.put("cityCode", "C1");
        city.put("cityName", "上海");
        city.put("districtList", districts);
        JSONArray cities = new JSONArray();
        cities.add(city);
        JSONObject model = new JSONObject();
        model.put("result", cities);
        server.put(HttpUrl.get(StoreUrls.AUTH_STORE_LIST_URL).encodedPath(), model);
    }

    private static JSONObject store(String code, String name) {
        JSONObject s = new JSONObject();
        s.put("storeCode", code);
        s.put("storeName", name);
        return s;
    }

    @After
    public void tearDown() {
        PrefsHelper.putString3("storeCode", "");
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theStoreConfirmedBecomesTheWorkingStore() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("biselectstore").withString("all", "1").withString("changeLoc", "1").navigation(home, 1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        ChoseStoreActivity activity = Robolectric.buildActivity(ChoseStoreActivity.class, opened).setup().get();

        RecyclerView stores = activity.findViewById(R.id.rv_store);
        long end = System.currentTimeMillis() + 10000;
        while (stores.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        stores.measure(0, 0);
        stores.layout(0, 0, 400, 1920);
        assertEquals("上海", activity.cityAdapter.names.get(0));
        assertEquals("静安店", ((TextView) stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        assertEquals("S2", PrefsHelper.getString3("storeCode"));
        assertEquals("静安店", PrefsHelper.getString3("storeName"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
