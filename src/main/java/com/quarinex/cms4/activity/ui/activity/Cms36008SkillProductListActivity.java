/*
 * Shows a read-only list of skill products that arrives as a JSON array in the launching intent,
 * so no network request is made. initData parses the extra into mProductList and closes the page
 * when the extra is missing. performRequest publishes that list into the view model's state, and
 * bindData calls it only when the state holds no list yet. initView builds the recycler view with
 * refresh and load-more turned off, and SkillProductAdapter binds each product, sizes its progress
 * image and opens the product detail page on tap.
 */
package com.quarinex.cms4.activity.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCms36008SkillProductListItemLayoutBinding;
import com.quarinex.cms4.activity.databinding.ActivityCms36008SkillProductListLayoutBinding;
import com.quarinex.cms4.activity.model.Cms4Model36008;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.Cms36008SkillProductListViewModel;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import app.net.KidInternal;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

import app.common2.DensityUtil;

import cn.udesk.BR;

@Route(path = "cms36008skillproductList")
public class Cms36008SkillProductListActivity extends JPBaseActivity<ActivityCms36008SkillProductListLayoutBinding> {

    /**
     * Intent extra key that holds the product list as a JSON array of Cms4Model36008.Product; a
     * caller must put a serialized list under this key, or the page finishes at once.
     */
    public static final String KEY_PRODUCT_LIST = "key_product_list";

    public Cms36008SkillProductListViewModel viewModel;
    public List<Cms4Model36008.Product> mProductList;

    @Override

    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Publishes the list only when the state has none, so a view model that already holds rows
        // keeps them instead of being reset; state.getValue() is read without a null check, so the
        // state is expected to carry an initial value.
        if (viewModel.state.getValue().getList() == null || viewModel.state.getValue().getList().isEmpty()) {
            performRequest();
        }
    }

    @Override

    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle initParams) {
        super.initData(savedInstanceState, initParams);
        String jsonObject = getIntent().getStringExtra(KEY_PRODUCT_LIST);
        // A null or empty extra means there is nothing to show, so the page closes, and the return
        // skips parsing.
        if (TextUtils.isEmpty(jsonObject)) {
            finish();
            return;
        }
        // The anonymous TypeToken keeps the generic ArrayList<Product> type for Gson, which could
        // not otherwise know the element class; a JSON null gives a null list, which is handled
        // below.
        mProductList = new Gson().fromJson(jsonObject, new TypeToken<ArrayList<Cms4Model36008.Product>>() {
        }.getType());

        if (mProductList == null) {
            finish();
        }
    }

    @Override

    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Both listener callbacks only republish the passed-in list because the page has no
        // paging; start page 1 is simply the page number the list view reports.
        getBinding().recyclerView.bbsAdapter(new SkillProductAdapter(mContext)).bbsRefreshEnabled(false)
                .bbsLoadMoreEnabled(false).bbsStartPage(1)
                .bbsItemDecoration(
                        new AppSpacesItemDecoration(
                                0,
                                DensityUtil.dp2px(9.0F)))
                .bbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullRefresh, int page) {
                        performRequest();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        performRequest();
                    }
                })
                .bbsExecute();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cms36008_skill_product_list_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(Cms36008SkillProductListViewModel.class);
        return viewModel;
    }

    // 商品列表由页面参数传入，直接作为列表数据展示
    public final void performRequest() {
        // Wraps the intent list as the new state value; every call replaces the state while
        // reusing the same list instance.
        viewModel.state.setValue(new ListDataModel(mProductList, true));
    }

    public class SkillProductAdapter extends JPRecyclerViewLoadMoreAdapter<Cms4Model36008.Product> {


        /**
         * The one row type, which getRealItemViewType returns for every position; getLayoutId2
         * maps it to the item layout and leaves any other type to the base adapter.
         */
        public static final int ITEM_VIEW_TYPE = 131103;

        public SkillProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId2(int viewType) {
            switch (viewType) {
                case ITEM_VIEW_TYPE:
                    return R.layout.activity_cms36008_skill_product_list_item_layout;
                default:
                    return super.getLayoutId2(viewType);

            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, int position) {
            if (binding instanceof ActivityCms36008SkillProductListItemLayoutBinding) {
                final Cms4Model36008.Product product = getData().get(position);
                ActivityCms36008SkillProductListItemLayoutBinding itemBinding = (ActivityCms36008SkillProductListItemLayoutBinding) binding;
                itemBinding.setVm(product);

                // The progress image width is set from the product on every bind so a reused row
                // does not keep the previous product's width; layout params are created when the
                // view has none yet.
                ViewGroup.LayoutParams layoutParams = itemBinding.progressImage.getLayoutParams();
                int progressWidth = product.getProgressWidth();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(progressWidth, 0);
                }
                layoutParams.width = progressWidth;
                itemBinding.progressImage.setLayoutParams(layoutParams);

                itemBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail page, keyed by the product's skuId, opens only when the
                        // global KidInternal instance and its router both exist; otherwise the tap
                        // does nothing.
                        if (product != null && KidInternal.getInstance() != null && KidInternal.getInstance().getRouter() != null) {
                            KidInternal.getInstance().getRouter().kwOpenRouter(Cms36008SkillProductListActivity.this, "https://app.shop.example/b/m/detail/" + product.skuId + "/1?hideTitle=1&statusBarColor=1");
                        }
                    }
                });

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


}
