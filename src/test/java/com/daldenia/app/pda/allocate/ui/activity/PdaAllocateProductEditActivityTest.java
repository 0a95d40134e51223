package com.daldenia.app.pda.allocate.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.app.pda.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.network2.RetrofitManager;
import app.pda.api.PdaUrls;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The goods edit screens of an allocation, each opened as the bill's goods row opens it: receiving
 * (PdaAllocateInProductEditActivity) chooses the storage location the goods go into, sending
 * (PdaAllocateOutProductEditActivity) the one they leave from. With none chosen yet the location row names its 储位
 * at phone size, and a tap on it opens the location list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdaAllocateProductEditActivityTest {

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

    /** The location tap target, after checking at phone size that it has room and its row shows the word 储位. */
    private static TextView namedLocation(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        TextView location = screen.findViewById(R.id.tv_location);
        assertTrue(location.getWidth() > 0 && location.getHeight() > 0);
        ViewGroup row = (ViewGroup) location.getParent();
        TextView label = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child != location && child instanceof TextView && "储位".equals(((TextView) child).getText().toString())) {
                label = (TextView) child;
            }
        }
        assertNotNull("the location row names its 储位", label);
        assertTrue(label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
        return location;
    }

    private static void opensTheLocationList(Activity screen) {
        namedLocation(screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PdaAllocateLocationListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void receivingNamesItsLocationRowAndOpensTheLocationList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaAllocateInProductEditActivity.Companion.start(host, 131075,
                new PdaAllocateInProductEditActivity.ProductEditParameter(true, "D01", "D02", PdaAllocateInProductScanActivityTest.goods("6901001", "G1", 5), 1, "0", "0"));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PdaAllocateInProductEditActivity.class.getName(), intent.getComponent().getClassName());
        PdaAllocateInProductEditActivity screen =
                Robolectric.buildActivity(PdaAllocateInProductEditActivity.class, intent).setup().get();

        opensTheLocationList(screen);
    }

    /** A receiving store that keeps goods by location (type "2") gets the first of its locations shown and saved. */
    @Test
    public void receivingShowsAndSavesTheDefaultLocation() throws Exception {
        StandInServer.start().put(HttpUrl.get(PdaUrls.storeListUrl).encodedPath(), "{\"result\":["
                + "{\"locationCode\":\"A-01\",\"locationName\":\"一号货架\",\"amount\":3},{\"locationCode\":\"B-02\",\"locationName\":\"二号货架\",\"amount\":9}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaAllocateInProductEditActivity.Companion.start(host, 131075,
                new PdaAllocateInProductEditActivity.ProductEditParameter(true, "D01", "D02", PdaAllocateInProductScanActivityTest.goods("6901001", "G1", 5), 1, "0", "2"));
        PdaAllocateInProductEditActivity screen = Robolectric.buildActivity(PdaAllocateInProductEditActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        TextView location = namedLocation(screen);
        PdaAllocateOutDetailActivityTest.waitFor(() -> location.getText().toString().equals("A-01 一号货架"));
        assertEquals("A-01 一号货架", location.getText().toString());

        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A-01", PdaAllocateInProductEditActivity.Companion.parseDetailItem(shadowOf(screen).getResultIntent()).getProduct(0).getLocation_code());
    }

    @Test
    public void sendingNamesItsLocationRowAndOpensTheLocationList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PdaAllocateOutProductEditActivity.Companion.launch(host, 9,
                new PdaAllocateOutProductEditActivity.ProductEditParameter(true, "D01", "D02", PdaAllocateInProductScanActivityTest.goods("6901001", "G1", 5), 1, "0"));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PdaAllocateOutProductEditActivity.class.getName(), intent.getComponent().getClassName());
        opensTheLocationList(Robolectric.buildActivity(PdaAllocateOutProductEditActivity.class, intent).setup().get());
    }
}
