/*
 * Runs a screen for creating a flash-sale activity that covers up to ten products at once. The
 * user adds products, sets prices, stock, sale and pickup times, stores, coupons and purchase
 * limits, and the screen checks all of it into a SecKillRequest that the presenter submits.
 * onCreate builds the request, picks create or edit mode from the "token" extra, wires the views
 * and starts presenter queries; their callbacks fill shop lists, rule texts and switches. Products
 * arrive as EventBus events that start a goods lookup in GoodsViewModel, and its LiveData result
 * becomes a ProductInfo row in productList, which BatchProductAdapter renders and edits in place.
 * In create mode the save button runs checkListData, checkCommon and checkPickupTime in that
 * order, each stopping with a toast on the first problem, before the request is sent.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import event.FirstLevelCategoryEvent;
import event.ProductSelectEvent;
import coupon.CouponSelectEvent;
import event.ImportProductEvent;
import coupon.CouponTypeEvent;
import coupon.CouponDeleteEvent;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivitySeckill2Binding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.PriceTips;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.SecKillContract;
import com.quarinex.decoration.marketing.presenter.SecKillPresenter;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView2;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.channel.ChannelSelectContract;
import app.event.EventBusHelper;
import app.common.TitleBarHelper;
import statusbar.StatusBarUtils;
import util.CollectionUtils;
import app.marketing.SecKillShareUtil;
import router.Route;
import app.common2.DeviceUtils;
import com.jakewharton.rxbinding2.view.RxView;
import app.login.UserSession;
import shop.ShopSelectEvent;
import constants.EventCodes;
import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.IntRangeInputFilter;
import app.decor.DecorationViews;
import app.decor.SimpleTextWatcher;
import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;
import image.listener.ImageLoader2;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import decoration.bean.ProductSelection;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ShopListHolder;
import jp.lorronia.DataBindingConfig;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * Registered with the router under the path below. The class implements SecKillContract.View, so
 * SecKillPresenter reports query and submit results back through the overridden callback methods
 * further down.
 */
