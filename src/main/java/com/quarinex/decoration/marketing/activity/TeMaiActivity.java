/*
 * Collects and checks the settings of a sale activity, then submits them as one TemaiRequest
 * through TemaiPresenter. The user links a goods item or service package, edits name, prices,
 * pictures, rich-text details, sale and pickup windows, stores, coupons and sharing commission.
 * Data arrives three ways: TemaiContract.View callbacks from the presenter, GoodsViewModel
 * LiveData observed in bindData, and EventBus events handled on the main thread. Every path writes
 * into shared state (product, temaiRequest, the shop and coupon lists, the millisecond time
 * fields), which the save handler reads back through checkSingleData, checkCommon and
 * isTimeRangeValid. onCreate builds temaiRequest and the time picker before initView, and the
 * config request always chains into the shop-list request, which loads an existing activity when
 * activity_id is present.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.channel.ChannelSelectContract;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityTemaiBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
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
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.TemaiContract;
import com.quarinex.decoration.marketing.presenter.TemaiPresenter;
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
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import io.reactivex.functions.Consumer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import router.Route;
import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MenuInfoConverter;
import org.greenrobot.eventbus.Subscribe;
import util.CollectionUtils;
import org.greenrobot.eventbus.ThreadMode;
import app.common.TitleBarHelper;
import jp.lorronia.DataBindingConfig;
import callback.ConfirmCallback;
import app.common2.DeviceUtils;
import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;
import shop.ShopSelectEvent;
import com.jakewharton.rxbinding2.view.RxView;
import app.login.UserSession;

/**
 * Reached through Router by this path. A non-empty activity_id extra in the launch bundle makes it
 * load an existing activity after the shop list arrives; without one, onCreate first sends the
 * user to the product pre-choice screen.
 */
