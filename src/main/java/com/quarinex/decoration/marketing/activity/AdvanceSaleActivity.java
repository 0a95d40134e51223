/*
 * Builds and submits an AdvanceSaleRequest for a pre-sale campaign. The campaign has deposit,
 * balance-payment and pick-up windows. onCreate creates the request and wires the views in
 * initView. It then asks the presenter for goods info, the shop list and config. When an
 * activity_id was passed, the shop-list callback goes on to load that activity for editing.
 * Product picks, shop picks, coupons, images and invite data arrive through EventBus handlers,
 * activity results and presenter callbacks, and each writes into the shared request and its mirror
 * fields. The save button runs checkSingleData, checkCommon and validateTimeRange in that order,
 * and submits only when all three pass.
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

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.databinding.DecorationActivityAdvancesaleBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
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
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.AdvanceSaleContract;
import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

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

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import app.common.TitleBarHelper;

import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.imageloader.glide.GlideRequest;

import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import shop.ShopSelectEvent;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import com.jakewharton.rxbinding2.view.RxView;

import app.common2.DeviceUtils;

import app.login.UserSession;

import jp.lorronia.DataBindingConfig;

import callback.ConfirmCallback;

import app.channel.ChannelSelectContract;

import com.quarinex.decoration.R;

/**
 * Implements the presenter's View contract, so the presenter drives loading and submission through
 * the callbacks below. Every time value is held twice. The long fields keep milliseconds for
 * validation, and request keeps seconds for submission. Any new time field must keep both copies
 * in step.
 */
@Route(path = "createpresell")
public class AdvanceSaleActivity extends JPMvpBaseActivity<DecorationActivityAdvancesaleBinding, AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View {

