/*
 * Shows a two-column grid of the products in one pool, where the pool is identified by a keyword
 * held in the view model. initData reads an optional poolId from the intent. bindData sets the
 * page type and title, seeds the keyword and observes it, so every keyword change calls loadPool,
 * which hands the id to the view model's request object. Pull-to-refresh reloads the current
 * keyword and load-more is disabled. PoolProductAdapter formats and caches prices on each item
 * before binding it, and opens the product detail page on tap; getPageTitle and getPoolType are
 * the hooks that subclasses override.
 */
package com.quarinex.cms4.activity.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsGarnoRexItemLayoutBinding;
import com.quarinex.cms4.activity.databinding.ActivityCmsGarnoRexLayoutBinding;
import com.quarinex.cms4.activity.model.CmsGarnoRex;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsGarnoRexViewModel;
import com.quarinex.cms4.activity.widget.GridSpacingItemDecoration;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import router.Route;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

import app.common2.DensityUtil;

import ui.PriceFormatter;

import navigation.RouteBuilder;

import cn.udesk.BR;

@Route(path = "b2bcmsproductpool")
public class CmsGarnoRexActivity extends JPBaseActivity<ActivityCmsGarnoRexLayoutBinding> {

    public CmsGarnoRexViewModel viewModel;
    /**
     * Pool id from the intent extra "poolId", or null when the launcher did not pass one.
     */
    public String poolId;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Uses the overridable hooks so a subclass's pool type and title are in place before any
        // load.
        viewModel.pageNum.setValue(getPoolType());
        viewModel.title.set(getPageTitle());
        // An intent pool id is only stored as the keyword here and is not loaded directly; the
        // load depends on the keyword observer registered below picking up that value.
        if (!TextUtils.isEmpty(poolId)) {
            viewModel.keyword.setValue(poolId);
        } else if (viewModel.state.getValue().getList() == null || viewModel.state.getValue().getList().isEmpty()) {
            String keyword = viewModel.keyword.getValue();
            if (!TextUtils.isEmpty(keyword)) {
                loadPool(keyword);
            }
        }

        // From here on, every keyword change, including a brand tap in the subclass, calls
        // loadPool with the new id.
        observeLiveData(viewModel.keyword, new Observer<String>() {
            @Override
            public void onChanged(String keyword) {
                loadPool(keyword);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle initParams) {
        super.initData(savedInstanceState, initParams);
        poolId = getIntent().getStringExtra("poolId");
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Two-column grid with 9 dp spacing; pull-to-refresh reloads the current keyword, and the
        // load-more callback stays empty because paging is off.
        getBinding().productList.bbsAdapter(new PoolProductAdapter(mContext))
                .bbsLayoutManager(new GridLayoutManager(mContext, 2))
                .bbsRefreshEnabled(true)
                .bbsLoadMoreEnabled(false)
                .bbsStartPage(1)
                .bbsItemDecoration(new GridSpacingItemDecoration(
                        2,
                        DensityUtil.dp2px(9.0F),
                        DensityUtil.dp2px(9.0F),
                        true))
                .bbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullRefresh, int page) {
                        loadPool(viewModel.keyword.getValue());
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                    }
                })
                .bbsExecute();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cms_product_pool_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(CmsGarnoRexViewModel.class);
        return viewModel;
    }

    public String getPageTitle() {
        return "商品池列表";
    }

    public int getPoolType() {
        // Default pool type that bindData writes to viewModel.pageNum; subclasses override it.
        return 8;
    }


    public class PoolProductAdapter extends JPRecyclerViewLoadMoreAdapter<CmsGarnoRex.CmsGarnoRexItem> {


        public static final int ITEM_VIEW_TYPE = 131103;

        public PoolProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId2(int viewType) {
            switch (viewType) {
                case ITEM_VIEW_TYPE:
                    return R.layout.activity_cms_product_pool_item_layout;
                default:
                    return super.getLayoutId2(viewType);

            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, int position) {
            if (binding instanceof ActivityCmsGarnoRexItemLayoutBinding) {
                final CmsGarnoRex.CmsGarnoRexItem product = getData().get(position);
                // Formatted strings are stored on the item, so later binds of the same item skip
                // formatting.
                if (TextUtils.isEmpty(product.formatMarketPrice)) {
                    product.formatMarketPrice = PriceFormatter.format(product.getMarketPrice(), true);
                }

                if (TextUtils.isEmpty(product.formatPrice)) {
                    // The multi price is preferred, but a result of "0" is ignored: a multi price
                    // that formats to "0" leaves formatPrice empty, and the regular price is used
                    // below.
                    String priceStr = PriceFormatter.format(product.getMultiPrice(), true);
                    if (!"0".equals(priceStr)) {
                        product.formatPrice = priceStr;
                    }
                }

                if (TextUtils.isEmpty(product.formatPrice)) {
                    product.formatPrice = PriceFormatter.format(product.getPrice(), true);
                }
                ActivityCmsGarnoRexItemLayoutBinding itemBinding = (ActivityCmsGarnoRexItemLayoutBinding) binding;
                itemBinding.setVm(product);
                itemBinding.setTarget(CmsGarnoRexActivity.this);
                // ORs in the strike-through flag while keeping the paint's other flags, so the
                // market price is shown crossed out.
                itemBinding.marketPriceText.getPaint().setFlags(itemBinding.marketPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemBinding.productCard.setOnClickListener(v -> openDetail(product, v));
            }
        }

        @Override
        public int getRealItemViewType(int position) {
            return ITEM_VIEW_TYPE;
        }

        @Override
        public boolean needFooter() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        private void openDetail(final CmsGarnoRex.CmsGarnoRexItem product, final View view) {
            // Builds the product detail route from the item's skuId and navigates with the
            // adapter's context.
            String path = String.format("https://app.shop.example/b/m/detail/%s/1?hideTitle=1&statusBarColor=1", product.getSkuId());
            RouteBuilder.Navigator.build(path).navigate(context);
        }
    }

    /**
     * Forwards the pool id to the view model's request object; bindData, the keyword observer and
     * pull-to-refresh all load through this method.
     */
    public final void loadPool(final String poolId) {
        viewModel.request.loadGarnoRex(poolId);
    }

}
