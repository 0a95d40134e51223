/*
 * Runs a poster home screen with a four-column icon grid, one category tab per
 * PosterCategoryFragment, and tag and search buttons. bindData sets the title, observes
 * viewModel.categoryResponse and asks homeRequest for icons and categories. When categories
 * arrive, loadCategoryTabs builds the fragments and a pager adapter, then gives every tab a custom
 * view that the selection listener restyles. loadCategoryTabs uses tabLayout and viewPager, which
 * only initView assigns, so initView has to have run first. HomeActions is bound as the layout's
 * click handler and throttles each button separately.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.PosterCmsIconItemLayoutBinding;
import com.quarinex.decoration.databinding.PosterHomeActivityLayoutBinding;
import com.quarinex.decoration.poster.dialog.PosterChoiceTagDialog;
import com.quarinex.decoration.poster.fragment.PosterCategoryFragment;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.quarinex.decoration.theme.model.PosterCategoryResponse;
import com.quarinex.decoration.theme.model.PosterCmsIconInfo;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

import router.Route;

@Route(path = "newposterlist")
public class PosterHomeActivity extends JPBaseActivity<PosterHomeActivityLayoutBinding> {
    /**
     * Stays null until loadCategoryTabs runs with a non-empty category list.
     */
    public CategoryPagerAdapter pagerAdapter;
    public PosterHomeViewModel viewModel;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    /**
     * Passed by reference to CategoryPagerAdapter, so pages read this same list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Page count comes from categorys and pages from fragments by the same index, so fragments
     * must hold at least as many entries, in the same order.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<PosterCategoryInfo> categorys;
        public ArrayList<Fragment> fragments;

        public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> arrayList, ArrayList<PosterCategoryInfo> arrayList2) {
            super(fragmentManager);
            this.fragments = arrayList;
            this.categorys = arrayList2;
        }

        /**
         * Only index 0 starts highlighted, matching the page the pager shows first. Later changes
         * are restyled by the tab listener in loadCategoryTabs.
         */
        public View getTabView(int i) {
            View inflate = LayoutInflater.from(PosterHomeActivity.this.mContext).inflate(R.layout.poster_home_tab_item, null);
            TextView textView = (TextView) inflate.findViewById(R.id.name);
            View findViewById = inflate.findViewById(R.id.indicator);
            textView.setText(this.categorys.get(i).getName());
            if (i == 0) {
                // Same highlight color and bold as onTabSelected; keep the two in step.
                textView.setTextColor(Color.parseColor("#ff5747"));
                textView.getPaint().setFakeBoldText(true);
                findViewById.setVisibility(View.VISIBLE);
            }
            return inflate;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.categorys.get(i).getName();
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        @Override
        public int getCount() {
            // Counts categories, not fragments; getItem relies on both lists being aligned.
            return this.categorys.size();
        }
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Reads viewModel, which only initViewModel sets, and gives the layout a fresh HomeActions
        // under BR.click.
        return new DataBindingConfig(getLayoutId()).addBindingParam(BR.viewModel, this.viewModel).addBindingParam(BR.click, new HomeActions());
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_home_activity_layout;
    }

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle bundle, @org.jetbrains.annotations.Nullable Bundle bundle2) {
        super.initData(bundle, bundle2);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        PosterHomeViewModel posterHomeViewModel = createViewModel(PosterHomeViewModel.class);
        // Kept so bindData, the binding config and loadCategoryTabs reach the same instance.
        this.viewModel = posterHomeViewModel;
        return posterHomeViewModel;
    }

    @Override
    public void bindData(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.bindData(bundle);
        this.viewModel.title.set("海报中心");
        // Each new categoryResponse value rebuilds the tabs through onCategoriesLoaded.
        observe(this.viewModel.categoryResponse, response -> onCategoriesLoaded(response));
        this.viewModel.homeRequest.getCmsIcon();
        this.viewModel.homeRequest.getCategoryList();
    }

    public final void loadCategoryTabs() {
        // Reads the current LiveData value instead of taking a parameter, so the value must be
        // non-null whenever this runs, or getCategorys throws.
        ArrayList<PosterCategoryInfo> categorys = this.viewModel.categoryResponse.getValue().getCategorys();
        // A null or empty list leaves no tabs and no adapter.
        if (categorys == null || categorys.isEmpty()) {
            return;
        }
        for (int i = 0; i < categorys.size(); i++) {
            PosterCategoryInfo posterCategoryInfo = categorys.get(i);
            Bundle bundle = new Bundle();
            // Each fragment gets its category id under "categoryid".
            bundle.putString("categoryid", posterCategoryInfo.getCategory_id());
            this.fragments.add(PosterCategoryFragment.newInstance(bundle));
        }
        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), this.fragments, categorys);
        this.pagerAdapter = categoryPagerAdapter;
        this.viewPager.setAdapter(categoryPagerAdapter);
        // The limit equals the page count, so every category page stays alive. With 5 categories
        // the limit is 5.
        if (this.pagerAdapter.getCount() > 0) {
            this.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
        }
        this.viewPager.setScrollble(false);
        this.viewPager.setSmoothScrollble(false);
        // setupWithViewPager creates the tabs from the adapter's page titles, so custom views can
        // only be set after this call.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabIndicatorFullWidth(true);
        // Zero height hides the built-in indicator; the custom R.id.indicator view in each tab
        // shows selection instead.
        this.tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i2 = 0; i2 < this.tabLayout.getTabCount(); i2++) {
            this.tabLayout.getTabAt(i2).setCustomView(this.pagerAdapter.getTabView(i2));
        }
        // This listener only restyles the custom views; paging on tab selection comes from
        // setupWithViewPager.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.getPaint().setFakeBoldText(false);
                // INVISIBLE rather than GONE keeps the indicator's space, so tab layout does not
                // shift when selection moves.
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.name);
                textView.setTextColor(Color.parseColor("#ff5747"));
                textView.getPaint().setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The response is ignored; loadCategoryTabs reads the same value back from categoryResponse.
     */
    private void onCategoriesLoaded(PosterCategoryResponse posterCategoryResponse) {
        loadCategoryTabs();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        PosterHomeActivityLayoutBinding binding = getBinding();
        // Both fields are needed later by loadCategoryTabs.
        this.tabLayout = binding.tabLayout;
        this.viewPager = binding.viewPager;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 4);
        // Refresh and load-more are off and both request callbacks do nothing, so this grid never
        // asks for pages itself.
        binding.recyclerView.withAdapter(new PosterCmsIconAdapter(this.mContext)).withRefreshEnabled(false).withLayoutManager(gridLayoutManager).withLoadMoreEnabled(false).withStartPage(1).withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int position) {
            }

            @Override
            public void sendRequestLoadMoreData(int position) {
            }
        }).build();
    }

    /**
     * Methods the layout calls on taps. Each one only pushes a signal, and the subscriptions set
     * up in the constructor do the work.
     */
    public class HomeActions {
        // One stream a button, so throttleFirst lets through one tap in 1.5 s.
        private final PublishSubject<Object> tagTaps = PublishSubject.create();
        private final PublishSubject<Object> searchTaps = PublishSubject.create();

        public HomeActions() {
            // throttleFirst opens the dialog on the first tap of each 1500 ms window. Taps at 0,
            // 800 and 1600 ms open it at 0 and 1600.
            tagTaps.throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    new PosterChoiceTagDialog.Builder().build2().show(PosterHomeActivity.this.getSupportFragmentManager(), "PosterChoiceTagDialog");
                }
            });
            searchTaps.throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    // "postersearch" is the route PosterSearchActivity is registered under.
                    Router.getInstance().build("postersearch").navigation(PosterHomeActivity.this.mContext);
                }
            });
        }

        public void showTagDialog() {
            // The payload only signals a tap; the consumer ignores it.
            tagTaps.onNext("");
        }

        public void openSearch() {
            searchTaps.onNext("");
        }
    }

    /**
     * Adapter for the icon grid with no footer and no load-more; each item opens its own link.
     */
    public class PosterCmsIconAdapter extends JPRecyclerViewLoadMoreAdapter<PosterCmsIconInfo> {
        @Override
        public boolean isFooterEnabled() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        public PosterCmsIconAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.poster_cms_icon_item_layout;
        }

        @Override
        public void bindItem(ViewDataBinding viewDataBinding, int i) {
            // Bindings of any other type are skipped without binding.
            if (viewDataBinding instanceof PosterCmsIconItemLayoutBinding) {
                // Captured as final so the click routes with the item bound at this position.
                final PosterCmsIconInfo posterCmsIconInfo = getData().get(i);
                PosterCmsIconItemLayoutBinding posterCmsIconItemLayoutBinding = (PosterCmsIconItemLayoutBinding) viewDataBinding;
                posterCmsIconItemLayoutBinding.setVm(posterCmsIconInfo);
                posterCmsIconItemLayoutBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon's link is used directly as the route path.
                        Router.getInstance().build(posterCmsIconInfo.getLink()).navigation(PosterCmsIconAdapter.this.context);
                    }
                });
            }
        }
    }
}
