/*
 * Shows poster template categories as pages of a ViewPager. onCreate styles the title bar,
 * prepares a retry-on-tap empty view, shows loading, reads the intent extras and asks the
 * presenter for templates. The presenter answers through getPosterTemplateSuccess or
 * getPosterTemplateFailed. When a type extra is given, only the matching category is shown and the
 * tabs are hidden. Otherwise an extra "all" category is put in front and each category gets a tab
 * with a custom view that the tab listener restyles. onResume and onPause report enter and exit to
 * Monitor.
 */
package com.quarinex.decoration.poster.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.poster.fragment.PosterCategoryFragmentOld;
import com.quarinex.decoration.poster.presenter.PosterCategoryContract;
import com.quarinex.decoration.poster.presenter.PosterCategoryPresenter;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.poster.ui.model.TemplateCategoryInfo;
import com.daldenia.app.poster.ui.model.TemplateInfo;

import java.util.ArrayList;

import router.Route;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

/**
 * @Description：海报分类
 */
@Deprecated
@Route(path = "posterlist")
public class PosterCategoryActivity extends BSBaseActivity<PosterCategoryContract.View, PosterCategoryPresenter>
        implements PosterCategoryContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.ll_title_layout)
    LinearLayout llTitleLayout;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    /**
     * Pages in the same order as the category list passed to the adapter, which pairs the two
     * lists by index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public CategoryPagerAdapter adapter;
    public View emptyView;
    /**
     * An optional functionTag from the intent. When it is set, only the matching category is
     * shown, without tabs.
     */
    public String type;
    public String miniCodeUrl;
    public String storeName;
    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, android.R.color.white, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout,this,"选择海报类型",null,true);
        StatusBarUtils.setDarkMode(this);
        titleBarLayout.setTitleTextColor(Color.BLACK);
        titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back_black);
        // Used both for an empty result and for a failure. Tapping it asks the presenter again.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_no_data_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        //设置点击重试
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPosterTemplateList();
            }
        });
        // The loading view stays until the presenter calls back with success or failure.
        stStateLayout.showLoadingView();
        // The extras are read before the request, so they are already set even if the presenter
        // answers synchronously.
        type = getIntent().getStringExtra("type");
        miniCodeUrl = getIntent().getStringExtra("minicodeurl");
        storeName = getIntent().getStringExtra("storename");
        mPresenter.getPosterTemplateList();
    }

    @Override
    public void getPosterTemplateSuccess(ArrayList<TemplateCategoryInfo> categoryInfos) {
        if (null == categoryInfos || categoryInfos.isEmpty()) {
            stStateLayout.showEmptyView(emptyView);
            return;
        }
        stStateLayout.showContentView();
        if (!TextUtils.isEmpty(type)) {
            // Only the first category whose functionTag equals type becomes a page, and its
            // fragment also receives the mini-code URL and store name. If none matches, the method
            // still returns with the content view shown and no adapter set.
            for (TemplateCategoryInfo item : categoryInfos) {
                if (TextUtils.equals(item.getFunctionTag(), type)) {
                    ArrayList<TemplateCategoryInfo> buffList = new ArrayList<>();
                    PosterCategoryFragmentOld templateFragment =
                            PosterCategoryFragmentOld.newInstanceWithArgs(item.getTitle(), item.getItems(), miniCodeUrl, storeName);
                    fragments.add(templateFragment);
                    buffList.add(item);
                    adapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, buffList);
                    viewPager.setAdapter(adapter);
                    tabLayout.setVisibility(View.GONE);
                    break;
                }
            }
            return;
        }
        // Builds a first category holding every template from all categories. For example, A with
        // 3 and B with 2 templates gives [all(5), A, B] and fragments [all, A, B].
        TemplateCategoryInfo itemAll = new TemplateCategoryInfo();
        itemAll.setTitle("全部类型");
        itemAll.setFunctionTag("全部类型");
        ArrayList<TemplateInfo> allIcons = new ArrayList<>();
        for (int i = 0; i < categoryInfos.size(); i++) {
            TemplateCategoryInfo item = categoryInfos.get(i);
            allIcons.addAll(item.getItems());
            PosterCategoryFragmentOld templateFragmentOld = PosterCategoryFragmentOld.newInstance(item.getTitle(), item.getItems());
            fragments.add(templateFragmentOld);
        }
        itemAll.setItems(allIcons);
        PosterCategoryFragmentOld allTemplateOld = PosterCategoryFragmentOld.newInstance("全部类型", itemAll.getItems());
        // Inserting at index 0 in both lists keeps titles and pages aligned for the adapter. The
        // caller's list is changed in place.
        categoryInfos.add(0, itemAll);
        fragments.add(0, allTemplateOld);
        adapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, categoryInfos);
        viewPager.setAdapter(adapter);
        // Keeps every page alive offscreen, so switching tabs does not recreate fragments.
        if (adapter.getCount() > 0) {
            viewPager.setOffscreenPageLimit(adapter.getCount());
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Hides the built-in indicator; the indicator view inside each custom tab view shows the
        // selection instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            // Every tab gets a custom view here, and the listener below depends on getCustomView
            // being non-null.
            tab.setCustomView(adapter.getTabView(i));
        }

        // Mirrors the styling from getTabView: selected tabs get the accent color, bold text and a
        // visible indicator, and unselected ones revert to black with the indicator hidden.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView name=((TextView) tab.getCustomView().findViewById(R.id.name));
                name.setTextColor(Color.parseColor("#5e6aff"));
                name.getPaint().setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView name=((TextView) tab.getCustomView().findViewById(R.id.name));
                name.setTextColor(Color.parseColor("#000000"));
                name.getPaint().setFakeBoldText(false);
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void getPosterTemplateFailed(String msg) {
        stStateLayout.showEmptyView(emptyView);
    }

    @Override
    public PosterCategoryPresenter createPresenter() {
        return new PosterCategoryPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverts the dark status bar mode set in onCreate.
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        String[] values = {""};
        // Paired with the enter call in onResume, with the same class, label and codes. The single
        // empty value matches the single "param" key.
        Monitor.onMonitorExit(this, "com.quarinex.decoration.poster.activity.PosterCategoryActivity",
                "com.quarinex.decoration.poster.activity.PosterCategoryActivity", "onPause", false, new Object[0], null,
                void.class, 0, "宣传海报列表", "142030", "142030", "0", new String[]{"param"},
                values, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] values = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterCategoryActivity",
                "com.quarinex.decoration.poster.activity.PosterCategoryActivity", "onResume", false, new Object[0],
                null, void.class, 0, "宣传海报列表", "142030", "142030", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<Fragment> fragments;
        public ArrayList<TemplateCategoryInfo> categories;

        /**
         * 构造器
         */
        public CategoryPagerAdapter(FragmentManager fm, ArrayList<Fragment> templateFragmentList, ArrayList<TemplateCategoryInfo> categories) {
            super(fm);
            this.fragments = templateFragmentList;
            this.categories = categories;
        }

        public View getTabView(int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_tab_item, null);
            TextView name = view.findViewById(R.id.name);
            View indicator = view.findViewById(R.id.indicator);
            name.setText(categories.get(i).getTitle());
            // The first tab is already selected before the activity registers its tab listener, so
            // its selected style is applied here.
            if(i==0) {
                name.setTextColor(Color.parseColor("#5e6aff"));
                name.getPaint().setFakeBoldText(true);
                indicator.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public int getCount() {
            // The count comes from categories while pages come from fragments, so both lists must
            // be the same length or getItem throws IndexOutOfBoundsException.
            return categories.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return categories.get(i).getTitle();
        }

    }

}
