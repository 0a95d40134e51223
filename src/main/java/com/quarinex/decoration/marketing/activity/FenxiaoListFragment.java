/*
 * Shows a searchable, paged list of products and lets the user pick one. Typing in the search box
 * and pressing enter, tapping the search button, or clearing the box resets paging to the first
 * page and asks the presenter for results filtered by getKeyWords. The presenter answers through
 * getMyListSuccess or getMyListFailed, which feed the paging list view. Tapping a row either posts
 * the product as an event or, for rows whose comb value is "1", asks the presenter for details
 * first and then shows a confirm dialog that posts the product only on confirmation.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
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

import com.bumptech.glide.Glide;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.presenter.FenxiaoListContract;
import com.quarinex.decoration.marketing.presenter.FenxiaoListPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import ui.PriceFormatter;

import app.common2.DeviceUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FenxiaoListFragment extends BSBaseFragment<FenxiaoListContract.View, FenxiaoListPresenter> implements FenxiaoListContract.View {


    /**
     * Filled in by the binding class before initView runs; initView reads these fields.
     */
    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2<ProductInfo> mBBSRecyclerView;
    @BindView(R2.id.search)
    TextView search;
    @BindView(R2.id.search_edit)
    EditText searchEdit;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search;
    }

    @Override
    public FenxiaoListPresenter createPresenter() {
        return new FenxiaoListPresenter();
    }

    @Override
    public void doLazyRequest() {
        super.doLazyRequest();
        // The first load comes from here because setAutoRefresh(false) is set in initView; it asks
        // for the configured initial page with true, the same flag performSearch uses.
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public String getKeyWords() {
        // Trimmed, so a box holding only spaces sends an empty keyword.
        return searchEdit.getText().toString().trim();
    }

    @OnClick(R2.id.search)
    public void performSearch() {
        // Resets the paging position so later load-more requests continue from the first page, not
        // from where the previous search stopped.
        mBBSRecyclerView.setCurrentPage(mBBSRecyclerView.getInitPage());
        // Passes null to the list's data callback, the same call the failure path makes, before
        // the new request goes out.
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN runs the search once per enter press; without it the
                // matching key-up would search a second time.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    DeviceUtils.hideKeyboard(searchEdit);
                    performSearch();
                }
                // Returns false so the key event is not consumed and the EditText still handles
                // enter itself.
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
                // Only an empty box triggers a search, so clearing the text reloads the unfiltered
                // list while ordinary typing sends no requests until enter or the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    performSearch();
                }
            }
        });
        // Paging starts at 1 via setInitPage, and both pull-to-refresh and load-more call loadPage
        // with false, unlike the true passed on the first load and on a search.
        mBBSRecyclerView.setAdapter(new ProductAdapter(mContext))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setAutoRefresh(false)
                .setEmptyViewEnabled(true)
                .setInitPage(0x01)
                .setEmptyText("暂无数据～")
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isHeaderRefresh, int page) {
                        mPresenter.loadPage(page, false);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        mPresenter.loadPage(page, false);
                    }
                }).build();
    }

    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<ProductInfo> {
        /**
         * Every real row returns this view type, so onCreateRealViewHolder always takes the
         * product-row branch for data rows.
         */
        public final int itemViewType = 4;

        public ProductAdapter(Context context) {
            super(context);
        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The superclass is called first; only product rows are then bound here.
            super.onBindRealViewHolder(viewHolder, position);

            if (viewHolder instanceof ProductViewHolder) {
                int dataSize = getDataSize();
                ProductViewHolder holder = (ProductViewHolder) viewHolder;
                // dataSize is passed so the holder can tell whether this row is the last one.
                holder.bind(getData().get(position), position, dataSize);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == itemViewType) {
                View v = LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, viewGroup, false);
                return new ProductViewHolder(v);
            }

            // Other view types, such as the footer enabled below, are left to the superclass.
            return super.onCreateRealViewHolder(viewGroup, viewType);
        }

        @Override
        public int getRealItemViewType(int position) {
            return itemViewType;
        }

        @Override
        public boolean needLoadMore() {
            // Always true, so the adapter keeps offering load-more on every page.
            return true;
        }

        @Override
        public boolean isFooterEnabled() {
            return true;
        }
    }

    @Override
    public void getMyListSuccess(List<? extends ProductInfo> datas) {
        // The cast from the wildcard list is unchecked; it is only read as ProductInfo items.
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded((List<ProductInfo>) datas);
        mBBSRecyclerView.getBbsExecuteListener().onComplete();
    }

    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        // Failure shows the message, then gives the list null data and still calls onComplete, the
        // same closing call as on success.
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded(null);
        mBBSRecyclerView.getBbsExecuteListener().onComplete();
    }

    public final void openProductDetail(ProductInfo productInfo) {
        // Sends the product out on the event bus; what opens next depends on whichever subscriber
        // takes ProductInfo events.
        EventBusHelper.post(productInfo);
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
            picView = (ImageView) itemView.findViewById(R.id.pic);
            nameView = (TextView) itemView.findViewById(R.id.name);
            priceView = (TextView) itemView.findViewById(R.id.price);
            combView = (TextView) itemView.findViewById(R.id.comb);
            choiceView = (TextView) itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        /**
         * Runs on every bind of a recycled holder, so each view state and the click listener are
         * set afresh for the current product.
         */
        public void bind(ProductInfo product, int curPos, int dataSize) {

            Glide.with(mContext)
                    .load(product.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picView);
            nameView.setText(product.getSkuName());
            // The currency sign is character 0, so the span from 0 to 1 covers exactly it; the 11
            // is in dp because of the true argument.
            SpannableStringBuilder ssb = new SpannableStringBuilder("¥" + PriceFormatter.format(product.getSkuReferPrice()));
            if (!TextUtils.isEmpty(ssb)) {
                // smaller size for the currency sign
                ssb.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(ssb);

            // Replaces any listener left from the row's previous product, so a click always acts
            // on the product bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A comb value of "1" takes the detail-query path instead of posting the
                    // product at once.
                    if ("1".equals(product.getComb())) {
                        selectProduct(product);
                    } else {
                        openProductDetail(product);
                    }
                }
            });

            if ("1".equals(product.getComb())) {
                combView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it
                // line up.
                combView.setVisibility(View.INVISIBLE);
            }

            // Hides the divider on the last row only, for example with 5 items only position 4 has
            // no line.
            if (curPos == dataSize - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

        }
    }

    public final void selectProduct(ProductInfo product) {
        // Hands the product to the presenter's detail query rather than opening it directly.
        mPresenter.queryGoodsDetails(product);
    }

    @Override
    public void showCombProductConfirmDialog(ProductInfo product, GoodsDetails.ResultBean result) {
        // Shows the sub-SKU list from the result; the product is posted only when the dialog's
        // listener fires, so dismissing it posts nothing.
        CombProductConfirmDialog.newInstance(result.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(product);
            }
        }).show(getFragmentManager(), "comb_product_confirm_dialog");
    }
}
