/*
 * A product-pool screen that shows a paged, pull-to-refresh product list filtered by a keyword, a
 * brand and a category. The brand and category pickers are drop-down popups under the tab row, and
 * choices in them are posted as event-bus events tagged with provideId(). The fragment's own
 * subscribers check that tag, push the chosen ids into the presenter and reload from the first
 * page. The category picker keeps a stack of levels: choosing a category asks the presenter for
 * its children, and the reply is pushed as a deeper level. The presenter delivers brand, category
 * and page results back through the view contract methods.
 */
package com.daldenia.component.garnorex.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import callback.ProductPoolCallback;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.ChoiceCategoryEvent;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.eventbus.SearchBrandEvent;
import com.daldenia.component.garnorex.eventbus.SearchCategoryEvent;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.mvp.GarnoRexFXProductContract;
import com.daldenia.component.garnorex.mvp.GarnoRexFXProductPresenter;
import com.daldenia.component.garnorex.ui.adapter.FXProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import adapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import router.Route;

import com.jakewharton.rxbinding3.view.RxView;

import app.common2.DensityUtil;

/**
 * The view side of the product-pool MVP pair; the presenter owns the filters and the paging
 * requests, and this class renders results and turns user actions into presenter calls.
 */
@Route(path = "tab_b_fx")
public class GarnoRexFXProductFragment extends BSBaseFragment<GarnoRexFXProductContract.View, GarnoRexFXProductPresenter>
        implements GarnoRexFXProductContract.View {
    public LinearLayout tabLayout;
    public TextView categoryView;
    public TextView brandView;
    public EditText keywordEdit;
    public ImageView clearView;
    public TextView searchView;
    public BBSRecyclerView2<AdapterItem> recyclerView;
    public ProductListAdapter productAdapter;
    public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();
    public PopupWindow brandPopup;
    public LinearLayoutManager brandLayoutManager;
    public RecyclerView brandRecycler;
    public BrandAdapter brandAdapter;
    public PopupWindow categoryPopup;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager subCategoryLayoutManager;
    public RecyclerView categoryRecycler;
    public RecyclerView subCategoryRecycler;
    public CategoryAdapter categoryAdapter;
    /**
     * Category levels currently shown, index 0 being the root list; each level's own level field
     * equals its position in this stack, which trimCategoryLevels relies on.
     */
    public Stack<CategoryLevel> levels = new Stack<>();
    public CategoryAdapter subCategoryAdapter;
    /**
     * Selection callback taken from the host in onAttach and handed to each product row holder
     * when it is created; it is null while detached or when the host does not implement it.
     */
    public ProductPoolCallback listener;

    /**
     * The presenter gets the fragment arguments at creation, so any setup it reads from them is in
     * place before the first page request.
     */
    @Override
    public GarnoRexFXProductPresenter createPresenter() {
        GarnoRexFXProductPresenter presenter = new GarnoRexFXProductPresenter();
        presenter.setBundle(getArguments());
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_fx_product;
    }

    /**
     * Exposes the current search text through the view contract, read live from the edit box on
     * each call.
     */
    @Override
    public String getKeyWords() {
        return keywordEdit.getText().toString();
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        // Pages start at 1; both pull-to-refresh and load-more go through mPresenter.loadPage, and
        // the request is answered through getMyListSuccess or getMyListFailed.
        recyclerView.withAdapter(productAdapter).withRefreshEnabled(true).withLoadMoreEnabled(true).withAutoRefresh(true)
                .withInitPage(1).withEmptyText("当前无商品哦")
                .withEmptyGravity(Gravity.TOP).withEmptyImage(R.drawable.garnorex_icon_product_pool_empty_view)
                .withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPull2RefreshReq, int currentPage) {
                        mPresenter.loadPage(currentPage);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int loadPage) {
                        mPresenter.loadPage(loadPage);
                    }

                }).build();


    }


    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        tabLayout = (LinearLayout) view.findViewById(R.id.tab_layout);
        categoryView = (TextView) view.findViewById(R.id.pinglei);
        brandView = (TextView) view.findViewById(R.id.pingpai);
        keywordEdit = (EditText) view.findViewById(R.id.edit_product_keys_word);
        clearView = (ImageView) view.findViewById(R.id.iv_clear);
        searchView = (TextView) view.findViewById(R.id.tv_product_search);
        recyclerView = (BBSRecyclerView2<AdapterItem>) view.findViewById(R.id.bbs_recyclerView);
        productAdapter = new ProductListAdapter(mContext);
        // This is a static field, so the no-more-data footer text changes for every ClassicsFooter
        // in the process, not only this list's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst lets only the first click in each 1.5 s window through, so rapid taps
        // start one reload.
        RxView.clicks(searchView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onSearchClick);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning false lets the editor carry
                // on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboardAndRefresh();
                }
                return false;
            }
        });
        RxView.clicks(clearView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onClearClick);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by typing or through resetSearch, reloads the list unfiltered
                // by keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    hideKeyboardAndRefresh();
                }
                // The clear icon stays INVISIBLE rather than GONE, so the row layout does not
                // shift as text comes and goes.
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        // A click maps to true when no category level is loaded yet; true, or a missing popup,
        // starts a fresh root load with an empty parent id, otherwise the existing popup is shown
        // again with its levels intact.
        RxView.clicks(categoryView).throttleFirst(800, TimeUnit.MILLISECONDS)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        if (levels.isEmpty()) {
                            return true;
                        }
                        return false;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean || categoryPopup == null) {
                    mPresenter.loadCategories("");
                } else {
                    showCategoryPopup();
                }
            }
        });

        RxView.clicks(brandView).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Brands are fetched once; later clicks reopen the popup from the cached
                        // list, whose selection flags carry over.
                        if (brands == null || brands.isEmpty()) {
                            mPresenter.getBrandList();
                        } else {
                            showBrandPopup(brands);
                        }
                    }
                });

    }

    /**
     * Builds a new brand popup on every call, with a full-width list under the tab row; the arrow
     * icon flips up while it is open and back down on dismiss.
     */
    public void showBrandPopup(List<ProductBrandResponse.ProductBrand> list) {
        brandPopup = new PopupWindow(mContext);
        brandPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        brandPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        brandPopup.setContentView(view);
        // A transparent background drawable together with focusable true lets a back press dismiss
        // the popup; outside touches are not taken, and the mask view inside the layout handles
        // them instead.
        brandPopup.setBackgroundDrawable(new ColorDrawable(0));
        brandPopup.setOutsideTouchable(false);
        brandPopup.setFocusable(true);
        brandRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);

        View vMask = view.findViewById(R.id.v_mask);
        ViewGroup.LayoutParams params = brandRecycler.getLayoutParams();
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        brandLayoutManager = new LinearLayoutManager(getContext());
        brandLayoutManager.setOrientation(RecyclerView.VERTICAL);
        brandRecycler.setLayoutManager(brandLayoutManager);
        brandAdapter = new BrandAdapter();
        brandAdapter.setList(list);
        brandRecycler.setAdapter(brandAdapter);
        brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBrandPopup();
            }
        });
        // Anchored to the whole tab row, so the drop-down spans the width under both the category
        // and brand tabs.
        brandPopup.showAsDropDown(tabLayout);
    }


    /**
     * Reopens the popup built earlier without touching the level stack; it does nothing if no
     * category popup has been built yet.
     */
    public void showCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.showAsDropDown(tabLayout);
        }
    }

    /**
     * Called when the first category reply arrives while no popup is showing: the level is pushed,
     * then a popup is built with a vertical list for the root level and a horizontal list for
     * deeper levels.
     */
    public void openCategoryPopup(CategoryLevel level) {
        levels.add(level);
        categoryPopup = new PopupWindow(mContext);
        categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_category, null);
        categoryPopup.setContentView(view);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(0));
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(true);
        categoryRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);

        View vMask = view.findViewById(R.id.v_mask);

        categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(RecyclerView.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryAdapter();
        // categoryAdapter and subCategoryAdapter are set here and used by trimCategoryLevels and
        // appendCategoryLevel, so those must not run before a popup has been opened.
        categoryRecycler.setAdapter(categoryAdapter);


        subCategoryRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_sub);
        subCategoryLayoutManager = new LinearLayoutManager(getContext());
        subCategoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subCategoryRecycler.setLayoutManager(subCategoryLayoutManager);
        // Both lists read from the same levels stack; the sub adapter shows everything after index
        // 0, side by side.
        subCategoryAdapter = new SubCategoryAdapter();
        subCategoryRecycler.setAdapter(subCategoryAdapter);

        categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCategoryPopup();
            }
        });

        categoryPopup.showAsDropDown(tabLayout);
    }

    private void onClearClick(Unit unit) throws Exception {
        resetSearch();
    }

    /**
     * setText("") also fires afterTextChanged, which reloads as well, before this method's own
     * reload.
     */
    public final void resetSearch() {
        keywordEdit.setText("");
        hideKeyboardAndRefresh();
    }

    private void onSearchClick(Unit unit) throws Exception {
        hideKeyboardAndRefresh();
    }

    /**
     * Shared reload for keyword search, clear and editor search: hides the keyboard, shows
     * loading, resets the list to its initial page, feeds it a null result, then requests that
     * page.
     */
    public final void hideKeyboardAndRefresh() {
        KeyboardUtils.hideSoftInput(keywordEdit);
        // The loading indicator is shown before the null check, so it also appears when the list
        // view is not yet bound.
        showLoadingProgress();
        if (recyclerView == null) {
            return;
        }
        // Resetting the page first means later load-more requests continue from page 1 instead of
        // from the old page count.
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    @Override
    public void showBrandList(List<ProductBrandResponse.ProductBrand> list) {
        this.brands = list;
        showBrandPopup(list);
    }

    @Override
    public void showBrandError(String errorMessage) {

    }

    @Override
    public void getMyListFailed(String error) {
        showToast(error);
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void getMyListSuccess(List<ProductInfo> list) {
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(list);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Picks up the selection callback only if the host activity implements
        // ProductPoolCallback; otherwise listener stays null.
        if (context instanceof ProductPoolCallback) {
            listener = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events are received even while the view is
        // being recreated; each handler filters on provideId().
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Adapter for the product list; items report their own view type, and only type 131103 gets a
     * product holder, other types are left to the base adapter.
     */
    public class ProductListAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {
        public ProductListAdapter(Context c) {
            super(c);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            // Only product holders are bound here; the cast to ProductInfo assumes every item that
            // produces a product holder is a ProductInfo.
            if (holder instanceof FXProductViewHolder) {
                FXProductViewHolder root = (FXProductViewHolder) holder;
                root.bind((ProductInfo) getData().get(position), position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Each product holder gets the current selection listener and this adapter at creation
            // time.
            if (viewType == 131103) {
                return new FXProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, parent, false), R.layout.garnorex_product_info_fx_layout)
                        .setSelectionListener(listener).setAdapter(this);
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public int getRealItemViewType(int position) {
            return getData().get(position).getViewType();
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }
    }


    /**
     * Adapter for the brand popup's list; it keeps its own copy of the list, while the brand
     * objects themselves are shared with the fragment's cache.
     */
    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This field shadows the fragment's brands field, so inside this adapter brands always
         * means the adapter's copy.
         */
        public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();

        public LayoutInflater inflater;

        public BrandAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new BrandHolder(inflater.inflate(R.layout.garnorex_select_product_brand_child_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BrandHolder root = (BrandHolder) viewHolder;
            final ProductBrandResponse.ProductBrand brand = brands.get(position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.root.getLayoutParams();
            // Each row is stretched to the full screen width.
            params.width = DensityUtil.getScreenWidth(getContext());
            root.nameView.setText(brand.getBrandName());

            if (brand.isSelect()) {
                root.selectView.setVisibility(View.VISIBLE);
            } else {
                root.selectView.setVisibility(View.GONE);
            }
            root.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // The event is built up front; it carries a brand only when a brand becomes
                    // selected, and a null info means the brand filter is cleared.
                    SearchBrandEvent event = new SearchBrandEvent(provideId());
                    if (brand.isSelect()) {
                        brand.setSelect(false);
                    } else {
                        // Single choice: every flag is cleared before the tapped brand is marked,
                        // so at most one brand is selected.
                        for (int i = 0; i < brands.size(); i++) {
                            brands.get(i).setSelect(false);
                        }
                        brand.setSelect(true);
                        event.setInfo(brand);
                    }
                    // The adapter's list, flags included, is sent along so the fragment's cache
                    // matches what the popup showed.
                    if (brands != null && !brands.isEmpty()) {
                        event.setAllList(brands);
                    }

                    // The adapter is refreshed and the event is posted before the popup closes;
                    // the fragment's subscriber then updates the label, sets the presenter's brand
                    // id and reloads.
                    notifyDataSetChanged();
                    EventBusHelper.post(event);
                    dismissBrandPopup();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (brands == null || brands.isEmpty()) {
                return 0;
            }
            return brands.size();
        }

        /**
         * Copies the entries into the adapter's own list; the original list object is not kept.
         */
        public void setList(List<ProductBrandResponse.ProductBrand> list) {
            brands.clear();
            brands.addAll(list);
        }
    }

    /**
     * Safe to call whether or not a popup exists or is showing.
     */
    public final void dismissBrandPopup() {
        if (brandPopup != null && brandPopup.isShowing()) {
            brandPopup.dismiss();
        }
    }

    public final void dismissCategoryPopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }


    /**
     * Shows a single column for the root category level; each row holds a nested list of that
     * level's categories.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CategoryAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CategoryHolder(inflater.inflate(R.layout.garnorex_dialog_select_category_sub, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CategoryHolder root = (CategoryHolder) viewHolder;
            root.setData(getLevelAt(position));
            ViewGroup.LayoutParams params = root.root.getLayoutParams();
            // Each level's column takes one third of the screen width.
            params.width = DensityUtil.getScreenWidth(getContext()) / 3;
        }

        /**
         * Index into the levels stack; overridden by the sub adapter to skip the root level.
         */
        public CategoryLevel getLevelAt(int i) {
            return levels.get(i);
        }

        @Override
        public int getItemCount() {
            // At most one item, the root level at index 0, whatever the stack depth.
            return levels == null || levels.isEmpty() ? 0 : 1;
        }
    }

    /**
     * Shows levels 1 to size minus 1 in the horizontal list, one column per level.
     */
    public class SubCategoryAdapter extends CategoryAdapter {

        public SubCategoryAdapter() {
            super();
        }

        @Override
        public CategoryLevel getLevelAt(int i) {
            // Shifted by one so position 0 is the first level below the root; with three levels,
            // positions 0 and 1 map to stack indexes 1 and 2.
            return levels.get(i + 1);
        }

        @Override
        public int getItemCount() {
            // With only the root level pushed this returns 0, so the horizontal list stays empty.
            return (levels == null || levels.isEmpty()) ? 0 : levels.size() - 1;
        }
    }

    /**
     * Holder for one level column; it hosts a vertical nested list of that level's categories.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView nameView;
        public ImageView selectView;
        public RecyclerView subRecycler;

        public CategoryChildAdapter subAdapter;
        public CategoryLevel level;


        public CategoryHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = (TextView) itemView.findViewById(R.id.name);
            selectView = (ImageView) itemView.findViewById(R.id.select);
            subRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            subRecycler.setLayoutManager(manager);
        }

        /**
         * Each bind creates a new child adapter for the level, so a recycled holder never shows
         * the categories of a level it held before.
         */
        public void setData(CategoryLevel level) {
            this.level = level;
            subAdapter = new CategoryChildAdapter(mContext, level);
            subRecycler.setAdapter(subAdapter);
        }
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        public View root;
        public TextView nameView;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Lists the categories of one level; a tap selects or deselects a category and drives loading
     * of the next level and the search filter.
     */
    public class CategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public CategoryLevel level;

        public CategoryChildAdapter(Context context, CategoryLevel level) {
            inflater = LayoutInflater.from(context);
            this.level = level;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CategoryItemHolder(inflater.inflate(R.layout.garnorex_select_product_category_child_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryItemHolder root = (CategoryItemHolder) holder;
            final ProductCategoryInfo category = level.categories.get(position);

            ViewGroup.LayoutParams params = root.root.getLayoutParams();
            // Item width matches the column width of one third of the screen.
            params.width = DensityUtil.getScreenWidth(getContext()) / 3;


            root.nameView.setText(category.getName());
            // Text selected state mirrors the model flag; only root-level rows also switch their
            // background through a selector, deeper rows stay plain white.
            root.nameView.setSelected(category.isSelect());
            if (level.level == 0) {
                root.root.setBackgroundResource(R.drawable.garnorex_category_bg_selector);
                root.root.setSelected(category.isSelect());
            } else {
                root.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            root.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a category first drops every deeper level, for example with levels
                    // 0, 1 and 2 shown, a tap in level 0 pops the stack down to one level.
                    trimCategoryLevels(level.level);

                    // Tapping the selected category deselects it and loads nothing; the search
                    // then falls back to a selection in a shallower level, if any.
                    if (category.isSelect()) {
                        category.setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        // After the trim, the top of the stack is the tapped level, so only its
                        // siblings are cleared before the new pick is marked.
                        clearSelection();
                        category.setSelect(true);
                        ChoiceCategoryEvent e = new ChoiceCategoryEvent(provideId());
                        e.setInfo(category);
                        // The fragment's ChoiceCategoryEvent subscriber asks the presenter for the
                        // children of this category; their arrival is appended as the next level.
                        EventBusHelper.post(e);
                        notifyDataSetChanged();
                    }
                    // Runs on both branches so the search filter always matches the deepest
                    // selected category left in the stack.
                    dispatchSelectedCategory();
                }
            });
        }

        public void setData(CategoryLevel level) {
            this.level = level;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (level == null || level.categories == null || level.categories.isEmpty()) {
                return 0;
            }
            return level.categories.size();
        }
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView nameView;
        public ImageView selectView;

        public BrandHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.root);
            nameView = (TextView) itemView.findViewById(R.id.name);
            selectView = (ImageView) itemView.findViewById(R.id.select);
        }
    }

    /**
     * One column of the category picker: its categories and its depth, assigned from the stack
     * size when it was created.
     */
    public class CategoryLevel {
        public List<ProductCategoryInfo> categories;
        public int level;
    }

    /**
     * Pops levels until the top is at the given depth; with five levels and level 1, three are
     * popped and two remain.
     */
    public void trimCategoryLevels(int level) {
        if (levels.isEmpty()) {
            return;
        }
        while (!levels.isEmpty() && levels.size() - 1 > level) {
            levels.pop();
        }
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Pushes a child level into a popup that is already showing and refreshes both lists, so it
     * appears as a new horizontal column.
     */
    public void appendCategoryLevel(CategoryLevel level) {
        levels.add(level);
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the flags on the top level only; shallower levels keep their selections.
     */
    public void clearSelection() {
        if (levels.isEmpty()) {
            return;
        }
        CategoryLevel pop = levels.peek();
        for (ProductCategoryInfo c : pop.categories) {
            c.setSelect(false);
        }
    }

    /**
     * Finds the deepest selected category and posts it as the search filter, or posts null when
     * none is selected.
     */
    public final void dispatchSelectedCategory() {
        if (levels.isEmpty()) {
            return;
        }
        // Scans from the deepest level upward and stops at the first hit, so with X selected in
        // level 0 and Y in level 1 it posts Y.
        for (int i = levels.size() - 1; i >= 0; i--) {
            CategoryLevel c = levels.get(i);
            for (ProductCategoryInfo info : c.categories) {
                if (info.isSelect()) {
                    postSearchCategory(info);
                    return;
                }
            }
        }
        // Reached only when no level has a selection; the null info resets the category label and
        // clears the presenter's category id.
        postSearchCategory(null);
    }

    /**
     * Posts a search event with this fragment's id; its subscriber updates the label and
     * presenter, then reloads.
     */
    public final void postSearchCategory(ProductCategoryInfo info) {
        SearchCategoryEvent event = new SearchCategoryEvent(provideId());
        event.setInfo(info);
        EventBusHelper.post(event);
    }

    @Override
    public void showCategoryList(ArrayList<ProductCategoryInfo> list) {
        CategoryLevel level = new CategoryLevel();
        level.categories = list;
        // Depth is the stack size before the push, so the new level's index in the stack equals
        // its level value.
        level.level = levels.size();

        // While the popup is open, replies become new columns in it; otherwise a new popup is
        // built around this level.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            appendCategoryLevel(level);
        } else {
            openCategoryPopup(level);
        }
    }

    @Override
    public void getCategoryListFailed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoiceCategoryEvent event) {
        if (event == null) {
            return;
        }
        // Events from other fragment instances carry a different id and are ignored.
        if (event.getEventid() != provideId()) {
            return;
        }
        // The info was set before posting, so the tapped category's id is the parent id of the
        // next level's request.
        mPresenter.loadCategories(event.getInfo().getNavId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchCategoryEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventid() != provideId()) {
            return;
        }

        // A null info clears the category filter and restores the default label; either way the
        // list reloads from the first page.
        if (event.getInfo() != null) {
            categoryView.setText(event.getInfo().getName());
            mPresenter.setCategoryId(event.getInfo().getNavId());
        } else {
            categoryView.setText("选择品类");
            mPresenter.setCategoryId("");
        }

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchBrandEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.getInfo() != null) {
            brandView.setText(event.getInfo().getBrandName());
            mPresenter.setBrandId(event.getInfo().getBrandId());
        } else {
            brandView.setText("选择品牌");
            mPresenter.setBrandId("");
        }
        // A null list leaves the cached brands as they were.
        if (event.getAllList() != null) {
            this.brands = event.getAllList();
        }
        refreshList();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
       // Any removal triggers a rebind of the visible rows; this handler does not check the event
       // id.
       LogUtils.d("刷新OnRemoveSelectedGoodsEvent="+event);
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same page reset and reload as hideKeyboardAndRefresh, without hiding the keyboard or showing
     * the loading indicator; used after the brand or category filter changes.
     */
    public void refreshList() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    @Override
    public void initData(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.initData(arguments, savedInstanceState);

    }

}
