/*
 * A deprecated base activity that shows a paged list in a RecyclerView with pull-to-refresh, plus
 * empty, network-error and loading views. onCreate runs init (adapter, data source, page
 * callback), then initView (finds the views and attaches the adapter), then initData (requests the
 * first page). The data source reports each page to pageCallback, which stores the page counters,
 * clears items when the first page arrives, appends the page, sets the footer and error views, and
 * stops the refresh spinner. The adapter observer and stopRefresh both call setListShown to switch
 * between loading, list and empty views. The destroyed flag set in onDestroy makes later callbacks
 * return early.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;

import java.util.List;

import app.common2.MediaUtils;

import paging.PageDataService;
import paging.PageCallback;

@Deprecated
public abstract class ItemListActivity<T> extends KidBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemAdapter.ItemClickListener, ItemAdapter.ItemLongClickListener {

    /**
     * Passed as the page size of every request; half of it (10) is the smallest page that can keep
     * the load-more footer shown.
     */
    public final int pageSize = 20;
    public final int firstPage = 0;
    /**
     * Used instead of firstPage when isFirstPageOneBased is overridden to return true.
     */
    public final int firstPageOneBased = 1;
    /**
     * Both counters are overwritten by every successful page and compared in hasMorePages.
     */
    public int currentPage;
    public int totalPages;

    /**
     * False until the first switch away from loading, so the first setListShown(true, …) takes the
     * branch that hides the loading view.
     */
    public boolean listShown;

    public View emptyFrame;
    public View emptyView;
    public RecyclerView recyclerView;
    public View netErrorView;
    public FrameLayout loadingView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PageDataService<T> dataSource;
    public ItemAdapter<T> adapter;
    public RecyclerView.AdapterDataObserver adapterObserver;
    public PageCallback<T> pageCallback;
    /**
     * Tracked in onResume and onPause so that view switches animate only while the activity is in
     * the foreground.
     */
    public boolean resumed;
    public boolean destroyed;

    public ItemListActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        // init must come before initView, which attaches the adapter, and before initData, which
        // needs dataSource and pageCallback.
        init();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the references are dropped so callbacks that arrive later return early
        // instead of touching null fields.
        destroyed = true;
        if (adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        adapterObserver = null;
        adapter.setOnItemClickListener(null);
        adapter.setOnItemLongClickListener(null);
        adapter = null;
        dataSource = null;
        recyclerView = null;
        swipeRefreshLayout = null;
    }

    public void init() {
        // onChanged fires on every notifyDataSetChanged, so each append or footer update
        // re-selects the list or empty view, fading it in only while resumed.
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                setListShown(true, isResumedOf(ItemListActivity.this));
            }
        };
        adapter = createAdapter();
        adapter.registerAdapterDataObserver(adapterObserver);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        dataSource = createDataSource();
        createCallback();
    }

    public void createCallback() {
        pageCallback = new PageCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int currentPage, int totalPages, List<T> items) {
                if (isPageDestroyed()) {
                    return;
                }
                ItemListActivity.this.currentPage = currentPage;
                ItemListActivity.this.totalPages = totalPages;
                // A refresh that reports the first page replaces the list: with zero-based pages,
                // page 0 clears the items before appending, while page 1 only appends.
                if (currentPage == (isFirstPageOneBased() ? firstPageOneBased : firstPage)
                        && adapter != null && adapter.getItems() != null) {
                    adapter.getItems().clear();
                }
                appendItems(items);
                showErrorView(false);
                stopRefresh();
            }

            @Override
            public void onFail(KidException exception) {
                if (isPageDestroyed()) {
                    return;
                }
                // Network failures show netErrorView; other failures show emptyView.
                showErrorView(exception.isNetError());
                stopRefresh();
            }
        };
    }


    public boolean isPageDestroyed() {
        return destroyed;
    }

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srf_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color._FF397E);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh stays disabled unless a subclass overrides isRefreshEnabled.
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        emptyFrame = findViewById(R.id.fl_list_empty);
        View rawEmptyView = findViewById(R.id.ll_list_empty);
        LinearLayout emptyLayout = (LinearLayout) rawEmptyView;
        // Subclasses may return a different view here; the result is the view that showErrorView
        // toggles.
        emptyView = wrapEmptyView(emptyLayout);
        netErrorView = findViewById(R.id.ll_list_empty_net);
        loadingView = (FrameLayout) findViewById(R.id.fl_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVerticalScrollBarEnabled(isScrollBarEnabled());
        recyclerView.setAdapter(adapter);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // The layout must contain tv_title, since the text is set without a null check.
        titleView.setText(getTitleText());
        bindHeaderActions();
    }

    public ItemAdapter<T> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public abstract ItemAdapter<T> createAdapter();

    public abstract PageDataService<T> createDataSource();

    public boolean isScrollBarEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    public abstract String getTitleText();

    public View wrapEmptyView(LinearLayout parent) {
        return parent;
    }

    public boolean isFirstPageOneBased() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Footer holders carry no listener, so clicks reaching here come from item rows and the
        // position indexes an item.
        onItemSelected(position, getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return onItemLongSelected(position, getAdapter().getItem(position));
    }

    @Override
    public void onRefresh() {
        // Reloads the first page, and its success callback clears the old items before appending.
        initData();
    }

    public void onItemSelected(int position, T t) {
    }

    public boolean onItemLongSelected(int position, T t) {
        return false;
    }


    /**
     * Final, so subclasses change loading through loadFirstPage or loadPage instead.
     */
    public final void initData() {
        loadFirstPage(pageCallback);
    }

    public void loadFirstPage(PageCallback<T> call) {
        loadPage(isFirstPageOneBased() ? firstPageOneBased : firstPage, call);
    }

    public void loadPage(int pageNo, PageCallback<T> call) {
        // Results arrive through call, which decides how the list and views are updated.
        dataSource.getPageData(pageNo, pageSize, call);
    }

    public boolean hasMorePages() {
        // With currentPage 2 and totalPages 5 this is true; it becomes false once the reported
        // page reaches totalPages.
        return totalPages > currentPage;
    }

    public final void appendItems(List<T> items) {
        if (destroyed || adapter == null) {
            return;
        }
        // A null or empty page adds nothing, but the footer update and notify still run, so the
        // observer still switches to the empty view.
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        updateFooter(items);
        adapter.notifyDataSetChanged();
    }

    public void showErrorView(boolean isNetError) {
        if (isNetError) {
            hideView(emptyView).showView(netErrorView);
        } else {
            hideView(netErrorView).showView(emptyView);
        }
    }

    public void updateFooter(List<T> items) {
        if (destroyed || adapter == null) {
            return;
        }
        // A page counts as full at 10 or more items; a page of 8 hides the footer even when
        // totalPages exceeds currentPage, while 15 items with page 1 of 3 show it.
        boolean fullPage = items != null && items.size() >= pageSize / 2;
        adapter.showFooterView(fullPage && hasMorePages());
        adapter.notifyDataSetChanged();
    }

    public final void bindHeaderActions() {
        View backView = findViewById(R.id.iv_back);
        // The back and refresh views are optional in the layout and are wired only when present.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        View refreshView = findViewById(R.id.tv_refresh);
        if (refreshView != null) {
            refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
    }

    public void stopRefresh() {
        if (!destroyed && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            // Animates the reveal only while resumed.
            setListShown(true, resumed);
        }
    }

    public ItemListActivity<T> setListShown(boolean shown, boolean animate) {
        // When the state is unchanged and shown, only list versus empty is re-chosen from the item
        // count, without animation; unchanged and hidden does nothing.
        if (shown == listShown) {
            if (shown) {
                if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                    hideView(emptyFrame).showView(recyclerView);
                } else {
                    hideView(recyclerView).showView(emptyFrame);
                }
            }
        } else {
            listShown = shown;
            if (shown) {
                if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                    // The animation starts before the view becomes visible, so it plays as the
                    // view appears.
                    hideView(loadingView).hideView(emptyFrame).showAnimated(recyclerView, animate).showView(recyclerView);
                } else {
                    hideView(loadingView).hideView(recyclerView).showAnimated(emptyFrame, animate).showView(emptyFrame);
                }
            } else {
                hideView(recyclerView).hideView(emptyFrame).showAnimated(loadingView, animate).showView(loadingView);
            }
        }
        return this;
    }

    public final ItemListActivity<T> hideView(View view) {
        MediaUtils.setViewGone(view, true);
        return this;
    }

    public final ItemListActivity<T> showView(View view) {
        MediaUtils.setViewGone(view, false);
        return this;
    }

    public final ItemListActivity<T> showAnimated(final View view, final boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(
                        ItemListActivity.this, android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    /**
     * Static accessors that read or drive the given instance's state from a raw ItemListActivity
     * reference.
     */
    public static boolean isResumedOf(ItemListActivity itemListActivity) {
        return itemListActivity.resumed;
    }

    public static boolean isDestroyedOf(ItemListActivity itemListActivity) {
        return itemListActivity.destroyed;
    }

    public static void appendItemsOf(ItemListActivity itemListActivity, List list) {
        itemListActivity.appendItems(list);
    }

}
