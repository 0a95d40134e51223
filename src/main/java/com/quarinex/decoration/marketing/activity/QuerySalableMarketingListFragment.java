/*
 * Shows a searchable, paged list of salable marketing items and lets the user pick one. The
 * presenter does the fetching: the fragment asks for a page through loadPage, the presenter reads
 * the keyword through getKeyWords, and it answers through getMyListSuccess or getMyListFailed.
 * Both answers hand data to the list and end the load. Every new search, whether from the button,
 * the Enter key or clearing the text, goes through performSearch, which first rewinds the list to
 * its init page.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.presenter.QuerySalableMarketingListContract;
import com.quarinex.decoration.marketing.presenter.QuerySalableMarketingListPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.event.EventBusHelper;

import app.common2.DeviceUtils;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 搜索商品
 */
public class QuerySalableMarketingListFragment extends BSBaseFragment<QuerySalableMarketingListContract.View, QuerySalableMarketingListPresenter> implements QuerySalableMarketingListContract.View {

    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2<SalableMarketingListItem> mBBSRecyclerView;
    @BindView(R2.id.search)
    TextView search;
    @BindView(R2.id.search_edit)
    EditText searchEdit;


    /**
     * First load when lazy loading fires: requests the init page with true, as performSearch does,
     * whereas refresh and load-more pass false.
     */
    @Override
    public void doLazyRequest() {
        super.doLazyRequest();
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search;
    }

    @Override
    public QuerySalableMarketingListPresenter createPresenter() {
        return new QuerySalableMarketingListPresenter();
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one Enter press starts one search, not two;
                // returning false leaves the key event to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    DeviceUtils.hideKeyboard(searchEdit);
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
                // Searches again once the field is fully cleared. The check uses the untrimmed
                // text, so a field holding only spaces does not trigger it, even though
                // getKeyWords would return an empty keyword for it.
                if (TextUtils.isEmpty(s.toString())) {
                    performSearch();
                }
            }
        });

        // Pages start at 1, load-more waits for the user rather than firing automatically, and an
        // empty view shows when there is no data. Refresh and load-more both call loadPage with
        // the page the list supplies and false; the clear argument is ignored.
        mBBSRecyclerView.setAdapter(new ProductAdapter(mContext))
                .setLoadMoreEnabled(true)
                .setRefreshEnabled(true)
                .setAutoLoadEnabled(false)
                .setEmptyViewEnabled(true)
                .setInitPage(1)
                .setEmptyText("暂无数据～")
                .setRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean clear, int page) {
                        mPresenter.loadPage(page, false);
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                        mPresenter.loadPage(page, false);
                    }
                })
                .build();

    }

    @OnClick({R2.id.search})
    public void performSearch() {
        // Rewinds the current page so later load-more counts on from the init page, and hands the
        // list null data before requesting, as the failure path does.
        mBBSRecyclerView.setCurrentPage(mBBSRecyclerView.getInitPage());
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded(null);
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public void getMyListFailed(String errorMsg) {
        // After the toast, null data and onLoadFinished follow the same order as the success path.
        showToast(errorMsg);
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded(null);
        mBBSRecyclerView.getBbsExecuteListener().onLoadFinished();
    }

    @Override
    public void getMyListSuccess(List<? extends SalableMarketingListItem> list) {
        mBBSRecyclerView.getBbsExecuteListener().onDataLoaded(list);
        mBBSRecyclerView.getBbsExecuteListener().onLoadFinished();
    }

    @Override
    public String getKeyWords() {
        // Trimmed keyword: "  sofa " gives "sofa", and a field of only spaces gives an empty
        // string.
        return searchEdit.getText().toString().trim();
    }

    /**
     * Every real item reports view type 6, so each result row is built as a ProductViewHolder; any
     * other type requested falls back to the base adapter.
     */
    public class ProductAdapter extends KWRecyclerLoadMoreAdapter <SalableMarketingListItem>{
        public final int viewType = 6;

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == this.viewType) {
                return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            // Base binding runs first; ProductViewHolder rows then get their item and the data
            // size so the last row can be detected.
            if (holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).bindItem(getData().get(position),position,getDataSize());
            }
        }

        @Override
        public int getRealItemViewType(int position) {
            return viewType;
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView comb;
        public TextView price;
        public TextView choice;
        public ImageView ivProduct;
        public View lineView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            comb = itemView.findViewById(R.id.comb);
            choice = (TextView) itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bindItem(SalableMarketingListItem item, int position,int dataSize){
            // Shows the default icon until the picture arrives, crops it to fill the view, and
            // caches the transformed image on disk.
            Glide.with(mContext).load(item.getSkuPic()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(ivProduct);
            nameView.setText(item.getPkgName());

            // The span sets the first character to 11 dp (true means dip) and assumes ¥ leads the
            // string: "¥11.2" leaves "11.2" at the view's own size.
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getMemPrice());
            if(!TextUtils.isEmpty(item.getMemPrice()) && item.getMemPrice().contains("¥")){
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(11,true);
                builder.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // <span style="font-size: 11px">¥</span>11.2
            price.setText(builder);

            // Stock type "2" shows the service-package label; other values clear it so a recycled
            // holder keeps no stale label.
            if ("2".equals(item.getStkType())) {
                comb.setText("服务套餐");
            } else {
                comb.setText("");
            }
            // Set on every bind so the listener captures the item now shown in this recycled
            // holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItemDetail(item);
                }
            });

            // Hides the divider only under the last row, e.g. position 9 of 10; otherwise shows it
            // again in case a recycled holder had it hidden.
            if (position == dataSize - 1){
                lineView.setVisibility(View.GONE);
            }else{
                lineView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Publishes the picked item itself on the event bus; subscribers for that type handle it.
     */
    private void openItemDetail(SalableMarketingListItem item) {
        EventBusHelper.post(item);
    }
}
