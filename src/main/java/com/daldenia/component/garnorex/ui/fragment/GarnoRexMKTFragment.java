/*
 * Shows a paged product list that can be narrowed by a keyword and by a type chosen from a
 * drop-down popup. Search taps, the keyboard search action, the clear icon and an emptied keyword
 * all reset the list to its first page and ask the presenter for that page. The presenter answers
 * through getMyListSuccess or getMyListFailed, which feed the results to the recycler view.
 * Choosing a type in the popup posts a SelectBuilder over EventBus, and this fragment receives it.
 * On receipt it stores the choice and the flagged list in the presenter, then reloads. initView
 * must run before bindData, because bindData uses the recycler view and product adapter that
 * initView creates.
 */
package com.daldenia.component.garnorex.ui.fragment;

import android.content.Context;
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

import org.greenrobot.eventbus.Subscribe;

import callback.ProductPoolCallback;

import com.jakewharton.rxbinding3.view.RxView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.MKTTypeListModel;
import com.daldenia.component.garnorex.mvp.GarnoRexMKTContract;
import com.daldenia.component.garnorex.mvp.GarnoRexMKTPresenter;
import com.daldenia.component.garnorex.ui.adapter.MKTProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.event.EventBusHelper;

import io.reactivex.functions.Consumer;

import adapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import router.Route;

import selection.SelectBuilder;

import app.common2.DensityUtil;

/**
 * 文件说明
 * <p>
 * 商品推广
 */
@Route(path = "tab_mkt")
public class GarnoRexMKTFragment extends BSBaseFragment<GarnoRexMKTContract.View, GarnoRexMKTPresenter> implements GarnoRexMKTContract.View {

