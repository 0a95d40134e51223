/*
 * Lists products page by page from a presenter and narrows that list by a search keyword, a
 * category picked in a drop-down popup and a brand picked in a second popup. Every filter change
 * sets a value on the presenter and then calls resetPageAndReload, which moves the list back to
 * its first page and requests it again. The presenter answers through the view callbacks, such as
 * getMyListSuccess, showBrands and showCategories. Category browsing keeps a stack of
 * CategoryLevel objects that the category adapters share: each loaded level is pushed, tapping an
 * item pops deeper levels and asks for that item's children through a ChoiceCategoryEvent, and the
 * resulting filter comes back as a SearchCategoryEvent. The fragment joins the event bus in
 * onCreate and leaves it in onDestroy, and it drops ChoiceCategoryEvents whose id differs from
 * provideId().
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
import com.daldenia.component.garnorex.mvp.GarnoRexPTProductContract;
import com.daldenia.component.garnorex.mvp.GarnoRexPTProductPresenter;
import com.daldenia.component.garnorex.ui.adapter.PTProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common2.DensityUtil;

import callback.ProductPoolCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding2.view.RxView;

import adapter.AdapterItem;

/**
 * Registered under the route path tab_pt; the host it attaches to may supply the
 * ProductPoolCallback that every product row receives as its selector.
 */
@Route(path = "tab_pt")
public class GarnoRexPTProductFragment extends BSBaseFragment<GarnoRexPTProductContract.View, GarnoRexPTProductPresenter> implements GarnoRexPTProductContract.View {

    /**
     * Set in onAttach only when the host context implements ProductPoolCallback, and cleared in
     * onDetach; rows created while it is absent get null as their selector.
     */
    public ProductPoolCallback fragmentListener;
    /**
     * Replaced by a new PopupWindow on every showBrandPopup call, so only the most recent one can
     * be dismissed through this field.
     */
    public PopupWindow brandPopup;

    /**
     * Created when a category list arrives while no popup is showing; later taps on the category
     * tab reopen this same window through reshowCategoryPopup as long as categoryStack is not
     * empty.
     */
    public PopupWindow categoryPopup;

    /**
     * Cache of brands shown in the popup; while it is null or empty, the next tap on the brand tab
     * fetches from the presenter. showBrands replaces it, and so does the full list carried in a
     * SearchBrandEvent, which keeps selection marks for the next opening.
     */
    public List<ProductBrandResponse.ProductBrand> brandList = new ArrayList<>();

    public ProductAdapter productAdapter;

    /**
     * Column adapter for the root level only, which is index 0 of categoryStack.
     */
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecycler;
    public LinearLayoutManager categoryLayoutManager;

    public BrandAdapter brandAdapter;
    public RecyclerView brandRecycler;
    public LinearLayoutManager brandLayoutManager;

    /**
     * Holds a SubCategoryAdapter in a horizontal list, so each level below the root becomes a
     * column beside the root column.
     */
    public CategoryAdapter subCategoryAdapter;
    public RecyclerView subCategoryRecycler;
    public LinearLayoutManager subCategoryLayoutManager;

    /**
     * Index i holds the level whose level field is i, because showCategories numbers each new
     * level with the current stack size before pushing it; index 0 is the root list.
     */
    public Stack<CategoryLevel> categoryStack = new Stack<>();

    public LinearLayout tabLayout;

    public TextView categoryView;
    public TextView brandView;
    public EditText searchEditText;
    public ImageView clearIcon;
    public TextView searchButton;

    public SmartRefreshLayout refreshLayout;
    public BBSRecyclerView2<AdapterItem> recyclerView;

