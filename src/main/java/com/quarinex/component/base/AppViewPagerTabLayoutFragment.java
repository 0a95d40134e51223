package com.quarinex.component.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

/**
 * 页签 Fragment 基类
 */
public abstract class AppViewPagerTabLayoutFragment<B extends ViewDataBinding> extends JPBaseFragment<B> {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<TabViewInfo> tabInfos;
    public FragmentStatePagerAdapter pagerAdapter;
    public Fragment currentFragment;
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        // Defaults to the bottom-tab layout. Override this to use another layout that has
        // tab_layout and view_pager.
        return R.layout.app_common_viewpager_bottom_tab_layout;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    @Override
    public JPBaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // The "index" argument is parsed as a string. A null bundle, a missing value or a
        // non-number is caught, and selectedIndex stays unchanged.
        readIndexFromBundle(bundle);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentFragment follows swipes as well as tab taps.
                currentFragment = pagerAdapter.getItem(position);
                onPageChanged(position, currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Unlike the activity version, this changes only colours and icons, never typeface or text
     * size. Colour fields are resource ids. A value of 0 or null keeps the current value, and a
     * drawable overrides an icon resource id because it is applied last.
     */
    public void updateTabView(View tabView, TabViewInfo viewInfo, boolean selected) {
        ImageView iv_icon = tabView.findViewById(R.id.iv_icon);
        TextView tv_name = tabView.findViewById(R.id.tv_name);
        tv_name.setText(viewInfo.title);
        if (selected) {
            if (viewInfo.selectedTextColor > 0) {
                tv_name.setTextColor(getResources().getColor(viewInfo.selectedTextColor));
            }
            if (viewInfo.selectedIconRes > 0) {
                iv_icon.setImageResource(viewInfo.selectedIconRes);
            }
            if (viewInfo.selectedIcon != null) {
                iv_icon.setImageDrawable(viewInfo.selectedIcon);
            }
        } else {
            if (viewInfo.unselectedTextColor > 0) {
                tv_name.setTextColor(getResources().getColor(viewInfo.unselectedTextColor));
            }
            if (viewInfo.unselectedIconRes > 0) {
                iv_icon.setImageResource(viewInfo.unselectedIconRes);
            }
            if (viewInfo.unselectedIcon != null) {
                iv_icon.setImageDrawable(viewInfo.unselectedIcon);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment is not yet attached, nothing is posted. setupTabs still selects
        // selectedIndex itself.
        Activity activity = getActivity();
        if(activity != null) {
            // 等界面布局完成后再选中初始页签
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // selectedIndex is read when the runnable runs, after initData has parsed the
                    // arguments.
                    selectTabFromPost(AppViewPagerTabLayoutFragment.this, selectedIndex);
                }
            });
        }
    }

    /**
     * 为每个页签创建 tab icon和文字视图
     */
    public void addTabViews(List<TabViewInfo> viewInfo) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // Inflated with tabLayout only for layout params and not attached. setCustomView adds
            // it to the tab.
            View v = LayoutInflater.from(mContext).inflate(getTabViewLayoutId(), tabLayout, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tab 0 always starts styled as selected. The listener restyles tabs when the
            // selection moves. tabInfos needs an entry for every tab.
            updateTabView(v, tabInfos.get(i), (i == 0));
            if (tab != null) {
                tab.setCustomView(v);
            }
        }
    }

    /**
     * Viewpager 页面切换回调
     */
    public abstract void onPageChanged(int position, Fragment item);

    /**
     * 创建页面对应的 ViewPager Page
     */
    public abstract List<TabViewInfo> createTabInfos();

    /**
     * 获取tab icon和文字视图的layout id
     */
    public abstract int getTabViewLayoutId();

    public final void readIndexFromBundle(Bundle intent) {
        try {
            String tmp = intent.getString("index");
            selectedIndex = Integer.parseInt(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this after initView. tabInfos is set before setupViewPager because addTabViews and
     * selectTab read the field.
     */
    public void setupTabs() {
        List<TabViewInfo> tabs = createTabInfos();
        this.tabInfos = tabs;
        setupViewPager(createPagerAdapter(tabs), tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TabViewInfo tabViewInfo = tabInfos.get(tab.getPosition());
                updateTabView(tabView, tabViewInfo, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TabViewInfo tabViewInfo = tabInfos.get(tab.getPosition());
                updateTabView(tabView, tabViewInfo, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabReselected3(tab.getPosition(), tab.getText());
            }
        });
        // selectedIndex must be below the tab count, because getItem indexes the list directly.
        selectTab(selectedIndex);
    }

    public void setupViewPager(FragmentStatePagerAdapter pagerAdapter, List<TabViewInfo> tabViewInfos) {
        if (pagerAdapter == null) {
            return;
        }
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        if (pagerAdapter.getCount() > 0) {
            // The limit equals the page count, so no page fragment is destroyed while switching
            // tabs.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
        // This rebuilds the tabs from the page titles, so custom views are attached only
        // afterwards.
        tabLayout.setupWithViewPager(viewPager);

        addTabViews(tabViewInfos);
    }

    public final void selectTab(int index) {
        if (tabInfos != null && tabInfos.size() > 0) {
            viewPager.setCurrentItem(index);
            currentFragment = pagerAdapter.getItem(index);
        }
    }

    public void setUnreadCount(int index, int unReadCount) {
        int tabCount = tabLayout.getTabCount();
        if (tabCount > 0) {
            // The index is clamped into the range 0 to tabCount-1. For example, 5 with 2 tabs
            // updates tab 1.
            index = Math.min(index, tabCount - 1);
            index = Math.max(0, index);
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if(tab != null && tab.getCustomView() != null) {
                TextView tv_unread_num = tab.getCustomView().findViewById(R.id.tv_unread_num);
                if (tv_unread_num != null) {
                    // A count of 0 or below hides the badge, but its text is still set.
                    tv_unread_num.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
                    tv_unread_num.setText(Integer.toString(unReadCount));
                }
            }
        }
    }

    public static void selectTabFromPost(AppViewPagerTabLayoutFragment fragment, int index) {
        fragment.selectTab(index);
    }

    public FragmentStatePagerAdapter createPagerAdapter(List<TabViewInfo> viewInfo) {
        // The child fragment manager makes the page fragments children of this fragment.
        return new ViewPagerTabAdapter(getChildFragmentManager(), viewInfo);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public static class ViewPagerTabAdapter extends FragmentStatePagerAdapter {
        public final List<TabViewInfo> tabInfos;

        public ViewPagerTabAdapter(FragmentManager fm, List<TabViewInfo> infos) {
            super(fm);
            // A null list counts as empty, so getCount is 0 and setupViewPager skips the offscreen
            // limit.
            tabInfos = infos == null ? new ArrayList<TabViewInfo>() : infos;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating one. This is why selectTab and
            // onPageSelected can call it just to look up the current page.
            return tabInfos.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabInfos.get(position).title;
        }
    }

    /**
     * One entry per tab. fragment and title feed the adapter. The colour fields hold resource ids,
     * and 0 or null means keep the current value.
     */
    public static class TabViewInfo {
        public String title;
        public Fragment fragment;
        public Drawable selectedIcon;
        public Drawable unselectedIcon;
        public int selectedTextColor;
        public int unselectedTextColor;
        public int selectedIconRes;
        public int unselectedIconRes;
    }

    /**
     * Called when the selected tab is tapped again. Empty by default.
     */
    public void onTabReselected3(int position, CharSequence text) {

    }
}
