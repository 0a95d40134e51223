package com.daldenia.app.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.live.ui.dialog.LiveTypeDialog;
import com.daldenia.component.live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.ConfigStore;

/**
 * The type picker (LiveTypeDialog) as the lottery creator shows it for the way a prize is received:
 * it lists the ways of this app (express delivery only in the Tlr app) and the one picked is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTypeDialogTest {

    @After
    public void tearDown() {
        ConfigStore.remove("build_appCode");
    }

    private RecyclerView openReceiveTypes(LKLive_B2C_Lottery_creator_Activity activity) {
        activity.findViewById(R.id.cl_receive_award_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveTypeDialog shown = (LiveTypeDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveTypeDialog).findFirst().orElse(null);
        RecyclerView list = shown.getDialog().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private LKLive_B2C_Lottery_creator_Activity openCreator() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, LKLive_B2C_Lottery_creator_Activity.class)
                .putExtra("activity_id", "88").putExtra("onLine_num", "120");
        return Robolectric.buildActivity(LKLive_B2C_Lottery_creator_Activity.class, started).setup().get();
    }

    @Test
    public void theTlrAppOffersExpressDeliveryAndShowsThePick() {
        ConfigStore.putString("build_appCode", "apptlr");
        LKLive_B2C_Lottery_creator_Activity activity = openCreator();
        RecyclerView list = openReceiveTypes(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("快递配送", ((TextView) activity.findViewById(R.id.tv_receive_award_type)).getText().toString());
    }

    @Test
    public void otherAppsOfferOnlyStorePickup() {
        RecyclerView list = openReceiveTypes(openCreator());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("门店自提", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
