/*
 * Shows one poster category as a list of element rows, each with a horizontal strip of material
 * tiles that open the poster editor. The category id comes from the fragment arguments. The
 * fragment gets its own category view model and the activity-wide home view model, hands both to
 * the category request, and binds the category view model into the layout. When the list is still
 * empty, it first reuses elements already loaded for this category in the home view model's
 * category response. Only if none are found does it ask the request to load them. Row bindings and
 * router navigation handle the More action and tile taps.
 */
package com.quarinex.decoration.poster.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.PosterCategoryLayoutBinding;
import com.quarinex.decoration.databinding.PosterMaterialItemLayoutBinding;
import com.quarinex.decoration.databinding.PosterTagItemLayoutBinding;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterCategoryViewModel;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.quarinex.decoration.theme.model.PosterElementInfo;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import cn.udesk.BR;
import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

/**
 * @desc 海报首页--模板Fragment
 */
public class PosterCategoryFragment extends JPBaseFragment<PosterCategoryLayoutBinding> {

    /**
     * Taken from the activity scope in initViewModel, so every category fragment in the same
     * activity reads the same category response.
     */
    public PosterHomeViewModel homeViewModel;
    public PosterCategoryViewModel categoryViewModel;
    public String categoryId;
    /**
     * Holds the last value passed to setUserVisibleHint; bindData does nothing while it is false.
     */
    public boolean userVisible;

    /**
     * A null bundle is replaced by an empty one, so getArguments() is never null in initData; a
     * bundle without "categoryid" leaves categoryId null.
     */
    public static PosterCategoryFragment newInstance(Bundle bundle) {
        Bundle args = bundle == null ? new Bundle() : bundle;
        PosterCategoryFragment fragment = new PosterCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_category_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // Runs the same cache-or-request lookup as setUserVisibleHint, but only when the fragment
        // is currently visible.
        super.bindData(savedInstanceState);
        if (!userVisible) {
            return;
        }
        // A non-empty list means elements are already shown, so nothing is reloaded; both uiState
        // and categoryResponse must already hold a value, since getValue() is dereferenced
        // directly.
        if (categoryViewModel.uiState.getValue().getList() == null || categoryViewModel.uiState.getValue().getList().isEmpty()) {
            if (homeViewModel.categoryResponse.getValue().getCategorys() != null && !homeViewModel.categoryResponse.getValue().getCategorys().isEmpty()) {
                for (PosterCategoryInfo item : homeViewModel.categoryResponse.getValue().getCategorys()) {
                    // TextUtils.equals also counts two nulls as equal, so a null categoryId
                    // matches a category whose id is null.
                    if (TextUtils.equals(categoryId, item.getCategory_id())) {
                        if (item.getElementResponse() != null) {
                            // Publishes the element list cached in the home response instead of
                            // making a new request, and stops at the first usable match.
                            categoryViewModel.uiState.setValue(new ListDataModel(item.getElementResponse().getElement(), true));
                            return;
                        }
                    }
                }
            }
            // Reached when the response has no categories, no category id matches, or the matching
            // category has no element response yet.
            requestCategory();
        }
    }

