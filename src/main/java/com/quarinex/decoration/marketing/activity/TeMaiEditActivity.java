/*
 * Edits an existing special-sale activity. On create it asks the presenter for the activity, the
 * shop list and the config, fills the form from the returned TemaiResponse and locks most fields,
 * and on save validates the form into a TemaiEditRequest that it passes to the presenter. The
 * editRequest field collects all of this: presenter callbacks, picker selections, activity results
 * and EventBus events write into it, and checkEditData copies the remaining view state into it
 * just before submission. The service type arrives last, through the GoodsViewModel LiveData,
 * whose observer sets whether the shop row is shown. Selected coupons are kept both in
 * couponDetailsList for the view and in the request's ticket list, and the coupon event handlers
 * keep the two in step.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityTemaiBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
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
import com.quarinex.router.Router;

import app.common.TitleBarHelper;
import app.common2.DeviceUtils;
import app.decor.DateFormatUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MenuInfoConverter;
import app.event.EventBusHelper;
import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

import statusbar.StatusBarUtils;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;

import decoration.bean.ShopListHolder;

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

import jp.lorronia.DataBindingConfig;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;

import callback.ConfirmCallback;

import shop.ShopSelectEvent;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Router entry for the "modifytemai" path. The screen is an MVP activity with data binding that
 * serves as the TemaiContract view, so the presenter created in createPresenter reports its
 * results through the callbacks below.
 */
@Route(
        path = "modifytemai"
)
public class TeMaiEditActivity extends JPMvpBaseActivity<DecorationActivityTemaiBinding, TemaiContract.View, TemaiPresenter> implements TemaiContract.View {

