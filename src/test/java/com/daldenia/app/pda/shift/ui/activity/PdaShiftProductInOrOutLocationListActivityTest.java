package com.daldenia.app.pda.shift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pda.databinding.PdaShiftProductInOrOutLocationListItemLayoutBinding;
import com.daldenia.component.ui.view.bbsview.ListAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import shiftapi.PdaShiftApi;
import standin.server.StandInServer;

/**
 * The move-in locations of a shift bill's good (route "pdashiftproductinoroutlocationlist"): the department's
 * locations from the server show in the list, asked for once on opening, and a location tapped is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaShiftProductInOrOutLocationListActivityTest {

    @Before
    public void setUp() throws Exception {
        ListAnswers.install();
        StandInServer.start().reset().pointApp().put(HttpUrl.get(PdaShiftApi.ApiUrls.PDA_QUERY_PRODUCT_IN_LOCATION_LIST).encodedPath(),
                "[{\"locationCode\":\"A01\",\"locationName\":\"一号架\"},{\"locationCode\":\"B02\",\"locationName\":\"二号架\"}]");
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ListAnswers.uninstall();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theDepartmentsLocationsShowOnceAndATappedOneIsHandedBack() throws Exception {
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        PdaShiftProductInOrOutLocationListActivity.Companion.navigate(bill, "D01", "G1", 1, null, 7);
        Intent intent = shadowOf(bill).getNextStartedActivityForResult().intent;
        PdaShiftProductInOrOutLocationListActivity screen =
                Robolectric.buildActivity(PdaShiftProductInOrOutLocationListActivity.class, intent).setup().get();

        RecyclerView list = screen.getBinding().recyclerView.getRecyclerView();
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(screen.getBinding().recyclerView.getHeight() > 0);
        assertEquals(2, list.getChildCount());
        PdaShiftProductInOrOutLocationListItemLayoutBinding row = DataBindingUtil.getBinding(list.getChildAt(1));
        assertTrue(row.locationView.getText().toString(), row.locationView.getText().toString().contains("二号架"));

        // Every answer is in: the locations were asked for once (a second answer would rebuild the rows under a tap).
        ListAnswers.awaitAll();
        String path = HttpUrl.get(PdaShiftApi.ApiUrls.PDA_QUERY_PRODUCT_IN_LOCATION_LIST).encodedPath();
        assertEquals(1, StandInServer.start().requests().stream().filter(call -> call.path.equals(path)).count());
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("B02", PdaShiftProductInOrOutLocationListActivity.Companion
                .getLocationInfo(shadowOf(screen).getResultIntent()).getLocationCode());
    }
}
