/*
 * A searchable, paged list of products in which tapping a row posts that product on the event bus.
 * The Enter key, the search button, clearing the field and the first lazy request all reset paging
 * to the first page and ask the presenter for it with the flag true. Pull-to-refresh and load-more
 * ask for the requested page with the flag false. The presenter answers through getMyListSuccess
 * or getMyListFailed, which feed the list and end its loading state. showCombProductConfirmDialog
 * lists a product's sub-SKUs and posts the product only once the dialog is confirmed.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDAssociatedProductContract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDAssociatedProductPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import ui.PriceFormatter;

import app.common2.DeviceUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BDAssociatedProductFragment extends BSBaseFragment<MarketingSearchBDAssociatedProductContract.View, MarketingSearchBDAssociatedProductPresenter> implements MarketingSearchBDAssociatedProductContract.View {

    @BindView(R2.id.search_edit)
    EditText searchEdit;
    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2<ProductInfo> mBBSRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search;
    }

    @Override
    public void doLazyRequest() {
        super.doLazyRequest();
        // The first load uses the same page and flag as performSearch, so opening the fragment
        // behaves like an empty search.
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public MarketingSearchBDAssociatedProductPresenter createPresenter() {
        return new MarketingSearchBDAssociatedProductPresenter();
    }

    @Override
    public void initView(@Nullable View convertView) {
        super.initView(convertView);

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers, so one press gives one search;
                // returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    DeviceUtils.hideSoftInput(searchEdit);
                    performSearch();
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never searches; only emptying the field does, which reloads the
                // first page with an empty keyword.
                if (TextUtils.isEmpty(s.toString())){
                    performSearch();
                }
            }
        });

        // Paging starts at 1, and both refresh and load-more pass the page chosen by the list view
        // straight to the presenter with the flag false.
        mBBSRecyclerView.setRecyclerAdapter(new ProductAdapter(mContext)).setRefreshEnabled(true).setLoadMoreEnabled(true).setShowEndView(false).setShowEmptyView(true)
                .setInitPage(1)
                .setEmptyText("暂无数据～")
                .setRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean swipe, int page) {
                        mPresenter.loadPage(page, false);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        mPresenter.loadPage(page, false);
                    }
                }).build();
    }


    @OnClick(R2.id.search)
    public void performSearch() {
        // Resetting the current page first means a later load-more counts on from page 1 again
        // instead of from the previous query's page.
        mBBSRecyclerView.setCurrentPage(mBBSRecyclerView.getInitPage());
        mBBSRecyclerView.getBbsExecuteListener().handleData(null);
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public String getKeyWords() {
        // Trimmed, so a keyword of spaces alone is sent as empty.
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void getMyListSuccess(List<? extends ProductInfo> datas) {
        // Data is handed over before finishLoading so the list ends its loading state with the new
        // rows in place.
        mBBSRecyclerView.getBbsExecuteListener().handleData(datas);
        mBBSRecyclerView.getBbsExecuteListener().finishLoading();
    }

    @Override
    public void getMyListFailed(String errMsg) {
        showToast(errMsg);
        // A failure also ends loading, passing null as the data, so the list does not stay stuck
        // in its loading state after the toast.
        mBBSRecyclerView.getBbsExecuteListener().handleData(null);
        mBBSRecyclerView.getBbsExecuteListener().finishLoading();
    }

    @Override
    public void showCombProductConfirmDialog(ProductInfo product, GoodsDetails.ResultBean resultBean) {
        // The captured product is only posted from the dialog's click listener, so dismissing the
        // dialog another way selects nothing.
        CombProductConfirmDialog.newInstance(resultBean.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseProduct(product);
            }
        }).show(getFragmentManager(), "comb_product_confirm_dialog");
    }



    public final void chooseProduct(ProductInfo product) {
        // The ProductInfo itself is the event, so subscribers receive it by its type.
        EventBusHelper.post(product);
    }



    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<ProductInfo> {
        /**
         * Holds the same 0x04 used literally in getRealItemViewType and onCreateRealViewHolder;
         * changing one without the others breaks row creation.
         */
        public final int viewType = 0x04;

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean supportsPaging() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);

            // Guards against holders built by the superclass for other view types, which have no
            // bind method.
            if (holder instanceof ProductViewHolder) {
                ProductInfo data = getData().get(position);
                ((ProductViewHolder) holder).bind(data, position, getDataSize());
            }
        }

        @Override
        public int getRealItemViewType(int position) {
            // Every real row reports 0x04, so all data rows use the product layout.
            return 0x04;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0x04) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false);
                return new ProductViewHolder(itemView);
            } else {
                // Any other type is left to the superclass.
                return super.onCreateRealViewHolder(parent, viewType);
            }
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView combView;
        public TextView choiceView;
        public View lineView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            combView = itemView.findViewById(R.id.comb);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);

        }

        /**
         * position and count are taken only to hide the divider on the last row.
         */
        public void bind(final ProductInfo product, int position, int count){
            Glide.with(getHostContext(BDAssociatedProductFragment.this)).load(product.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
            nameView.setText(product.getSkuName());
            // Only the "¥" span is set to 11sp; the formatted price after it keeps the TextView's
            // own size.
            SpanUtils.with(priceView).append("¥").setFontSize(11, true).append(PriceFormatter.format(product.getSkuReferPrice())).create();
            // The listener is replaced on every bind, so a recycled holder posts the product it
            // now shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseProductOf(BDAssociatedProductFragment.this, product);
                }
            });

            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // the product is a "1" combination.
            if ("1".equals(product.getComb())) {
                combView.setVisibility(View.VISIBLE);
            } else {
                combView.setVisibility(View.INVISIBLE);
            }

            // With 5 rows, position 4 equals count - 1 and loses its divider; positions 0 to 3
            // show it.
            if (position == count - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Used by ProductViewHolder.bind to load images with the fragment's context.
     */
    public static Context getHostContext(BDAssociatedProductFragment instance) {
        return instance.mContext;
    }

    /**
     * Used by row clicks to reach chooseProduct on the given fragment.
     */
    public static void chooseProductOf(BDAssociatedProductFragment instance, ProductInfo product) {
        instance.chooseProduct(product);
    }

    /**
     * Both this and getPresenterForLoadMore return the same presenter, typed as ExBasePresenter.
     */
    public static com.quarinex.basic.base.mvp.ExBasePresenter getPresenterForRefresh(BDAssociatedProductFragment instance) {
        return instance.mPresenter;
    }

    public static ExBasePresenter getPresenterForLoadMore(BDAssociatedProductFragment instance) {
        return instance.mPresenter;
    }

}
