/*
 * Shows a paged list of B2B products that can be narrowed by keyword, by a brand picked in a
 * drop-down popup, and by a category picked through a multi-level drop-down popup. The popup
 * adapters don't call the presenter for filters. They post SearchBrandEvent, ChoiceCategoryEvent
 * or SearchCategoryEvent, and this fragment's own subscribers drop events whose id differs from
 * provideId(), push the chosen id into the presenter and reload from the first page. The presenter
 * answers through the contract's View callbacks, which feed BBSRecyclerView2 or build the popups.
 * Loaded category levels live in categoryStack, which every category adapter reads directly.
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

import callback.ProductPoolCallback;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.ChoiceCategoryEvent;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.eventbus.SearchBrandEvent;
import com.daldenia.component.garnorex.eventbus.SearchCategoryEvent;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.daldenia.component.garnorex.mvp.GarnoRexB2bFXProductPresenter;
import com.daldenia.component.garnorex.mvp.GarnoRexB2bFxProductContract;
import com.daldenia.component.garnorex.ui.adapter.B2bFXProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import router.Route;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.common2.DensityUtil;

import com.jakewharton.rxbinding3.view.RxView;

import adapter.AdapterItem;

/**
 * B2B 分销商品库列表页面
 */
@Route(path = "tab_B_fx")
public class GarnoRexB2bFXProductFragment extends BSBaseFragment<GarnoRexB2bFxProductContract.View, GarnoRexB2bFXProductPresenter> implements GarnoRexB2bFxProductContract.View {

    /**
     * Anchor view for both popups; each is shown with showAsDropDown under it.
     */
    public LinearLayout tabLayout;
    public TextView categoryText;
    public TextView brandText;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView searchButton;
    public BBSRecyclerView2<AdapterItem> recyclerView;
    public ProductAdapter adapter;
    /**
     * Set in onAttach only when the host Context implements ProductPoolCallback, and cleared in
     * onDetach, so it may be null when handed to each product view holder.
     */
    public ProductPoolCallback parentListener;

    public PopupWindow brandPopup;
    public LinearLayoutManager brandLayoutManager;
    public RecyclerView brandRecycler;
    /**
     * Brand cache: when null or empty, the next brand tap asks the presenter; otherwise the popup
     * is rebuilt from it. showBrandList and SearchBrandEvent replace it, and the event's list
     * carries the selection flags, so a reopened popup keeps its check mark.
     */
    public List<ProductBrandResponse.ProductBrand> brandList = new ArrayList<>();
    public BrandListAdapter brandAdapter;

    public PopupWindow categoryPopup;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager subLayoutManager;
    public RecyclerView categoryRecycler;
    public RecyclerView subCategoryRecycler;
    public CategoryLevelAdapter categoryAdapter;
    public CategoryLevelAdapter subCategoryAdapter;
    /**
     * One CategoryLevel per loaded depth. Index 0 is the top level; each entry's level field
     * equals the index it had when created, and popCategoryLevels trims the stack back to a tapped
     * level.
     */
    public Stack<CategoryLevel> categoryStack = new Stack<>();

    /**
     * Used by the search button, the IME search action, the clear button and the text watcher. It
     * resets the list to its initial page, passes null to the list's loaded callback, the same
     * call getMyListFailed makes, and then requests that page from the presenter, which reads the
     * keyword through getKeyWords.
     */
    public final void refreshList() {
        KeyboardUtils.hideSoftInput(searchInput);
        showLoadingProgress();
        if (this.recyclerView == null) {
            return;
        } else {
            // The current page is reset before the request, so later load-more calls continue
            // counting from the initial page.
            this.recyclerView.setCurrentPage(this.recyclerView.getInitPage());
            this.recyclerView.getBbsExecuteListener().onDataLoaded(null);
            mPresenter.loadPage(this.recyclerView.getInitPage());
        }
    }

