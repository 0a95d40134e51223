/*
 * A searchable, paged product list that asks its presenter for one page at a time and shows each
 * result or failure in a load-more recycler view. initView finds the views, creates the adapter
 * and wires the search, clear and manage controls. bindData then links the list's page requests to
 * mPresenter.loadPage, and it needs the recyclerView and adapter that initView sets. The presenter
 * answers through getMyListSuccess or getMyListFailed, and both end the loading state. The hosting
 * context is kept as a selection callback from attach to detach, and each product row gets it; a
 * removal event on the event bus redraws the rows.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.mvp.GarnoRexBDProductContract;
import com.daldenia.component.garnorex.mvp.GarnoRexBDProductPresenter;
import com.daldenia.component.garnorex.ui.adapter.BDProductViewHolder;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import callback.ProductPoolCallback;

import dialog.ManageDialog;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding3.view.RxView;

import adapter.AdapterItem;

@Route(path = "tab_bd")
public class GarnoRexBDProductFragment extends BSBaseFragment<GarnoRexBDProductContract.View, GarnoRexBDProductPresenter> implements GarnoRexBDProductContract.View {

    public EditText keyWordsEdit;
    public ImageView clearView;
    public TextView searchView;
    public TextView manageView;
    public BBSRecyclerView2<AdapterItem> recyclerView;
    /**
     * Created in initView, so it stays null until initView has run; the event handler checks for
     * that.
     */
    public ProductAdapter adapter;
    /**
     * Set only when the attached context implements ProductPoolCallback, and cleared on detach.
     * Rows created while it is null get a null selection listener.
     */
    public ProductPoolCallback callback;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Paging starts at page 1. Refresh and load-more both forward only the target page to the
        // presenter, and the refresh flag is ignored.
        recyclerView.withAdapter(adapter)
                .setLoadMoreEnabled(true)
                .setCacheLoadEnabled(true)
                .setCacheRefreshEnabled(true)
                .setInitPage(1)
                .setEmptyText("当前无商品哦")//提示文字
                .setEmptyGravity(Gravity.TOP)
                .setEmptyImageRes(R.drawable.garnorex_icon_product_pool_empty_view)//提示图标
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean refresh, int targetPage) {
                        mPresenter.loadPage(targetPage);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int targetPage) {
                        mPresenter.loadPage(targetPage);
                    }
                }).build();
    }

    @Override
    public void getMyListFailed(String message) {
        showToast(message);
        // A failure still passes a null result and ends loading, just as a success does, so the
        // list does not stay in its loading state.
        recyclerView.getBbsExecuteListener().deliverData(null);
        recyclerView.getBbsExecuteListener().finishLoading();
    }

    @Override
    public void getMyListSuccess(List<ProductInfo> data) {
        recyclerView.getBbsExecuteListener().deliverData(data);
        recyclerView.getBbsExecuteListener().finishLoading();
    }

    @Override
    public void initView(@Nullable View viewRoot) {
        super.initView(viewRoot);
        // viewRoot is marked nullable but is used directly, so a null root here throws a
        // NullPointerException.
        keyWordsEdit =  viewRoot.findViewById(R.id.edit_product_keys_word);
        clearView =  viewRoot.findViewById(R.id.iv_clear);
        searchView =  viewRoot.findViewById(R.id.tv_product_search);
        manageView =  viewRoot.findViewById(R.id.tv_productmanage);
        recyclerView =  viewRoot.findViewById(R.id.bbs_recyclerView);

        adapter = new ProductAdapter(mContext);

        // throttleFirst keeps the first tap and drops any others for 1500 ms. Taps at 0 ms, 800 ms
        // and 1600 ms run a search at 0 and at 1600 only.
        RxView.clicks(searchView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSearchClick);
        keyWordsEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a reload. Returning false lets the
                // editor's default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reload();
                }
                return false;
            }
        });
        RxView.clicks(clearView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onClearClick);
        keyWordsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable editable) {

                // When the text becomes empty, whether by deleting or through clearKeyWords, the
                // list reloads without a keyword filter.
                String tempName = editable.toString();
                if (TextUtils.isEmpty(tempName)) {
                    reload();
                }
                // INVISIBLE rather than GONE, so the search bar layout keeps the clear icon's
                // space.
                if(TextUtils.isEmpty(editable)){
                    clearView.setVisibility(View.INVISIBLE);
                }else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
        RxView.clicks(manageView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        // The dialog is built from the presenter's view reference, not from this
                        // fragment directly.
                        ManageDialog manageDialog=new ManageDialog(mPresenter.getView());
                        manageDialog.show();
                    }
                });
    }

    /**
     * Hides the keyboard and shows progress first. Then it moves the list back to its initial
     * page, passes null to drop the rows now shown, and asks the presenter for that page. With
     * initPage 1, a list at page 4 goes back to page 1.
     */
    public final void reload() {
        KeyboardUtils.hideSoftInput(keyWordsEdit);
        showLoadingProgress();
        if (recyclerView == null) {
            return;
        }
        recyclerView.setCurrentPage(recyclerView.getInitPage());
        recyclerView.getBbsExecuteListener().deliverData(null);
        mPresenter.loadPage(recyclerView.getInitPage());
    }

    private void onSearchClick(Unit unit) throws Exception {
        reload();
    }
    private void onClearClick(Unit unit) throws Exception {
        clearKeyWords();
    }

    /**
     * Setting empty text also fires afterTextChanged, which reloads on empty text, before the
     * explicit reload below runs.
     */
    public final void clearKeyWords() {
        keyWordsEdit.setText("");
        reload();
    }
    @Override
    public String getKeyWords() {
        // Returns the raw edit-box text with no trimming, and an empty string when nothing is
        // typed.
        return keyWordsEdit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_fragment_add_bd_product;
    }
    @Override
    public GarnoRexBDProductPresenter createPresenter() {
        // The fragment's arguments go to the presenter before it is returned, so it can read them.
        GarnoRexBDProductPresenter presenter = new GarnoRexBDProductPresenter();
        presenter.setBundle(getArguments());
        return presenter;
    }
    @Override
    public void initData(@Nullable Bundle presenterData, @Nullable Bundle savedInstanceState) {
        super.initData(presenterData, savedInstanceState);
    }

    /**
     * Each item's view type comes from the item itself. Load-more and the footer are always on.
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
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public boolean needFooter() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // view type of the BD product items
            if (viewType == 131103) {
                // A product row is built from an item layout and an inner info layout. It takes
                // the callback held at creation time and a reference to this adapter.
                return new BDProductViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.garnorex_add_product_item, parent, false),
                        R.layout.garnorex_product_info_bd_layout)
                        .setSelectionListener(callback)
                        .setAdapter(this);
            }
            // Any other view type, such as the load-more footer, is left to the base adapter.
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The base binding runs first. The cast assumes every item shown by a
            // BDProductViewHolder is a ProductInfo.
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof BDProductViewHolder) {
                ((BDProductViewHolder) holder).bind((ProductInfo) getData().get(position), position);
            }
        }

    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive only while the fragment
        // exists.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnRemoveSelectedGoodsEvent event) {
        LogUtils.d("刷新OnRemoveSelectedGoodsEvent=" + event);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the callback leaves the field null, and nothing fails at
        // attach time.
        if (context instanceof ProductPoolCallback) {
            this.callback = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

}
