/*
 * Prefills a new seckill (秒杀) activity form from an existing activity and submits it as a new one.
 * onCreate registers on EventBus, builds the shared time picker and the form, then asks the
 * presenter for activity info, the inventory-check setting, the config and the shop list. A
 * successful shop list triggers getSecKillInfo(token), whose result fills both the form widgets
 * and the SecKillRequest. The request, the product, the two shop lists, the cover adapter and the
 * selected coupons are shared state that pickers, activity results, EventBus handlers and LiveData
 * observers all update. On save, checkSingleData, checkCommon and checkTimeRange run in that
 * order; each copies form values into the request and stops at the first failed rule with a toast,
 * and only then does addSecKill send the request.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import app.event.EventBusHelper;

import butterknife.BindView;

import app.channel.ChannelSelectContract;

import constants.EventCodes;

import util.CollectionUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivitySeckillBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.PriceTips;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.SecKillContract;
import com.quarinex.decoration.marketing.presenter.SecKillPresenter;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.CustomJoinMemberView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;
import com.quarinex.router.Router;

import jp.lorronia.DataBindingConfig;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.RichEditorImageUploader;
import app.decor.MenuInfoConverter;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.common2.DeviceUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import app.login.UserSession;

import statusbar.StatusBarUtils;

import shop.ShopSelectEvent;

import app.common.TitleBarHelper;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Routed under "copyseckill". Acts as the presenter's SecKillContract.View, answering getRequest
 * with the same request object this class fills in. Also acts as the image-upload host, whose
 * onPicReady and addImage feed the cover list.
 */
@Route(path = "copyseckill")
public class SecKillCopyActivity extends JPMvpBaseActivity<DecorationActivitySeckillBinding, SecKillContract.View, SecKillPresenter> implements SecKillContract.View, RichEditorImageUploader.ImageUploadHost {