@Route(path = "createtemai")
public class TeMaiActivity extends JPMvpBaseActivity<DecorationActivityTemaiBinding, TemaiContract.View, TemaiPresenter>
        implements TemaiContract.View {

    /**
     * The views below are injected by ButterKnife from the layout. Most of the custom marketing
     * widgets are read back through isOpen and their getters in checkSingleData and checkCommon,
     * so their state at save time decides what goes into the request.
     */
    @BindView(5119)
    EditText edProductName;
    @BindView(5121)
    EditText edProductPrice;
    @BindView(5853)
    TextView tvRichText;
    @BindView(6033)
    RecyclerView rvPicList;
    @BindView(5526)
    LinearLayout addPic;
    @BindView(5122)
    EditText edProductPromotion;
    @BindView(5646)
    TextView tvMinMaxPrice;
    @BindView(5116)
    EditText edProductActivePrice;
    @BindView(5805)
    TextView tvPriceTips;
    @BindView(5816)
    TextView tvBuyTime;
    @BindView(5815)
    TextView tvBuyEndTime;
    @BindView(5081)
    EditText edBuyMax;
    @BindView(5120)
    EditText edProductNumber;
    @BindView(6143)
    ImageView ivShowMini;
    @BindView(6140)
    LinearLayout llShop;
    @BindView(5854)
    TextView tvShop;
    @BindView(6170)
    SpecsView specsView;
    @BindView(5830)
    LinearLayout productLayout;
    /**
     * Wraps the product-quantity input. It is hidden together with productLayout and section0
     * whenever specs are loaded or a CouponTypeEvent toggles the product area off.
     */
    @BindView(5584)
    LinearLayout ll_product_num;
    @BindView(6632)
    UseCouponView useCouponView;
    @BindView(6633)
    View useCouponViewLine;
    @BindView(5245)
    GoldCardView2 goldCardView;
    @BindView(4867)
    CancelOrderView cancelOrderView;
    @BindView(4868)
    View cancelOrderViewLine;
    @BindView(6084)
    SendCouponView sendCouponView;
    @BindView(6092)
    ShareEarnView shareEarnView;
    @BindView(6719)
    TextView tvZhankai;
    @BindView(6142)
    TextView tvShouqi;
    @BindView(6087)
    LinearLayout settingLayout;
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(6273)
    TextView tvTihuoType;
    @BindView(5541)
    LinearLayout ll_hdmd;
    @BindView(5569)
    View llLine_thsj;
    @BindView(5460)
    LastBuyNumberView lastBuyNumberView;
    @BindView(4693)
    TextView tvActiveTheme;
    @BindView(6687)
    VirtualSaleNumberView virtualSaleNumberView;
    @BindView(6195)
    TextView tvStartTime;
    @BindView(5101)
    TextView tvEndTime;
    @BindView(4937)
    TextView choiceStartTime;
    @BindView(4936)
    TextView choiceEndTime;
    @BindView(6545)
    TextView tvSave;
    @BindView(4923)
    CheckInventorySwitchView checkInventorySwitchView;

    @BindView(5325)
    InviteDataView inviteDataView;
    @BindView(5024)
    CustomJoinMemberView customJoinMemberView;

    /**
     * Product card. Its children (tv_content, tv_none, tv_add, tv_change, tv_cancel,
     * tv_goods_title, iv_goods, tv_type_tip, tv_goods_barcode) are looked up by id on each use
     * instead of being bound as fields.
     */
    @BindView(5596)
    View section0;

    /**
     * Picture row. Tapping it opens the image editor, and its tv_left child opens a dialog with
     * the recommended picture size.
     */
    @BindView(4950)
    View cl_sptp;

    /**
     * Either 1 or 2. ivShowMini toggles it, getActivityInfoSuccess loads it, and checkCommon
     * copies it into the request's display field; 1 pairs with the checked icon.
     */
    private int displayMode = 1;
    /**
     * A new picker is built from timePicker on every date-field tap and stored here, so the finish
     * button in the custom layout always calls returnData on the picker currently shown.
     */
    private TimePickerView pickerDialog;
    private TimePickerBuilder timePicker;
    /**
     * Tells the shared onTimeSelect callback which field the picked date belongs to. 0 is the
     * pickup start day, 1 the pickup end day, 2 the sale start and 3 the sale end.
     */
    private int pickerType;
    private PicAdapter picAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * 2 means collapsed (settingLayout and tvShouqi hidden, tvZhankai shown) and 1 means expanded.
     * initView applies the starting value once, and each of the two toggles keeps it in step with
     * the views.
     */
    private int collapseState = 2;
    /**
     * Cap on cover pictures. addImage enforces it, and it is sent to the image editor as maxCount.
     */
    private final int MAX_PIC_COUNT = 6;
    private TemaiResponse temaiResponse;
    /**
     * Non-empty when an existing activity is opened. It triggers getTemaiInfo after shops load,
     * keeps the gold card hidden, limits goods results to refreshing the card, and sets the
     * showService flag passed to product search.
     */
    private String activityId;
    /**
     * Built up across the whole screen. It is created in onCreate and filled field by field by the
     * pickers, the event handlers and the two check methods before createTemai sends it.
     */
    private TemaiRequest temaiRequest;
    /**
     * Stores for goods (service type 2) and for service packages (service type 3). Each list keeps
     * its own isSelect flags, and the current service type decides which one the shop dialog, the
     * shop text and the saved store_list use.
     */
    private ArrayList<ShopInfo> selfShopList = new ArrayList<>();
    private ArrayList<ShopInfo> packageShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView, matched by C_bmd5 and capped at 10 in the CouponSelectEvent
     * handler. The request's ticket_list is rebuilt from this list after each selection.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Theme options offered by tvActiveTheme. They come from config when it supplies any;
     * otherwise initActiveThemeMenu fills in two defaults with tagnum 1 and 2.
     */
    private ArrayList<SendCouponTypeInfo> activeThemeList = new ArrayList<>();
    /**
     * The chosen theme. checkCommon sends its tagnum as the request type, falling back to 1 while
     * it is null.
     */
    private SendCouponTypeInfo selectedCouponType;

    /**
     * Uses the same values as the ids in buildDeliveryMenu: 1 to-store pickup, 2 delivery only, 3
     * both. checkCommon sends it unless the sku flag is 5, which forces 2.
     */
    private int deliveryType = 1;
    private ArrayList<BaseMenuInfo> deliveryMenuList = new ArrayList<>();
    /**
     * Remembers the visibility isShowGoldCard decided. onJoinMemberChanged and
     * updateViewsBySkuFlag hide the gold card in some cases and use this value to restore it.
     */
    private int goldCardVisibility = View.VISIBLE;
    /**
     * Starts as an empty instance so tvPriceTips can call getTips before config arrives.
     * getConfigInfoSuccess replaces it only when config carries price tips.
     */
    private PriceTips priceTips = new PriceTips();
    /**
     * Last visibility passed to updatePriceTips, reapplied by updateViewsBySkuFlag for sku flags
     * other than 5. Its default 0 equals View.VISIBLE.
     */
    private int priceTipsVisibility;

    private int pendingFlag;

    private SelectChannelDialog selectChannelDialog;
    private BaseConfirmDialog errorDialog;
    private ProductInfo product;
    /**
     * Sale window (buy) and pickup window (ship) in epoch milliseconds, where 0 means not yet
     * chosen. The request stores the matching values in seconds.
     */
    private long buyStartMillis, buyEndMillis, shipStartMillis, shipEndMillis;
    /**
     * Assigned in initViewModel. bindData observes it, and the product and marketing-item handlers
     * start loads through its getRequest().
     */
    private GoodsViewModel goodsViewModel;


    /**
     * Wires the channel dialog's callbacks to this screen. setChannelDialog dismisses the dialog
     * and closes the activity, showLoading resets the presenter, and hideLoading asks the
     * presenter to open product search.
     */
    @Override
    public void showSelectDialog() {
        selectChannelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {
            @Override
            public void setChannelDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }

            @Override
            public void showLoading() {
                mPresenter.reset();
            }

            @Override
            public void hideLoading() {
                mPresenter.openSearchProduct();
            }
        });
        selectChannelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Dismisses only while the fragment is attached, so a call before showSelectDialog or after
     * the dialog has already gone does nothing.
     */
    @Override
    public void hideSelectDialog() {
        if (selectChannelDialog != null && selectChannelDialog.isAdded()) {
            selectChannelDialog.dismiss();
        }
    }

    /**
     * Builds the confirm-only error dialog on first use and reuses it afterwards. Both callbacks
     * are empty, so confirming just closes it.
     */
    @Override
    public void showErrorDialog2() {
        if (errorDialog == null) {
            errorDialog = BaseConfirmDialog.newInstanceNoTitle("商品查询失败", false, false, "", "确定", new ConfirmCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
        }
        errorDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Built fresh on each tap of tvTihuoType, so it reflects the current service type. Only id 1
     * is offered unless service type is 2, in which case ids 2 and 3 are added in that order.
     */
    private ArrayList<BaseMenuInfo> buildDeliveryMenu() {
        ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
        //到店自提
        BaseMenuInfo baseMenuInfo = new BaseMenuInfo();
        baseMenuInfo.setName("到店自提");
        baseMenuInfo.setId("1");

        //仅配送
        BaseMenuInfo baseMenuInfo2 = new BaseMenuInfo();
        baseMenuInfo2.setName("仅配送");
        baseMenuInfo2.setId("2");

        //到店自提+送货上门
        BaseMenuInfo baseMenuInfo3 = new BaseMenuInfo();
        baseMenuInfo3.setName("到店自提+送货上门");
        baseMenuInfo3.setId("3");
        menuList.add(baseMenuInfo);
        if (getRequest().getService_type() == 2) {
            menuList.add(baseMenuInfo2);
            menuList.add(baseMenuInfo3);
        }
        return menuList;
    }

    /**
     * Upper bound for the activity quantity and per-user purchase limit inputs; both
     * IntRangeInputFilters accept 1 to 60000.
     */
    private final int MAX_LIMIT_COUNT = 60000;

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    /**
     * Expects initViewModel to have assigned goodsViewModel before this runs, since all three
     * observers hang off it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                // Service type 2 shows the store row and 3 hides it; any other value leaves the
                // row as it was. The type is still forwarded to sendCouponView in every case.
                if (integer == 2) {
                    llShop.setVisibility(View.VISIBLE);
                } else if (integer == 3) {
                    llShop.setVisibility(View.GONE);
                }

                sendCouponView.setSendType(integer);
            }
        });


        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // Writes a grey barcode label followed by the value into the card, then applies
                // the goods exactly as the presenter callback would.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("条码：").setForegroundColor(Color.parseColor("#FF666666"))
                        .append(resultBean.getBarCode()).create();

                getGoodsInfoSuccess(resultBean);
            }
        });

        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {

                // Uses the same tv_goods_barcode view as the goods observer but with a code label
                // and the stock code, then hands the detail to the service-package overload of
                // getGoodsInfoSuccess.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("编码：").setForegroundColor(Color.parseColor("#FF666666"))
                        .append(salableMarketingDetail.getStkCode()).create();

                getGoodsInfoSuccess(salableMarketingDetail);
            }
        });
    }


    /**
     * Wires every input and picker once. It relies on temaiRequest and timePicker already
     * existing, which onCreate guarantees by calling it after both are created.
     */
    public final void initView() {
        // product is still null on first entry, so this shows the empty placeholder and sets the
        // shop and delivery texts for the default service type.
        renderProductSection(product, true);

        //顶部图片部分
        picAdapter = new PicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(picAdapter);

        // Opens a dialog giving the recommended picture size.
        cl_sptp.findViewById(R.id.tv_left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseConfirmDialog.newInstance("商品图片", "建议图片尺寸为400*400", false, false, "", "知道了", null)
                                .show(TeMaiActivity.this.getSupportFragmentManager(), null);
                    }
                });


        //图片
        cl_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                // Converts the current covers into BBSSharePicEntry items so the editor starts
                // with them. Request code 8 brings the edited list back, and onActivityResult then
                // replaces all covers with it.
                ArrayList<BBSSharePicEntry> imagePathList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean coverInfo : picAdapter.getCoverList()) {
                        BBSSharePicEntry info = new BBSSharePicEntry();
                        info.picWebUrl = coverInfo.getUrl();
                        info.width = coverInfo.getWidth();
                        info.height = coverInfo.getHeight();
                        imagePathList.add(info);
                    }

                }
                bundle.putParcelableArrayList("imageList", imagePathList);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if (temaiRequest.getExtend().getRecommend_data() != null) {
                    bundle.putParcelable("recommend_data", temaiRequest.getExtend().getRecommend_data());
                }
                Router.getInstance().build("image_video_edit")
                        .with(bundle)
                        .navigation(mContext, 8);//图片编辑
            }
        });

        // Both price inputs accept decimal text only, which the BigDecimal parsing in the watchers
        // and in checkSingleData depends on.
        edProductPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});

        edProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String productPrice = s.toString();
                //商品原价
                if (TextUtils.isEmpty(productPrice) || TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                    updatePriceTips(View.GONE);
                    return;
                }

                // The tip shows only when the configured discount is above 0 and original ×
                // discount is greater than the sale price. Example: original 100 and discount 0.8
                // give 80, so a sale price of 70 shows the tip and 85 hides it.
                if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount())
                        && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {


                    BigDecimal reserveDiscount = new BigDecimal(productPrice).multiply(new BigDecimal(priceTips.getDiscount()));
                    //商品特卖价
                    BigDecimal specialPrice = new BigDecimal(edProductActivePrice.getText().toString());

                    if (reserveDiscount.compareTo(specialPrice) == 1) {
                        updatePriceTips(View.VISIBLE);
                    } else {
                        updatePriceTips(View.GONE);
                    }

                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });


        // Applies the same rule as the original-price watcher with the roles swapped, so editing
        // either field re-evaluates the tip.
        edProductActivePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String productPrice = s.toString();
                //商品特卖价
                if (TextUtils.isEmpty(edProductPrice.getText().toString()) || TextUtils.isEmpty(productPrice)) {
                    updatePriceTips(View.GONE);
                    return;
                }

                if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount())
                        && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {


                    BigDecimal reserveDiscount = new BigDecimal(edProductPrice.getText().toString()).multiply(new BigDecimal(priceTips.getDiscount()));
                    //商品特卖价
                    BigDecimal specialPrice = new BigDecimal(productPrice);

                    if (reserveDiscount.compareTo(specialPrice) == 1) {
                        updatePriceTips(View.VISIBLE);
                    } else {
                        updatePriceTips(View.GONE);
                    }

                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });


        // Restricts the activity quantity to whole numbers from 1 to MAX_LIMIT_COUNT.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, MAX_LIMIT_COUNT)});

        // throttleFirst drops taps within 1.5 s of the last accepted one, so a double tap opens
        // only one editor. The existing detail, or an empty string, is passed in, and the result
        // returns under request code 5.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("data", product == null
                        || TextUtils.isEmpty(product.getGoods_detail()) ? "" : product.getGoods_detail());
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor")
                        .with(bundle)
                        .navigation(TeMaiActivity.this, 5);
            }
        });

        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow()
                        .getDecorView());

                // Sale start picker shows year to minute and defaults to now. It keeps whatever
                // range the shared builder last received, either from initTimePicker or from the
                // sale-end picker.
                pickerType = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                Calendar defaultCal = Calendar.getInstance();
                pickerDialog = timePicker.setDate(defaultCal)
                        .build();
                pickerDialog.show();
            }
        });

        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow()
                        .getDecorView());
                // Rebuilds the range from the current time to the fixed far end used in
                // initTimePicker. Because the range is set on the shared builder, later pickers
                // keep it too.
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);

                pickerType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                timePicker.setRangDate(startDate, endDate);

                Calendar defaultCal = Calendar.getInstance();

                // Defaults to 23:59:59 today. An existing end_time, stored in seconds, overrides
                // this after conversion to milliseconds; for example 3600 becomes 3,600,000.
                defaultCal.set(Calendar.HOUR_OF_DAY, 23);
                defaultCal.set(Calendar.MINUTE, 59);
                defaultCal.set(Calendar.SECOND, 59);
                long millis = temaiRequest.getEnd_time();
                if (millis > 0) {
                    defaultCal.setTime(new Date(TimeUnit.MILLISECONDS.convert(millis, TimeUnit.SECONDS)));
                }
                pickerDialog = timePicker.setDate(defaultCal)
                        .build();
                pickerDialog.show();
            }
        });

        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, MAX_LIMIT_COUNT)});

        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2, swaps the icon to match and writes the new value straight
                // into the request.
                if (displayMode == 1) {
                    displayMode = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayMode = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                temaiRequest.setDisplay(displayMode);
            }
        });

        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store dialog on the list for the current service type. For any other
                // type nothing opens.
                if (temaiRequest.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(selfShopList)
                            .show(TeMaiActivity.this.getSupportFragmentManager(), "shop_dialog");
                } else if (temaiRequest.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(packageShopList)
                            .show(TeMaiActivity.this.getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow()
                        .getDecorView());
                // Pickup start picker shows the date only; onTimeSelect moves the chosen day to
                // 00:00:00.
                pickerType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                Calendar defaultCal = Calendar.getInstance();
                pickerDialog = timePicker.setDate(defaultCal)
                        .build();
                pickerDialog.show();
            }
        };


        tvStartTime.setOnClickListener(startListener);
        choiceStartTime.setOnClickListener(startListener);

        View.OnClickListener endListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow()
                        .getDecorView());
                // Pickup end picker shows the date only; onTimeSelect moves the chosen day to
                // 23:59:59, so a single-day window covers the whole day.
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                Calendar defaultCal = Calendar.getInstance();
                pickerDialog = timePicker.setDate(defaultCal)
                        .build();
                pickerDialog.show();
            }
        };
        tvEndTime.setOnClickListener(endListener);
        choiceEndTime.setOnClickListener(endListener);
        initDeliveryTypeMenu();

        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group guide with the current invite data and asks for no result. This
                // screen changes invite data only in the SaveInviteDataEvent and
                // CloseInviteDataEvent handlers.
                Bundle bundle = new Bundle();
                if (temaiRequest.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", temaiRequest.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide")
                        .with(bundle)
                        .navigation(mContext);//指引
            }
        });

        //展开收起
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });


        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });

        // Applies the initial collapseState; with the default 2 the settings block starts hidden.
        if (collapseState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }


        // Starts with the (still empty) coupon list and enables editing. getActivityInfoSuccess
        // refills it when an activity with tickets is loaded.
        sendCouponView.setDataAndEnabled(couponList, true);
        shareEarnView.setFieldsEnabled(true);


        tvSave.setText("创建特卖活动");
        // Every change of member type goes through onJoinMemberChanged so the gold card follows
        // the selection.
        customJoinMemberView.setCustomJoinListener(view -> onJoinMemberChanged(view));
        customJoinMemberView.setData(1);

        // Save is throttled to one accepted tap per 1.5 s, so a quick double tap cannot submit
        // twice.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // A fresh empty goods list on every attempt. checkSingleData adds the single item
                // at index 0 and checkCommon writes into get(0), so reusing the list would keep
                // items from an earlier failed attempt.
                ArrayList<RequestGoodsInfo> goodsList = new ArrayList<>();
                temaiRequest.setGoods(goodsList);

                // The order matters. checkSingleData must run first because it creates the goods
                // item that checkCommon fills, and checkCommon sets the pickup times that
                // isTimeRangeValid then checks.
                if (!checkSingleData()) {
                    return;
                }

                if (!checkCommon()) {
                    return;
                }

                if (!isTimeRangeValid()) {
                    return;
                }

                mPresenter.createTemai(getRequest());
            }
        });
    }


    /**
     * Any selection other than type 1 sets the gold card price to "0" and hides the view. Type 1
     * restores the visibility isShowGoldCard decided, rather than forcing it visible.
     */
    private void onJoinMemberChanged(CustomJoinMemberView view) {
        if (view.getSelectType() != 1) {
            goldCardView.setPrice("0");
            goldCardView.setVisibility(View.GONE);
        } else {
            goldCardView.setVisibility(goldCardVisibility);
        }
    }

    private boolean isTimeRangeValid() {

        // Compares start and end only when both are set. A start equal to the end passes.
        if (shipStartMillis != 0 && shipEndMillis != 0) {
            if (shipStartMillis > shipEndMillis) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
        }

        //提货结束时间不能早于当前时间
        if (DayTimeUtils.isTimestampPassed(shipEndMillis / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }

        return true;
    }

    /**
     * Returns the tag of the first theme whose tagnum matches, and also makes that theme the
     * selected one. It returns "" without touching the selection when nothing matches or the list
     * is empty.
     */
    private String getActiveThemeTag(int tagNum) {
        if (activeThemeList != null && !activeThemeList.isEmpty()) {
            for (SendCouponTypeInfo item : activeThemeList) {
                if (tagNum == item.getTagnum()) {
                    selectedCouponType = item;
                    return item.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Redraws the product card and the fields that depend on service type. It can be called
     * repeatedly, for example after a cancel or a new goods result, because each call reapplies
     * visibility and listeners.
     */
    private void renderProductSection(ProductInfo product, boolean isEdit) {
        if (getRequest() != null && getRequest().getService_type() == 2) {
            updateShopText(selfShopList);
        }
        if (getRequest() != null && getRequest().getService_type() == 3) {
            updateShopText(packageShopList);
        }

        // Service packages get only the pickup option, since buildDeliveryMenu offers id 1 alone
        // unless the service type is 2.
        if (getRequest().getService_type() == 3) {
            deliveryType = 1;
        }
        updateDeliveryTypeText();

        updateBindTexts();

        // With no product, or one without a sku name, the placeholder is shown and tv_add asks the
        // presenter to cancel the current choice.
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            //无商品 显示默认文案
            section0.findViewById(R.id.tv_content)
                    .setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none)
                    .setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.cancel();
                        }
                    });
        } else {
            section0.findViewById(R.id.tv_content)
                    .setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none)
                    .setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip)
                    .setVisibility(View.GONE);

            TagTextView tagTextView = section0.findViewById(R.id.tv_goods_title);
            // The tag text comes from getTag, which depends on service type and, for goods, on the
            // sku flag.
            DecorationViews.instance.setProductTag(tagTextView, product.getSkuName(), getTag());
            Glide.with(mContext)
                    .load(product.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) section0.findViewById(R.id.iv_goods));
            // The type tip text depends on service type: 3 for a linked service, 2 for linked
            // goods.
            if (temaiRequest.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (temaiRequest.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel)
                    .setVisibility(View.GONE);
            if (isEdit) {


                // Opens product search for this tool. showService is true only while creating a
                // new activity, because activityId is empty then.
                section0.findViewById(R.id.tv_change)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
                                bundle.putString("tooltype", "temai");

                                Router.getInstance().build("decoration_search_product_v2")
                                        .with(bundle)
                                        .navigation(mContext);
                            }
                        });

                section0.findViewById(R.id.tv_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Clears the product, resets the request to goods (service type 2)
                                // and redraws, which brings back the placeholder.
                                TeMaiActivity.this.product = null;
                                temaiRequest.setService_type(2);
                                renderProductSection(TeMaiActivity.this.product, true);
                            }
                        });
            }
        }


        // Runs last so the inventory switch matches the service type that the earlier steps may
        // have changed.
        updateInventorySwitch();
    }

    private void updateInventorySwitch() {

        // Goods (2) show the inventory switch and service packages (3) hide it. For other types or
        // a null request the view is left unchanged.
        if (temaiRequest != null && temaiRequest.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        }

        if (temaiRequest != null && temaiRequest.getService_type() == 3) {
            checkInventorySwitchView.setVisibility(View.GONE);
        }
    }

    private void updateDeliveryTypeText() {

        // Delivery-only relabels the row as delivery time; options 1 and 3 keep the pickup-time
        // label. Values outside 1 to 3 change nothing.
        if (deliveryType == 1) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提");
        } else if (deliveryType == 2) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "配送时间");
            tvTihuoType.setText("仅配送");
        } else if (deliveryType == 3) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提+送货上门");
        }
    }

    private void initDeliveryTypeMenu() {
        tvTihuoType.setText("到店自提");


        // Throttled like the other RxView taps. The chosen menu id, a numeric string, becomes
        // deliveryType, and both the label and the row title are refreshed.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2 dialog = BaseMenuDialogV2.newInstance(buildDeliveryMenu(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        tvTihuoType.setText(info.getName());
                        deliveryType = Integer.valueOf(info.getId());
                        updateDeliveryTypeText();
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent couponTypeEvent) {
        if (couponTypeEvent == null) {
            return;
        }

        // Type 1 drops all coupons from both the view list and the request. Type 3 hides the
        // product area when toggled on, or reopens it in the empty state with the sale price
        // cleared.
        if (couponTypeEvent.getType() == 1) {
            couponList.clear();
            if (temaiRequest.getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
                temaiRequest.getExtend().getTicket_list()
                        .clear();
            }
        } else if (couponTypeEvent.getType() == 3) {
            //商品类型
            if (couponTypeEvent.isToggle()) {
                productLayout.setVisibility(View.GONE);
                section0.setVisibility(View.GONE);
                ll_product_num.setVisibility(View.GONE);

            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.setVisibility(View.VISIBLE);

                section0.findViewById(R.id.tv_content)
                        .setVisibility(View.GONE);
                section0.findViewById(R.id.tv_none)
                        .setVisibility(View.VISIBLE);
                ll_product_num.setVisibility(View.VISIBLE);
                edProductActivePrice.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent saveRecommendDataEvent) {
        if (saveRecommendDataEvent == null) {
            return;
        }

        // Stores the recommend data in the request's extend and in the adapter. The image editor
        // then receives it on its next launch.
        RecommendData item = saveRecommendDataEvent.getRecommendData();
        temaiRequest.getExtend().setRecommend_data(item);
        picAdapter.setRecommendData(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent saveRecommendDataEvent) {
        if (saveRecommendDataEvent == null) {
            return;
        }

        // Stores invite data in the request and the view. checkCommon later requires a QR url when
        // the invite view is open.
        InviteData item = saveRecommendDataEvent.getRecommendData();
        temaiRequest.getExtend().setInvite_data(item);
        inviteDataView.setInviteData(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent saveRecommendDataEvent) {
        // Clears invite data in both the request and the view.
        temaiRequest.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {

        // Coupons are matched by C_bmd5. A match replaces the existing entry in place, and
        // unmatched ones are appended in event order. Example: 8 kept, event with 4 of which 1 is
        // a match, gives 8 + 3 = 11, which is then cut to the first 10 with a toast.
        ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList()
                .isEmpty()) {


            for (int i = 0; i < event.getList()
                    .size(); i++) {

                boolean isExsit = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList()
                            .get(i)
                            .getC_bmd5(), couponList.get(j)
                            .getC_bmd5())) {
                        couponList.set(j, event.getList()
                                .get(i));
                        isExsit = true;
                    }
                }

                if (!isExsit) {
                    newList.add(event.getList()
                            .get(i));
                }
            }
            couponList.addAll(newList);

            if (couponList.size() > 10) {
                newList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newList.add(couponList.get(i));
                }

                // The trimmed copy replaces the field, so sendCouponView and the ticket rebuild
                // both see at most 10 coupons.
                couponList = newList;
                showToast("最多可选择10张优惠券");
            }

            sendCouponView.setData(couponList);
        }

        // Rebuilds ticket_list from scratch so it mirrors couponList one to one. This runs even
        // when the event carried no coupons.
        if (getRequest().getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
            temaiRequest.getExtend()
                    .getTicket_list()
                    .clear();

            for (CouponDetailsInfo item : couponList) {
                CouponInRequestInfo onlineCouponInRequestInfo = new CouponInRequestInfo();
                onlineCouponInRequestInfo.setCoupon_name(item.getC_name());
                onlineCouponInRequestInfo.setCoupon_code(item.getC_bmd5());
                // The batch is set only when C_bid is non-empty and all digits, so Long.parseLong
                // is never given other text.
                if (!TextUtils.isEmpty(item.getC_bid()) && item.getC_bid()
                        .matches("\\d*")) {
                    onlineCouponInRequestInfo.setCoupon_batch(Long.parseLong(item.getC_bid()));
                }
                onlineCouponInRequestInfo.setCoupon_type(item.getC_iscash());
                onlineCouponInRequestInfo.setSend_amount(item.getSend_amount());
                onlineCouponInRequestInfo.setCoupon_amt(item.getCouponAmount());
                temaiRequest.getExtend()
                        .getTicket_list()
                        .add(onlineCouponInRequestInfo);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder salableMarketingDetail) {
        // A new marketing item replaces the current pictures and detail text before the load. The
        // result arrives through the presenter and through the service-info observer.
        picAdapter.removeCovers();


        if (TeMaiActivity.this.product != null) {
            TeMaiActivity.this.product.setGoods_detail("");
        }

        showLoadingProgress();
        mPresenter.chooseMarketingItem(salableMarketingDetail.getInfo());
        goodsViewModel.getRequest().loadServiceInfo(salableMarketingDetail.getInfo().getStkId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Removes the first coupon with the same C_bmd5 from both lists. The break right after
        // each remove stops the for-each loop before it continues over a list it has just
        // modified, which would throw ConcurrentModificationException.
        if (event != null && event.getInfo() != null) {

            if (couponList != null) {
                for (CouponDetailsInfo item : couponList) {
                    if (TextUtils.equals(item.getC_bmd5(), event.getInfo()
                            .getC_bmd5())) {
                        couponList.remove(item);
                        break;
                    }
                }
            }


            if (getRequest().getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo item : temaiRequest.getExtend()
                        .getTicket_list()) {
                    if (TextUtils.equals(item.getCoupon_code(), event.getInfo()
                            .getC_bmd5())) {
                        temaiRequest.getExtend()
                                .getTicket_list()
                                .remove(item);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent shopSelectEvent) {
        if (shopSelectEvent == null) {
            return;
        }
        // Wraps the chosen store's name and code as the first shop info for the coupon view; the
        // store lists are not changed.
        ShopInfo selectInfo = new ShopInfo();
        selectInfo.setStorename(shopSelectEvent.getName());
        selectInfo.setStoreid(shopSelectEvent.getCode());

        sendCouponView.setFirstShopInfo(selectInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        // An empty or missing list is ignored, so the current selection survives. Otherwise the
        // list for the current service type is replaced, and the first selected store becomes the
        // coupon view's second shop info.
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if (temaiRequest.getService_type() == 2) {
            selfShopList.clear();
            selfShopList.addAll(event.getShopList());
            shopList = selfShopList;
        } else if (temaiRequest.getService_type() == 3) {
            packageShopList.clear();
            packageShopList.addAll(event.getShopList());
            shopList = packageShopList;
        }

        for (ShopInfo item : shopList) {
            if (item.isSelect()) {
                sendCouponView.setSecondShopInfo(item);
                break;
            }
        }

        updateShopText(shopList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder event) {
        // Goods are applied before specs because setSelectOptions reads product's sku flag, which
        // fillProductFromGoods has just set.
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean goods = event.getGoods();
            if (goods != null) {
                fillProductFromGoods(goods);
            }
        }

        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> specsList = event.getList();
            if (specsList != null && !specsList.isEmpty()) {
                specsView.setData(specsList);
                specsView.setSelectOptions(product.getSkuFlag(), "temai", false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        // Requests goods details both from the presenter and from the view model. The view-model
        // result reaches getGoodsInfoSuccess through the bindData observer.
        mPresenter.getGoodsInfo(event.getData()
                .getSkuid());
        goodsViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        // Passes the chosen first-level category to the presenter.
        mPresenter.selectCategory(event.getData());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }

        // An imported product makes the presenter reset its selection state.
        mPresenter.reset();
    }


    private void updateBindTexts() {
        // Business types "2" and "1" each get their own add-button title and tip; any other value
        // leaves the layout texts.
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }


        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    @Override
    public TemaiResponse getResponse() {
        return temaiResponse;
    }

    /**
     * Creates the one builder all date fields share. Each field tap changes type, range and date
     * on it and builds a new picker, and this callback sorts the result by pickerType.
     */
    private void initTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        //时间选择器 ，自定义布局
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //选择完日期后，默认秒置为0
                date.setSeconds(0);

                // Seconds are zeroed first so minute-level pickers give whole-minute times. Sale
                // times go to the request as seconds, e.g. 1,700,000,040,000 ms becomes
                // 1,700,000,040.
                if (pickerType == 2) {

                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils.formatDateTime(date));
                    buyStartMillis = date.getTime();

                    getRequest().setStart_time(buyStartMillis / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils.formatDateTime(date));

                    buyEndMillis = date.getTime();

                    getRequest().setEnd_time(buyEndMillis / 1000);
                } else if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));

                    choiceStartTime.setVisibility(View.GONE);
                    // The day is formatted and reparsed with 00:00:00 so pickup starts at
                    // midnight, whatever the time of day was. The request stores it as int
                    // seconds.
                    shipStartMillis = DateUtils.parse(DateFormatUtils.formatDate(date) + " 00:00:00")
                            .getTime();
                    getRequest().getExtend().setBuy_start_time((int) (shipStartMillis / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));

                    choiceEndTime.setVisibility(View.GONE);
                    // Uses 23:59:59 so the end day is included in full.
                    shipEndMillis = DateUtils.parse(DateFormatUtils.formatDate(date) + " 23:59:59")
                            .getTime();
                    getRequest().getExtend().setBuy_end_time((int) (shipEndMillis / 1000));
                }
            }
        })
                .setDate(selectedDate)// 默认选中当天时间
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    // The custom layout's finish button pushes the selection into onTimeSelect
                    // through returnData, then closes the picker.
                    @Override
                    public void customLayout(View v) {
                        TextView btnCancel = (TextView) v.findViewById(R.id.tv_finish);

                        //完成：提交所选时间并关闭
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerDialog.returnData();
                                pickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));


    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }


    /**
     * Also stores the view model in goodsViewModel, which bindData and the event handlers use.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must not be null here, so the launch intent has to carry a bundle even when
        // activity_id is absent.
        activityId = getIntent().getExtras()
                .getString("activity_id");

        // Creating a new activity starts by sending the user to product pre-choice.
        if (TextUtils.isEmpty(activityId)) {
            Router.getInstance().build("prechoiceproduct")
                    .withString("tooltype", "temai")
                    .navigation(mContext);
        }


        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run only while
        // the activity is alive.
        EventBusHelper.registerSafely(this);

        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建特卖活动", null, true);
        // Must exist before initTimePicker and initView, because initView calls
        // renderProductSection, which reads getRequest().
        temaiRequest = new TemaiRequest();

        initTimePicker();

        // Seeds an empty store list so the request always has one, even before checkCommon fills
        // it.
        temaiRequest.getExtend()
                .setStore_list(new ArrayList<String>());


        initView();
        showLoadingProgress();
        // Config success and failure both go on to the shop list, which in turn loads the activity
        // when activityId is set. The progress shown here is hidden in getShopListSuccess or
        // later.
        mPresenter.getConfigInfo();

        mPresenter.getActivityInfo("startNumOfOpenMarketTool,isCheckInventory");

        mPresenter.refresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent dismissEvent) {
        finishActivity();
    }

    /**
     * Fills the form from a loaded activity. It switches between multi-spec and single-product
     * mode, copies prices, times, coupons, stores and options, and finally sets views by sku flag.
     */
    @Override
    public void getActivityInfoSuccess(TemaiResponse temaiResponse) {
        this.temaiResponse = temaiResponse;
        hideLoadingProgress();

        // Specs from a loaded activity are locked. When there are any, the single-product area is
        // hidden and the spec chooser opens with request code 100.
        specsView.setCanEdit(false);
        if (temaiResponse.getSpecs() != null && !temaiResponse.getSpecs()
                .isEmpty()) {

            specsView.setSelectOptions(temaiResponse.getSku_flag(), "temai", false);
            specsView.setDataNeedTrans(temaiResponse.getSpecs());
            checkInventorySwitchView.setOpen(temaiResponse.getIs_check_inventory());
            virtualSaleNumberView.setSalesText(temaiResponse.getPro_virtual_sales());
            customJoinMemberView.bindData(temaiResponse.getUser_group_type(), temaiResponse.getMember_user_types(), temaiResponse.getMember_user_levels());

            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);

            Router.getInstance().build("specschoice")
                    .withSerializable("list", specsView.getData())
                    .withInt("type", 1)
                    .withString("tooltype", "temai")
                    .navigation(this, 100);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            ll_product_num.setVisibility(View.VISIBLE);

            // No specs means single-product mode, so the presenter is told to cancel any spec
            // state.
            mPresenter.cancel();
        }


        edProductName.setText(temaiResponse.getGoods_name());

        picAdapter.setRecommendData(temaiResponse.getExtend().getRecommend_data());

        if (temaiResponse.getCover_img() != null && !temaiResponse.getCover_img()
                .isEmpty()) {
            picAdapter.addCovers(temaiResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        // The loaded display value drives both the field and the icon; 1 shows the checked icon.
        displayMode = temaiResponse.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        goldCardView.setPrice(temaiResponse.getExtend().getGold_card_price() + "");
        customJoinMemberView.bindData(temaiResponse.getUser_group_type(), temaiResponse.getMember_user_types(), temaiResponse.getMember_user_levels());
        lastBuyNumberView.setNum(temaiResponse.getUser_goods_min_num() + "");

        virtualSaleNumberView.setSalesText(temaiResponse.getPro_virtual_sales());
        checkInventorySwitchView.setOpen(temaiResponse.getIs_check_inventory());

        if (temaiResponse.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }

        if (temaiResponse.getExtend() != null) {

            // Replaces the request's extend with a fresh ExtendBean, copying only recommend data.
            // Ticket entries are re-added below, and store_list is set later by checkCommon.
            temaiRequest.setExtend(new ExtendBean());
            temaiRequest.getExtend().setRecommend_data(temaiResponse.getExtend().getRecommend_data());
            edProductPromotion.setText(temaiResponse.getExtend().getAd_desc());
            // "[]" counts as an empty rich text, the same rule used wherever detail text is shown.
            if (TextUtils.isEmpty(temaiResponse.getExtend().getGoods_detail()) || "[]".equals(temaiResponse.getExtend()
                    .getGoods_detail())) {
                tvRichText.setText("");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(temaiResponse.getExtend()
                        .getGoods_detail());
            }


            if (temaiResponse.getExtend().getTicket_list() != null && !temaiResponse.getExtend()
                    .getTicket_list()
                    .isEmpty()) {
                // Each loaded ticket becomes a CouponDetailsInfo for the view and is also re-added
                // to the request, keeping the two lists aligned as the coupon handlers expect.
                couponList.clear();
                for (CouponInRequestInfo item : temaiResponse.getExtend()
                        .getTicket_list()) {
                    CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                    detailsInfo.setC_bmd5(item.getCoupon_code());
                    detailsInfo.setC_name(item.getCoupon_name());
                    detailsInfo.setC_iscash(item.getCoupon_type());
                    detailsInfo.setSend_amount(item.getSend_amount());
                    detailsInfo.setCouponAmount(item.getCoupon_amt());
                    couponList.add(detailsInfo);
                    temaiRequest.getExtend().getTicket_list().add(item);
                }

                sendCouponView.setDataAndEnabled(couponList, true);
                sendCouponView.setSendTime(temaiResponse.getExtend().getTicket_send_time());
                sendCouponView.expand();
            }
        }

        // Loaded prices are formatted with formatFenPrice before display, so the inputs show the
        // same decimal form users type.
        edProductPrice.setText(PriceFormatter.formatFenPrice(temaiResponse.getOriginal_price(), true));
        edProductActivePrice.setText(PriceFormatter.formatFenPrice(temaiResponse.getFloor_price(), true));

        if (temaiResponse.getStart_time() != 0) {
            // Loaded times are seconds and are multiplied by 1000 for the millisecond fields; 0
            // means not set and leaves the field empty.
            buyStartMillis = temaiResponse.getStart_time() * 1000;
            getRequest().setStart_time(temaiResponse.getStart_time());
            tvBuyTime.setText(DateUtils.formatTimestamp(temaiResponse.getStart_time() * 1000));
        }

        if (temaiResponse.getEnd_time() != 0) {
            buyEndMillis = temaiResponse.getEnd_time() * 1000;
            getRequest().setEnd_time(temaiResponse.getEnd_time());
            tvBuyEndTime.setText(DateUtils.formatTimestamp(temaiResponse.getEnd_time() * 1000));
        }
        if (activeThemeList != null && !activeThemeList.isEmpty()) {
            // Defaults to the first theme, then switches to the one whose tagnum equals the loaded
            // type. With several matches, the last one wins.
            selectedCouponType = activeThemeList.get(0);
            for (SendCouponTypeInfo item : activeThemeList) {
                if (temaiResponse.getType() == item.getTagnum()) {
                    selectedCouponType = item;
                }
            }
        }
        tvActiveTheme.setText(selectedCouponType.getTag());

        edBuyMax.setText(temaiResponse.getUser_goods_limit() + "");

        deliveryType = temaiResponse.getDelivery_type();
        updateDeliveryTypeText();

        if (temaiResponse.getExtend() != null) {

            if (temaiResponse.getExtend()
                    .getStore_list() != null && !temaiResponse.getExtend()
                    .getStore_list()
                    .isEmpty()) {
                // Marks as selected only the stores already present in selfShopList whose id
                // appears in the loaded store_list; unknown ids are skipped.
                for (int i = 0; i < temaiResponse.getExtend()
                        .getStore_list()
                        .size(); i++) {
                    for (int j = 0; j < selfShopList.size(); j++) {
                        if (TextUtils.equals(temaiResponse.getExtend()
                                .getStore_list()
                                .get(i), selfShopList.get(j)
                                .getStoreid())) {
                            selfShopList.get(j)
                                    .setSelect(true);
                        }
                    }

                }
            }

            for (ShopInfo item : selfShopList) {
                if (item.isSelect()) {
                    sendCouponView.setSecondShopInfo(item);
                    break;
                }
            }

            updateShopText(selfShopList);
            tvShop.setEnabled(true);
        }
        updateViewsBySkuFlag(temaiResponse.getSku_flag());

    }

    @Override
    public TemaiRequest getRequest() {
        return temaiRequest;
    }


    @Override
    public void getTemaiInfoSuccess(TemaiResponse temaiResponse) {

    }

    @Override
    public void getMinMaxSuccess(GoodsDetails.ResultBean response) {
    }

    /**
     * Without config the screen still loads shops and falls back to the two default themes.
     */
    @Override
    public void getConfigInfoFailed(String err) {
        mPresenter.getShopList();
        initActiveThemeMenu(null);
    }

    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse configInfoResponse) {

        mPresenter.getShopList();
        // The shop list is requested first so it loads while the rules are applied.
        if (configInfoResponse.getMegasaletags() != null) {
            initActiveThemeMenu(configInfoResponse.getMegasaletags());
        } else {
            initActiveThemeMenu(null);
        }

        // Each rule list is joined with "\r\n" after every item, trailing one included. For
        // example ["a", "b"] gives "a\r\nb\r\n".
        String rulesForUseCoupon = "";
        for (String item : configInfoResponse.getUseCoupon()) {
            rulesForUseCoupon += item + "\r\n";
        }
        useCouponView.setRules(rulesForUseCoupon);

        String rulesForShareEarn = "";
        for (String item : configInfoResponse.getSharedes()) {
            rulesForShareEarn += item + "\r\n";
        }
        shareEarnView.setRules(rulesForShareEarn);

        String rulesForCancelOrder = "";
        for (String item : configInfoResponse.getCanceldes()) {
            rulesForCancelOrder += item + "\r\n";
        }
        cancelOrderView.setRules(rulesForCancelOrder);

        String rulesForSendCoupon = "";
        for (String item : configInfoResponse.getSendCouponTips()) {
            rulesForSendCoupon += item + "\r\n";
        }
        sendCouponView.bindTips(rulesForSendCoupon, configInfoResponse.getSendCoupon());


        String rulesForLeast = "";
        for (String item : configInfoResponse.getMinBuyNum()) {
            rulesForLeast += item + "\r\n";
        }
        lastBuyNumberView.setRules(rulesForLeast);


        String rulesForGoldCard = "";
        for (String item : configInfoResponse.getGoldenCard()) {
            rulesForGoldCard += item + "\r\n";
        }
        goldCardView.setRules(rulesForGoldCard);


        // Keeps the previous tips when config has none, and shows the tip text right away.
        if (configInfoResponse.getPriceTips() != null) {
            priceTips = configInfoResponse.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    @Override
    public void queryParamIsCheckInventory(String isCheckInventory) {
        // Only "0" turns inventory checking off; any other value, null included, turns it on.
        if (TextUtils.equals("0", isCheckInventory)) {
            checkInventorySwitchView.setOpen(false);
        } else {
            checkInventorySwitchView.setOpen(true);
        }
    }

    @Override
    public void isShowGoldCard(String isShow) {
        // The gold card shows only when the flag is not "0" and a new activity is being created.
        // The result is kept in goldCardVisibility for later restores.
        if (!TextUtils.equals("0", isShow) && TextUtils.isEmpty(activityId)) {
            goldCardVisibility = View.VISIBLE;
        } else {
            goldCardVisibility = View.GONE;
        }
        goldCardView.setVisibility(goldCardVisibility);
    }

    @Override
    public void isShowLastBuyNumber(String isShow) {
        // Only "0" hides the minimum-purchase view; any other value shows it.
        if (TextUtils.equals("0", isShow)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGoodsInfoFailed(String err) {

        hideLoadingProgress();
        showToast(err);
    }

    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean response) {

        hideLoadingProgress();

        // When editing, only the card is refreshed, from a separate ProductInfo, and product keeps
        // its other fields with just the sku id updated. Form fields change only when creating.
        if (!TextUtils.isEmpty(activityId)) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuId(response.getSkuId());
            productInfo.setSkuName(response.getSkuName());
            List<GoodsDetails.ResultBean.PicListBean> picList = response.getPicList();
            if (picList != null && !picList.isEmpty()) {
                productInfo.setSkuPicUrl(picList.get(0)
                        .getUrl());
            }


            if (product == null) {
                product = new ProductInfo();
            }
            product.setSkuId(response.getSkuId());
            renderProductSection(productInfo, true);

            return;
        }

        fillProductFromGoods(response);
    }

    /**
     * Applies a service-package detail. product is rebuilt with sku flag 0, the member price fills
     * the original price, and pictures are added up to the cap.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail salableMarketingDetail) {
        hideLoadingProgress();

        product = new ProductInfo();
        product.setSkuId(salableMarketingDetail.getStkId());
        product.setSkuName(salableMarketingDetail.getStkName());
        product.setSkuReferPrice(salableMarketingDetail.getMemPrice());
        product.setSkuFlag(0);
        String goodDetail = salableMarketingDetail.getSkuDetail();
        product.setGoods_detail(goodDetail);


        edProductName.setText(salableMarketingDetail.getStkName());
        //商品原价
        String price = PriceFormatter.formatPrice(salableMarketingDetail.getMemPrice(), true);
        edProductPrice.setText(price);
        if (TextUtils.isEmpty(goodDetail) || "[]".equals(goodDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }


        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(salableMarketingDetail.getSkuPicList())) {
            for (String item : salableMarketingDetail.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
                picListBean.setUrl(item);

                picList.add(picListBean);
            }
        }
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0)
                    .getUrl());
        }

        for (GoodsDetails.ResultBean.PicListBean item : picList) {
            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
            bbsSharePicEntry.picWebUrl = item.getUrl();
            // addImage also enforces the cap, so pictures beyond six are dropped either way.
            boolean isLimit = picAdapter.getCoverList()
                    .size() <= MAX_PIC_COUNT;
            if (isLimit) {
                addImage(bbsSharePicEntry);
            }
        }
        renderProductSection(product, true);

        // Runs before the store row is hidden, because updateViewsBySkuFlag(0) would show it
        // again. The package's own store list then replaces packageShopList.
        updateViewsBySkuFlag(product.getSkuFlag());

        //选中门店固定
        llShop.setVisibility(View.GONE);
        onChooseSalableMarketingDetail(salableMarketingDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {

        if (event == null || event.getInfo() == null) {
            return;
        }

        // A new product clears the pictures and detail only when creating; an edited activity
        // keeps its own.
        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();

            if (TeMaiActivity.this.product != null) {
                TeMaiActivity.this.product.setGoods_detail("");
            }
        }

        mPresenter.getGoodsInfo(event.getInfo()
                .getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());

    }


    /**
     * Rebuilds product from a goods result and copies its name, price, detail and pictures into
     * the form. Old covers are removed first, then at most six are added through addImage.
     */
    private void fillProductFromGoods(GoodsDetails.ResultBean response) {
        product = new ProductInfo();
        product.setSkuId(response.getSkuId());
        product.setSkuName(response.getSkuName());
        product.setSkuReferPrice(response.getReferPrice());
        product.setSkuFlag(response.getSkuFlag());
        product.setMinSalePrice(response.getMinSalePrice());
        product.setMaxSalePrice(response.getMaxSalePrice());
        String goodDetail = response.getSkuHyperTextDesc();
        product.setGoods_detail(goodDetail);

        // The detail goes into both the product and the request's extend, so saving without
        // opening the editor still sends it.
        temaiRequest.getExtend().setGoods_detail(goodDetail);


        edProductName.setText(response.getSkuName());
        //商品原价
        String price = PriceFormatter.formatPrice(response.getReferPrice(), true);
        edProductPrice.setText(price);
        if (TextUtils.isEmpty(goodDetail) || "[]".equals(goodDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }


        List<GoodsDetails.ResultBean.PicListBean> picList = response.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0)
                    .getUrl());
        }

        picAdapter.removeCovers();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean item : picList) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = item.getUrl();
                boolean isLimit = picAdapter.getCoverList()
                        .size() <= MAX_PIC_COUNT;
                if (isLimit) {
                    addImage(bbsSharePicEntry);
                }
            }
        }
        renderProductSection(product, true);

        updateViewsBySkuFlag(product.getSkuFlag());
    }


    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail salesDetails) {

        // Every store in the package's limit list becomes a selected entry, so the shop text reads
        // the store name or the store count.
        List<SalableMarketingDetail.StoreListBean> storeList = salesDetails.getStoreLimitList();


        packageShopList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean item : storeList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(item.getStoreCode());
            shopInfo.setStorename(item.getStoreName());
            shopInfo.setSelect(true);
            packageShopList.add(shopInfo);

        }

        updateShopText(packageShopList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the rich text editor. Its result is applied whenever data is present,
        // whatever the result code, and stored in both product and request.
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");

            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(result);


            getRequest().getExtend()
                    .setGoods_detail(result);


            if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        }

        // Request code 8 is the image editor. Only RESULT_OK replaces the covers, each added
        // through addImage and so limited to six.
        if (data != null && resultCode == RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> resultList = data.getParcelableArrayListExtra("result");
            picAdapter.removeCovers();
            for (BBSSharePicEntry item : resultList) {
                addImage(item);
            }
        }
    }

    /**
     * A failed load of the activity ends the screen after a toast.
     */
    @Override
    public void getTemaiInfoFailed(String err) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }


    /**
     * Config themes replace the list when there are any; otherwise the two defaults are built. The
     * click listener converts between themes and menu items through MenuInfoConverter in both
     * directions.
     */
    private void initActiveThemeMenu(ArrayList<SendCouponTypeInfo> megasaletags) {
        activeThemeList.clear();
        if (megasaletags != null && !megasaletags.isEmpty()) {
            activeThemeList = megasaletags;
        } else {
            //限量秒杀
            SendCouponTypeInfo sendCouponTypeInfo = new SendCouponTypeInfo();
            sendCouponTypeInfo.setTagnum(1);
            sendCouponTypeInfo.setTag("限量秒杀");
            activeThemeList.add(sendCouponTypeInfo);

            //限时抢购
            SendCouponTypeInfo sendCouponTypeInfo2 = new SendCouponTypeInfo();
            sendCouponTypeInfo2.setTagnum(2);
            sendCouponTypeInfo2.setTag("限时抢购");
            activeThemeList.add(sendCouponTypeInfo2);
        }

        tvActiveTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog dialog = BaseMenuDialog.newInstance(MenuInfoConverter.toMenuInfos(activeThemeList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        selectedCouponType = MenuInfoConverter.toSendCouponType(info);
                        tvActiveTheme.setText(selectedCouponType.getTag());
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Walks the list backwards so text ends up as the first selected store in list order. Example:
     * with stores A and B both selected it shows the two-store count; with only B selected it
     * shows B's name; with none it shows the prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        String text = "";
        int count = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i)
                    .isSelect()) {
                text = shopList.get(i)
                        .getStorename();
                count++;
            }
        }
        if (count == 1) {
            tvShop.setText(text);
        } else if (count > 1) {
            tvShop.setText("已选择" + count + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Without stores the screen cannot continue, so it shows the error and closes.
     */
    @Override
    public void getShopListFailed(String err) {
        ToastUtils2.show(mContext, err);
        finishActivity();
    }

    /**
     * The loaded list becomes selfShopList, and its first entry goes to the coupon view. Only
     * after the shops arrive is an existing activity requested, so its store ids can be matched
     * against this list.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shopList) {
        selfShopList = shopList;
        updateShopText(shopList);
        sendCouponView.setSecondShopInfo(selfShopList.get(0));

        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.getTemaiInfo(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Goods give the distribution tag for sku flag 5 and the self-run tag otherwise; service
     * packages give the package tag; any other type gives "".
     */
    public String getTag() {
        if (getRequest().getService_type() == 2) {
            if (product.getSkuFlag() == 5) {
                return "分销商品";
            } else {
                return "自营商品";
            }
        }

        if (getRequest().getService_type() == 3) {
            return "服务套餐";
        }

        return "";
    }

    /**
     * Sku flag 5 switches the form to a reduced set: price range shown instead of the tip, gold
     * card, coupon use, cancel order, store and pickup rows hidden. Other flags restore those
     * rows, using the remembered gold card and tip visibilities.
     */
    private void updateViewsBySkuFlag(int skuFlag) {

        if (skuFlag == 5) {
            if (product != null && !TextUtils.isEmpty(product.getMinSalePrice())
                    && !TextUtils.isEmpty(product.getMaxSalePrice())) {

                tvMinMaxPrice.setVisibility(View.VISIBLE);
                tvPriceTips.setVisibility(View.GONE);

                tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price,
                        PriceFormatter.formatPrice(product.getMinSalePrice(), true), PriceFormatter.formatPrice(product.getMaxSalePrice(), true)));
            }

            goldCardView.clearInput();
            goldCardView.setVisibility(View.GONE);

            // Closing coupon use before hiding it makes checkCommon send use_coupon_flag 1 for
            // these products.
            useCouponView.setOpen(false);
            useCouponView.setVisibility(View.GONE);
            useCouponViewLine.setVisibility(View.GONE);

            // Cancel order is opened yet hidden, so checkCommon still sends refund_flag 1 for
            // these products.
            cancelOrderView.setOpen(true);
            cancelOrderView.setVisibility(View.GONE);
            cancelOrderViewLine.setVisibility(View.GONE);

            llShop.setVisibility(View.GONE);
            ll_hdmd.setVisibility(View.GONE);

            checkInventorySwitchView.setVisibility(View.GONE);
        } else {
            tvMinMaxPrice.setVisibility(View.GONE);
            tvPriceTips.setVisibility(priceTipsVisibility);

            goldCardView.setVisibility(goldCardVisibility);
            useCouponView.setVisibility(View.VISIBLE);
            useCouponViewLine.setVisibility(View.VISIBLE);

            cancelOrderView.setVisibility(View.VISIBLE);
            cancelOrderViewLine.setVisibility(View.VISIBLE);

            llShop.setVisibility(View.VISIBLE);
            ll_hdmd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Reports page exit with the same identifiers onResume uses for entry, so the monitor can pair
     * the two.
     */
    @Override
    public void onPause() {
        super.onPause();
        String[] paramValues = {""};
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.TeMaiActivity",
                "com.quarinex.decoration.marketing.activity.TeMaiActivity", "onPause", false, new Object[0], null,
                void.class, 0, "特卖创建页面", "150033", "150033", "0", new String[]{"param"},
                paramValues, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] paramValues = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TeMaiActivity",
                "com.quarinex.decoration.marketing.activity.TeMaiActivity", "onResume", false, new Object[0], null,
                void.class, 0, "特卖创建页面", "150033", "150033", "0", new String[]{"param"},
                paramValues, new String[]{""});
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Adds a cover only while fewer than MAX_PIC_COUNT exist; at six, further pictures are
     * ignored.
     */
    @Override
    public void addImage(BBSSharePicEntry info) {

        if (picAdapter.getCoverList()
                .size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(info);
    }

    public void onPicReady(BBSSharePicEntry bbsSharePicEntry) {
        addImage(bbsSharePicEntry);
    }

    /**
     * Records the requested visibility first, so updateViewsBySkuFlag can reapply it even when the
     * tip is suppressed here.
     */
    private void updatePriceTips(int visible) {
        priceTipsVisibility = visible;
        // While the price range is shown, the tip always stays hidden.
        if (tvMinMaxPrice.getVisibility() == View.VISIBLE) {
            tvPriceTips.setVisibility(View.GONE);
            return;
        }


        // A request to show is turned into hide when the config has no tip text or no discount
        // above 0.
        if (visible == View.VISIBLE && (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount())
                || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1)) {
            tvPriceTips.setVisibility(View.GONE);
            return;
        }


        tvPriceTips.setVisibility(visible);
        tvPriceTips.setText(priceTips.getTips());
    }

    /**
     * Checks shared fields and writes them into the request, stopping at the first failing check
     * with a toast. It expects checkSingleData to have run first, since it writes into
     * getGoods().get(0) in single-product mode.
     */
    public boolean checkCommon() {

        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            if (TextUtils.equals(shareEarnView.getType(), "6") && shareEarnView.getTxzSecondEarn() <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0");
                return false;
            }

            // Commission must be below the sale price in the same unit: in single mode the sale
            // text × 100, in spec mode specsView's getZuidijia. Example: sale price 12.50 gives
            // 1250, so a commission of 1250 or more is rejected.
            BigDecimal moneyBig = new BigDecimal(shareEarnView.getMoney());

            BigDecimal compareWithProductPrice = null;
            if (specsView.isOpen()) {
                compareWithProductPrice = new BigDecimal(specsView.getZuidijia());

            } else {
                compareWithProductPrice = new BigDecimal(edProductActivePrice.getText()
                        .toString()).multiply(new BigDecimal(100));
            }
            if (moneyBig.compareTo(compareWithProductPrice) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }


            if (goldCardView.isOpen()) {
                BigDecimal goldCardPrice = new BigDecimal(goldCardView.getPrice());
                if (moneyBig.compareTo(goldCardPrice) >= 0) {
                    showToast("佣金金额不能大于黄金卡会员价");
                    return false;
                }
            }

            // Share type "5" sends three amounts, "4" sends the single commission, and every other
            // type sends the two amounts behind getTxzFirstEarn and getTxzSecondEarn.
            temaiRequest.getExtend()
                    .setShare_key_enable(true);
            temaiRequest.getExtend()
                    .setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                temaiRequest.getExtend()
                        .setCom(shareEarnView.getFirstEarn());
                temaiRequest.getExtend()
                        .setEnrol_amount(shareEarnView.getSecondEarn());
                temaiRequest.getExtend()
                        .setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                temaiRequest.getExtend()
                        .setCom(shareEarnView.getMoney());
            } else {
                temaiRequest.getExtend()
                        .setCom(shareEarnView.getTxzFirstEarn());
                temaiRequest.getExtend()
                        .setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            temaiRequest.getExtend()
                    .setShare_key_enable(false);
        }


        // In single-product mode the quantity is required and parsed into the goods item; in spec
        // mode each spec carries its own stock.
        if (!specsView.isOpen()) {
            if (TextUtils.isEmpty(edProductNumber.getText()
                    .toString())) {
                showToast("请输入活动商品数量");
                return false;
            }

            temaiRequest.getGoods()
                    .get(0)
                    .setGoods_num(Integer.parseInt(edProductNumber.getText()
                            .toString()
                            .trim()));

        }


        if (TextUtils.isEmpty(edBuyMax.getText()
                .toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        getRequest().setUser_goods_limit(Integer.valueOf(edBuyMax.getText()
                .toString()));

        // The minimum is sent whether or not the view is open. When it is open the minimum must be
        // at least 1 and no larger than the maximum; equal values pass.
        if (lastBuyNumberView.isOpen()) {
            BigDecimal numValue = new BigDecimal(lastBuyNumberView.getNum());
            BigDecimal buyMaxValue = new BigDecimal(edBuyMax.getText()
                    .toString());
            int min = numValue.intValue();
            int max = buyMaxValue.intValue();
            if (min == 0) {
                showToast("最少购买数量必须大于0");
                return false;
            }
            if (min > max) {
                showToast("最少购买数量必须小于最大购买数量");
                return false;
            }

            temaiRequest.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        } else {
            temaiRequest.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        }

        if (TextUtils.isEmpty(edProductName.getText()
                .toString())) {
            showToast("请输入活动名称");
            return false;
        }

        if (TextUtils.isEmpty(edProductName.getText()
                .toString())) {
            showToast("请输入活动名称");
            return false;
        }

        // Spec mode puts the name on the request itself, single mode on the goods item.
        if (specsView.isOpen()) {
            temaiRequest.setGoods_name(edProductName.getText()
                    .toString());
        } else {
            temaiRequest.getGoods()
                    .get(0)
                    .setGoods_name(edProductName.getText()
                            .toString());
        }

        if (buyStartMillis <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }

        if (buyEndMillis <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }

        // The sale window must last at least 2 hours (7,200,000 ms). For example 10:00 to 11:59
        // fails and 10:00 to 12:00 passes.
        if (buyEndMillis - buyStartMillis < 2 * 60 * 60 * 1000L) {
            showToast("特卖时间必须大于2小时");
            return false;
        }

        getRequest().setDisplay(displayMode);


        if (getRequest().getExtend() == null) {
            getRequest().setExtend(new ExtendBean());
        }

        // Sku flag 5 sends every store in the current list regardless of selection; otherwise only
        // selected stores count. An empty result stops the save.
        ArrayList<String> shopListInRequest = new ArrayList<>();

        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if (getRequest().getService_type() == 2) {
            shopList = selfShopList;
        } else if (getRequest().getService_type() == 3) {
            shopList = packageShopList;
        }
        for (ShopInfo shopInfo : shopList) {
            if (product.getSkuFlag() == 5) {
                shopListInRequest.add(shopInfo.getStoreid());
            } else {
                if (shopInfo.isSelect()) {
                    shopListInRequest.add(shopInfo.getStoreid());
                }
            }
        }

        if (shopListInRequest.isEmpty()) {
            showToast("请选择门店");
            return false;
        }

        getRequest().getExtend()
                .setStore_list(shopListInRequest);

        if (picAdapter.getCoverList() == null || picAdapter.getCoverList()
                .isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }

        // Covers go onto the request in spec mode and onto the goods item in single mode.
        if (specsView.isOpen()) {
            temaiRequest.setCover_img(picAdapter.getCoverList());
        } else {
            temaiRequest.getGoods()
                    .get(0)
                    .setCover_img(picAdapter.getCoverList());
        }


        // For goods with sku flag 5, and for all service packages, the pickup window is copied
        // from the sale window. Other goods must have both pickup days chosen.
        if (getRequest().getService_type() == 2) {
            if (product.getSkuFlag() == 5) {
                shipStartMillis = buyStartMillis;
                getRequest().getExtend()
                        .setBuy_start_time((int) (shipStartMillis / 1000));
            } else {
                if (shipStartMillis <= 0) {
                    showToast("请输入提货开始时间");
                    return false;
                }
            }

            if (product.getSkuFlag() == 5) {
                shipEndMillis = buyEndMillis;
                getRequest().getExtend()
                        .setBuy_end_time((int) (shipEndMillis / 1000));
            } else {
                if (shipEndMillis <= 0) {
                    showToast("请输入提货结束时间");
                    return false;
                }
            }


        } else if (getRequest().getService_type() == 3) {
            shipStartMillis = buyStartMillis;
            getRequest().getExtend()
                    .setBuy_start_time((int) (shipStartMillis / 1000));
            shipEndMillis = buyEndMillis;
            getRequest().getExtend()
                    .setBuy_end_time((int) (shipEndMillis / 1000));
        }

        // Falls back to theme 1 when nothing is selected.
        getRequest().setType(selectedCouponType != null ? selectedCouponType.getTagnum() : 1);


        // Coupon use maps open to 2 and closed to 1; cancel order maps open to 1 and closed to 0.
        if (useCouponView.isOpen()) {
            getRequest().setUse_coupon_flag(2);
        } else {
            getRequest().setUse_coupon_flag(1);
        }

        if (cancelOrderView.isOpen()) {
            getRequest().setRefund_flag(1);
        } else {
            getRequest().setRefund_flag(0);
        }

        getRequest().getExtend()
                .setTicket_send_time(sendCouponView.getTicket_send_time());

        // With tickets, a send time is required. With none, a new send-coupon setup has its send
        // time reset to 0.
        if (CollectionUtils.isNotEmpty(getRequest().getExtend()
                .getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        }


        if (CollectionUtils.isEmpty(getRequest().getExtend()
                .getTicket_list()) && sendCouponView.isNew()) {
            getRequest().getExtend()
                    .setTicket_send_time(0);
        }


        if (inviteDataView.isOpen()) {
            InviteData inviteData = getRequest().getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        // Sku flag 5 always sends delivery type 2, ignoring the menu choice.
        if (product.getSkuFlag() == 5) {
            getRequest().setDelivery_type(2);
        } else {
            getRequest().setDelivery_type(deliveryType);
        }


        return true;

    }

    //校验单商品的数据
    public boolean checkSingleData() {


        // Spec mode replaces the request's specs with one entry per spec row. The numeric fields
        // are parsed from the row's strings, and the row picture becomes the only cover.
        if (specsView.isOpen()) {
            getRequest().getSpecs()
                    .clear();

            for (SpecsProductInfo item : specsView.getData()) {
                RequestGoodsInfo infoItem = new RequestGoodsInfo();
                infoItem.setSku_id(item.getSkuId());
                infoItem.setGoods_name(item.getSkuName());
                infoItem.setOriginal_price(Long.valueOf(item.getSkuReferPrice()));
                infoItem.setFloor_price(Long.valueOf(item.getPrice()));
                infoItem.setGoods_num(Integer.valueOf(item.getStock()));

                ArrayList<CoverImgBean> coverImages = new ArrayList<>();
                CoverImgBean coverItem = new CoverImgBean();
                coverItem.setUrl(item.getPic());
                coverImages.add(coverItem);
                infoItem.setCover_img(coverImages);

                if (item.getSpecs() != null && !item.getSpecs()
                        .isEmpty()) {
                    ArrayList<SpecsGroup> groupList = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : item.getSpecs()) {
                        SpecsGroup group = new SpecsGroup();
                        group.setName(specs.getAttrName());
                        group.setValue(specs.getOptionName());
                        groupList.add(group);
                    }
                    infoItem.setSpec_group(groupList);
                }
                getRequest().getSpecs()
                        .add(infoItem);
            }

            // Member targeting is copied from the view, and isJoinMemberValid must pass, in both
            // modes.
            getRequest().setUser_group_type(customJoinMemberView.getSelectType());
            getRequest().setMember_user_types(customJoinMemberView.getSelectedTypeList());
            getRequest().setMember_user_levels(customJoinMemberView.getSelectedLevelList());
            if (!getRequest().isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }


            if (getRequest().getExtend() != null) {
                getRequest().getExtend()
                        .setAd_desc(edProductPromotion.getText()
                                .toString()
                                .trim());
            }


            temaiRequest.setPro_virtual_sales(virtualSaleNumberView.getData());

            // Inventory checking maps open to 2 and closed to 1, in both modes.
            if (checkInventorySwitchView.isOpen()) {
                getRequest().setIs_check_inventory(2);
            } else {
                getRequest().setIs_check_inventory(1);
            }

        } else {

            // Single mode adds the one goods item at index 0 that checkCommon later fills, and
            // copies the sku id and detail when a product is set.
            RequestGoodsInfo infoItem = new RequestGoodsInfo();
            getRequest().getGoods()
                    .add(infoItem);

            if (product != null) {
                getRequest().getGoods()
                        .get(0)
                        .setSku_id(product.getSkuId());
                getRequest().getGoods()
                        .get(0)
                        .setGoods_detail(product.getGoods_detail());
            }

            if (TextUtils.isEmpty(edProductPrice.getText()
                    .toString())) {
                showToast("请输入商品原价");
                return false;
            }

            // toFen turns the entered price into the integer unit the request carries; checkCommon
            // compares commission against the same price × 100. Zero or negative results are
            // rejected with their own messages.
            String originPrice = PriceFormatter.toFen(edProductPrice.getText()
                    .toString());

            BigDecimal priceBigSale = new BigDecimal(originPrice);
            long originalPrice = priceBigSale.longValue();
            if (originalPrice <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            getRequest().getGoods()
                    .get(0)
                    .setOriginal_price(originalPrice);

            String salePrice = PriceFormatter.toFen(edProductActivePrice.getText()
                    .toString());
            BigDecimal priceBigSale2 = new BigDecimal(salePrice);
            long floorPrice = priceBigSale2.longValue();

            if (TextUtils.isEmpty(edProductActivePrice.getText()
                    .toString())) {
                showToast("请输入特卖价");
                return false;
            }

            if (floorPrice <= 0) {
                showToast("商品特卖价不能为0");
                return false;
            }

            getRequest().getGoods()
                    .get(0)
                    .setFloor_price(floorPrice);


            // The goods item has been filled by this point, but saving still stops when no product
            // is chosen.
            if (product == null) {
                showToast("请选择商品");
                return false;
            }

            //自营商品不需要验证
            if (product.getSkuFlag() == 5 && !TextUtils.isEmpty(product.getMinSalePrice())
                    && !TextUtils.isEmpty(product.getMaxSalePrice())) {

                // For sku flag 5 with both bounds present, the sale price must lie within min and
                // max, ends included. Example: bounds 1000 and 2000 accept 1000 and 2000 but
                // reject 999 and 2001.
                BigDecimal minSalePrice = new BigDecimal(product.getMinSalePrice());
                BigDecimal maxSalePrice = new BigDecimal(product.getMaxSalePrice());

                if (floorPrice < minSalePrice.longValue() || floorPrice > maxSalePrice.longValue()) {
                    showToast("商品特卖价必须在价格区间内");
                    return false;
                }
            }


            getRequest().setUser_group_type(customJoinMemberView.getSelectType());
            getRequest().setMember_user_types(customJoinMemberView.getSelectedTypeList());
            getRequest().setMember_user_levels(customJoinMemberView.getSelectedLevelList());
            if (!getRequest().isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }


            // An open gold card price must be above 0 and below the sale price in the same unit.
            // The entered value is sent whether or not the card is open.
            if (goldCardView.isOpen()) {
                BigDecimal goldCardBig = new BigDecimal(goldCardView.getPrice());

                String price = PriceFormatter.toFen(edProductActivePrice.getText()
                        .toString());
                BigDecimal priceBig = new BigDecimal(price);
                if (goldCardBig.intValue() == 0) {
                    showToast("黄金卡会员抢购价不能为0");
                    return false;
                }
                if (goldCardBig.intValue() >= priceBig.intValue()) {
                    showToast("黄金卡会员抢购价须低于特卖价");
                    return false;
                }
                getRequest().getExtend()
                        .setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            } else {
                getRequest().getExtend()
                        .setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            }


            // Promotion text and virtual sales go onto the goods item here, whereas spec mode puts
            // them on extend and on the request.
            getRequest().getGoods()
                    .get(0)
                    .setAd_desc(edProductPromotion.getText()
                            .toString()
                            .trim());

            getRequest().getGoods()
                    .get(0)
                    .setPro_virtual_sales(virtualSaleNumberView.getData());

            if (checkInventorySwitchView.isOpen()) {
                getRequest().setIs_check_inventory(2);
            } else {
                getRequest().setIs_check_inventory(1);
            }
        }


        // Sku flag 5 sends sku_source 2 and all other flags send 1; the flag itself is sent as
        // well.
        if (product.getSkuFlag() == 5) {
            getRequest().setSku_source(2);
        } else {
            getRequest().setSku_source(1);
        }
        getRequest().setSku_flag(product.getSkuFlag());


        return true;

    }
}
