/*
 * Shows a searchable, paged product list and passes a chosen product on through the event bus.
 * Each page request goes through mPresenter.loadPage, and the trimmed search text is offered
 * through the contract method getKeyWords. Results come back through getMyListSuccess or
 * getMyListFailed, which fill the list and end its loading state. Tapping a row whose comb flag is
 * "1" sends the product to the presenter's queryGoodsDetails instead of posting it. The contract
 * callback showCombProductConfirmDialog then posts that product only after the user confirms. The
 * static helpers give the inner view holder access to the fragment's presenter, context and
 * actions.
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
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDSPUProductContract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDSPUProductPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.common2.DeviceUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.PriceFormatter;

public class BDSPUProductFragment extends BSBaseFragment<MarketingSearchBDSPUProductContract.View, MarketingSearchBDSPUProductPresenter> implements MarketingSearchBDSPUProductContract.View {

    /**
     * Filled by BDSPUProductFragment_ViewBinding from the root view and set back to null in its
     * unbind, so it is usable only between the two.
     */
    @BindView(R2.id.search_edit)
    EditText searchEdit;
    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2<ProductInfo> mBBSRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search;
    }

    /**
     * The list is built with setAutoRequest(false) and does not fetch on its own, so this makes
     * the first request for page 1.
     */
    @Override
    public void doLazyRequest() {
        super.doLazyRequest();
        // Passes true, as performSearch does, while the list's own refresh and load-more callbacks
        // pass false.
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public void initView(@Nullable View rootView) {
        super.initView(rootView);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-down event, so one Enter press starts one search and not
                // two. Returning false still lets the EditText handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    DeviceUtils.hideSoftInput(searchEdit);
                    performSearch();
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only an emptied box starts a search, reloading the first page with empty keywords.
            // Other edits wait for Enter or the search button.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    performSearch();
                }
            }
        });
        // setInitPage(1) makes getInitPage return 1, which doLazyRequest and performSearch both
        // use as the first page.
        mBBSRecyclerView.setRecyclerAdapter(new ProductAdapter(mContext))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setAutoRequest(false)
                .setEmptyViewEnabled(true)
                .setInitPage(1)
                .setEmptyText("暂无数据～")
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isOptimize, int currentPage) {
                        mPresenter.loadPage(currentPage, false);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {
                        mPresenter.loadPage(currentPage, false);
                    }
                })
                .build();
    }

    /**
     * Bound to the search view by the binding class and also called on Enter and when the box is
     * emptied. The current page is reset to 1 so later load-more requests continue from there. The
     * old rows are replaced with null data before the new request goes out.
     */
    @OnClick(R2.id.search)
    public void performSearch() {
        mBBSRecyclerView.setCurrentPage(mBBSRecyclerView.getInitPage());
        mBBSRecyclerView.getBbsExecuteListener().setListData(null);
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public String getKeyWords() {
        // Trimmed, so " sofa " becomes "sofa" and a box holding only spaces gives an empty string.
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void getMyListSuccess(List<? extends ProductInfo> list) {
        mBBSRecyclerView.getBbsExecuteListener().setListData(list);
        // finishLoad follows setListData, so the loading state ends only after the new rows have
        // been handed over.
        mBBSRecyclerView.getBbsExecuteListener().finishLoad();
    }

    @Override
    public void getMyListFailed(String message) {
        showToast(message);
        // A failure also passes null data and calls finishLoad, so the load is closed the same way
        // as on success.
        mBBSRecyclerView.getBbsExecuteListener().setListData(null);
        mBBSRecyclerView.getBbsExecuteListener().finishLoad();
    }

    @Override
    public void showCombProductConfirmDialog(final ProductInfo product, GoodsDetails.ResultBean result) {
        // The dialog lists the sub-SKUs from the fetched details, but confirming posts the
        // original ProductInfo captured here, not the details.
        CombProductConfirmDialog dialog = CombProductConfirmDialog.newInstance(result.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addProduct(product);
            }
        });
        dialog.show(getFragmentManager(), "comb_product_confirm_dialog");
    }

    @Override
    public MarketingSearchBDSPUProductPresenter createPresenter() {
        return new MarketingSearchBDSPUProductPresenter();
    }

    /**
     * Every real item uses the one view type below. Any other type, such as the load-more footer
     * this adapter enables, falls through to the superclass.
     */
    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<ProductInfo> {

        /**
         * Returned by getRealItemViewType for every position and checked in onCreateRealViewHolder
         * to pick the product row layout.
         */
        public final int viewType = 4;

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == this.viewType) {
                View layout = LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false);
                return new ProductViewHolder(layout);
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public int getRealItemViewType(int position) {
            return viewType;
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            // getDataSize is passed along so the holder can tell whether it is binding the last
            // row.
            if (holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).bindData((ProductInfo) getData().get(position), position, getDataSize());
            }
        }

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPic;
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvComb;
        public TextView tvChoice;
        public View vLine;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.pic);
            tvName = itemView.findViewById(R.id.name);
            tvPrice = itemView.findViewById(R.id.price);
            tvComb = itemView.findViewById(R.id.comb);
            tvChoice = itemView.findViewById(R.id.choice);
            vLine = itemView.findViewById(R.id.line);
        }

        /**
         * Holders are recycled, so the click listener is set again on each bind to capture the
         * product now shown. Otherwise a tap would act on an earlier row's product.
         */
        public void bindData(final ProductInfo product, int pos, int size) {
            // Uses the fragment's context through the static helper. It shows the default icon
            // until the picture loads, then center-crops it to fit.
            Glide.with(getFragmentContext(BDSPUProductFragment.this))
                    .load(product.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(ivPic);
            tvName.setText(product.getSkuName());
            // The "¥" sign is set to 11 dp, and the second argument true selects dp units. It is
            // followed at normal size by whatever PriceFormatter.format returns for the reference
            // price.
            SpanUtils.with(tvPrice).append("¥").setFontSize(11, true)
                    .append(PriceFormatter.format(product.getSkuReferPrice())).create();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(product.getComb())) {//组合商品
                        selectCombProduct(BDSPUProductFragment.this, product);
                    } else {
                        addProductOf(BDSPUProductFragment.this, product);
                    }
                }
            });

            if ("1".equals(product.getComb())) {
                tvComb.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so name and price line up
                // the same on combo and plain rows.
                tvComb.setVisibility(View.INVISIBLE);
            }

            // With 5 rows, only pos 4 matches size - 1, so only the last row hides its divider
            // line.
            if (pos == size - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * This and getLoadMorePresenter return the same presenter instance.
     */
    public static ExBasePresenter getRefreshPresenter(BDSPUProductFragment bdspuProductFragment) {
        return bdspuProductFragment.mPresenter;
    }

    public static ExBasePresenter getLoadMorePresenter(BDSPUProductFragment bdspuProductFragment) {
        return bdspuProductFragment.mPresenter;
    }

    public static void addProductOf(BDSPUProductFragment bdspuProductFragment, ProductInfo product) {
        bdspuProductFragment.addProduct(product);
    }

    public static Context getFragmentContext(BDSPUProductFragment bdspuProductFragment) {
        return bdspuProductFragment.mContext;
    }

    public static void selectCombProduct(BDSPUProductFragment bdspuProductFragment, ProductInfo product) {
        bdspuProductFragment.selectProduct(product);
    }

    /**
     * Posts the ProductInfo object itself as the event.
     */
    public final void addProduct(ProductInfo product) {
        EventBusHelper.post(product);
    }

    /**
     * Asks the presenter for the product's goods details and does not post anything here.
     */
    public final void selectProduct(final ProductInfo product) {
        mPresenter.queryGoodsDetails(product);
    }
}
