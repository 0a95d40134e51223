package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.ConsumerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ApiPaths;

/**
 * The credit customer picker ("customer", opened by the cashiers): the customers found for the code typed show as
 * rows under its title and its search, and the one tapped goes back to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class PosChoiceConsumerActivityTest extends PosScreenCase {

    @Test
    public void theCustomersFoundShowAndTheOneTappedGoesBack() throws Exception {
        server.put(path(ApiPaths.CONSUMER_LIST), "{\"result\":[{\"cust_code\":\"C1\",\"cust_name\":\"Ann\"},"
                + "{\"cust_code\":\"C2\",\"cust_name\":\"Bob\"}]}");
        PosChoiceConsumerActivity screen = route(PosChoiceConsumerActivity.class, "customer", new Bundle());
        ((TextView) screen.findViewById(R.id.search_edit)).setText("C");
        TextView search = screen.findViewById(R.id.search);
        search.performClick();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        String asked = server.takeRequest(path(ApiPaths.CONSUMER_LIST), 0).body;
        assertTrue(asked, asked.contains("\"cust_code\":\"C\""));

        onPhone(screen);
        assertTitleShows(screen.titleBarLayout);
        assertEquals("查询", search.getText().toString());
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertTrue(shows(second));
        assertEquals("C2  Bob", ((TextView) second.findViewById(R.id.name)).getText().toString());
        second.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("C2", ((ConsumerInfo) shadowOf(screen).getResultIntent().getSerializableExtra("consumer")).getCust_code());
    }
}