    /**
     * Assigned in initViewModel. Its service-type LiveData drives the observer in bindData and
     * chooses which shop list a ShopListHolder event fills.
     */
    public GoodsViewModel goodsViewModel;

    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.tv_actives_theme)
    TextView tvActiveTheme;
    @BindView(R.id.tv_buy_end_time)
    TextView tvBuyEndTime;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.ed_product_name)
    EditText edProductName;
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.ed_product_price)
    EditText edProductPrice;
    @BindView(R.id.ed_product_active_price)
    EditText edProductActivePrice;
    @BindView(R.id.ed_product_number)
    EditText edProductNumber;
    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.ed_buy_max)
    EditText edBuyMax;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ed_product_promotion)
    EditText edProductPromotion;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.addPic)
    LinearLayout addPic;
    @BindView(R.id.rvPicList)
    RecyclerView rvPicList;
    @BindView(R.id.productLayout)
    LinearLayout productLayout;
    @BindView(R.id.useCouponView)
    UseCouponView useCouponView;
    @BindView(R.id.useCouponViewLine)
    View useCouponViewLine;
    @BindView(R.id.shareEarnView)
    ShareEarnView shareEarnView;
    @BindView(R.id.cancelOrderView)
    CancelOrderView cancelOrderView;
    @BindView(R.id.cancelOrderViewLine)
    View cancelOrderViewLine;
    @BindView(R.id.sendCouponView)
    SendCouponView sendCouponView;
    @BindView(R.id.sections_0)
    View section0;
    @BindView(R.id.inviteDataView)
    InviteDataView inviteDataView;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R.id.choiceStartTime)
    TextView choiceStartTime;
    @BindView(R.id.choiceEndTime)
    TextView choiceEndTime;
    @BindView(R.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R.id.ll_hdmd)
    LinearLayout ll_hdmd;
    @BindView(R.id.cl_sptp)
    View cl_sptp;
    @BindView(R.id.llLine_thsj)
    View llLine_thsj;
    @BindView(R.id.tvTihuoType)
    TextView tvTihuoType;
    @BindView(R.id.checkInventorySwitchView)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(R.id.customJoinMemberView)
    CustomJoinMemberView customJoinMemberView;
    @BindView(R.id.tv_min_max_price)
    TextView tvMinMaxPrice;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.spec_view)
    SpecsView specsView;
    @BindView(R.id.last_buy_number_view)
    LastBuyNumberView lastBuyNumberView;
    @BindView(R.id.gold_card_view)
    GoldCardView2 goldCardView;
    @BindView(R.id.virtual_sale_number_view)
    VirtualSaleNumberView virtualSaleNumberView;
    @BindView(R.id.ll_product_num)
    LinearLayout ll_product_num;

    /**
     * Shared by all time-picker entry points. Each click handler changes its type and range and
     * then builds a new dialog from it, so settings left by one click carry into the next build
     * unless that handler overrides them.
     */
    public TimePickerBuilder timePickerBuilder;
    public TimePickerView timePickerDialog;
    // 0: pickup start date, 1: pickup end date, 2: sale start time, 3: sale end time
    public int pickerType;
    /**
     * Sale start and end in milliseconds, taken from the picker when pickerType is 2 or 3. The
     * request stores them divided by 1000.
     */
    public long startTimeMillis;
    public long endTimeMillis;

    /**
     * Pickup window in milliseconds, snapped to the start of the chosen day (0) or to 23:59:59
     * (1). The request's extend stores them as int seconds.
     */
    public long buyStartMillis;
    public long buyEndMillis;
    /**
     * 1 shows the checked icon and 2 the unchecked one. The ivShowMini click flips the value,
     * getTemaiInfoSuccess loads it from the response, and checkEditData copies it into the
     * request.
     */
    public int display = 1;
    /**
     * 1 means the advanced settings block is expanded and 2 means it is collapsed. initView reads
     * it once to set the starting visibility.
     */
    public int settingState = 1;
    /**
     * Set by getTemaiInfoSuccess. updateViewsBySkuFlag reads its user group type, so that method
     * must not run before the response has arrived.
     */
    public TemaiResponse response;
    /**
     * Cap on cover images. addImage enforces it, and the image editor receives it as maxCount.
     */
    public final int MAX_PIC_COUNT = 6;
    /**
     * Shops from the presenter, whose select flags mark the stores in the activity.
     * activityShopList is filled instead from a marketing detail or from a ShopListHolder event
     * when the service type is 3.
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public ArrayList<ShopInfo> activityShopList = new ArrayList<>();
    /**
     * View-side copy of the chosen coupons, keyed by c_bmd5 and capped at 10 by the select
     * handler. Its contents mirror editRequest's ticket list.
     */
    public ArrayList<CouponDetailsInfo> couponDetailsList = new ArrayList<>();
    public ArrayList<SendCouponTypeInfo> couponTypeList = new ArrayList<>();
    /**
     * Remembers the gold-card visibility from isShowGoldCard, so that updateViewsBySkuFlag can
     * restore it after hiding the card for other sku flags.
     */
    public int goldCardVisibility = View.VISIBLE;
    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();


    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    @Override
    public void addImage(BBSSharePicEntry picEntry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(picEntry);
    }

    @Override
    public void showSelectDialog() {

    }

    @Override
    public void hideSelectDialog() {

    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == 2) {
                    if (editRequest.getSku_flag() == 5) {
                        llShop.setVisibility(View.GONE);
                    } else {
                        llShop.setVisibility(View.VISIBLE);
                    }
                } else if (integer == 3) {
                    llShop.setVisibility(View.GONE);
                }
                sendCouponView.setSendType(integer);
            }
        });
    }

    /**
     * Looks up the display tag for a theme number by scanning couponTypeList. On a match it also
     * records the entry as selectedCouponType. When nothing matches, or the config has not arrived
     * yet and the list is empty, it returns "" and leaves selectedCouponType unchanged.
     */
    public final String findCouponTypeTag(int tagnum) {
        if (couponTypeList != null && !couponTypeList.isEmpty()) {
            for (SendCouponTypeInfo info : couponTypeList) {
                if (tagnum == info.getTagnum()) {
                    selectedCouponType = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Copies view state into editRequest and checks it, showing a toast and returning false at the
     * first failed check. Fields written before a failure stay in the request. Products without
     * specs need a goods count of at least userCount. Products with specs rebuild the request's
     * spec list from the spec view, one entry per SKU, with the stock parsed as the count.
     */
    public boolean checkEditData() {
        // An empty or null spec list means a single product, whose quantity comes from the number
        // field and not from per-SKU stock.
        if (specsView.getData() == null || specsView.getData().isEmpty()) {
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            // userCount is the lower bound. With userCount 5, an entry of 4 is rejected with a
            // message that mentions 4 (userCount - 1), and an entry of 5 passes.
            if (Integer.valueOf(edProductNumber.getText().toString()) < userCount) {
                showToast("商品数量需大于" + (userCount - 1));
                return false;
            }
            editRequest.setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            editRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            editRequest.setUser_group_type(customJoinMemberView.getSelectType());
            editRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            editRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
        } else {
            // The spec list is cleared and rebuilt on each save, so repeated taps on save never
            // stack duplicate SKU entries.
            editRequest.getSpecs().clear();
            for (SpecsProductInfo specsProductInfo : specsView.getData()) {
                RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();
                requestGoodsInfo.setSku_id(specsProductInfo.getSkuId());
                // Stock is parsed with Integer.valueOf, so any non-numeric stock string throws
                // instead of producing a toast.
                requestGoodsInfo.setGoods_num(Integer.valueOf(specsProductInfo.getStock()));
                editRequest.getSpecs().add(requestGoodsInfo);
            }
            editRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            editRequest.setUser_group_type(customJoinMemberView.getSelectType());
            editRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            editRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
        }

        // Member validity is checked after both branches, because both have just written the group
        // type, member types and levels into the request.
        if (!editRequest.isJoinMemberValid()) {
            showToast("类型、等级至少选择一项");
            return false;
        }
        editRequest.setToken(token);
        editRequest.setDisplay(display);

        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        editRequest.setCover_img(picAdapter.getCoverList());
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        editRequest.setGoods_name(edProductName.getText().toString());
        editRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
        // The use-coupon toggle is sent as 2 when open and 1 when closed. getTemaiInfoSuccess
        // reads it back the same way: a flag of 2 means open.
        if (useCouponView.isOpen()) {
            editRequest.setUse_coupon_flag(2);
        } else {
            editRequest.setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            // A commission of zero counts as not entered, which blocks saving while share-earn is
            // on.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (TextUtils.equals(shareEarnView.getType(), "6") && shareEarnView.getTxzSecondEarn() <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0");
                return false;
            }
            // The active price text is scaled by 100 before the comparison. For example, a price
            // of "12.50" becomes 1250, so a commission of 1250 or more is rejected and 1249
            // passes. Non-numeric price text makes the BigDecimal constructor throw.
            BigDecimal share = new BigDecimal(shareEarnView.getMoney());
            BigDecimal price = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            if ((share.compareTo(price)) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }

            // The gold-card limit applies only when the gold-card section is open. Its price
            // string is compared unscaled.
            if (goldCardView.isOpen() && share.compareTo(new BigDecimal(goldCardView.getPrice())) >= 0) {
                showToast("佣金金额不能大于黄金卡会员价");
                return false;
            }

            editRequest.getExtend().setShare_key_enable(true);
            // The share type string is parsed with Integer.valueOf and sent as the key type. Type
            // "5" fills three amounts, "4" uses only the single amount, and every other type fills
            // the first and lock amounts.
            editRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                editRequest.getExtend().setCom(shareEarnView.getFirstEarn());
                editRequest.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                editRequest.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                editRequest.getExtend().setCom(shareEarnView.getMoney());
            } else {
                editRequest.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                editRequest.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            editRequest.getExtend().setShare_key_enable(false);
        }
        // The send time is copied first, then checked. Coupons with a send time of 0 block saving.
        // With no coupons and a new send-coupon view, the send time is reset to 0.
        editRequest.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        if (CollectionUtils.isNotEmpty(editRequest.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        }
        if (CollectionUtils.isEmpty(editRequest.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            editRequest.getExtend().setTicket_send_time(0);
        }
        // An open invite section needs a QR url already stored in the request's invite data, which
        // the SaveInviteDataEvent handler sets.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = editRequest.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }
        return true;
    }

    /**
     * Switches the optional sections for a sku flag. Flag 5 hides gold card, coupon use, order
     * cancel and shop rows, forces cancel-order on and the coupon toggle off, and marks every shop
     * selected. Any other flag shows those rows and clears every shop's selection. tvShop's text
     * is not refreshed here.
     */
    public final void updateViewsBySkuFlag(int sku_flag) {
        if (sku_flag == 5) {
            // The min and max sale price label is filled from productInfo only when both bounds
            // are present. Otherwise getMinMaxSuccess fills it later.
            if (productInfo != null && !TextUtils.isEmpty(productInfo.getMinSalePrice()) &&
                    !TextUtils.isEmpty(productInfo.getMaxSalePrice())) {
                tvMinMaxPrice.setVisibility(View.VISIBLE);
                tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price,
                        PriceFormatter.formatPriceText(productInfo.getMinSalePrice(), true),
                        PriceFormatter.formatPriceText(productInfo.getMaxSalePrice(), true)));
            }
            // Clearing the input before hiding the gold card keeps a price entered earlier out of
            // the request.
            goldCardView.clearInput();
            goldCardView.setVisibility(View.GONE);
            useCouponView.setOpen(false);
            useCouponView.setVisibility(View.GONE);
            useCouponViewLine.setVisibility(View.GONE);
            cancelOrderView.setOpen(true);
            cancelOrderView.setVisibility(View.GONE);
            cancelOrderViewLine.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
            ll_hdmd.setVisibility(View.GONE);
            for (ShopInfo info : shopList) {
                info.setSelect(true);
            }
            checkInventorySwitchView.setVisibility(View.GONE);
        } else {
            tvMinMaxPrice.setVisibility(View.GONE);
            // The gold card is offered only for user group type 1, and then only if isShowGoldCard
            // did not hide it. A later isShowGoldCard call sets visibility again directly.
            if (response.getUser_group_type() != 1) {
                goldCardView.setVisibility(View.GONE);
            } else {
                goldCardView.setVisibility(goldCardVisibility);
            }
            useCouponView.setVisibility(View.VISIBLE);
            useCouponViewLine.setVisibility(View.VISIBLE);
            cancelOrderView.setVisibility(View.VISIBLE);
            cancelOrderViewLine.setVisibility(View.VISIBLE);
            ll_hdmd.setVisibility(View.VISIBLE);
            for (ShopInfo info : shopList) {
                info.setSelect(false);
            }
        }
    }

    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse configInfoResponse) {
        if (configInfoResponse.getMegasaletags() != null) {
            setCouponTypes(configInfoResponse.getMegasaletags());
        } else {
            setCouponTypes(null);
        }

        String useCouponRues = "";
        // The five loops below share one pattern and assume every rule list is non-null.
        for (String rule : configInfoResponse.getUseCoupon()) {
            useCouponRues += rule + "\r\n";
        }
        useCouponView.setRules(useCouponRues);


        String shareEarnRules = "";
        for (String rule : configInfoResponse.getSharedes()) {
            shareEarnRules += rule + "\r\n";
        }
        shareEarnView.setRules(shareEarnRules);


        String cancelOrderRules = "";
        for (String rule : configInfoResponse.getCanceldes()) {
            cancelOrderRules += rule + "\r\n";
        }
        cancelOrderView.setRules(cancelOrderRules);


        String sendCouponRules = "";
        for (String rule : configInfoResponse.getSendCouponTips()) {
            sendCouponRules += rule + "\r\n";
        }
        sendCouponView.bindTips(sendCouponRules, configInfoResponse.getSendCoupon());


        String recommendRules = "";
        for (String rule : configInfoResponse.getMinBuyNum()) {
            recommendRules += rule + "\r\n";
        }
        lastBuyNumberView.setRules(recommendRules);


        String goldCardRules = "";
        for (String rule : configInfoResponse.getGoldenCard()) {
            goldCardRules += rule + "\r\n";
        }
        goldCardView.setRules(goldCardRules);

    }

    @Override
    public void getConfigInfoFailed(String errMsg) {
        setCouponTypes(null);
    }

    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean goods) {
        hideLoadingProgress();
        if (goods != null) {
            tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price,
                    PriceFormatter.formatPriceText(goods.getMinSalePrice(), true),
                    PriceFormatter.formatPriceText(goods.getMaxSalePrice(), true)));

        }
    }

    @Override
    public void getGoodsInfoFailed(String errorMsg) {
        hideLoadingProgress();
        showToast(errorMsg);
    }

    @Override
    public void getMinMaxSuccess(GoodsDetails.ResultBean goods) {
        if (goods != null) {
            tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price,
                    PriceFormatter.formatPriceText(goods.getMinSalePrice(), true),
                    PriceFormatter.formatPriceText(goods.getMaxSalePrice(), true)));
        }
    }

    /**
     * Counts the selected shops in the given list. Because the scan runs from the end backwards,
     * shopName ends up as the first selected shop in list order. One selection shows that shop's
     * name, several show a count (selections at indexes 1 and 3 give a count of 2), and none shows
     * the placeholder text.
     */
    public final void updateShopText(ArrayList<ShopInfo> shopList) {
        String shopName = "";
        int count = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                shopName = shopList.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            tvShop.setText(shopName);
        } else if (count > 1) {
            tvShop.setText("已选择" + count + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        shopList = list;
        mPresenter.checkGoldCard(token);
    }

    @Override
    public void getShopListFailed(String errorMsg) {
        ToastUtils2.show(mContext, errorMsg);
        finishActivity();
    }

    @Override
    public void getTemaiInfoFailed(String errorMsg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }


    @Override
    public void getActivityInfoSuccess(TemaiResponse temaiResponse) {

    }


    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail salableMarketingDetail) {

        List<SalableMarketingDetail.StoreListBean> list = salableMarketingDetail.getStoreLimitList();

        activityShopList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean item : list) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(item.getStoreCode());
            shopInfo.setStorename(item.getStoreName());
            shopInfo.setSelect(true);
            activityShopList.add(shopInfo);
        }
        updateShopText(activityShopList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy. Without it, none of the @Subscribe
        // handlers below receive events.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarDefault(titleBarLayout, this, "修改特卖活动", null, true);
        // Reads the token with getExtras().getString, so launching without extras throws. The
        // token is later copied into the request by checkEditData.
        token = getIntent().getExtras().getString("token");
        editRequest = new TemaiEditRequest();

        initTimePicker();
        editRequest.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        // The loading spinner shown above is hidden by getTemaiInfoSuccess or getTemaiInfoFailed.
        mPresenter.getActivityInfo("startNumOfOpenMarketTool");
        mPresenter.refresh();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Configures the shared picker builder: its range runs from today to the end of 2100, and it
     * shows year through minute. Selections are routed by pickerType at the moment of selection,
     * so each click handler must set pickerType before it shows its dialog.
     */
    public final void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Resets today's date with the current year, month and day, so the calendar's time of day
        // is left as it was.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new TimePickerBuilder(TeMaiEditActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed for every branch. Branches 2 and 3 also save the request time
                // in whole seconds (millis / 1000).
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils.formatDayTime(date));
                    startTimeMillis = date.getTime();
                    editRequest.setStart_time(startTimeMillis / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils.formatDayTime(date));
                    endTimeMillis = date.getTime();
                    editRequest.setEnd_time(endTimeMillis / 1000);
                } else if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDay(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // The day is reformatted and parsed back with " 00:00:00" so the pickup start
                    // is the start of the chosen day. Branch 1 uses " 23:59:59" so the end covers
                    // the whole day. Both are cast to int seconds.
                    buyStartMillis = DateUtils.parseDate(DateFormatUtils.formatDay(date) + " 00:00:00").getTime();
                    editRequest.getExtend().setBuy_start_time((int) (buyStartMillis / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDay(date));
                    choiceEndTime.setVisibility(View.GONE);

                    buyEndMillis = DateUtils.parseDate(DateFormatUtils.formatDay(date) + " 23:59:59").getTime();
                    editRequest.getExtend().setBuy_end_time((int) (buyEndMillis / 1000));
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the picker's own buttons. Finish must call
                        // returnData first, because that triggers onTimeSelect, and then dismiss
                        // the dialog.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerDialog.returnData();
                                timePickerDialog.dismiss();
                            }
                        });
                    }
                })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public SendCouponTypeInfo selectedCouponType;

    public BaseConfirmDialog confirmDialog;
    public TemaiEditRequest editRequest;
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;


    /**
     * Wires the form: the picture list, the image and rich-text editors, the pickers, the display
     * toggle, the invite link, the collapse and expand controls, and the throttled save button.
     * Everything that is editable on this screen gets its listener here, and getTemaiInfoSuccess
     * later disables the fields that stay locked.
     */
    public final void initView() {

        // Specs are read-only when editing. checkEditData still reads their stock into the
        // request.
        specsView.setCanEdit(false);
        section0.setVisibility(View.GONE);

        picAdapter = new PicAdapter(this);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);

        cl_sptp.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Info button inside the picture row. It only shows a titled hint dialog and does
                // not open the editor.
                BaseConfirmDialog.newTitledInstance("商品图片", "建议图片尺寸为400*400", false, false, "", "知道了",  null).show(getSupportFragmentManager(), null);
            }
        });
        cl_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the current covers into picture entries so the editor starts from them.
                // The result comes back through onActivityResult with request code 8.
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> imageList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean item : picAdapter.getCoverList()) {
                        BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                        bbsSharePicEntry.picWebUrl = item.getUrl();
                        bbsSharePicEntry.width = item.getWidth();
                        bbsSharePicEntry.height = item.getHeight();
                        imageList.add(bbsSharePicEntry);
                    }
                }
                bundle.putParcelableArrayList("imageList", imageList);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if (editRequest.getExtend().getRecommend_data() != null) {
                    bundle.putParcelable("recommend_data", editRequest.getExtend().getRecommend_data());
                }

                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }
        });

        // Prices accept only decimal input, and both counts are limited to the range 1 to 60000 by
        // the int filter.
        edProductPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        // throttleFirst drops further taps for 1500 ms after one is handled, so a double tap opens
        // the rich-text editor only once.
        RxView.clicks(tvRichText)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Bundle bundle = new Bundle();
                        // Detail text from productInfo comes first, then the request's detail,
                        // then "". The editor's result returns with request code 5.
                        if (productInfo != null && !TextUtils.isEmpty(productInfo.getGoods_detail())) {
                            bundle.putString("data", productInfo.getGoods_detail());
                        } else {
                            if (editRequest == null || editRequest.getExtend() == null || TextUtils.isEmpty(editRequest.getExtend().getGoods_detail())) {
                                bundle.putString("data", "");
                            } else {
                                bundle.putString("data", editRequest.getExtend().getGoods_detail());

                            }
                        }
                        bundle.putString("title", "活动详情描述");
                        Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(TeMaiEditActivity.this, 5);
                    }
                });


        // Sale end picker (type 3). It shows date and time, its range starts today, and its
        // initial value is the current time.
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                //时间选择器
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                pickerType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangDate(selectedDate, endDate);
                Calendar dateCalendar = Calendar.getInstance();
                timePickerDialog = timePickerBuilder.setDate(dateCalendar).build();
                timePickerDialog.show();

            }
        });


        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        // Toggles the display flag between 1 and 2, swaps the icon, and writes the new value
        // straight into the request.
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
                editRequest.setDisplay(display);
            }
        });
        // Opens the group guide with any existing invite data. The saved data returns through
        // SaveInviteDataEvent, and closing it returns through CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (editRequest.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", editRequest.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });

        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });

        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies the stored setting state once at start. settingState is 1 unless changed
        // earlier, so the block starts expanded.
        if (settingState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        // The coupon list starts empty. getTemaiInfoSuccess later refills it with send-time
        // editing allowed only when the saved send time is 0.
        sendCouponView.setDataAndEnabled(couponDetailsList, true);
        shareEarnView.setFieldsEnabled(false);


        tvSave.setText("修改特卖活动");
        // Pickup end picker (type 1), which shows date only. When an end time is already set, the
        // range starts at that day, so the end cannot be moved earlier. The initial value is still
        // the current time.
        View.OnClickListener choiceEndTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                //时间选择器
                Calendar selectedDate = Calendar.getInstance();

                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

                if (editRequest != null && editRequest.getExtend() != null && editRequest.getExtend().getBuy_end_time() != 0) {
                    // The stored end time is in int seconds, so it is widened to milliseconds with
                    // 1000L to avoid overflow.
                    selectedDate.setTime(new Date(editRequest.getExtend().getBuy_end_time() * 1000L));
                }

                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                timePickerBuilder.setRangDate(selectedDate, endDate);
                Calendar dateCalendar = Calendar.getInstance();
                timePickerDialog = timePickerBuilder.setDate(dateCalendar).build();
                timePickerDialog.show();
            }
        };
        tvEndTime.setOnClickListener(choiceEndTimeClick);
        choiceEndTime.setOnClickListener(choiceEndTimeClick);
        customJoinMemberView.setData(1);
        // Save is throttled like the rich-text button. The presenter call happens only when every
        // check in checkEditData passes.
        RxView.clicks(tvSave)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkEditData()) {
                            return;
                        }
                        mPresenter.editTemai(editRequest);
                    }
                });


    }

    /**
     * Builds productInfo from goods details and fills the name, the reference price and the
     * rich-text label. Its pictures are then appended through addImage, whose cap stops additions
     * at 6 covers.
     */
    public final void fillProductInfo(GoodsDetails.ResultBean goods) {
        productInfo = new ProductInfo();
        productInfo.setSkuId(goods.getSkuId());
        productInfo.setSkuName(goods.getSkuName());
        productInfo.setSkuReferPrice(goods.getReferPrice());
        String skuHyperTextDesc = goods.getSkuHyperTextDesc();
        productInfo.setGoods_detail(skuHyperTextDesc);
        editRequest.getExtend().setGoods_detail(skuHyperTextDesc);
        edProductName.setText(goods.getSkuName());
        edProductPrice.setText(PriceFormatter.formatPriceText(goods.getReferPrice(), true));
        // "[]" is treated like empty detail text, so an empty JSON array does not show the edited
        // label.
        if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = goods.getPicList();
        if (picList != null && !picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = picListBean.getUrl();
                if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                    addImage(bbsSharePicEntry);
                }
            }
        }
    }

    public int userCount = 0;

    /**
     * The list is cleared first and then replaced by reference when tags came back, or otherwise
     * refilled with two defaults numbered 1 and 2. The click listener reads the field each time it
     * runs, so it always sees the current list.
     */
    public final void setCouponTypes(ArrayList<SendCouponTypeInfo> megasaletags) {
        couponTypeList.clear();
        if (megasaletags != null && !megasaletags.isEmpty()) {
            couponTypeList = megasaletags;
        } else {
            SendCouponTypeInfo sendCouponTypeInfo = new SendCouponTypeInfo();
            sendCouponTypeInfo.setTagnum(1);
            sendCouponTypeInfo.setTag("限量秒杀");
            couponTypeList.add(sendCouponTypeInfo);
            SendCouponTypeInfo sendCouponTypeInfo2 = new SendCouponTypeInfo();
            sendCouponTypeInfo2.setTagnum(2);
            sendCouponTypeInfo2.setTag("限时抢购");
            couponTypeList.add(sendCouponTypeInfo2);
        }
        tvActiveTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the type list into menu items and back again, recording the choice as
                // selectedCouponType. getTemaiInfoSuccess disables this view, so in this screen
                // the menu opens only before the activity loads.
                BaseMenuDialog.newInstance(MenuInfoConverter.toMenuInfos(couponTypeList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        selectedCouponType = MenuInfoConverter.toSendCouponType(info);
                        tvActiveTheme.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

    }

    public ProductInfo productInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String richData = data.getStringExtra("data");
            if (productInfo == null) {
                productInfo = new ProductInfo();
            }
            editRequest.getExtend().setGoods_detail(richData);
            productInfo.setGoods_detail(richData);
            if (!TextUtils.isEmpty(richData) && !"[]".equals(richData)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
        }
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> imageList = data.getParcelableArrayListExtra("result");
            picAdapter.removeCovers();
            for (BBSSharePicEntry entry : imageList) {
                addImage(entry);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        List<CouponDetailsInfo> list = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean exist = false;
                for (int j = 0; j < couponDetailsList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponDetailsList.get(j).getC_bmd5())) {
                        couponDetailsList.set(j, event.getList().get(i));
                        exist = true;
                    }
                }
                if (!exist) {
                    list.add(event.getList().get(i));
                }
            }
            couponDetailsList.addAll(list);
            if (couponDetailsList.size() > 10) {
                ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newList.add(couponDetailsList.get(i));
                }
                couponDetailsList = newList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(couponDetailsList);
        }


        // This rebuild runs even when the event carried no coupons, so the ticket list always ends
        // up matching couponDetailsList.
        if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
            editRequest.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : couponDetailsList) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(info.getC_name());
                couponInRequestInfo.setCoupon_code(info.getC_bmd5());
                // The batch id is set only when c_bid is non-empty and all digits. For example,
                // "123" becomes 123L, while "A1" leaves the batch unset, which keeps parseLong
                // from throwing.
                if (!TextUtils.isEmpty(info.getC_bid()) && info.getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(info.getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(info.getC_iscash());
                couponInRequestInfo.setSend_amount(info.getSend_amount());
                couponInRequestInfo.setCoupon_amt(info.getCouponAmount());
                editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (couponDetailsList != null) {
            for (CouponDetailsInfo info : couponDetailsList) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponDetailsList.remove(info);
                    break;
                }
            }
        }

        if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo info : editRequest.getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    editRequest.getExtend().getTicket_list().remove(info);
                    break;
                }
            }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }

        ArrayList<ShopInfo> list = new ArrayList<>();
        // getValue() is unboxed here, so this relies on the service type having been posted before
        // the event arrives.
        if (goodsViewModel.getServiceType().getValue() == 2) {
            shopList.clear();
            shopList.addAll(holder.getShopList());
            list = shopList;
        } else if (goodsViewModel.getServiceType().getValue() == 3) {
            activityShopList.clear();
            activityShopList.addAll(holder.getShopList());
            list = activityShopList;
        }
        for (ShopInfo shopInfo : list) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }

        updateShopText(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponDetailsList.clear();
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData recommendData = event.getRecommendData();
        editRequest.getExtend().setRecommend_data(recommendData);
        picAdapter.setRecommendData(recommendData);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData inviteData = event.getRecommendData();
        editRequest.getExtend().setInvite_data(inviteData);
        inviteDataView.setInviteData(inviteData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        editRequest.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * All three flags are cleared so that the field can neither take focus by touch or keyboard
     * nor be edited.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public TemaiRequest getRequest() {
        return null;
    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        DataBindingConfig bindingConfig = new DataBindingConfig(getLayoutId());
        return bindingConfig;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        return goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
    }

    public String token;

    @Override
    public void getTemaiInfoSuccess(TemaiResponse response) {
        this.response = response;
        hideLoadingProgress();
        // Activities without a spec group show the single-product block and quantity field.
        // Activities with specs show per-SKU rows instead, with member settings read-only.
        if (response.getSpec_group() == null || response.getSpec_group().isEmpty()) {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.VISIBLE);
        } else {
            specsView.setSelectOptions(response.getSku_flag(), "temai", true);
            specsView.setDataNeedTrans(response.getSpec_group());
            checkInventorySwitchView.setOpen(response.getIs_check_inventory());
            virtualSaleNumberView.setSalesValue(response.getPro_virtual_sales());
            customJoinMemberView.bindData(response.getUser_group_type(), response.getMember_user_types(), response.getMember_user_levels());
            customJoinMemberView.setCanEdit(false);
            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);
        }


        // The saved user count becomes the floor that checkEditData applies to the goods number.
        userCount = response.getUser_count();
        edProductNumber.setText(response.getGoods_num() + "");
        edProductName.setText(response.getGoods_name());

        // Saved covers replace any that were already present. Recommend data is applied first so
        // the adapter shows it with the new covers.
        picAdapter.setRecommendData(response.getExtend().getRecommend_data());
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picAdapter.removeCovers();
            picAdapter.addCovers(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        display = response.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        tvBuyEndTime.setText(DateUtils.formatDateTime(response.getEnd_time() * 1000L));
        editRequest.setEnd_time(response.getEnd_time());
        if (response.getExtend() != null) {
            edProductPromotion.setText(response.getExtend().getAd_desc());
            if (TextUtils.isEmpty(response.getExtend().getGoods_detail()) || "[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
                editRequest.getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            }
            // Each saved ticket is turned back into a view coupon, and the original ticket is also
            // appended to the request's list. The batch number becomes its decimal string, so the
            // digits check in the select handler keeps it when the list is rebuilt.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponDetailsList.clear();
                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                    couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponDetailsInfo.setSend_amount(couponInRequestInfo.getSend_amount());
                    couponDetailsInfo.setC_bid(couponInRequestInfo.getCoupon_batch() + "");
                    couponDetailsInfo.setCouponAmount(couponInRequestInfo.getCoupon_amt());
                    couponDetailsList.add(couponDetailsInfo);
                    editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
                }

                sendCouponView.expand();
            }
            // Send-time editing is allowed only while no send time is saved (0).
            boolean printReceived = false;
            if (response.getExtend().getTicket_send_time() == 0) {
                printReceived = true;
            }
            sendCouponView.setDataAndEnabled(couponDetailsList, printReceived);
            sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
            inviteDataView.setOpen(response.getExtend().getInvite_data() != null && !TextUtils.isEmpty(response.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(response.getExtend().getInvite_data());
        }
        // These dereference getExtend() without the null check used above, so a response without
        // extend throws here.
        editRequest.getExtend().setRecommend_data(response.getExtend().getRecommend_data());
        editRequest.getExtend().setInvite_data(response.getExtend().getInvite_data());
        editRequest.setSku_flag(response.getSku_flag());
        editRequest.setSku_source(response.getSku_source());
        // Prices, theme, sale start, purchase limit, gold-card price, member settings and minimum
        // purchase are copied into the request and then locked. checkEditData therefore submits
        // these fields as loaded.
        edProductPrice.setText(PriceFormatter.formatPrice(response.getOriginal_price(), true));
        disableEditText(edProductPrice);
        editRequest.setOriginal_price(response.getOriginal_price());
        edProductActivePrice.setText(PriceFormatter.formatPrice(response.getFloor_price(), true));
        disableEditText(edProductActivePrice);
        editRequest.setFloor_price(response.getFloor_price());
        tvActiveTheme.setText(findCouponTypeTag(response.getType()));
        tvActiveTheme.setEnabled(false);
        editRequest.setType(response.getType());
        tvBuyTime.setText(DateUtils.formatDateTime(response.getStart_time() * 1000L));
        tvBuyTime.setEnabled(false);
        editRequest.setStart_time(response.getStart_time());
        edBuyMax.setText(response.getUser_goods_limit() + "");
        editRequest.setUser_goods_limit(response.getUser_goods_limit());
        disableEditText(edBuyMax);
        goldCardView.setPrice(response.getExtend().getGold_card_price() + "");
        goldCardView.setInputEnabled(false);
        editRequest.getExtend().setGold_card_price(response.getExtend().getGold_card_price());

        customJoinMemberView.bindData(response.getUser_group_type(), response.getMember_user_types(), response.getMember_user_levels());
        customJoinMemberView.setCanEdit(false);

        lastBuyNumberView.setNum(response.getUser_goods_min_num() + "");
        lastBuyNumberView.setInputEnabled(false);
        editRequest.setUser_goods_min_num(response.getUser_goods_min_num());
        virtualSaleNumberView.setSalesValue(response.getPro_virtual_sales());
        editRequest.setPro_virtual_sales(response.getPro_virtual_sales());

        checkInventorySwitchView.setOpen(response.getIs_check_inventory());
        checkInventorySwitchView.setToggleClickable(false);
        // Inventory checking is shown only for service type 2, and its toggle stays read-only.
        if (response.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }
        editRequest.setIs_check_inventory(response.getIs_check_inventory());

        tvTihuoType.setEnabled(false);
        // Delivery type 1 or 3 labels the time row as pickup time and 2 as delivery time. Other
        // values leave both texts as they were, and the type is still copied into the request.
        if (response.getDelivery_type() == 1) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提");
        } else if (response.getDelivery_type() == 2) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "配送时间");
            tvTihuoType.setText("仅配送");
        } else if (response.getDelivery_type() == 3) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提+送货上门");
        }
        editRequest.setDelivery_type(response.getDelivery_type());


        if (response.getExtend() != null) {
            // Marks the shops whose ids appear in the saved store list. Only shops already in
            // shopList can match, and the first marked shop becomes the coupon view's second shop.
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }

            updateShopText(shopList);
            tvShop.setEnabled(false);
            editRequest.getExtend().setStore_list(response.getExtend().getStore_list());
            // Saved times are in seconds and are multiplied by 1000L for formatting. The start
            // stays locked, and the end keeps its click listeners while its chooser label is
            // hidden.
            tvStartTime.setText(DateUtils.formatDate(response.getExtend().getBuy_start_time() * 1000L));
            tvStartTime.setEnabled(false);
            choiceStartTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());
            tvEndTime.setText(DateUtils.formatDate(response.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);
            useCouponView.setToggleClickable(false);
            // The saved share type chooses which amount fields are restored, matching the three
            // branches in checkEditData: 5 gives three amounts, 6 gives first and lock amounts,
            // and others give a single amount.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                if (5 == response.getExtend().getShare_key_type()) {
                    shareEarnView.setThreeEarn(response.getExtend().getCom() + "", response.getExtend().getEnrol_amount() + "", response.getExtend().getRecruit_amount() + "");
                } else if (6 == response.getExtend().getShare_key_type()) {
                    shareEarnView.setTxzEarn(response.getExtend().getCom() + "", response.getExtend().getLock_amount() + "");
                } else {
                    shareEarnView.setMoney(response.getExtend().getCom() + "");
                }
            }
            // A refund flag of 1 shows cancel-order as open, and the toggle is locked.
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(false);
        }

        // Both branches apply the sku-flag layout. Only flag 5 without a spec group also asks the
        // presenter for min and max prices, which arrive in getMinMaxSuccess.
        if (response.getSku_flag() != 5 || (response.getSpec_group() != null && !response.getSpec_group().isEmpty())) {
            updateViewsBySkuFlag(response.getSku_flag());
        } else {
            updateViewsBySkuFlag(response.getSku_flag());
            mPresenter.getMinMaxInfo(response.getSku_id());
        }

        // postValue delivers on the main thread later, so the observer runs after this method has
        // returned.
        goodsViewModel.getServiceType().postValue(response.getService_type());
    }

    @Override
    public void isShowGoldCard(String baseresult1) {
        if (TextUtils.equals("0", baseresult1)) {
            goldCardVisibility = View.GONE;
        } else {
            goldCardVisibility = View.VISIBLE;
        }
        goldCardView.setVisibility(goldCardVisibility);
    }

    @Override
    public void isShowLastBuyNumber(String baseresult5) {
        if (TextUtils.equals("0", baseresult5)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryParamIsCheckInventory(String data) {

    }

    @Override
    public void showErrorDialog2() {
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.newMessageInstance("商品查询失败", false, false, "", "确定", new ConfirmCallback() {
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

    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail detail) {
        hideLoadingProgress();
        productInfo = new ProductInfo();
        productInfo.setSkuId(detail.getStkId());
        productInfo.setSkuName(detail.getStkName());
        productInfo.setSkuReferPrice(detail.getMemPrice());
        productInfo.setGoods_detail(detail.getSkuDetail());

        edProductName.setText(detail.getStkName());
        edProductPrice.setText(PriceFormatter.formatPriceText(detail.getMemPrice(), true));
        if (TextUtils.isEmpty(detail.getSkuDetail()) || "[]".equals(detail.getSkuDetail())) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }

        // Picture urls are wrapped as PicListBean entries so the same cover-adding loop as
        // fillProductInfo can be used. The first url becomes the product's main picture.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(detail.getSkuPicList())) {
            for (String item : detail.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
                picListBean.setUrl(item);
                picList.add(picListBean);
            }
        }
        if (!picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
            bbsSharePicEntry.picWebUrl = picListBean.getUrl();
            if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                addImage(bbsSharePicEntry);
            }
        }

        onChooseSalableMarketingDetail(detail);
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {

    }
}
