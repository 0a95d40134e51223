/*
 * Shows material categories as swipeable tabs, each backed by a MaterialCategoryItemFragment, and
 * returns a picked material to whoever opened the screen. initRefreshLayout asks the presenter for
 * categories, which come back through setCategoryList or setCategoryListError. showCategories then
 * rebuilds the pager and tabs through setupTabs. Pull-to-refresh drops the visible tab's
 * MaterialCache entry and reloads the whole list. A MaterialEvent carrying this screen's provideId
 * sends the material to the caller's ResultReceiver and closes the screen.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.material.presenter.MaterialCategoryContract;
import com.quarinex.material.presenter.MaterialCategoryPresenter;

import java.util.ArrayList;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import material.cache.MaterialCache;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Reached through the router path above. The activity is its own presenter view and also the
 * refresh listener of srlLayout.
 */
@Route(path = "resourse_shop_home")
public class MaterialCategoryActivity extends BSBaseActivity<MaterialCategoryContract.View, MaterialCategoryPresenter>
        implements MaterialCategoryContract.View, OnRefreshListener {

    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.srl_layout)
    RefreshLayout srlLayout;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;

    /**
     * Read from the key_pid intent extra in initData, then passed to the presenter and to every
     * tab fragment.
     */
    public String pid;
    /**
     * Index of the visible page, kept current by onPageSelected. onRefresh uses it to choose which
     * cache entry to drop, and getTabView uses it to choose which tab to highlight.
     */
    public int selectedPosition;
    /**
     * Applied only on the first successful load. It starts at 0.
     */
    public int initialPosition;
    public BaseFragmentViewPagerAdapter pagerAdapter;
    public ArrayList<MaterialTab> categories;

    /**
     * Passed to loadCategories. It is true for the first load and for a retry, and it is set to
     * false once a list arrives.
     */
    public boolean refreshing = true;
    public boolean firstLoad = true;

    @Override
    public void setCategoryList(ArrayList<MaterialTab> list) {
        srlLayout.finishRefresh();
        refreshing = false;
        stStateLayout.setVisibility(View.GONE);
        showCategories(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_category_activity;
    }

    @Override
    public void setCategoryListError(String message) {
        srlLayout.finishRefresh();
        // The empty view serves as the error view. Its retry button sets refreshing back to true
        // and calls onRefresh directly, so a retry takes the same path as a pull.
        stStateLayout.setVisibility(View.VISIBLE);
        stStateLayout.showEmptyView();
        stStateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshing = true;
                onRefresh(srlLayout);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initData();
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        initTitleBar();
        initListener();
        initRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCache();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEvent event) {
        if (event == null) {
            return;
        }
        // Only an event whose id equals this screen's provideId is handled, so a selection meant
        // for another picker is ignored.
        if (event.getEventid() != provideId()) {
            return;
        }
        // Hand the picked material back to the caller's receiver, then close
        Parcelable resultReceiver = getIntent().getParcelableExtra("key_finisher");
        // The material goes under KEY_MATERIAL with result code 1 to the ResultReceiver passed in
        // the key_finisher extra.
        Bundle resultData = new Bundle();
        resultData.putParcelable("KEY_MATERIAL", event.material);
        ((ResultReceiver) resultReceiver).send(1, resultData);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialActionEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventid() != provideId()) {
            return;
        }

        // Actions 2 to 5 go to the onAction hooks, and any other value falls through unhandled.
        switch (event.action) {
            case 2:
                onActionTwo();
                break;
            case 3:
                onActionThree();
                break;
            case 4:
                onActionFour();
                break;
            case 5:
                onActionFive();
                break;

        }
    }

    public void onActionTwo() {

    }

    public void onActionThree() {

    }

    public void onActionFour() {

    }

    public void onActionFive() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drop the cached data of the current tab so it is reloaded
        if (categories != null && categories.size() > selectedPosition) {
            // The size check keeps get from throwing when categories is null or selectedPosition
            // is past its end. The key is provideId, an underscore and the element id, so
            // provideId 7 with element id a12 removes 7_a12.
            MaterialCache.getInstance().remove(provideId() + "_" + getElementId(categories.get(selectedPosition)));
        }
        // Only the current tab's cache entry is dropped, but the whole category list is reloaded,
        // and that rebuilds every tab.
        mPresenter.loadCategories(refreshing);
    }

    public final void clearCache() {
        // Uses the same key format as onRefresh for each tab. With no categories loaded, only the
        // product id key is removed.
        if (categories != null && !categories.isEmpty()) {
            for (MaterialTab tabItem : categories) {
                MaterialCache.getInstance().remove(provideId() + "_" + getElementId(tabItem));
            }
        }

        MaterialCache.getInstance().remove("key_material_product_id");
    }

    public final void initData() {
        pid = getIntent().getStringExtra("key_pid");
    }


    public final void onCategoriesChanged(ArrayList<MaterialTab> categories) {

    }

    public final void initListener() {

    }

    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithClickBack(tblTitle, this, getString(R.string.page_material_store));
        StatusBarUtils.setStatusBarBackground(this, tblTitle, R.drawable.material_status_bg, false);
    }

    public final void initRefreshLayout() {
        // Only pull-down refresh is used, so load-more is turned off both manually and
        // automatically.
        srlLayout.setOnRefreshListener(this);
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableAutoLoadMore(false);
        mTabLayout.setTabRippleColorResource(android.R.color.transparent);
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return false;
            }

            // Pull-to-refresh only when the current page is scrolled to its top
            @Override
            public boolean canRefresh(View content) {
                // Before the first list arrives pagerAdapter is null, so refresh is refused. A
                // fragment of any other type also refuses it.
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null && pagerAdapter.getCurrentFragment() instanceof MaterialCategoryItemFragment) {
                    MaterialCategoryItemFragment fragment = (MaterialCategoryItemFragment) pagerAdapter.getCurrentFragment();
                    Log.d("mylog", " canRefresh:    " + fragment.isTop());
                    return fragment.isTop();
                }
                return false;
            }
        });
        // Starts the first load with refreshing still true. The result arrives through
        // setCategoryList or setCategoryListError.
        mPresenter.loadCategories(refreshing);
    }

    public final void setupTabs(ArrayList<MaterialTab> tabs) {
        // The adapter reads the tabs list given here for its count, fragments and titles. A new
        // list therefore needs a new adapter, which showCategories gets by calling this method
        // again.
        pagerAdapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                MaterialTab tab = tabs.get(position);
                return createFragment(tab);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                MaterialTab tab = tabs.get(position);
                return getTabTitle(tab);
            }

            @Override
            public View getTabView(int i) {
                // Each tab gets a custom view with a name and an indicator. Only the tab at
                // selectedPosition starts in the accent colour with its indicator shown.
                View v = LayoutInflater.from(mContext).inflate(R.layout.material_tab_item, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView tv = (TextView) v.findViewById(R.id.name);
                View viewIndicator=v.findViewById(R.id.indicator);
                tv.setText(getPageTitle(i));
                if (i == selectedPosition) {
                    tv.setTextColor(Color.parseColor("#FF5747"));
                    viewIndicator.setVisibility(View.VISIBLE);
                }
                return v;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setupWithViewPager creates the tabs from the adapter's page titles, so the custom views
        // can only be attached after it. The built-in indicator gets height 0 because each custom
        // view carries its own indicator.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabIndicatorFullWidth(true);
        mTabLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs without a custom view are skipped. Selecting a tab shows the accent colour
                // and indicator, and unselecting it restores the dark text and hides the
                // indicator, matching getTabView.
                if (tab.getCustomView() == null) {
                    return;
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF5747"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);

                onTabTitleSelected(textView.getText() != null ? (String) textView.getText() : "");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getCustomView() == null) {
                    return;
                }

                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF121212"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void showCategories(ArrayList<MaterialTab> list) {
        // categories is stored before setupTabs, so onRefresh and clearCache see the same list the
        // pager shows.
        this.categories = list;
        onCategoriesChanged(categories);
        setupTabs(list);
        // Later loads keep selectedPosition. For example, with tabs A, B and C and B selected, a
        // refresh shows B again.
        if (firstLoad) {
            selectedPosition = initialPosition;
            firstLoad = false;
        }
        mViewPager.setCurrentItem(selectedPosition);
    }

    public void onTabTitleSelected(String title) {

    }

    @Override
    public String getMaterialCategoryType() {
        return "1001";
    }

    public String getElementId(MaterialTab materialTab) {
        // Used both as the fragment argument and in the cache key, so overriding it changes both
        // together.
        return materialTab.element_id;
    }

    public String getTabTitle(MaterialTab tab) {
        // A null tab gets an empty title instead of throwing.
        return tab != null ? tab.name : "";
    }

    public Fragment createFragment(MaterialTab tab) {
        // Each fragment receives its tab's element id together with this screen's provideId and
        // pid.
        return MaterialCategoryItemFragment.newInstance(getElementId(tab), provideId(), pid);
    }

    @Override
    public MaterialCategoryPresenter createPresenter() {
        return new MaterialCategoryPresenter(pid);
    }
}
