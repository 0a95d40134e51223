/*
 * Shows a two-column grid of poster materials that arrive in the intent under "list". The screen
 * title comes from the "title" extra, with a default when it is empty. initData reads both extras,
 * and bindData sets the title and hands the materials to viewModel.uiState. Tapping an item opens
 * route "newposteredit" with that material, or shows a toast if the material has no output path.
 * PosterSearchActivity starts this screen with these extras.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.PosterListActivityItemLayoutBinding;
import com.quarinex.decoration.databinding.PosterListActivityLayoutBinding;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import java.util.ArrayList;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

import app.common2.DensityUtil;

import cn.udesk.BR;

import router.Route;

@Route(path = "posterresult")
public class PosterListActivity extends JPBaseActivity<PosterListActivityLayoutBinding> {
    public GridLayoutManager layoutManager;
    public PosterListViewModel viewModel;
    public String title;
    /**
     * initData replaces this with the intent's list, which is null if no "list" extra was sent.
     */
    public ArrayList<PosterMaterialInfo> materials = new ArrayList<>();

    public class PosterListAdapter extends JPRecyclerViewLoadMoreAdapter<PosterMaterialInfo> {
        @Override
        public boolean isFooterEnabled() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        public PosterListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.poster_list_activity_item_layout;
        }

        @Override
        public void bindItem(ViewDataBinding viewDataBinding, int i) {
            if (viewDataBinding instanceof PosterListActivityItemLayoutBinding) {
                final PosterMaterialInfo posterMaterialInfo = getData().get(i);
                PosterListActivityItemLayoutBinding posterListActivityItemLayoutBinding = (PosterListActivityItemLayoutBinding) viewDataBinding;
                // The cast assumes the image sits in a LinearLayout; any other parent makes it
                // throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) posterListActivityItemLayoutBinding.image.getLayoutParams();
                // two columns; item height keeps the 348:482 poster ratio
                int totalWidth = DensityUtil.getScreenWidth(this.context) - DensityUtil.dip2px(this.context, 27.0f);
                int itemWidth = totalWidth / 2;
                layoutParams.width = itemWidth;
                // Multiplying before dividing keeps precision. On a 1080 px screen at density 3,
                // 27 dp is 81 px, so totalWidth is 999, itemWidth is 499 and height is 499*482/348
                // = 691.
                layoutParams.height = (itemWidth * 482) / 348;
                posterListActivityItemLayoutBinding.setVm(posterMaterialInfo);
                // Reattached on every bind so a recycled view opens the item now at its position.
                posterListActivityItemLayoutBinding.container.setOnClickListener(view -> onItemClick(posterMaterialInfo, view));
            }
        }

        private void onItemClick(PosterMaterialInfo posterMaterialInfo, View view) {
            // A null item or an empty output path only shows a toast and never navigates.
            if (posterMaterialInfo == null || TextUtils.isEmpty(posterMaterialInfo.getOutputPath())) {
                PosterListActivity.this.showToast("未配置海报模板");
            } else {
                // The whole material goes to the editor as a Serializable under "info".
                Router.getInstance().build("newposteredit").withSerializable("info", posterMaterialInfo).navigation(this.context);
            }
        }
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Reads viewModel, which only initViewModel sets.
        return new DataBindingConfig(getLayoutId()).addBindingParam(BR.viewModel, this.viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_list_activity_layout;
    }

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle bundle, @org.jetbrains.annotations.Nullable Bundle bundle2) {
        super.initData(bundle, bundle2);
        Intent intent = getIntent();
        // Unchecked cast of the extra; the result is null when "list" is absent.
        this.materials = (ArrayList) intent.getSerializableExtra("list");
        this.title = intent.getStringExtra("title");
    }

    @Override
    public JPBaseViewModel initViewModel() {
        PosterListViewModel posterListViewModel = createViewModel(PosterListViewModel.class);
        this.viewModel = posterListViewModel;
        return posterListViewModel;
    }

    @Override
    public void bindData(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.bindData(bundle);
        // A missing or empty "title" extra falls back to the default title.
        this.viewModel.title.set(TextUtils.isEmpty(this.title) ? "海报列表" : this.title);
        PosterListViewModel posterListViewModel = this.viewModel;
        posterListViewModel.uiState.setValue(new ListDataModel(this.materials, true));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Two columns, matching the half-width item size in bindItem.
        this.layoutManager = new GridLayoutManager(this.mContext, 2);
        // Empty view, refresh and load-more are off and the request callbacks do nothing, so no
        // page requests start from this list.
        getBinding().recyclerView.withAdapter(new PosterListAdapter(this.mContext)).withEmptyViewEnabled(false).withRefreshEnabled(false).withLayoutManager(this.layoutManager).withLoadMoreEnabled(false).withStartPage(1).withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int position) {
            }

            @Override
            public void sendRequestLoadMoreData(int position) {
            }
        }).build();
    }
}
