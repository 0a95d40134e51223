/*
 * Extends the product-pool page with a horizontal strip of brands above the product grid, where
 * each brand carries the id of a product pool. initData restores the brand list and the selected
 * index from the saved-instance bundle into the view model. bindData then sets the selected
 * brand's pool id as the keyword, and the parent's keyword observer turns that into a pool load.
 * Tapping a different brand in BrandAdapter changes the keyword the same way, redraws the
 * highlight and smooth-scrolls the tapped brand to the start of the strip. With no brand list,
 * both lists are told their load finished empty.
 */
package com.quarinex.cms4.activity.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductBrandItemLayoutBinding;
import com.quarinex.cms4.activity.databinding.ActivityCmsGarnoRexLayoutBinding;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.ListDataModel;

import app.common2.DensityUtil;

import router.Route;

import handler.MainHandler;

@Route(path = "b2bcmsbrandproductpool")
public class CmsBrandGarnoRexActivity extends CmsGarnoRexActivity {

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // The parent runs first, so its keyword observer is already registered when the keyword is
        // set below, and that change leads to loadPool.
        super.bindData(savedInstanceState);
        List<Object> list = null;
        if (viewModel.listState.getValue() != null) {
            list = viewModel.listState.getValue().getList();
        }

        if (list != null && !list.isEmpty()) {
            // tabIndex was clamped into the list range in initData, so the get below stays inside
            // the list as long as listState still holds that same list.
            int index = viewModel.tabIndex.getValue();
            viewModel.keyword.setValue(((Cms4Model31203.Model31203Data.Model31203Item) list.get(index)).getPoolid());
        } else {
            // 没有品牌列表，无法展示对应的商品池
            ActivityCmsGarnoRexLayoutBinding binding = getBinding();
            // Reporting a null result and then finishing lets both list views leave their loading
            // state even though no request will run.
            binding.brandList.getBbsExecuteListener().onLoadDataSuccess(null);
            binding.brandList.getBbsExecuteListener().onLoadFinish();

            binding.productList.getBbsExecuteListener().onLoadDataSuccess(null);
            binding.productList.getBbsExecuteListener().onLoadFinish();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle initParams) {
        super.initData(savedInstanceState, initParams);
        List<Cms4Model31203.Model31203Data.Model31203Item> list = null;
        int index = 0;
        // Only a restored instance carries a brand list; a fresh launch keeps list null and index
        // 0, and a missing or non-numeric index string is caught and leaves index at 0.
        if (savedInstanceState != null) {
            try {
                index = Integer.parseInt(savedInstanceState.getString("index"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String listJSON = savedInstanceState.getString("brandListJson");
            try {
                // A parse failure is printed and leaves list null, which leads to the empty-state
                // branch in bindData.
                list = JSON.parseArray(listJSON, Cms4Model31203.Model31203Data.Model31203Item.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 将选中下标限制在品牌列表范围内
        if (list != null) {
            // Example: a saved index of 5 with three brands gives min(5, 2) = 2 and then max(0, 2)
            // = 2, while an empty list gives min(5, -1) = -1, which max raises to 0.
            index = Math.max(0, Math.min(index, list.size() - 1));
        } else {
            index = 0;
        }
        viewModel.tabIndex.setValue(index);
        viewModel.listState.setValue(new ListDataModel(list, true));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The parent's initView has already set up the product grid; the brand strip is a
        // horizontal list with no empty view, refresh or paging, so its request callbacks stay
        // empty.
        getBinding().brandList.bbsAdapter(new BrandAdapter(mContext))
                .bbsLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
                .bbsEmptyViewEnabled(false)
                .bbsRefreshEnabled(false)
                .bbsLoadMoreEnabled(false)
                .bbsStartPage(1)
                .bbsItemDecoration(new AppSpacesItemDecoration(
                        DensityUtil.dp2px(14.0F),
                        0))
                .bbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullRefresh, int page) {
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                    }
                })
                .bbsExecute();
    }

    @Override
    public String getPageTitle() {
        // Overrides the parent's title, which the parent's bindData puts into viewModel.title.
        return "品牌好货";
    }

    @Override
    public int getPoolType() {
        // Pool type that the parent's bindData writes to viewModel.pageNum, replacing the parent's
        // default of 8.
        return 0;
    }

    public class BrandAdapter extends JPRecyclerViewLoadMoreAdapter<Cms4Model31203.Model31203Data.Model31203Item> {

        public static final int ITEM_VIEW_TYPE = 131103;

        public BrandAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId2(int viewType) {
            switch (viewType) {
                case ITEM_VIEW_TYPE:
                    return R.layout.activity_cms_product_brand_item_layout;
                default:
                    return super.getLayoutId2(viewType);

            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, int position) {
            if (binding instanceof ActivityCmsProductBrandItemLayoutBinding) {
                final Cms4Model31203.Model31203Data.Model31203Item product = getData().get(position);
                ActivityCmsProductBrandItemLayoutBinding itemBinding = (ActivityCmsProductBrandItemLayoutBinding) binding;
                itemBinding.setVm(product);
                itemBinding.setTarget(CmsBrandGarnoRexActivity.this);

                // The brand whose pool id equals the current keyword gets the selected background,
                // the accent title color and a visible indicator; every other row resets all three
                // so a recycled row loses an earlier highlight.
                if (TextUtils.equals(viewModel.keyword.getValue(), product.getPoolid())) {
                    itemBinding.cardView.setBackgroundResource(R.drawable.activity_cms_product_brand_selected_bg);
                    itemBinding.tvTitle.setTextColor(Color.parseColor("#FB335D"));
                    itemBinding.ivIndicator.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.cardView.setBackgroundResource(0);
                    itemBinding.tvTitle.setTextColor(Color.parseColor("#333333"));
                    itemBinding.ivIndicator.setVisibility(View.INVISIBLE);
                }

                // The lambda captures the bind-time position, and that is the index scrolled to
                // after the tap.
                itemBinding.getRoot().setOnClickListener(v -> {
                    onBrandClick(product, position, v);
                });

            }
        }

        private void onBrandClick(Cms4Model31203.Model31203Data.Model31203Item product, int index, View view) {
            // Tapping the brand that is already selected does nothing; otherwise the new keyword
            // triggers the parent's load, and notifyDataSetChanged rebinds every row so the
            // highlight moves.
            if (!TextUtils.equals(viewModel.keyword.getValue(), product.getPoolid())) {
                viewModel.keyword.setValue(product.getPoolid());
                notifyDataSetChanged();

                // 滚动到特定位置
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView recyclerView = getBinding().brandList.getRecyclerView();
                        RecyclerView.SmoothScroller linearSmoothScroller = new BrandScroller(context);
                        linearSmoothScroller.setTargetPosition(index);
                        recyclerView.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    }
                }, 300L);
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
    }

    /**
     * Smooth scroller that lines the target item up with the start edge on both axes; in the
     * horizontal brand strip this brings the tapped brand to the leading edge when the list can
     * scroll that far.
     */
    public static class BrandScroller extends LinearSmoothScroller {

        public BrandScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

    }

}
