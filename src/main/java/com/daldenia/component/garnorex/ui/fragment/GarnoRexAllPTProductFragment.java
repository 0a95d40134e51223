/*
 * Shows a paged, searchable product list with two dropdown filters, category and brand, and passes
 * each filter change to the presenter before reloading from the first page. A keyword search
 * starts from the search button, the keyboard's search action, the clear icon, or the text box
 * becoming empty, and each one sets the presenter's key and restarts paging. Category browsing
 * keeps a stack of levels: the top level fills a vertical column and deeper levels sit side by
 * side in a horizontal row. Tapping a category trims the stack, posts a ChoiceCategoryEvent that
 * makes the fragment request child categories, and then posts a SearchCategoryEvent for the
 * deepest selection. Brand picks also travel as events, and each handler except the removal one
 * drops events whose id differs from provideId().
 */
package com.daldenia.component.garnorex.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import adapter.AdapterItem;

import callback.ProductPoolCallback;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.ChoiceCategoryEvent;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.eventbus.SearchBrandEvent;
import com.daldenia.component.garnorex.eventbus.SearchCategoryEvent;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.daldenia.component.garnorex.mvp.GarnoRexAllPTProductContract;
import com.daldenia.component.garnorex.mvp.GarnoRexAllPTProductPresenter;
import com.daldenia.component.garnorex.ui.adapter.AllPTProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.event.EventBusHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import router.Route;

import com.jakewharton.rxbinding3.view.RxView;

import org.greenrobot.eventbus.Subscribe;

import app.common2.DensityUtil;

/**
 * Registers this fragment with the router under the key "tab_pt_all".
 */
@Route(path = "tab_pt_all")
public class GarnoRexAllPTProductFragment extends BSBaseFragment<GarnoRexAllPTProductContract.View, GarnoRexAllPTProductPresenter> implements GarnoRexAllPTProductContract.View {

    public LinearLayout tabLayout;
    public TextView categoryView, brandView;