    /**
     * getKeyWords returns this field's text, so the keyword the contract sees is whatever is typed
     * here at call time.
     */
    public EditText keywordEdit;
    public TextView mktTypeView;
    public LinearLayout tabLayout;
    public TextView searchView;
    public ImageView clearView;
    /**
     * Holds the paging state; reloadFirstPage and searchProducts reset its current page before
     * each fresh request.
     */
    public BBSRecyclerView2<AdapterItem> recyclerView;
    /**
     * A new instance is created each time showMktTypePopup runs. dismissMktTypePopup only reaches
     * the latest one.
     */
    public PopupWindow popupWindow;
    public View maskView;
    public RecyclerView mktTypeRecycler;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced together with the popup, so it only reflects the list passed to the most recent
     * showMktTypePopup call.
     */
    public MktTypeAdapter mktTypeAdapter;
    public ProductListAdapter productAdapter;
    /**
     * Set in onAttach only when the host context implements ProductPoolCallback, and cleared in
     * onDetach. It is handed to every product row holder, so it can be null there.
     */
    public ProductPoolCallback listener;

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_mkt_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }

    /**
     * Both refresh and load-more go to the presenter's loadPage, using the page number the
     * recycler view supplies. The start page here is 1.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        recyclerView.setRecyclerAdapter(productAdapter)
                .setEnableRefresh(true).setEnableLoadMore(true)
                .setEnableEmptyView(true).setStartPage(1)
                .setEmptyText("当前无商品哦").setEmptyGravity(Gravity.TOP)
                .setEmptyImage(R.drawable.garnorex_icon_product_pool_empty_view).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean update, int page) {
                ((GarnoRexMKTPresenter) getPresenterForRefresh(GarnoRexMKTFragment.this)).loadPage(page);
            }

            @Override
            public void sendRequestLoadMoreData(int page) {
                ((GarnoRexMKTPresenter) getPresenterForLoadMore(GarnoRexMKTFragment.this)).loadPage(page);
            }
        }).build();
    }

    /**
     * Both this path and the success path call executeData then executeFinish in that order. A
     * failure passes null in place of a list.
     */
    @Override
    public void getMyListFailed(String error) {
        showToast(error);
        recyclerView.getBbsExecuteListener().executeData(null);
        recyclerView.getBbsExecuteListener().executeFinish();
    }

    @Override
    public void getMyListSuccess(List<MKTListModel.ListBean> myList) {
        recyclerView.getBbsExecuteListener().executeData(myList);
        recyclerView.getBbsExecuteListener().executeFinish();
    }

    @Override
    public void showTypesFailed(String error) {
        showToast(error);
    }

    /**
     * Reached after getMKTType, which the tab click issues when the presenter has no cached
     * filters yet.
     */
    @Override
    public void showTypes(List<MKTTypeListModel.ListBean> list) {
        showMktTypePopup(list);
    }

    /**
     * Creates the product adapter here, so bindData has an adapter to attach.
     */
    @Override
    public void initView(@Nullable View contentView) {
        super.initView(contentView);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        mktTypeView = contentView.findViewById(R.id.mktType);
        keywordEdit = contentView.findViewById(R.id.edit_product_keys_word);
        clearView = contentView.findViewById(R.id.iv_clear);
        searchView = contentView.findViewById(R.id.tv_product_search);
        recyclerView = contentView.findViewById(R.id.bbs_recyclerView);
        productAdapter = new ProductListAdapter(mContext);

        // throttleFirst lets the first tap through and drops the others within the next 1.5 s, so
        // a burst of taps gives one reload.
        RxView.clicks(searchView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSearchRequested);

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchTriggered(GarnoRexMKTFragment.this);
                }
                return false;
            }
        });

        RxView.clicks(clearView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onClearRequested);

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied box reloads the unfiltered list. clearKeywordAndSearch's setText("")
                // also passes through here, in addition to its own searchProducts call.
                if (TextUtils.isEmpty(editable.toString())) {
                    onSearchTriggered(GarnoRexMKTFragment.this);
                }
                // INVISIBLE rather than GONE keeps the icon's space in the row, so the layout
                // doesn't shift while typing.
                if (TextUtils.isEmpty(editable)) {
                    clearView.setVisibility(View.INVISIBLE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Types are fetched lazily. With no cached filters the presenter loads them and the popup
        // opens later via showTypes. Otherwise the cached list, with the selection flags set by
        // earlier picks, is shown at once.
        RxView.clicks(tabLayout).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                if (((GarnoRexMKTPresenter) getPresenterForFilterCheck(GarnoRexMKTFragment.this)).getFilters() == null || ((GarnoRexMKTPresenter) getPresenterForFilterEmpty(GarnoRexMKTFragment.this)).getFilters().isEmpty()) {
                    ((GarnoRexMKTPresenter) getPresenterForMktType(GarnoRexMKTFragment.this)).getMKTType();
                } else {
                    showMktTypePopup(((GarnoRexMKTPresenter) getPresenterForFilterApply(GarnoRexMKTFragment.this)).getFilters());
                }
            }
        });
    }

    @Override
    public String getKeyWords() {
        return keywordEdit.getText().toString();
    }


    @Override
    public GarnoRexMKTPresenter createPresenter() {
        return new GarnoRexMKTPresenter();
    }

    /**
     * Does nothing before initView has assigned the recycler view. It moves back to the initial
     * page, passes null to executeData, and then requests that initial page. Unlike
     * searchProducts, it neither hides the keyboard nor shows progress.
     */
    public void reloadFirstPage() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().executeData(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    /**
     * Signature matches RxBinding's Consumer<Unit> so it can be used as a method reference for the
     * click stream.
     */
    private void onSearchRequested(Unit unit) throws Exception {
        searchProducts();
    }


    private void onClearRequested(Unit unit) throws Exception {
        clearKeywordAndSearch();
    }

    /**
     * The empty text also fires the watcher's empty-text branch before searchProducts runs here.
     */
    public final void clearKeywordAndSearch() {
        keywordEdit.setText("");
        searchProducts();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement the callback leaves listener null, and product rows then
        // get null as their selection listener.
        if (context instanceof ProductPoolCallback) {
            listener = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy. SelectBuilder and OnRemoveSelectedGoodsEvent
        // posts are delivered only within that span.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        // The popup is closed first, so its dismiss listener runs while the fragment's views are
        // still in place.
        dismissMktTypePopup();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Both loading flags return true unconditionally. Whether more pages exist is left to the
     * recycler view and the data it receives.
     */
    public class ProductListAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {

        public ProductListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int i) {
            super.onBindRealViewHolder(holder, i);
            // Other holder types are bound only by the superclass. The cast assumes that any item
            // shown by a product holder is an MKTListModel.ListBean.
            if (holder instanceof MKTProductViewHolder) {
                ((MKTProductViewHolder) holder).bind((MKTListModel.ListBean) getData().get(i), i);
            }
        }

        @Override
        public int getRealItemViewType(int position) {
            // Each item reports its own view type, which then decides in onCreateRealViewHolder
            // which holder is built.
            return getData().get(position).getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int i) {
            // view type of the product rows
            if (i == 131167) {
                // Each product row gets the host callback (possibly null) and this adapter, so a
                // row can reach both the host and the list.
                return new MKTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, viewGroup, false), R.layout.garnorex_product_info_mtk_layout).setSelectionListener(getListener(GarnoRexMKTFragment.this)).setAdapter(this);
            }
            return super.onCreateRealViewHolder(viewGroup, i);
        }

    }

    /**
     * The keyboard is hidden and progress is shown before the null check, so these happen even
     * when the list view is not yet assigned. The rest matches reloadFirstPage.
     */
    public final void searchProducts() {
        KeyboardUtils.hideSoftInput(keywordEdit);
        showLoadingProgress();
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().executeData(null);
        mPresenter.loadPage(recyclerView.getInitPage());

    }

    /**
     * Builds a fresh popup on every call. setList keeps a reference to the given list, so the
     * selection flags changed in the popup change that same list.
     */
    public void showMktTypePopup(List<MKTTypeListModel.ListBean> mktTypeList) {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.garnorex_dialog_select_mkt_type, null);
        popupWindow.setContentView(contentView);

        // ColorDrawable(0) is a fully transparent background. Focusable routes key events, such as
        // back, to the popup while it is open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 不允许在外点击消失
        popupWindow.setOutsideTouchable(false);
        // 获得焦点
        popupWindow.setFocusable(true);

        mktTypeRecycler = contentView.findViewById(R.id.recycler_view);
        View maskLayer = contentView.findViewById(R.id.v_mask);

        ViewGroup.LayoutParams layoutParams = mktTypeRecycler.getLayoutParams();

        // A minimum width of the full screen keeps the MATCH_PARENT popup content from shrinking
        // to fit its items.
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mktTypeRecycler.setLayoutManager(layoutManager);

        mktTypeAdapter = new MktTypeAdapter();
        mktTypeAdapter.setList(mktTypeList);
        mktTypeRecycler.setAdapter(mktTypeAdapter);
        // The arrow points up while the popup is open. The dismiss listener restores the down
        // arrow whichever way the popup closes.
        mktTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_up), null);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mktTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.garnorex_arrow_down), null);
            }
        });
        // Outside touches don't close the popup, so tapping the mask layer is the on-screen way to
        // close it.
        maskLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMaskClicked(GarnoRexMKTFragment.this);
            }
        });
        // Anchored directly under the tab row.
        popupWindow.showAsDropDown(tabLayout);

    }

    //商品类型选择 点击事件
    public class MktTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * setList replaces this reference, so it can become null. getItemCount guards against
         * that.
         */
        public List<MKTTypeListModel.ListBean> items = new ArrayList<>();
        public LayoutInflater inflater;

        public MktTypeAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MktTypeViewHolder viewHolder = (MktTypeViewHolder) holder;
            MKTTypeListModel.ListBean item = items.get(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.rootLayout.getLayoutParams();
            //设置下宽度 即可铺满屏幕
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            viewHolder.nameView.setText(item.getName());
            if (item.isSelected()) {
                viewHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectView.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Worked example: items [A, B, C] with B selected. Tapping B clears B and
                    // selects A, and A becomes the info. Tapping C instead clears all flags,
                    // selects C, and C becomes the info. Tapping A while A is selected clears it
                    // and then sets it again, so A stays chosen.
                    SelectBuilder selectBuilder = new SelectBuilder();
                    if (item.isSelected()) {
                        item.setSelected(false);
                        //如果取消了当前选中，默认选中第一项
                        items.get(0).setSelected(true);
                        selectBuilder.setInfo(items.get(0));
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(false);
                        }
                        item.setSelected(true);
                        selectBuilder.setInfo(item);
                    }
                    if (items != null && !items.isEmpty()) {
                        selectBuilder.setAllList(items);
                    }
                    // Redraws the check marks, posts the choice (which this fragment's own
                    // subscriber receives), then closes the popup.
                    notifyDataSetChanged();
                    EventBusHelper.post(selectBuilder);
                    onMaskClicked(GarnoRexMKTFragment.this);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MktTypeViewHolder(inflater.inflate(R.layout.garnorex_select_mtk_type_child_item, viewGroup, false));
        }

        public List<MKTTypeListModel.ListBean> getList() {
            return items;
        }

        public void setList(List<MKTTypeListModel.ListBean> txt) {
            this.items = txt;
        }
    }

    public class MktTypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView nameView;
        public ImageView selectView;

        public MktTypeViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            nameView = view.findViewById(R.id.name);
            selectView = view.findViewById(R.id.select);
        }
    }

    /**
     * Runs on the main thread. A builder with no info shows the label "全部" and clears the
     * presenter's selected filter. A supplied full list replaces the presenter's cached filters,
     * so the next tab click reopens the popup with the current flags. The list then restarts from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectBuilder builder) {
        if (builder == null) {
            return;
        }
        if (builder.getInfo() != null) {
            mktTypeView.setText(builder.getInfo().getName());
            mPresenter.setSelectedFilter(builder.getInfo());
        } else {
            mktTypeView.setText("全部");
            mPresenter.setSelectedFilter(null);
        }
        if (builder.getAllList() != null) {
            mPresenter.setFilters(builder.getAllList());
        }
        reloadFirstPage();
    }

    /**
     * Rebinds every visible product row so each one reflects the removal. The list is not
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        if (null != productAdapter) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Can be called when no popup was ever built or it is already closed. In that case nothing
     * happens.
     */
    public final void dismissMktTypePopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * Lets the anonymous listeners start a search through the enclosing fragment.
     */
    public static void onSearchTriggered(GarnoRexMKTFragment fragment) {
        fragment.searchProducts();
    }

    /**
     * These accessors each return the same mPresenter. Callers cast it to GarnoRexMKTPresenter,
     * which matches what createPresenter builds.
     */
    public static ExBasePresenter getPresenterForFilterCheck(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    public static ExBasePresenter getPresenterForFilterEmpty(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    public static ExBasePresenter getPresenterForFilterApply(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    public static ExBasePresenter getPresenterForMktType(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    public static ExBasePresenter getPresenterForRefresh(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    public static ExBasePresenter getPresenterForLoadMore(GarnoRexMKTFragment fragment) {
        return fragment.mPresenter;
    }

    /**
     * Used by the mask tap and by type selection to close the popup.
     */
    public static void onMaskClicked(GarnoRexMKTFragment fragment) {
        fragment.dismissMktTypePopup();
    }

    /**
     * Read when a product row holder is created, so a holder keeps the value current at that
     * moment, which may be null.
     */
    public static ProductPoolCallback getListener(GarnoRexMKTFragment fragment) {
        return fragment.listener;
    }
}