    /**
     * Shared by the visibility lookup and by both recycler callbacks; each call reloads the whole
     * category by its id.
     */
    public final void requestCategory() {
        categoryViewModel.categoryRequest.loadCategoryElement(categoryId);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);
        // Must run before initViewModel, which passes categoryId on to the request; otherwise the
        // request is initialised with null.
        categoryId = getArguments().getString("categoryid");
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // categoryViewModel must already be set by initViewModel here, or the layout's vm variable
        // is bound to null.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, categoryViewModel);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is enabled and load-more is disabled, so rows come from a single full
        // load per request.
        getBinding().recyclerView
                .setBbsAdapter(new TagAdapter(mContext))
                .setRefreshEnable(true)
                .setLoadMoreEnable(false)
                .setLayoutType(1)
                .setNoDataContent(" ")
                .setNoDataImage(R.drawable.decoration_search_no_data)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isrefash, int what) {
                        // Both the refresh flag and the request code are ignored; every refresh
                        // issues the same full request.
                        requestCategory();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int offset) {
                        // Only reachable if load-more is turned on; the offset is ignored and the
                        // full category is requested again.
                        requestCategory();
                    }
                })
                .build();
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // The fragment-scoped view model owns this tab's list, while the activity-scoped one holds
        // data shared across tabs.
        categoryViewModel = getFragmentViewModel(PosterCategoryViewModel.class);
        homeViewModel = getActivityViewModel(PosterHomeViewModel.class);
        categoryViewModel.categoryRequest.init(homeViewModel, categoryId);
        return categoryViewModel;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on both true and false hints, so an empty list is filled or requested even when the
        // hint makes the fragment invisible.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Returns early only when neither view model exists yet, as with a hint delivered before
        // initViewModel.
        if (homeViewModel == null && categoryViewModel == null) {
            return;
        }
        if (categoryViewModel.uiState.getValue().getList() == null || categoryViewModel.uiState.getValue().getList().isEmpty()) {
            if (homeViewModel.categoryResponse.getValue().getCategorys() != null && !homeViewModel.categoryResponse.getValue().getCategorys().isEmpty()) {
                for (PosterCategoryInfo item : homeViewModel.categoryResponse.getValue().getCategorys()) {
                    if (TextUtils.equals(categoryId, item.getCategory_id())) {
                        if (item.getElementResponse() != null) {
                            categoryViewModel.uiState.setValue(new ListDataModel(item.getElementResponse().getElement(), true));
                            return;
                        }
                    }
                }
            }
            // Same fallback as in bindData: no cached elements for this category leads to a
            // network load.
            requestCategory();
        }
    }

    //模板adapter
    public class TagAdapter extends JPRecyclerViewLoadMoreAdapter<PosterElementInfo> {

        /**
         * Rows are bound from the adapter's own data list through getData().
         */
        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean needFooter() {
            return false;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.poster_tag_item_layout;
        }

        /**
         * Rows whose element has no product or no materials show no materials, colour or More action.
         */
        @Override
        public void bindItem(ViewDataBinding binding, int position) {
            if (binding instanceof PosterTagItemLayoutBinding) {
                // Non-matching binding types are left untouched.
                PosterElementInfo item = getData().get(position);
                PosterTagItemLayoutBinding dataBinding = (PosterTagItemLayoutBinding) binding;
                dataBinding.setVm(item);
                // Applies the bound element right away, so the row's views hold its values before
                // the material strip is built.
                dataBinding.executePendingBindings();
                if (item.getProduct() == null || item.getProduct().getMaterials() == null || item.getProduct().getMaterials().isEmpty()) {
                    // Rows are recycled, so the colour, inner adapter and click listener are
                    // cleared; otherwise a reused row would show or open a previous element's
                    // materials.
                    dataBinding.background.setBackgroundColor(Color.TRANSPARENT);
                    dataBinding.recyclerView.setAdapter(null);
                    dataBinding.moreText.setOnClickListener(null);
                    return;
                }
                View backgroundView = dataBinding.background;
                // Colour cycles by row position: position 4 gives 4 % 3 = 1, so it gets the second
                // colour, and position 6 gives 0, the first.
                int colors = position % 3;
                if (colors == 0) {
                    backgroundView.setBackgroundColor(Color.parseColor("#FFE1B5"));
                } else if (colors == 1) {
                    backgroundView.setBackgroundColor(Color.parseColor("#FBD2FF"));
                } else {
                    backgroundView.setBackgroundColor(Color.parseColor("#BAEEE5"));
                }
                RecyclerView recyclerView = dataBinding.recyclerView;
                // A new horizontal layout manager and adapter are created on every bind, tied to
                // this element's material list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                MaterialAdapter adapter = new MaterialAdapter(context, item.getProduct().getMaterials());
                recyclerView.setAdapter(adapter);
                dataBinding.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the "posterresult" route with the element's full material list and
                        // name, read from the element captured when the row was bound.
                        Router.getInstance().build("posterresult")
                                .withSerializable("list", item.getProduct().getMaterials())
                                .withString("title", item.getName())
                                .navigation(context);
                    }
                });
            }

        }

        @Override
        public boolean needLoadMore() {
            return false;
        }
    }

    //element底下的物料adapter
    public class MaterialAdapter extends RecyclerView.Adapter {

        public Context context;
        /**
         * The default empty list is replaced by the constructor argument, which may be null;
         * getItemCount treats null as no items.
         */
        public ArrayList<PosterMaterialInfo> materials = new ArrayList<>();

        public MaterialAdapter(Context context, ArrayList<PosterMaterialInfo> materials) {
            this.context = context;
            this.materials = materials;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating through DataBindingUtil attaches the binding to the root view, which lets
            // onBindViewHolder fetch it back from the plain holder.
            PosterMaterialItemLayoutBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.poster_material_item_layout, parent, false);
            return new UserViewHolder(dataBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Gets the binding stored on the item view at inflation time, so the holder needs no
            // fields of its own.
            PosterMaterialItemLayoutBinding dataBinding = DataBindingUtil.getBinding(holder.itemView);
            PosterMaterialInfo material = materials.get(position);
            dataBinding.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a material with a non-empty output path opens the "newposteredit"
                    // route; a null material or empty path shows a toast instead.
                    if (material != null && !TextUtils.isEmpty(material.getOutputPath())) {
                        Router.getInstance().build("newposteredit")
                                .withSerializable("info", material)
                                .navigation(mContext);
                    } else {
                        showToast("未配置海报模板");
                    }

                }
            });
            dataBinding.setVm(materials.get(position));
            dataBinding.executePendingBindings();
        }


        @Override
        public int getItemCount() {
            // A null or empty list both give zero tiles.
            if (materials == null || materials.isEmpty()) {
                return 0;
            } else {
                return materials.size();
            }
        }

    }

    /**
     * Holds only the item view; the material binding is looked up from it with
     * DataBindingUtil.getBinding.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }

}