    /**
     * The argument is used as the root view for every lookup. Button and icon clicks are throttled
     * so that quick repeat taps run their action once.
     */
    @Override
    public void initView(@Nullable View savedViewState) {
        super.initView(savedViewState);
        tabLayout = savedViewState.findViewById(R.id.tab_layout);
        categoryView = savedViewState.findViewById(R.id.pinglei);
        brandView = savedViewState.findViewById(R.id.pingpai);
        searchEditText = savedViewState.findViewById(R.id.edit_product_keys_word);
        clearIcon = savedViewState.findViewById(R.id.iv_clear);
        searchButton = savedViewState.findViewById(R.id.tv_product_search);
        refreshLayout = savedViewState.findViewById(R.id.srl_layout);
        recyclerView = savedViewState.findViewById(R.id.bbs_recyclerView);

        productAdapter = new ProductAdapter(mContext);

        RxView.clicks(searchButton).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            search();
        });
        // Returns false so the keyboard's default handling of the action still runs after the
        // search.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        RxView.clicks(clearIcon).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            clearSearchText();
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by deleting or by clearSearchText, runs a search with an
                // empty key, so the unfiltered list comes back without a tap on the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    search();
                }
                if (TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // Turns each click into whether categoryStack is empty, which decides between loading root
        // categories and reopening the existing popup.
        RxView.clicks(categoryView).throttleFirst(800, TimeUnit.MILLISECONDS)
                .map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        if (categoryStack.isEmpty()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        // An empty stack, or no popup built yet, loads the root categories with an
                        // empty parent id; otherwise the old popup reopens with the drill-down
                        // state it had.
                        if (o || categoryPopup == null) {
                            mPresenter.loadCategories("");
                        } else {
                            reshowCategoryPopup();
                        }
                    }
                });
        RxView.clicks(brandView).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The presenter answers through showBrands, which caches the list and
                        // opens the popup; later taps reuse the cache.
                        if (brandList == null || brandList.isEmpty()) {
                            mPresenter.getBrandList();
                        } else {
                            showBrandPopup(brandList);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_pt_product;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements ProductPoolCallback becomes the listener; any other host
        // leaves the field null.
        if (context instanceof ProductPoolCallback) {
            this.fragmentListener = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        this.fragmentListener = null;
    }

    /**
     * Rebinds every product row so each row's selected state reflects the goods removed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the keyword and reloads the unfiltered list.
     */
    public final void clearSearchText() {
        searchEditText.setText("");
        search();
    }

    /**
     * The list container is shown after data loads successfully and hidden after a failure.
     */
    @Override
    public void getDataSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFailed() {
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public GarnoRexPTProductPresenter createPresenter() {
        mPresenter = new GarnoRexPTProductPresenter();
        return mPresenter;
    }

    @Override
    public void initData(@Nullable Bundle getBundle, @Nullable Bundle savedInstanceState) {
        super.initData(getBundle, savedInstanceState);
    }

    /**
     * Sets up the product list with refresh, load-more and an empty view, and numbers pages from
     * 1. Both pull-to-refresh and load-more send the page number the list supplies to
     * presenter.loadPage.
     */
    @Override
    public void bindData(@Nullable Bundle getBundle) {
        super.bindData(getBundle);
        recyclerView.setRecyclerAdapter(productAdapter).setRefreshEnable(true).setLoadMoreEnable(true).setEmptyViewEnable(true).setStartPage(1).setEmptyText("当前无商品哦").setEmptyGravity(Gravity.TOP).setEmptyImage(R.drawable.garnorex_icon_product_pool_empty_view).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isSwipeRefresh, int page) {
                mPresenter.loadPage(page);
            }

            @Override
            public void sendRequestLoadMoreData(int page) {
                mPresenter.loadPage(page);
            }
        }).build();
    }

    /**
     * Hides the keyboard, sends the current text as the search key (an empty string when the field
     * is blank), then restarts paging.
     */
    public void search() {
        KeyboardUtils.hideSoftInput(searchEditText);
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            mPresenter.setKey("");
        } else {
            mPresenter.setKey(searchEditText.getText().toString());
        }
        resetPageAndReload();
    }

    /**
     * Every filter change ends here. The null check matters because events are subscribed from
     * onCreate, which can be before initView has bound the list. The method sets the list back to
     * its initial page, reports a null result for that page, then asks the presenter for that
     * page.
     */
    public void resetPageAndReload() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    @Override
    public void getCategoryListFailed() {

    }

    /**
     * Gives the presenter the raw field text, which is not trimmed.
     */
    @Override
    public String getKeyWords() {
        return searchEditText.getText().toString();
    }

    /**
     * Passes the page of products to the list, then ends its loading state.
     */
    @Override
    public void getMyListSuccess(List<PTProductResponse.PTProductInfo> list) {
        recyclerView.getBbsExecuteListener().onDataLoaded(list);
        recyclerView.getBbsExecuteListener().onLoadFinished();
    }

    /**
     * Shows the message and reports a null page, so the list's refresh or load-more state still
     * finishes after a failure.
     */
    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        recyclerView.getBbsExecuteListener().onLoadFinished();
    }

    /**
     * Caches the fetched brands so later taps on the brand tab open the popup without a new
     * request.
     */
    @Override
    public void showBrands(List<ProductBrandResponse.ProductBrand> list) {
        this.brandList = list;
        showBrandPopup(list);
    }

    @Override
    public void showBrandFailed(String msg) {

    }

    /**
     * Builds a new full-width drop-down anchored under tabLayout on every call. It is focusable
     * and ignores outside touches, so it closes through a tap on the in-layout mask view, a brand
     * pick, or the system back action. The tab arrow points up while the popup is open and down
     * again after dismissal.
     */
    public void showBrandPopup(List<ProductBrandResponse.ProductBrand> list) {
        brandPopup = new PopupWindow(mContext);
        brandPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        brandPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        brandPopup.setContentView(popView);
        brandPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        brandPopup.setOutsideTouchable(false);
        brandPopup.setFocusable(true);


        brandRecycler = popView.findViewById(R.id.recycler_view);
        View mask = popView.findViewById(R.id.v_mask);

        brandRecycler.getLayoutParams();
        // Stretches the content to the screen width so the mask covers the whole area below the
        // tabs.
        popView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        brandLayoutManager = new LinearLayoutManager(getContext());
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        brandRecycler.setLayoutManager(brandLayoutManager);
        brandAdapter = new BrandAdapter();
        // setList copies only references, so selection flags set in the adapter land on the same
        // brand objects held in brandList.
        brandAdapter.setList(list);
        brandRecycler.setAdapter(brandAdapter);
        brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                brandView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        mask.setOnClickListener(v -> dismissBrandPopup());
        brandPopup.showAsDropDown(tabLayout);
    }

    /**
     * Safe to call when no popup was ever built or when it is already closed.
     */
    public final void dismissBrandPopup() {
        if (brandPopup != null && brandPopup.isShowing()) {
            brandPopup.dismiss();
        }
    }

    /**
     * Reopens the existing category popup with its stack unchanged; it does nothing if no popup
     * has been built.
     */
    public void reshowCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.showAsDropDown(tabLayout);
        }
    }

    /**
     * Pushes the level before the adapters are attached, so the root adapter counts one column and
     * the sub adapter counts zero columns on the first layout. The root list is vertical, and
     * deeper levels lay out as horizontal columns.
     */
    public void showCategoryPopup(CategoryLevel level) {
        categoryStack.add(level);

        categoryPopup = new PopupWindow(mContext);
        categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_category, null);
        categoryPopup.setContentView(popView);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(true);

        categoryRecycler = popView.findViewById(R.id.recycler_view);
        View mask = popView.findViewById(R.id.v_mask);

        categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryAdapter();
        categoryRecycler.setAdapter(categoryAdapter);

        subCategoryRecycler = popView.findViewById(R.id.recycler_view_sub);

        subCategoryLayoutManager = new LinearLayoutManager(getContext());
        subCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        subCategoryRecycler.setLayoutManager(subCategoryLayoutManager);
        subCategoryAdapter = new SubCategoryAdapter();
        subCategoryRecycler.setAdapter(subCategoryAdapter);

        categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        mask.setOnClickListener(v -> dismissCategoryPopup());
        categoryPopup.showAsDropDown(tabLayout);
    }

    /**
     * Used while the popup is open: the new level appears as one more column in the sub list, and
     * the root column rebinds.
     */
    public void pushCategoryLevel(CategoryLevel level) {
        categoryStack.add(level);
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Deselects only the items of the top level of the stack; after popCategoryTo this is the
     * level just tapped, which makes the choice single-select within that level.
     */
    public void clearCategorySelection() {
        if (categoryStack.isEmpty()) {
            return;
        }
        CategoryLevel level = categoryStack.peek();
        for (ProductCategoryInfo info : level.categories) {
            info.setSelect(false);
        }
    }

    // Posts the deepest selected category, or null when nothing is selected
    public final void dispatchSelectedCategory() {
        if (categoryStack.isEmpty()) {
            return;
        }
        // Walks from the deepest level toward the root, and the first selected item wins. For
        // example, if the root has A selected, level 1 has B selected and level 2 has none, B is
        // posted.
        for (int i = categoryStack.size() - 1; i >= 0; i--) {
            CategoryLevel level = categoryStack.get(i);
            for (ProductCategoryInfo info : level.categories) {
                if (info.isSelect()) {
                    dispatchCategorySearch(info);
                    return;
                }
            }
        }
        // Reached only when no level has a selected item, so the category filter is cleared.
        dispatchCategorySearch(null);
    }

    /**
     * Tags the event with provideId() before posting; the SearchCategoryEvent handler in this
     * class applies whatever info it carries.
     */
    public final void dispatchCategorySearch(ProductCategoryInfo info) {
        SearchCategoryEvent event = new SearchCategoryEvent(provideId());
        event.setInfo(info);
        EventBusHelper.post(event);
    }

    /**
     * Safe to call when the popup is null or already closed.
     */
    public final void dismissCategoryPopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
    }

    /**
     * Pops levels until the top index equals level. For example, a stack of size 4 (indices 0 to
     * 3) with level 1 pops twice, leaving size 2. If level is already the top index or higher,
     * nothing is popped.
     */
    public void popCategoryTo(int level) {
        if (categoryStack.isEmpty()) {
            return;
        }
        while (!categoryStack.isEmpty()) {
            if (categoryStack.size() - 1 > level) {
                categoryStack.pop();
            } else {
                break;
            }
        }
        // Both adapters are notified so the sub columns drop the popped levels.
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores events from other fragments by comparing ids, then loads the children of the tapped
     * category. They return through showCategories and are pushed as the next level. The event is
     * expected to carry info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoiceCategoryEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventid() != provideId()) {
            return;
        }
        mPresenter.loadCategories(event.getInfo().getNavId());
    }

    /**
     * Applies the deepest selected category as the filter. Null info resets the tab to its
     * placeholder label and clears the presenter's category id; either way the list restarts from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchCategoryEvent event) {
        if (event == null) {
            return;
        }
        if (event.getInfo() != null) {
            categoryView.setText(event.getInfo().getName());
            mPresenter.setCategoryId(event.getInfo().getNavId());
        } else {
            categoryView.setText("选择品类");
            mPresenter.setCategoryId("");
        }
        resetPageAndReload();
    }

    /**
     * Applies the picked brand, or clears the brand filter and restores the placeholder label when
     * no brand is carried. When the full list is attached, it replaces the cache so the next
     * opening shows the same selection marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchBrandEvent event) {
        if (event == null) {
            return;
        }
        if (event.getInfo() != null) {
            brandView.setText(event.getInfo().getBrandName());
            mPresenter.setBrandId(event.getInfo().getBrandId());
        } else {
            brandView.setText("选择品牌");
            mPresenter.setBrandId("");
        }
        if (event.getAllList() != null) {
            brandList = event.getAllList();
        }
        resetPageAndReload();
    }

    /**
     * The new level is numbered with the current stack size, so it lands at that index when
     * pushed; for example, children of a root item arrive as level 1. While the popup is showing,
     * the level is pushed into it; otherwise a new popup is built. An empty list still becomes a
     * level with no rows.
     */
    @Override
    public void showCategories(ArrayList<ProductCategoryInfo> list) {
        CategoryLevel level = new CategoryLevel();
        level.categories = list;
        level.level = categoryStack.size();
        if (categoryPopup != null && categoryPopup.isShowing()) {
            pushCategoryLevel(level);
        } else {
            showCategoryPopup(level);
        }
    }

    /**
     * Product list adapter with load-more paging; the row type comes from each data item.
     */
    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRealItemViewType(int position) {
            return getData().get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                // view type of a group-buy product item
                case 131119:
                    // Rows of this type get the host's ProductPoolCallback and this adapter, which
                    // lets the holder refresh rows after a selection change.
                    holder = new PTProductViewHolder(
                            LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, parent, false),
                            R.layout.garnorex_product_info_pt_layout)
                            .setSelector(GarnoRexPTProductFragment.this.fragmentListener)
                            .setAdapter(this);
                    break;
                default:
                    // Every other view type, such as the footer, is created by the base adapter.
                    holder = super.onCreateRealViewHolder(parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast is valid because only the product view type creates a PTProductViewHolder.
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof PTProductViewHolder) {
                ((PTProductViewHolder) holder).bind((PTProductResponse.PTProductInfo) getData().get(position), position);
            }
        }

        /**
         * Always asks for another page; the list configuration decides when paging ends.
         */
        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }
    }

    // Shows the root category level
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(inflater.inflate(R.layout.garnorex_dialog_select_category_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each column takes one third of the screen width; for example, 1080 px gives 360 px.
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            CategoryLevel level = getCategoryLevel(position);
            categoryHolder.setData(level);
            ViewGroup.LayoutParams layoutParams = categoryHolder.rootView.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 3;
        }

        /**
         * Maps the adapter position directly to the stack index; subclasses shift this mapping.
         */
        public CategoryLevel getCategoryLevel(int position) {
            return categoryStack.get(position);
        }

        /**
         * Zero or one column: the root level exists as soon as anything is on the stack.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            if (categoryStack != null && !categoryStack.isEmpty()) {
                count = 1;
            }
            return count;
        }
    }

    // Shows every category level below the root
    public class SubCategoryAdapter extends CategoryAdapter {

        /**
         * Position 0 shows stack index 1, because the root is drawn by the other adapter.
         */
        @Override
        public CategoryLevel getCategoryLevel(int position) {
            return super.getCategoryLevel(position + 1);
        }

        @Override
        public int getItemCount() {
            // One column per level below the root; for example, a stack of size 3 gives 2 columns,
            // showing indices 1 and 2.
            int count = 0;
            if (categoryStack != null && !categoryStack.isEmpty()) {
                count = categoryStack.size() - 1;
            }
            return count;
        }
    }

    /**
     * One column of the category popup; it holds a vertical list of one level's items.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public ImageView selectIcon;
        public RecyclerView subRecycler;
        public CategoryChildAdapter subAdapter;
        public CategoryLevel level;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectIcon = itemView.findViewById(R.id.select);
            subRecycler = itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(GarnoRexPTProductFragment.this.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            subRecycler.setLayoutManager(manager);
        }

        /**
         * A new child adapter is attached on each bind, so a recycled column shows the level it is
         * now bound to instead of its old one.
         */
        public void setData(CategoryLevel value) {
            level = value;
            subAdapter = new CategoryChildAdapter(mContext, level);
            subRecycler.setAdapter(subAdapter);
        }
    }

    /**
     * Rows of one category level; its click handler is what drives the stack, the selection flags
     * and both category events.
     */
    public class CategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CategoryLevel level;

        public CategoryChildAdapter(Context context, CategoryLevel level) {
            this.inflater = LayoutInflater.from(context);
            this.level = level;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryChildHolder(inflater.inflate(R.layout.garnorex_select_product_category_child_item, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryChildHolder categoryHolder = (CategoryChildHolder) holder;
            ProductCategoryInfo categoryInfo = level.categories.get(position);
            ViewGroup.LayoutParams layoutParams = categoryHolder.rootView.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 3;
            categoryHolder.nameView.setText(categoryInfo.getName());
            categoryHolder.nameView.setSelected(categoryInfo.isSelect());
            // Root rows use a selector background that tracks selection; deeper rows stay plain
            // white and show selection through the text only.
            if (level.level == 0) {
                categoryHolder.rootView.setBackgroundResource(R.drawable.garnorex_category_bg_selector);
                categoryHolder.rootView.setSelected(categoryInfo.isSelect());
            } else {
                categoryHolder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // The click pops deeper columns first, so a new pick never leaves the children of an
            // older pick on screen. Tapping a selected item only deselects it and loads nothing.
            // Tapping an unselected item clears its siblings, selects it and requests its
            // children. Finally the deepest remaining selection is posted as the filter; for
            // example, deselecting B under a selected root A filters by A.
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popCategoryTo(level.level);
                    if (categoryInfo.isSelect()) {
                        categoryInfo.setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        clearCategorySelection();
                        categoryInfo.setSelect(true);
                        ChoiceCategoryEvent event = new ChoiceCategoryEvent(provideId());
                        event.setInfo(categoryInfo);
                        EventBusHelper.post(event);
                        notifyDataSetChanged();
                    }
                    dispatchSelectedCategory();
                }
            });
        }

        /**
         * Zero when the level or its list is null, so a level whose load returned nothing shows an
         * empty column.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            if (level != null && level.categories != null && !level.categories.isEmpty()) {
                count = level.categories.size();
            }
            return count;
        }

        /**
         * Swaps the level this adapter shows and refreshes its rows.
         */
        public void setData(CategoryLevel value) {
            level = value;
            notifyDataSetChanged();
        }
    }

    public class CategoryChildHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;

        public CategoryChildHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Brand list in the brand popup; it keeps its own list of references to the cached brand
     * objects, and at most one brand is selected at a time.
     */
    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();

        public LayoutInflater inflater = LayoutInflater.from(getContext());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BrandHolder(inflater.inflate(R.layout.garnorex_select_product_brand_child_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BrandHolder brandHolder = (BrandHolder) holder;
            ProductBrandResponse.ProductBrand brand = brands.get(position);
            // Rows span the full screen width; the cast relies on the row root being a direct
            // child of the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) brandHolder.rootLayout.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            brandHolder.nameView.setText(brand.getBrandName());
            if (brand.isSelect()) {
                brandHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                brandHolder.selectIcon.setVisibility(View.GONE);
            }
            // Tapping the selected brand deselects it, and the event carries no brand, which
            // clears the filter. Any other tap clears every flag and selects this brand. The full
            // list rides along so the fragment can cache the flags; the popup closes after
            // posting.
            brandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchBrandEvent event = new SearchBrandEvent(provideId());
                    if (brand.isSelect()) {
                        brand.setSelect(false);
                    } else {
                        for (int i = 0; i < brands.size(); i++) {
                            brands.get(i).setSelect(false);
                        }
                        brand.setSelect(true);
                        event.setInfo(brand);
                    }

                    if (brands != null && !brands.isEmpty()) {
                        event.setAllList(brands);
                    }

                    notifyDataSetChanged();
                    EventBusHelper.post(event);
                    dismissBrandPopup();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (brands != null && !brands.isEmpty()) {
                return brands.size();
            } else {
                return 0;
            }
        }

        /**
         * Replaces the contents with references from list; a null list is rejected by addAll with
         * a NullPointerException.
         */
        public void setList(List<ProductBrandResponse.ProductBrand> list) {
            brands.clear();
            brands.addAll(list);
        }
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView nameView;
        public ImageView selectIcon;

        public BrandHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectIcon = itemView.findViewById(R.id.select);
        }
    }

    /**
     * One level of the category drill-down. level equals the level's index in categoryStack when
     * it is pushed, and the items' select flags are changed in place by row clicks.
     */
    public class CategoryLevel {
        public int level;
        public List<ProductCategoryInfo> categories;
    }
}
