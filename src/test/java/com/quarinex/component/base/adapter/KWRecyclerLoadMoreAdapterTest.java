package com.quarinex.component.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KWRecyclerLoadMoreAdapterTest {

    private static class NamesAdapter extends KWRecyclerLoadMoreAdapter<String> {
        boolean paging = true;

        NamesAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public boolean needLoadMore() {
            return paging;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(mContext, new TextView(mContext));
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData().get(position));
        }
    }

    private static String footerText(NamesAdapter adapter, ViewGroup parent) {
        int footer = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(footer));
        adapter.onBindViewHolder(holder, footer);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void aPagedListEndsInAFooterThatFollowsTheLoadState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        NamesAdapter adapter = new NamesAdapter(activity);

        // No rows, no footer.
        assertEquals(0, adapter.getItemCount());
        assertFalse(adapter.hasFooterView());

        adapter.setData(new ArrayList<>(Arrays.asList("Tea", "Rice", "Soap")));
        assertEquals(4, adapter.getItemCount());
        assertEquals(KWRecyclerLoadMoreAdapter.TYPE_FOOTER, adapter.getItemViewType(3));
        assertEquals("上拉加载更多", footerText(adapter, parent));

        adapter.setFooterViewLoading();
        assertEquals("加载中…", footerText(adapter, parent));
        adapter.setState(KWRecyclerLoadMoreAdapter.STATE_NO_MORE);
        assertEquals("没有更多了", footerText(adapter, parent));

        // A data row is bound by the subclass.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertEquals("Rice", ((TextView) row.itemView).getText().toString());

        // A list that does not page has no footer.
        adapter.paging = false;
        assertEquals(3, adapter.getItemCount());
        adapter.paging = true;
        adapter.setShowFooter(false);
        assertFalse(adapter.hasFooterView());
        adapter.setShowFooter(true);
        assertTrue(adapter.hasFooterView());
    }
}
