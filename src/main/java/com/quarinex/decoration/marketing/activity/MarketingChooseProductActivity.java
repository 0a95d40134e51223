/*
 * Product picker with one pager page per service type. onCreate reads the showService,
 * have_activity_id and from extras (business type "1" forces showService off), sets the title,
 * prepares a tap-to-retry empty view, shows loading and asks the presenter for the tab list. The
 * presenter replies through getTabListSuccess or getTabListFailed, which replace the loading state
 * with pages or the empty view. Each page is a fragment built by its ServiceTypeItem from the
 * launch extras. A pick arrives as an EventBus event; the handler sets the result with the cover
 * URL, re-posts the item in a holder and finishes.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.event.EventBusHelper;

import app.common.TitleBarHelper;

import app.login.UserSession;

import statusbar.StatusBarUtils;

import event.DismissEvent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationServiceTypeTabItemBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;
import com.quarinex.decoration.marketing.presenter.MarketingChooseProductContract;
import com.quarinex.decoration.marketing.presenter.MarketingChooseProductPresenter;

import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductInfoHolder;
import decoration.bean.ProductSelection;

import java.util.List;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "decoration_search_product_v2")
public class MarketingChooseProductActivity extends BSBaseActivity<MarketingChooseProductContract.View, MarketingChooseProductPresenter>
        implements MarketingChooseProductContract.View {

    @BindView(R2.id.ll_title_layout)
    LinearLayout llTitleLayout;
    @BindView(R2.id.ll_tab_layout)
    View ll_tab_layout;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R2.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;
    public View emptyView;
    /**
     * Defaults to true and is read only by resolveTitle.
     */
    public boolean showService = true;
    /**
     * When true, leaving without a pick posts a DismissEvent.
     */
    public boolean haveActivityId = false;
    /**
     * Chooses the event posted for a ProductInfo pick: 0 posts ProductSelection, 1 posts
     * ProductInfoHolder, and any other value posts nothing but still sets the result.
     */
    public int fromSource = 0;
    /**
     * Set on a successful load and read by pageChangeCallback to mark the selected item.
     */
    public List<ServiceTypeItem> serviceTypes;
    public ServiceTypePagerAdapter pagerAdapter;
    public TabLayoutMediator tabLayoutMediator;


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_yinxiao_choose_product_activity;
    }

    @Override
    public void getTabListSuccess(List<ServiceTypeItem> items) {
        // A null or empty list leaves no adapter attached and shows the empty view.
        if (items == null || items.isEmpty()) {
            stStateLayout.showEmptyView(emptyView);
        } else {
            this.serviceTypes = items;
            stStateLayout.showContentView();
            this.pagerAdapter = new ServiceTypePagerAdapter(getSupportFragmentManager(), getLifecycle(), items);
            this.viewPager.setAdapter(pagerAdapter);
            if (pagerAdapter.getItemCount() > 0) {
                // Keeps every page alive off screen, for example a limit of 4 for four service
                // types; the positive check matters because ViewPager2 rejects a limit of 0.
                viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
            }
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // Each tab gets a data-bound custom view for its item; executePendingBindings
                    // applies the binding at once, before the view is attached to the tab.
                    DecorationServiceTypeTabItemBinding binding = DecorationServiceTypeTabItemBinding.inflateView(getLayoutInflater());
                    binding.setVm(items.get(position));
                    binding.executePendingBindings();
                    tab.setCustomView(binding.getRoot());
                }
            });
            tabLayoutMediator.attach();
            // With a single service type the tab strip is hidden and only the one page shows.
            if (items.size() == 1) {
                ll_tab_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every item's selected flag except the current page's; with three items and position 1
     * the flags become false, true, false.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            if (CollectionUtils.isEmpty(serviceTypes)) {
                return;
            }
            for (int i = 0; i < serviceTypes.size(); i++) {
                serviceTypes.get(i).setSelected(i == position);
            }
        }

    };


    @Override
    public void getTabListFailed(String msg) {
        stStateLayout.showEmptyView(emptyView);
    }

    @Override
    public MarketingChooseProductPresenter createPresenter() {
        return new MarketingChooseProductPresenter();
    }

    /**
     * Uses the type-2 title only for business type "2" with showService true; every other case,
     * including type "2" without services, gets the type-1 title.
     */
    public final String resolveTitle() {
        if ("2".equals(UserSession.getInstance().getBusinessType()) && showService) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_2);
        } else if ("1".equals(UserSession.getInstance().getBusinessType())) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        } else {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            showService = getIntent().getBooleanExtra("showService", true);
        }

        // The business type overrides the extra, so type "1" never shows services whatever the
        // caller passed.
        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            showService = false;
        }
        haveActivityId = getIntent().getBooleanExtra("have_activity_id", false);
        fromSource = getIntent().getIntExtra("from", 0);
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, resolveTitle(), null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        StatusBarUtils.setDarkMode(this);

        // Inflated with no parent, so the layout params are set by hand to fill the state layout.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_no_data_layout, null);
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(vlp);

        // Tapping the empty view retries the tab request; the loading view is not shown again
        // during the retry.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTabList();
            }
        });

        stStateLayout.showLoadingView();
        // The bundle is given to the presenter before getTabList, so the request can use the
        // launch extras.
        mPresenter.setBundle(getIntent().getExtras());
        mPresenter.getTabList();
    }

    @Override
    public void onDestroy() {
        // The mediator and page callback are released before super.onDestroy while the pager is
        // still referenced.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
        // Restores light status-bar mode after the setDarkMode call made in onCreate.
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Runs on the main thread; the caller receives both the activity result and the re-posted
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductInfo info) {
        Intent intent = new Intent();
        intent.putExtra("cover", info.getSkuPicUrl());
        this.setResult(RESULT_OK, intent);
        if (fromSource == 0) {
            ProductSelection selection = new ProductSelection();
            selection.setInfo(info);
            EventBusHelper.post(selection);
        } else if (fromSource == 1) {
            ProductInfoHolder holder = new ProductInfoHolder();
            holder.setInfo(info);
            EventBusHelper.post(holder);
        }
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SalableMarketingListItem item) {
        Intent intent = new Intent();
        intent.putExtra("cover", item.getSkuPic());
        this.setResult(RESULT_OK, intent);
        MarketingItemHolder holder = new MarketingItemHolder();
        holder.setInfo(item);
        EventBusHelper.post(holder);
        finishActivity();
    }

    public class ServiceTypePagerAdapter extends FragmentStateAdapter {
        public List<ServiceTypeItem> items;

        public ServiceTypePagerAdapter(FragmentManager fm, Lifecycle lifecycle, List<ServiceTypeItem> items) {
            super(fm, lifecycle);
            this.items = items;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every page fragment receives the activity's own launch extras.
            return items.get(position).getInstanceFragment(MarketingChooseProductActivity.this.getIntent().getExtras());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Shared by back and navigation presses; picks finish through finishActivity directly, so they
     * never post DismissEvent.
     */
    public final void exitPage() {
        if (haveActivityId) {
            EventBusHelper.post(new DismissEvent());
        }
        finishActivity();
    }

    /**
     * Finishes without the DismissEvent that exitPage may post.
     */
    public void activityFinish() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }
}