    public EditText keywordView;
    public ImageView clearView;
    public TextView searchView;
    public BBSRecyclerView2<AdapterItem> recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Built in initView and attached to the list in bindData, so initView has to run first.
     */
    public ProductListAdapter productAdapter;
    /**
     * Set only when the host Context implements ProductPoolCallback, and cleared in onDetach;
     * product holders receive it when they are created.
     */
    public ProductPoolCallback callback;
    public PopupWindow brandPopup;
    /**
     * Cached brand list; while it is null or empty, a tap on the brand tab asks the presenter for
     * brands instead of opening the popup.
     */
    public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();
    public PopupWindow categoryPopup;
    /**
     * Index 0 holds the top category level and each deeper index holds the children of a selection
     * one level up; a CategoryLevel's level field equals its index here.
     */
    public Stack<CategoryLevel> categoryStack = new Stack<>();
    public RecyclerView categoryRecycler;
    public RecyclerView subCategoryRecycler;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager subCategoryLayoutManager;
    public CategoryAdapter categoryAdapter;
    /**
     * Declared as CategoryAdapter but assigned a SubCategoryAdapter, so it lists stack entries
     * from index 1 onward.
     */
    public CategoryAdapter subCategoryAdapter;
    public RecyclerView brandRecycler;
    public LinearLayoutManager brandLayoutManager;
    public BrandAdapter brandAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_all_pt_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }
    @Override
    public void bindData(@Nullable Bundle data) {
        // Configures the list to start at page 1 and send both pull-to-refresh and load-more to
        // the presenter with the page number the list tracks.
        super.bindData(data);

        recyclerView.setRecyclerAdapter(productAdapter)
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setAutoLoadEnabled(true)
                .setInitPage(1)
                .setEmptyText("当前无商品哦")
                .setEmptyGravity(Gravity.TOP)
                .setEmptyImageRes(R.drawable.garnorex_icon_product_pool_empty_view)
                .setOnRequestListener(new AbsBBSRecyclerView.OnRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullToRefresh, int page) {
                        // Refresh and load-more both go through loadPage; the filters and keyword
                        // live in the presenter, so only the page number changes here.
                        mPresenter.loadPage(page);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        mPresenter.loadPage(page);
                    }
                })
                .build();
    }


    public void showBrandPopup(List<ProductBrandResponse.ProductBrand> productBrandList) {

        // A new brand popup is built on each call, so the adapter always starts from the list
        // passed in; selection flags survive because they are stored on the brand objects.
        brandPopup = new PopupWindow(mContext);
        brandPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        brandPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        brandPopup.setContentView(inflate);
        brandPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not dismiss it; the translucent mask view in the layout does this
        // through dismissBrandPopup.
        brandPopup.setOutsideTouchable(false);
        // Focusable lets the popup take key events, so the back key closes it and the dismiss
        // listener restores the arrow.
        brandPopup.setFocusable(true);

        brandRecycler = inflate.findViewById(R.id.recycler_view);
        View mask = inflate.findViewById(R.id.v_mask);

        brandRecycler.getLayoutParams();
        // Forces the content to span the full screen width so the rows and the mask cover the area
        // below the tabs.
        inflate.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        brandLayoutManager = new LinearLayoutManager(getContext());
        brandLayoutManager.setOrientation(RecyclerView.VERTICAL);

        brandRecycler.setLayoutManager(brandLayoutManager);
        brandAdapter = new BrandAdapter();
        // setList copies the references into the adapter's own list, so later changes to the
        // caller's list do not reach the adapter.
        brandAdapter.setList(productBrandList);
        brandRecycler.setAdapter(brandAdapter);
        // The up arrow marks the tab as open; the dismiss listener below switches it back to the
        // down arrow however the popup closes.
        Drawable drawable = getResources().getDrawable(R.drawable.garnorex_arrow_up);
        brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.garnorex_arrow_down);
                brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });

        mask.setOnClickListener(v -> dismissBrandPopup());

        // Anchors the popup directly below the tab row, so it opens under the filter tabs.
        brandPopup.showAsDropDown(tabLayout);
    }


    /**
     * Reopens the existing category popup with its stack and selections as they were; it does
     * nothing if no popup has been built yet.
     */
    public void showCategoryPopup() {

        if (categoryPopup != null) {
            categoryPopup.showAsDropDown(tabLayout);
        }
    }

    /**
     * Pushes the first level before the adapters exist, so their first item count already includes
     * it; this also replaces all category recycler and adapter fields with new instances.
     */
    public void createCategoryPopup(CategoryLevel categoryLevel) {
        categoryStack.add(categoryLevel);
        categoryPopup = new PopupWindow(mContext);
        categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_category, null);
        categoryPopup.setContentView(inflate);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(true);

        categoryRecycler = inflate.findViewById(R.id.recycler_view);
        View mask = inflate.findViewById(R.id.v_mask);
        categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(RecyclerView.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryAdapter();
        categoryRecycler.setAdapter(categoryAdapter);

        subCategoryRecycler = inflate.findViewById(R.id.recycler_view_sub);
        subCategoryLayoutManager = new LinearLayoutManager(getContext());
        // Deeper levels are laid out horizontally, one column per level next to the single
        // top-level column.
        subCategoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        subCategoryRecycler.setLayoutManager(subCategoryLayoutManager);
        subCategoryAdapter = new SubCategoryAdapter();
        subCategoryRecycler.setAdapter(subCategoryAdapter);

        Drawable drawable = getResources().getDrawable(R.drawable.garnorex_arrow_up);
        categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.garnorex_arrow_down);
                categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });

        mask.setOnClickListener(v -> dismissCategoryPopup());

        categoryPopup.showAsDropDown(tabLayout);
    }

    /**
     * Adds a deeper level while the popup is open and redraws both columns; both adapters must
     * exist, meaning createCategoryPopup has already run.
     */
    public void pushCategoryLevel(CategoryLevel categoryLevel) {

        categoryStack.add(categoryLevel);

        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears selection only in the deepest level on the stack; the item click calls this just
     * after trimming the stack to the clicked level, so only that level's siblings are unselected
     * and the shallower path stays selected.
     */
    public void clearSelectedCategories() {
        if (categoryStack.isEmpty()) {
            return;
        }

        CategoryLevel level = categoryStack.peek();

        for (ProductCategoryInfo info : level.categories) {
            info.setSelect(false);
        }
    }

    /**
     * Searches by the deepest selected category, or by none if nothing is selected.
     */
    public final void searchSelectedCategory() {

        // An empty stack posts nothing at all, unlike a stack with no selection, which posts a
        // null search that clears the filter.
        if (categoryStack.isEmpty()) {
            return;
        }

        // Scans from the deepest level upward and stops at the first selected item. Example: with
        // levels 0, 1 and 2, where level 0 has item A selected, level 1 has B selected and level 2
        // has none, the search uses B.
        for (int i = categoryStack.size() - 1; i >= 0; i--) {
            for (ProductCategoryInfo info : categoryStack.get(i).categories) {
                if (info.isSelect()) {
                    postCategorySearch(info);
                    return;
                }
            }
        }

        postCategorySearch(null);
    }

    public final void postCategorySearch(ProductCategoryInfo info) {

        // The event carries this fragment's id, so the SearchCategoryEvent handler of another
        // instance ignores it; a null info means no category filter.
        SearchCategoryEvent event = new SearchCategoryEvent(provideId());
        event.setInfo(info);

        EventBusHelper.post(event);
    }


    /**
     * Restarts the listing from the initial page set in bindData, keeping the current keyword and
     * filters in the presenter; it does nothing before initView has found the list.
     */
    public void reloadList() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    /**
     * Empties the box and searches, so the presenter key becomes empty and the full list reloads.
     */
    public final void resetKeyword() {
        keywordView.setText("");
        search();
    }

    @Override
    public void initView(@Nullable View fragmentRootView) {
        super.initView(fragmentRootView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_layout);
        recyclerView = (BBSRecyclerView2<AdapterItem>) findViewById(R.id.bbs_recyclerView);
        productAdapter = new ProductListAdapter(mContext);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        keywordView = (EditText) findViewById(R.id.edit_product_keys_word);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        searchView = (TextView) findViewById(R.id.tv_product_search);
        // Both lookups use the same id, so clearView ends up the same view.
        clearView = (ImageView) findViewById(R.id.iv_clear);
        categoryView = (TextView) findViewById(R.id.pinglei);
        brandView = (TextView) findViewById(R.id.pingpai);
        Observable<Unit> observableClick = RxView.clicks(searchView);
        // throttleFirst lets the first tap through and ignores further taps for 1500 ms; taps at 0
        // ms and 900 ms give one search, and a tap at 1600 ms gives another.
        observableClick
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSearchClick);

        keywordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    search();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search.
                return false;
            }
        });

        RxView.clicks(clearView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onResetClick);

        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty, by backspacing or setText, the unfiltered list loads
                // without needing the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    search();
                }

                // The clear icon stays INVISIBLE rather than GONE, so it keeps its space and the
                // layout does not shift as text appears.
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(categoryView).throttleFirst(800, TimeUnit.MILLISECONDS)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        // Maps each tap to true when no category level has been loaded yet, which
                        // decides between fetching and reopening.
                        if (categoryStack.isEmpty()) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // With nothing loaded, or no popup yet, the top level is requested with an
                        // empty id; the result comes back through showCategoryList, which builds
                        // the popup.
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
                        // Brands are fetched once and cached through showBrandList; later taps
                        // reuse the cache, including selection flags updated by SearchBrandEvent.
                        if (brands == null || brands.isEmpty()) {
                            mPresenter.getBrandList();
                        } else {
                            showBrandPopup(brands);

                        }
                    }
                });
    }

    private void onSearchClick(Unit unit) throws Exception {
        search();
    }

    private void onResetClick(Unit unit) throws Exception {
        resetKeyword();
    }

    public void search() {
        KeyboardUtils.hideSoftInput(keywordView);
        // Both branches hand the presenter the box's text, with an empty box giving an empty key,
        // which the presenter receives as no keyword filter.
        if (TextUtils.isEmpty(keywordView.getText().toString())) {
            mPresenter.setKey("");
        } else {
            mPresenter.setKey(keywordView.getText().toString());
        }

        // The key is set before this guard, so it takes effect on the next load even when the list
        // view is not ready.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    @Override
    public int getCurrentPage() {
        // Returns 0 until initView has found the list.
        if (recyclerView != null) {
            return recyclerView.getCurrentPage();
        }
        return 0;
    }


    @Override
    public void getDataSuccess() {
        // Shows the refresh container on success and removes it from layout on failure.
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFailed() {
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public String getKeyWords() {
        return keywordView.getText().toString();
    }

    @Override
    public GarnoRexAllPTProductPresenter createPresenter() {
        mPresenter = new GarnoRexAllPTProductPresenter();
        return mPresenter;
    }


    @Override
    public void getMyListFailed(String errTips) {
        // The list is still given no items and told loading finished, so its refresh or load-more
        // state can end after the error.
        showToast(errTips);

        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        recyclerView.getBbsExecuteListener().onLoadFinished();

    }

    @Override
    public void getMyListSuccess(List<PTProductResponse.PTProductInfo> ptProductInfos) {
        // Passes the page's items to the list and then ends the pending refresh or load-more.
        recyclerView.getBbsExecuteListener().onDataLoaded(ptProductInfos);
        recyclerView.getBbsExecuteListener().onLoadFinished();

    }

    @Override
    public void showCategoryList(ArrayList<ProductCategoryInfo> categoryInfos) {

        // Each new level records the stack depth it will occupy, so a first load gets level 0 and
        // a load while two levels exist gets level 2.
        CategoryLevel level = new CategoryLevel();
        level.categories = categoryInfos;
        level.level = categoryStack.size();

        // Adds to the open popup when one is showing; otherwise a new popup is built, and it opens
        // already holding this level.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            pushCategoryLevel(level);
        } else {
            createCategoryPopup(level);
        }
    }

    @Override
    public void getCategoryListFailed() {
    }

    @Override
    public void showBrandList(List<ProductBrandResponse.ProductBrand> productBrands) {
        // Caches the list so the next tap opens the popup without another request.
        brands = productBrands;
        showBrandPopup(productBrands);
    }

    @Override
    public void showBrandError(String errText) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the callback leaves this field unchanged, and product
        // holders then get whatever it holds.
        if (context instanceof ProductPoolCallback) {
            this.callback = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can reach this fragment
        // for that whole span, including before initView has set up the views.
        EventBusHelper.registerSafely(this);

    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        // This is the one event not filtered by id: every instance redraws its product list, so
        // selection marks stay current.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoiceCategoryEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventid() != provideId()) {
            return;
        }

        // Requests the children of the chosen category; a result arriving while the popup is open
        // is pushed as a new level by showCategoryList.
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

        // A null info means the category filter is cleared, so the tab goes back to its
        // placeholder label and the presenter gets an empty category id.
        if (event.getInfo() != null) {
            categoryView.setText(event.getInfo().getName());
            mPresenter.setCategoryId(event.getInfo().getNavId());
        } else {
            categoryView.setText("选择品类");
            mPresenter.setCategoryId("");
        }

        reloadList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchBrandEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventid() != provideId()) {
            return;
        }

        // A null info comes from deselecting the chosen brand, and it resets the tab label and the
        // presenter's brand id.
        if (event.getInfo() != null) {
            brandView.setText(event.getInfo().getBrandName());
            mPresenter.setBrandId(event.getInfo().getBrandId());
        } else {
            mPresenter.setBrandId("");
            brandView.setText("选择品牌");
        }
        // Keeps the adapter's list, with its updated selection flags, as the cache for the next
        // brand popup.
        if (event.getAllList() != null) {
            brands = event.getAllList();
        }

        reloadList();
    }

    public class ProductListAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {
        public ProductListAdapter(Context context) {
            super(context);
        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof AllPTProductViewHolder) {
                // The cast assumes every data item is a PTProductInfo, which holds because
                // getMyListSuccess feeds only those.
                PTProductResponse.PTProductInfo productInfo = (PTProductResponse.PTProductInfo) getData().get(position);
                ((AllPTProductViewHolder) holder).bind(productInfo, position);
            }
        }

        // every item of this list uses the product view type 131135
        @Override
        public int getRealItemViewType(int i) {

            return 131135;
        }


        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int i) {
            // Only the view type returned by getRealItemViewType gets a product holder; other
            // types, such as the footer, go to the base adapter.
            if (i == 131135) {

                return new AllPTProductViewHolder(
                        LayoutInflater.from(context)
                                .inflate(R.layout.garnorex_add_product_item, viewGroup, false), R.layout.garnorex_product_info_all_pt_layout)
                        .setSelectionListener(GarnoRexAllPTProductFragment.this.callback).setAdapter(this);
            }
            return super.onCreateRealViewHolder(viewGroup, i);
        }

        @Override
        public boolean needLoadMore() {
            // Both overrides stay on so the base adapter keeps the load-more footer that drives
            // automatic paging.
            return true;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }
    }

    /**
     * One column of the category picker: the categories shown there and their depth in
     * categoryStack, with 0 as the top level.
     */
    public class CategoryLevel {
        public List<ProductCategoryInfo> categories;
        public int level;
    }

    /**
     * Shows the top category level only.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public CategoryAdapter() {
            this.inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            // At most one item, stack index 0, since this adapter serves the vertical column that
            // holds only the top level.
            if (categoryStack == null || categoryStack.isEmpty()) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryLevelHolder levelHolder = (CategoryLevelHolder) holder;
            CategoryLevel level = getCategoryLevel(position);
            levelHolder.setData(level);
            // Each level column takes a third of the screen width, so the top level plus two
            // deeper levels fill the width.
            levelHolder.root.getLayoutParams().width = DensityUtil.getScreenWidth(getContext()) / 3;
        }

        public CategoryLevel getCategoryLevel(int position) {
            return categoryStack.get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new CategoryLevelHolder(inflater.inflate(R.layout.garnorex_dialog_select_category_sub, parent, false));

        }
    }

    /**
     * Shows every category level below the top one.
     */
    public class SubCategoryAdapter extends CategoryAdapter {


        @Override
        public int getItemCount() {
            if (categoryStack == null || categoryStack.isEmpty()) {
                return 0;
            }
            // One item per level below the top. Example: a stack of 3 gives 2 items, and position
            // 0 maps to stack index 1 through the offset below.
            return categoryStack.size() - 1;
        }

        @Override
        public CategoryLevel getCategoryLevel(int position) {
            return super.getCategoryLevel(position + 1);
        }
    }

    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Shadows the fragment's brands field, so inside this adapter "brands" always means this
         * copied list.
         */
        public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();

        public LayoutInflater inflater;

        public BrandAdapter() {
            this.inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            if (brands == null || brands.isEmpty()) {
                return 0;
            }
            return brands.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BrandItemHolder brandHolder = (BrandItemHolder) holder;
            ProductBrandResponse.ProductBrand brand = brands.get(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) brandHolder.root.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            brandHolder.nameView.setText(brand.getBrandName());

            if (brand.isSelect()) {
                brandHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                brandHolder.selectIcon.setVisibility(View.GONE);
            }

            brandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchBrandEvent event = new SearchBrandEvent(provideId());
                    // Tapping the selected brand deselects it and leaves the event's info empty,
                    // which clears the brand filter; tapping another brand first clears every
                    // flag, so at most one brand stays selected.
                    if (brand.isSelect()) {
                        brand.setSelect(false);
                    } else {

                        for (int i = 0; i < brands.size(); i++) {
                            brands.get(i).setSelect(false);
                        }

                        brand.setSelect(true);
                        event.setInfo(brand);
                    }
                    // The full list travels with the event so the fragment can cache it along with
                    // the new selection flags.
                    if (brands != null && !brands.isEmpty()) {
                        event.setAllList(brands);
                    }

                    // Redraws before posting and dismissing, so the flags shown match the state
                    // the event reports.
                    BrandAdapter.this.notifyDataSetChanged();
                    EventBusHelper.post(event);
                    dismissBrandPopup();
                }
            });
        }

        public void setList(List<ProductBrandResponse.ProductBrand> brands) {
            this.brands.clear();
            this.brands.addAll(brands);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new BrandItemHolder(inflater.inflate(R.layout.garnorex_select_product_brand_child_item, parent, false));

        }
    }

    public class CategoryLevelHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView nameView;
        public RecyclerView recycler;
        public ImageView selectIcon;
        public CategoryLevel level;
        /**
         * A new item adapter is made on every bind, so a recycled holder never keeps items from an
         * earlier level.
         */
        public CategoryItemAdapter subAdapter;

        public CategoryLevelHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectIcon = itemView.findViewById(R.id.select);
            recycler = itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recycler.setLayoutManager(manager);
        }

        public void setData(CategoryLevel level) {
            this.level = level;
            subAdapter = new CategoryItemAdapter(mContext, level);
            recycler.setAdapter(subAdapter);
        }
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView nameView;


        public CategoryItemHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);

        }
    }

    public class BrandItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView nameView;
        public ImageView selectIcon;


        public BrandItemHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectIcon = itemView.findViewById(R.id.select);
        }
    }

    public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public CategoryLevel level;

        public CategoryItemAdapter(Context context, CategoryLevel level) {
            this.inflater = LayoutInflater.from(context);
            this.level = level;
        }

        @Override
        public int getItemCount() {
            if (level == null || level.categories == null || level.categories.isEmpty()) {
                return 0;
            }
            return level.categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryItemHolder itemHolder = (CategoryItemHolder) holder;
            ProductCategoryInfo category = level.categories.get(position);
            // Items also take a third of the screen, matching the width of their level column.
            itemHolder.root.getLayoutParams().width = DensityUtil.getScreenWidth(getContext()) / 3;

            itemHolder.nameView.setText(category.getName());
            itemHolder.nameView.setSelected(category.isSelect());
            // Only top-level items show a selected background through the selector; deeper levels
            // always get a plain white background, and only their text shows the selection.
            if (level.level == 0) {
                itemHolder.root.setBackgroundResource(R.drawable.garnorex_category_bg_selector);
                itemHolder.root.setSelected(category.isSelect());
            } else {
                itemHolder.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any item first drops every level deeper than its own, since a new
                    // choice at this depth invalidates the children loaded under the old one.
                    popCategoryLevel(level.level);

                    // Tapping a selected item deselects it without loading anything, so the search
                    // then falls back to the nearest selected ancestor.
                    if (category.isSelect()) {
                        category.setSelect(false);
                        CategoryItemAdapter.this.notifyDataSetChanged();
                    } else {

                        // After the trim above, the deepest level is this item's level, so this
                        // clears only its siblings before the new item is selected.
                        clearSelectedCategories();
                        category.setSelect(true);
                        ChoiceCategoryEvent event = new ChoiceCategoryEvent(provideId());
                        event.setInfo(category);
                        // The fragment receives this and requests this category's children, which
                        // then appear as a new column.
                        EventBusHelper.post(event);

                        CategoryItemAdapter.this.notifyDataSetChanged();
                    }
                    // Runs on both paths, so each tap re-filters the product list by the deepest
                    // remaining selection.
                    searchSelectedCategory();
                }
            });
        }

        /**
         * Swaps the shown level in place and redraws, unlike CategoryLevelHolder.setData, which
         * builds a new adapter.
         */
        public void setData(CategoryLevel level) {
            this.level = level;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new CategoryItemHolder(inflater.inflate(R.layout.garnorex_select_product_category_child_item, parent, false));

        }
    }

    /**
     * Drops every category level deeper than the given one.
     */
    public void popCategoryLevel(int position) {

        // Trims by stack size: with levels 0, 1 and 2, popCategoryLevel(0) pops twice and leaves
        // size 1, while popCategoryLevel(2) pops nothing; both adapters must already exist.
        if (categoryStack.isEmpty()) {
            return;
        }

        while (!categoryStack.isEmpty() && (categoryStack.size() - 1) > position) {
            categoryStack.pop();
        }


        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    public final void dismissCategoryPopup() {

        // Both dismiss methods are guarded, so they are safe to call when the popup was never
        // built or is already closed; dismissing runs the listener that restores the down arrow.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }

    public final void dismissBrandPopup() {

        if (brandPopup != null && brandPopup.isShowing()) {
            brandPopup.dismiss();
        }
    }

}
