package com.daldenia.component.ui.view.bbsview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.EmptyLayout;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBSRecyclerViewTest {

    static class NameAdapter extends KWRecyclerLoadMoreAdapter<String> {
        NameAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData().get(position));
        }
    }

    @Test
    public void pagesReplaceOnRefreshAppendOnLoadMoreAndShowTheEmptyAndErrorStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BBSRecyclerView<String> list = new BBSRecyclerView<>(activity);
        activity.setContentView(list);
        NameAdapter adapter = new NameAdapter(activity);
        List<String> requests = new ArrayList<>();
        list.withAdapter(adapter)
                .setStartPage(1)
                .setPageSize(2)
                .setEmptyText("暂无商品")
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isRefresh, int page) {
                        requests.add((isRefresh ? "refresh " : "page ") + page);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        requests.add("more " + page);
                    }
                })
                .build();
        assertEquals(Collections.singletonList("refresh 1"), requests);

        // A full first page, answered to the list and to its screen's own first load: shown once, more may
        // follow, and the end of the list asks for page 2.
        list.getBbsExecuteListener().onDataLoaded(Arrays.asList("a", "b"));
        list.getBbsExecuteListener().onDataLoaded(Arrays.asList("a", "b"));
        list.getBbsExecuteListener().onLoadFinished();
        assertEquals(Arrays.asList("a", "b"), adapter.getData());
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_MORE, adapter.getState());
        assertEquals(View.GONE, list.getEmptyLayout().getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        list.checkLoadMore(list.getRecyclerView());
        assertEquals("more 2", requests.get(requests.size() - 1));

        // A short page is appended and is the last one.
        list.getBbsExecuteListener().executeOnLoadDataSuccess(Collections.singletonList("c"));
        list.getBbsExecuteListener().executeOnLoadFinish();
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        assertEquals(KWRecyclerLoadMoreAdapter.STATE_NO_MORE, adapter.getState());

        // A refresh starts again from page 1 and an empty answer shows the empty text.
        list.onRefresh();
        assertEquals("refresh 1", requests.get(requests.size() - 1));
        list.getBbsExecuteListener().onSuccess(null);
        list.getBbsExecuteListener().onFinish();
        assertEquals(0, adapter.getDataSize());
        assertEquals(EmptyLayout.NODATA, list.getEmptyLayout().getErrorType());
        assertEquals("暂无商品", list.getEmptyLayout().getText());

        // A failed first page offers a retry, which asks for page 1 again.
        list.getBbsExecuteListener().executeFailure("timeout");
        assertEquals(EmptyLayout.NETWORK_ERROR, list.getEmptyLayout().getErrorType());
        list.getEmptyLayout().performClick();
        assertEquals("refresh 1", requests.get(requests.size() - 1));
        assertEquals(4, requests.size());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsThePagesInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BBSRecyclerView<String> list = new BBSRecyclerView<>(activity);
        activity.setContentView(list);
        NameAdapter adapter = new NameAdapter(activity);
        List<String> requests = new ArrayList<>();
        list.withAdapter(adapter).setPageSize(2).setBbsRequestListener((isRefresh, page) ->
                requests.add((isRefresh ? "refresh " : "page ") + page)).build();
        list.getBbsExecuteListener().onSuccess(Arrays.asList("a", "b"));
        list.getBbsExecuteListener().onFinish();
        shadowOf(Looper.getMainLooper()).idle();
        list.checkLoadMore(list.getRecyclerView());

        // A pull while page 2 is on its way: page 2 is appended, then page 1 is asked and replaces the list.
        list.onRefresh();
        list.getBbsExecuteListener().onSuccess(Arrays.asList("c", "d"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
        list.getBbsExecuteListener().onFinish();
        assertEquals(Arrays.asList("refresh 1", "page 2", "refresh 1"), requests);
        list.getBbsExecuteListener().onSuccess(Arrays.asList("a", "b"));
        list.getBbsExecuteListener().onFinish();
        assertEquals(Arrays.asList("a", "b"), adapter.getData());
    }
}
