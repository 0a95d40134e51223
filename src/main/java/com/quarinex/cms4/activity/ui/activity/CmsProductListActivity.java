/*
 * Shows a paged two-column product grid, filtered by a category id or a brand id from the
 * launching intent, and reachable under two route paths. initData reads both ids and an optional
 * title, and bindData puts a non-empty title into the view model. initView builds the grid, whose
 * refresh and load-more callbacks both call loadProducts with the page the list view supplies.
 * ProductListAdapter formats and caches the prices on each item, strikes through the reference
 * price and opens the product detail page on tap.
 */
package com.quarinex.cms4.activity.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductListItemLayoutBinding;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductListLayoutBinding;
import com.quarinex.cms4.activity.model.CmsProductList;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsProductListViewModel;
import com.quarinex.cms4.activity.widget.GridSpacingItemDecoration;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import ui.PriceFormatter;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

import app.common2.DensityUtil;

import router.Route;

import navigation.RouteBuilder;

import cn.udesk.BR;

@Route(path = {"b2bcmscategory", "b2bcmsbrand"})
public class CmsProductListActivity extends JPBaseActivity<ActivityCmsProductListLayoutBinding> {

    public CmsProductListViewModel viewModel;
    // Filter ids from the intent; either may be null, and both are passed unchanged to the
    // request, so the filter that applies depends on how the page was opened.
    public String categoryId;
    public String brandId;
    public String title;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // An empty or missing title keeps whatever title the view model already has.
        if (!TextUtils.isEmpty(title)) {
            viewModel.title.set(title);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle initParams) {
        super.initData(savedInstanceState, initParams);
        categoryId = getIntent().getStringExtra("categoryId");
        brandId = getIntent().getStringExtra("brandId");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Paging starts at page 1 with a page size of 10, and both callbacks forward the page
        // number the list view gives them to loadProducts.
        getBinding().recyclerView.bbsAdapter(new ProductListAdapter(mContext))
                .bbsLayoutManager(new GridLayoutManager(mContext, 2))
                .bbsRefreshEnabled(true)
                .bbsLoadMoreEnabled(true)
                .bbsStartPage(1)
                .bbsPageSize(10)
                .bbsItemDecoration(new GridSpacingItemDecoration(
                        2,
                        DensityUtil.dp2px(9.0F),
                        DensityUtil.dp2px(9.0F),
                        true))
                .bbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullRefresh, int page) {
                        loadProducts(page);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        loadProducts(page);
                    }
                })
                .bbsExecute();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cms_product_list_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(CmsProductListViewModel.class);
        return viewModel;
    }




    public class ProductListAdapter extends JPRecyclerViewLoadMoreAdapter<CmsProductList.Product> {


        public static final int ITEM_VIEW_TYPE = 131103;

        public ProductListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId2(int viewType) {
            switch (viewType) {
                case ITEM_VIEW_TYPE:
                    return R.layout.activity_cms_product_list_item_layout;
                default:
                    return super.getLayoutId2(viewType);

            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, int position) {
            if (binding instanceof ActivityCmsProductListItemLayoutBinding) {
                final CmsProductList.Product product = getData().get(position);
                // The reference price is formatted once and cached on the item as the market
                // price, so a rebind reuses the stored string.
                if (TextUtils.isEmpty(product.formatMarketPrice)) {
                    product.formatMarketPrice = PriceFormatter.format(product.skuReferPrice, true);
                }

                if (TextUtils.isEmpty(product.formatPrice)) {
                    // Unlike the pool grid, there is no multi-price step here; the plain price is
                    // formatted and cached.
                    product.formatPrice = PriceFormatter.format(product.getPrice(), true);
                }
                ActivityCmsProductListItemLayoutBinding itemBinding = (ActivityCmsProductListItemLayoutBinding) binding;
                itemBinding.setVm(product);
                // Adds strike-through to the market price while keeping the existing paint flags.
                itemBinding.tvMarketPrice.getPaint().setFlags(itemBinding.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemBinding.cardView.setOnClickListener(v -> openDetail(product, v));
            }
        }

        @Override
        public int getRealItemViewType(int position) {
            return ITEM_VIEW_TYPE;
        }

        @Override
        public boolean needFooter() {
            // Footer and load-more are on, matching bbsLoadMoreEnabled(true) in initView; the
            // other two list pages turn both off.
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        private void openDetail(final CmsProductList.Product product, final View view) {
            // Builds the detail route from the product's skuId and navigates with the adapter's
            // context.
            String path = String.format("https://app.shop.example/b/m/detail/%s/1?hideTitle=1&statusBarColor=1", product.skuId);
            RouteBuilder.Navigator.build(path).navigate(context);
        }
    }

    // Sends the page together with both filter ids to the view model's request object; this is the
    // only load path on this page.
    public final void loadProducts(int page) {
        viewModel.request.loadProducts(page, categoryId, brandId);
    }
}
