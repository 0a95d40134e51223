/*
 * Base activity that ties a TabLayout to a ViewPager of fragments, with one page per TabViewInfo.
 * The "index" extra is read into selectedIndex in initData and again in onNewIntent. initView
 * finds both views and keeps currentFragment in step with page changes. A subclass must call
 * setupTabs after initView; it builds the adapter, the custom tab views and the selection
 * listener, then selects selectedIndex. onCreate also posts that selection to run after layout,
 * and tabInfos, pagerAdapter, currentFragment and selectedIndex are shared by all these steps.
 */
package com.quarinex.component.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

import util.DimenUtils;

/**
 * ViewPager Tab 页 基类
 */
public abstract class AppViewPagerTabLayoutActivity<B extends ViewDataBinding, V extends BSBaseView, P extends BSBasePresenter<V>> extends JPMvpBaseActivity<B, V, P> {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<AppViewPagerTabLayoutFragment.TabViewInfo> tabInfos;
    public FragmentStatePagerAdapter pagerAdapter;
    public Fragment currentFragment;
    /**
     * This defaults to 0 and is never range-checked before use.
     */
    public int selectedIndex;

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle sis) {
        super.initData(savedInstanceState, sis);
        // The index is read here, before setupTabs, so that setupTabs and the posted selection can
        // use it.
        readIndexFromIntent(getIntent());
    }

    public void setupTabs() {
        List<AppViewPagerTabLayoutFragment.TabViewInfo> tabs = createTabInfos();
        // The field is set before setupViewPager because addTabViews reads tabInfos rather than
        // its parameter.
        this.tabInfos = tabs;
        setupViewPager(createPagerAdapter(tabs), tabs);
        // The listener is added after the custom views exist, so getCustomView returns the
        // inflated tab view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo = tabInfos.get(tab.getPosition());
                updateTabView(tabView, tabViewInfo, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                AppViewPagerTabLayoutFragment.TabViewInfo tabViewInfo = tabInfos.get(tab.getPosition());
                updateTabView(tabView, tabViewInfo, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabReselected2(tab.getPosition(), tab.getText());
            }
        });
        selectTab(selectedIndex);
    }

    public void setupViewPager(FragmentStatePagerAdapter pagerAdapter, List<AppViewPagerTabLayoutFragment.TabViewInfo> tabViewInfos) {
        if (pagerAdapter == null) {
            return;
        }
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        if (pagerAdapter.getCount() > 0) {
            // Every page is kept alive; with 4 tabs the limit is 4, so switching tabs never
            // recreates a fragment.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        }
        // setupWithViewPager rebuilds the tabs from the adapter, one per page, so addTabViews has
        // to run after it.
        tabLayout.setupWithViewPager(viewPager);

        addTabViews(tabViewInfos);
    }

    public final void selectTab(int index) {
        // This does nothing until setupTabs has filled tabInfos, or when the list is empty.
        if (tabInfos != null && tabInfos.size() > 0) {
            viewPager.setCurrentItem(index);
            // The fragment is taken from the adapter for the index that was asked for.
            currentFragment = pagerAdapter.getItem(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 等界面布局完成后再选中初始页签
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // If setupTabs has not run by the time this executes, selectTab does nothing.
                selectTabFromPost(AppViewPagerTabLayoutActivity.this, selectedIndex);
            }
        });
    }

    public void setUnreadCount(int index, int unReadCount) {
        int tabCount = tabLayout.getTabCount();
        if (tabCount > 0) {
            // The index is clamped into range; with 3 tabs, 5 becomes 2 and -1 becomes 0.
            index = Math.min(index, tabCount - 1);
            index = Math.max(0, index);
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if(tab != null && tab.getCustomView() != null) {
                TextView tv_unread_num = tab.getCustomView().findViewById(R.id.tv_unread_num);
                if (tv_unread_num != null) {
                    // A count of 0 or less hides the badge, but the text is still set.
                    tv_unread_num.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
                    tv_unread_num.setText(Integer.toString(unReadCount));
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the extra is missing or not a number, selectedIndex keeps its old value and that tab
        // is selected again.
        readIndexFromIntent(intent);
        selectTab(selectedIndex);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps currentFragment current for swipes as well as for tab taps.
                currentFragment = pagerAdapter.getItem(position);
                onPageChanged(position, currentFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateTabView(View tabView, AppViewPagerTabLayoutFragment.TabViewInfo viewInfo, boolean selected) {
        // The tab view layout must contain iv_icon and tv_name; neither is null-checked.
        ImageView iv_icon = tabView.findViewById(R.id.iv_icon);
        TextView tv_name = tabView.findViewById(R.id.tv_name);
        tv_name.setText(viewInfo.title);
        if (selected) {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Selected titles are bold at 32 and unselected titles are normal at 28, each
            // converted by DimenUtils.toPx and applied in pixels.
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.toPx(32.0F));
            // A color or icon resource of 0 leaves the current value unchanged.
            if (viewInfo.selectedTextColor > 0) {
                tv_name.setTextColor(getResources().getColor(viewInfo.selectedTextColor));
            }
            if (viewInfo.selectedIconRes > 0) {
                iv_icon.setImageResource(viewInfo.selectedIconRes);
            }
            // The drawable is applied after the resource, so when both are given the drawable
            // wins.
            if (viewInfo.selectedIcon != null) {
                iv_icon.setImageDrawable(viewInfo.selectedIcon);
            }
        } else {
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.toPx(28.0F));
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

    /**
     * Viewpager 页面切换回调
     */
    public abstract void onPageChanged(int position, Fragment item);

    /**
     * 创建页面对应的 ViewPager Page
     */
    public abstract List<AppViewPagerTabLayoutFragment.TabViewInfo> createTabInfos();

    /**
     * 获取tab icon和文字视图的layout id
     */
    public abstract int getTabViewLayoutId();

    /**
     * 为每个页签创建 tab icon和文字视图
     */
    public void addTabViews(List<AppViewPagerTabLayoutFragment.TabViewInfo> viewInfo) {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // The view is inflated against tabLayout without attaching it, so its layout params
            // resolve before setCustomView.
            View v = LayoutInflater.from(mContext).inflate(getTabViewLayoutId(), tabLayout, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tab 0 starts styled as selected; when selectTab later moves to another index, the
            // listener restyles both tabs. This needs tabInfos to have at least as many entries as
            // there are tabs.
            updateTabView(v, tabInfos.get(i), (i == 0));
            if (tab != null) {
                tab.setCustomView(v);
            }
        }
    }

    public FragmentStatePagerAdapter createPagerAdapter(List<AppViewPagerTabLayoutFragment.TabViewInfo> viewInfo) {
        return new AppViewPagerTabLayoutFragment.ViewPagerTabAdapter(getSupportFragmentManager(), viewInfo);
    }

    public final void readIndexFromIntent(Intent intent) {
        try {
            String tmp = intent.getStringExtra("index");
            // A null extra makes parseInt throw NumberFormatException, which the catch swallows,
            // so selectedIndex stays unchanged.
            selectedIndex = Integer.parseInt(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectTabFromPost(AppViewPagerTabLayoutActivity activity, int index) {
        activity.selectTab(index);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // No view model is provided by default.
        return null;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * This is an empty hook that subclasses override to react to a tap on the already-selected
     * tab.
     */
    public void onTabReselected2(int position, CharSequence text) {

    }
}