@Route(path = "createseckillgroup")
public class SecKillActivity2 extends JPMvpBaseActivity<DecorationActivitySeckill2Binding, SecKillContract.View, SecKillPresenter>
        implements SecKillContract.View {

    /**
     * Set to true in onCreate only when the "token" extra is empty. It decides whether picked end
     * times and coupon changes go into request or editRequest, and whether the save button submits
     * anything at all.
     */
    public boolean isCreate;

    public ArrayList<BaseMenuInfo> deliveryMenus = new ArrayList<>();

    public String activityId;
    /**
     * Matches the menu ids built in buildDeliveryMenus: 1 is store pickup, 2 is delivery only, 3
     * is pickup plus home delivery. refreshPickupTitles relabels the pickup rows from it, and
     * checkCommon copies it into the request.
     */
    public int deliveryType = 1;
    /**
     * Toggled between 1 and 2 by the mini-program icon: 1 shows the checked icon and 2 the
     * unchecked one. It is written to the request on every toggle and again in checkCommon.
     */
    public int display = 1;
    @BindView(R2.id.cancel_order_view)
    CancelOrderView cancelOrderView;
    @BindView(R2.id.lastBuyNumberView)
    LastBuyNumberView lastBuyNumberView;
    @BindView(R2.id.checkInventorySwitchView)
    CheckInventorySwitchView checkInventorySwitchView;

    /**
     * A single builder serves all four time fields. Each click reconfigures its column type, range
     * and default date, then builds a fresh pickerView, so settings from one field carry over to
     * the next unless that click resets them.
     */
    public TimePickerBuilder pickerBuilder;
    // 0/1: 提货开始/结束日期, 2/3: 秒杀开始/结束时间
    public int pickerType;
    /**
     * Epoch milliseconds of the chosen sale start and end, zero until picked. The request stores
     * them divided by 1000, and checkCommon rejects values of zero or less in create mode.
     */
    public long seckillStartTime;
    public long seckillEndTime;

    /**
     * Epoch milliseconds of the pickup window. The start is pinned to 00:00:00 of the chosen day
     * and the end to 23:59:59, so one chosen day covers the whole day.
     */
    public long pickupStartTime;
    public long pickupEndTime;

    /**
     * Passed as the request code when the image editor route is opened from a product row;
     * onActivityResult acts only on results that carry this code.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 0x08;

    @BindView(R2.id.use_coupon_view)
    UseCouponView useCouponView;
    @BindView(R2.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R2.id.tv_buy_end_time)
    TextView tvBuyEndTime;
    @BindView(R2.id.settingLayout)
    LinearLayout settingLayout;
    @BindView(R2.id.add)
    TextView add;
    @BindView(R2.id.ll_line_thsj)
    View llLine_thsj;
    @BindView(R2.id.my_add)
    LinearLayout productLayout;
    @BindView(R2.id.batchLayout)
    LinearLayout batchLayout;
    @BindView(R2.id.batchList)
    XLinearLayout batchList;
    @BindView(R2.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R2.id.tv_shop)
    TextView tvShop;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.choice_start_time)
    TextView choiceStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.choice_end_time)
    TextView choiceEndTime;
    @BindView(R2.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.send_coupon_view) SendCouponView sendCouponView;
    @BindView(R2.id.ed_buy_max) EditText edBuyMax;
    /**
     * channelShops holds the shop list from getShopList and is used when service_type is 2.
     * serviceShops is rebuilt from a salable marketing detail and used when service_type is 3. The
     * shop dialog and checkCommon choose between them the same way.
     */
    public ArrayList<ShopInfo> channelShops = new ArrayList<>();
    public ArrayList<ShopInfo> serviceShops = new ArrayList<>();
    public ArrayList<ShopInfo> allShops = new ArrayList<>();

    /**
     * Counts selected shops while walking the list from the end, keeping the last name seen. With
     * exactly one selected, that is its name. With three selected, the label reads "selected 3
     * stores". With none, or an empty list, it falls back to the "please choose a store" prompt.
     */
    public final void refreshShopText(ArrayList<ShopInfo> datas) {
        int select = 0;
        String shopName = "";
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                select++;
                shopName = datas.get(i).getStorename();
            }
        }

        if (select == 1) {
            tvShop.setText(shopName);
        } else {
            if (select > 1) {
                tvShop.setText("已选择" + select + "家门店");
            } else {
                tvShop.setText("请选择门店");
            }
        }

    }

    /**
     * 2 means the optional settings block is collapsed, with only the expand label shown; 1 means
     * it is expanded. initView applies the current value once, after which the two labels' clicks
     * keep it in step with the layout.
     */
    public int expandState = 2;

    @BindView(R2.id.tvZhankai)
    TextView tvZhankai;
    @BindView(R2.id.tvShouqi)
    TextView tvShouqi;
    @BindView(R2.id.edProductPromotion)
    EditText edProductPromotion;

    /**
     * request is the create payload and is used in both modes for most fields. editRequest exists
     * only in edit mode, so every code path that touches it is guarded by isCreate being false.
     */
    public SecKillRequest request;
    public SecKillResponse response;
    public SecKillEditRequest editRequest;

    /**
     * The product shown in the single-product section. refreshProductSection's cancel action sets
     * it back to null before redrawing that section empty.
     */
    public ProductInfo selectedProduct;

    @BindView(R2.id.tvTihuoType)
    TextView tvTihuoType;

    @BindView(R2.id.rl_product_info_title)
    View rl_product_info_title;
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.singleLayout)
    LinearLayout singleLayout;
    @BindView(R2.id.specsView)
    SpecsView specsView;
    /**
     * Caps both the number of pictures copied from a goods detail and the maxCount passed to the
     * image editor, so a product never starts with more than six covers.
     */
    public final int MAX_PIC_COUNT = 6;
    public BatchProductAdapter batchAdapter;
    public PicAdapter adapter;
    /**
     * The sku of the row whose add-images control was tapped last. onActivityResult applies the
     * returned pictures to that sku and then resets it to empty, which updateGoodsImages treats as
     * no target.
     */
    public String pendingSkuId;
    public LinearLayoutManager layoutManager;

    public ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    /**
     * Starts as an empty instance and is replaced only when the config response carries price
     * tips. Its discount decides whether a row shows the low-price warning.
     */
    public PriceTips priceTips = new PriceTips();

    @BindView(R2.id.tvSave)
    TextView tvSave;

    /**
     * Written as a side effect of getCouponTag whenever a tag number matches.
     */
    public SendCouponTypeInfo selectedCouponType;

    public SelectChannelDialog selectChannelDialog;

    public String token;
    /**
     * Taken from the "token" extra. An empty value means create mode; otherwise it is passed to
     * getSecKillInfo once the shop list has loaded.
     */
    public String token2;

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill2;
    }

    @Override
    public int getMode() {
        return 1;
    }


    public GoodsViewModel goodsViewModel;


    /**
     * The provider is scoped to this activity, so the same GoodsViewModel instance backs every
     * product lookup. It is kept in a field because bindData observes it and the product events
     * call its request.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The observer is tied to this activity's lifecycle, so results stop arriving after it is
        // destroyed. Each emitted goods detail is turned into a new product row by
        // getGoodsInfoSuccess.
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean data) {
                getGoodsInfoSuccess(data);
            }
        });

    }

    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    /**
     * A null or empty input installs two default tags, numbered 1 and 2. Otherwise the field is
     * pointed at the caller's list itself, so later changes to that list are seen here.
     */
    public final void setCouponTypes(ArrayList<SendCouponTypeInfo> datas) {
        couponTypes.clear();
        if (datas == null || datas.isEmpty()) {
            SendCouponTypeInfo type = new SendCouponTypeInfo();
            type.setTagnum(1);
            type.setTag("限量秒杀");
            couponTypes.add(type);

            type = new SendCouponTypeInfo();
            type.setTagnum(2);
            type.setTag("限时抢购");
            couponTypes.add(type);
        } else {
            couponTypes = datas;
        }
    }


    /**
     * Linear search by tag number that also records the match in selectedCouponType, so calling it
     * changes state. With the default tags, 2 returns the limited-time tag. With no types or no
     * match, it returns an empty string and leaves selectedCouponType unchanged.
     */
    public final String getCouponTag(int tagnum) {
        if (couponTypes == null || couponTypes.isEmpty()) {
            return "";
        }
        for (SendCouponTypeInfo type : couponTypes) {
            if (tagnum == type.getTagnum()) {
                selectedCouponType = type;
                return type.getTag();
            }
        }
        return "";
    }

    /**
     * The order matters. EventBus is registered first so selection events are received. The
     * request exists before initTimePicker and initView because their listeners write into it. The
     * views and adapter are ready before the presenter queries, whose callbacks use them. The
     * loading indicator is hidden later by the shop-list or goods callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarDefault(titleBarLayout, this, "批量创建秒杀活动", null, true);
        request = new SecKillRequest();
        Bundle bundle = getIntent().getExtras();
        // The presence of a "token" extra is what separates editing an existing activity from
        // creating a new one.
        token2 = bundle.getString("token");
        activityId = bundle.getString("activity_id");
        if (TextUtils.isEmpty(token2)) {
            isCreate = true;
            request = new SecKillRequest();
        } else {
            editRequest = new SecKillEditRequest();
        }

        initTimePicker();

        // Seeds an empty store list on the request's extend object. checkCommon replaces it with
        // the ids of the selected stores on save.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();

        // Asks for two named settings in one comma-separated query. The inventory-check result
        // comes back through queryParamIsCheckInventory and sets the inventory switch.
        mPresenter.queryCheckInventory("startNumOfOpenMarketTool,isCheckInventory");
        mPresenter.getActivityInfo();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    public TimePickerView pickerView;

    /**
     * The selectable range runs from the current moment to the end of 2100, because the
     * three-argument Calendar.set keeps the current time of day. One listener serves every field
     * and routes each pick by pickerType, writing both the label text and the request field.
     */
    public final void initTimePicker() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate
                .get(Calendar.DAY_OF_MONTH));
        // 时间范围
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Clears the seconds so that stored sale times fall on whole minutes.
                date.setSeconds(0);
                if (pickerType == 2) {
                    // 开始时间
                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils
                            .formatDateTime(date));
                    seckillStartTime = date.getTime();
                    // The request takes seconds, so milliseconds are divided by 1000; for example
                    // 1,700,000,060,000 ms is stored as 1,700,000,060.
                    request.setStart_time(seckillStartTime / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils
                            .formatDateTime(date));
                    seckillEndTime = date.getTime();
                    // The end time goes to request when creating and to editRequest when editing,
                    // while the start time above always goes to request.
                    if (isCreate) {
                        request.setEnd_time(seckillEndTime / 1000);

                    } else {
                        editRequest.setEnd_time(seckillEndTime / 1000);
                    }
                } else if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Pins the start to midnight by formatting the picked date and parsing it back
                    // with a 00:00:00 suffix, then stores the result in seconds as an int.
                    pickupStartTime = DateUtils
                            .parse(DateFormatUtils.formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (pickupStartTime / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    pickupEndTime = DateUtils.parse(DateFormatUtils.formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (pickupEndTime / 1000));
                }
            }
        }).setDate(selectedDate).setRangDate(selectedDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(false).setDividerColor(
                getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Clicks are throttled to one per 1.5 seconds so a double tap opens a single menu. The chosen
     * item's id string is parsed into deliveryType, then the pickup labels are refreshed to match.
     */
    public final void initDeliveryType() {
        this.tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType).throttleFirst(1500,
                TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object u) throws Exception {
                BaseMenuDialogV2.newInstance(buildDeliveryMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        tvTihuoType.setText(baseMenuInfo.getName());
                        deliveryType = Integer.valueOf(baseMenuInfo.getId());
                        refreshPickupTitles();
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Builds a new menu on each call. Store pickup is always offered; delivery only and pickup
     * plus delivery are added only when service_type is 2.
     */
    public final ArrayList<BaseMenuInfo> buildDeliveryMenus() {
        ArrayList<BaseMenuInfo> deliveryMenus = new ArrayList<>();
        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setName("到店自提");
        info1.setId("1");
        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setName("仅配送");
        info2.setId("2");
        BaseMenuInfo info3 = new BaseMenuInfo();
        info3.setName("到店自提+送货上门");
        info3.setId("3");

        deliveryMenus.add(info1);
        if (getRequest().getService_type() == 2) {
            deliveryMenus.add(info2);
            deliveryMenus.add(info3);
        }
        return deliveryMenus;
    }

    /**
     * Turns off focus, touch focus and enabled state together, so the field can neither be typed
     * into nor focused by tapping.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * A request to show the tip is turned into hiding it unless tips text exists and the discount
     * parses to a value above zero. Any other visibility is applied as given, and the tip text is
     * set on the view in both cases.
     */
    public final void updatePriceTips(int visibility, TextView textView) {
        if (visibility == View.VISIBLE) {
            if (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                textView.setVisibility(View.GONE);
                return;
            }
        }
        textView.setVisibility(visibility);
        textView.setText(priceTips.getTips());
    }

    /**
     * Switches the screen to batch mode by hiding the single-product title, specs and single
     * layout and showing the batch list. The adapter is given productList itself, so adding or
     * removing rows only needs a notify, and it shows at most ten rows.
     */
    public final void initView() {
        rl_product_info_title.setVisibility(View.GONE);
        specsView.setVisibility(View.GONE);
        singleLayout.setVisibility(View.GONE);
        batchLayout.setVisibility(View.VISIBLE);

        batchAdapter = new BatchProductAdapter(this);
        batchAdapter.setMaxCount(10);
        batchAdapter.setData(productList);
        batchList.setAdapter(batchAdapter);
        // Throttled to one tap per 800 ms. At ten products it shows the "limit reached" toast
        // instead of navigating. The product search opens with services hidden, and the chosen
        // product comes back as an event.
        RxView.clicks(add).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object u) throws Exception {


                if (productList != null && productList.size() >= 10) {
                    showToast("商品添加已达上限");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("showService", false);
                Router.getInstance()
                        .build("decoration_search_product_v2")
                        .with(bundle)
                        .navigation(mContext);
            }
        });

        // Opens the sale-start picker with date and time columns, starting at the current moment.
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 2;
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                Calendar calendar = Calendar.getInstance();
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();
            }
        });

        // The end picker's lower bound is the current moment, or the stored end time when editing.
        // Its default is 23:59:59 today, or the stored end. The range set here stays on the shared
        // builder, so pickers opened later keep this lower bound.
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate
                        .get(Calendar.DAY_OF_MONTH));
                if (editRequest != null && editRequest.getEnd_time() != 0) {
                    // The stored end time is in seconds, so it is converted to milliseconds before
                    // becoming a Date.
                    startDate.setTime(new Date(TimeUnit.SECONDS.toMillis(editRequest.getEnd_time())));
                }

                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(2100, Calendar.DECEMBER, 31);

                pickerType = 3;
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                pickerBuilder.setRangDate(startDate, calendar2);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                long endTime = 0;
                if (editRequest != null && editRequest.getEnd_time() != 0) {
                    endTime = editRequest.getEnd_time();
                }
                if (endTime > 0) {
                    calendar.setTime(new Date(TimeUnit.MILLISECONDS.convert(endTime, TimeUnit.SECONDS)));
                }
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();
            }
        });


        // The filter limits the per-user maximum field to the range 1 to 60000.
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (display == 1) {

                    display = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);

                } else {
                    display = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(display);
            }
        });
        // Offers the channel shop list for service type 2 and the service shop list for type 3;
        // other types open nothing. The user's picks come back as a ShopListHolder event.
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(channelShops).show(getSupportFragmentManager(), "shop_dialog");

                } else if (request.getService_type() == 3) {

                    ShopChoiceDialog.newInstance(serviceShops).show(getSupportFragmentManager(), "shop_dialog");

                }
            }
        });
        // Both the pickup start field and its placeholder label open the same date-only picker,
        // which has year, month and day columns and defaults to today.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();
            }
        });
        choiceStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();
            }
        });
        // Same as the start picker but with pickerType 1, so the pick is saved as the end of the
        // chosen day.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();

            }
        });
        choiceEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                pickerView = pickerBuilder.setDate(calendar).build();
                pickerView.show();

            }
        });

        // Collapsing hides the settings block and shows the expand label; expanding below does the
        // reverse.
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies the initial value of expandState, which is 2 (collapsed) unless changed before
        // initView runs.
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);

            tvZhankai.setVisibility(View.GONE);
        }
        // The coupon view shares the selectedCoupons list, and it is editable only in create mode.
        // The send type of 2 is passed straight to the view.
        sendCouponView.setDataAndEnabled(selectedCoupons,isCreate);
        sendCouponView.setSendType(2);

        initDeliveryType();
        if (isCreate) {
            tvSave.setText("提交秒杀活动");
        } else {
            tvSave.setText("修改秒杀活动");
        }

        // Throttled to one tap per 1.5 seconds. In create mode the goods list is reset first,
        // because checkListData appends to it and a second tap would otherwise add the products
        // twice. checkCommon then writes the common fields and checkPickupTime compares the pickup
        // window. In edit mode this click does nothing.
        RxView.clicks(tvSave).throttleFirst(1500,
                TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object u) throws Exception {
                if (isCreate) {
                    ArrayList<RequestGoodsInfo> list = new ArrayList<>();
                    request.setGoods(list);
                    if (!checkListData()) {
                        return;
                    }
                    if (!checkCommon()) {
                        return;
                    }
                    if (!checkPickupTime()) {
                        return;
                    }
                    mPresenter.addSecKill(request);
                }
            }
        });


    }

    /**
     * Only checks in create mode. The start must not be after the end, and the end must not
     * already be past; both comparisons use the stored milliseconds, divided to seconds for the
     * past check. Because checkCommon rejects unset pickup times first, both values are set when
     * this runs on save.
     */
    public final boolean checkPickupTime() {

        if (isCreate) {
            if ( pickupStartTime != 0
                    && pickupEndTime != 0) {

                if (pickupStartTime > pickupEndTime) {
                    showToast("提货开始时间不能早于提货结束时间");
                    return false;
                }
            }
            if (DayTimeUtils.isTimestampPassed(pickupEndTime / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Validates the common fields and writes each into the request as it goes, so a failure
     * partway through leaves the earlier fields already set. The per-user maximum is read first
     * because the minimum-purchase check compares against it.
     */
    public boolean checkCommon() {
        request.setType(1);

        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));

        if (isCreate) {

            if (seckillStartTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }
            if (seckillEndTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }
        }

        if (request.getExtend()==null) {
            request.setExtend(new ExtendBean());
        }

        // Collects the ids of selected stores from the list that matches the service type. For any
        // other type the list stays empty and the save stops with "please choose a store".
        ArrayList<String> storeList = new ArrayList<>();

        ArrayList<ShopInfo> list = new ArrayList<>();
        if (getRequest().getService_type() == 2) {
            list = channelShops;
        } else if (getRequest().getService_type() == 3) {
            list = serviceShops;
        }

        for (ShopInfo shop : list) {
            if (shop.isSelect()) {
                storeList.add(shop.getStoreid());
            }
        }

        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
       request.getExtend().setStore_list(storeList);

        if (isCreate) {
            if (pickupStartTime <= 0) {
                showToast("请输入提货开始时间");
                return false;
            }
            if (pickupEndTime <= 0) {
                showToast("请输入提货结束时间");
                return false;
            }

        }

        // With the minimum-purchase switch on, the minimum must be above zero and not above the
        // maximum; for example a minimum of 5 with a maximum of 3 is rejected. Both values are
        // truncated to whole numbers through intValue, so 2.7 counts as 2.
        if (lastBuyNumberView.isOpen()) {
            BigDecimal beginNum = new BigDecimal(lastBuyNumberView.getNum());
            int beginNum1 = beginNum.intValue();
            BigDecimal endNum = new BigDecimal(edBuyMax.getText().toString());
            int endNum1 = endNum.intValue();
            if (beginNum1 == 0) {
                showToast("最少购买数量必须大于0");
                return false;
            }
            if (beginNum1 > endNum1) {
                showToast("最少购买数量必须小于最大购买数量");
                return false;
            }

            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));


        } else {
            // With the switch off, the view's number is still copied into the request.
            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        }
        // The inventory switch maps to 2 when on and 1 when off.
        if (checkInventorySwitchView.isOpen()) {
            request.setIs_check_inventory(2);
        } else {
            request.setIs_check_inventory(1);

        }
        request.setDisplay(display);
        request.setDelivery_type(deliveryType);

        // Coupons cannot be sent without a send time, so chosen coupons with a time of 0 block the
        // save. When no coupons are chosen and the coupon view reports isNew, the send time is
        // reset to 0.
        request.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());

        if (CollectionUtils.isNotEmpty(request.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        }
        if (CollectionUtils.isEmpty(request.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            request.getExtend().setTicket_send_time(0);
        }

        // The refund flag is set only when creating: 1 when the cancel-order switch is on, 0 when
        // it is off.
        if (isCreate) {
            if (cancelOrderView.isOpen()) {
                request.setRefund_flag(1);
            } else {
                request.setRefund_flag(0);
            }
        }
        return true;
    }

    /**
     * Posts a page-refresh event carrying the seckill list code so the listing screen reloads,
     * then closes this screen.
     */
    @Override
    public void commitSuccess() {
        showToast("提交成功");
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.SECKILL_LIST_REFRESH));
        finishActivity();
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
        SelectGoodsCategoryDialog.newInstance(resultBeans).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Builds the channel dialog around the request's dialog goods name. The contract's showLoading
     * callback loads the goods category tree and hideLoading opens product search; each one
     * dismisses the dialog after acting.
     */
    @Override
    public void showSelectDialog() {

        selectChannelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {
            @Override
            public void showLoading() {
                mPresenter.loadGoodsCategoryTree();
                selectChannelDialog.dismiss();
            }

            @Override
            public void hideLoading() {
                mPresenter.openProductSearch();
                selectChannelDialog.dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });

        selectChannelDialog.show(getSupportFragmentManager(),null);

    }

    @Override
    public void hideSelectDialog() {

        // Dismisses only a dialog that exists and is still attached, so calling this when nothing
        // is showing does nothing.
        if (selectChannelDialog != null && selectChannelDialog.isAdded()) {

            selectChannelDialog.dismiss();

        }
    }

    @Override
    public void getActivityInfoSuccess(SecKillResponse data) {

    }

    /**
     * This overload only ends the loading indicator; it adds no product row.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail data) {
        hideLoadingProgress();
    }


    @Override
    public void getSecKillInfoSuccess(SecKillResponse data) {

    }

    @Override
    public void getSecDurationTime(String start_time, long duration) {
    }

    /**
     * Each rule list is joined with a CRLF after every entry, so ["a","b"] becomes "a\r\nb\r\n",
     * and handed to the matching view or to the adapter. Price tips are replaced only when
     * present, so the default empty instance is kept otherwise.
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse data) {
        if (data.getSeckilltags() != null) {
            setCouponTypes(data.getSeckilltags());
        } else {
            setCouponTypes(null);
        }

        String text = "";
        for (String rule : data.getUseCoupon()) {
            text = text + rule + "\r\n";
        }
        useCouponView.setRules(text);

        String text2 = "";
        for (String rule : data.getSharedes()) {
            text2 = text2 + rule + "\r\n";
        }
        batchAdapter.setShareRules(text2);

        String text3 = "";
        for (String rule : data.getCanceldes()) {
            text3 = text3 + rule + "\r\n";
        }
        cancelOrderView.setRules(text3);
        String text8 = "";
        for (String rule : data.getSendCouponTips()) {
            text8 = text8 + rule + "\r\n";
        }
        sendCouponView.bindTips(text8,data.getSendCoupon());


        String text9 = "";
        for (String rule : data.getMinBuyNum()) {
            text9 = text9 + rule + "\r\n";
        }
        lastBuyNumberView.setRules(text9);

        String text4 = "";
        for (String rule : data.getGoldenCard()) {
            text4 = text4 + rule + "\r\n";
        }
        batchAdapter.setGoldCardRules(text4);

        String text5 = "";
        for (String rule : data.getSeckillTimeTips()) {
            text5 = text5 + rule + "\r\n";
        }


        if (data.getPriceTips() != null) {
            priceTips = data.getPriceTips();
        }
    }

    @Override

    public void getConfigInfoFailed(String err) {
        // Falls back to the two default tags when the config cannot be loaded.
        setCouponTypes(null);

    }


    /**
     * Turns a goods detail into a new row. At most MAX_PIC_COUNT picture URLs are copied: with 8
     * pictures only the first 6 become covers, and with 3 all 3 do. Pictures are copied only when
     * ProductInfo starts with a cover list. The row is appended and the list redrawn; duplicates
     * are filtered out before the lookup, not here.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean data) {
        hideLoadingProgress();
        ProductInfo productInfo = new ProductInfo();
        productInfo.setSkuId(data.getSkuId());
        productInfo.setBarCode(data.getBarCode());
        productInfo.setSkuName(data.getSkuName());
        productInfo.setSkuReferPrice(data.getReferPrice());
        productInfo.setGoods_detail(data.getSkuHyperTextDesc());
        List<GoodsDetails.ResultBean.PicListBean> picList = data.getPicList();
        if (picList != null && productInfo.getCoverList() != null) {
            int count;
            if (picList.size() < MAX_PIC_COUNT) {
                count = picList.size();
            } else {
                count = MAX_PIC_COUNT;
            }
            for (int j = 0; j < count; j++) {
                CoverImgBean imgbean2 = new CoverImgBean();
                imgbean2.setUrl(picList.get(j)
                        .getUrl());
                productInfo.getCoverList().add(imgbean2);
            }
        }
        productList.add(productInfo);
        batchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    /**
     * Without the activity details the screen cannot continue, so it closes after the toast.
     */
    @Override
    public void getSecKillInfoFailed(String msg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * The shop list is required for store selection, so a failure closes the screen.
     */
    @Override
    public void getShopListFailed(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    /**
     * Replaces channelShops with the returned list and gives its first entry to the coupon view as
     * the second shop. Creating from an existing activity id then queries the last-buy number; a
     * plain create ends loading here; editing loads the activity by token2.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        this.channelShops = list;

        refreshShopText(list);
        sendCouponView.setSecondShopInfo(channelShops.get(0));

        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                mPresenter.queryLastBuyNumber(activityId);
            } else {
                hideLoadingProgress();
            }
        } else {
            mPresenter.getSecKillInfo(token2);
        }
    }



    /**
     * An answer of "0" hides the minimum-purchase view; any other value, including null, shows it.
     */
    @Override
    public void isShowLastBuyNumber(String answer) {

        if (TextUtils.equals("0", answer)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Gold card prices are shown on rows only when the answer is not "0" and no activity id was
     * passed in.
     */
    @Override
    public void isShowGoldCard( String answer) {
        if (!TextUtils.equals("0", answer)) {
            if (TextUtils.isEmpty(activityId)) {
                batchAdapter.setGoldCardViewVisibility(View.VISIBLE);
            } else {
                batchAdapter.setGoldCardViewVisibility(View.GONE);
            }
        } else {
            batchAdapter.setGoldCardViewVisibility(View.GONE);
        }
    }

    /**
     * A value of "0" turns the inventory-check switch off; anything else turns it on.
     */
    @Override
    public void queryParamIsCheckInventory(String param) {
        if (TextUtils.equals("0", param)) {
            checkInventorySwitchView.setOpen(false);
        } else {
            checkInventorySwitchView.setOpen(true);
        }
    }

    /**
     * Applies only when the row's share rule is enabled. The commission must be non-zero, and
     * share key type 6 also needs a lock amount above zero. The commission must be below the
     * seckill price and, when a gold card price is set, below that as well. Equal values fail: a
     * commission of 990 against a floor price of "990" is rejected.
     */
    public final boolean checkShareRule(ProductInfo productInfo) {
        if (productInfo.getShare_rule().isShare_key_enable()) {

            if (productInfo.getShare_rule().getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (TextUtils.equals(productInfo.getShare_rule().getShare_key_type() + "", "6")) {
                if (productInfo.getShare_rule().getLock_amount() <= 0) {
                    showToast("分享赚锁客佣金必填且佣金需大于0");
                    return false;
                }
            }

            BigDecimal share_price = new BigDecimal(productInfo.getShare_rule().getMoney());

            if (share_price.compareTo(new BigDecimal(productInfo.getFloorPrice())) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }

            if (productInfo.getGold_card_price() > 0) {
                if (share_price.compareTo(new BigDecimal(productInfo.getGold_card_price())) >= 0) {
                    showToast("佣金金额不能大于黄金卡会员价");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Runs two passes so that no goods are added to the request unless every row is valid. The
     * first pass checks each row in order and names the row number in its toast. The second maps
     * rows into RequestGoodsInfo. Prices are stored as strings scaled by 100, so "1990.0" becomes
     * 1990 through longValue.
     */
    public boolean checkListData() {
        if (productList != null && !productList.isEmpty()) {


            for (int i = 0; i < productList.size(); i++) {
                ProductInfo productInfo = productList.get(i);
                if (TextUtils.isEmpty(productInfo.getSkuName())) {
                    showToast("请输入商品" + (i + 1) + "的名称");
                    return false;
                }
                if (TextUtils.isEmpty(productInfo.getSkuReferPrice())) {
                    showToast("请输入商品" + (i + 1) + "的原价");
                    return false;
                }
                if (TextUtils.isEmpty(productInfo.getFloorPrice())) {
                    showToast("请输入商品" + (i + 1) + "的秒杀价");
                    return false;
                }
                BigDecimal referPrice = new BigDecimal(productInfo.getSkuReferPrice());
                BigDecimal activePrice = new BigDecimal(productInfo.getFloorPrice());

                // The original price must be at least the seckill price; equal prices pass.
                if (referPrice.compareTo(activePrice) < 0) {
                    showToast("商品" + (i + 1) + "秒杀价需小于等于原价");
                    return false;
                }

                // When a gold card price is set it must be strictly below the seckill price.
                BigDecimal card_price = new BigDecimal(productInfo.getGold_card_price());
                if (productInfo.getGold_card_price() > 0) {
                    if (activePrice.compareTo(card_price) <= 0) {
                        showToast("商品" + (i + 1) + "黄金卡会员价需小于秒杀价");
                        return false;
                    }
                }
                if (TextUtils.isEmpty(productInfo.getNumber())) {
                    showToast("商品" + (i + 1) + "商品数量为空");
                    return false;
                }
                if (!checkShareRule(productInfo)) {
                    return false;
                }
                if (productInfo.getCoverList() == null || productInfo.getCoverList().isEmpty()) {
                    showToast("商品" + (i + 1) + "没有商品图片");
                    return false;
                }
            }

            for (int i = 0; i < productList.size(); i++) {
                ProductInfo productInfo = productList.get(i);
                RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();
                requestGoodsInfo.setGoods_name(productInfo.getSkuName());
                requestGoodsInfo.setSku_id(productInfo.getSkuId());
                requestGoodsInfo.setGoods_num(Integer.valueOf(productInfo.getNumber()));
                requestGoodsInfo.setPro_virtual_sales(productInfo.getPro_virtual_sales());
                requestGoodsInfo.setOriginal_price(new BigDecimal(productInfo.getSkuReferPrice()).longValue());
                requestGoodsInfo.setFloor_price(new BigDecimal(productInfo.getFloorPrice()).longValue());
                requestGoodsInfo.setDesc(productInfo.getDesc());
                if (productInfo.getCoverList() != null) {
                    requestGoodsInfo.setCover_img(productInfo.getCoverList());
                }
                requestGoodsInfo.setGoods_detail(productInfo.getGoods_detail());
                requestGoodsInfo.setGold_card_price(productInfo.getGold_card_price());
                requestGoodsInfo.setShare_rule(productInfo.getShare_rule());
                // Every product gets the same promotion text, read from the single promotion
                // field.
                requestGoodsInfo.setAd_desc(edProductPromotion.getText().toString());
                request.getGoods().add(requestGoodsInfo);
            }
            return true;
        }
        showToast("请选择商品");
        return false;
    }

    /**
     * A chosen first-level category is passed to the presenter for the goods category flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.selectGoodsCategory(event.getData());
    }

    /**
     * An import request simply reloads the goods category tree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * Merges picked coupons by their c_bmd5 code: a matching code replaces the stored entry in
     * place, and new codes are appended. The result is capped at ten by keeping the first ten, so
     * 8 kept plus 4 new gives 12, of which the last two are dropped. The request's ticket list is
     * then rebuilt from the merged list, even when the event was empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> addCoupons = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isAdd = false;
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        selectedCoupons.set(j, event.getList().get(i));
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    addCoupons.add(event.getList().get(i));
                }
            }

            selectedCoupons.addAll(addCoupons);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add(selectedCoupons.get(i));
                }
                selectedCoupons = list;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(selectedCoupons);
        }

        if (isCreate) {
            if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
                return;
            }
            request.getExtend().getTicket_list().clear();
            for (int i = 0; i < selectedCoupons.size(); i++) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(selectedCoupons.get(i).getC_name());
                couponInRequestInfo.setCoupon_code(selectedCoupons.get(i).getC_bmd5());
                // The batch number is set only when the id is non-empty and all digits, so
                // Long.parseLong is never given text it cannot parse.
                if (!TextUtils.isEmpty(selectedCoupons.get(i).getC_bid()) && selectedCoupons.get(i).getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(selectedCoupons.get(i).getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(selectedCoupons.get(i).getC_iscash());
                couponInRequestInfo.setSend_amount(selectedCoupons.get(i).getSend_amount());
                couponInRequestInfo.setCoupon_amt(selectedCoupons.get(i).getCouponAmount());
                request.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        } else {
            // Edit mode mirrors the create branch but writes into editRequest's ticket list.
            if (editRequest.getExtend() == null || editRequest.getExtend().getTicket_list() == null) {
                return;
            }
            editRequest.getExtend().getTicket_list().clear();
            for (int i = 0; i < selectedCoupons.size(); i++) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(selectedCoupons.get(i).getC_name());
                couponInRequestInfo.setCoupon_code(selectedCoupons.get(i).getC_bmd5());
                if (!TextUtils.isEmpty(selectedCoupons.get(i).getC_bid()) && selectedCoupons.get(i).getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(selectedCoupons.get(i).getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(selectedCoupons.get(i).getC_iscash());
                couponInRequestInfo.setSend_amount(selectedCoupons.get(i).getSend_amount());
                couponInRequestInfo.setCoupon_amt(selectedCoupons.get(i).getCouponAmount());
                editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }


    }

    /**
     * Removes the first coupon with the deleted code from both the selected list and the ticket
     * list. Each loop breaks right after its removal, because continuing a for-each over a list
     * just changed would throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo info : selectedCoupons) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(info);
                    break;
                }
            }
        }
        if (isCreate) {
            if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
                return;
            }
            for (CouponInRequestInfo requestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(requestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(requestInfo);
                    break;
                }
            }
        } else {
            if (editRequest.getExtend() == null || editRequest.getExtend().getTicket_list() == null) {
                return;
            }
            for (CouponInRequestInfo requestInfo : editRequest.getExtend().getTicket_list()) {
                if (TextUtils.equals(requestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    editRequest.getExtend().getTicket_list().remove(requestInfo);
                    break;
                }
            }
        }
    }

    /**
     * Type 1 clears every selected coupon and the matching ticket list; type 2 changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;

        }
        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (isCreate) {
                if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
                    return;
                }
                request.getExtend().getTicket_list().clear();
            } else {
                if (editRequest.getExtend() == null || editRequest.getExtend().getTicket_list() == null) {
                    return;
                }
                editRequest.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 2) {

        }
    }


    /**
     * Hands the picture straight to the share helper for display.
     */
    @Override
    public void addImage(BBSSharePicEntry pic) {
        SecKillShareUtil.showSharePic(this, pic);
    }

    @Override
    public void commitFailed(String message) {
        // Uses the server message when one is given, otherwise a generic "submit failed" toast.
        showToast(TextUtils.isEmpty(message) ? "提交失败" : message);
    }



    @Override
    public void update() {

    }
    /**
     * Replaces the cover list of every row whose sku matches, then redraws; an empty sku, such as
     * after pendingSkuId is reset, changes nothing.
     */
    public void updateGoodsImages(String skuId, ArrayList<CoverImgBean> datas) {
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        if (!TextUtils.isEmpty(skuId)) {
            for (ProductInfo productInfo : productList) {
                if (TextUtils.equals(productInfo.getSkuId(), skuId)) {
                    productInfo.setCoverList(datas);
                }
            }
            batchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Acts only on successful results that carry data and the image request code. The returned
     * pictures replace the row's covers entirely rather than adding to them; the editor was opened
     * with the existing images, so it returns the full set. URL, height and width are copied for
     * each picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK && requestCode == REQUEST_CODE_IMAGE_PICKER) {

            ArrayList<BBSSharePicEntry> imageList = data.getParcelableArrayListExtra("result");
            ArrayList<CoverImgBean> datas = new ArrayList<>();

            for (BBSSharePicEntry bbsSharePicEntry : imageList) {
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(bbsSharePicEntry.picWebUrl);
                coverImgBean.setHeight(bbsSharePicEntry.height);
                coverImgBean.setWidth(bbsSharePicEntry.width);
                datas.add(coverImgBean);
            }
            updateGoodsImages(pendingSkuId, datas);
            pendingSkuId = "";
        }
    }

    /**
     * Rejects a product whose sku is already in the list. Otherwise it starts the gold card query
     * and the goods lookup, and the row appears only when the view model emits the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        for (ProductInfo productInfo : productList) {
            if (TextUtils.equals(productInfo.getSkuId(), event.getInfo().getSkuId())) {
                showToast("该商品已经添加过,请重新选择");
                return;
            }
        }
        mPresenter.queryGoldCard(event.getInfo().getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
    }

    /**
     * The single list shared by the adapter, the validation passes and the event handlers. Its
     * ten-row limit is kept by the add button and by the adapter's count.
     */
    public ArrayList<ProductInfo> productList = new ArrayList<>();


    /**
     * Unregisters from EventBus so that no events reach this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder marketingItemHolder) {

    }

    /**
     * Same lookup as the ProductSelection handler, but this path does not check for duplicate
     * skus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.queryGoldCard(event.getData().getSkuid());
        goodsViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
    }

    /**
     * Builds a shop from the event's name and code and gives it to the coupon view as the first
     * shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null) {
            return;
        }
        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);

    }

    /**
     * Refills the list that matches the service type in place with clear and addAll, so other
     * holders of that list see the new contents. The first selected shop becomes the coupon view's
     * second shop. For other service types the list stays empty and the label falls back to the
     * prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> tempList = new ArrayList<>();
        if (getRequest().getService_type() == 2) {
            channelShops.clear();
            channelShops.addAll(holder.getShopList());
            tempList = channelShops;
        } else if (getRequest().getService_type() == 3) {
            serviceShops.clear();
            serviceShops.addAll(holder.getShopList());
            tempList = serviceShops;
        }
        for (ShopInfo shopInfo : tempList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }

        }

        refreshShopText(tempList);
    }

    /**
     * Redraws the single-product section. Service type 3 forces delivery back to store pickup
     * before the titles are refreshed. With a named product it shows the product card and, when
     * showChange is set, the change and cancel actions. Cancel clears the product, resets the type
     * to 2 and redraws the empty state, whose add action calls the presenter's commit.
     */
    public final void refreshProductSection(ProductInfo productInfo, boolean showChange) {

        if (getRequest() != null && getRequest().getService_type() == 2) {
            refreshShopText(channelShops);
        }
        if (getRequest() != null && getRequest().getService_type() == 3) {
            refreshShopText(serviceShops);
        }

        if (getRequest().getService_type() == 3) {
            deliveryType = 1;

        }
        refreshPickupTitles();
        refreshBusinessTitles();


        if (productInfo != null && !TextUtils.isEmpty(productInfo.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_goods_title, productInfo.getSkuName());

            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(
                    productInfo.getSkuPicUrl()
            ).placeholder(R.drawable.ls_default_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(
                    (ImageView) section0.findViewById(R.id.iv_goods));
            // The tip text reflects whether the product is linked to a service (type 3) or to a
            // goods item (type 2).
            if (getRequest().getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (getRequest().getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // The cancel action is offered only when no activity id was passed in.
            if (TextUtils.isEmpty(activityId)) {
                section0.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            }

            if (showChange) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        Router.getInstance()
                                .build("decoration_search_product_v2")
                                .with(bundle)
                                .navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProduct = null;
                        request.setService_type(2);
                        refreshProductSection(selectedProduct, true);
                    }
                });
            }
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);

            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.commit();

                }
            });
        }
    }

    /**
     * Relabels the pickup rows and the delivery type field from deliveryType. Type 2 uses delivery
     * wording, types 1 and 3 use pickup wording, and any other value leaves the labels as they
     * are.
     */
    public final void refreshPickupTitles() {
        if (deliveryType == 1) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "提货开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "提货结束时间");
            this.tvTihuoType.setText("到店自提");
        } else if (deliveryType == 2) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "配送开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "配送结束时间");
            this.tvTihuoType.setText("仅配送");
        } else if (deliveryType == 3) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "提货开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "提货结束时间");
            this.tvTihuoType.setText("到店自提+送货上门");
        }
    }

    /**
     * Picks the add title and tip strings by the user's business type, "1" or "2"; any other type
     * leaves the section's text unchanged.
     */
    public final void refreshBusinessTitles() {
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, this.getString(R.string.yingxiao_bind_title_for_businesstype_2));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, this.getString(R.string.yingxiao_bind_tips_for_businesstype_2));

        } if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, this.getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, this.getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }

    }
    /**
     * Rebuilds serviceShops as a new list from the detail's store limits, with every store marked
     * as selected, then updates the shop label.
     */
    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.StoreListBean> storeList = detail.getStoreLimitList();
        serviceShops = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean storeListBean : storeList) {
            ShopInfo info1 = new ShopInfo();
            info1.setStoreid(storeListBean.getStoreCode());
            info1.setStorename(storeListBean.getStoreName());
            info1.setSelect(true);
            serviceShops.add(info1);
        }
        refreshShopText(serviceShops);
    }

    @Override
    public void showErrorDialog2() {
        if (confirmDialog != null) {

            confirmDialog.show(getSupportFragmentManager(),null);
        }
    }

    /**
     * onPause and onResume report a matching exit and enter pair to Monitor with the same page
     * label and parameters, so each visit to the page is recorded as one span.
     */
    @Override
    public void onPause() {
        super.onPause();
        String[] values = {""};
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.SecKillActivity2",
                "com.quarinex.decoration.marketing.activity.SecKillActivity2", "onPause", false, new Object[0], null,
                void.class, 0, "批量创建秒杀页面浏览", "142036", "142036", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] values = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity2",
                "com.quarinex.decoration.marketing.activity.SecKillActivity2", "onResume", false, new Object[0], null,
                void.class, 0, "批量创建秒杀页面浏览", "142036", "142036", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    public BaseConfirmDialog confirmDialog;


    public int pickerType2;

    /**
     * Looks up the views of one product row. Both price inputs use a decimal filter, and the stock
     * input is limited to 1 to 60000.
     */
    public class BatchProductHolder extends RecyclerView.ViewHolder {
        public TextView addImagesText;
        public EditText priceInput;
        public EditText activePriceInput;
        public EditText numberInput;
        public TextView titleText;
        public ImageView productImage;
        public TextView nameText;
        public TextView barcodeText;
        public TextView imagesCountText;
        public TextView priceTipsText;

        public LinearLayout goldCardLayout;
        public GoldCardView2 goldCardView;
        public ShareEarnView2 shareEarnView;
        public VirtualSaleNumberView virtualSaleView;
        public View closeView;

        public BatchProductHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name);
            closeView = itemView.findViewById(R.id.close);
            priceInput = itemView.findViewById(R.id.et_product_price);
            priceInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
            activePriceInput = itemView.findViewById(R.id.et_product_active_price);
            activePriceInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
            numberInput = itemView.findViewById(R.id.et_product_number);
            priceTipsText = itemView.findViewById(R.id.price_tips);
            numberInput.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
            productImage = itemView.findViewById(R.id.iv_product_item_image);
            imagesCountText = itemView.findViewById(R.id.tv_product_item_images_count);
            nameText = itemView.findViewById(R.id.tv_product_item_name);
            barcodeText = itemView.findViewById(R.id.tv_product_item_barcode);
            addImagesText = itemView.findViewById(R.id.tv_product_item_add_images);
            goldCardLayout = itemView.findViewById(R.id.ll_gold_card);
            goldCardView = itemView.findViewById(R.id.gold_card);
            shareEarnView = itemView.findViewById(R.id.shareEarnView2);
            virtualSaleView = itemView.findViewById(R.id.virtual_sale_number);
        }
    }

    /**
     * Renders productList rows inside XLinearLayout. getCount caps the count at maxCount when it
     * is positive: 12 items with a maximum of 10 show 10, and a maximum of 0 shows every item.
     * Setting rules or gold-card visibility redraws all rows.
     */
    public class BatchProductAdapter extends ItemAdapter2<ProductInfo> {
        public String goldCardRules;
        public int goldCardVisibility = View.GONE;
        public String shareRules;

        @Override
        public int getCount() {
            int data = getDataSize();
            if (data <= maxCount || maxCount <= 0) {
                return getDataSize();
            } else {
                return maxCount;
            }
        }

        public String getGoldCardRules() {
            return goldCardRules;
        }

        public String getShareRules() {
            return shareRules;
        }

        public int maxCount;

        public void setMaxCount(int count) {
            this.maxCount = count;
        }

        public void setShareRules(String shareRules) {
            this.shareRules = shareRules;
            notifyDataSetChanged();
        }

        public void setGoldCardViewVisibility(int goldCardVisibility) {
            this.goldCardVisibility = goldCardVisibility;
            notifyDataSetChanged();
        }

        public void setGoldCardRules(String goldCardRules) {
            this.goldCardRules = goldCardRules;
            notifyDataSetChanged();

        }

        public BatchProductAdapter(Context context) {
            super(context, R.layout.decoration_batch_add_product_view);
        }

        /**
         * Binds one row to the ProductInfo at the same position and attaches watchers that write
         * edits straight back into it. Price inputs display the stored values formatted back, and
         * typed prices are stored at 100 times the input, so typing 19.9 stores "1990.0". Clearing
         * a price stores an empty string, which checkListData then rejects.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup, boolean inflated) {
            BatchProductHolder holder = new BatchProductHolder(view);
            ProductInfo productInfo = productList.get(position);
            holder.titleText.setText("商品" + (position + 1));
            ArrayList<CoverImgBean> coverImgBeans = productInfo.getCoverList();
            String url = "";
            if (!CollectionUtils.isEmpty(coverImgBeans)) {
                url = coverImgBeans.get(0).getUrl();
            }
            ImageLoader2.loadImage(SecKillActivity2.this.mContext, url, holder.productImage, null);
            holder.nameText.setText(productInfo.getSkuName());
            String imagesText = String.format("共%s张", !CollectionUtils.isEmpty(productInfo.getCoverList())?productInfo.getCoverList().size():0);
            holder.imagesCountText.setText(imagesText);
            SpanUtils.with(holder.barcodeText).append("条码：").append(productInfo.getBarCode()).setForegroundColor(Color.parseColor("#FF333333")).create();
            holder.priceInput.setText(PriceFormatter.formatPrice(productInfo.getSkuReferPrice(), true));
            holder.activePriceInput.setText(PriceFormatter.formatPrice(productInfo.getFloorPrice(), true));


            holder.goldCardView.setVisibility(this.goldCardVisibility);
            holder.goldCardView.setPrice(productInfo.getGold_card_price() + "");


            holder.numberInput.setText(productInfo.getNumber());

            holder.virtualSaleView.bindData(productInfo);

            holder.priceInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal price = new BigDecimal(s.toString());

                        productInfo.setSkuReferPrice(price.multiply(new BigDecimal(100)).toString());

                    } else {
                        productInfo.setSkuReferPrice("");
                    }
                    updatePrice();
                }

                private void updatePrice() {
                    String price = holder.priceInput.getText().toString();
                    if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(holder.activePriceInput.getText().toString())) {
                        // Shows the warning when the original price times the discount is strictly
                        // greater than the seckill price. With a discount of 0.5, an original of
                        // 100 and a seckill price of 40, 50 is above 40, so the tip appears. A
                        // missing or non-positive discount always hides it.
                        if (SecKillActivity2.this.priceTips != null && !TextUtils.isEmpty(SecKillActivity2.this.priceTips.getDiscount()) && new BigDecimal(SecKillActivity2.this.priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                            BigDecimal orignPrice = new BigDecimal(price);
                            BigDecimal floorPrice = new BigDecimal(holder.activePriceInput.getText().toString());
                            if (orignPrice.multiply(new BigDecimal(SecKillActivity2.this.priceTips.getDiscount())).compareTo(floorPrice) == 1) {
                                SecKillActivity2.this.updatePriceTips(View.VISIBLE, holder.priceTipsText);
                            } else {
                                SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                            }
                        } else {
                            SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                        }
                    } else {
                        SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                    }
                }
            });

            holder.activePriceInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal price = new BigDecimal(s.toString());
                        productInfo.setFloorPrice(price.multiply(new BigDecimal(100)).toString());

                    } else {
                        productInfo.setFloorPrice("");
                    }
                    updatePrice(s);
                }

                private void updatePrice(Editable s) {
                    String price = s.toString();
                    if (!TextUtils.isEmpty(holder.priceInput.getText().toString()) && !TextUtils.isEmpty(price)) {
                        // Mirror of the original-price watcher, run when the seckill price changes
                        // and comparing the same two fields.
                        if (SecKillActivity2.this.priceTips != null && !TextUtils.isEmpty(SecKillActivity2.this.priceTips.getDiscount()) && new BigDecimal(SecKillActivity2.this.priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                            BigDecimal activePrice = new BigDecimal(holder.priceInput.getText().toString());
                            BigDecimal floorPrice = new BigDecimal(price);
                            if (activePrice.multiply(new BigDecimal(SecKillActivity2.this.priceTips.getDiscount())).compareTo(floorPrice) == 1) {
                                SecKillActivity2.this.updatePriceTips(View.VISIBLE, holder.priceTipsText);
                            } else {
                                SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                            }
                        } else {
                            SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                        }

                    } else {
                        SecKillActivity2.this.updatePriceTips(View.GONE, holder.priceTipsText);
                    }
                }
            });

            holder.goldCardLayout.setVisibility(this.goldCardVisibility);
            holder.goldCardView.setProductInfo(productInfo);
            holder.goldCardView.setPrice(productInfo.getGold_card_price() + "");
            holder.goldCardView.setRules(this.goldCardRules);

            holder.numberInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Stock is stored exactly as typed; checkListData later rejects an empty value
                    // and parses the rest as an integer.
                    productInfo.setNumber(s.toString());
                }
            });

            holder.virtualSaleView.bindData(productInfo);
            holder.shareEarnView.setRules(shareRules);
            holder.shareEarnView.setProductInfo(productInfo);

            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row's object from productList and redraws, so the following rows
                    // move up and are renumbered.
                    productList.remove(productInfo);
                    notifyDataSetChanged();
                }
            });

            // Remembers this row's sku for onActivityResult, passes the current cover URLs so the
            // editor starts from them, and opens the editor with a maximum of MAX_PIC_COUNT images
            // and video editing turned off.
            RxView.clicks(holder.addImagesText).throttleFirst(1500,
                    TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object u) throws Exception {

                    pendingSkuId = productInfo.getSkuId();
                    Bundle bundle = new Bundle();
                    ArrayList<BBSSharePicEntry> imageList = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(productInfo.getCoverList())) {
                        for (CoverImgBean data : productInfo.getCoverList()) {
                            BBSSharePicEntry info = new BBSSharePicEntry();
                            info.picWebUrl = data.getUrl();
                            imageList.add(info);
                        }
                    }
                    bundle.putParcelableArrayList("imageList", imageList);
                    bundle.putInt("maxCount", MAX_PIC_COUNT);
                    bundle.putBoolean("enableVideoEdit", false);
                    Router.getInstance()
                            .build("image_video_edit")
                            .with(bundle)
                            .navigation(SecKillActivity2.this.mContext, REQUEST_CODE_IMAGE_PICKER);
                }
            });
            return view;
        }
    }
}
