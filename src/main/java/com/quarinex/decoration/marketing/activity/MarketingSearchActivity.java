/*
 * Runs a keyword product search for a marketing tool and returns the product the user picks. The
 * search button and the Enter key both call SearchData, which passes the trimmed keyword to the
 * presenter. The presenter reports back through getDataSuccess and getDataFailed, which show or
 * hide the list. Rows are drawn by ProductAdapter. Tapping a plain product finishes the page at
 * once with that product. Tapping a combination product (comb "1") first goes to the presenter,
 * which can call showCombProductConfirmDialog, and the page finishes only when that dialog is
 * confirmed.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.CombProductConfirmDialog;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.presenter.MarketingSearchContract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import statusbar.StatusBarUtils;
import decoration.bean.ProductSelection;
import router.Route;
import ui.PriceFormatter;
import ui.ToastUtils2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 营销工具商品搜索页面
 */
@Route(path = "decoration_search_product")
public class MarketingSearchActivity extends BaseRecyclerRefreshActivity<MarketingSearchContract.View, MarketingSearchPresenter, ProductInfo> implements MarketingSearchContract.View {


    @BindView(R2.id.search_edit)
    EditText searchEdit;
    @BindView(R2.id.search)
    TextView search;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Bound to the search button and also called from the Enter-key listener. Trimming makes
     * whitespace-only input empty: "  " becomes "", so a toast is shown and the presenter gets no
     * request.
     */
    @OnClick(R2.id.search)
    public void SearchData() {
        String key = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            mPresenter.refreshWithKey(key);
        } else {
            ToastUtils2.show(this, "查询内容为空");
        }
    }

    /**
     * Returns the choice in two ways. The caller receives RESULT_OK with a "cover" extra holding
     * the SKU picture URL, and event-bus subscribers receive a ProductSelection.
     * PreChoiceProductActivity is one such subscriber and finishes itself on that event. The
     * result is set before finishActivity so that it goes out with the finish.
     */
    private void finishWithProduct(ProductInfo product) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cover", product.getSkuPicUrl());
        setResult(RESULT_OK, resultIntent);
        ProductSelection selection = new ProductSelection();
        selection.setInfo(product);
        EventBusHelper.post(selection);
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getTitleBarLayout(), R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(getTitleBarLayout(), this, "导入商品库信息", null, true);
        // Lets the keyboard's Enter key run the same search as the button, after hiding the soft
        // keyboard.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN alone means one press starts one search, not a second
                // one on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    SearchData();
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_marketing_search;
    }

    @Override
    public MarketingSearchPresenter createPresenter() {
        return new MarketingSearchPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ProductAdapter(mContext);
    }

    /**
     * Shows the list once the presenter has data.
     */
    @Override
    public void getDataSuccess() {
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole list on failure rather than leaving old rows on screen.
     */
    @Override
    public void getDataFailed() {
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog lists the sub-SKUs from b. Confirming it finishes with the original combination
     * product info, not with one of its sub-SKUs.
     */
    @Override
    public void showCombProductConfirmDialog(ProductInfo info, GoodsDetails.ResultBean b) {//组合商品弹窗
        CombProductConfirmDialog.newInstance(b.getSubSkuList(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithProduct(info);
            }
        }).show(getSupportFragmentManager(), "comb_product_confirm_dialog");
    }

    /**
     * Draws one row per ProductInfo: image, name, price, a combination badge and a divider. A row
     * tap is routed by the product's comb flag.
     */
    public class ProductAdapter extends AbsAdapter<ProductInfo> {
        public Context context;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.decoration_yingxiao_item_search_product_item_v2, parent, false);
            return new ProductViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final ProductInfo productInfo = getItem(position);
            // RESOURCE caches the decoded, center-cropped image on disk. The placeholder shows
            // while loading or when the URL yields nothing.
            Glide.with(context)
                    .load(productInfo.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(productViewHolder.picView);
            productViewHolder.nameView.setText(productInfo.getSkuName());
            // Shows the price as "¥" followed by PriceFormatter's text for getSkuReferPrice.
            productViewHolder.priceView.setText("¥" + PriceFormatter.format(productInfo.getSkuReferPrice()));

            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up again at click time, using the position captured when the
                    // row was bound.
                    ProductInfo info = getItem(position);
                    if ("1".equals(info.getComb())){//是否为组合商品，是的话。请求组合商品子sku
                        requestCombDetails(info);
                    } else {
                        finishWithProduct(info);
                    }
                }
            });

            if ("1".equals(productInfo.getComb())) {
                productViewHolder.combView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so non-combination rows keep
                // the same layout.
                productViewHolder.combView.setVisibility(View.INVISIBLE);
            }

            // Hides the divider under the last row only. For example, with 5 items the row at
            // position 4 has no line.
            if (position == getDataList().size() - 1) {
                productViewHolder.lineView.setVisibility(View.GONE);
            } else {
                productViewHolder.lineView.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Each position is its own view type, so a holder is reused only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView priceView;
        public TextView choiceView;
        public TextView combView;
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
    }

    //子sku请求
    private void requestCombDetails(ProductInfo info) {
        // Only hands off to the presenter's showCombProductDialog. No code in this class finishes
        // the page for a combination product except the confirm dialog's click.
        mPresenter.showCombProductDialog(info);
    }


}