    /**
     * The single mutable request shared by every listener and event handler. onCreate creates it
     * before initTimePicker and initView, because their callbacks write into it and into
     * request.getExtend() without null checks.
     */
    public AdvanceSaleRequest request;
    /**
     * Read from the launching intent's extras. When it is non-empty, the screen loads that
     * activity for editing. When it is empty, onCreate opens product choice and goods results are
     * bound as fresh form data.
     */
    public String activityId;
    // which time field the picker edits: 0/1 delivery start/end, 2/3 pre-sale start/end, 4/5 balance payment start/end
    public int pickerType;
    /**
     * Shared by all six time fields. Each click resets its type and initial date and builds a
     * fresh pickerDialog, whose finish button reads the wheels back through onTimeSelect.
     */
    public TimePickerBuilder timePickerBuilder;
    public TimePickerView pickerDialog;
    public SelectChannelDialog channelDialog;
    /**
     * 1 shows the checked icon and 2 the unchecked one. ivShowMini toggles between the two values,
     * and both the toggle and checkCommon copy the value into request.
     */
    public int displayFlag = 1;
    public PicAdapter picAdapter;
    /**
     * 2 collapses settingLayout and shows tvZhankai, and 1 expands it. initView applies this
     * starting value before any click.
     */
    public int expandState = 2;
    public GoodsViewModel goodsViewModel;
    /**
     * Upper bound on cover images. addImage ignores entries once the adapter holds this many, and
     * the image editor receives the same number as maxCount.
     */
    public final int MAX_PIC_COUNT = 6;
    @BindView(R.id.ll_product_num)
    LinearLayout ll_product_num;
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.tv_kedi_tips)
    TextView tvKediTips;
    @BindView(R.id.rv_pic_list)
    RecyclerView rvPicList;
    @BindView(R.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    public LinearLayoutManager picLayoutManager;
    @BindView(R.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R.id.add_pic)
    LinearLayout addPic;
    @BindView(R.id.cl_sptp)
    View cl_sptp;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ed_product_active_price)
    EditText edProductActivePrice;
    @BindView(R.id.ed_dingjin)
    EditText edDingjin;
    @BindView(R.id.ed_kedi)
    EditText edKedi;
    @BindView(R.id.tv_price_tips)
    TextView tvPriceTips;
    @BindView(R.id.tv_sale_start_time)
    TextView tvSaleStartTime;
    @BindView(R.id.tv_sale_end_time)
    TextView tvSaleEndTime;
    @BindView(R.id.tv_pay_start_time)
    TextView tvPayStartTime;
    @BindView(R.id.tv_pay_end_time)
    TextView tvPayEndTime;
    @BindView(R.id.buy_limit_view)
    BuyLimitView buyLimitView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ed_product_promotion)
    EditText edProductPromotion;
    @BindView(R.id.ed_product_name)
    EditText edProductName;
    @BindView(R.id.ed_product_number)
    EditText edProductNumber;
    @BindView(R.id.use_coupon_view)
    UseCouponView useCouponView;
    @BindView(R.id.share_earn_view)
    ShareEarnView shareEarnView;
    @BindView(R.id.cancel_order_view)
    CancelOrderView cancelOrderView;
    @BindView(R.id.check_inventory_switch)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(R.id.choice_start_time)
    TextView choiceStartTime;
    @BindView(R.id.choice_end_time)
    TextView choiceEndTime;
    @BindView(R.id.product_layout)
    LinearLayout productLayout;
    @BindView(R.id.section0)
    View section0;
    @BindView(R.id.specs_view)
    SpecsViewForAdvanceSale specsView;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.txzUserView)
    InviteDataView inviteDataView;
    @BindView(R.id.send_coupon_view)
    SendCouponView sendCouponView;
    @BindView(R.id.titlebar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.virtual_sale_number_view)
    VirtualSaleNumberView virtualSaleNumberView;
    public BaseConfirmDialog confirmDialog;

    /**
     * Holds the shops for service type 2. serviceShopList holds those for type 3. checkCommon, the
     * tvShop click and the ShopListHolder handler each pick one of the two lists by
     * request.getService_type().
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<ShopInfo>();
    public ArrayList<ShopInfo> serviceShopList = new ArrayList<ShopInfo>();
    /**
     * Millisecond timestamps mirrored from the pickers or from a loaded activity. 0 means unset,
     * and checkCommon rejects any of them left at 0. The request carries the same values in
     * seconds.
     */
    public long deliveryStartTime;
    public long deliveryEndTime;

    public long preSaleStartTime;
    public long preSaleEndTime;
    public long dueStartTime;
    public long dueEndTime;
    public ProductInfo productInfo;

    /**
     * Coupons shown by sendCouponView. The coupon event handlers keep this list in step with
     * request.getExtend().getTicket_list(), matching entries on getC_bmd5().
     */
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<CouponDetailsInfo>();
    /**
     * Starts empty and is replaced by getConfigInfoSuccess when the config carries price tips. Its
     * discount string gates the price tip in the three text watchers and in updatePriceTips.
     */
    public PriceTips priceTips = new PriceTips();

    /**
     * Configures the shared builder once. Its selection callback routes the picked Date by
     * pickerType into the label, the millisecond field and the request's seconds field. The click
     * listeners in initView later set the column type and the initial date, then build and show
     * the dialog.
     */
    public final void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // set(year, month, date) leaves the time of day untouched, so the lower bound of the range
        // is the current moment and the wheels cannot go earlier.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed because the picker shows no seconds column. Pre-sale and
                // balance times therefore land on whole minutes.
                date.setSeconds(0);
                if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.toDateString(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Delivery start is normalised to the start of the picked day. The date string
                    // plus 00:00:00 is parsed back to milliseconds, and the request receives that
                    // value divided by 1000 and cast to int.
                    deliveryStartTime = DateUtils.parse(DateFormatUtils.toDateString(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.toDateString(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // Delivery end is normalised to 23:59:59 of the picked day, so the end day
                    // counts as a full day when validateTimeRange compares it with the current
                    // time.
                    deliveryEndTime = DateUtils.parse(DateFormatUtils.toDateString(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                } else if (pickerType == 2) {
                    tvSaleStartTime.setText(DateFormatUtils.toDateTimeString(date));
                    // Pre-sale and balance times keep the picked minute. For example, a pick of
                    // 90,000,000 ms is stored here and is sent as 90,000 s.
                    preSaleStartTime = date.getTime();
                    request.setPre_start_time(preSaleStartTime / 1000);
                } else if (pickerType == 3) {
                    tvSaleEndTime.setText(DateFormatUtils.toDateTimeString(date));
                    preSaleEndTime = date.getTime();
                    request.setPre_end_time(preSaleEndTime / 1000);
                } else if (pickerType == 4) {
                    tvPayStartTime.setText(DateFormatUtils.toDateTimeString(date));
                    dueStartTime = date.getTime();
                    request.setDue_start_time(dueStartTime / 1000);
                } else if (pickerType == 5) {
                    tvPayEndTime.setText(DateFormatUtils.toDateTimeString(date));
                    dueEndTime = date.getTime();
                    request.setDue_end_time(dueEndTime / 1000);
                }
            }
        }).setDate(selectedDate).setRangDate(selectedDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // returnData pushes the current wheel values into onTimeSelect above.
                        // dismiss follows, so the dialog closes only after the value has been
                        // stored.
                        pickerDialog.returnData();
                        pickerDialog.dismiss();
                    }
                });
            }
        }).setType(new boolean[] { true, true, true, true, true, false }).isCenterLabel(false).setDividerColor(this.getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Observes goods details loaded through goodsViewModel, which the product-selection events
     * trigger with loadGoodsInfo. Each emission writes the barcode line into section0 with a grey
     * label. It then takes the same path as a presenter goods result.
     */
    @SuppressLint("CheckResult")
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {

            @Override
            public void onChanged(@Nullable GoodsDetails.ResultBean resultBean) {
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode)).append("条码：").setForegroundColor(Color.parseColor("#FF666666")).append(resultBean.getBarCode()).create();
                getGoodsInfoSuccess(resultBean);
            }
        });
    }

    /**
     * Replaces productInfo with a fresh object built from the goods result. It overwrites the
     * name, price, rich-text label and cover images in the form, and copies the detail into
     * request.getExtend(). Setting the price text fires the price watcher, which redraws both
     * tips.
     */
    public final void bindGoodsDetail(GoodsDetails.ResultBean resultBean) {
        productInfo = new ProductInfo();
        productInfo.setSkuId(resultBean.getSkuId());
        productInfo.setSkuName(resultBean.getSkuName());
        productInfo.setSkuReferPrice(resultBean.getReferPrice());
        String goodsDetail = resultBean.getSkuHyperTextDesc();
        productInfo.setGoods_detail(goodsDetail);
        request.getExtend().setGoods_detail(goodsDetail);
        edProductName.setText(resultBean.getSkuName());
        edProductActivePrice.setText(PriceFormatter.formatPrice(resultBean.getReferPrice(), true));
        // An empty string and the literal "[]" both count as no rich-text detail and leave the
        // label blank. Any other value shows the edited marker.
        if (TextUtils.isEmpty(goodsDetail) || "[]".equals(goodsDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        // Existing covers are cleared first, then the pictures are added in order. addImage stops
        // at MAX_PIC_COUNT, so with 8 pictures only the first 6 remain.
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
        updateProductSection(productInfo, true);
    }

    /**
     * VISIBLE is honoured only when priceTips has non-empty tips and a discount above 0. Otherwise
     * the tip is hidden and the method returns early. Any other visibility value is applied as
     * given, and the tip text is refreshed.
     */
    public final void updatePriceTips(int visibility) {
        if (visibility == View.VISIBLE) {
            // compareTo(0) < 1 means the discount is 0 or below. For example, "0" or "-0.5" hides
            // the tip, while "0.9" lets it show.
            if (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                tvPriceTips.setVisibility(View.GONE);
                return;
            }
        }
        tvPriceTips.setVisibility(visibility);
        tvPriceTips.setText(priceTips.getTips());
    }

    /**
     * Fills the goods part of request from the form and returns false after a toast at the first
     * missing or invalid value. With the spec view open, it rebuilds request.getSpecs() from every
     * spec row. Otherwise it adds one RequestGoodsInfo to request.getGoods(), which the save
     * handler empties right before, so index 0 is that entry. In both branches the inventory check
     * is sent as 2 when the switch is on and 1 when it is off.
     */
    public boolean checkSingleData() {
        if (specsView.isOpen()) {
            // Cleared first so repeated save taps do not stack duplicate spec rows in the request.
            request.getSpecs().clear();
            List<SpecsProductInfo> data = specsView.getData();
            for (SpecsProductInfo specsProductInfo : data) {
                RequestGoodsInfo product = new RequestGoodsInfo();
                product.setSku_id(specsProductInfo.getSkuId());
                product.setGoods_name(specsProductInfo.getSkuName());
                // Price and stock are passed through Long.valueOf and Integer.valueOf with no
                // scaling, unlike the single branch, which converts its typed yuan text with
                // yuanToCents.
                product.setOriginal_price(Long.valueOf(specsProductInfo.getPrice()));
                product.setGoods_num(Integer.valueOf(specsProductInfo.getStock()));
                // Each spec row carries exactly one cover image, its own pic. The group cover list
                // is set on the request later by checkCommon.
                ArrayList<CoverImgBean> pics = new ArrayList<>();
                CoverImgBean img = new CoverImgBean();
                img.setUrl(specsProductInfo.getPic());
                pics.add(img);
                product.setCover_img(pics);
                // The spec group is attached only when the row has attributes. Each attribute
                // becomes one name/value pair built from getAttrName and getOptionName.
                if (specsProductInfo.getSpecs() != null && !specsProductInfo.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : specsProductInfo.getSpecs()) {
                        SpecsGroup item = new SpecsGroup();
                        item.setName(specs.getAttrName());
                        item.setValue(specs.getOptionName());
                        specsGroups.add(item);
                    }
                    product.setSpec_group(specsGroups);
                }
                request.getSpecs().add(product);
            }
            // The name is checked after the specs are built. A failure here leaves the rebuilt
            // spec rows in request until the next save clears them.
            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(edProductName.getText().toString());
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
            // In spec mode, virtual sales go onto the request itself. The single branch puts them
            // on goods(0) instead.
            request.setPro_virtual_sales(virtualSaleNumberView.getData());
            if (checkInventorySwitchView.isOpen()) {
                request.setIs_check_inventory(2);
            } else {
                request.setIs_check_inventory(1);
            }
        } else {
            // Single-spec request: one goods entry carries the sku id, detail, price, name,
            // description and virtual sales.
            RequestGoodsInfo product = new RequestGoodsInfo();
            request.getGoods().add(product);
            //单规格请求
            if (productInfo != null) {
                request.getGoods().get(0).setSku_id(productInfo.getSkuId());
                request.getGoods().get(0).setGoods_detail(productInfo.getGoods_detail());
            }
            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入预售价");
                return false;
            }
            String strPrice = edProductActivePrice.getText().toString();
            // The typed price goes through PriceFormatter.yuanToCents, and BigDecimal.longValue
            // drops any fraction. A result of 0 or less is rejected before the name is checked.
            strPrice = PriceFormatter.yuanToCents(strPrice);
            long price = new BigDecimal(strPrice).longValue();
            if (price <= 0) {
                showToast("商品预售价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(price);
            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            request.getGoods().get(0).setPro_virtual_sales(virtualSaleNumberView.getData());
            if (checkInventorySwitchView.isOpen()) {
                request.setIs_check_inventory(2);
            } else {
                request.setIs_check_inventory(1);
            }
        }
        return true;
    }

    /**
     * Validates the deposit and edKedi amounts, commission, quantity, purchase limit, times,
     * stores, pictures, invite data and coupon timing. Each accepted value is written into
     * request, and the method returns false after the first toast. It relies on checkSingleData
     * having run first, because the single-product branch writes into request.getGoods().get(0).
     */
    public boolean checkCommon() {
        if (TextUtils.isEmpty(edDingjin.getText().toString())) {
            showToast("请输入定金首付金额");
            return false;
        }
        if (!specsView.isOpen()) {
            // In single mode, the typed yuan amounts are compared directly. compareTo(...) < 1
            // rejects an edDingjin equal to or above the pre-sale price. For example, with a price
            // of 100, an edDingjin of 100 fails and 99.99 passes.
            BigDecimal xishoujia = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal dingjinjia = new BigDecimal(edDingjin.getText().toString());
            if (xishoujia.compareTo(dingjinjia) < 1) {
                showToast("定金首付金额不可高于预售价");
                return false;
            }
        }
        if (specsView.isOpen()) {
            // In spec mode, getZuidijia() is converted with centsToYuan before it is compared with
            // the typed amount. This is the same scale relation that the commission check below
            // assumes.
            BigDecimal minPrice = new BigDecimal(PriceFormatter.centsToYuan(specsView.getZuidijia()));
            BigDecimal dingjinjia = new BigDecimal(edDingjin.getText().toString());
            if (minPrice.compareTo(dingjinjia) < 1) {
                showToast("定金金额须小于商品最低价");
                return false;
            }
        }
        // After the range checks, edDingjin is converted with yuanToCents and truncated by
        // intValue. 0 or less is rejected, and the result becomes the request's deposit_price.
        String xishoujiaStr = PriceFormatter.yuanToCents(edDingjin.getText().toString());
        BigDecimal dingjinjia = new BigDecimal(xishoujiaStr);
        int intPrice = dingjinjia.intValue();
        if (intPrice <= 0) {
            showToast("定金首付金额不能为0");
            return false;
        }
        request.getExtend().setDeposit_price(intPrice);
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            showToast("请输入定金膨胀后可抵金额");
            return false;
        }
        if (!specsView.isOpen()) {
            BigDecimal xishoujia = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal dixiaorenjia = new BigDecimal(edKedi.getText().toString());
            if (xishoujia.compareTo(dixiaorenjia) < 1) {
                showToast("定金膨胀后可抵金额不可高于预售价");
                return false;
            }
        }
        // In single mode, edKedi must be strictly larger than edDingjin. For example, edDingjin 10
        // with edKedi 10 fails, and with edKedi 30 it passes.
        if (!specsView.isOpen()) {
            BigDecimal zhengshou = new BigDecimal(edKedi.getText().toString());
            BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
            if (zhengshou.compareTo(dingjin) < 1) {
                showToast("定金膨胀后可抵金额须大于定金");
                return false;
            }
        }
        if (specsView.isOpen()) {
            BigDecimal minPrice = new BigDecimal(PriceFormatter.centsToYuan(specsView.getZuidijia()));
            BigDecimal kediPrice = new BigDecimal(edKedi.getText().toString());
            if (minPrice.compareTo(kediPrice) < 1) {
                showToast("定金膨胀后可抵金额须小于商品最低价");
                return false;
            }
        }
        // Converted and stored the same way as edDingjin above, but into inflation_price.
        String xishoujiaStr0 = PriceFormatter.yuanToCents(edKedi.getText().toString());
        BigDecimal dingjinjia0 = new BigDecimal(xishoujiaStr0);
        int intPrice0 = dingjinjia0.intValue();
        if (intPrice0 <= 0) {
            showToast("定金膨胀后可抵金额不能为0");
            return false;
        }
        request.getExtend().setInflation_price(intPrice0);
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // Type "6" additionally needs a positive getTxzSecondEarn, on top of the non-zero
            // getMoney() checked just before.
            if (TextUtils.equals(shareEarnView.getType(), "6") && shareEarnView.getTxzSecondEarn() <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0");
                return false;
            }
            // Worked example in single mode with price 100, edDingjin 10 and edKedi 30. xishoujia
            // is 100 × 100 = 10000. The difference 30 − 10 = 20 is scaled to 2000, so dixiaorenjia
            // is 8000, and getMoney() must stay below 8000. In spec mode, getZuidijia() is used
            // unscaled, since it is already on that scale.
            BigDecimal yongjin = new BigDecimal(shareEarnView.getMoney());
            BigDecimal xishoujia;
            if (specsView.isOpen()) {
                xishoujia = new BigDecimal(specsView.getZuidijia());
            } else {
                xishoujia = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }
            BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
            BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
            BigDecimal dixiaorenjia = xishoujia.subtract(kedi.subtract(dingjin).multiply(new BigDecimal(100)));
            if (yongjin.compareTo(dixiaorenjia) >= 0) {
                showToast("佣金金额不能大于到手价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            // Type 5 sends three earn values. Type 4 sends getMoney() as com. Any other type,
            // including 6, sends the txz first and second values. Integer.valueOf requires
            // getType() to be numeric text.
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                request.getExtend().setCom(shareEarnView.getMoney());
            } else {
                request.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                request.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            // When sharing is off, only the enable flag is cleared. Earlier commission values on
            // extend are left as they were.
            request.getExtend().setShare_key_enable(false);
        }
        if (!specsView.isOpen()) {
            // Quantity goes to goods(0) only in single mode. In spec mode, each spec row carries
            // its own stock.
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入预售商品数量");
                return false;
            }
            request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }
        request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
        // These checks only ensure each time is set. The order and distance between times are
        // checked later by validateTimeRange.
        if (preSaleStartTime <= 0) {
            showToast("请选择预售开始时间");
            return false;
        }

        if (preSaleEndTime <= 0) {
            showToast("请选择预售結束时间");
            return false;
        }
        if (dueStartTime <= 0) {
            showToast("请选择尾款支付开始时间");
            return false;
        }
        if (dueEndTime <= 0) {
            showToast("请选择尾款支付结束时间");
            return false;
        }
        request.setDisplay(displayFlag);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> storeList = new ArrayList<>();
        ArrayList<ShopInfo> selectedShopList = new ArrayList<>();
        // Stores come from shopList for service type 2 and from serviceShopList for type 3. Any
        // other type leaves the list empty, so the store check below fails.
        if (request.getService_type() == 2) {
            selectedShopList = shopList;
        } else if (request.getService_type() == 3) {
            selectedShopList = serviceShopList;
        }
        for (ShopInfo shopInfo : selectedShopList) {
            if (shopInfo.isSelect()) {
                storeList.add(shopInfo.getStoreid());
            }
        }
        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeList);
        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        // The cover list goes onto the request in spec mode and onto goods(0) in single mode,
        // mirroring where checkSingleData placed the other goods fields.
        if (specsView.isOpen()) {
            request.setCover_img(picAdapter.getCoverList());
        } else {
            request.getGoods().get(0).setCover_img(picAdapter.getCoverList());
        }
        if (deliveryStartTime <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (deliveryEndTime <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        // The flags use different encodings. use_coupon_flag is 2 for on and 1 for off, while
        // refund_flag is 1 for on and 0 for off.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }
        request.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        // For example, two selected coupons with a send time of 0 are rejected. With no coupons
        // and a new send-coupon view, the send time is forced back to 0.
        if (CollectionUtils.isNotEmpty(request.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        } else if (CollectionUtils.isEmpty(request.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            request.getExtend().setTicket_send_time(0);
        }
        // With the invite view open, the invite data saved through SaveInviteDataEvent must carry
        // a non-empty QR url.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = request.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the form from an existing activity in edit mode. It runs only after
     * getShopListSuccess, so stored store ids can be matched against the loaded shopList. Specs
     * become read-only. Each non-zero seconds timestamp is written both to the request and to the
     * matching millisecond field, so checkCommon treats it as set.
     */
    @Override
    public void getActivityInfoSuccess(AdvanceSaleResponse response) {
        hideLoadingProgress();
        mPresenter.resetForm();
        specsView.setCanEdit(false);
        productLayout.setVisibility(View.VISIBLE);
        section0.setVisibility(View.VISIBLE);
        edProductName.setText(response.getGoods_name());
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picAdapter.removeCovers();
            picAdapter.addCovers(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = response.getDisplay();
        if (displayFlag == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (response.getExtend() != null) {
            edProductPromotion.setText(response.getExtend().getAd_desc());
            // The stored detail decides the rich-text label and seeds productInfo. productInfo is
            // created if needed, so the rich-text editor opens with that detail.
            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                if (productInfo == null) {
                    productInfo = new ProductInfo();
                }
                productInfo.setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
                if (productInfo == null) {
                    productInfo = new ProductInfo();
                }
                productInfo.setGoods_detail("");
            }
            // Rebuilds selectedCoupons from the stored tickets and appends each ticket to the
            // request's ticket list. The send-coupon view is shown with editing disabled, together
            // with the stored send time.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                selectedCoupons.clear();
                for (CouponInRequestInfo ticket : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(ticket.getCoupon_code());
                    couponDetailsInfo.setC_name(ticket.getCoupon_name());
                    couponDetailsInfo.setC_iscash(ticket.getCoupon_type());
                    couponDetailsInfo.setSend_amount(ticket.getSend_amount());
                    couponDetailsInfo.setCouponAmount(ticket.getCoupon_amt());
                    selectedCoupons.add(couponDetailsInfo);
                    request.getExtend().getTicket_list().add(ticket);
                }
                sendCouponView.setDataAndEnabled(selectedCoupons, false);
                sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
                sendCouponView.refresh();
            }
        }
        // The stored amounts are formatted with formatCents into the yuan inputs. Setting each one
        // fires its watcher, so both tips are recomputed as the fields fill in.
        edProductActivePrice.setText(PriceFormatter.formatCents(response.getOriginal_price(), true));
        edDingjin.setText(PriceFormatter.formatCents(response.getDeposit_price(), true));
        edKedi.setText(PriceFormatter.formatCents(response.getInflation_price(), true));
        if (response.getPre_start_time() != 0) {
            tvSaleStartTime.setText(DateUtils.formatTime(response.getPre_start_time() * 1000));
            request.setPre_start_time(response.getPre_start_time());
            // For example, a stored 1,000 s becomes 1,000,000 ms here, while the request keeps
            // 1,000.
            preSaleStartTime = response.getPre_start_time() * 1000;
        }
        if (response.getPre_end_time() != 0) {
            tvSaleEndTime.setText(DateUtils.formatTime(response.getPre_end_time() * 1000));
            request.setPre_end_time(response.getPre_end_time());
            preSaleEndTime = response.getPre_end_time() * 1000;
        }
        if (response.getDue_start_time() != 0) {
            tvPayStartTime.setText(DateUtils.formatTime(response.getDue_start_time() * 1000));
            request.setDue_start_time(response.getDue_start_time());
            dueStartTime = response.getDue_start_time() * 1000;
        }
        if (response.getDue_end_time() != 0) {
            tvPayEndTime.setText(DateUtils.formatTime(response.getDue_end_time() * 1000));
            request.setDue_end_time(response.getDue_end_time());
            dueEndTime = response.getDue_end_time() * 1000;
        }
        buyLimitView.setNum("" + response.getUser_goods_limit());
        request.setUser_goods_limit(response.getUser_goods_limit());
        checkInventorySwitchView.setOpen(response.getIs_check_inventory());
        request.setIs_check_inventory(response.getIs_check_inventory());
        if (response.getExtend() != null) {
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                // Nested scan: each stored id marks every shop in shopList that has the same id as
                // selected. Ids absent from shopList mark nothing, but they are still kept in
                // request.getExtend() below.
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop in list order becomes the send-coupon view's second shop.
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
            updateShopText(shopList);
            tvShop.setEnabled(true);
            request.getExtend().setStore_list(response.getExtend().getStore_list());
        }
    }

    @Override
    public void hideSelectDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Builds the picture list and registers every click, text and throttled listener. It must run
     * after request and timePickerBuilder exist, because the listeners dereference both. The final
     * block leaves the settings section collapsed and enables the coupon and share-earn views for
     * a new activity.
     */
    public final void initView() {
        updateProductSection(productInfo, true);
        picAdapter = new PicAdapter(this);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);

        // Opens the image editor with the current covers, including their sizes, plus maxCount and
        // any recommend data. onActivityResult handles the result under request code 8.
        cl_sptp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> sp_list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean coverImgBean : picAdapter.getCoverList()) {
                        BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                        bbsSharePicEntry.picWebUrl = coverImgBean.getUrl();
                        bbsSharePicEntry.width = coverImgBean.getWidth();
                        bbsSharePicEntry.height = coverImgBean.getHeight();
                        sp_list.add(bbsSharePicEntry);
                    }
                }
                bundle.putParcelableArrayList("imageList", sp_list);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if (request.getExtend().getRecommend_data() != null) {
                    bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                }
                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }
        });
        // Quantity input is restricted by IntRangeInputFilter with bounds 1 and 60000.
        edProductNumber.setFilters(new InputFilter[] { new IntRangeInputFilter(1, 60000) });
        edProductActivePrice.setFilters(new InputFilter[] { new DecimalInputFilter() });
        // Price watcher. It recomputes the edKedi tip and the price tip whenever the price
        // changes. Both tips are hidden while any of the three amounts is empty.
        edProductActivePrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String xishoujiaStr = s.toString();
                if (TextUtils.isEmpty(xishoujiaStr)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edKedi.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                BigDecimal xishoujia = new BigDecimal(xishoujiaStr);
                BigDecimal dingjinjia = new BigDecimal(edDingjin.getText().toString());
                BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
                // compareTo == 1 means edKedi is strictly greater. The tip receives the difference
                // as text, for example 30 − 10 gives "20".
                if (kedi.compareTo(dingjinjia) == 1) {
                    updateDepositTips(kedi.subtract(dingjinjia).toString(), kedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
                // Price tip example with price 100, edDingjin 10 and edKedi 30. yinxiaojia is 100
                // + 10 − 30 = 80. A discount of 0.9 gives 90, which is above 80, so the tip is
                // shown. A discount of 0.7 gives 70, so it is hidden.
                if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount()) && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    BigDecimal yinxiaojia = xishoujia.add(dingjinjia).subtract(kedi);
                    if (xishoujia.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(yinxiaojia) == 1) {
                        updatePriceTips(View.VISIBLE);
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        edDingjin.setFilters(new InputFilter[] { new DecimalInputFilter() });
        edDingjin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String xishoujiaStr = s.toString();
                // In spec mode, the price field is not required, because there the tips are based
                // on the spec rows and not on the typed price.
                if (!specsView.isOpen() && TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(xishoujiaStr)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edKedi.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                // xishoujia is null in spec mode. It is read only inside the branch guarded by
                // !specsView.isOpen() below.
                BigDecimal xishoujia = specsView.isOpen() ? null : new BigDecimal(edProductActivePrice.getText().toString());
                BigDecimal dingjinjia = new BigDecimal(xishoujiaStr);
                BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
                // Spec mode hides the edKedi tip here. updateDepositTips also hides it in spec
                // mode, so in that mode the tip never shows.
                if (specsView.isOpen()) {
                    BigDecimal zuidijia = new BigDecimal(specsView.getZuidijia());
                    if (zuidijia.compareTo(dingjinjia) == 1 || zuidijia.compareTo(kedi) == 1) {
                        tvKediTips.setVisibility(View.GONE);
                    }
                }
                if (kedi.compareTo(dingjinjia) == 1) {
                    updateDepositTips(kedi.subtract(dingjinjia).toString(), kedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
                if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount()) && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    if (!specsView.isOpen()) {
                        BigDecimal yinxiaojia = xishoujia.add(dingjinjia).subtract(kedi);
                        if (xishoujia.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(yinxiaojia) == 1) {
                            updatePriceTips(View.VISIBLE);
                        } else {
                            updatePriceTips(View.GONE);
                        }
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        edKedi.setFilters(new InputFilter[] { new DecimalInputFilter() });
        edKedi.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the edDingjin watcher with the roles swapped. Here the typed text is
                // edKedi, and edDingjin is read from its field. The same null-price guard applies
                // in spec mode.
                String xishoujiaStr = s.toString();
                if (!specsView.isOpen() && TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(xishoujiaStr)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }

                BigDecimal xishoujia = specsView.isOpen() ? null : new BigDecimal(edProductActivePrice.getText().toString());
                BigDecimal dingjinjia = new BigDecimal(edDingjin.getText().toString());
                BigDecimal kedi = new BigDecimal(xishoujiaStr);
                if (specsView.isOpen()) {
                    BigDecimal zuidijia = new BigDecimal(specsView.getZuidijia());
                    if (zuidijia.compareTo(dingjinjia) == 1 || zuidijia.compareTo(kedi) == 1) {
                        tvKediTips.setVisibility(View.GONE);
                    }
                }
                if (kedi.compareTo(dingjinjia) == 1) {
                    updateDepositTips(kedi.subtract(dingjinjia).toString(), kedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
                if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount()) && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    if (!specsView.isOpen()) {
                        BigDecimal yinxiaojia = xishoujia.add(dingjinjia).subtract(kedi);
                        if (xishoujia.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(yinxiaojia) == 1) {
                            updatePriceTips(View.VISIBLE);
                        } else {
                            updatePriceTips(View.GONE);
                        }
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        // Throttled clicks: after one tap, taps within the next 1500 ms are dropped, so a single
        // editor opens. Its result returns under request code 5 with the edited detail.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("data", productInfo != null && !TextUtils.isEmpty(productInfo.getGoods_detail()) ? productInfo.getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(AdvanceSaleActivity.this, 5);
            }
        });
        // The pre-sale start picker shows date and minute columns. It opens at the current time,
        // and the builder's range keeps earlier times out.
        tvSaleStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 2;
                timePickerBuilder.setType(new boolean[] { true, true, true, true, true, false });
                Calendar selectedDate = Calendar.getInstance();
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        });
        // The pre-sale end picker defaults to 23:59:59 today, or to the previously saved end. The
        // type is reset on each click because the delivery pickers switch the shared builder to
        // date-only.
        tvSaleEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 3;
                timePickerBuilder.setType(new boolean[] { true, true, true, true, true, false });
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.HOUR_OF_DAY, 23);
                selectedDate.set(Calendar.MINUTE, 59);
                selectedDate.set(Calendar.SECOND, 59);
                long lastTime = request.getPre_end_time();
                if (lastTime > 0) {
                    selectedDate.setTime(new Date(TimeUnit.SECONDS.toMillis(lastTime)));
                }
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        });
        // The balance start picker opens at the current time, like the pre-sale start picker.
        tvPayStartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 4;
                timePickerBuilder.setType(new boolean[] { true, true, true, true, true, false });
                Calendar selectedDate = Calendar.getInstance();
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        });
        // The balance end picker follows the same rule as the pre-sale end picker, reading the
        // last due_end_time from the request.
        tvPayEndTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 5;
                timePickerBuilder.setType(new boolean[] { true, true, true, true, true, false });
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.HOUR_OF_DAY, 23);
                selectedDate.set(Calendar.MINUTE, 59);
                selectedDate.set(Calendar.SECOND, 59);
                long lastTime = request.getDue_end_time();
                if (lastTime > 0) {
                    selectedDate.setTime(new Date(TimeUnit.SECONDS.toMillis(lastTime)));
                }
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        });
        // Flips displayFlag between 1 and 2, swaps the icon to match, and writes the new value
        // into request immediately.
        ivShowMini.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (displayFlag == 1) {
                    displayFlag = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayFlag = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayFlag);
            }
        });
        // Opens the shop dialog with the list for the current service type. Any other type opens
        // nothing. Selections come back through ShopListHolder.
        tvShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(serviceShopList).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        // Delivery pickers show only year, month and day. The same listener serves both the date
        // text and the choice hint, and onTimeSelect hides the hint once a date is picked.
        View.OnClickListener startTimeListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 0;
                timePickerBuilder.setType(new boolean[] { true, true, true, false, false, false });
                Calendar selectedDate = Calendar.getInstance();
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        };
        tvStartTime.setOnClickListener(startTimeListener);
        choiceStartTime.setOnClickListener(startTimeListener);
        View.OnClickListener endTimeListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftKeyboard(AdvanceSaleActivity.this.getWindow().getDecorView());
                pickerType = 1;
                timePickerBuilder.setType(new boolean[] { true, true, true, false, false, false });
                Calendar selectedDate = Calendar.getInstance();
                pickerDialog = timePickerBuilder.setDate(selectedDate).build();
                pickerDialog.show();
            }
        };
        tvEndTime.setOnClickListener(endTimeListener);
        choiceEndTime.setOnClickListener(endTimeListener);
        // Opens the invite guide with the current invite data, if any. The edited data returns
        // through SaveInviteDataEvent or is cleared by CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                InviteData inviteData = request.getExtend().getInvite_data();
                if (inviteData != null) {
                    bundle.putParcelable("invite_data", inviteData);
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        // Collapse and expand keep expandState and the three views consistent. tvShouqi and
        // tvZhankai are never visible together.
        tvShouqi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                expandState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                expandState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        sendCouponView.setDataAndEnabled(selectedCoupons, true);
        sendCouponView.setSendType(2);
        shareEarnView.setFieldsEnabled(true);
        tvSave.setText("创建预售活动");
        // Throttled save. The goods list is replaced with an empty one on each tap, so
        // checkSingleData's single-product entry is always at index 0. The submission is sent only
        // when checkSingleData, checkCommon and validateTimeRange all pass, and each stops at its
        // first failure.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                ArrayList<RequestGoodsInfo> originData = new ArrayList<>();
                request.setGoods(originData);
                if (!checkSingleData()) {
                } else if (!checkCommon()) {
                } else if (!validateTimeRange()) {
                } else {
                    mPresenter.submitAdvanceSale(request);
                }
            }
        });
    }

    /**
     * Code 5 is the rich-text editor and needs only non-null data. Code 8 is the image editor and
     * also needs RESULT_OK. The returned images replace all covers and are capped by addImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String richText = data.getStringExtra("data");
            if (productInfo == null) {
                productInfo = new ProductInfo();
            }
            productInfo.setGoods_detail(richText);
            request.getExtend().setGoods_detail(richText);
            if (TextUtils.isEmpty(richText) || "[]".equals(richText)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        }
        if (data != null && resultCode == RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> picData = data.getParcelableArrayListExtra("result");
            picAdapter.removeCovers();
            for (BBSSharePicEntry picEntry : picData) {
                addImage(picEntry);
            }
        }
    }

    /**
     * Replaces serviceShopList with every store of the chosen service item, all preselected, and
     * refreshes the shop label.
     */
    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail selectedMarketingItem) {
        List<SalableMarketingDetail.StoreListBean> storeList = selectedMarketingItem.getStoreLimitList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean shop : storeList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(shop.getStoreCode());
            shopInfo.setStorename(shop.getStoreName());
            shopInfo.setSelect(true);
            serviceShopList.add(shopInfo);
        }
        updateShopText(serviceShopList);
    }

    /**
     * Order matters here. The request is created before initTimePicker and initView because their
     * callbacks use it. The goods, shop-list and config requests go out last. getShopListSuccess
     * then loads the existing activity when activityId is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is dereferenced directly, so this screen expects to be launched with an
        // extras bundle.
        activityId = getIntent().getExtras().getString("activity_id");
        if (TextUtils.isEmpty(activityId)) {
            // Without an activity id, the product chooser opens on top with the "yushou" tooltype.
            // Its selection returns through the product events below.
            Router.getInstance().build("prechoiceproduct").withString("tooltype", "yushou").navigation(mContext);
        }
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建预售活动", null, true);
        request = new AdvanceSaleRequest();
        initTimePicker();
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        // The loading indicator is hidden by whichever callback ends the load: the goods
        // callbacks, getShopListSuccess or the activity-info callbacks.
        showLoadingProgress();
        mPresenter.getGoodsInfo("isCheckInventory");
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Removes the coupon with the deleted code from selectedCoupons and from the request's ticket
     * list. Both loops leave right after their remove call, so the for-each never advances past
     * the changed list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo couponDetailsInfo : selectedCoupons) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(couponDetailsInfo);
                    break;
                }
            }
        }
        if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
            return;
        }
        for (CouponInRequestInfo ticket : request.getExtend().getTicket_list()) {
            if (TextUtils.equals(ticket.getCoupon_code(), event.getInfo().getC_bmd5())) {
                request.getExtend().getTicket_list().remove(ticket);
                return;
            }
        }
    }

    /**
     * Builds the edKedi tip from discount, the edKedi minus edDingjin difference in yuan. Example
     * with price 100, edKedi 30 and discount 20: the tip shows the discount of 20, a balance of 70
     * (100 − 30) and a final amount of 80 (100 − 20). Spec mode, or a price not above edKedi,
     * hides the tip instead.
     */
    public final void updateDepositTips(String discount, BigDecimal kedi) {
        StringBuilder tips = new StringBuilder().append("定金膨胀优惠" + discount + "元");
        if (specsView.isOpen()) {
            tvKediTips.setVisibility(View.GONE);
        } else if (new BigDecimal(edProductActivePrice.getText().toString()).compareTo(new BigDecimal(edKedi.getText().toString())) < 1) {
            tvKediTips.setVisibility(View.GONE);
        } else {
            tips.append(",尾款需支付")
                    .append(new BigDecimal(edProductActivePrice.getText().toString()).subtract(kedi).toString())
                    .append("元").append(",实际到手")
                    .append(new BigDecimal(edProductActivePrice.getText().toString()).subtract(new BigDecimal(discount)).toString())
                    .append("元");
            tvKediTips.setText(tips.toString());
            tvKediTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the string "0" turns the switch off. Any other value, including null, turns it on.
     */
    @Override
    public void queryParamIsCheckInventory(String result) {
        if (TextUtils.equals("0", result)) {
            checkInventorySwitchView.setOpen(false);
        } else {
            checkInventorySwitchView.setOpen(true);
        }
    }

    /**
     * The dialog is created on the first failure and reused afterwards. Both of its callbacks are
     * empty.
     */
    @Override
    public void showErrorDialog2() {
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.newInstance("商品查询失败", false, false, "", "确定", new ConfirmCallback() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Iterates from the end, so storeName ends as the first selected shop in list order. That name
     * is shown only when exactly one shop is selected. For example, 3 selected shops show the
     * count text instead.
     */
    public final void updateShopText(ArrayList<ShopInfo> shopList) {
        int selectedItemCount = 0;
        String storeName = "";
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                storeName = shopList.get(i).getStorename();
                selectedItemCount++;
            }
        }
        if (selectedItemCount == 1) {
            tvShop.setText(storeName);
        } else if (selectedItemCount > 1) {
            tvShop.setText(new StringBuilder().append("已选择").append(selectedItemCount).append("家门店").toString());
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Redraws the product header in section0 and the shop label for the current service type. It
     * shows the empty state with a reset action when there is no product name. Otherwise it shows
     * the tagged title, image and link text, and with canEdit it adds change and cancel actions.
     * The inventory switch is updated last.
     */
    public final void updateProductSection(ProductInfo productInfo, boolean canEdit) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(shopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(serviceShopList);
        }
        updateBusinessTypeLabels();
        if (productInfo == null || TextUtils.isEmpty(productInfo.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mPresenter.resetForm();
                }
            });
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            // The tag text comes from getTag and depends on the service type: "自营商品" for type 2,
            // "服务套餐" for type 3, and empty otherwise.
            DecorationViews.instance.setProductTag((TagTextView) section0.findViewById(R.id.tv_goods_title), productInfo.getSkuName(), getTag());
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(productInfo.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon)).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) section0.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (canEdit) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        bundle.putString("tooltype", "yushou");
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Cancel drops the product, resets the service type to 2 and redraws the
                        // header in its empty state.
                        AdvanceSaleActivity.this.productInfo = null;
                        AdvanceSaleActivity.this.request.setService_type(2);
                        updateProductSection(AdvanceSaleActivity.this.productInfo, true);
                    }
                });
            }
        }
        updateInventorySwitch();
    }

    /**
     * The inventory switch is visible for service type 2 and hidden for type 3. Other types leave
     * its visibility unchanged.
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
     * Business types "1" and "2" set different title strings but share the same tips string. Other
     * types leave both labels as laid out.
     */
    public final void updateBusinessTypeLabels() {
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    public String getTag() {
        if (request.getService_type() == 2) {
            return "自营商品";
        } else if (request.getService_type() == 3) {
            return "服务套餐";
        }
        return "";
    }

    /**
     * Guards the cover count. Once the adapter holds MAX_PIC_COUNT images, further entries are
     * silently ignored.
     */
    @Override
    public void addImage(BBSSharePicEntry picEntry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(picEntry);
    }

    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

    @Override
    public void getAdvanceSaleInfoSuccess(AdvanceSaleResponse advanceSaleResponse) {
    }

    @Override
    public void getAdvanceSaleInfoFailed(String errorMessage) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Each rule list is joined with a CRLF after every entry, for example ["a","b"] becomes
     * "a\r\nb\r\n". The config's price tips replace the default only when present.
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse configInfoResponse) {
        String useCouponRule = "";
        for (String str : configInfoResponse.getUseCoupon()) {
            useCouponRule += str + "\r\n";
        }
        useCouponView.setRules(useCouponRule);
        String shareRule = "";
        for (String str : configInfoResponse.getSharedes()) {
            shareRule += str + "\r\n";
        }
        shareEarnView.setRules(shareRule);
        String cancelRule = "";
        for (String str : configInfoResponse.getCanceldes()) {
            cancelRule += str + "\r\n";
        }
        cancelOrderView.setRules(cancelRule);
        String sendCouponTips = "";
        for (String str : configInfoResponse.getSendCouponTips()) {
            sendCouponTips += str + "\r\n";
        }
        sendCouponView.bindTips(sendCouponTips, configInfoResponse.getSendCoupon());
        if (configInfoResponse.getPriceTips() != null) {
            priceTips = configInfoResponse.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    @Override
    public void getConfigInfoFailed(String errorMessage) {
    }

    @Override
    public void getGoodsInfoFailed(String errorMessage) {
        hideLoadingProgress();
        showToast(errorMessage);
    }

    /**
     * In edit mode, only the header is refreshed from a local ProductInfo. The field keeps the
     * detail loaded from the activity and receives just the sku id. Otherwise the whole form is
     * rebound through bindGoodsDetail.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean resultBean) {
        hideLoadingProgress();
        if (!TextUtils.isEmpty(activityId)) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuId(resultBean.getSkuId());
            productInfo.setSkuName(resultBean.getSkuName());
            List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                productInfo.setSkuPicUrl(picList.get(0).getUrl());
            }
            if (this.productInfo == null) {
                this.productInfo = new ProductInfo();
            }
            this.productInfo.setSkuId(resultBean.getSkuId());
            updateProductSection(productInfo, true);
            return;
        }
        bindGoodsDetail(resultBean);
    }

    @Override
    public void getShopListFailed(String errorMessage) {
        ToastUtils2.show(mContext, errorMessage);
        finishActivity();
    }

    /**
     * Replaces shopList with the loaded list and seeds the send-coupon view with its first shop.
     * In edit mode it chains to the activity load, which needs this list to mark stored stores.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shopList) {
        AdvanceSaleActivity.this.shopList = shopList;
        updateShopText(shopList);
        sendCouponView.setSecondShopInfo(this.shopList.get(0));
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.getActivityInfo(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Binds a chosen service item much as bindGoodsDetail binds goods, but leaves the price and
     * request detail untouched. Its stores then populate serviceShopList.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail selectedMarketingItem) {
        hideLoadingProgress();
        productInfo = new ProductInfo();
        productInfo.setSkuId(selectedMarketingItem.getStkId());
        productInfo.setSkuName(selectedMarketingItem.getStkName());
        productInfo.setSkuReferPrice(selectedMarketingItem.getMemPrice());
        String goodsDetail = selectedMarketingItem.getSkuDetail();
        productInfo.setGoods_detail(goodsDetail);
        edProductName.setText(selectedMarketingItem.getStkName());
        if (TextUtils.isEmpty(goodsDetail) || "[]".equals(goodsDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedMarketingItem.getSkuPicList())) {
            for (String url : selectedMarketingItem.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean item = new GoodsDetails.ResultBean.PicListBean();
                item.setUrl(url);
                picList.add(item);
            }
        }
        if (!picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
            BBSSharePicEntry picEntry = new BBSSharePicEntry();
            picEntry.picWebUrl = picListBean.getUrl();
            if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                addImage(picEntry);
            }
        }
        updateProductSection(productInfo, true);
        onChooseSalableMarketingDetail(selectedMarketingItem);
    }

    /**
     * A new product selection clears covers and detail only for a new activity. It then loads both
     * the presale info and the goods info through the view model observed in bindData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();
            if (productInfo != null) {
                productInfo.setGoods_detail("");
            }
        }
        mPresenter.getAdvanceSaleInfo(event.getInfo().getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
    }

    /**
     * Clears covers and detail, shows progress and hands the item to the presenter. The result
     * arrives in the SalableMarketingDetail callback above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder event) {
        picAdapter.removeCovers();
        if (productInfo != null) {
            productInfo.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.selectMarketingItem(event.getInfo());
    }

    /**
     * Loads the spec rows and hides the quantity row, since stock then comes per spec. It rebinds
     * the goods and recomputes the edKedi tip from the current amounts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder event) {
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> result = event.getList();
            if (result != null && !result.isEmpty()) {
                specsView.setData(result);
            }
        }
        ll_product_num.setVisibility(View.GONE);
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean resultBean = event.getGoods();
            if (resultBean != null) {
                bindGoodsDetail(resultBean);
            }
        }
        if (TextUtils.isEmpty(edDingjin.getText().toString())) {
            tvKediTips.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            tvKediTips.setVisibility(View.GONE);
            return;
        }
        BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
        BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
        if (kedi.compareTo(dingjin) == 1) {
            updateDepositTips(kedi.subtract(dingjin).toString(), kedi);
        } else {
            tvKediTips.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Copies the dialog's result into the list for the current service type. It passes the first
     * selected shop to the send-coupon view and refreshes the label. Empty results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if (request.getService_type() == 2) {
            this.shopList.clear();
            this.shopList.addAll(event.getShopList());
            shopList = this.shopList;
        } else if (request.getService_type() == 3) {
            serviceShopList.clear();
            serviceShopList.addAll(event.getShopList());
            shopList = serviceShopList;
        }
        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(shopList);
    }

    /**
     * Same loading path as the ProductSelection handler, but without clearing covers or detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.getAdvanceSaleInfo(event.getData().getSkuid());
        goodsViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.selectGoodsCategory(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.initData();
    }

    /**
     * Type 1 clears all coupons from both lists. Type 3 hides the product layout when toggled on.
     * When toggled off, it shows the layout in its empty state and clears the price, which fires
     * the price watcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                edProductActivePrice.setText("");
            }
        }
    }

    /**
     * Stores the recommend data on the request and passes it to the picture adapter. The image
     * editor at cl_sptp later reads it from the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData recommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);
        picAdapter.setRecommendData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData inviteData = event.getRecommendData();
        request.getExtend().setInvite_data(inviteData);
        inviteDataView.setInviteData(inviteData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event) {
        finishActivity();
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    /**
     * Assigns goodsViewModel as a side effect. bindData observes it, so the assignment must happen
     * before bindData runs.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        return goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    @Override
    public AdvanceSaleRequest getRequest() {
        return request;
    }

    @Override
    public AdvanceSaleResponse getResponse() {
        return null;
    }

    /**
     * Maps the dialog's three callbacks to actions. showLoading reruns the presenter's initData,
     * hideLoading opens product search, and setChannelDialog closes the dialog and the screen.
     */
    @Override
    public void showSelectDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {

            @Override
            public void showLoading() {
                mPresenter.initData();
                channelDialog.dismiss();
            }

            @Override
            public void hideLoading() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog channelDialog) {
                channelDialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Checks the order of times already known to be set. It runs after checkCommon, so every
     * millisecond field is non-zero here.
     */
    public final boolean validateTimeRange() {
        // The pre-sale end must be at least 60,000 ms after the start. For example, a start at 0
        // and an end at 59,999 fail, while an end at 60,000 passes.
        if (preSaleEndTime - preSaleStartTime < 60 * 1000) {
            showToast("预售结束时间不能早于预售开始时间");
            return false;
        }
        if (DayTimeUtils.isTimestampPassed(preSaleEndTime / 1000)) {
            showToast("预售结束时间不能早于当前时间");
            return false;
        }
        if (DayTimeUtils.isTimestampPassed(dueEndTime / 1000)) {
            showToast("尾款支付结束时间不能早于当前时间");
            return false;
        }
        if (deliveryStartTime != 0 && deliveryEndTime != 0 && deliveryStartTime > deliveryEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (dueStartTime != 0 && dueEndTime != 0 && dueStartTime > dueEndTime) {
            showToast("尾款支付开始时间不能早于尾款支付结束时间");
            return false;
        }
        if (DayTimeUtils.isTimestampPassed(deliveryEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        // The balance start must be at least 3,600,000 ms, one hour, after the pre-sale end. For
        // example, an end at 0 and a start at 3,599,999 fail.
        if (dueStartTime - preSaleEndTime < 60 * 60 * 1000) {
            showToast("尾款开始支付时间须晚于预售结束时间至少一小时");
            return false;
        }
        // Only calendar days are compared: both times are truncated to midnight. A delivery start
        // on the same day as a balance start at 15:00 passes, and one day earlier fails.
        Long startTimeDueDate = DateUtils.parse(DateUtils.formatDate(dueStartTime) + " 00:00:00").getTime();
        Long startTimeDeliveryDate = DateUtils.parse(DateUtils.formatDate(deliveryStartTime) + " 00:00:00").getTime();
        if (startTimeDeliveryDate - startTimeDueDate < 0) {
            showToast("提货开始日期不可早于尾款开始支付日期");
            return false;
        }
        return true;
    }

    /**
     * Merges the picked coupons into selectedCoupons by code: matching entries are replaced in
     * place and new ones are appended. The list is then cut to its first 10 with a toast. For
     * example, 8 selected plus 4 new gives 12, which drops to 10. Finally the request's ticket
     * list is rebuilt from the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isNew = true;
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        selectedCoupons.set(j, event.getList().get(i));
                        isNew = false;
                    }
                }
                if (isNew) {
                    newList.add(event.getList().get(i));
                }
            }
            selectedCoupons.addAll(newList);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> selectedCouponsLimit = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    selectedCouponsLimit.add(selectedCoupons.get(i));
                }
                selectedCoupons = selectedCouponsLimit;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(selectedCoupons);
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo couponDetailsInfo : selectedCoupons) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(couponDetailsInfo.getC_name());
                couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bmd5());
                // The batch id is set only when c_bid is non-empty digits. Other values leave the
                // batch unset on that ticket.
                if (!TextUtils.isEmpty(couponDetailsInfo.getC_bid()) && couponDetailsInfo.getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(couponDetailsInfo.getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(couponDetailsInfo.getC_iscash());
                couponInRequestInfo.setSend_amount(couponDetailsInfo.getSend_amount());
                couponInRequestInfo.setCoupon_amt(couponDetailsInfo.getCouponAmount());
                request.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categoryTree) {
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(categoryTree);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Reports page entry to Monitor with a fixed page label and identifiers. onPause sends the
     * matching exit.
     */
    @Override
    public void onResume() {
        super.onResume();
        String monitor_param_test_onResume = "";
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "onResume", false, new Object[0], null, void.class, 0, "预售创建页面", "150315", "150315", "0", new String[] { "param" }, new String[] { monitor_param_test_onResume }, new String[] { "" });
    }

    @Override
    public void onPause() {
        super.onPause();
        String monitor_param_test_onPause = "";
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "onPause", false, new Object[0], null, void.class, 0, "预售创建页面", "150315", "150315", "0", new String[] { "param" }, new String[] { monitor_param_test_onPause }, new String[] { "" });
    }
}
