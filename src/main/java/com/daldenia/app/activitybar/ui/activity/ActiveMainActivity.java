/*
 * Builds a three-page tab screen in which a ViewPager holds one fragment per tab and a TabLayout
 * shows a custom title-and-icon view for each. The titles, icons and fragments lists are filled in
 * the same order, so index i in each belongs to the same tab, and the tab listener keeps
 * currentFragment in step with the selected tab. currentFragment decides whether a back press goes
 * to the record page first. An event bus subscription, registered in onCreate and unregistered in
 * onDestroy, moves to the record tab when a build success event arrives.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.ui.fragment.ActiveBarFragment;
import com.daldenia.app.activitybar.ui.fragment.ActiveRecordFragment;
import com.daldenia.app.activitybar.ui.fragment.ActiveSelectMenuFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Route;

/**
 * Hosts three tabs by position: activity management (a menu), activity templates and activity records. The tabs
 * and their order are built in setupTabs.
 */
@Route(path = "activitycontainer")
public class ActiveMainActivity extends BSBaseActivity {
        
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Parallel lists indexed by tab position. TabPagerAdapter reads titles and icons by the same
     * position as its fragment list, so adding a tab means adding to all three.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> icons = new ArrayList<>();
    /**
     * Starts as the menu page and is changed only by the tab listener.
     */
    public Fragment currentFragment;
    public ActiveRecordFragment recordFragment;
    public ActiveSelectMenuFragment selectMenuFragment;
    public ActiveBarFragment activeBarFragment;
    public String selectedType;
    public TabPagerAdapter tabAdapter;

    @Override
    public void onBackPressed() {
        // While the record page is current, the back press is handed to it instead of closing the
        // activity; any other page falls through to the default handling.
        if (currentFragment != null && currentFragment instanceof ActiveRecordFragment) {
            ActiveRecordFragment fragment = (ActiveRecordFragment) currentFragment;
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_home;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        // A selectedType of "1" or "2" opens the template tab at the end of setupTabs.
        selectedType = getIntent().getStringExtra("selectedType");
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    public final void setupTabs() {
        titles.add("活动管理");
        titles.add("活动模板");
        titles.add("活动记录");

        icons.add(R.drawable.icon_publish_select);
        icons.add(R.drawable.icon_active_unselect);
        icons.add(R.drawable.icon_record_unselect);

        // The template page is built from the same selectedType that picks the starting tab at the
        // end of this method.
        activeBarFragment = ActiveBarFragment.newInstance(selectedType);
        selectMenuFragment = new ActiveSelectMenuFragment();
        recordFragment = ActiveRecordFragment.getInstance("https://app.shop.example/m/lsgc/marketing/actsList");
        // Insertion order fixes the tab positions: 0 is the menu, 1 the templates and 2 the
        // records. The listener's switch and the setCurrentItem calls rely on this order.
        fragments.add(selectMenuFragment);
        fragments.add(activeBarFragment);
        fragments.add(recordFragment);
        currentFragment = selectMenuFragment;

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // The limit equals the page count, 3, so every page stays alive off-screen and switching
        // tabs does not destroy and rebuild the fragments.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Height 0 hides the underline, so selection shows only through the custom views' text
        // colour and icon.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Custom views are set after setupWithViewPager, because that call creates the tabs
            // from the adapter. Each view starts with the unselected look except position 0.
            tabLayout.getTabAt(i).setCustomView(tabAdapter.getTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView title = view.findViewById(R.id.title);
                // Selected tabs switch to the accent colour and the selected icon, and
                // onTabUnselected reverts them, so both switches must cover the same positions.
                title.setTextColor(Color.parseColor("#FF5747"));
                ImageView icon = view.findViewById(R.id.icon);
                switch (tab.getPosition()) {
                    case 0:
                        icon.setImageResource(R.drawable.icon_publish_select);
                        currentFragment = selectMenuFragment;
                        break;
                    case 1:
                        icon.setImageResource(R.drawable.icon_active_select);
                        currentFragment = activeBarFragment;
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.icon_record_select);
                        currentFragment = recordFragment;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView title = view.findViewById(R.id.title);
                title.setTextColor(Color.parseColor("#666666"));
                ImageView icon = view.findViewById(R.id.icon);
                switch (tab.getPosition()) {
                    case 0:
                        icon.setImageResource(R.drawable.icon_publish_unselect);
                        break;
                    case 1:
                        icon.setImageResource(R.drawable.icon_active_unselect);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.icon_record_unselect);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the listener is installed, so the switch to the template tab also passes
        // through it and updates the colours, icon and currentFragment. Any other or missing
        // selectedType leaves the menu tab shown.
        if (TextUtils.equals(selectedType, "1") || TextUtils.equals(selectedType, "2")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActivityBarBuildSuccessEvent event) {
        // Delivered on the main thread, where the ViewPager must be changed.
        viewPager.setCurrentItem(2);
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        public View getTabView(int position) {
            // Inflated with a null parent, so the layout parameters on the root of item_home_tab
            // are not applied. Position 0 is painted as selected because it is the initial page,
            // and no selection callback fires for it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            TextView title = view.findViewById(R.id.title);
            title.setText(titles.get(position));
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageResource(icons.get(position));
            if (position == 0) {
                title.setTextColor(Color.parseColor("#FF5747"));
                icon.setImageResource(R.drawable.icon_publish_select);
            }
            return view;
        }

        @Override
        public int getCount() {
            // Counts the list handed in, which is the activity's own fragments list, so titles and
            // icons must have at least as many entries.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
