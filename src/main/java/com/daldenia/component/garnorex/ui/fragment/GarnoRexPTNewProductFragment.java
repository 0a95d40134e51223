/*
 * Shows a paged, filterable list of products and lets the user narrow it by keyword, brand and
 * category. The presenter loads each page and hands the result back through the contract
 * callbacks, which feed the list's execute listener. Brand and category are picked in drop-down
 * popups anchored under the tab row. A pick is posted on the EventBus tagged with this fragment's
 * provideId, received back here on the main thread, stored as a presenter filter, and followed by
 * a reload from the first page. The category picker keeps a stack of opened levels: the left
 * column shows the root level and a horizontal strip shows each deeper level.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.ChoicePTNewCategoryEvent;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.eventbus.SearchBrandEvent;
import com.daldenia.component.garnorex.eventbus.SearchCategoryEvent;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.PTNewProductCategoryResponse;
import com.daldenia.component.garnorex.model.ProductBrandResponse;
import com.daldenia.component.garnorex.model.ProductCategoryInfo;
import com.daldenia.component.garnorex.mvp.GarnoRexPTNewProductContract;
import com.daldenia.component.garnorex.mvp.GarnoRexPTNewProductPresenter;
import com.daldenia.component.garnorex.ui.adapter.PTNewProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import router.Route;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding3.view.RxView;

import org.greenrobot.eventbus.Subscribe;

import callback.ProductPoolCallback;

import adapter.AdapterItem;

import app.common2.DensityUtil;

/**
 * Registers the fragment with the router under the path tab_pt_new.
 */
@Route(path = "tab_pt_new")
public class GarnoRexPTNewProductFragment extends BSBaseFragment<GarnoRexPTNewProductContract.View, GarnoRexPTNewProductPresenter> implements GarnoRexPTNewProductContract.View {

    public LinearLayout tabLayout;
    public TextView categoryText;
    public TextView brandText;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView searchButton;
    public BBSRecyclerView2<AdapterItem> productList;
    /**
     * Holds the host activity only when it implements ProductPoolCallback, and is null otherwise
     * or after onDetach. Each product row's view holder receives it when the row is created.
     */
    public ProductPoolCallback listener;


    public ProductListAdapter productAdapter;


    public PopupWindow brandPopup;
    public LinearLayoutManager brandLayoutManager;
    /**
     * Caches the brand list and each brand's select flag. While it is non-empty, the brand tab
     * reopens the popup from this list instead of requesting brands again.
     */
    public List<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();

    public RecyclerView brandRecycler;
    public BrandAdapter brandAdapter;

    public PopupWindow categoryPopup;
    public LinearLayoutManager categoryLayoutManager;
    public LinearLayoutManager subCategoryLayoutManager;

    public RecyclerView categoryRecycler;
    public RecyclerView subCategoryRecycler;

    public CategoryAdapter categoryAdapter;
    /**
     * Actually holds a SubCategoryAdapter, which shows every stack level after the root.
     */
    public CategoryAdapter subCategoryAdapter;
    // One entry per category level opened in the picker, root level first
    public Stack<GarnoRexPTNewProductFragment.CategoryLevel> categoryStack = new Stack<>();

    public GarnoRexPTNewProductFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_pt_new_product;
    }

    @Override
    public GarnoRexPTNewProductPresenter createPresenter() {
        GarnoRexPTNewProductPresenter presenter = new GarnoRexPTNewProductPresenter();
        // Forwards the fragment arguments, so the presenter can read whatever the router passed
        // in.
        presenter.setBundle(this.getArguments());
        return presenter;
    }

    @Override
    public String getKeyWords() {
        // Gives the contract the raw search text, untrimmed and possibly empty.
        return this.searchInput.getText().toString();
    }

    @Override
    public void getCategoryListFailed() {
    }

    @Override
    public void showBrandFailed(String errorMsg) {
    }

    @Override
    public void showBrandList(List<ProductBrandResponse.ProductBrand> data) {
        // Keeps the list so later taps on the brand tab reuse it, then opens the popup right away.
        this.brands = data;
        this.showBrandPopup(data);
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
    }

    @Override
    public void getMyListFailed(String errorMsg) {
        this.showToast(errorMsg);
        // Even on failure, the list gets a null result and a finish call, so its refresh or
        // load-more state ends instead of staying in progress.
        this.productList.getBbsExecuteListener().onSuccess(null);
        this.productList.getBbsExecuteListener().onFinish();
    }

    @Override
    public void getMyListSuccess(List<B2bProductInfo> data) {
        this.productList.getBbsExecuteListener().onSuccess(data);
        this.productList.getBbsExecuteListener().onFinish();
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Starts paging at page 1, with refresh, load-more and a top-aligned empty view. Both the
        // refresh and load-more requests go to the same presenter call with the page index the
        // list computed.
        this.productList.setRecyclerAdapter(this.productAdapter).setRefreshEnable(true).setLoadMoreEnable(true).setEmptyEnable(true).setInitPage(1).setEmptyText("当前无商品哦").setEmptyGravity(Gravity.TOP).setEmptyImage(R.drawable.garnorex_icon_product_pool_empty_view).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int pageIndex) {
                // The isRefresh flag is not used; the page index alone decides which page the
                // presenter fetches.
                GarnoRexPTNewProductFragment.this.mPresenter.loadPage(pageIndex);
            }

            @Override
            public void sendRequestLoadMoreData(int pageIndex) {
                GarnoRexPTNewProductFragment.this.mPresenter.loadPage(pageIndex);
            }
        }).build();
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        this.tabLayout = (LinearLayout)view.findViewById(R.id.tab_layout);
        this.categoryText = (TextView)view.findViewById(R.id.pinglei);
        this.brandText = (TextView)view.findViewById(R.id.pingpai);
        this.searchInput = (EditText)view.findViewById(R.id.edit_product_keys_word);
        this.clearButton = (ImageView)view.findViewById(R.id.iv_clear);
        this.searchButton = (TextView)view.findViewById(R.id.tv_product_search);
        this.productList = (BBSRecyclerView2)view.findViewById(R.id.bbs_recyclerView);
        this.productAdapter = new ProductListAdapter(this.mContext);
        // Assigns a static field, so the text applies to every ClassicsFooter in the process, not
        // only this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        // throttleFirst lets the first click through and drops any more within 1500 ms. For clicks
        // at 0, 700 and 1600 ms, only the ones at 0 and 1600 start a search.
        RxView.clicks(this.searchButton).throttleFirst((long)1500, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            this.hideKeyboardAndRefresh();
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    GarnoRexPTNewProductFragment.this.hideKeyboardAndRefresh();
                }

                return false;
            }
        });
        RxView.clicks(this.clearButton).throttleFirst((long)1500, TimeUnit.MILLISECONDS).subscribe((unit) -> {
            this.clearKeywordAndRefresh();
        });
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box by any means, including typing it empty or the clear button's
                // setText, reloads the list without a keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    GarnoRexPTNewProductFragment.this.hideKeyboardAndRefresh();
                }

                if (TextUtils.isEmpty(s)) {
                    // INVISIBLE keeps the button's space.
                    GarnoRexPTNewProductFragment.this.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    GarnoRexPTNewProductFragment.this.clearButton.setVisibility(View.VISIBLE);
                }

            }
        });
        // An empty stack means no category has been loaded yet, so the root categories are
        // requested. Otherwise the existing popup is shown again, with its levels and selections
        // kept.
        RxView.clicks(this.categoryText).throttleFirst((long)800, TimeUnit.MILLISECONDS).map(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object o) throws Exception {
                return GarnoRexPTNewProductFragment.this.categoryStack.isEmpty() ? true : false;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean && GarnoRexPTNewProductFragment.this.categoryPopup != null) {
                    GarnoRexPTNewProductFragment.this.showCategoryPopup();
                } else {
                    GarnoRexPTNewProductFragment.this.mPresenter.getCategoryList();
                }

            }
        });
        RxView.clicks(this.brandText).throttleFirst((long)800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Brands are fetched only when none are cached. The answer arrives in
                // showBrandList, which opens the popup.
                if (GarnoRexPTNewProductFragment.this.brands != null && !GarnoRexPTNewProductFragment.this.brands.isEmpty()) {
                    GarnoRexPTNewProductFragment.this.showBrandPopup(GarnoRexPTNewProductFragment.this.brands);
                } else {
                    GarnoRexPTNewProductFragment.this.mPresenter.getBrandList();
                }

            }
        });
    }

    public final void hideKeyboardAndRefresh() {
        // Hides the keyboard and shows progress before the list check. Then it moves the list back
        // to its first page and asks the presenter for that page again with the current keyword
        // and filters.
        KeyboardUtils.hideSoftInput(this.searchInput);
        this.showLoadingProgress();
        if (this.productList == null) {
            return;
        }
        // Moves the list back to its initial page, so that later load-more requests continue from
        // there.
        this.productList.setCurrentPage(this.productList.getInitPage());
        this.productList.getBbsExecuteListener().onSuccess(null);
        this.mPresenter.loadPage(this.productList.getInitPage());
    }

    public final void clearKeywordAndRefresh() {
        // setText("") triggers the text watcher, which reloads because the text is now empty. The
        // direct call below then requests the first page again.
        this.searchInput.setText("");
        this.hideKeyboardAndRefresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host activity that implements the callback is kept. Any other host leaves the
        // listener null.
        if (context instanceof ProductPoolCallback) {
            this.listener = (ProductPoolCallback)context;
        }

    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate and unregisters in onDestroy, so events arrive for the fragment's
        // whole life, even while its view is being rebuilt.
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
        this.listener = null;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        LogUtils.d("刷新OnRemoveSelectedGoodsEvent=" + event);
        if (this.productAdapter != null) {
            // Rebinds every product row so they reflect the goods removed elsewhere.
            this.productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds a new popup on every call. The adapter gets a copy of the list that holds the same
     * brand objects, so select flags carry over between openings.
     */
    public void showBrandPopup(List<ProductBrandResponse.ProductBrand> dataList) {
        this.brandPopup = new PopupWindow(this.mContext);
        // -1 and -2 are the layout constants for match-parent width and wrap-content height.
        this.brandPopup.setWidth(-1);
        this.brandPopup.setHeight(-2);
        View brandView = LayoutInflater.from(this.mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        this.brandPopup.setContentView(brandView);
        // The transparent background, disabled outside touch and focus mean a tap outside does not
        // close the popup. The v_mask view's click handler closes it instead, and back presses go
        // to the popup.
        this.brandPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.brandPopup.setOutsideTouchable(false);
        this.brandPopup.setFocusable(true);
        this.brandRecycler = (RecyclerView)brandView.findViewById(R.id.recycler_view);
        View vMask = brandView.findViewById(R.id.v_mask);
        this.brandRecycler.getLayoutParams();
        brandView.setMinimumWidth(this.getResources().getDisplayMetrics().widthPixels);
        this.brandLayoutManager = new LinearLayoutManager(this.getContext());
        this.brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.brandRecycler.setLayoutManager(this.brandLayoutManager);
        this.brandAdapter = new BrandAdapter();
        this.brandAdapter.setList(dataList);
        this.brandRecycler.setAdapter(this.brandAdapter);
        // The arrow points up while the popup is open, and the dismiss listener turns it back down
        // however the popup closes.
        this.brandText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        this.brandPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GarnoRexPTNewProductFragment.this.brandText.setCompoundDrawablesWithIntrinsicBounds(null, null, GarnoRexPTNewProductFragment.this.getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarnoRexPTNewProductFragment.this.dismissBrandPopup();
            }
        });
        // Anchoring below tabLayout places the list just under the tab row.
        this.brandPopup.showAsDropDown(this.tabLayout);
    }

    public final void dismissBrandPopup() {
        if (this.brandPopup != null && this.brandPopup.isShowing()) {
            this.brandPopup.dismiss();
        }

    }

    /**
     * Reshows the last built popup with its current adapters and stack. It does nothing if no
     * popup has been built yet.
     */
    public void showCategoryPopup() {
        if (this.categoryPopup != null) {
            this.categoryPopup.showAsDropDown(this.tabLayout);
        }

    }

    public final void dismissCategoryPopup() {
        if (this.categoryPopup != null && this.categoryPopup.isShowing()) {
            this.categoryPopup.dismiss();
        }

    }

    /**
     * Pushes the level before building the adapters, so their item counts already include it.
     * Called with the root level, which gets index 0 when the stack starts empty.
     */
    public void createCategoryPopup(GarnoRexPTNewProductFragment.CategoryLevel level) {
        this.categoryStack.add(level);
        this.categoryPopup = new PopupWindow(this.mContext);
        this.categoryPopup.setWidth(-1);
        this.categoryPopup.setHeight(-2);
        View categoryPopupView = LayoutInflater.from(this.mContext).inflate(R.layout.garnorex_dialog_select_category, null);
        this.categoryPopup.setContentView(categoryPopupView);
        this.categoryPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.categoryPopup.setOutsideTouchable(false);
        this.categoryPopup.setFocusable(true);
        this.categoryRecycler = (RecyclerView)categoryPopupView.findViewById(R.id.recycler_view);
        View vMask = categoryPopupView.findViewById(R.id.v_mask);
        this.categoryLayoutManager = new LinearLayoutManager(this.getContext());
        this.categoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.categoryRecycler.setLayoutManager(this.categoryLayoutManager);
        // The left column shows only stack index 0; the strip beside it shows the rest.
        this.categoryAdapter = new CategoryAdapter();
        this.categoryRecycler.setAdapter(this.categoryAdapter);
        this.subCategoryRecycler = (RecyclerView)categoryPopupView.findViewById(R.id.recycler_view_sub);
        this.subCategoryLayoutManager = new LinearLayoutManager(this.getContext());
        // Deeper levels sit side by side.
        this.subCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.subCategoryRecycler.setLayoutManager(this.subCategoryLayoutManager);
        this.subCategoryAdapter = new SubCategoryAdapter();
        this.subCategoryRecycler.setAdapter(this.subCategoryAdapter);
        this.categoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        this.categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GarnoRexPTNewProductFragment.this.categoryText.setCompoundDrawablesWithIntrinsicBounds(null, null, GarnoRexPTNewProductFragment.this.getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarnoRexPTNewProductFragment.this.dismissCategoryPopup();
            }
        });
        this.categoryPopup.showAsDropDown(this.tabLayout);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ChoicePTNewCategoryEvent event) {
        if (event == null) {
            return;
        }

        // Events from other instances that post the same event type are ignored, because each
        // event carries the posting fragment's provideId.
        if (event.getEventid() != this.provideId()) {
            return;
        }

        // The children of the category just picked become the next level in the picker.
        this.showCategories(event.getInfo().getSubNavList());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(SearchCategoryEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventid() != this.provideId()) {
            return;
        }

        // Null info means nothing is selected any more, so the label and the presenter's category
        // filter go back to their empty defaults before reloading.
        if (event.getInfo() != null) {
            this.categoryText.setText(event.getInfo().getName());
            this.mPresenter.setCategoryId(event.getInfo().getNavId());
        } else {
            this.categoryText.setText("选择品类");
            this.mPresenter.setCategoryId("");
        }

        this.refreshProductList();
    }

    /**
     * Does the same reset as hideKeyboardAndRefresh, without touching the keyboard or the loading
     * indicator.
     */
    public void refreshProductList() {
        if (this.productList == null) {
            return;
        }

        this.productList.setCurrentPage(this.productList.getInitPage());
        this.productList.getBbsExecuteListener().onSuccess(null);
        this.mPresenter.loadPage(this.productList.getInitPage());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(SearchBrandEvent event) {
        if (event == null) {
            return;
        }

        if (event.getEventid() != this.provideId()) {
            return;
        }

        if (event.getInfo() != null) {
            this.brandText.setText(event.getInfo().getBrandName());
            this.mPresenter.setBrandId(event.getInfo().getBrandId());
        } else {
            this.brandText.setText("选择品牌");
            this.mPresenter.setBrandId("");
        }

        // Keeps the popup's list, with its updated select flags, so the next opening shows the
        // current choice.
        if (event.getAllList() != null) {
            this.brands = event.getAllList();
        }

        this.refreshProductList();
    }

    @Override
    public void showCategories(List<PTNewProductCategoryResponse.ResultModel> data) {
        GarnoRexPTNewProductFragment.CategoryLevel level = new GarnoRexPTNewProductFragment.CategoryLevel();
        level.resultList = data;
        // The new level's index equals the current depth. With the root and one child level open
        // (size 2), the new level gets index 2.
        level.level = this.categoryStack.size();
        // If the picker is open, the level is added to its stack. If not, a new popup is built
        // around it.
        if (this.categoryPopup != null && this.categoryPopup.isShowing()) {
            this.pushCategoryLevel(level);
        } else {
            this.createCategoryPopup(level);
        }

    }

    public void pushCategoryLevel(GarnoRexPTNewProductFragment.CategoryLevel level) {
        this.categoryStack.add(level);
        this.categoryAdapter.notifyDataSetChanged();
        this.subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Deselects only the items of the topmost level. Callers trim the stack to the clicked level
     * first, so this clears the clicked item's siblings.
     */
    public void clearCategorySelection() {
        if (this.categoryStack.isEmpty()) {
            return;
        }

        GarnoRexPTNewProductFragment.CategoryLevel last = this.categoryStack.peek();

        for (PTNewProductCategoryResponse.ResultModel info : last.resultList) {
            info.setSelect(false);
        }

    }

    // Posts the deepest selected category, or none when nothing is selected
    public final void dispatchCategorySelection() {
        if (this.categoryStack.isEmpty()) {
            return;
        }

        // Searches from the deepest level up, so the most specific pick wins. With root A and
        // child A2 selected, A2 is posted; after A2 is deselected, A is posted.
        for (int i = this.categoryStack.size() - 1; i >= 0; --i) {
            GarnoRexPTNewProductFragment.CategoryLevel level = this.categoryStack.get(i);

            for (PTNewProductCategoryResponse.ResultModel model : level.resultList) {
                if (model.isSelect()) {
                    this.postCategorySearchEvent(model);
                    return;
                }
            }
        }

        this.postCategorySearchEvent(null);
    }

    /**
     * A null model leaves the event's info unset, which the receiver handles as "no category".
     */
    public final void postCategorySearchEvent(PTNewProductCategoryResponse.ResultModel model) {
        SearchCategoryEvent event = new SearchCategoryEvent(this.provideId());
        if (model != null) {
            ProductCategoryInfo categoryInfo = new ProductCategoryInfo();
            categoryInfo.setName(model.getPubNavName());
            categoryInfo.setNavId(model.getPubNavId());
            event.setInfo(categoryInfo);
        }

        EventBusHelper.post(event);
    }

    // Drops every level deeper than the given one and clears their selections
    public void popCategoryLevels(int level) {
        if (this.categoryStack.isEmpty()) {
            return;
        }

        // Pops until the top index equals the given level. With stack size 4 and level 1, indices
        // 3 and 2 are removed, and the stack ends at size 2.
        while (!this.categoryStack.isEmpty() && this.categoryStack.size() - 1 > level) {
            GarnoRexPTNewProductFragment.CategoryLevel last = this.categoryStack.pop();
            // Clears the popped level's items and all their nested sub-lists, so a later return to
            // that branch starts with nothing selected.
            last.clearSelectionRecursive(last.resultList);
        }

        // Both adapters are refreshed because the strip's item count is derived from the stack
        // size.
        this.categoryAdapter.notifyDataSetChanged();
        this.subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Maps item position p to stack index p+1. With a stack of size 3, it shows two columns:
     * levels 1 and 2.
     */
    public class SubCategoryAdapter extends GarnoRexPTNewProductFragment.CategoryAdapter {
        public SubCategoryAdapter() {
            super();
        }

        @Override
        public GarnoRexPTNewProductFragment.CategoryLevel getCategoryLevel(int position) {
            return GarnoRexPTNewProductFragment.this.categoryStack.get(position + 1);
        }

        @Override
        public int getItemCount() {
            // Size minus one leaves out the root, which the main column shows.
            return GarnoRexPTNewProductFragment.this.categoryStack != null && !GarnoRexPTNewProductFragment.this.categoryStack.isEmpty() ? GarnoRexPTNewProductFragment.this.categoryStack.size() - 1 : 0;
        }
    }

    /**
     * Shows at most one item, the root level at stack index 0. Subclasses change which level a
     * position maps to.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CategoryAdapter() {
            this.inflater = LayoutInflater.from(GarnoRexPTNewProductFragment.this.getContext());
        }

        @Override
        public int getItemCount() {
            return GarnoRexPTNewProductFragment.this.categoryStack != null && !GarnoRexPTNewProductFragment.this.categoryStack.isEmpty() ? 1 : 0;
        }

        public GarnoRexPTNewProductFragment.CategoryLevel getCategoryLevel(int position) {
            return GarnoRexPTNewProductFragment.this.categoryStack.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GarnoRexPTNewProductFragment.CategorySubViewHolder(this.inflater.inflate(R.layout.garnorex_dialog_select_category_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GarnoRexPTNewProductFragment.CategorySubViewHolder subHolder = (GarnoRexPTNewProductFragment.CategorySubViewHolder)holder;
            subHolder.setData(this.getCategoryLevel(position));
            // Each column is a third of the screen width, for example 360 px on a 1080 px wide
            // screen. So the root and two deeper levels fill one screen, and the strip scrolls
            // sideways for more.
            subHolder.rootView.getLayoutParams().width = DensityUtil.getScreenWidth(GarnoRexPTNewProductFragment.this.getContext()) / 3;
        }
    }

    public class CategorySubViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public ImageView selectIcon;
        public RecyclerView subRecycler;
        public GarnoRexPTNewProductFragment.CategoryChildAdapter subAdapter;
        public GarnoRexPTNewProductFragment.CategoryLevel level;

        public CategorySubViewHolder(View itemView) {

            super(itemView);
            this.rootView = itemView.findViewById(R.id.root);
            this.nameView = (TextView)itemView.findViewById(R.id.name);
            this.selectIcon = (ImageView)itemView.findViewById(R.id.select);
            this.subRecycler = (RecyclerView)itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(GarnoRexPTNewProductFragment.this.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            this.subRecycler.setLayoutManager(manager);
        }

        public void setData(GarnoRexPTNewProductFragment.CategoryLevel level) {
            this.level = level;
            // Binding creates a new child adapter each time instead of calling its setData.
            this.subAdapter = GarnoRexPTNewProductFragment.this.new CategoryChildAdapter(GarnoRexPTNewProductFragment.this.mContext, level);
            this.subRecycler.setAdapter(this.subAdapter);
        }
    }

    public class CategoryChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public GarnoRexPTNewProductFragment.CategoryLevel level;

        public CategoryChildAdapter(Context context, GarnoRexPTNewProductFragment.CategoryLevel level) {

            this.inflater = LayoutInflater.from(context);
            this.level = level;
        }

        public void setData(GarnoRexPTNewProductFragment.CategoryLevel level) {
            this.level = level;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns zero when there is no level or its list is null or empty.
            return this.level != null && this.level.resultList != null && !this.level.resultList.isEmpty() ? this.level.resultList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GarnoRexPTNewProductFragment.CategoryChildViewHolder(this.inflater.inflate(R.layout.garnorex_select_product_category_child_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GarnoRexPTNewProductFragment.CategoryChildViewHolder viewHolder = (GarnoRexPTNewProductFragment.CategoryChildViewHolder)holder;
            final PTNewProductCategoryResponse.ResultModel model = this.level.resultList.get(position);
            viewHolder.rootView.getLayoutParams().width = DensityUtil.getScreenWidth(GarnoRexPTNewProductFragment.this.getContext()) / 3;
            viewHolder.nameView.setText(model.getPubNavName());
            viewHolder.nameView.setSelected(model.isSelect());
            // Only root items get the selector background that marks the chosen one. Deeper levels
            // show plain white, and only the name view's selected state marks a pick.
            if (this.level.level == 0) {
                viewHolder.rootView.setBackgroundResource(R.drawable.garnorex_category_bg_selector);
                viewHolder.rootView.setSelected(model.isSelect());
            } else {
                viewHolder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First drops every level below the clicked one, so its top level is the
                    // clicked level when the selection changes.
                    GarnoRexPTNewProductFragment.this.popCategoryLevels(CategoryChildAdapter.this.level.level);
                    if (model.isSelect()) {
                        model.setSelect(false);
                        CategoryChildAdapter.this.notifyDataSetChanged();
                    } else {
                        // Deselects siblings so each level keeps at most one selected item.
                        GarnoRexPTNewProductFragment.this.clearCategorySelection();
                        model.setSelect(true);
                        ChoicePTNewCategoryEvent event = new ChoicePTNewCategoryEvent(GarnoRexPTNewProductFragment.this.provideId());
                        // Leaf categories open no new level; only items with children post the
                        // event that adds their sub-list.
                        if (!CollectionUtils.isEmpty(model.getSubNavList())) {
                            event.setInfo(model);
                            EventBusHelper.post(event);
                        }

                        CategoryChildAdapter.this.notifyDataSetChanged();
                    }

                    // Every click ends by posting the deepest remaining selection, which updates
                    // the tab label and reloads the product list.
                    GarnoRexPTNewProductFragment.this.dispatchCategorySelection();
                }
            });
        }
    }

    public class CategoryChildViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;

        public CategoryChildViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root);
            this.nameView = (TextView)itemView.findViewById(R.id.name);
        }
    }

    // One level of the category tree shown in the picker
    public class CategoryLevel {
        public List<PTNewProductCategoryResponse.ResultModel> resultList;
        /**
         * Index of this level in the picker stack, where 0 is the root. It decides the item
         * background and how far popCategoryLevels trims.
         */
        public int level;

        public CategoryLevel() {
        }

        /**
         * Walks subNavList depth-first and clears the select flag on every item in the given tree.
         * A null or empty list ends that branch.
         */
        public void clearSelectionRecursive(List<PTNewProductCategoryResponse.ResultModel> list) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            for (PTNewProductCategoryResponse.ResultModel model : list) {
                model.setSelect(false);
                if (!CollectionUtils.isEmpty(model.getSubNavList())) {
                    this.clearSelectionRecursive(model.getSubNavList());
                }
            }
        }
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView nameView;
        public ImageView selectIcon;

        public BrandViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout)itemView.findViewById(R.id.root);
            this.nameView = (TextView)itemView.findViewById(R.id.name);
            this.selectIcon = (ImageView)itemView.findViewById(R.id.select);
        }
    }

    public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<ProductBrandResponse.ProductBrand> brands;

        public BrandAdapter() {
            this.brands = new ArrayList<>();
            this.inflater = LayoutInflater.from(GarnoRexPTNewProductFragment.this.getContext());
        }

        public void setList(List<ProductBrandResponse.ProductBrand> data) {
            this.brands.clear();
            this.brands.addAll(data);
        }

        @Override
        public int getItemCount() {
            return this.brands != null && !this.brands.isEmpty() ? this.brands.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GarnoRexPTNewProductFragment.BrandViewHolder(this.inflater.inflate(R.layout.garnorex_select_product_brand_child_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GarnoRexPTNewProductFragment.BrandViewHolder brandViewHolder = (GarnoRexPTNewProductFragment.BrandViewHolder)holder;
            final ProductBrandResponse.ProductBrand brand = this.brands.get(position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) brandViewHolder.rootLayout.getLayoutParams();
            // Each brand row is stretched to the full screen width.
            params.width = DensityUtil.getScreenWidth(GarnoRexPTNewProductFragment.this.getContext());
            brandViewHolder.nameView.setText(brand.getBrandName());
            if (brand.isSelect()) {
                brandViewHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                brandViewHolder.selectIcon.setVisibility(View.GONE);
            }

            brandViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select toggle. Tapping the selected brand clears it, and the event
                    // then has no info, which resets the brand filter. Any other brand clears all
                    // the others first and becomes the event's info.
                    SearchBrandEvent event = new SearchBrandEvent(GarnoRexPTNewProductFragment.this.provideId());
                    if (brand.isSelect()) {
                        brand.setSelect(false);
                    } else {
                        for(int i = 0; i < BrandAdapter.this.brands.size(); ++i) {
                            BrandAdapter.this.brands.get(i).setSelect(false);
                        }

                        brand.setSelect(true);
                        event.setInfo(brand);
                    }

                    if (BrandAdapter.this.brands != null && !BrandAdapter.this.brands.isEmpty()) {
                        // The full list goes with the event, so the fragment keeps the updated
                        // select flags for the next opening.
                        event.setAllList(BrandAdapter.this.brands);
                    }

                    BrandAdapter.this.notifyDataSetChanged();
                    EventBusHelper.post(event);
                    // The popup closes right after the event is posted, so each pick applies at
                    // once.
                    GarnoRexPTNewProductFragment.this.dismissBrandPopup();
                }
            });
        }
    }

    /**
     * Every real item uses one view type, so each data item is bound as a B2bProductInfo by a
     * PTNewProductViewHolder.
     */
    public class ProductListAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {
        public ProductListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            // Holders that the base adapter creates for other view types are skipped here.
            if (holder instanceof PTNewProductViewHolder) {
                ((PTNewProductViewHolder)holder).bind((B2bProductInfo)this.getData().get(position), position);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // The constant must match getRealItemViewType; for any other view type the base
            // adapter creates the holder. Each product holder gets the host callback and this
            // adapter.
            return viewType == 131215 ? (new PTNewProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, parent, false), R.layout.garnorex_product_info_fx_layout)).setSelectionListener(GarnoRexPTNewProductFragment.this.listener).setAdapter(this) : super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public int getRealItemViewType(int position) {
            return 131215;
        }

        @Override
        public boolean needLoadMore() {
            // Load-more stays enabled, and the no-more footer is shown once the list runs out.
            return true;
        }

        @Override
        public boolean showNoMoreView() {
            return true;
        }
    }
}
