/*
 * Lets the user set an activity sale price and stock for each chosen spec (SKU) of a product, then
 * hands the result back over EventBus. Starting rows come from the "list" intent extra. A
 * ProductInfoHolder event starts a chain: the presenter's getSpecs, then getGoodsInfo, then a
 * SpecsChoiceDialog. A SpecsListHolder event then fills productList with the selected specs.
 * SpecsAdapter rows write price and stock edits straight into the shared SpecsProductInfo objects,
 * which validateProducts checks before commit posts a GoodsSpecHolder. When type is 1, the screen
 * also asks which SKUs already exist and offers to import the missing ones under a chosen
 * category.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;
import event.DismissEvent;
import event.SecondLevelCategoryEvent;
import app.decor.DecimalInputFilter;
import ui.PriceFormatter;
import router.Route;
import live.view.BorderTagSpan;
import decoration.bean.GoodsSpecHolder;
import decoration.bean.ProductInfoHolder;
import decoration.bean.SpecsListHolder;
import statusbar.StatusBarUtils;
import app.common.TitleBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "specschoice")
public class SpecsActivity extends BSBaseActivity<SpecsContract.View, SpecsPresenter> implements SpecsContract.View {


    /**
     * Read from the "canedit" extra, default true; when false, price fields are disabled, reset is
     * hidden and stock may only grow past the snapshot kept in ostock.
     */
    private boolean canEdit;
    /**
     * From the "type" extra, default 0; value 1 hides reset, queries existing goods on start and
     * makes finishWithResult post a DismissEvent.
     */
    private int type;
    /**
     * Forwarded to the search route; the value "temai" together with skuFlag 5 and needMinMaxPrice
     * triggers the min/max price request.
     */
    private String toolType;
    @BindView(R.id.rl_content)
    RelativeLayout contentLayout;

    @BindView(R.id.edit_root_layout)
    RelativeLayout initLayout;

    @BindView(R.id.titleLayout)
    protected TitleBarLayout titleBarLayout;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.tv_reset)
    TextView tvReset;

    @BindView(R.id.tv_choice)
    TextView tvChoice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows shown by SpecsAdapter and edited in place by its watchers; replaced by the intent extra
     * in onCreate and cleared or refilled by EventBus events.
     */
    private ArrayList<SpecsProductInfo> productList = new ArrayList<>();
    /**
     * Full spec list from getSpecsSuccess, handed to SpecsChoiceDialog once goods info arrives.
     */
    private ArrayList<SpecsProductInfo> specsList = new ArrayList<>();

    /**
     * Rows whose SKU ids the query reported as not existing; reused by prepareImport and by the
     * category event's importGoods call, and cleared at the start of each query result.
     */
    private ArrayList<SpecsProductInfo> notImportList = new ArrayList<>();
    /**
     * Created in initView and shown by getSpecsFailed.
     */
    private SpecsNodataDialog noDataDialog;
    private SpecsNotImportDialog notImportDialog;
    private SelectChannelDialog selectChannelDialog;


    private LinearLayoutManager layoutManager;
    private SpecsAdapter adapter;


    /**
     * SKU id of the product picked through ProductInfoHolder; passed to both getSpecs and
     * getGoodsInfo.
     */
    private String skuId;


    /**
     * Set only by getGoodsInfoSuccess, so it stays null when rows came from the intent extra; sent
     * with the commit holder either way.
     */
    private GoodsDetails.ResultBean goodsDetails;

    /**
     * Value 5 turns on the "分销" name tag, the range label in rows and the sale-price range check
     * in validateProducts.
     */
    private int skuFlag;

    private boolean needMinMaxPrice;

    /**
     * Checks rows in list order and stops at the first failure with a toast naming that SKU.
     * Prices compare as BigDecimal, so "12.50" against a reference "10" gives compareTo > 0 and is
     * rejected. With skuFlag 5 and both bounds set, min 8 and max 10 reject a price of 7.5. When
     * editing is locked, stock "5" against ostock "8" is rejected.
     */
    private  boolean validateProducts() {
        for (SpecsProductInfo info : productList) {
            if (TextUtils.isEmpty(info.getPrice())) {
                showToast(info.getSkuName() + "特卖价为空");
                return false;
            }
            BigDecimal price = new BigDecimal(info.getPrice());
            BigDecimal r_price = new BigDecimal(info.getSkuReferPrice());
            if (price.compareTo(r_price) > 0) {
                showToast(info.getSkuName() + "特卖价不能大于原价");
                return false;
            }
            if (skuFlag == 5 && !TextUtils.isEmpty(info.getMinSalePrice()) && !TextUtils.isEmpty(info.getMaxSalePrice())) {
                BigDecimal minSalePrice = new BigDecimal(info.getMinSalePrice());

                if (price.compareTo(minSalePrice) < 0 || new BigDecimal(info.getPrice()).compareTo(new BigDecimal(info.getMaxSalePrice())) > 0) {
                    showToast("商品特卖价必须在价格区间内");
                    return false;
                }
            }

            if (TextUtils.isEmpty(info.getStock())) {
                showToast(info.getSkuName() + "库存为空");
                return false;
            }
            // ostock is the stock snapshot taken in initView when canEdit is false, so this
            // compares the current entry against the value at open.
            if (!canEdit && !TextUtils.isEmpty(info.getStock()) && !TextUtils.isEmpty(info.getOstock())) {
                if (Integer.valueOf(info.getStock()) < Integer.valueOf(info.getOstock())) {
                    showToast(info.getSkuName() + "的库存数只可追加不可减少");
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Swaps each row's B2B SKU id for the local SKU id of the matching Exists entry; a null or
     * empty list changes nothing. Rows with no match keep their original id.
     */
    private void applyExistingSkuIds(ArrayList<QueryGoodsResponse.Exists> exists) {
        if (exists != null && !exists.isEmpty()) {
            for (SpecsProductInfo info : productList) {
                for (QueryGoodsResponse.Exists e : exists) {
                    if (TextUtils.equals(info.getSkuId(), e.getB2bSkuId())) {
                        info.setSkuId(e.getSkuId());
                    }
                }
            }
        }
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> tree) {
        SelectGoodsCategoryDialog.newInstance(tree, 1).show(getSupportFragmentManager(), "edit_dialog");

    }

    /**
     * Hides both top-level layouts before showing the given one, so whichever is passed ends up
     * the only one visible.
     */
    private void showOnly(View view) {
        initLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Requests goods info for the current skuId and stores the spec list; getGoodsInfoSuccess
     * later passes specsList to the choice dialog.
     */
    @Override
    public void getSpecsSuccess(ArrayList<SpecsProductInfo> list) {
        mPresenter.getGoodsInfo(skuId);
        specsList = list;
    }

    @Override
    public void getSpecsFailed(String msg) {

        // Skips show when this same dialog instance is already attached, so repeated failures
        // don't show it twice.
        if (!noDataDialog.isAdded()) {
            noDataDialog.show(getSupportFragmentManager(), "");
        }


    }

    /**
     * Keeps the goods details for the commit holder and opens the choice dialog over the stored
     * specs.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean info) {
        goodsDetails = info;
        SpecsChoiceDialog.newInstance(
                specsList)
                .show(getSupportFragmentManager(), "specsdilog");

    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        showToast(msg);
    }

    /**
     * Clears notImportList first so repeated results don't pile up entries. A null result toasts
     * and closes the screen. Existing ids are always remapped. Only when some ids are missing is
     * the import dialog shown: import calls prepareImport on the collected rows, and close goes
     * through finishWithResult.
     */
    @Override
    public void queryGoodsSuccess(QueryGoodsResponse.QueryGoodsResult result) {
        notImportList.clear();
        if (result == null) {
            showToast("查询失败");
            finishActivity();
            return;
        }
        if (result.getNoexists() != null && !result.getNoexists().isEmpty()) {

            //导入
            applyExistingSkuIds(result.getExists());


            // Rows that applyExistingSkuIds didn't rewrite still hold their B2B ids, which is what
            // the noexists entries are matched against.
            for (SpecsProductInfo info : productList) {
                for (String skuid : result.getNoexists()) {
                    if (TextUtils.equals(skuid, info.getSkuId())) {
                        notImportList.add(info);
                    }
                }
            }


            notImportDialog = SpecsNotImportDialog.newInstance(notImportList, new SpecsNotImportDialog.ImportListener() {
                @Override
                public void onImportClick() {

                    mPresenter.prepareImport(notImportList);


                }

                @Override
                public void onCloseClick() {

                    finishWithResult();
                }
            });
            notImportDialog.show(getSupportFragmentManager(), "");


        } else {
            applyExistingSkuIds(result.getExists());
            //不需要导入
        }


    }

    /**
     * Closes the screen on query failure and posts DismissEvent even when type isn't 1.
     */
    @Override
    public void queryGoodsFailed(String msg) {
        EventBusHelper.post(new DismissEvent());
        finishActivity();


    }

    /**
     * A newly picked product discards the current rows and refreshes the list at once, then
     * records its SKU id and flag before starting the specs request chain.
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
     * Keeps only entries marked selected. A null or empty list is ignored and the current rows
     * stay. If none are selected, the content layout is still shown with no rows.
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
            showOnly(contentLayout);

        }

    }

    /**
     * Copies each returned range onto the row with the same skuId, then refreshes so rows with
     * both bounds show the range label.
     */
    @Override
    public void getMinMaxPriceSuccess(ArrayList<SpecsProductInfo> list) {
        for (SpecsProductInfo info : productList) {
            for (SpecsProductInfo i : list) {
                if (TextUtils.equals(info.getSkuId(), i.getSkuId())) {
                    info.setMinSalePrice(i.getMinSalePrice());
                    info.setMaxSalePrice(i.getMaxSalePrice());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure rows keep no range, so the label stays hidden and validateProducts skips the
     * range check.
     */
    @Override
    public void getMinMaxPriceFailed(String msg) {
    }

    /**
     * Rewrites each imported row's B2B id to the new local SKU id, then dismisses the import
     * dialog; the screen stays open for editing.
     */
    @Override
    public void importGoodsSuccess(ArrayList<ImportGoodsResponse.ImportGoodsInfo> list) {
        for (SpecsProductInfo info : productList) {
            for (ImportGoodsResponse.ImportGoodsInfo i : list) {
                if (TextUtils.equals(i.getB2bSkuId(), info.getSkuId())) {
                    info.setSkuId(i.getSku().getSkuid());
                }

            }
        }
        if (notImportDialog != null) {
            notImportDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void importGoodsFailed(String msg) {
        showToast(msg);

    }


    /**
     * Imports the collected missing rows under the chosen category's pubNavId; a null event or
     * data does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SecondLevelCategoryEvent event) {
        if (event != null && event.getData() != null) {

            mPresenter.importGoods(notImportList, event.getData().getPubNavId());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_specs;
    }

    /**
     * Registers for EventBus before anything else, then reads the extras: "list" (empty when
     * absent), "canedit" true, "type" 0, "tooltype", "skuflag" 0 and "needminmaxprice" false.
     * initView must run after this because it depends on every one of these values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout,this, "活动商品多规格设置", null,true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        productList = (ArrayList<SpecsProductInfo>) getIntent().getSerializableExtra("list");
        if (productList == null) productList = new ArrayList<>();
        canEdit = getIntent().getBooleanExtra("canedit", true);
        type = getIntent().getIntExtra("type", 0);
        toolType = getIntent().getStringExtra("tooltype");
        skuFlag = getIntent().getIntExtra("skuflag", 0);
        needMinMaxPrice = getIntent().getBooleanExtra("needminmaxprice", false);
        initView();


    }

    /**
     * Unregisters to balance the registration in onCreate, so events no longer reach a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }





    /**
     * Shared exit path for back, the title bar's navigation and the import dialog's close; only
     * type 1 posts DismissEvent first.
     */
    private void finishWithResult(){
        if (type == 1) {
            EventBusHelper.post(new DismissEvent());
        }
        finishActivity();
    }

    /**
     * Builds the adapter over productList, chooses between the empty and content layouts, and
     * wires the buttons. For type 1 it also queries which SKUs exist, and when editing is locked
     * it snapshots stock.
     */
    private void initView() {

        noDataDialog = SpecsNodataDialog.getInstance();

        adapter = new SpecsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        if (productList == null || productList.isEmpty()) {
            showOnly(initLayout);
        } else {
            showOnly(contentLayout);
            //需要获取最大最小价
            if (skuFlag == 5 && TextUtils.equals(toolType,"temai") && needMinMaxPrice) {
                // Only the first row's SKU id is sent; getMinMaxPriceSuccess spreads the returned
                // ranges over all rows by matching skuId.
                mPresenter.getMinMaxPrice(productList.get(0).getSkuId());
            }
        }


        // Opens product search with from=1, showService false and the tool type; a product picked
        // there arrives as a ProductInfoHolder.
        tvChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                args.putInt("from", 1);
                args.putBoolean("showService", false);
                args.putString("tooltype",toolType);
                Router.getInstance().build("decoration_search_product_v2").with(args).navigation(mContext);

            }
        });
        // Joins all row SKU ids with commas and drops the trailing one, so ids "a" and "b" become
        // "a,b," and then "a,b". An empty list returns early, before the commit listener and the
        // lock handling below are set up.
        if (type == 1) {
            tvReset.setVisibility(View.GONE);
            if (productList == null || productList.isEmpty()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (SpecsProductInfo info : productList) {
                builder.append(info.getSkuId());
                builder.append(",");
            }

            String ids = builder.toString();

            if (!TextUtils.isEmpty(ids)) {

                ids = ids.substring(0, ids.length() - 1);

                mPresenter.queryGoods(ids);
            }


        } else {
            tvReset.setVisibility(View.VISIBLE);
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt("from", 1);
                    args.putBoolean("showService", false);
                    args.putString("tooltype",toolType);
                    Router.getInstance().build("decoration_search_product_v2").with(args).navigation(mContext);
                }
            });
        }


        // Posts the goods details together with the same row objects the adapter edited, then
        // closes without DismissEvent. A failed check leaves the screen open with the toast.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                       if (validateProducts()) {
                           GoodsSpecHolder holder = new GoodsSpecHolder();
                           holder.setGoods(goodsDetails);
                           holder.setList(productList);
                           EventBusHelper.post(holder);
                           finishActivity();
                       }

            }
        });

        // Records each row's starting stock so validateProducts can reject any decrease; this runs
        // once, at creation.
        if (!canEdit) {
            tvReset.setVisibility(View.GONE);
            if (productList!=null){
                for(SpecsProductInfo info:productList){
                    // Remember the original stock; it may only be increased later
                    info.setOstock(info.getStock());

                }
            }
        }


    }

    /**
     * Sends back presses through finishWithResult so type 1 still posts its DismissEvent.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }



    @NonNull
    @Override
    public SpecsPresenter createPresenter() {
        return new SpecsPresenter();
    }

    /**
     * Reads the outer productList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public class SpecsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public SpecsAdapter(Context context) {
            inflater = LayoutInflater.from(context);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(inflater.inflate(R.layout.decoration_specs_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // Protects against a bind arriving after the list shrank but before the adapter was
            // notified.
            if (position >= productList.size()) return;
            SpecsProductInfo product = productList.get(position);

            Glide.with(SpecsActivity.this).load(product.getPic())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.decoration_rect_grey2)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.picView);

            String name = product.getSkuName();
            // Marks the first two characters, the tag prefix, with BorderTagSpan. The range label
            // appears only when both bounds are non-empty; other flags always hide it.
            if (5 == skuFlag) {
                String distributor = "分销 " + name;
                SpannableString string = new SpannableString(distributor);

                string.setSpan(new BorderTagSpan(SpecsActivity.this.mContext.getResources().getColor(android.R.color.transparent),  SpecsActivity.this.mContext.getResources().getColor(R.color.bzui_main_color), 25, 1), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.nameView.setText(string);
                if (!TextUtils.isEmpty(product.getMinSalePrice()) && !TextUtils.isEmpty(product.getMaxSalePrice())) {
                    viewHolder.minMaxPriceView.setVisibility(View.VISIBLE);
                    viewHolder.minMaxPriceView.setText(getString(R.string.decoration_min_max_price, PriceFormatter.format(product.getMinSalePrice(), true), PriceFormatter.format(product.getMaxSalePrice(), true)));
                } else {
                    viewHolder.minMaxPriceView.setVisibility(View.GONE);
                }

            } else {
                viewHolder.nameView.setText(name);
                viewHolder.minMaxPriceView.setVisibility(View.GONE);
            }

            viewHolder.specsView.setText(product.getAttrName());
            viewHolder.nPriceView.setText("原价: ¥" + PriceFormatter.format(product.getSkuReferPrice(), true));

            // Recycled holders keep the previous row's watcher in the tag. Removing it before
            // setText stops that watcher from writing this row's text into the earlier product.
            if (viewHolder.activePriceEdit.getTag() instanceof TextWatcher) {
                viewHolder.activePriceEdit.removeTextChangedListener(((TextWatcher) viewHolder.activePriceEdit.getTag()));
            }
            if (!TextUtils.isEmpty(product.getPrice())) {
                viewHolder.activePriceEdit.setText(PriceFormatter.format(product.getPrice(), true));
            } else {
                viewHolder.activePriceEdit.setText("");
            }
            // canEdit is fixed for the screen, so disabled fields never need re-enabling on
            // rebind.
            if (!canEdit) {
                viewHolder.activePriceEdit.setFocusable(false);
                viewHolder.activePriceEdit.setEnabled(false);
                viewHolder.activePriceEdit.setFocusableInTouchMode(false);
            }

            TextWatcher activePriceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the parsed value, not the formatted display text, so the validation
                    // and the commit holder see the parsed price.
                    product.setPrice(PriceFormatter.parse(s.toString()));
                }
            };
            viewHolder.activePriceEdit.addTextChangedListener(activePriceWatcher);
            viewHolder.activePriceEdit.setTag(activePriceWatcher);


            if (viewHolder.numberEdit.getTag() instanceof TextWatcher) {
                viewHolder.numberEdit.removeTextChangedListener(((TextWatcher) viewHolder.numberEdit.getTag()));
            }

            // A stock of "0" is shown as an empty field; leaving it untouched keeps "0" in the
            // model.
            if (!TextUtils.isEmpty(product.getStock()) && !TextUtils.equals("0", product.getStock())) {
                viewHolder.numberEdit.setText(product.getStock());
            } else {
                viewHolder.numberEdit.setText("");
            }


            TextWatcher numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the raw text; validateProducts rejects an empty value and parses it
                    // with Integer.valueOf when comparing with ostock.
                    product.setStock(s.toString());
                }
            };
            viewHolder.numberEdit.addTextChangedListener(numberWatcher);
            viewHolder.numberEdit.setTag(numberWatcher);
            // Tapping anywhere on a row hides the soft keyboard.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) SpecsActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });
        }


        @Override
        public int getItemCount() {
            return productList == null || productList.isEmpty() ? 0 : productList.size();
        }

    }

    /**
     * Looks up each row's views once. Only the price field gets the DecimalInputFilter; the stock
     * field has none here.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView specsView;
        public TextView nPriceView;
        public EditText activePriceEdit;
        public EditText numberEdit;

        public TextView minMaxPriceView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            nameView = itemView.findViewById(R.id.name);
            specsView = itemView.findViewById(R.id.specs);
            nPriceView = itemView.findViewById(R.id.nprice);
            activePriceEdit = itemView.findViewById(R.id.et_product_active_price);
            minMaxPriceView = itemView.findViewById(R.id.min_max_price);
            activePriceEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
            numberEdit = itemView.findViewById(R.id.et_product_number);

        }
    }


}
