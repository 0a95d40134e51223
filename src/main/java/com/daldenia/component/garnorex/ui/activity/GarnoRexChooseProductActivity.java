/*
 * A picker screen for choosing goods. It reads the tab definitions, an optional selection limit
 * and any earlier selection from the launching intent. It builds one Router-resolved fragment per
 * tab. The fragments report add, remove and checked queries through this activity's
 * ProductPoolCallback methods, which forward to chooseListener. That listener changes the shared
 * chosenGoods list and refreshes the count label and the commit button. Commit sends the list back
 * through the intent's ResultReceiver; back and the navigation arrow send null. initTabs needs
 * tabs and chosenGoods, which initData fills in.
 */
package com.daldenia.component.garnorex.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import app.common.TitleBarHelper;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.mvp.GarnoRexProductAddContract;
import com.daldenia.component.garnorex.mvp.GarnoRexProductAddPresenter;
import com.daldenia.component.garnorex.ui.dialog.GarnoRexCurrentChooseGoodsDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import org.jetbrains.annotations.Nullable;

import callback.ProductPoolCallback;

import viewclick.ViewClicks;

/**
 * 商品选择器，展示的页签由传入的 TabModel 列表决定
 */
@Route(path = "commoditypool")
public class GarnoRexChooseProductActivity extends BSBaseActivity<GarnoRexProductAddContract.View, GarnoRexProductAddPresenter>
        implements GarnoRexProductAddContract.View
        , ProductPoolCallback
        , GarnoRexCurrentChooseGoodsDialog.ChooseGoodsCallback {

    public TitleBarLayout titleBar;
    public TabLayout tabLayout;
    public View tabDivider;
    public ViewPager viewPager;
    public TextView selectCountView;
    public TextView commitView;

    /**
     * Tab definitions from the intent; initTabs loops over this list directly, so the intent has
     * to supply key_tab.
     */
    public ArrayList<TabModel> tabs;
    /**
     * The shared selection list: newest item at index 0. contains and remove compare items with
     * equals.
     */
    public ArrayList<Object> chosenGoods;

    public ProductPoolCallback chooseListener;
    /**
     * Only a positive value limits the selection; the default -1, or 0, lets onAdd accept any
     * number of items.
     */
    public int maxCount = -1;

    public TabPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public GarnoRexProductAddPresenter createPresenter() {
        return new GarnoRexProductAddPresenter();
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        tabs = getIntent().getParcelableArrayListExtra("key_tab");
        maxCount = getIntent().getIntExtra("key_max_count", -1);
        if (getIntent().getSerializableExtra("key_list") != null) {
            // A selection passed in by the caller seeds the list, so those items show as checked
            // and count toward maxCount.
            chosenGoods = (ArrayList) getIntent().getSerializableExtra("key_list");
        }
        // Guarantees a non-null list, so the selection callbacks can use it without null checks.
        if (chosenGoods == null) {
            chosenGoods = new ArrayList<>();
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.tab_layout);
        tabDivider = findViewById(R.id.tab_layout_divider);
        viewPager = findViewById(R.id.view_pager);
        selectCountView = findViewById(R.id.tv_select_count);
        commitView = findViewById(R.id.commit);


        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);

        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择商品", null
                , true);
        // Sends the arrow through onBackPressed, so the arrow and the system back key end the same
        // way, with a null result.
        titleBar.setNavigationOnClickListener(v -> onNavigationClick(v));

        initTabs();
        // Runs after initTabs, which disables commit first. If a selection was passed in, this
        // enables commit again and shows its size.
        refreshSelectedCount();

        //点击已选数时弹出当前已选商品
        ViewClicks.clicks(selectCountView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (chosenGoods == null || chosenGoods.isEmpty()) {
                    showToast("未选择商品");
                    return;
                }
                GarnoRexCurrentChooseGoodsDialog dialog = new GarnoRexCurrentChooseGoodsDialog.Builder().build();
                dialog.show(getSupportFragmentManager(), null);
            }
        });
        ViewClicks.clicks(commitView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (chosenGoods == null || chosenGoods.isEmpty()) {
                    showToast("未选择商品");
                    return;
                }
                // Passes the live chosenGoods list, not a copy, to the result bundle.
                finishWithResult(chosenGoods);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_activity_choose_product;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.garnorex_activity_choose_product;
    }

    public final void initTabs() {
        // Commit stays disabled until refreshSelectedCount finds at least one chosen item.
        commitView.setEnabled(false);
        chooseListener = new ProductPoolCallback() {
            @Override
            public boolean onAdd(Object goods) {
                // Example: with maxCount 3 and three items chosen, a fourth add shows a toast and
                // returns false, so the caller should leave that item unchecked.
                if (maxCount > 0 && chosenGoods.size() >= maxCount) {
                    showToast(String.format("最多选择%s个", maxCount));
                    return false;
                } else {
                    // Adding at index 0 puts the newest pick first. Duplicates are not checked
                    // here, so an item added twice appears twice.
                    chosenGoods.add(0, goods);
                    refreshSelectedCount();
                    return true;
                }
            }

            @Override
            public boolean onRemove(Object goods) {
                // Removes the first equal element only, and returns true even when nothing
                // matched.
                chosenGoods.remove(goods);
                refreshSelectedCount();
                return true;
            }

            @Override
            public boolean isChecked(Object goods) {
                return chosenGoods.contains(goods);
            }
        };
        for (TabModel tabModel : tabs) {
            // Each tab's cmd is resolved through Router. A target that is not a Fragment is
            // skipped with its title too, so fragments and tabTitles stay aligned by index.
            Object target = Router.getInstance().build(tabModel.getCmd()).skip().navigation(mContext);
            if (target instanceof Fragment) {
                Fragment fragment = (Fragment) target;
                fragment.setArguments(tabModel.getArgs());
                fragments.add(fragment);
                tabTitles.add(tabModel.getTitle());
            }
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every tab's fragment alive, so no tab is
        // rebuilt when the user swipes away and back.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Hides the built-in indicator; each custom tab view draws its own indicator view instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // getTabAt is non-null here because i stays below getTabCount. Each tab gets the
            // custom view built for the same position.
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection styling is done by hand on the custom view: red bold text plus a
                // visible indicator. onTabUnselected below reverses it.
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FFFF5747"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#FF121212"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //如果Tab数量小于2，则隐藏Tab
        if (fragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        }
        //如果只有1个Tab，则显示为页签标题
        if (tabTitles.size() == 1) {
            // With one tab titled, for example, 商品, the title bar reads 选择商品. This replaces the
            // default title set in initView.
            String startPrefix = "选择";
            String title = String.format(startPrefix + "%s", tabTitles.get(0));
            TitleBarHelper.initTitleBarWithBackPress(titleBar, this, title
                    , null, true);
        }
    }


    /**
     * Holds the activity's own fragments and titles lists by reference, so both must be filled
     * before the adapter is attached.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<String> titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.titles = tabTitles;
        }

        public View getTabView(int position) {
            // Inflated without a parent, since TabLayout attaches the view itself when it is set
            // as the tab's custom view.
            View v = LayoutInflater.from(mContext).inflate(R.layout.garnorex_add_product_tab_item, null);
            TextView textView = v.findViewById(R.id.name);
            View indicator = v.findViewById(R.id.indicator);
            textView.setText(titles.get(position));
            // Position 0 is styled as selected up front, because the listener only runs on later
            // selection changes and the pager starts on page 0.
            if (position == 0) {
                textView.setTextColor(Color.parseColor("#FFFF5747"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public int getCount() {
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

    /**
     * 返回按钮点击，回传空结果
     */
    @Override
    public void onBackPressed() {
        // When a ResultReceiver is present, a null list is sent and finishActivity runs before
        // super.onBackPressed. Without one, finishWithResult returns at once and only the default
        // back handling runs.
        finishWithResult(null);
        super.onBackPressed();
    }

    private void onNavigationClick(View navigationView) {
        onBackPressed();
    }

    /**
     * 商品列表点击添加时回调，由 chooseListener 管理已选商品集
     *
     * @param goods 需要加入的商品对象
     */
    @Override
    public boolean onAdd(Object goods) {
        // chooseListener is only created in initTabs; before that, every callback answers false.
        if (chooseListener != null) {
            return chooseListener.onAdd(goods);
        }
        return false;
    }

    @Override
    public boolean onRemove(Object goods) {
        if (chooseListener != null) {
            return chooseListener.onRemove(goods);
        }
        return false;
    }

    @Override
    public boolean isChecked(Object goods) {
        if (chooseListener != null) {
            return chooseListener.isChecked(goods);
        }
        return false;
    }

    @Override
    public List<Object> getCurrentChooseGoodsList() {
        // Returns the live selection list, so callers who change it also change what commit will
        // send.
        return chosenGoods;
    }

    /**
     * 更新已选数量，并进行按钮可用状态切换
     */
    public final void refreshSelectedCount() {
        if (chosenGoods == null || chosenGoods.isEmpty()) {
            commitView.setEnabled(false);
            // An empty or null selection shows 已选(0) and disables commit; any other size enables
            // it and shows the count.
            selectCountView.setText(String.format("已选(%s)", 0));
        } else {
            commitView.setEnabled(true);
            selectCountView.setText(String.format("已选(%s)", chosenGoods.size()));
        }
    }

    public final void finishWithResult(ArrayList<Object> data) {
        // Without a receiver in the intent this returns early, so commit does nothing and the
        // activity stays open.
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("key_finisher");
        if (resultReceiver == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_list", data);
        // The same result code 1 is sent for both commit and back. Receivers tell the two apart by
        // whether key_list holds a list or null.
        resultReceiver.send(1, bundle);
        finishActivity();
    }

    @Override
    public void onGarnoRexCurrentChooseCallback() {

    }

    @Override
    public void remove(Object goods) {
        // Routes through onRemove, so a removal from the dialog also updates the count label and
        // the commit button.
        LogUtils.d("remove=" + goods);
        onRemove(goods);
    }
}
