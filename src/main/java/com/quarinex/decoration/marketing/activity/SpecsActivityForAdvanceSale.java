/*
 * Lets a user set a presale price and an activity stock for each spec of one product, then hands
 * the result back over the event bus. Items arrive either as the "list" intent extra or through a
 * chain of calls: a ProductInfoHolder event starts the presenter's specs request, its success
 * requests goods info, and that success opens the spec choice dialog. A later SpecsListHolder
 * event replaces the list with its selected items. productList is shared by the activity, the
 * adapter and the per-row text watchers, which write edits straight into its items. Commit
 * validates the list, posts a GoodsSpecHolder and finishes.
 */
package com.quarinex.decoration.marketing.activity;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.dialog.SpecsChoiceDialog;
import com.quarinex.decoration.marketing.dialog.SpecsNodataDialog;
import com.quarinex.decoration.marketing.dialog.SpecsNotImportDialog;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.presenter.SpecsContract;
import com.quarinex.decoration.marketing.presenter.SpecsPresenter;
import com.quarinex.router.Router;

import app.common.TitleBarHelper;
import app.decor.DecimalInputFilter;

import decoration.bean.GoodsSpecHolder;
import decoration.bean.ProductInfoHolder;
import decoration.bean.SpecsListHolder;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ui.PriceFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Reached through the router path below. The activity is its own view for SpecsPresenter, so
 * presenter results come back through the callbacks in this class.
 */
