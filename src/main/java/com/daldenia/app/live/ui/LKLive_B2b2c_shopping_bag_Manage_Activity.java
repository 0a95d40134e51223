/*
 * Builds a two-page shopping-bag management screen: a ViewPager whose first page is a read-only
 * goods fragment and whose second page is an editable one, joined to a TabLayout that shows a
 * custom view on each tab. initFragment depends on initView having run first, because
 * initViewPager uses the tabLayout and viewPager fields that initView looks up. The tabTitles
 * array drives both the page count and the tab labels. Tab highlighting is done by hand: the
 * built-in indicator is hidden, and a listener recolours each custom view's text and shows or
 * hides its indicator view as the selection changes.
 */
package com.daldenia.app.live.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.daldenia.app.live.R;

import router.Route;

@Route(path = "live_S2b2c_b_bag")
public class LKLive_B2b2c_shopping_bag_Manage_Activity extends LKLiveBaseShoppingBagManageActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Its length is the adapter's page count, and getItem gives the editable fragment to every
     * index past 0.
     */
    public String[] tabTitles = new String[]{"本场直播商品", "其他商品"};
    /**
     * Index of the selected page, updated by the page-change listener and read when tab views are
     * built; it starts at 0, so the first tab is drawn as selected.
     */
    public int currentPosition;

    /**
     * Builds a tab view with the given title, coloured and with its indicator shown only for
     * position 0; initTabs calls it.
     */
    public View getTabView(int position, String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lk_live_shopping_bag_tab_title, null);
        TextView textView = view.findViewById(R.id.name);
        View indicator = view.findViewById(R.id.indicator);
        textView.setText(title);
        if (position == 0) {
            textView.setTextColor(Color.parseColor("#FFFB335D"));
            indicator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lk_live_b2b2c_shopping_bag_manage_actvity;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void initFragment() {
        initViewPager();
    }

    public final void initViewPager() {
        BaseFragmentViewPagerAdapter viewPagerAdapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Page 0 shows the read-only fragment and every other page shows the editable one;
                // both get the same inherited goods, subType, token and activityId values.
                if (position == 0) {
                    return LKLiveBaseShoppingBagManageFragment.
                            createInstance(goods, subType,
                                    token, activityId, LKLive_B2b2c_shopping_bag_only_read_Manage_Fragment.class);
                } else {
                    return LKLiveBaseShoppingBagManageFragment.
                            createInstance(goods, subType,
                                    token, activityId, LKLive_B2b2c_shopping_bag_Manage_Fragment.class);
                }
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public View getTabView(int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.lk_live_shopping_bag_tab_title, null);
                // Inflating with a null parent drops the layout's own root params, so they are set
                // here to fill the tab.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView textView = view.findViewById(R.id.name);
                View indicator = view.findViewById(R.id.indicator);
                textView.setText(getPageTitle(position));
                // The colour is chosen once, when the view is built; after that, only the
                // tab-selected listener changes it.
                if (position == currentPosition) {
                    textView.setTextColor(Color.parseColor("#FF5747"));
                    indicator.setVisibility(View.VISIBLE);
                }

                return view;
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views must
        // be set after it or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // A zero height hides the built-in indicator, which leaves the indicator view inside each
        // custom view as the only marker.
        tabLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(viewPagerAdapter.getTabView(i));
        }


        // This replaces any listener set earlier through this method, while the pager link added
        // by setupWithViewPager stays in place.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view is skipped, so findViewById is never called on null.
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF5747"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF121212"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adds two tabs directly, without a pager, each built by getTabView, and installs a
     * recolouring listener that expects every tab to have a custom view.
     */
    public final void initTabs() {

        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(getTabView(0, "本场直播商品"));
        tabLayout.addTab(tab, 0);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(getTabView(1, "其他商品"));
        tabLayout.addTab(tab1, 1);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF5747"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#121212"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
