package com.quarinex.adapter.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterAdapterTest {

    @Test
    public void aMoveInTheWrappedListIsPassedOnAsTheSameMoveBelowTheHeader() {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> list = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        HeaderAndFooterAdapter adapter = new HeaderAndFooterAdapter(list);
        adapter.addHeaderView(new TextView(RuntimeEnvironment.getApplication()));
        final List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                told.add("move " + fromPosition + " to " + toPosition + " of " + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("change " + itemCount + " from " + positionStart);
            }
        });

        items.add(2, items.remove(0));
        list.notifyItemMoved(0, 2);

        // "a" moved from the list's first row to its third: rows 1 and 3 of the adapter, under its header.
        assertTrue(told.toString(), told.contains("move 1 to 3 of 1"));
    }

    @Test
    public void aHeaderAddedAfterTheFirstWasRemovedShowsBelowTheOthers() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> list = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        HeaderAndFooterAdapter adapter = new HeaderAndFooterAdapter(list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View banner = new TextView(RuntimeEnvironment.getApplication());
        View notice = new TextView(RuntimeEnvironment.getApplication());
        View search = new TextView(RuntimeEnvironment.getApplication());
        View coupons = new TextView(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(banner);
        adapter.addHeaderView(notice);
        adapter.addHeaderView(search);
        adapter.removeHeaderView(banner);
        adapter.addHeaderView(coupons);

        List<View> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.add(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).itemView);
        }
        assertEquals(Arrays.asList(notice, search, coupons), shown);

        adapter.removeHeaderView(notice);
        shown.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.add(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).itemView);
        }
        assertEquals(Arrays.asList(search, coupons), shown);
    }
}
