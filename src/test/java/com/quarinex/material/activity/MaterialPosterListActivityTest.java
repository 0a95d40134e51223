package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.fragment.MaterialPosterFragment;
import com.quarinex.material.model.Material;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The poster list of a product (route resourse_poster): it asks for the product's posters and lists
 * them below its title, with the room left on a phone; a poster opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialPosterListActivityTest {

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
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theProductsPostersAreListedAndAPosterOpensItsDetail() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/posterList", "{\"materials\":[{\"product_id\":\"t2\",\"name\":\"新品海报\",\"content_type\":30001,"
                + "\"content\":\"{\\\"themeColor\\\":\\\"#FF0000\\\",\\\"image\\\":{\\\"image\\\":\\\"https://cdn.example/p.jpg\\\",\\\"width\\\":750,\\\"height\\\":1334}}\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", "p3");
        Router.getInstance().build("resourse_poster").with(bundle).navigation(home);
        MaterialPosterListActivity posters = Robolectric.buildActivity(MaterialPosterListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        MaterialPosterFragment page = (MaterialPosterFragment) posters.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = page.getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("p3", server.takeRequest("/material/posterList", 1000).param("product_id"));
        // On a phone the title shows first and the list has the room left.
        Rect listed = onPhone(posters, rows);
        assertTrue(listed.top >= onPhone(posters, posters.tblTitle).bottom && listed.height() > 640);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(posters).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t2", ((Material) detail.getParcelableExtra("KEY_MATERIAL")).product_id);
    }

    @Test
    public void afterARotationOneListIsShownAndItsPickReturnsToThisScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", "p3");
        Router.getInstance().build("resourse_poster").with(bundle).navigation(home);
        ActivityController<MaterialPosterListActivity> controller = Robolectric.buildActivity(MaterialPosterListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MaterialPosterListActivity posters = controller.recreate().get();
        assertEquals(1, posters.getSupportFragmentManager().getFragments().size());
        MaterialPosterFragment page = (MaterialPosterFragment) posters.getSupportFragmentManager().getFragments().get(0);
        // The detail's confirm carries this id, which the recreated screen must answer to.
        assertEquals(posters.provideId(), page.sourceProvideId);
    }
}