    @BindView(R2.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.add_pic)
    LinearLayout addPic;
    @BindView(R2.id.tv_shop)
    TextView tvShop;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R2.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R2.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R2.id.settingLayout)
    LinearLayout settingLayout;
    @BindView(R2.id.ed_product_name)
    EditText edProductName;
    @BindView(R2.id.ll_product_num)
    LinearLayout ll_product_num;
    @BindView(R2.id.ed_product_number)
    EditText edProductNumber;
    @BindView(R2.id.ed_product_price)
    EditText edProductPrice;
    @BindView(R2.id.ed_product_active_price)
    EditText edProductActivePrice;
    @BindView(R2.id.ed_product_promotion)
    EditText edProductPromotion;
    @BindView(R2.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R2.id.tv_buy_end_time)
    TextView tvBuyEndTime;
    @BindView(R2.id.ed_buy_max)
    EditText edBuyMax;
    @BindView(R2.id.gold_card_view)
    GoldCardView2 goldCardView;
    @BindView(R2.id.tv_price_tips)
    TextView tvPriceTips;
    @BindView(R2.id.last_buy_number_view)
    LastBuyNumberView lastBuyNumberView;
    @BindView(R2.id.use_coupon_view)
    UseCouponView useCouponView;
    @BindView(R2.id.share_earn_view)
    ShareEarnView shareEarnView;

    @BindView(R2.id.customJoinMemberView)
    CustomJoinMemberView customJoinMemberView;
    @BindView(R2.id.virtual_sale_number_view)
    VirtualSaleNumberView virtualSaleNumberView;
    @BindView(R2.id.tv_tihuo_type)
    TextView tvTihuoType;

    @BindView(R2.id.choice_start_time)
    TextView choiceStartTime;
    @BindView(R2.id.choice_end_time)
    TextView choiceEndTime;

    @BindView(R2.id.cancel_order_view)
    CancelOrderView cancelOrderView;
    @BindView(R2.id.check_inventory_switch_view)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(R2.id.send_coupon_view)
    SendCouponView sendCouponView;
    @BindView(R2.id.activeLayout)
    LinearLayout activeLayout;
    @BindView(R2.id.singleLayout)
    LinearLayout singleLayout;
    @BindView(R2.id.batchLayout)
    LinearLayout batchLayout;
    @BindView(R2.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.productLayout)
    LinearLayout productLayout;
    @BindView(R2.id.batchList)
    XLinearLayout batchList;
    @BindView(R2.id.addPic)
    TextView add;
    @BindView(R2.id.cl_sptp)
    View cl_sptp;

    @BindView(R2.id.rvPicList)
    RecyclerView rvPicList;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.specsView)
    SpecsView specsView;

    @BindView(R2.id.inviteDataView)
    InviteDataView inviteDataView;


    @BindView(R2.id.tv_rules)
    TextView tvRules;
    @BindView(R2.id.tv_send_coupon_type)
    TextView tvSendCouponType;


    @BindView(R2.id.ll_thgz)
    LinearLayout llThgz;
    @BindView(R2.id.ll_line_thsj)
    View llLine_thsj;

    /**
     * Display flag sent as the request's display value: 1 pairs with the checked icon and 2 with
     * the unchecked one. The ivShowMini click toggles between them, and getSecKillInfoSuccess
     * loads the value from the source activity.
     */
    public int displayMode = 1;

    /**
     * Cover cap: addImage drops pictures beyond six, and chooseImage asks the album only for the
     * remaining slots.
     */
    public final int MAX_PIC_COUNT = 6;

    /**
     * One builder serves all four time fields; each click listener sets timePickType and the
     * columns, then builds a fresh timePicker from it.
     */
    public TimePickerBuilder timePickerBuilder;
    public TimePickerView timePicker;
    /**
     * Epoch milliseconds of the seckill window, chosen with timePickType 2 and 3 or loaded from
     * the source activity; checkCommon rejects a submit while either is zero or less.
     */
    public long buyStartMillis, buyEndMillis;//抢购开始时间，结束时间
    /**
     * Epoch milliseconds of the pickup dates. The start is snapped to 00:00:00 and the end to
     * 23:59:59 of the chosen day, so a one-day range covers the whole day.
     */
    public long pickupStartMillis, pickupEndMillis;
    /**
     * Read from the launching intent's extras and passed to getSecKillInfo once the shop list has
     * loaded.
     */
    public String token;
    /**
     * Tells the shared onTimeSelect which field a pick belongs to: 0 pickup start, 1 pickup end, 2
     * seckill start, 3 seckill end.
     */
    public int timePickType;

    /**
     * Product bound to the single-product section; bindProductSection shows the empty state when
     * this is null or its SKU name is empty.
     */
    public ProductInfo product;
    /**
     * Built in onCreate and filled by loading, pickers, event handlers and the save checks.
     * onCreate calls getExtend() right after construction, and most of the class reads the extend
     * without creating it, so it relies on the extend being present.
     */
    public SecKillRequest request;
    public SecKillResponse response;
    public SelectChannelDialog channelDialog;
    /**
     * From the intent extras. When empty, bindProductSection hides the cancel button, and product
     * selections clear the existing covers and detail first.
     */
    public String activityId;

    /**
     * Chosen send-coupon type. It is set from the tvSendCouponType menu, by getCouponTypeTag, or
     * from the loaded type in getSecKillInfoSuccess.
     */
    public SendCouponTypeInfo selectedCouponType;//选中优惠券类型

    /**
     * Created in initViewModel; bindData observes its LiveData, and product selections call its
     * request loaders.
     */
    public GoodsViewModel mSaleViewModel;

    /**
     * Holds the cover images that checkCommon requires and submits. They come from album uploads,
     * the image editor result, product pictures and the source activity.
     */
    public PicAdapter picAdapter;
    /** Uploads the album's picks (request code 2); each uploaded picture joins the covers through onPicReady. */
    public RichEditorImageUploader mediaHelper;
    public LinearLayoutManager picLayoutManager;
    public BaseConfirmDialog errorDialog;

    /**
     * Shops for service type 2, replaced by getShopListSuccess and refreshed from ShopListHolder
     * events. The isSelect flag of each entry is the selection that checkCommon turns into store
     * ids.
     */
    public ArrayList<ShopInfo> ownShops = new ArrayList<>();
    /**
     * Shops for service type 3, rebuilt from a chosen package's store limit list with every entry
     * selected.
     */
    public ArrayList<ShopInfo> comboShops = new ArrayList<>();
    public ArrayList<ShopInfo> selectedShops = new ArrayList<>();

    /**
     * Coupons shown in sendCouponView. Each handler that changes them mirrors the change into the
     * request extend's ticket_list, and CouponSelectEvent keeps at most ten.
     */
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    public ArrayList<ProductInfo> products = new ArrayList<>();

    /**
     * Send-coupon types offered by tvSendCouponType, taken from the config or the two defaults in
     * setupSendCouponTypes; getCouponTypeTag looks a loaded type up here.
     */
    public ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();

    /**
     * Delivery type id 1, 2 or 3 from buildDeliveryMenu; updateDeliveryLabels renders it and
     * checkCommon submits it. Service type 3 resets it to 1 in bindProductSection.
     */
    public int deliveryType = 1;//提货方式

    public ArrayList<BaseMenuInfo> serviceTypes = new ArrayList<>();


    /**
     * Last visibility chosen by isShowGoldCard, kept so that onJoinMemberChanged can restore the
     * gold card view after hiding it.
     */
    public int goldCardVisibility = View.VISIBLE;

    /**
     * Starts as an empty PriceTips and is replaced only by a non-null config value, so the price
     * watchers can read it without a null check.
     */
    public PriceTips priceTips = new PriceTips();

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }


    /**
     * Observers for the view model. The service type toggles llThgz and the coupon view's send
     * type. The goods and service info streams fill the form, while the barcode and stock-code
     * streams only refresh the code label above the product.
     */
    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);

        mSaleViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only 2 and 3 change llThgz; any other value leaves its visibility as it was, but
                // is still passed to sendCouponView.
                if (integer == 2) {
                    llThgz.setVisibility(View.VISIBLE);
                } else if (integer == 3) {
                    llThgz.setVisibility(View.GONE);
                }
                sendCouponView.setSendType(integer);
            }
        });


        mSaleViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // Builds "条码：" in grey followed by the barcode, then fills the form through
                // getGoodsInfoSuccess.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode)).append("条码：").setForegroundColor(Color.parseColor("#FF666666")).append(resultBean.getBarCode()).create();
                getGoodsInfoSuccess(resultBean);
            }
        });

        mSaleViewModel.getGoodsInfo4BarCode().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // Only the label is refreshed here; the form fields and covers are left as they
                // are.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode)).append("条码：").setForegroundColor(Color.parseColor("#FF666666")).append(resultBean.getBarCode()).create();
            }
        });

        mSaleViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail detail) {
                // Service package detail: the label uses "编码：" and the stock code, and
                // getGoodsInfoSuccess(SalableMarketingDetail) then fills the form and the package
                // shops.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode)).append("编码：").setForegroundColor(Color.parseColor("#FF666666")).append(detail.getStkCode()).create();
                getGoodsInfoSuccess(detail);
            }
        });

        mSaleViewModel.getServiceInfo4StkCode().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail detail) {
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode)).append("编码：").setForegroundColor(Color.parseColor("#FF666666")).append(detail.getStkCode()).create();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // bindData observes this field, so it has to be assigned before bindData runs.
        mSaleViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return mSaleViewModel;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the request must exist before initView, whose bindProductSection
        // reads it. The presenter calls come last, so their callbacks find the views, the adapter
        // and the request already in place.
        super.onCreate(savedInstanceState);
        // Registered before any request goes out, so that results posted through EventBus from
        // other screens reach the handlers; onDestroy unregisters.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 0xFF, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "发起秒杀活动", null, true);
        request = new SecKillRequest();
        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a check, so the launching intent must carry extras; token
        // and activity_id may be absent and then come back null.
        this.token = extras.getString("token");
        this.activityId = extras.getString("activity_id");
        this.request = new SecKillRequest();
        initTimePicker();
        // Starts with an empty store list; checkCommon replaces it with the selected store ids.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // Constructed after initView, so the pictures it reports find picAdapter already created.
        mediaHelper = new RichEditorImageUploader(this, this, this);
        mediaHelper.initUploader();

        // The spinner is hidden by getSecKillInfoSuccess, getSecKillInfoFailed or the goods info
        // callbacks.
        showLoadingProgress();
        mPresenter.getActivityInfo();
        mPresenter.queryCheckInventory("startNumOfOpenMarketTool");
        mPresenter.getConfigInfo();
        // getShopListSuccess chains to getSecKillInfo, so the source activity is loaded only after
        // ownShops exists for matching its store list; a failed shop list closes the screen.
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * Shared picker, selectable from today to 31 December 2100 and attached to the content view
     * rather than shown as a dialog. It shows year, month, day, hour and minute columns until a
     * click listener changes them.
     */
    public final void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.set(year, month, day) only rewrites the date fields, so the hour and minute
        // stay at the current time.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are dropped, so a pick of 10:30 stores 10:30:00 and the request receives
                // a whole minute.
                date.setSeconds(0);
                if (timePickType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils.formatDateTime(date));
                    buyStartMillis = date.getTime();
                    // Request times are in seconds: a pick at 1_700_000_040_000 ms stores
                    // 1_700_000_040.
                    request.setStart_time(buyStartMillis / 1000);
                } else if (timePickType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils.formatDateTime(date));
                    buyEndMillis = date.getTime();
                    request.setEnd_time(buyEndMillis / 1000);
                } else if (timePickType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Re-parses the formatted day with 00:00:00, so the time of day the picker
                    // carried is discarded; the extend gets the same instant in seconds as an int.
                    pickupStartMillis = DateUtils.parse(DateFormatUtils.formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (pickupStartMillis / 1000));
                } else if (timePickType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // End of the chosen day: picking day D stores D 23:59:59, which keeps a
                    // same-day start and end in order.
                    pickupEndMillis = DateUtils.parse(DateFormatUtils.formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (pickupEndMillis / 1000));
                }
            }
        }).setDate(startDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View view) {
                // The custom layout's finish button replaces the default confirm: returnData fires
                // onTimeSelect with the current wheels, then the picker is dismissed.
                TextView finish = view.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();

                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }


    @Override
    public void getActivityInfoSuccess(SecKillResponse response) {
    }


    /**
     * Label passed to setProductTag: 2 gives own goods, 3 gives service packages, and any other
     * service type gives an empty tag.
     */
    public String getTag() {
        if (request.getService_type() == 2) {
            return "自营商品";
        } else if (request.getService_type() == 3) {
            return "服务套餐";
        } else {
            return "";
        }
    }


    /**
     * 绑定秒杀商品信息
     *
     * @param product
     */
    public final void bindProductSection(ProductInfo product, boolean allow) {
        // Renders the product section for the current service type. The shop text and the
        // inventory switch follow the service type, and type 3 forces delivery to 1 before the
        // labels refresh. With no product, the empty state's add button calls mPresenter.commit();
        // with one, the title, tag and picture are shown, and allow wires the change and cancel
        // buttons. Cancel clears the product, resets the service type to 2 and re-renders, which
        // returns the section to its empty state.
        if (request != null && request.getService_type() == 2) {
            updateShopText(ownShops);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(comboShops);
        }
        // buildDeliveryMenu offers only 到店自提 to service types other than 2, so the delivery type
        // is reset to match.
        if (getRequest().getService_type() == 3) {
            deliveryType = 1;
        }
        //根据提货方式来修改

        updateDeliveryLabels();
        updateBusinessTypeLabels();

        // A product with an empty SKU name counts as no product, just like null.
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {//没有选择商品
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.commit();
                }
            });
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            DecorationViews.instance.setProductTag(section0.findViewById(R.id.tv_goods_title), product.getSkuName(), getTag());


            // Glide caches every variant on disk and shows the default icon until the SKU picture
            // loads.
            com.bumptech.glide.RequestBuilder<Drawable> options = Glide.with(mContext).load(product.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL);
            options.into((ImageView) section0.findViewById(R.id.iv_goods));

            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // With an empty activity id the cancel button is hidden; the allow branch below still
            // attaches its listener.
            if (TextUtils.isEmpty(activityId)) {
                section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }

            if (allow) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", true);
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SecKillCopyActivity.this.product = null;
                        // Resetting to 2 makes the shop text, the tag and the inventory switch
                        // follow own goods after the rebind.
                        SecKillCopyActivity.this.request.setService_type(2);
                        bindProductSection(SecKillCopyActivity.this.product, true);
                    }
                });
            }
        }

        updateInventorySwitch();
    }

    /**
     * Upload callback; it goes through addImage, so the six-picture cap holds for uploads too.
     */
    @Override
    public void onPicReady(BBSSharePicEntry picEntry) {
        addImage(picEntry);
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder activityBuilder) {
        return activityBuilder;
    }

    /**
     * Adds one cover unless six are already present; an extra picture is dropped without a
     * message.
     */
    @Override
    public void addImage(BBSSharePicEntry picEntry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }

        picAdapter.addCover(picEntry);
    }

    /**
     * Shows the tip only when asked for VISIBLE and the config gave both a tip and a discount
     * greater than zero; compareTo(...) < 1 means the discount is zero or negative. For GONE, the
     * text is still set from priceTips.
     */
    public final void updatePriceTips(int visibility) {
        if (visibility == View.VISIBLE) {
            if (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount())) {
                tvPriceTips.setVisibility(View.GONE);
                return;
            } else {
                if (new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                    tvPriceTips.setVisibility(View.GONE);
                    return;
                }
            }
        }

        tvPriceTips.setVisibility(visibility);
        tvPriceTips.setText(priceTips.getTips());
    }

    /**
     * Builds the form in single-product mode and renders the empty product section first. Then it
     * wires the cover list, the price and number filters, the two price watchers and the rich text
     * editor. It also wires the four date fields and the shop, display, collapse, delivery,
     * member, invite and save controls.
     */
    public final void initView() {
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);

        bindProductSection(product, true);
        picAdapter = new PicAdapter(this);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
        // tv_left inside the cover row shows a dialog with the suggested size of 400*400.
        cl_sptp.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance(
                        "商品图片", "建议图片尺寸为" + 400 + "*" + 400, false,
                        false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        // Opens the image editor with the current covers, the cap and any recommend data, using
        // request code 8; onActivityResult then replaces all covers with the editor's result.
        cl_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<BBSSharePicEntry> temp = new ArrayList<>();
                Bundle bundle = new Bundle();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean coverImgBean : picAdapter.getCoverList()) {
                        BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                        sharePicEntry.picWebUrl = coverImgBean.getUrl();
                        sharePicEntry.width = coverImgBean.getWidth();
                        sharePicEntry.height = coverImgBean.getHeight();
                        temp.add(sharePicEntry);
                    }
                }
                bundle.putParcelableArrayList("imageList", temp);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if (request.getExtend().getRecommend_data() != null) {
                    bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                }
                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }
        });
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();

            }
        });
        // Both prices take decimal text, and the activity quantity is limited by
        // IntRangeInputFilter to 1 through 60000.
        edProductPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // The tip shows when edProductPrice times the config discount is greater than
        // edProductActivePrice. Example: 100 × 0.8 = 80 against a seckill price of 70 gives 80 >
        // 70, so the tip shows; a seckill price of 85 hides it. Empty fields, or a discount of
        // zero or less, hide it.
        edProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                    updatePriceTips(View.GONE);
                    return;
                }
                if (priceTips == null || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                    updatePriceTips(View.GONE);
                    return;
                }
                // The local names stand as written: the first value comes from edProductPrice and
                // the second from edProductActivePrice.
                BigDecimal activePrice = new BigDecimal(s.toString());
                BigDecimal originalPrice = new BigDecimal(edProductActivePrice.getText().toString());

                if (activePrice.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(originalPrice) == 1) {
                    updatePriceTips(View.VISIBLE);
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        // Same rule as the other watcher, run from the seckill price field, so editing either
        // price re-evaluates the tip.
        edProductActivePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String activePrice = s.toString();
                if (TextUtils.isEmpty(edProductPrice.getText().toString()) || TextUtils.isEmpty(activePrice)) {
                    updatePriceTips(View.GONE);
                    return;
                }
                if (priceTips == null || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                    updatePriceTips(View.GONE);
                    return;
                }

                BigDecimal activePrice1 = new BigDecimal(edProductPrice.getText().toString());
                BigDecimal originalPrice = new BigDecimal(activePrice);

                if (activePrice1.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(originalPrice) == 1) {
                    updatePriceTips(View.VISIBLE);
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });


        // Clicks within 1500 ms of the last one are ignored. The editor gets the product's detail,
        // or else the request's, and returns its text with request code 5.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String content = "";
                if (product != null && !TextUtils.isEmpty(product.getGoods_detail())) {
                    content = product.getGoods_detail();
                } else if (request != null && request.getExtend() != null) {
                    content = request.getExtend().getGoods_detail();
                }

                bundle.putString("data", content);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(SecKillCopyActivity.this, 5);
            }
        });


        // Seckill start: date and time columns, preset to now. The selectable range stays whatever
        // the builder last held.
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePickType = 2;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                Calendar calendar = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(calendar).build();
                timePicker.show();
            }
        });

        // Seckill end: range from today to 2100, preset to 23:59:59 today, or to the saved end
        // time when one is set.
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                timePickType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangDate(startDate, endDate);

                Calendar minTime = Calendar.getInstance();
                minTime.set(Calendar.HOUR_OF_DAY, 23);
                minTime.set(Calendar.MINUTE, 59);
                minTime.set(Calendar.SECOND, 59);
                long endTime = request.getEnd_time();
                if (endTime > 0) {
                    // end_time is in seconds; converting 1_700_000_000 gives 1_700_000_000_000 ms
                    // for the picker.
                    Date date = new Date(TimeUnit.MILLISECONDS.convert(endTime, TimeUnit.SECONDS));
                    minTime.setTime(date);
                }

                timePicker = timePickerBuilder.setDate(minTime).build();
                timePicker.show();
            }
        });

        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        // Toggles between 1 and 2 and writes the value straight into the request; checkCommon
        // writes it again on save.
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayMode == 1) {
                    displayMode = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayMode = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayMode);
            }
        });

        // Shows the shop list that matches the service type; other types open nothing. The
        // dialog's choice returns as a ShopListHolder event.
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog shopListFragment = ShopChoiceDialog.newInstance(ownShops);
                    shopListFragment.show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog shopListFragment = ShopChoiceDialog.newInstance(comboShops);
                    shopListFragment.show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });


        // Pickup start: date columns only, preset to today. The choiceStartTime prompt below opens
        // the same picker and is hidden after a pick.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePickType = 0;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(calendar).build();
                timePicker.show();
            }
        });
        choiceStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePickType = 0;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(calendar).build();
                timePicker.show();
            }
        });


        // Pickup end picker, set up like the start one but with type 1.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePickType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(calendar).build();
                timePicker.show();
            }
        });

        choiceEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePickType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar calendar = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(calendar).build();
                timePicker.show();
            }
        });


        // tvShouqi collapses settingLayout and tvZhankai expands it; the lines after these
        // listeners start the form expanded.
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        tvShouqi.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.VISIBLE);
        tvZhankai.setVisibility(View.GONE);

        setupDeliveryTypeMenu();
        // Coupons start enabled with the shared selectedCoupons list.
        sendCouponView.setDataAndEnabled(selectedCoupons, true);
        shareEarnView.setFieldsEnabled(true);

        tvSave.setText("提交秒杀活动");
        // Member type changes hide or restore the gold card view; setData(1) starts on type 1, the
        // type that keeps the gold card.
        customJoinMemberView.setCustomJoinListener((view -> {
            onJoinMemberChanged(view);
        }));
        customJoinMemberView.setData(1);

        // The invite page's result comes back as a SaveInviteDataEvent or a CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        // Save: clicks within 1500 ms of the last one are ignored.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // A fresh goods list is made for each attempt, so a retry after a failed check
                // does not keep an earlier goods entry. checkSingleData adds the one entry that
                // checkCommon later writes the name and covers into, which is why the checks run
                // in this order.
                ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
                request.setGoods(specs);
                if (!checkSingleData()) return;
                if (!checkCommon()) return;
                if (!checkTimeRange()) return;
                // The result is reported through commitSuccess or commitFailed.
                mPresenter.addSecKill(request);


            }
        });
    }


    /**
     * Any member type other than 1 sets the gold card price to "0" and hides the view, so
     * checkSingleData then stores 0 as the gold card price. Type 1 brings back the visibility that
     * isShowGoldCard chose.
     */
    public final void onJoinMemberChanged(CustomJoinMemberView view) {
        if (view.getSelectType() != 1) {
            goldCardView.setPrice("0");
            goldCardView.setVisibility(View.GONE);
        } else {
            goldCardView.setVisibility(goldCardVisibility);
        }
    }

    /**
     * For service type 2, the pickup start must not come after the end, and the end must not have
     * passed. For type 3, the extend's pickup window is overwritten with the seckill start and end
     * times in seconds. Other types pass unchanged; a failure returns false after a toast.
     */
    public final boolean checkTimeRange() {
        if (request.getService_type() == 2) {
            // A zero side skips the order test; checkCommon has already required both values to be
            // set.
            if (pickupStartMillis != 0 && pickupEndMillis != 0 && pickupStartMillis > pickupEndMillis) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
            // The check works in seconds, so pickupEndMillis is divided by 1000 first.
            if (DayTimeUtils.isTimestampPassed(pickupEndMillis / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }
        if (request.getService_type() == 3) {
            request.getExtend().setBuy_start_time(request.getStart_time());
            request.getExtend().setBuy_end_time(request.getEnd_time());
        }
        return true;
    }

    /**
     * Copies the product part of the form into the request. When specsView is open, each spec row
     * becomes one request spec with its own prices, stock, single picture and attribute pairs, and
     * the shared fields go to the request itself. Otherwise one goods entry is added and filled
     * from the single-product fields, with both prices converted from yuan text to fen and checked
     * to be above zero. Member options and share earn are validated in both modes, and the method
     * returns false after the first failed rule's toast.
     */
    public boolean checkSingleData() {

        if (specsView.isOpen()) {
            // Cleared first, so repeated saves do not append the rows again.
            request.getSpecs().clear();
            for (SpecsProductInfo data : specsView.getData()) {
                RequestGoodsInfo info = new RequestGoodsInfo();
                info.setSku_id(data.getSkuId());
                info.setGoods_name(data.getSkuName());
                // Prices and stock are parsed from the row's strings as whole numbers, so each row
                // must hold integer text.
                info.setOriginal_price(Long.valueOf(data.getSkuReferPrice()));
                info.setFloor_price(Long.valueOf(data.getPrice()));
                info.setGoods_num(Integer.valueOf(data.getStock()));
                ArrayList<CoverImgBean> list = new ArrayList<>();
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(data.getPic());
                list.add(coverImgBean);
                info.setCover_img(list);
                // Each attribute name and option becomes one SpecsGroup; rows without specs send
                // no spec group.
                if (data.getSpecs() != null && !data.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : data.getSpecs()) {
                        SpecsGroup group = new SpecsGroup();
                        group.setName(specs.getAttrName());
                        group.setValue(specs.getOptionName());
                        specsGroups.add(group);
                    }
                    info.setSpec_group(specsGroups);
                }
                request.getSpecs().add(info);
            }

            int selectType = customJoinMemberView.getSelectType();
            request.setUser_group_type(selectType);
            request.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            request.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
            if (!request.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }
            if (!checkShareEarn()) {
                return false;
            }
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
            request.setPro_virtual_sales(virtualSaleNumberView.getData());
            // An open inventory check sends 2 and a closed one sends 1.
            if (checkInventorySwitchView.isOpen()) {
                request.setIs_check_inventory(2);
            } else {
                request.setIs_check_inventory(1);
            }
        } else {
            RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();
            // Goods index 0 is the only entry from here on, because the save handler emptied the
            // list before calling.
            request.getGoods().add(requestGoodsInfo);
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }
            if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // Yuan text becomes fen: "12.5" becomes "1250", read as 1250; zero or less is
            // rejected.
            String originalPrice = PriceFormatter.yuanToFen(edProductPrice.getText().toString());
            long originalPriceTemp = new BigDecimal(originalPrice).longValue();
            if (originalPriceTemp <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(originalPriceTemp);

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入秒杀价");
                return false;
            }
            String floorPrice = PriceFormatter.yuanToFen(edProductActivePrice.getText().toString());
            long floorPriceTemp = new BigDecimal(floorPrice).longValue();
            if (floorPriceTemp <= 0) {
                showToast("商品秒杀价不能为0");
                return false;
            }
            request.getGoods().get(0).setFloor_price(floorPriceTemp);

            int selectType = customJoinMemberView.getSelectType();
            request.setUser_group_type(selectType);
            request.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            request.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
            if (!request.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }

            // The gold card price is compared with the seckill price in fen. With a seckill price
            // of 12.50 (1250), a gold price of 1200 passes and 1250 fails.
            if (goldCardView.isOpen()) {
                int originalPriceTemp2 = new BigDecimal(goldCardView.getPrice()).intValue();
                String floorPrice2 = PriceFormatter.yuanToFen(edProductActivePrice.getText().toString());
                int floorPriceTemp2 = new BigDecimal(floorPrice2).intValue();

                if (originalPriceTemp2 == 0) {
                    showToast("黄金卡会员抢购价不能为0");
                    return false;
                }
                if (originalPriceTemp2 >= floorPriceTemp2) {
                    showToast("黄金卡会员抢购价须低于秒杀价");
                    return false;
                }

                // Both branches store the same value; when member type has hidden the view the
                // price is "0", so 0 is sent.
                request.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            } else {
                request.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            }

            // Runs after both prices are set; checkShareEarn parses the seckill price text in this
            // mode.
            if (!checkShareEarn()) {
                return false;
            }


            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            request.getGoods().get(0).setPro_virtual_sales(virtualSaleNumberView.getData());
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            if (checkInventorySwitchView.isOpen()) {
                request.setIs_check_inventory(2);
            } else {
                request.setIs_check_inventory(1);
            }
        }
        return true;
    }

    /**
     * Copies the fields both modes share into the request and validates them in order: minimum
     * purchase, name, seckill times, stores, covers, pickup times, maximum purchase, then the
     * coupon and refund flags. In spec mode the name and covers go to the request; otherwise they
     * go to goods entry 0, which checkSingleData created. Returns false after the first failure's
     * toast.
     */
    public boolean checkCommon() {
        // Every submit uses the selected or loaded type, and type 1 when none is known.
        request.setType(selectedCouponType != null ? selectedCouponType.getTagnum() : 1);
        // When enabled, the minimum must be above zero and not above the maximum. A minimum of 3
        // fails against a maximum of 2 and passes against a maximum of 3.
        if (lastBuyNumberView.isOpen()) {
            int minNum = new BigDecimal(lastBuyNumberView.getNum()).intValue();
            String maxText = edBuyMax.getText().toString();
            if (minNum == 0) {
                showToast("最少购买数量必须大于0");
                return false;
            }
            // 最大购买数量为空时由下方的必填校验提示
            if (!TextUtils.isEmpty(maxText) && minNum > new BigDecimal(maxText).intValue()) {
                showToast("最少购买数量必须小于最大购买数量");
                return false;
            }
            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        } else {
            // The minimum is sent even when its switch is closed.
            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        }
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入活动名称");
            return false;
        }
        if (specsView.isOpen()) {
            request.setGoods_name(edProductName.getText().toString());
        } else {
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
        }
        if (buyStartMillis <= 0) {
            showToast("请选择秒杀开始时间");
            return false;
        }
        if (buyEndMillis <= 0) {
            showToast("请选择抢秒杀結束时间");
            return false;
        }
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> storeIds = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();
        // Only shops marked isSelect in the list for the service type count. Any other service
        // type has no list, so the store check fails.
        if (request.getService_type() == 2) {
            shops = ownShops;
        } else if (request.getService_type() == 3) {
            shops = comboShops;
        }
        for (ShopInfo shopInfo : shops) {
            if (shopInfo.isSelect()) {
                storeIds.add(shopInfo.getStoreid());
            }
        }
        if (storeIds.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeIds);
        // Covers are required in both modes, and the adapter's list itself is sent.
        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        if (specsView.isOpen()) {
            request.setCover_img(picAdapter.getCoverList());
        } else {
            request.getGoods().get(0).setCover_img(picAdapter.getCoverList());
        }
        // Pickup dates are required for both service types, even though checkTimeRange later
        // overwrites them for type 3.
        if (pickupStartMillis <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (pickupEndMillis <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        request.setDisplay(displayMode);
        // An open coupon-use switch sends 2 and a closed one sends 1.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        request.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        // Chosen coupons need a send time. With no coupons chosen and sendCouponView.isNew() true,
        // the send time is reset to 0.
        if (CollectionUtils.isNotEmpty(request.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        }
        if (CollectionUtils.isEmpty(request.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            request.getExtend().setTicket_send_time(0);
        }
        // Unlike the other switches, refund uses 1 for open and 0 for closed.
        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }
        request.setDelivery_type(deliveryType);
        return true;
    }

    /**
     * Validates and stores the share-earn (分享赚) commission when its switch is open. The commission
     * must be non-zero and below either the lowest spec price or the seckill price in fen, and
     * also below the gold card price when that switch is open; type "6" also needs its second
     * amount above zero. The type then decides which amounts go into the extend: 5 takes three
     * amounts, 4 the single money, and any other type the two txz amounts. When the switch is
     * closed, the method only clears the share key flag.
     */
    public final boolean checkShareEarn() {
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (TextUtils.equals(shareEarnView.getType(), "6") && shareEarnView.getTxzSecondEarn() <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0");
                return false;
            }

            if (specsView.isOpen()) {
                BigDecimal bigDecimal = new BigDecimal(shareEarnView.getMoney());
                BigDecimal activePrice = new BigDecimal(specsView.getZuidijia());
                if (bigDecimal.compareTo(activePrice) >= 0) {
                    showToast("佣金金额不能大于秒杀价");
                    return false;
                }
            } else {
                BigDecimal bigDecimal = new BigDecimal(shareEarnView.getMoney());
                // The seckill price text is in yuan, so it is multiplied by 100. "9.9" gives 990,
                // so a commission of 990 is rejected while 989 passes.
                BigDecimal activePrice = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
                if (bigDecimal.compareTo(activePrice) >= 0) {
                    showToast("佣金金额不能大于秒杀价");
                    return false;
                }
            }

            if (goldCardView.isOpen()) {
                BigDecimal bigDecimal = new BigDecimal(shareEarnView.getMoney());
                BigDecimal originalPrice = new BigDecimal(goldCardView.getPrice());

                if (bigDecimal.compareTo(originalPrice) >= 0) {
                    showToast("佣金金额不能大于黄金卡会员价");
                    return false;
                }
            }

            request.getExtend().setShare_key_enable(true);
            // Integer.valueOf needs the type to be integer text; 5, 4 and 6 are the values handled
            // below.
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                request.getExtend().setCom(shareEarnView.getMoney());
            } else {//6 分享赚锁客
                request.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                request.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }
        return true;
    }


    /**
     * 选择图片
     */
    public void chooseImage() {
        // Asks the album for photos only, with a camera entry and multi-select, limited to the
        // free slots: four covers leave 2. Results arrive with request code 2.
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            showToast(String.format("最多支持%d图片", MAX_PIC_COUNT));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        if (brand.contains("HUAWEI") || model.contains("HUAWEI") || manufacturer.contains("HUAWEI")) {

        }
        AlbumMediaOptions options = builder.selectPhotoOnly().setShowCamera().setMultiSelectPhoto(true).setMaxCount(MAX_PIC_COUNT - picAdapter.getCoverList().size()).build();
        AlbumManager.newSelectionCreator().setMediaOptions(options).startForResult(this, 2);


    }


    /**
     * 设置提货方式
     */
    public final void setupDeliveryTypeMenu() {
        // The menu is rebuilt on each click, so the choices follow the service type at that
        // moment; the picked id becomes deliveryType and the labels refresh.
        tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(buildDeliveryMenu(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo selected) {
                        tvTihuoType.setText(selected.getName());
                        // The ids built by buildDeliveryMenu are "1", "2" and "3".
                        deliveryType = Integer.valueOf(selected.getId());
                        updateDeliveryLabels();
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

    }


    /**
     * 到店自提 (id 1) is offered for every service type; 仅配送 (2) and 到店自提+送货上门 (3) are offered only
     * for service type 2.
     */
    public final ArrayList<BaseMenuInfo> buildDeliveryMenu() {
        ArrayList<BaseMenuInfo> deliveryMenuList = new ArrayList<>();
        BaseMenuInfo info = new BaseMenuInfo();
        info.setName("到店自提");
        info.setId("1");
        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setName("仅配送");
        info1.setId("2");
        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setName("到店自提+送货上门");
        info2.setId("3");

        deliveryMenuList.add(info);
        if (getRequest().getService_type() == 2) {
            deliveryMenuList.add(info1);
            deliveryMenuList.add(info2);
        }
        return deliveryMenuList;
    }

    /**
     * Type 2 renames the time titles to delivery times, while 1 and 3 keep the pickup titles. Each
     * branch also sets the delivery label, so a loaded type shows its name; any other value
     * changes nothing.
     */
    public final void updateDeliveryLabels() {
        if (deliveryType == 1) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "提货开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "提货结束时间");

            tvTihuoType.setText("到店自提");

        } else if (deliveryType == 2) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "配送开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "配送结束时间");

            tvTihuoType.setText("仅配送");


        } else if (deliveryType == 3) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_start_time_title, "提货开始时间");
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.pickup_end_time_title, "提货结束时间");

            tvTihuoType.setText("到店自提+送货上门");

        }
    }

    /**
     * Business types "1" and "2" each get their own title and tip strings in the empty product
     * section; any other type keeps the layout's text.
     */
    public final void updateBusinessTypeLabels() {
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add,
                    getString(R.string.yingxiao_bind_title_for_businesstype_2));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add,
                    getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }


    /**
     * 根据选中门店的数量显示门店文案
     */
    public final void updateShopText(ArrayList<ShopInfo> data) {
        // Counts the selected shops; walking from the end leaves shopName at the first selected
        // shop in list order. One shop shows its name, more than one shows a count such as
        // 已选择3家门店, and none shows the prompt.
        int shopNum = 0;
        String shopName = "";
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isSelect()) {
                shopName = data.get(i).getStorename();
                shopNum++;
            }
        }
        if (shopNum == 1) {
            tvShop.setText(shopName);
        } else if (shopNum > 1) {
            tvShop.setText("已选择" + shopNum + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }

    }

    /**
     * Service type 2 shows the switch and type 3 hides it; other types leave it unchanged.
     */
    public final void updateInventorySwitch() {
        if (request != null && request.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        }
        if (request != null && request.getService_type() == 3) {
            checkInventorySwitchView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the config's list when it has entries, else two defaults with tagnums 1 and 2. Each
     * call replaces the click listener, which converts the list to menu items and back to set
     * selectedCouponType and the label.
     */
    public final void setupSendCouponTypes(ArrayList<SendCouponTypeInfo> datas) {
        couponTypes.clear();
        // The config list replaces the field's reference rather than being copied into it.
        if (datas != null && !datas.isEmpty()) {
            couponTypes = datas;
        } else {
            SendCouponTypeInfo info = new SendCouponTypeInfo();
            info.setTagnum(1);
            info.setTag("限量秒杀");
            couponTypes.add(info);
            SendCouponTypeInfo info2 = new SendCouponTypeInfo();
            info2.setTagnum(2);
            info2.setTag("限时抢购");
            couponTypes.add(info2);
        }
        tvSendCouponType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuInfoConverter.toMenuInfos(couponTypes), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo selected) {
                        selectedCouponType = MenuInfoConverter.toSendCouponType(selected);
                        tvSendCouponType.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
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


    @Override
    public void commitSuccess() {
        // Asks the seckill list to refresh through a page refresh event, then closes.
        showToast("提交成功");
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.SEC_KILL_LIST));
        finishActivity();
    }

    @Override
    public void commitFailed(String msg) {
        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
    }

    /**
     * Joins each rule list into one text with a CRLF after every line, so ["a", "b"] gives
     * "a\r\nb\r\n", and hands each text to its view. Also sets up the coupon types, the seckill
     * time rules dialog and the price tips, keeping the default PriceTips when the config has
     * none.
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse data) {
        if (data.getSeckilltags() != null) {
            setupSendCouponTypes(data.getSeckilltags());
        } else {
            setupSendCouponTypes(null);
        }

        String ruleUse = "";
        for (String rule : data.getUseCoupon()) {
            ruleUse += rule + "\r\n";
        }
        useCouponView.setRules(ruleUse);

        String ruleGroup = "";
        for (String rule : data.getSharedes()) {
            ruleGroup += rule + "\r\n";
        }
        shareEarnView.setRules(ruleGroup);

        String ruleOrder = "";
        for (String rule : data.getCanceldes()) {
            ruleOrder += rule + "\r\n";
        }
        cancelOrderView.setRules(ruleOrder);

        String ruleCoupon = "";
        for (String rule : data.getSendCouponTips()) {
            ruleCoupon += rule + "\r\n";
        }
        sendCouponView.bindTips(ruleCoupon, data.getSendCoupon());

        String rulesMin = "";
        for (String rule : data.getMinBuyNum()) {
            rulesMin += rule + "\r\n";
        }
        lastBuyNumberView.setRules(rulesMin);

        String rulesCard = "";
        for (String rule : data.getGoldenCard()) {
            rulesCard += rule + "\r\n";
        }
        goldCardView.setRules(rulesCard);
        tvRules.setText(data.getSeckillTime());
        // Captured for the click listener, which shows it in RuleTipsDialog.
        String content = data.getSeckillTime();
        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleTipsDialog.newInstance(content, "秒杀抢购时间说明").show(getSupportFragmentManager(), null);
            }
        });
        if (data.getPriceTips() != null) {
            priceTips = data.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    @Override
    public void getConfigInfoFailed(String msg) {
        // Without a config, the two default coupon types are offered.
        setupSendCouponTypes(null);
    }

    @Override
    public void queryParamIsCheckInventory(String status) {
    }

    /**
     * 获取商品详情成功
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean data) {
        // Fills the form from a goods detail: the product, the name, the original price converted
        // from fen text, the rich text state and the pictures. Pictures are appended through
        // addImage, so existing covers stay unless a handler cleared them before; "[]" counts as
        // an empty detail.
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(data.getSkuId());
        product.setSkuName(data.getSkuName());
        product.setSkuReferPrice(data.getReferPrice());
        String skuHyperTextDesc = data.getSkuHyperTextDesc();
        product.setGoods_detail(skuHyperTextDesc);

        edProductName.setText(data.getSkuName());
        edProductPrice.setText(PriceFormatter.fenTextToYuan(data.getReferPrice(), true));
        if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
            tvRichText.setText("");
            request.getExtend().setGoods_detail("");
        } else {
            tvRichText.setText("已编辑内容");
            request.getExtend().setGoods_detail(skuHyperTextDesc);
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = data.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
                BBSSharePicEntry picEntry = new BBSSharePicEntry();
                picEntry.picWebUrl = picListBean.getUrl();
                // addImage enforces the six-picture cap, so at most six covers result.
                if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                    addImage(picEntry);
                }
            }
        }
        bindProductSection(product, true);
    }

    /**
     * Same as the goods version, but for a service package: the stock id, name and member price
     * fill the form, and picture URLs are wrapped as PicListBean. Then
     * onChooseSalableMarketingDetail switches to service type 3 and selects the package shops.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail data) {

        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(data.getStkId());
        product.setSkuName(data.getStkName());
        product.setSkuReferPrice(data.getMemPrice());
        String skuHyperTextDesc = data.getSkuDetail();
        product.setGoods_detail(skuHyperTextDesc);

        edProductName.setText(data.getStkName());
        edProductPrice.setText(PriceFormatter.fenTextToYuan(data.getMemPrice(), true));
        if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
            tvRichText.setText("");
            request.getExtend().setGoods_detail("");
        } else {
            tvRichText.setText("已编辑内容");
            request.getExtend().setGoods_detail(skuHyperTextDesc);
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data.getSkuPicList())) {
            for (String url : data.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
                picListBean.setUrl(url);
                picList.add(picListBean);
            }
        }
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
            BBSSharePicEntry picEntry = new BBSSharePicEntry();
            picEntry.picWebUrl = picListBean.getUrl();
            if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                addImage(picEntry);
            }
        }
        bindProductSection(product, true);

        onChooseSalableMarketingDetail(data);
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    /**
     * A failed shop list closes the screen after the message, and the source activity is never
     * requested.
     */
    @Override
    public void getShopListFailed(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    /**
     * Stores the list, then requests the source activity, so its store ids can be matched against
     * these shops.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shops) {
        ownShops = shops;
        mPresenter.getSecKillInfo(token);
    }

    @Override
    public void getSecDurationTime(String desc, long time) {
    }

    /**
     * Loads the source activity into the form and the request, setting the service type first
     * because the product section, shop list and switches depend on it. With spec groups, the spec
     * view takes them and the single-product section is hidden. Otherwise a product is built from
     * the extend and, for own goods, the barcode lookup starts. Then prices, covers, name, coupon
     * type, times, limits, member options, switches, display and delivery are copied, and the
     * extend block restores shops, pickup dates, coupons, share earn and refund.
     */
    @Override
    public void getSecKillInfoSuccess(SecKillResponse data) {
        request.setService_type(data.getService_type());

        if (data.getSpec_group() != null && !data.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(data.getSpec_group());
            checkInventorySwitchView.setOpen(data.getIs_check_inventory());
            virtualSaleNumberView.setSalesValue(data.getPro_virtual_sales());
            int userGroupType = data.getUser_group_type();
            customJoinMemberView.bindData(userGroupType, data.getMember_user_types(), data.getMember_user_levels());
            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);
            hideLoadingProgress();
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            ll_product_num.setVisibility(View.VISIBLE);
            product = new ProductInfo();
            product.setSkuId(data.getExtend().getSkuId());
            product.setSkuName(data.getExtend().getSku_name());
            product.setSkuReferPrice(data.getOriginal_price() + "");
            product.setGoods_detail(data.getExtend().getGoods_detail());
            if (data.getCover_img() != null && !data.getCover_img().isEmpty()) {
                product.setSkuPicUrl(data.getCover_img().get(0).getUrl());
            }
            bindProductSection(product, true);
            hideLoadingProgress();
            if (data.getService_type() == 2) {
                mSaleViewModel.getRequest().loadGoodsByBarCode(data.getExtend().getSkuId());
            }
        }

        // Server prices are in fen; fenToYuan turns them into yuan text for the inputs.
        edProductPrice.setText(PriceFormatter.fenToYuan(data.getOriginal_price(), true));
        edProductActivePrice.setText(PriceFormatter.fenToYuan(data.getFloor_price(), true));
        edProductNumber.setText(data.getGoods_num() + "");

        picAdapter.setRecommendData(data.getExtend().getRecommend_data());

        // Covers are added on top of any already in the adapter.
        if (data.getCover_img() != null && !data.getCover_img().isEmpty()) {
            picAdapter.addCovers(data.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        edProductName.setText(data.getGoods_name());
        // Needs couponTypes from the config; while that is still empty the label stays blank. When
        // no type matches, selectedCouponType is created with the loaded tagnum, so checkCommon
        // still sends it.
        tvSendCouponType.setText(getCouponTypeTag(data.getType()));
        if (selectedCouponType == null) {
            selectedCouponType = new SendCouponTypeInfo();
            selectedCouponType.setTagnum(data.getType());
        }
        request.setType(data.getType());
        // Times arrive in seconds. The 1000L factor keeps the product in long arithmetic, so
        // 1_700_000_000 becomes 1_700_000_000_000 ms.
        tvBuyTime.setText(DateUtils.formatDateTime(data.getStart_time() * 1000L));
        buyStartMillis = data.getStart_time() * 1000L;
        request.setStart_time(data.getStart_time());

        tvBuyEndTime.setText(DateUtils.formatDateTime(data.getEnd_time() * 1000L));
        buyEndMillis = data.getEnd_time() * 1000L;
        request.setEnd_time(data.getEnd_time());


        edBuyMax.setText(data.getUser_goods_limit() + "");
        request.setUser_goods_limit(data.getUser_goods_limit());

        goldCardView.setPrice(data.getExtend().getGold_card_price() + "");
        request.getExtend().setGold_card_price(data.getExtend().getGold_card_price());

        int userGroupType = data.getUser_group_type();
        customJoinMemberView.bindData(userGroupType, data.getMember_user_types(), data.getMember_user_levels());
        request.setUser_group_type(data.getUser_group_type());
        request.setMember_user_levels(data.getMember_user_levels());
        request.setMember_user_types(data.getMember_user_types());


        lastBuyNumberView.setNum(data.getUser_goods_min_num() + "");
        request.setUser_goods_min_num(data.getUser_goods_min_num());

        virtualSaleNumberView.setSalesValue(data.getPro_virtual_sales());
        request.setPro_virtual_sales(data.getPro_virtual_sales());

        checkInventorySwitchView.setOpen(data.getIs_check_inventory());
        request.setIs_check_inventory(data.getIs_check_inventory());
        if (data.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }

        displayMode = data.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        // The delivery type is copied before updateDeliveryLabels renders its name.
        this.deliveryType = data.getDelivery_type();

        updateDeliveryLabels();

        useCouponView.setOpen(data.getUse_coupon_flag() == 2);

        if (data.getExtend() != null) {
            edProductPromotion.setText(data.getExtend().getAd_desc());
            if (TextUtils.isEmpty(data.getExtend().getGoods_detail()) || "[]".equals(data.getExtend().getGoods_detail())) {
                tvRichText.setText("");
                request.getExtend().setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                request.getExtend().setGoods_detail(data.getExtend().getGoods_detail());
            }

            ArrayList<ShopInfo> datas = new ArrayList<>();
            // Package shops are deselected before matching; own shops keep whatever isSelect they
            // came with.
            if (data.getService_type() == 3) {
                for (ShopInfo shopInfo : comboShops) {
                    shopInfo.setSelect(false);
                }
                datas = comboShops;
            } else {
                datas = ownShops;
            }

            if (data.getExtend().getStore_list() != null && !data.getExtend().getStore_list().isEmpty()) {
                // Marks each shop whose id appears in the loaded store list; ids without a
                // matching shop are skipped.
                for (int i = 0; i < data.getExtend().getStore_list().size(); i++) {
                    for (int i1 = 0; i1 < datas.size(); i1++) {
                        if (TextUtils.equals(data.getExtend().getStore_list().get(i), datas.get(i1).getStoreid())) {
                            datas.get(i1).setSelect(true);

                        }
                    }
                }
            }
            // The first selected shop becomes the coupon view's second shop.
            for (ShopInfo datum : datas) {
                if (datum.isSelect()) {
                    sendCouponView.setSecondShopInfo(datum);
                    break;
                }
            }
            updateShopText(datas);
            // The loaded store ids are stored as they are; checkCommon rebuilds them from the
            // selected shops on save.
            request.getExtend().setStore_list(data.getExtend().getStore_list());
            tvStartTime.setText(DateUtils.formatDate(data.getExtend().getBuy_start_time() * 1000L));
            choiceStartTime.setVisibility(View.GONE);
            request.getExtend().setBuy_start_time(data.getExtend().getBuy_start_time());
            pickupStartMillis = data.getExtend().getBuy_start_time() * 1000L;

            tvEndTime.setText(DateUtils.formatDate(data.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);

            request.getExtend().setBuy_end_time(data.getExtend().getBuy_end_time());
            pickupEndMillis = data.getExtend().getBuy_end_time() * 1000L;

            // Both lists are emptied and rebuilt together, so the coupon view and the request hold
            // the same tickets.
            selectedCoupons.clear();
            request.getExtend().getTicket_list().clear();

            if (data.getExtend().getTicket_list() != null && !data.getExtend().getTicket_list().isEmpty()) {
                for (CouponInRequestInfo ticket : data.getExtend().getTicket_list()) {
                    CouponDetailsInfo details = new CouponDetailsInfo();
                    details.setC_bmd5(ticket.getCoupon_code());
                    details.setC_name(ticket.getCoupon_name());
                    details.setC_iscash(ticket.getCoupon_type());
                    details.setSend_amount(ticket.getSend_amount());
                    // c_bid is kept as text; CouponSelectEvent parses it back when it is all
                    // digits.
                    details.setC_bid(ticket.getCoupon_batch() + "");
                    details.setCouponAmount(ticket.getCoupon_amt());
                    selectedCoupons.add(details);
                    request.getExtend().getTicket_list().add(ticket);
                }
                sendCouponView.setDataAndEnabled(selectedCoupons, true);
                sendCouponView.setSendTime(data.getExtend().getTicket_send_time());
                sendCouponView.expand();
            }

            // Share earn is restored only when enabled: type 5 restores three amounts, type 6 two,
            // and any other type one.
            if (data.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(data.getExtend().getShare_key_type());
                if (5 == data.getExtend().getShare_key_type()) {
                    shareEarnView.setThreeEarn(data.getExtend().getCom() + "", data.getExtend().getEnrol_amount() + "", data.getExtend().getRecruit_amount() + "");
                } else if (6 == data.getExtend().getShare_key_type()) {
                    shareEarnView.setTxzEarn(data.getExtend().getCom() + "", data.getExtend().getLock_amount() + "");
                } else {
                    shareEarnView.setMoney(data.getExtend().getCom() + "");
                }
            }
            cancelOrderView.setOpen(data.getRefund_flag() == 1);

        }


        request.getExtend().setInvite_data(data.getExtend().getInvite_data());
        request.getExtend().setRecommend_data(data.getExtend().getRecommend_data());
        inviteDataView.setInviteData(data.getExtend().getInvite_data());
        // The invite view opens only when there is invite data with a non-empty QR URL.
        inviteDataView.setOpen(data.getExtend().getInvite_data() != null && !TextUtils.isEmpty(data.getExtend().getInvite_data().getQr_url()));
    }

    /**
     * Finds the type with this tagnum, makes it selectedCouponType and returns its tag. When there
     * are no types or no match, it returns "" and leaves the selection alone.
     */
    public final String getCouponTypeTag(int tag) {
        if (couponTypes == null || couponTypes.isEmpty()) {
            return "";
        }

        for (SendCouponTypeInfo datum : couponTypes) {
            if (tag == datum.getTagnum()) {
                selectedCouponType = datum;
                return datum.getTag();
            }
        }
        return "";
    }

    @Override
    public void getSecKillInfoFailed(String msg) {
        // Closes the screen after a fixed message; msg is not shown.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 5 is the rich-text editor, 100 returns a spec list and/or a goods bean,
        // 2 is the album (its picks are uploaded) and 8 is the image editor; 2 and 8 are handled
        // only when the result is RESULT_OK.
        if (data != null && requestCode == 5) {
            String content = data.getStringExtra("data");
            // A product is created when none is set, so the edited detail is kept for the next
            // editor launch.
            if (product == null) {
                product = new ProductInfo();
            }

            product.setGoods_detail(content);

            request.getExtend().setGoods_detail(content);
            // "[]" is treated like empty text, as elsewhere in the class.
            if (TextUtils.isEmpty(content) || "[]".equals(content)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        } else if (data != null && requestCode == 100) {
            // Same payload as GoodsSpecHolder: a spec list under "list" and a goods bean under
            // "goods".
            ArrayList<SpecsProductInfo> specsProductInfo = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            if (specsProductInfo != null && !specsProductInfo.isEmpty()) {
                specsView.setData(specsProductInfo);
            }
            GoodsDetails.ResultBean detailsInfo = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (detailsInfo != null) {
                fillProductFromBean(detailsInfo);
            }
        }

        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 2) {
            mediaHelper.uploadPhotos(AlbumManager.getPhotoList(data));
        }
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> result = data.getParcelableArrayListExtra("result");
            // The editor returns the full cover list, so the existing covers are removed before it
            // is added back; addImage still caps the count at six.
            picAdapter.removeCovers();
            for (BBSSharePicEntry picEntry : result) {
                addImage(picEntry);
            }
        }
    }

    @Override
    public void showSelectDialog() {
        // The contract's showLoading callback loads the category tree and hideLoading opens
        // product search, each then dismissing the dialog; setChannelDialog dismisses the dialog
        // passed to it.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {
            @Override
            public void showLoading() {
                mPresenter.loadGoodsCategoryTree();
                channelDialog.dismiss();
            }

            @Override
            public void hideLoading() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideSelectDialog() {
        // isAdded keeps dismiss from running on a dialog that is not attached.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> data) {
        SelectGoodsCategoryDialog.newInstance(data).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void update() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent selectEvent) {
        // A selected shop becomes the coupon view's first shop; only the name and code are copied.
        if (selectEvent == null) {
            return;
        }
        ShopInfo shop = new ShopInfo();
        shop.setStorename(selectEvent.getName());
        shop.setStoreid(selectEvent.getCode());
        sendCouponView.setFirstShopInfo(shop);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder shopListHolder) {
        // Replaces the list for the current service type in place, then refreshes the coupon
        // view's second shop and the shop text. An empty or missing list is ignored, and other
        // service types leave both lists alone.
        if (shopListHolder == null || shopListHolder.getShopList() == null || shopListHolder.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> datas = new ArrayList<>();
        if (request.getService_type() == 2) {
            ownShops.clear();
            ownShops.addAll(shopListHolder.getShopList());
            datas = ownShops;
        } else if (request.getService_type() == 3) {
            comboShops.clear();
            comboShops.addAll(shopListHolder.getShopList());
            datas = comboShops;
        }
        for (ShopInfo datum : datas) {
            if (datum.isSelect()) {
                sendCouponView.setSecondShopInfo(datum);
                break;
            }
        }
        updateShopText(datas);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        // Starts the gold card query and the goods load; the goods arrive through the getGoodsInfo
        // observer in bindData.
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.queryGoldCard(event.getData().getSkuid());
        mSaleViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {
        // With an empty activityId, the old covers and detail are cleared first, so the new
        // product's pictures replace them; otherwise they are appended.
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();
            if (product != null) {
                product.setGoods_detail("");
            }
        }

        mPresenter.queryGoldCard(event.getInfo().getSkuId());
        mSaleViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder event) {
        // Same clearing rule; then the package goes to the presenter and its detail is loaded,
        // arriving through the getServiceInfo observer.
        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        mPresenter.selectSalableItem(event.getInfo());
        mSaleViewModel.getRequest().loadServiceInfo(event.getInfo().getStkId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder data) {
        // Applies the spec list when it has entries and fills the product from the goods bean when
        // present; either part may be missing.
        if (data.getList() != null) {
            ArrayList<SpecsProductInfo> specs = data.getList();
            if (specs != null && !specs.isEmpty()) {
                specsView.setData(specs);
            }
        }

        if (data.getGoods() != null) {
            GoodsDetails.ResultBean detailsInfo = data.getGoods();
            if (detailsInfo != null) {
                fillProductFromBean(detailsInfo);
            }
        }
    }

    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail data) {
        // Switches the view model to service type 3, posts the detail for the stock-code label,
        // and rebuilds comboShops from the package's store limit list with every shop selected.
        // postValue hands the values to the observers on a later main-thread pass.
        mSaleViewModel.getServiceType().postValue(3);
        mSaleViewModel.getServiceInfo4StkCode().postValue(data);

        List<SalableMarketingDetail.StoreListBean> storeLimitList = data.getStoreLimitList();

        // A new list is assigned rather than the old one cleared, so the previous list object
        // keeps its entries.
        comboShops = new ArrayList<>();

        for (SalableMarketingDetail.StoreListBean storeListBean : storeLimitList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(storeListBean.getStoreCode());
            shopInfo.setStorename(storeListBean.getStoreName());
            shopInfo.setSelect(true);
            comboShops.add(shopInfo);
        }
        updateShopText(comboShops);

    }

    public final void fillProductFromBean(GoodsDetails.ResultBean detailsInfo) {
        // Like getGoodsInfoSuccess, but it removes existing covers first and writes the raw
        // detail, "[]" included, into the request extend.
        product = new ProductInfo();
        product.setSkuId(detailsInfo.getSkuId());
        product.setSkuName(detailsInfo.getSkuName());
        product.setSkuReferPrice(detailsInfo.getReferPrice());
        String skuHyperTextDesc = detailsInfo.getSkuHyperTextDesc();
        product.setGoods_detail(skuHyperTextDesc);
        request.getExtend().setGoods_detail(skuHyperTextDesc);

        edProductName.setText(detailsInfo.getSkuName());
        edProductPrice.setText(PriceFormatter.fenTextToYuan(detailsInfo.getReferPrice(), true));
        if (!TextUtils.isEmpty(skuHyperTextDesc) && !"[]".equals(skuHyperTextDesc)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = detailsInfo.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        picAdapter.removeCovers();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
                BBSSharePicEntry picEntry = new BBSSharePicEntry();
                picEntry.picWebUrl = picListBean.getUrl();
                if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                    addImage(picEntry);
                }
            }
        }
        bindProductSection(product, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        // A chosen first-level category is handed to the presenter.
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.selectGoodsCategory(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        // An import event reloads the category tree.
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Merges the picked coupons into selectedCoupons by c_bmd5: a match replaces the entry in
        // place, and new ones are appended after the scan. Above ten only the first ten are kept,
        // so 8 selected plus 4 new gives 12, trimmed to 10 with a toast. The request's ticket list
        // is then rebuilt from the result, even when the event carried nothing.
        ArrayList<CouponDetailsInfo> resultList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean inRa = false;
                for (int i1 = 0; i1 < selectedCoupons.size(); i1++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), selectedCoupons.get(i1).getC_bmd5())) {
                        selectedCoupons.set(i1, event.getList().get(i));
                        inRa = true;
                    }
                }
                if (!inRa) {
                    resultList.add(event.getList().get(i));
                }
            }
            selectedCoupons.addAll(resultList);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> temp3 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp3.add(selectedCoupons.get(i));
                }
                // Trimming assigns a new list, and sendCouponView.setData receives it just below.
                selectedCoupons = temp3;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(selectedCoupons);
        }

        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo selectedCoupon : selectedCoupons) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(selectedCoupon.getC_name());
                couponInRequestInfo.setCoupon_code(selectedCoupon.getC_bmd5());
                // The batch is set only for all-digit text; "\\d*" also matches "", which the
                // isEmpty test rules out first.
                if (!TextUtils.isEmpty(selectedCoupon.getC_bid()) && selectedCoupon.getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(selectedCoupon.getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(selectedCoupon.getC_iscash());
                couponInRequestInfo.setSend_amount(selectedCoupon.getSend_amount());
                couponInRequestInfo.setCoupon_amt(selectedCoupon.getCouponAmount());
                request.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Removes the first coupon with the same c_bmd5 from the view list and from the request's
        // ticket list. Breaking straight after remove leaves each for-each loop before its
        // iterator can throw ConcurrentModificationException.
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo selectedCoupon : selectedCoupons) {
                if (TextUtils.equals(selectedCoupon.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(selectedCoupon);
                    break;
                }
            }
        }

        if (request.getExtend() != null) {
            if (request.getExtend().getTicket_list() == null) {
                return;
            }
            for (CouponInRequestInfo couponInRequestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        // Stores the recommend data from the event in the request extend and in the cover adapter.
        if (event == null) {
            return;
        }
        RecommendData recommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);
        picAdapter.setRecommendData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        // Stores the invite data from the guide page in the request extend and in the invite view.
        if (event == null) {
            return;
        }
        InviteData recommendData = event.getRecommendData();
        request.getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Removes the invite data from both the request extend and the invite view.
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        // Type 1 clears the chosen coupons and the request tickets. Type 3 hides or shows the
        // product layout, the product section and the quantity row according to isToggle. Type 2
        // changes nothing here.
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {//限量秒杀
            selectedCoupons.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 2) {//抢购

        } else if (event.getType() == 3) {//隐藏商品信息

            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
                section0.setVisibility(View.GONE);
                ll_product_num.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.setVisibility(View.VISIBLE);
                ll_product_num.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showErrorDialog2() {
        // Shows the dialog only if errorDialog has been set.
        if (errorDialog != null) {
            errorDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void isShowGoldCard(String status) {
        // "0" hides the gold card and any other status shows it; the choice is kept in
        // goldCardVisibility for onJoinMemberChanged.
        if (TextUtils.equals("0", status)) {//0代表开关，隐藏
            goldCardVisibility = View.GONE;
        } else {
            goldCardVisibility = View.VISIBLE;
        }
        goldCardView.setVisibility(goldCardVisibility);
    }

    @Override
    public void isShowLastBuyNumber(String status) {
        // "0" hides the minimum purchase view; any other status shows it.
        if (TextUtils.equals("0", status)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }
    }

}
