/*
 * Shows a searchable, paged list of sellable products and feeds it from
 * QuerySalableMarketingListPresenter. The search button, the Enter key, the throttled clear icon
 * and emptying the keyword box all go through reloadData, which resets paging and asks the
 * presenter for the first page. The presenter reads the keyword through getKeyWords and answers
 * through getMyListSuccess or getMyListFailed, which pass the rows to the recycler view's execute
 * listener. initView must run before bindData, because bindData attaches the adapter created
 * there. Rows are drawn by ServiceProductViewHolder, which gets the host's ProductPoolCallback,
 * and an EventBus removal event redraws them.
 */
package com.daldenia.component.garnorex.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;
import com.daldenia.component.garnorex.mvp.QuerySalableMarketingListContract;
import com.daldenia.component.garnorex.mvp.QuerySalableMarketingListPresenter;
import com.daldenia.component.garnorex.ui.adapter.ServiceProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding3.view.RxView;

import callback.ProductPoolCallback;

import adapter.AdapterItem;

/**
 * 可售营销商品查询列表
 */
@Route(path = "tab_serv")
public class QuerySalableMarketingListFragment extends
        BSBaseFragment<QuerySalableMarketingListContract.View, QuerySalableMarketingListPresenter>
        implements QuerySalableMarketingListContract.View {
    public TextView searchTextView;
    public EditText keyWordsEdit;
    public ImageView clearIcon;
    public SmartRefreshLayout refreshLayout;
    public BBSRecyclerView2<AdapterItem> recyclerView;
    public ServiceProductAdapter adapter;
    /**
     * Set only when the hosting context implements ProductPoolCallback, and reset to null on
     * detach; it is handed to each ServiceProductViewHolder as its selector when the holder is
     * created.
     */
    public ProductPoolCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_fuwu_product;
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        searchTextView = view.findViewById(R.id.tv_product_search);
        keyWordsEdit = view.findViewById(R.id.edit_product_keys_word);
        clearIcon = view.findViewById(R.id.iv_clear);
        refreshLayout = view.findViewById(R.id.srl_layout);
        recyclerView = view.findViewById(R.id.bbs_recyclerView);
        // Created here so that bindData can attach it to the recycler view; mContext comes from
        // the base fragment.
        adapter = new ServiceProductAdapter(mContext);

        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadData();

            }
        });

        keyWordsEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press counts, so one press triggers one
                // reload rather than one for down and one for up. Returning false still lets the
                // EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(keyWordsEdit);
                    reloadData();
                }
                return false;
            }
        });

        // throttleFirst passes the first click and drops any others within the next 1500 ms, so
        // rapid taps clear only once.
        RxView.clicks(clearIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onClearClicked);

        keyWordsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whenever the box becomes empty, by typing or by clearSearch, the list reloads
                // with the empty keyword that getKeyWords will return.
                if (TextUtils.isEmpty(editable.toString())) {
                    reloadData();
                }
                // The clear icon stays INVISIBLE rather than GONE, so the layout does not shift
                // when it appears.
                if (TextUtils.isEmpty(editable)) {
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void onClearClicked(Unit unit) throws Exception {
        clearSearch();
    }

    @Override
    public QuerySalableMarketingListPresenter createPresenter() {
        return new QuerySalableMarketingListPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
    }

    @Override
    public void bindData(@Nullable Bundle arguments) {
        super.bindData(arguments);
        // The arguments are given to the presenter before the list is configured.
        mPresenter.setBundle(getArguments());
        // Paging starts at page 1. Both pull-to-refresh and load-more pass the recycler view's
        // page number to mPresenter.loadList, and the results come back through getMyListSuccess
        // or getMyListFailed.
        recyclerView.withAdapter(adapter).withRefreshEnabled(true)
                .withLoadMoreEnabled(true)
                .withEmptyViewEnabled(true)
                .withInitPage(1)
                .withEmptyText("当前无商品哦")
                .withEmptyGravity(Gravity.TOP)
                .withEmptyImage(R.drawable.garnorex_icon_product_pool_empty_view)
                .withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean userCache, int page) {
                        mPresenter.loadList(page);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        mPresenter.loadList(page);
                    }
                }).build();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // whole fragment lifetime, including before initView has created the adapter.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProductPoolCallback) {
            callback = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        // The null check covers events that arrive after onCreate registration but before initView
        // has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getMyListSuccess(List<SalableMarketingListItem> list) {
        // onFinish runs after the data is delivered to end the refresh or load-more state.
        recyclerView.getBbsExecuteListener().onDataReceived(list);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void getMyListFailed(String errorMsg) {
        showToast(errorMsg);
        // On failure, null is passed as the data before finishing, so the list's loading state
        // still ends.
        recyclerView.getBbsExecuteListener().onDataReceived(null);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void getDataFailed() {
        // Hides the whole refreshable list, and getDataSuccess shows it again.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public String getKeyWords() {
        return keyWordsEdit.getText().toString();
    }

    /**
     * 重新搜索商品
     */
    public void reloadData() {
        // recyclerView is null until initView has run, so an early call does nothing.
        if (recyclerView == null) {
            return;
        }
        // Reset in this order: the current page goes back to the initial page (1), the shown rows
        // are cleared by passing null, then that first page is requested.
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().onDataReceived(null);
        mPresenter.loadList(recyclerView.getInitPage());
    }

    public final void clearSearch() {
        // Setting empty text also fires afterTextChanged, which reloads before the explicit
        // reloadData below runs.
        keyWordsEdit.setText("");
        reloadData();
    }

    public final void postSelectedItem(SalableMarketingListItem selectedItem) {
        // The item itself is posted as the EventBus event.
        EventBusHelper.post(selectedItem);
    }

    /**
     * 适配器
     */
    public class ServiceProductAdapter extends KWRecyclerLoadMoreAdapter<AdapterItem> {

        public ServiceProductAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }

        @Override
        public int getRealItemViewType(int position) {
            // Each item reports its own view type, which chooses the holder in
            // onCreateRealViewHolder.
            return getData().get(position).getViewType();
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Only this view type gets a ServiceProductViewHolder, built from the row layout plus
            // an inner service layout and wired to the host callback and this adapter. All other
            // types fall back to the base adapter.
            if (viewType == 131183) {
                return new ServiceProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_add_product_item, parent, false), R.layout.garnorex_product_info_service_layout)
                        .setSelector(callback)
                        .setAdapter(this);
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof ServiceProductViewHolder) {
                ServiceProductViewHolder serviceViewHolder = (ServiceProductViewHolder) holder;
                // The cast assumes every item bound to a ServiceProductViewHolder is a
                // SalableMarketingListItem.
                SalableMarketingListItem data = (SalableMarketingListItem) this.getData().get(position);
                serviceViewHolder.bind(data, position);

            }
        }
    }

}