@Route(path = "specschoiceadvancdsale")
public class SpecsActivityForAdvanceSale extends BSBaseActivity<SpecsContract.View, SpecsPresenter> implements SpecsContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.tips_layout)
    LinearLayout tipsLayout;

    @BindView(R2.id.init_layout)
    RelativeLayout initLayout;

    @BindView(R2.id.choice)
    TextView tvChoice;

    @BindView(R2.id.content_layout)
    RelativeLayout contentLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.reset)
    TextView tvReset;

    @BindView(R2.id.commit)
    TextView tvCommit;

    private SpecsProductAdapter adapter;

    /**
     * Rows shown by the adapter and posted on commit. onCreate swaps in the intent list before the
     * adapter exists. After that, the event handlers clear and refill this same instance in place,
     * so the adapter keeps reading it.
     */
    private ArrayList<SpecsProductInfo> productList = new ArrayList<>();
    /**
     * Specs last returned by the presenter. The choice dialog gets them once goods info arrives.
     */
    private ArrayList<SpecsProductInfo> specsProducts = new ArrayList<>();

    /**
     * Created in initView. getSpecsFailed shows it only when it is not already added, so repeated
     * failures do not stack it.
     */
    private SpecsNodataDialog noDataDialog;
    private SpecsNotImportDialog notImportDialog;

    private LinearLayoutManager layoutManager;

    /**
     * Set by the ProductInfoHolder handler and used for both the specs request and the goods-info
     * request.
     */
    private String skuId;
    private int skuFlag;

    /**
     * Read from the "canedit" extra, which defaults to true. When false, price fields are locked,
     * reset is hidden and stock may not drop below its starting value.
     */
    private boolean canEdit;

    /**
     * Read from the "type" extra, which defaults to 0. A value of 1 shows the tips layout and
     * hides the reset button.
     */
    private int type;

    /**
     * Passed on unchanged as "tooltype" to the product search route.
     */
    private String toolType;


    /**
     * Set only in getGoodsInfoSuccess and posted together with productList on commit.
     */
    private GoodsDetails.ResultBean goodsInfo;


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_specs;
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Back and the title bar's navigation icon both end up here. They finish without posting
     * anything, so unsaved edits are dropped.
     */
    private void closePage() {
        finishActivity();
    }

    @Override
    public SpecsPresenter createPresenter() {
        return new SpecsPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Without it the two event handlers below never
        // receive anything.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "活动商品多规格设置", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        // Extras are read before initView because it depends on productList, type, canEdit and
        // toolType. A missing list becomes empty, which makes initView show the empty layout.
        productList = (ArrayList<SpecsProductInfo>) getIntent().getSerializableExtra("list");
        if (productList == null) {
            productList = new ArrayList<>();
        }
        canEdit = getIntent().getBooleanExtra("canedit", true);
        type = getIntent().getIntExtra("type", 0);
        toolType = getIntent().getStringExtra("tooltype");


        initView();
    }

    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean resultBean) {
        this.goodsInfo = resultBean;

        SpecsChoiceDialog.newInstance(specsProducts).show(getSupportFragmentManager(), "specsdilog");
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getSpecsSuccess(ArrayList<SpecsProductInfo> list) {
        // Requests goods info for the same sku. The dialog opened on that success reads
        // specsProducts, so the field has to hold this list by then.
        mPresenter.getGoodsInfo(skuId);
        specsProducts = list;
    }

    @Override
    public void getSpecsFailed(String msg) {

        if (!noDataDialog.isAdded()) {
            noDataDialog.show(getSupportFragmentManager(), "");
        }

    }

    @Override
    public void getMinMaxPriceSuccess(ArrayList<SpecsProductInfo> list) {

    }

    @Override
    public void getMinMaxPriceFailed(String msg) {

    }

    @Override
    public void queryGoodsSuccess(QueryGoodsResponse.QueryGoodsResult result) {

    }

    @Override
    public void queryGoodsFailed(String msg) {

    }


    @Override
    public void importGoodsSuccess(ArrayList<ImportGoodsResponse.ImportGoodsInfo> list) {

    }

    @Override
    public void importGoodsFailed(String msg) {

    }


    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {

    }


    private void initView() {
        // Only type 1 shows the tips layout, which otherwise keeps its layout visibility.
        if (type == 1) {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        adapter = new SpecsProductAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // With no rows the empty layout with the choice button is shown; otherwise the list is
        // shown.
        if (productList == null || productList.isEmpty()) {
            showLayout(initLayout);
        } else {
            showLayout(contentLayout);
        }

        // Opens the product search route with from=1 and services hidden. The reset button below
        // performs the same navigation.
        tvChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putBoolean("showService", false);
                bundle.putString("tooltype", toolType);
                Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
            }
        });


        if (type == 1) {
            tvReset.setVisibility(View.GONE);
        } else {
            tvReset.setVisibility(View.VISIBLE);
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    bundle.putBoolean("showService", false);
                    bundle.putString("tooltype", toolType);
                    Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                }
            });
        }


        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is posted and the page stays open while any row fails validation, and
                // the toast names the failing row.
                if (validateProducts()) {
                    GoodsSpecHolder goodsSpecHolder = new GoodsSpecHolder();
                    goodsSpecHolder.setGoods(goodsInfo);
                    goodsSpecHolder.setList(productList);
                    EventBusHelper.post(goodsSpecHolder);
                    finishActivity();
                }

            }
        });

        // getSpecs is only requested from a main-thread event handler, so this dialog exists
        // before getSpecsFailed can use it.
        noDataDialog = SpecsNodataDialog.getInstance();

        // When editing is restricted, each row's current stock is saved as ostock, the floor
        // checked by validateProducts. For example, a row opened with stock "8" keeps ostock "8".
        if (!canEdit) {
            tvReset.setVisibility(View.GONE);
            //只能增加库存数不能减少
            if (productList != null) {
                for (SpecsProductInfo info : productList) {
                    info.setOstock(info.getStock());
                }
            }

        }

    }


    /**
     * A product pick empties the list at once, even before specs arrive. It then remembers the sku
     * and starts the specs request whose callbacks lead to the choice dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductInfoHolder holder) {
        if (holder != null && holder.getInfo() != null) {

            productList.clear();
            adapter.notifyDataSetChanged();

            skuId = holder.getInfo().getSkuId();
            skuFlag = holder.getInfo().getSkuFlag();

            mPresenter.getSpecs(skuId);

        }
    }

    /**
     * Keeps only items whose select flag is set, in the order given. For example, three items with
     * two selected give two rows. A null or empty list is ignored and leaves the current rows as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpecsListHolder holder) {
        if (holder != null && holder.getList() != null && !holder.getList().isEmpty()) {

            productList.clear();

            for (SpecsProductInfo info : holder.getList()) {
                if (info.isSelect()) {
                    productList.add(info);
                }
            }

            adapter.notifyDataSetChanged();

            showLayout(contentLayout);
        }
    }


    /**
     * Checks rows in list order and stops at the first problem: empty price, then empty stock,
     * then, when editing is restricted, stock below ostock. An empty list passes.
     */
    private boolean validateProducts() {

        for (SpecsProductInfo productInfo : productList) {
            if (TextUtils.isEmpty(productInfo.getPrice())) {//实际售价
                showToast(productInfo.getSkuName() + "预售价为空");
                return false;
            }
            if (TextUtils.isEmpty(productInfo.getStock())) {
                showToast(productInfo.getSkuName() + "库存为空");
                return false;
            }

            if (!canEdit) {

                if (!TextUtils.isEmpty(productInfo.getStock()) && !TextUtils.isEmpty(productInfo.getOstock())) {

                    // Example: ostock "8" with stock "5" is rejected, while stock "8" or "10"
                    // passes.
                    if (Integer.valueOf(productInfo.getStock()) < Integer.valueOf(productInfo.getOstock())) {
                        showToast(productInfo.getSkuName() + "的库存数只可追加不可减少");
                        return false;
                    }
                }

            }
        }

        return true;
    }


    /**
     * Hides both the empty and the content layouts, then shows the one given, so exactly one of
     * them is visible when either is passed.
     */
    private void showLayout(View layout) {
        initLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        layout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Reads the activity's productList directly instead of keeping its own copy, so clearing or
     * refilling that list followed by notifyDataSetChanged is all a refresh needs.
     */
    private class SpecsProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public SpecsProductAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return productList == null ? 0 : productList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SpecsProductViewHolder holder1 = (SpecsProductViewHolder) holder;
            final SpecsProductInfo info = productList.get(position);
            // A recycled holder still carries watchers bound to its previous item. They are
            // detached first so the setText calls below do not write this row's text into another
            // item.
            holder1.activePriceEdit.removeTextChangedListener(holder1.priceWatcher);
            holder1.numberEdit.removeTextChangedListener(holder1.numberWatcher);

            Glide.with(SpecsActivityForAdvanceSale.this).load(info.getPic()).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.decoration_rect_grey2).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder1.picView);
            holder1.nameView.setText(info.getSkuName());
            holder1.specsView.setText(info.getAttrName());

            holder1.nPriceView.setVisibility(View.INVISIBLE);
            holder1.activePriceView.setText("预售价");
            holder1.activePriceEdit.setHint("输入预售价");
            // Falls back to the reference price when no price is set, and copies it into the item
            // so validation passes without any typing. With neither value set, the field is
            // cleared so a recycled row shows no stale text.
            if (!TextUtils.isEmpty(info.getPrice())) {
                holder1.activePriceEdit.setText(PriceFormatter.format(info.getPrice(), true));
            } else if (!TextUtils.isEmpty(info.getSkuReferPrice())) {
                holder1.activePriceEdit.setText(PriceFormatter.format(info.getSkuReferPrice(), true));
                info.setPrice(info.getSkuReferPrice());
            } else {
                holder1.activePriceEdit.setText("");
            }

            holder1.numberLabelView.setText("活动库存");
            holder1.numberEdit.setHint("参加活动的数量");
            if (!TextUtils.isEmpty(info.getStock())) {
                holder1.numberEdit.setText(info.getStock());
            } else {
                holder1.numberEdit.setText("");
            }
            holder1.minMaxPriceView.setVisibility(View.GONE);

            // Locking applies to every row while canEdit is false, which it stays for the
            // activity's lifetime.
            if (!canEdit) {
                holder1.activePriceEdit.setFocusable(false);
                holder1.activePriceEdit.setEnabled(false);
                holder1.activePriceEdit.setFocusableInTouchMode(false);
            }


            // New watchers are attached only after the bound text is set, so filling the fields
            // does not fire them. They capture this position's item and store each edit into it.
            holder1.priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the parsed form of the typed text instead of the displayed formatted
                    // text.
                    info.setPrice(PriceFormatter.parse(editable.toString()));
                }
            };
            holder1.activePriceEdit.addTextChangedListener(holder1.priceWatcher);
            holder1.numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stock is kept as the raw typed string; validateProducts turns it into a
                    // number only when editing is restricted.
                    info.setStock(editable.toString());
                }
            };
            holder1.numberEdit.addTextChangedListener(holder1.numberWatcher);

            // Tapping a row outside its fields closes the soft keyboard.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            0); //强制隐藏键盘
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new SpecsProductViewHolder(inflater.inflate(R.layout.decoration_specs_item, parent, false));

        }
    }

    class SpecsProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;

        public TextView nameView;

        public TextView specsView;

        public TextView nPriceView;

        public TextView activePriceView;

        public EditText activePriceEdit;

        public TextView numberLabelView;

        public EditText numberEdit;

        public TextView minMaxPriceView;//预售区间价

        /**
         * Kept on the holder so the next bind can detach them before reusing the row.
         */
        TextWatcher priceWatcher;

        TextWatcher numberWatcher;

        public SpecsProductViewHolder(View itemView) {
            super(itemView);

            picView = (ImageView) itemView.findViewById(R.id.pic);
            nameView = (TextView) itemView.findViewById(R.id.name);
            specsView = (TextView) itemView.findViewById(R.id.specs);

            nPriceView = (TextView) itemView.findViewById(R.id.nprice);

            activePriceView = (TextView) itemView.findViewById(R.id.product_active_price);
            activePriceEdit = (EditText) itemView.findViewById(R.id.et_product_active_price);
            // Only the price field gets the decimal filter; the stock field has no input filter
            // here.
            activePriceEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});


            numberLabelView = (TextView) itemView.findViewById(R.id.product_number);
            numberEdit = (EditText) itemView.findViewById(R.id.et_product_number);

            minMaxPriceView = itemView.findViewById(R.id.min_max_price);

        }
    }

}
