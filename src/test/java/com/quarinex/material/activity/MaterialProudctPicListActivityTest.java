package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.Material;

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
 * The picture picker, opened as the vote editor opens it (MaterialApi.openProductPicList): its page
 * shows picture materials as named cells, and a cell opens the picture's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProudctPicListActivityTest {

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
    public void picturesAreShownAsNamedCellsAndACellOpensItsDetail() throws Exception {
        StandInServer server = StandInServer.start();
        server.put("/material/materialCategoryList", "{\"element\":[{\"element_id\":\"9\",\"name\":\"投票\"}]}");
        server.put("/material/def", "{\"materials\":[{\"product_id\":\"v1\",\"name\":\"投票横幅\",\"content_type\":10001,"
                + "\"content\":\"{\\\"image\\\":\\\"https://cdn.example/vote.jpg\\\",\\\"width\\\":750,\\\"height\\\":300}\"}]}");
        Activity vote = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialApi.openProductPicList(vote, "4", material -> { });
        MaterialProudctPicListActivity picker = Robolectric.buildActivity(MaterialProudctPicListActivity.class,
                shadowOf(vote).getNextStartedActivity()).setup().get();
        idleUntil(() -> picker.pagerAdapter != null && picker.pagerAdapter.getCurrentFragment() != null);
        RecyclerView cells = ((MaterialCategoryItemFragment) picker.pagerAdapter.getCurrentFragment()).getRecyclerView();
        idleUntil(() -> cells.getAdapter().getItemCount() > 0);
        assertEquals("4", server.takeRequest("/material/materialCategoryList", 1000).param("pid"));
        cells.measure(0, 0);
        cells.layout(0, 0, 720, 2000);

        RecyclerView.ViewHolder cell = cells.findViewHolderForAdapterPosition(0);
        assertEquals("投票横幅", ((TextView) cell.itemView.findViewById(R.id.tv_name)).getText().toString());
        cell.itemView.performClick();
        Intent detail = shadowOf(picker).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v1", ((Material) detail.getParcelableExtra("KEY_MATERIAL")).product_id);
    }
}