    /**
     * Builds a new full-width popup on every call instead of reusing brandPopup. While it is open
     * the brand label shows an up arrow, and dismissal restores the down arrow. Taps on the mask
     * view close it.
     */
    public void showBrandPopup(List<ProductBrandResponse.ProductBrand> list) {
        brandPopup = new PopupWindow(mContext);
        brandPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        brandPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        brandPopup.setContentView(popupView);
        brandPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches don't close the popup, so the mask view's click listener handles
        // closing. Being focusable lets the popup take key events such as back.
        brandPopup.setOutsideTouchable(false);
        brandPopup.setFocusable(true);

        brandRecycler = popupView.findViewById(R.id.recycler_view);
        View maskView = popupView.findViewById(R.id.v_mask);

        brandRecycler.getLayoutParams();

        // 设置最小宽度
        popupView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        brandLayoutManager = new LinearLayoutManager(getContext());
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandRecycler.setLayoutManager(brandLayoutManager);

        // 用真实数据设置适配器
        brandAdapter = new BrandListAdapter();
        // setList copies the entries into the adapter's own list, but the ProductBrand objects
        // stay shared with brandList, so selection flags set in the popup are visible through the
        // cache.
        brandAdapter.setList(list);
        brandRecycler.setAdapter(brandAdapter);

        brandText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.garnorex_arrow_up), null);

        brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                brandText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissBrandPopup();
            }
        });

        brandPopup.showAsDropDown(this.tabLayout);
    }

    /**
     * Reopens the popup already built, keeping its stack of levels and their selections, without a
     * reload; it does nothing if no popup has been built.
     */
    public void showCategoryPopup() {
        if (categoryPopup != null) {
            categoryPopup.showAsDropDown(this.tabLayout);
        }
    }

    /**
     * Pushes the level first and then builds a new popup, so both adapters already see it on their
     * first count. The vertical list uses CategoryLevelAdapter and shows only stack index 0. The
     * horizontal list uses SubCategoryAdapter and shows every deeper level.
     */
    public void openCategoryPopup(CategoryLevel level) {
        categoryStack.add(level);

        categoryPopup = new PopupWindow(mContext);
        categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_category, null);
        categoryPopup.setContentView(popupView);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setFocusable(true);

        categoryRecycler = popupView.findViewById(R.id.recycler_view);
        categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new CategoryLevelAdapter();
        categoryRecycler.setAdapter(categoryAdapter);

        subCategoryRecycler = popupView.findViewById(R.id.recycler_view_sub);
        View maskView = popupView.findViewById(R.id.v_mask);

        subLayoutManager = new LinearLayoutManager(getContext());
        subLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subCategoryRecycler.setLayoutManager(subLayoutManager);
        // The field is typed CategoryLevelAdapter, but this instance overrides the count and the
        // index lookup to skip the top level.
        subCategoryAdapter = new SubCategoryAdapter();
        subCategoryRecycler.setAdapter(subCategoryAdapter);

        categoryText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.garnorex_arrow_up), null);

        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCategoryPopup();
            }
        });

        categoryPopup.showAsDropDown(this.tabLayout);
    }

    /**
     * Called when a child level arrives while the popup is open. With the stack [top], pushing a
     * second level leaves categoryAdapter at one item and makes the sub list show one item, stack
     * index 1.
     */
    public void pushCategoryLevel(CategoryLevel level) {
        categoryStack.add(level);
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears flags only on the deepest level. The item click handler calls popCategoryLevels
     * first, so the deepest level is the one holding the tapped item, and only its siblings are
     * cleared.
     */
    public void clearCategorySelection() {
        if (categoryStack.isEmpty()) {
            return;
        }
        Iterator<ProductCategoryInfo> iterator = categoryStack.peek().categories.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelect(false);
        }
    }

    /**
     * Scans from the deepest level up and posts the first selected category found, so the deepest
     * selection wins. With level 0 on "Food" and level 1 on "Snacks", "Snacks" is posted. If
     * nothing is selected, null is posted, which resets the category filter.
     */
    public final void notifySelectedCategory() {
        if (categoryStack.isEmpty())
            return;
        for (int index = categoryStack.size() - 1; index >= 0; index--) {
            CategoryLevel categoryLevel = categoryStack.get(index);
            for (ProductCategoryInfo productCategoryInfo : categoryLevel.categories) {
                if (productCategoryInfo.isSelect()) {
                    postCategorySearch(productCategoryInfo);
                    return;
                }
            }
        }
        postCategorySearch(null);
    }

    /**
     * Does the same page reset and load as refreshList, without hiding the keyboard or showing
     * progress. The event handlers use it after changing a filter.
     */
    public void reloadList() {
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.setCurrentPage(this.recyclerView.getInitPage());
        this.recyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(this.recyclerView.getInitPage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_b2b_fx_product;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        mPresenter.setBundle(getArguments());
        // 初始化 RecyclerView
        recyclerView.setAdapter(adapter)
                .setRefreshEnable(true)
                .setLoadMoreEnable(true)
                .setEmptyViewEnable(true)
                .setInitPage(1)
                .setEmptyText("\u5f53\u524d\u65e0\u5546\u54c1\u54e6")
                .setEmptyGravity(Gravity.TOP)
                .setEmptyImageRes(R.drawable.garnorex_icon_product_pool_empty_view)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isRefresh, int lastPageId) {
                        mPresenter.loadPage(lastPageId);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int nextPageId) {
                        mPresenter.loadPage(nextPageId);
                    }
                })
                .build();
    }

    @Override
    public void getMyListFailed(String message) {
        showToast(message);
        recyclerView.getBbsExecuteListener().onDataLoaded(null);
        recyclerView.getBbsExecuteListener().onLoadComplete();
    }

    @Override
    public void getMyListSuccess(List<B2bProductInfo> list) {
        recyclerView.getBbsExecuteListener().onDataLoaded(list);
        recyclerView.getBbsExecuteListener().onLoadComplete();
    }

    @Override
    public void showBrandList(List<ProductBrandResponse.ProductBrand> list) {
        this.brandList = list;
        showBrandPopup(list);
    }

    @Override
    public void showBrandError(String message) {
    }

    @Override
    public void showCategoryList(ArrayList<ProductCategoryInfo> list) {
        CategoryLevel categoryLevel = new CategoryLevel();
        categoryLevel.categories = list;
        categoryLevel.level = categoryStack.size();
        if (categoryPopup != null && categoryPopup.isShowing()) {
            pushCategoryLevel(categoryLevel);
        } else {
            openCategoryPopup(categoryLevel);
        }
    }

    /**
     * Pops until the top index equals i, dropping every deeper level. For example, with a stack of
     * 3 and i = 0, two levels are popped. Nothing is popped when i is already the last index or
     * beyond.
     */
    public void popCategoryLevels(int i) {
        if (categoryStack.isEmpty())
            return;
        while (!categoryStack.isEmpty() && categoryStack.size() - 1 > i) {
            categoryStack.pop();
        }
        categoryAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCategoryListFailed() {
    }

    @Override
    public String getKeyWords() {
        return searchInput.getText().toString();
    }

    private void onSearchClick(Unit unit) throws Exception {
        refreshList();
    }

    private void onClearClick(Unit unit) throws Exception {
        clearSearchText();
    }

    /**
     * Setting empty text also fires the text watcher from initView, which calls refreshList for
     * empty text, before this method's own refreshList call runs.
     */
    public final void clearSearchText() {
        searchInput.setText("");
        refreshList();
    }

    /**
     * Null means no category is selected. The event is tagged with provideId(), so it reaches only
     * this fragment's SearchCategoryEvent subscriber, which updates the label and the presenter
     * and then reloads.
     */
    public final void postCategorySearch(ProductCategoryInfo productCategoryInfo) {
        SearchCategoryEvent searchCategoryEvent = new SearchCategoryEvent(provideId());
        searchCategoryEvent.setInfo(productCategoryInfo);
        EventBusHelper.post(searchCategoryEvent);
    }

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

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);

        // 搜索栏 + 品库列表
        tabLayout = view.findViewById(R.id.tab_layout);
        categoryText = view.findViewById(R.id.pinglei);
        brandText = view.findViewById(R.id.pingpai);
        searchInput = view.findViewById(R.id.edit_product_keys_word);
        clearButton = view.findViewById(R.id.iv_clear);
        searchButton = view.findViewById(R.id.tv_product_search);
        recyclerView = view.findViewById(R.id.bbs_recyclerView);
        adapter = new ProductAdapter(mContext);

        // 搜索按钮点击
        RxView.clicks(searchButton).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(this::onSearchClick);
        // IME搜索
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView texts, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                }
                return false;
            }
        });
        // 清除按钮
        RxView.clicks(clearButton).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(this::onClearClick);
        // 输入变化 -> 清空时自动刷新
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field, by typing or through clearSearchText, reloads the unfiltered
                // list; the clear icon is visible only while there is text.
                if (TextUtils.isEmpty(editable.toString())) {
                    refreshList();
                }
                if (TextUtils.isEmpty(editable)) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // 品类按钮点击 -> map决定是加载品类还是打开弹窗
        RxView.clicks(categoryText).throttleFirst(800L, TimeUnit.MILLISECONDS).map(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object obj) throws Exception {
                if (categoryStack.isEmpty()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean needLoad) throws Exception {
                if (needLoad || categoryPopup == null) {
                    mPresenter.loadCategories("");
                } else {
                    showCategoryPopup();
                }
            }
        });
        // 品牌按钮点击
        RxView.clicks(brandText).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // Requests brands only when nothing is cached; otherwise a new popup is built from
                // the cached list.
                if (brandList == null || brandList.isEmpty()) {
                    mPresenter.getBrandList();
                } else {
                    showBrandPopup(brandList);
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }

    @Override
    public GarnoRexB2bFXProductPresenter createPresenter() {
        return new GarnoRexB2bFXProductPresenter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an implementing host becomes parentListener; otherwise the field stays null.
        if (context instanceof ProductPoolCallback) {
            parentListener = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribers receive events only between this registration and the unregister call in
        // onDestroy.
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
        parentListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent onRemoveSelectedGoodsEvent) {
        LogUtils.d("\u5237\u65b0OnRemoveSelectedGoodsEvent=" + onRemoveSelectedGoodsEvent);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChoiceCategoryEvent choiceCategoryEvent) {
        if (choiceCategoryEvent == null) {
            return;
        }
        if (choiceCategoryEvent.getEventid() != provideId()) {
            return;
        }
        mPresenter.loadCategories(choiceCategoryEvent.getInfo().getNavId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchCategoryEvent searchCategoryEvent) {
        if (searchCategoryEvent == null) {
            return;
        }
        if (searchCategoryEvent.getEventid() != provideId()) {
            return;
        } else {
            if (searchCategoryEvent.getInfo() != null) {
                categoryText.setText(searchCategoryEvent.getInfo().getName());
                mPresenter.setCategoryId(searchCategoryEvent.getInfo().getNavId());
            } else {
                categoryText.setText("\u9009\u62e9\u54c1\u7c7b");
                mPresenter.setCategoryId("");
            }
            reloadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchBrandEvent searchBrandEvent) {
        if (searchBrandEvent == null) {
            return;
        }
        if (searchBrandEvent.getEventid() != provideId()) {
            return;
        } else {
            if (searchBrandEvent.getInfo() != null) {
                brandText.setText(searchBrandEvent.getInfo().getBrandName());
                mPresenter.setBrandId(searchBrandEvent.getInfo().getBrandId());
            } else {
                brandText.setText("\u9009\u62e9\u54c1\u724c");
                mPresenter.setBrandId("");
            }
            if (searchBrandEvent.getAllList() != null) {
                brandList = searchBrandEvent.getAllList();
            }
            reloadList();
        }
    }

    /**
     * Adapter for the paged product list; each item reports its own view type.
     */
    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {
        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRealItemViewType(int listPosition) {
            return getData().get(listPosition).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Only view type 131151 gets a B2bFXProductViewHolder, which receives parentListener
            // and this adapter. Every other type falls through to the base adapter.
            if (viewType == 131151) {
                View view = LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, parent, false);
                return new B2bFXProductViewHolder(view, R.layout.garnorex_product_info_b2b_fx_layout).setSelectionListener(parentListener).setAdapter(this);
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            super.onBindRealViewHolder(viewHolder, position);
            // The item is cast to B2bProductInfo, so items that report this holder's view type
            // must be of that class.
            if (viewHolder instanceof B2bFXProductViewHolder) {
                ((B2bFXProductViewHolder) viewHolder).bind((B2bProductInfo) getData().get(position), position);
            }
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
     * One loaded depth of categories. CategoryItemAdapter uses level to know how far to pop on a
     * tap and to style level 0 differently.
     */
    public class CategoryLevel {
        public int level;
        public List<ProductCategoryInfo> categories;
    }

    public class BrandItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView nameView;
        public ImageView selectView;

        public BrandItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectView = itemView.findViewById(R.id.select);
        }
    }

    /**
     * Lists the brands in the popup and turns a tap into a SearchBrandEvent.
     */
    public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<ProductBrandResponse.ProductBrand> brands;

        public BrandListAdapter() {
            this.brands = new ArrayList<>();
            this.inflater = LayoutInflater.from(getContext());
        }

        public void setList(List<ProductBrandResponse.ProductBrand> list) {
            this.brands.clear();
            this.brands.addAll(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BrandItemHolder(inflater.inflate(R.layout.garnorex_select_product_brand_child_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
            BrandItemHolder holder = (BrandItemHolder) genericHolder;
            final ProductBrandResponse.ProductBrand brand = brands.get(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            // Each row is forced to the full screen width.
            layoutParams.width = DensityUtil.getScreenWidth(GarnoRexB2bFXProductFragment.this.getContext());
            holder.nameView.setText(brand.getBrandName());

            if (brand.isSelect()) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            if (brands == null || brands.isEmpty()) {
                return 0;
            }
            return brands.size();
        }
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView name;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Shows the categories of one level as a single vertical column.
     */
    public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public CategoryLevel level;

        public CategoryItemAdapter(Context context, CategoryLevel categoryLevel) {
            this.inflater = LayoutInflater.from(context);
            this.level = categoryLevel;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryItemHolder(inflater.inflate(R.layout.garnorex_select_product_category_child_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
            CategoryItemHolder holder = (CategoryItemHolder) genericHolder;
            final ProductCategoryInfo info = level.categories.get(position);
            // Each column is a third of the screen wide.
            holder.root.getLayoutParams().width = DensityUtil.getScreenWidth(GarnoRexB2bFXProductFragment.this.getContext()) / 3;
            holder.name.setText(info.getName());
            holder.name.setSelected(info.isSelect());
            // Level 0 rows use a selector background that follows the selection; deeper rows have
            // a plain white background.
            if (level.level == 0) {
                holder.root.setBackgroundResource(R.drawable.garnorex_category_bg_selector);
                holder.root.setSelected(info.isSelect());
            } else {
                holder.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deeper levels are popped first, so the deepest level is this one.
                    // Deselecting only redraws. Selecting clears its siblings, marks it and posts
                    // ChoiceCategoryEvent to load its children. notifySelectedCategory then
                    // filters the list right away by the deepest selection still set. Deselecting
                    // in level 1 therefore filters by the level 0 selection.
                    popCategoryLevels(level.level);
                    if (info.isSelect()) {
                        info.setSelect(false);
                        notifyDataSetChanged();
                    } else {
                        clearCategorySelection();
                        info.setSelect(true);
                        ChoiceCategoryEvent event = new ChoiceCategoryEvent(provideId());
                        event.setInfo(info);
                        EventBusHelper.post(event);
                        notifyDataSetChanged();
                    }
                    notifySelectedCategory();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (level == null || level.categories == null || level.categories.isEmpty()) {
                return 0;
            }
            return level.categories.size();
        }

        /**
         * Swaps in another level and redraws.
         */
        public void setData(CategoryLevel categoryLevel) {
            this.level = categoryLevel;
            notifyDataSetChanged();
        }
    }

    /**
     * Hosts level columns, with a nested list for each. This class shows only stack index 0, as at
     * most one column, while SubCategoryAdapter overrides getLevel and the count to show the
     * deeper levels.
     */
    public class CategoryLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CategoryLevelAdapter() {
            this.inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryLevelHolder(inflater.inflate(R.layout.garnorex_dialog_select_category_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
            CategoryLevelHolder holder = (CategoryLevelHolder) genericHolder;
            CategoryLevel level = getLevel(position);
            holder.setData(level);
            holder.root.getLayoutParams().width = DensityUtil.getScreenWidth(GarnoRexB2bFXProductFragment.this.getContext()) / 3;
        }

        public CategoryLevel getLevel(int position) {
            // Reads the shared stack directly, so the adapter must be notified after any push or
            // pop.
            return categoryStack.get(position);
        }

        @Override
        public int getItemCount() {
            if (categoryStack == null || categoryStack.isEmpty()) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Holds one level column with its own vertical nested list.
     */
    public class CategoryLevelHolder extends RecyclerView.ViewHolder {
        public CategoryItemAdapter adapter;
        public View root;
        public TextView nameView;
        public ImageView selectView;
        public RecyclerView recycler;
        public CategoryLevel level;

        public CategoryLevelHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameView = itemView.findViewById(R.id.name);
            selectView = itemView.findViewById(R.id.select);
            recycler = itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(GarnoRexB2bFXProductFragment.this.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler.setLayoutManager(manager);
        }

        public void setData(CategoryLevel categoryLevel) {
            this.level = categoryLevel;
            // Every bind builds a new CategoryItemAdapter for the bound level.
            adapter = new CategoryItemAdapter(mContext, categoryLevel);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Shows every level below the top. With a stack of 3 it shows 2 columns, and positions 0 and 1
     * map to stack indices 1 and 2.
     */
    public class SubCategoryAdapter extends CategoryLevelAdapter {
        public SubCategoryAdapter() {
            super();
        }

        @Override
        public int getItemCount() {
            if (categoryStack == null || categoryStack.isEmpty()) {
                return 0;
            }
            return categoryStack.size() - 1;
        }

        @Override
        public CategoryLevel getLevel(int position) {
            return categoryStack.get(position + 1);
        }
    }
}
