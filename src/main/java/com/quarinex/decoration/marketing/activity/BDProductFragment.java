/*
 * Runs a product search screen whose results appear in a paged, pull-to-refresh list. Searches
 * start from the search button, the Enter key, clearing the text box, or a page refresh event.
 * Each one goes to the presenter through loadPage, which reads the keyword back through
 * getKeyWords and returns rows through getMyListSuccess or getMyListFailed. The adapter picks a
 * row layout from the class of each data object. Tapping a row either posts the product on the
 * event bus, sends a combined product through a confirm dialog first, or posts an event and closes
 * the host activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.event.EventBusHelper;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.CollapseOperationItem;
import com.quarinex.decoration.marketing.model.CollapseProductItem;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.TipsModel;
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDProductContract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchBDProductPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.common2.DeviceUtils;

import dialog.ManageDialog;

import ui.PriceFormatter;

import event.ProductSelectEvent;
import event.ImportProductEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索
 */
public class BDProductFragment extends BSBaseFragment<MarketingSearchBDProductContract.View,
        MarketingSearchBDProductPresenter> implements MarketingSearchBDProductContract.View {
    /**
     * Search box; its trimmed text is what getKeyWords gives the presenter, and emptying it starts
     * a new search at once.
     */
    @BindView(6059)
    EditText searchEdit;

    /**
     * Paged list that owns the adapter and the current page, and takes each result or failure
     * through its execute listener.
     */
    @BindView(4755)
    BBSRecyclerView2<Object> mBBSRecyclerView;
    /**
     * Tapping this opens a ManageDialog; see initView.
     */
    @BindView(4707)
    LinearLayout addProduct;

    /**
     * First load when the fragment becomes visible: asks for the list's initial page (set to 1 in
     * initView) with true, the same flag performSearch uses; refresh and load-more pass false.
     */
    @Override
    public void doLazyRequest() {
        super.doLazyRequest();
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);
    }

    @Override
    public void getMyListSuccess(List<?> datas) {
        // Hands the rows to the list, then ends its loading state; both calls are needed or the
        // refresh or load-more spinner keeps running.
        mBBSRecyclerView.getBbsExecuteListener().executeWithData(datas);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void getMyListFailed(String msg) {
        showToast(msg);
        // On failure the list still gets a null data call and a finish call, so loading ends and
        // the empty view, which initView enables, can show.
        mBBSRecyclerView.getBbsExecuteListener().executeWithData(null);
        mBBSRecyclerView.getBbsExecuteListener().executeOnLoadFinish();
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down half of Enter triggers, so one press searches once, not once
                // for down and once for up; returning false leaves the key to the EditText as
                // well.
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
                // Only clearing the box searches here, which brings back the unfiltered list;
                // typing other text waits for Enter or the search button.
                if (TextUtils.isEmpty(s.toString())) {
                    performSearch();
                }

            }

        });

        addProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is built from the presenter's view, which is this fragment.
                ManageDialog helper = new ManageDialog(mPresenter.getView());
                helper.show();

            }
        });


        // Pages are numbered from 1; pull-to-refresh and load-more both call loadPage with the
        // page number the list supplies and false, and an empty result shows the no-data text.
        mBBSRecyclerView.setBbsAdapter(new SearchResultAdapter(mContext)).setEnableRefresh(true).setEnableLoadMore(true).setShowNoMoreTip(false).setShowEmptyView(true).setInitPage(1).setNoDataText("暂无数据～").setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean isRefresh, int page) {
                mPresenter.loadPage(page, false);

            }

            @Override
            public void sendRequestLoadMoreData(int page) {
                mPresenter.loadPage(page, false);

            }
        }).build();

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_yinxiao_product_search_v2;
    }

    @Override
    public MarketingSearchBDProductPresenter createPresenter() {
        // Fragment arguments go to the presenter before it is returned, so they are set before any
        // load request.
        mPresenter = new MarketingSearchBDProductPresenter();
        mPresenter.setBundle(getArguments());
        return mPresenter;

    }

    /**
     * Shows one mixed list of data objects and picks each row's type from the object's class, so
     * the same list can hold tips, product rows, collapse controls, detail rows and recommended
     * products.
     */
    public class SearchResultAdapter extends KWRecyclerLoadMoreAdapter<Object> {
        /**
         * These constants are matched in getRealItemViewType, onBindRealViewHolder and
         * onCreateRealViewHolder, so the three must stay in step.
         */
        public final int typeTips = 1;
        public final int typeCollapseProduct = 2; // 折叠的商品
        public final int typeCollapseOperation = 3; // 折叠的字样
        public final int typeProduct = 4; // 展开的商品
        public final int typeDetail = 5; // 详情
        public final int typeImport = 6; // 平台推荐商品

        public SearchResultAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRealItemViewType(int positon) {
            // Classes are tested in this order; an object that matches none of them falls back to
            // the base adapter's type and is handled there.
            Object object = getData().get(positon);
            if (object instanceof TipsModel) {
                return typeTips;
            } else if (object instanceof CollapseProductItem) {
                return typeCollapseProduct;
            } else if (object instanceof CollapseOperationItem) {
                return typeCollapseOperation;
            } else if (object instanceof ProductInfo) {
                return typeProduct;
            } else if (object instanceof ProductDetailResponse.ResultBean) {
                return typeDetail;
            } else if (object instanceof ImportProductModel) {
                return typeImport;
            } else {
                return super.getRealItemViewType(positon);
            }
        }

        @Override
        public void onBindRealViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            // Types not listed here get only the super call above.
            switch (getItemViewType(position)) {
                case typeTips:
                    TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
                    tipsViewHolder.setData((TipsModel) getData().get(position));
                    break;
                case typeCollapseProduct:
                    CollapseProductViewHolder collapseProductItem = (CollapseProductViewHolder) holder;
                    CollapseProductItem collapseProduct = (CollapseProductItem) getData().get(position);
                    // The item count is passed so the holder can hide the divider on the last row.
                    collapseProductItem.bindCollapseItem(collapseProduct, position, getItemCount());
                    break;
                case typeCollapseOperation:
                    CollapseOperationViewHolder operationViewHolder = (CollapseOperationViewHolder) holder;
                    operationViewHolder.setData((CollapseOperationItem) getData().get(position));
                    break;
                case typeProduct:
                    ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                    ProductInfo data = (ProductInfo) getData().get(position);
                    productViewHolder.bindProductInfo(data, position, getItemCount());
                    break;
                case typeDetail:
                    DetailProductViewHolder detailViewHolder = (DetailProductViewHolder) holder;
                    ProductDetailResponse.ResultBean detailData = (ProductDetailResponse.ResultBean) getData().get(position);
                    detailViewHolder.bindDetail(detailData, position, getItemCount());
                    break;
                case typeImport:
                    ImportProductViewHolder importProductViewHolder = (ImportProductViewHolder) holder;
                    ImportProductModel importData = (ImportProductModel) getData().get(position);
                    importProductViewHolder.bindImportModel(importData, position, getItemCount());
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case typeTips:
                    // Tips and import rows have their own layouts; collapsed product, product and
                    // detail rows share one product row layout.
                    View searchTips = inflater.inflate(
                            R.layout.decoration_yingxiao_item_search_tips,
                            parent,
                            false
                    );
                    return new TipsViewHolder(searchTips);
                case typeCollapseProduct:
                    View collapseView = inflater.inflate(
                            R.layout.decoration_yingxiao_item_search_product_item_v2,
                            parent,
                            false
                    );
                    return new CollapseProductViewHolder(collapseView);
                case typeCollapseOperation:
                    View collapseOperationView = inflater.inflate(
                            R.layout.decoration_yinxiao_item_collapse_operation,
                            parent,
                            false
                    );
                    return new CollapseOperationViewHolder(collapseOperationView);
                case typeProduct:
                    View view = LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2,
                            parent,
                            false);
                    return new ProductViewHolder(view);
                case typeDetail:
                    View detailView = inflater.inflate(
                            R.layout.decoration_yingxiao_item_search_product_item_v2,
                            parent,
                            false
                    );
                    return new DetailProductViewHolder(detailView);
                case typeImport:
                    View importView = LayoutInflater.from(context).inflate(R.layout.decoration_yinxiao_item_import_product,
                            parent,
                            false);
                    return new ImportProductViewHolder(importView);
            }
            // Any other view type is created by the base adapter.
            return super.onCreateRealViewHolder(parent, viewType);
        }
    }

    /**
     * Row for a product that is always shown, with price and a combined-product badge.
     */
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
         * The tap action depends on getComb: "1" goes through a confirm dialog, anything else is
         * posted at once.
         */
        public void bindProductInfo(ProductInfo productInfo, int position, int itemCount) {
            Glide.with(mContext)
                    .load(productInfo.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picView);
            nameView.setText(productInfo.getSkuName());
            // The price gets a ¥ prefix; the 11dp span covers only index 0 to 1, the ¥ sign, so
            // the digits keep the layout's text size.
            SpannableStringBuilder builder = new SpannableStringBuilder("¥" + PriceFormatter.formatPrice(productInfo.getSkuReferPrice()));
            if (!TextUtils.isEmpty(builder)) {
                builder.setSpan(new AbsoluteSizeSpan(11, true), 0,
                        1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(builder);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Combined products ("1") go to the presenter's confirm step, which ends in
                    // showCombProductConfirmDialog; other products are posted straight away.
                    if ("1".equals(productInfo.getComb())) {

                        submitProduct(productInfo);
                    } else {
                        postSelectedProduct(productInfo);
                    }
                }
            });
            // INVISIBLE hides the badge but keeps its space, so names and prices line up across
            // rows.
            if ("1".equals(productInfo.getComb())) {
                combView.setVisibility(View.VISIBLE);
            } else {
                combView.setVisibility(View.INVISIBLE);
            }
            // The last row has no divider: with 5 items, only position 4 hides it.
            if (position == itemCount - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 推荐商品
     */
    public class ImportProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public ImportProductViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        /**
         * Recommended rows show a fixed label in the price spot instead of a price.
         */
        public void bindImportModel(ImportProductModel productInfo, int position, int itemCount) {
            Glide.with(mContext)
                    .load(productInfo.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picView);
            nameView.setText(productInfo.getSkuName());
            priceView.setText("平台推荐商品");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 发送事件
                    ImportProductEvent event = new ImportProductEvent();
                    // Posts an ImportProductEvent with no data set, then finishes the host; the
                    // cast needs the host to be a MarketingChooseProductActivity, or it throws
                    // ClassCastException.
                    EventBusHelper.post(event);
                    ((MarketingChooseProductActivity) getActivity()).activityFinish();
                }
            });
            if (position == itemCount - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a product detail result; tapping it posts a ProductSelectEvent that carries the
     * result, then finishes the host activity.
     */
    public class DetailProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public DetailProductViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        /**
         * The picture comes from getSkuMainPic, not getSkuPicUrl as in the other product rows.
         */
        public void bindDetail(ProductDetailResponse.ResultBean result, int position, int itemCount) {
            Glide.with(mContext)
                    .load(result.getSkuMainPic())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picView);
            nameView.setText(result.getSkuName());
            // Detail rows show no price.
            priceView.setText("");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductSelectEvent mYingxiaoEvent = new ProductSelectEvent();
                    mYingxiaoEvent.setData(result);
                    // The cast on the next line has the same host requirement as the import row.
                    EventBusHelper.post(mYingxiaoEvent);
                    ((MarketingChooseProductActivity) getActivity()).activityFinish();
                }
            });
            if (position == itemCount - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for a product that can be folded away under a collapse control; its visibility follows
     * the item's collapse flag.
     */
    public class CollapseProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public View lineView;

        public CollapseProductViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            choiceView = itemView.findViewById(R.id.choice);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bindCollapseItem(CollapseProductItem productItem, int position, int itemCount) {
            // The wrapped ProductInfo is posted on tap directly, with no combined-product check.
            ProductInfo productInfo = productItem.getProductInfo();
            Glide.with(mContext)
                    .load(productInfo.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picView);
            nameView.setText(productInfo.getSkuName());
            priceView.setText("");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    postSelectedProduct(productInfo);
                }
            });

            if (position == itemCount - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // Shows the row only when its item is not collapsed; it is applied on every bind, so
            // recycled rows pick up the current flag.
            setVisibility(!productItem.isCollapse());
        }

        // A collapsed item is hidden by shrinking its layout to zero size
        public void setVisibility(boolean show) {
            // The cast needs RecyclerView layout params, which the row gets because it was
            // inflated against the list as parent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (show) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Width and height are zeroed as well as GONE, so the folded row takes no space;
                // show restores wrap-content height and full width.
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            // Setting the params again is what makes the new size take effect.
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Row that folds or unfolds the collapsible products and shows how many there are.
     */
    public class CollapseOperationViewHolder extends RecyclerView.ViewHolder {
        public CollapseOperationItem operationItem;
        public TextView collapseTextView;
        public ImageView collapseStatusView;

        public CollapseOperationViewHolder(View itemView) {
            super(itemView);
            collapseTextView = itemView.findViewById(R.id.tv_collapse_operation);
            collapseStatusView = itemView.findViewById(R.id.iv_collapse_status);
            // The listener is set once and reads operationItem, so a tap acts on whatever item
            // setData bound last.
            collapseTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this control's own flag, then toggleCollapse flips the product rows
                    // and rebinds, which also updates this row's arrow.
                    operationItem.setCollapse(!operationItem.isCollapse());
                    toggleCollapse();
                }
            });
        }

        public void setData(CollapseOperationItem collapseOperationItem) {
            this.operationItem = collapseOperationItem;
            // Shows the count from getLength; a length of 3 reads 更多商品(3).
            collapseTextView.setText(String.format("更多商品(%d)", collapseOperationItem.getLength()));
            // Down arrow while folded, up arrow while unfolded.
            if (collapseOperationItem.isCollapse()) {
                collapseStatusView.setImageResource(R.drawable.decoration_yingxiao_icon_product_collapse_down);
            } else {
                collapseStatusView.setImageResource(R.drawable.decoration_yingxiao_icon_product_collapse_up);
            }
        }
    }

    /**
     * Row that shows one line of search hint text.
     */
    public class TipsViewHolder extends RecyclerView.ViewHolder {

        public TextView tipsView;

        public TipsViewHolder(View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_search_goods_tips);
        }

        public void setData(TipsModel tipsModel) {
            tipsView.setText(tipsModel.getTips());
        }
    }

    /**
     * Also wired to the search button by the view binding class, and called on Enter, on an
     * emptied search box and on LSPageRefreshEvent.
     */
    @OnClick({6053})
    public void performSearch() {
        // Resets paging to the first page and clears the list by feeding null before the request,
        // so old rows do not stay on screen while the new search loads.
        mBBSRecyclerView.setCurrentPage(mBBSRecyclerView.getInitPage());
        mBBSRecyclerView.getBbsExecuteListener().executeWithData(null);
        mPresenter.loadPage(mBBSRecyclerView.getInitPage(), true);

    }

    public void toggleCollapse() {
        // The cast needs the adapter set in initView.
        SearchResultAdapter adapter = (SearchResultAdapter) mBBSRecyclerView.getKWRecyclerLoadMoreAdapter();
        // Every CollapseProductItem in the data is flipped; their new state is not read from the
        // operation item, so they fold or unfold together.
        for (int index = 0; index < adapter.getDataSize(); index++) {
            Object object = adapter.getData().get(index);
            if (object instanceof CollapseProductItem) {
                CollapseProductItem productItem = (CollapseProductItem) object;
                productItem.setCollapse(!productItem.isCollapse());
            }
        }
        // A full rebind runs bindCollapseItem on every row, which applies each row's new size.
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(0, adapter.getItemCount());
    }

    /**
     * 选择商品
     */
    public final void postSelectedProduct(ProductInfo productInfo) {
        // The ProductInfo itself is the event, so subscribers receive it by its type.
        EventBusHelper.post(productInfo);
    }

    public final void submitProduct(ProductInfo productInfo) {
        // Nothing is posted here; only the confirm button of the dialog opened by
        // showCombProductConfirmDialog posts the product.
        mPresenter.showCombProductConfirm(productInfo);
    }

    @Override
    public void showCombProductConfirmDialog(ProductInfo productInfo, GoodsDetails.ResultBean resultBean) {
        // The dialog lists the sub-SKUs; confirming posts the same ProductInfo that a plain
        // product tap would post.
        CombProductConfirmDialog dialog = CombProductConfirmDialog.newInstance(
                resultBean.getSubSkuList(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postSelectedProduct(productInfo);
                    }
                }
        );

        dialog.show(getFragmentManager(), "comb_product_confirm_dialog");
    }

    @Override
    public String getKeyWords() {
        // Trimmed, so input of only spaces searches with an empty keyword.
        return searchEdit.getText().toString().trim();
    }

    /**
     * Runs on the main thread because performSearch changes views; each refresh event restarts the
     * search from the first page.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        performSearch();
    }

}
