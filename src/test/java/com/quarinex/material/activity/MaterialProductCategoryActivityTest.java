package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.Material;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The selling-material area (route product_material_stock): its tabs come from the category list and
 * its pages list selling materials by category; editing a material of another platform opens the
 * platform material editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("P1");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void sellingMaterialsAreListedByCategoryAndAnotherPlatformsMaterialOpensThePlatformEditor() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/categoryList", "{\"categorys\":[{\"category_id\":\"c3\",\"element_id\":\"e3\",\"name\":\"女装\"}]}");
        server.put("/material/def", "{\"materials\":[{\"product_id\":\"m5\",\"platform_id\":\"P9\",\"content_type\":20001,"
                + "\"content\":\"{\\\"title\\\":\\\"连衣裙\\\",\\\"images\\\":[{\\\"image\\\":\\\"https://cdn.example/d.jpg\\\"}]}\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_stock").navigation(home);
        MaterialProductCategoryActivity area = Robolectric.buildActivity(MaterialProductCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TabLayout tabs = area.findViewById(R.id.tab_layout);
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("女装", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.name)).getText().toString());

        RecyclerView rows = ((MaterialCategoryItemFragment) area.pagerAdapter.getCurrentFragment()).getRecyclerView();
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("2", server.takeRequest("/material/def", 1000).param("pid"));
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 4000);
        View card = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("连衣裙", ((TextView) card.findViewById(R.id.tv_material_title)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_material_edit).getVisibility());

        card.findViewById(R.id.tv_material_edit).performClick();
        Intent edit = shadowOf(area).getNextStartedActivity();
        assertEquals(MaterialPlateformProductEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("m5", ((Material) edit.getParcelableExtra("KEY_MATERIAL")).product_id);
    }
}
