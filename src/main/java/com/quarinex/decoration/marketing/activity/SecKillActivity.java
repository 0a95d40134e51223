/*
 * Drives a form that creates a seckill activity, or edits an existing one when the launching
 * intent carries a token, and submits it through SecKillPresenter. Input is collected into request
 * when creating and into editRequest when editing. On save, a chain of check methods validates the
 * fields: the first failure shows a toast and stops the chain, and otherwise each accepted value
 * is copied into the request before addSecKill or editSecKill runs. Data arrives from presenter
 * callbacks (stores, config, activity details), from GoodsViewModel LiveData (picked goods or
 * services) and from EventBus events posted by pickers and sub-pages. In edit mode
 * getShopListSuccess requests the activity only after the store list is stored, so the activity's
 * store ids can be marked in ownShopList.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import jp.lorronia.DataBindingConfig;

import app.event.EventBusHelper;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import callback.ConfirmCallback;

import app.channel.ChannelSelectContract;

import util.CollectionUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivitySeckillBinding;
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
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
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
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.RichEditorImageUploader;
import app.decor.MenuInfoConverter;

import app.common2.DeviceUtils;

import constants.EventCodes;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.login.UserSession;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import router.Route;

import com.jakewharton.rxbinding2.view.RxView;

import shop.ShopSelectEvent;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

/**
 * Implements the presenter's view callbacks and RichEditorImageUploader.ImageUploadHost, whose
 * onPicReady and addImage feed uploaded pictures into picAdapter. The same instance is subscribed
 * to EventBus from onCreate until onDestroy.
 */
@Route(path = "createseckill")
public class SecKillActivity extends JPMvpBaseActivity<DecorationActivitySeckillBinding, SecKillContract.View, SecKillPresenter> implements SecKillContract.View, RichEditorImageUploader.ImageUploadHost {

    @BindView(R2.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.cl_sptp)
    View cl_sptp;
    @BindView(R2.id.llLine_thsj)
    View llLine_thsj;
    @BindView(R2.id.addPic)
    LinearLayout addPic;
    @BindView(R2.id.rvPicList)
    RecyclerView rvPicList;
    @BindView(R2.id.tv_shop)
    TextView tvShop;
    @BindView(R2.id.activeLayout)
    LinearLayout activeLayout;
    @BindView(R2.id.productLayout)
    LinearLayout productLayout;
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.singleLayout)
    LinearLayout singleLayout;
    @BindView(R2.id.batchLayout)
    LinearLayout batchLayout;
    @BindView(R2.id.batchList)
    XLinearLayout batchList;
    @BindView(R2.id.tv_add)
    TextView add;
    @BindView(R2.id.ed_product_name)
    EditText edProductName;
    @BindView(R2.id.ed_product_price)
    EditText edProductPrice;
    @BindView(R2.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R2.id.ed_buy_max)
    EditText edBuyMax;
    @BindView(R2.id.tv_send_coupon_type)
    TextView tvSendCouponType;
    @BindView(R2.id.ll_thgz)
    LinearLayout llThgz;
    @BindView(R2.id.tv_tihuo_type)
    TextView tvTihuoType;
    @BindView(R2.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R2.id.tv_buy_end_time)
    TextView tvBuyEndTime;
    @BindView(R2.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R2.id.tv_zhankai)
    TextView tvZhankai;
    @BindView(R2.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R2.id.settingLayout)
    LinearLayout settingLayout;
    @BindView(R2.id.choiceStartTime)
    TextView choiceStartTime;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.choiceEndTime)
    TextView choiceEndTime;
    @BindView(R2.id.ll_product_num)
    LinearLayout ll_product_num;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.ed_product_number)
    EditText edProductNumber;
    @BindView(R2.id.ed_product_promotion)
    EditText edProductPromotion;
    @BindView(R2.id.ed_product_active_price)
    EditText edProductActivePrice;
    @BindView(R2.id.virtualSaleNumberView)
    VirtualSaleNumberView virtualSaleNumberView;
    @BindView(R2.id.inviteDataView)
    InviteDataView inviteDataView;
    /**
     * Holds 1 or 2 and is flipped by ivShowMini; the checked icon goes with 1. A loaded activity
     * overwrites it, and both save paths copy it into their request.
     */
    public int display = 1;
    /**
     * Built in onCreate in both modes. Edit mode still reads the service type, extend and goods
     * lists from it, through getRequest and the event handlers.
     */
    public SecKillRequest request;
    /**
     * Created only when token is present, so it is null while creating. Handlers test isCreate, or
     * test for null, before touching it.
     */
    public SecKillEditRequest editRequest;
    /**
     * Holds the source activity set by getActivityInfoSuccess and handed back through getResponse.
     */
    public SecKillResponse response;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the cover images. addImage keeps it at no more than MAX_PIC_COUNT entries, and both
     * save paths send its cover list.
     */
    public PicAdapter picAdapter;
    /** Uploads the album's picks (request code 2); each uploaded picture joins the covers through onPicReady. */
    public RichEditorImageUploader mediaHelper;
    /**
     * Shared by every time field. Each click handler sets the columns, and sometimes the date
     * range, then builds a fresh timePicker from it. A range set by one handler therefore stays in
     * place for the next one.
     */
    public TimePickerBuilder timePickerBuilder;
    public TimePickerView timePicker;
    public int pickerType;//0开始时间 1结束时间 2购买开始 3购买结束
    /**
     * Activity start and end, in milliseconds; checkCommon treats 0 as not chosen. The requests
     * store the same instants in seconds, so 1,700,000,000,000 ms becomes 1,700,000,000.
     */
    public long startTime, endTime;
    /**
     * Pickup window in milliseconds, from 00:00:00 of the picked start day to 23:59:59 of the
     * picked end day; 0 means not chosen.
     */
    public long pickupStartTime, pickupEndTime;
    /**
     * Cap of six covers, applied by addImage and chooseImage and passed to the image editor.
     */
    public final int MAX_PIC_COUNT = 6;
    public SelectChannelDialog channelDialog;
    public GoodsViewModel goodsViewModel;

    public String token;//编辑时传递
    /**
     * Id of an existing activity, passed in the intent. In create mode it makes getShopListSuccess
     * query the last buy number, stops product events from clearing covers and description, and
     * hides the gold card in isShowGoldCard.
     */
    public String activityId;
    /**
     * True when token is empty. It decides which request every step writes to and which fields
     * stay editable.
     */
    public boolean isCreate;
    /**
     * Goods or service linked to the activity. It is null until one is picked, and it is used by
     * showProductInfo and as the source of the rich-text description.
     */
    public ProductInfo product;
    public BaseConfirmDialog errorDialog;
    /**
     * Stores for self-run goods (service type 2). getShopListSuccess replaces the list, and
     * ShopListHolder events refill it in place.
     */
    public ArrayList<ShopInfo> ownShopList = new ArrayList<>();
    /**
     * Stores for services (service type 3). It is rebuilt from the service's store limits, with
     * every store selected.
     */
    public ArrayList<ShopInfo> serviceShopList = new ArrayList<>();
    public ArrayList<ShopInfo> candidateShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView, matched by their c_bmd5 code and capped at ten by the
     * select handler. The ticket lists in the requests are rebuilt from it.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * 1 means self pickup, 2 delivery only and 3 both, matching the menu ids in
     * buildDeliveryMenus; the value is sent as delivery_type.
     */
    public int deliveryType = 1;
    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public ArrayList<ProductInfo> productList = new ArrayList<>();
    /**
     * Activity type tags from config, or two defaults with tagnum 1 and 2 when config has none.
     */
    public ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();
    /**
     * Null until a tag is picked or matched by selectCouponType; while it is null, checkCommon
     * uses 1 as the type.
     */
    public SendCouponTypeInfo selectedCouponType;
    @BindView(R2.id.specsView)
    SpecsView specsView;
    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;
    @BindView(R2.id.useCouponView)
    UseCouponView useCouponView;
    @BindView(R2.id.shareEarnView)
    ShareEarnView shareEarnView;
    @BindView(R2.id.cancelOrderView)
    CancelOrderView cancelOrderView;
    @BindView(R2.id.customJoinMemberView)
    CustomJoinMemberView customJoinMemberView;
    @BindView(R2.id.goldCardView)
    GoldCardView2 goldCardView;
    /**
     * Gold-card visibility chosen by isShowGoldCard. toggleGoldCard restores it when the member
     * type switches back to 1.
     */
    public int goldCardVisibility = View.VISIBLE;
    @BindView(R2.id.tvPriceTips)
    TextView tvPriceTips;
    /**
     * Empty until config supplies tips; a positive discount enables the price hint.
     */
    public PriceTips priceTips = new PriceTips();
    @BindView(R2.id.checkInventorySwitchView)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(R2.id.lastBuyNumberView)
    LastBuyNumberView lastBuyNumberView;
    /**
     * Buyer count from the loaded activity; editing cannot lower the goods number below it.
     */
    public int userCount;

    /**
     * Builds the delivery menu fresh each time it opens. Self pickup (id "1") is always offered.
     * Delivery only ("2") and both ("3") are added only for service type 2, so a service activity
     * shows a single choice. The chosen id is parsed back into deliveryType.
     */
    public final ArrayList<BaseMenuInfo> buildDeliveryMenus() {
        ArrayList<BaseMenuInfo> list = new ArrayList<>();
        BaseMenuInfo info = new BaseMenuInfo();
        info.setName("到店自提");
        info.setId("1");

        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setName("仅配送");
        info1.setId("2");

        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setName("到店自提+送货上门");
        info2.setId("3");

        list.add(info);

        if (getRequest().getService_type() == 2) {
            list.add(info1);
            list.add(info2);
        }
        return list;
    }

    /**
     * Final create-time check before addSecKill, run after checkCommon. For service type 2 it
     * rejects a pickup start later than the end, and an end that has already passed. checkCommon
     * has already rejected zero pickup times, so end is a real instant here; it is divided by 1000
     * for the seconds-based helper. Edit mode returns true without checking anything.
     */
    public final boolean isTimeRangeValid() {
        if (isCreate && request.getService_type() == 2) {
            long start = pickupStartTime;
            long end = pickupEndTime;
            if (pickupStartTime != 0 && pickupEndTime != 0) {
                if (start > end) {
                    showToast("提货开始时间不能早于提货结束时间");
                    return false;
                }
            }
            if (DayTimeUtils.isTimestampPassed(end / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }
        // Services have no pickup window row (bindData hides llThgz for type 3), so the buy window
        // in extend copies the activity start and end seconds. Example: start_time 1,700,000,000
        // becomes buy_start_time 1,700,000,000.
        if (isCreate && request.getService_type() == 3) {
            request.getExtend().setBuy_end_time(request.getEnd_time());
            request.getExtend().setBuy_start_time(request.getStart_time());
        }
        return true;
    }

    /**
     * Called from both config callbacks, so it runs whether config succeeds or fails. A null or
     * empty list falls back to two default tags; otherwise the field takes the given list itself.
     * It also wires tvSendCouponType to a menu built from couponTypes as it stands at click time.
     */
    public final void setCouponTypes(ArrayList<SendCouponTypeInfo> list) {
        couponTypes.clear();
        if (list == null || list.isEmpty()) {
            SendCouponTypeInfo t = new SendCouponTypeInfo();
            t.setTagnum(1);
            t.setTag("限量秒杀");
            couponTypes.add(t);

            SendCouponTypeInfo t2 = new SendCouponTypeInfo();
            t2.setTagnum(2);
            t2.setTag("限时抢购");
            couponTypes.add(t2);
        } else {
            couponTypes = list;
        }

        tvSendCouponType.setOnClickListener(v -> {
            BaseMenuDialog.newInstance(MenuInfoConverter.toMenuInfos(couponTypes), new BaseMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onItemClick(BaseMenuInfo info) {
                    // The menu item is converted back into a type object, and checkCommon later
                    // sends its tagnum as the request type.
                    selectedCouponType = MenuInfoConverter.toSendCouponType(info);
                    tvSendCouponType.setText(selectedCouponType.getTag());
                }
            }).show(getSupportFragmentManager(), null);
        });
    }


    /**
     * Finds the tag for a stored type and, as a side effect, makes that entry selectedCouponType.
     * Example: with the defaults, tagnum 2 returns the second tag and selects it. An unknown
     * tagnum, or couponTypes not yet filled by config, returns an empty label and leaves the
     * selection unchanged.
     */
    public final String selectCouponType(int tagnum) {
        if (couponTypes == null || couponTypes.isEmpty()) {
            return "";
        }
        for (SendCouponTypeInfo s : couponTypes) {
            if (tagnum == s.getTagnum()) {
                selectedCouponType = s;
                return s.getTag();
            }
        }
        return "";
    }

    /**
     * Builds the one picker builder shared by every time field. The callback branches on
     * pickerType: 2 and 3 set the activity window to the minute, and 0 and 1 set the pickup window
     * in whole days. Handlers call setType and build before each show, so the type and range set
     * here apply until a handler changes them.
     */
    public final void initTimePicker() {
        Calendar dateStart = Calendar.getInstance();

        // Calendar.set with three fields changes only the date, so this lower bound keeps the
        // current time of day.
        dateStart.set(dateStart.get(Calendar.YEAR), dateStart.get(Calendar.MONTH), dateStart.get(Calendar.DAY_OF_MONTH));
        Calendar dateEnd = Calendar.getInstance();
        // Upper bound for every range: the last day of 2100.
        dateEnd.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker has no seconds column, so seconds are zeroed and stored instants fall
                // on whole minutes.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils.formatDateTime(date));
                    // Kept in milliseconds for the checks in checkCommon; the request takes
                    // seconds.
                    startTime = date.getTime();
                    // Written only to request; edit mode shows the start time as read-only once
                    // the activity loads.
                    request.setStart_time(startTime / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils.formatDateTime(date));
                    endTime = date.getTime();
                    if (isCreate) {
                        // The end time stays editable in edit mode, so there it goes to
                        // editRequest.
                        request.setEnd_time(endTime / 1000);
                    } else {
                        editRequest.setEnd_time(endTime / 1000);
                    }

                } else if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Pickup start snaps to 00:00:00 of the picked day: the date is formatted and
                    // then parsed back.
                    String startTime = DateFormatUtils.formatDate(date) + " 00:00:00";
                    pickupStartTime = DateUtils.parse(startTime).getTime();
                    // Seconds are narrowed to int for the extend field; 1,700,000,000 fits below
                    // Integer.MAX_VALUE (2,147,483,647).
                    request.getExtend().setBuy_start_time((int) (pickupStartTime / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // Pickup end snaps to 23:59:59, so the whole last day counts; isTimeRangeValid
                    // compares against this instant.
                    String endTime = DateFormatUtils.formatDate(date) + " 23:59:59";
                    pickupEndTime = DateUtils.parse(endTime).getTime();
                    if (isCreate) {
                        request.getExtend().setBuy_end_time((int) (pickupEndTime / 1000));
                    } else {
                        editRequest.getExtend().setBuy_end_time((int) (pickupEndTime / 1000));
                    }
                }
            }
        })
                .setDate(dateStart)
                .setRangDate(dateStart, dateEnd)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button calls returnData, which fires
                        // onTimeSelect with the wheel values, and then closes the picker.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }





    /**
     * Sets the initial label and opens the delivery menu on click, ignoring repeat clicks within
     * 1.5 seconds so the dialog does not open twice.
     */
    public final void initDeliveryTypeSelector() {
        tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(buildDeliveryMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        tvTihuoType.setText(info.getName());
                        // Menu ids run from "1" to "3", so parsing gives deliveryType directly;
                        // updateDeliveryView then renames the time titles.
                        deliveryType = Integer.valueOf(info.getId());
                        updateDeliveryView();
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }


    /**
     * Listener for the member-join view. Select type 1 shows the gold card with the visibility
     * isShowGoldCard chose; any other type hides it and resets its price to "0".
     */
    public final void toggleGoldCard(CustomJoinMemberView view) {
        if (view.getSelectType() == 1) {
            goldCardView.setVisibility(goldCardVisibility);
        } else {
            goldCardView.setPrice("0");
            goldCardView.setVisibility(View.GONE);
        }
    }


    /**
     * Clearing focusability and the enabled state together stops the field from being edited by
     * touch or by focus.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }


    /**
     * Handles goods picked with specs. In create mode it builds a new product from the result and
     * copies the name, reference price and description into the form and the request extend. It
     * uses the first picture as the thumbnail and replaces the covers with the goods pictures. In
     * edit mode it only redraws the current product, without the change action.
     */
    public final void applyGoodsDetail(GoodsDetails.ResultBean result) {
        if (isCreate) {
            product = new ProductInfo();
            product.setSkuId(result.getSkuId());
            product.setSkuName(result.getSkuName());
            product.setSkuReferPrice(result.getReferPrice());
            String desc = result.getSkuHyperTextDesc();
            product.setGoods_detail(desc);
            request.getExtend().setGoods_detail(desc);
            edProductName.setText(result.getSkuName());
            edProductPrice.setText(PriceFormatter.formatPrice(result.getReferPrice(), true));
            // An empty string or "[]" counts as no rich-text content, so the label is blanked;
            // anything else shows the edited marker.
            if (TextUtils.isEmpty(desc) || "[]".equals(desc)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }

            List<GoodsDetails.ResultBean.PicListBean> picList = result.getPicList();
            if (picList != null && !picList.isEmpty()) {
                product.setSkuPicUrl(picList.get(0).getUrl());
            }

            // Old covers are dropped first, so only this goods item's pictures remain.
            picAdapter.removeCovers();
            BBSSharePicEntry pic;
            if (picList != null) {
                for (GoodsDetails.ResultBean.PicListBean item : picList) {
                    pic = new BBSSharePicEntry();
                    pic.picWebUrl = item.getUrl();
                    // addImage also stops at MAX_PIC_COUNT, so at most six of the pictures are
                    // kept, in list order.
                    if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                        addImage(pic);
                    }
                }
            }
            showProductInfo(product, true);
        } else {
            showProductInfo(product, false);
        }

    }

    /**
     * Asked for VISIBLE, it shows the hint only when tips text exists and the discount is above
     * zero. With discount "0" or "-1" the compareTo result is below 1, so the hint hides. Any
     * other visibility is applied as given, and the text is refreshed each time.
     */
    public final void setPriceTipsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                tvPriceTips.setVisibility(View.GONE);
                return;
            }
        }
        tvPriceTips.setVisibility(visibility);
        tvPriceTips.setText(priceTips.getTips());
    }

    /**
     * Redraws the linked-product section and the settings that depend on service type. The store
     * label follows the list for the current type, and the bind texts follow the business type.
     * Without a product name the empty state shows, and its add button calls the presenter's
     * commit. With a name the card shows the tagged name, picture and type note. enabledChange
     * adds a change action that opens product search, passing showService true only when
     * activityId is empty.
     */
    public final void showProductInfo(ProductInfo product, boolean enabledChange) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(ownShopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(serviceShopList);
        }

        // Self pickup is the only delivery choice offered for services, so deliveryType is reset
        // to 1.
        if (getRequest().getService_type() == 3) {
            deliveryType = 1;
        }

        updateDeliveryView();
        updateBindTexts();



        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(v -> mPresenter.commit());
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            DecorationViews.instance.setProductTag((TagTextView) section0.findViewById(R.id.tv_goods_title), product.getSkuName(), getTag());
            // Glide shows the default icon while the picture loads.
            Glide.with(mContext).load(product.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) section0.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }

            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);

            if (enabledChange) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));

                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });

                // Unlinking clears the product, sets the type back to self-run goods (2) and
                // redraws the empty state by calling this method again.
                section0.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    SecKillActivity.this.product = null;
                    request.setService_type(2);
                    showProductInfo(SecKillActivity.this.product, true);
                });
            }
        }

        updateInventorySwitch();
    }

    /**
     * Shows the inventory switch for self-run goods and hides it for services; any other type
     * leaves it unchanged.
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
     * Relabels the two time titles and the delivery label for deliveryType 1, 2 or 3. Only 2
     * switches the titles to delivery wording; 1 and 3 keep the pickup wording. Other values
     * change nothing.
     */
    public final void updateDeliveryView() {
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
     * Business types "1" and "2" each get their own bind title and tips; any other value leaves
     * the layout texts in place.
     */
    public final void updateBindTexts() {
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }

        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Wires every form control once, after initTimePicker has built the shared builder and before
     * any data arrives. Edit mode locks the specs table and skips the price-hint watchers. The
     * save button, wired at the end, runs the create or edit validation chain.
     */
    public final void initView() {
        if (!isCreate) {
            specsView.setCanEdit(false);
        }
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
        showProductInfo(product, true);
        // The cover adapter is created here, so chooseImage, addImage and the data callbacks
        // depend on initView having run.
        picAdapter = new PicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(picAdapter);
        // The hint icon explains the recommended picture size without opening the editor.
        cl_sptp.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConfirmDialog.newInstance("商品图片", "建议图片尺寸为400*400", false, false, "", "知道了", null).show(getSupportFragmentManager(), null);
            }
        });
        // Tapping the picture row opens the image editor with the current covers, the cap and any
        // recommend data. Its result comes back under request code 8 and replaces the covers.
        cl_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> arrayList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    BBSSharePicEntry s;
                    for (CoverImgBean info : picAdapter.getCoverList()) {
                        s = new BBSSharePicEntry();
                        s.picWebUrl = info.getUrl();
                        s.width = info.getWidth();
                        s.height = info.getHeight();
                        arrayList.add(s);
                    }
                }
                bundle.putParcelableArrayList("imageList", arrayList);
                bundle.putInt("maxCount", MAX_PIC_COUNT);

                RecommendData share;
                if (isCreate) {
                    share = request.getExtend().getRecommend_data();
                } else {
                    share = editRequest.getExtend().getRecommend_data();
                }

                if (share != null) {
                    bundle.putParcelable("recommend_data", share);
                }
                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }
        });
        addPic.setOnClickListener(v -> chooseImage());
        // Both price fields use DecimalInputFilter; their text is parsed with BigDecimal and
        // converted to fen by PriceFormatter.toFen.
        edProductPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        if (isCreate) {
            // In create mode both price fields drive the hint with one rule: show it when the
            // original price times the configured discount is greater than the seckill price.
            // Example: an original price of 100 with discount 0.8 gives 80, so a seckill price of
            // 70 shows the hint and 90 hides it. Each watcher reads the other field, so typing in
            // either one updates the hint.
            edProductPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String discountPriceStr = s.toString();
                    String priceStr = edProductActivePrice.getText().toString();
                    if (TextUtils.isEmpty(discountPriceStr) || TextUtils.isEmpty(priceStr)) {
                        setPriceTipsVisibility(View.GONE);
                    } else {
                        // Without a positive configured discount, the hint is hidden whatever the
                        // prices are.
                        if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount()) && (new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1)) {
                            BigDecimal discountPrice = new BigDecimal(discountPriceStr);
                            BigDecimal price = new BigDecimal(priceStr);
                            // compareTo returns 1 only when the product is strictly greater, so
                            // equal values hide the hint.
                            if (discountPrice.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(price) == 1) {
                                setPriceTipsVisibility(View.VISIBLE);
                            } else {
                                setPriceTipsVisibility(View.GONE);
                            }
                        } else {
                            setPriceTipsVisibility(View.GONE);
                        }
                    }
                }
            });
            edProductActivePrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String discountPriceStr = edProductPrice.getText().toString();
                    String priceStr = s.toString();
                    if (TextUtils.isEmpty(discountPriceStr) || TextUtils.isEmpty(priceStr)) {
                        setPriceTipsVisibility(View.GONE);
                    } else {
                        if (priceTips != null && !TextUtils.isEmpty(priceTips.getDiscount()) && (new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1)) {
                            BigDecimal discountPrice = new BigDecimal(discountPriceStr);
                            BigDecimal price = new BigDecimal(priceStr);
                            if (discountPrice.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(price) == 1) {
                                setPriceTipsVisibility(View.VISIBLE);
                            } else {
                                setPriceTipsVisibility(View.GONE);
                            }
                        } else {
                            setPriceTipsVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Edit mode keeps the prices read-only, so the hint stays hidden.
            tvPriceTips.setVisibility(View.GONE);
        }
        // The goods number is limited to 1..60000 while typing; checkProductNumber parses it
        // later.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        // Opens the rich-text editor with the current description: the product's if it is set,
        // otherwise the edit request's. The result returns under request code 5.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String str = "";
                if (product != null && !TextUtils.isEmpty(product.getGoods_detail())) {
                    str = product.getGoods_detail();
                } else if (editRequest != null && editRequest.getExtend() != null && !TextUtils.isEmpty(editRequest.getExtend().getGoods_detail())) {
                    str = editRequest.getExtend().getGoods_detail();
                }
                bundle.putString("data", str);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(SecKillActivity.this, 5);
            }
        });
        // Buy start picks the date and the minute; the picker opens on the current time.
        tvBuyTime.setOnClickListener(v -> {
            DeviceUtils.hideSoftInput(this.getWindow().getDecorView());
            pickerType = 2;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            Calendar selectedRangeDateEnd = Calendar.getInstance();
            this.timePicker = timePickerBuilder.setDate(selectedRangeDateEnd).build();
            timePicker.show();
        });

        // Buy end cannot be set before today, or before the stored end when editing, so an edited
        // activity can only be extended. The wheel opens on the stored end, or otherwise on
        // 23:59:59 today. Example: end_time 1,700,000,000 s opens at 1,700,000,000,000 ms.
        tvBuyEndTime.setOnClickListener(v -> {
            DeviceUtils.hideSoftInput(this.getWindow().getDecorView());
            Calendar startDate = Calendar.getInstance();
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            if (editRequest != null && editRequest.getEnd_time() != 0) {
                startDate.setTime(new Date(editRequest.getEnd_time() * 1000L));
            }
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31);
            pickerType = 3;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            timePickerBuilder.setRangDate(startDate, endDate);
            Calendar selectedRangeDateEnd = Calendar.getInstance();
            selectedRangeDateEnd.set(Calendar.HOUR_OF_DAY, 23);
            selectedRangeDateEnd.set(Calendar.MINUTE, 59);
            selectedRangeDateEnd.set(Calendar.SECOND, 59);

            long endTime = 0;
            if (editRequest != null) {
                endTime = editRequest.getEnd_time();
            }
            if (endTime > 0) {
                selectedRangeDateEnd.setTime(new Date(TimeUnit.MILLISECONDS.convert(endTime, TimeUnit.SECONDS)));
            }


            this.timePicker = timePickerBuilder.setDate(selectedRangeDateEnd).build();
            timePicker.show();
        });
        // The per-person limit is kept within 1..60000 while typing; checkBuyMax and
        // checkLastBuyNumber parse it later.
        edBuyMax.setFilters(new InputFilter[]{
                new IntRangeInputFilter(1, 60000)
        });


        // Flips display between 1 and 2 and writes it into request; the edit path reads the field
        // itself when saving.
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
        // Opens the store chooser on the list for the current type, and the chosen stores return
        // through the ShopListHolder event. Other types open nothing.
        tvShop.setOnClickListener(v -> {
            if (getRequest().getService_type() == 2) {
                ShopChoiceDialog.newInstance(ownShopList).show(getSupportFragmentManager(), "shop_dialog");
            } else if (getRequest().getService_type() == 3) {
                ShopChoiceDialog.newInstance(serviceShopList).show(getSupportFragmentManager(), "shop_dialog");
            }

        });

        // Pickup start uses date-only columns, and the picked day is stored from 00:00:00.
        tvStartTime.setOnClickListener(v -> {
            DeviceUtils.hideSoftInput(this.getWindow().getDecorView());
            this.pickerType = 0;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            Calendar selectedRangeDateEnd = Calendar.getInstance();
            this.timePicker = timePickerBuilder.setDate(selectedRangeDateEnd).build();
            timePicker.show();
        });

        // The placeholder row opens the same picker as tvStartTime.
        choiceStartTime.setOnClickListener(v -> {
            DeviceUtils.hideSoftInput(this.getWindow().getDecorView());
            this.pickerType = 0;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            Calendar selectedRangeDateEnd = Calendar.getInstance();
            this.timePicker = timePickerBuilder.setDate(selectedRangeDateEnd).build();
            timePicker.show();
        });

        // Shared by the pickup end label and its placeholder. The earliest allowed day is today,
        // or the stored pickup end when editing, and the columns are date-only.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(SecKillActivity.this.getWindow().getDecorView());
                SecKillActivity.this.pickerType = 1;
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                if (editRequest != null && editRequest.getExtend() != null && editRequest.getExtend().getBuy_end_time() != 0) {
                    startDate.setTime(new Date(editRequest.getExtend().getBuy_end_time() * 1000L));
                }
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                timePickerBuilder.setRangDate(startDate, endDate);
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar selectedRangeDateEnd = Calendar.getInstance();
                SecKillActivity.this.timePicker = timePickerBuilder.setDate(selectedRangeDateEnd).build();
                SecKillActivity.this.timePicker.show();
            }
        };

        tvEndTime.setOnClickListener(listener);

        choiceEndTime.setOnClickListener(listener);

        // Collapse and expand the optional settings; the two labels swap visibility along with the
        // panel.
        tvShouqi.setOnClickListener(v -> {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        });

        tvZhankai.setOnClickListener(v -> {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        });

        // Create starts collapsed and edit starts expanded, so the loaded values are visible.
        if (isCreate) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        initDeliveryTypeSelector();
        // Coupons and share-earn fields are editable only while creating.
        sendCouponView.setDataAndEnabled(couponList, isCreate);
        shareEarnView.setFieldsEnabled(isCreate);
        if (isCreate) {
            tvSave.setText("提交秒杀活动");
        } else {
            tvSave.setText("修改秒杀活动");
        }
        // toggleGoldCard reacts to member-type changes, and the view starts on type 1.
        customJoinMemberView.setCustomJoinListener(this::toggleGoldCard);
        customJoinMemberView.setData(1);


        // Opens the group-join page with the invite data held by the request for the current mode,
        // if there is any.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                InviteData inviteData = null;
                if (isCreate) {
                    if (request.getExtend().getInvite_data() != null) {
                        inviteData = request.getExtend().getInvite_data();
                    }
                } else {
                    if (editRequest.getExtend().getInvite_data() != null) {
                        inviteData = editRequest.getExtend().getInvite_data();
                    }
                }

                if (inviteData != null) {
                    bundle.putParcelable("invite_data", inviteData);
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        // Save, throttled to one run per 1.5 seconds. Create mode resets goods to an empty list,
        // then runs checkSingleData, checkCommon and isTimeRangeValid in that order. The order
        // matters because checkSingleData adds the single goods item that checkCommon writes the
        // name and covers into at index 0. Edit mode runs checkEditData alone.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isCreate) {
                    ArrayList<RequestGoodsInfo> g = new ArrayList<>();
                    request.setGoods(g);
                    if (checkSingleData()) {
                        if (checkCommon()) {
                            if (isTimeRangeValid()) {
                                mPresenter.addSecKill(request);
                            }
                        }
                    }
                } else {
                    if (checkEditData()) {
                        mPresenter.editSecKill(editRequest);
                    }
                }
            }
        });
    }

    /**
     * Validates share-earn settings and writes them into request only; checkSingleData calls it
     * for single goods. Amounts are in fen, so the seckill price typed in yuan is multiplied by
     * 100 before comparing. Example: "9.9" gives 990, and a commission of 990 or more is rejected.
     * With specs open, the specs view supplies the comparison price.
     */
    public final boolean checkShareEarn() {
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            // Type "6" also needs a positive second amount.
            if (TextUtils.equals(shareEarnView.getType(), "6") && shareEarnView.getTxzSecondEarn() <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0");
                return false;
            }

            BigDecimal share = new BigDecimal(shareEarnView.getMoney());

            BigDecimal price;
            if (specsView.isOpen()) {
                price = new BigDecimal(specsView.getZuidijia());
            } else {
                price = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }

            if (share.compareTo(price) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }

            // With the gold card open, the commission must also stay below the gold-card price.
            if (goldCardView.isOpen()) {
                BigDecimal p = new BigDecimal(goldCardView.getPrice());
                if (share.compareTo(p) >= 0) {
                    showToast("佣金金额不能大于黄金卡会员价");
                    return false;
                }
            }

            // Type "5" carries three tiers, "4" a single amount, and any other type, including
            // "6", a pair.
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));

            // set 赚佣金金额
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
            // A closed view still writes false, so the request states it explicitly.
            request.getExtend().setShare_key_enable(false);
        }

        return true;
    }

    /**
     * Converts the original price from yuan to fen and stores it on the first goods item, which
     * checkSingleData adds beforehand. Example: "12.5" becomes 1250. Zero is rejected.
     */
    public final boolean checkOriginalPrice() {
        //原价
        if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
            showToast("请输入原价");
            return false;
        }
        String price = PriceFormatter.toFen(edProductPrice.getText().toString());
        // longValue drops any fraction left after the conversion.
        long sPrice = new BigDecimal(price).longValue();
        if (sPrice <= 0) {
            showToast("原价不能为0");
            return false;
        }
        request.getGoods().get(0).setOriginal_price(sPrice);
        return true;
    }

    /**
     * Stores the goods number on the first goods item; the input filter has already limited it to
     * 1..60000.
     */
    public final boolean checkProductNumber() {
        //商品数量
        if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
            showToast("请输入活动商品数量");
            return false;
        }
        request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        return true;
    }

    /**
     * Stores the per-person limit. checkCommon calls it before checkLastBuyNumber, which relies on
     * this field being filled.
     */
    public final boolean checkBuyMax() {
        //请输入每人限购件数
        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入每人限购件数");
            return false;
        }
        request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        return true;
    }


    /**
     * Uses the same conversion as the original price and stores the result as the floor price, so
     * "9.9" becomes 990.
     */
    public final boolean checkActivePrice() {
        //活动价
        if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
            showToast("请输入秒杀价");
            return false;
        }
        String price = PriceFormatter.toFen(edProductActivePrice.getText().toString());
        long sPrice = new BigDecimal(price).longValue();
        if (sPrice <= 0) {
            showToast("商品秒杀价不能为0");
            return false;
        }
        request.getGoods().get(0).setFloor_price(sPrice);
        return true;
    }

    /**
     * Uploader callback: each uploaded picture becomes a cover, subject to the cap in addImage.
     */
    @Override
    public void onPicReady(BBSSharePicEntry picEntry) {
        addImage(picEntry);
    }

    /**
     * Returns the crop builder unchanged, so the library defaults apply.
     */
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder activityBuilder) {
        return activityBuilder;
    }

    /**
     * Drops the picture silently once six covers exist.
     */
    @Override
    public void addImage(BBSSharePicEntry entry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(entry);
    }

    /**
     * When the minimum-purchase view is open, the minimum must be above zero and not above the
     * per-person limit. Example: with a limit of 5, a minimum of 6 is rejected and 5 passes. Both
     * branches store the view's number, so a closed view still sends its value.
     */
    public final boolean checkLastBuyNumber() {
        if (lastBuyNumberView.isOpen()) {
            BigDecimal num = new BigDecimal(lastBuyNumberView.getNum());
            // edBuyMax is non-empty here because checkBuyMax runs first in checkCommon.
            BigDecimal max = new BigDecimal(edBuyMax.getText().toString());
            int numInt = num.intValue();
            int maxInt = max.intValue();
            if (numInt == 0) {
                showToast("最少购买数量必须大于0");
                return false;
            }
            if (numInt > maxInt) {
                showToast("最少购买数量必须小于最大购买数量");
                return false;
            }

            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        } else {
            request.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        }
        return true;
    }

    /**
     * Registers three observers on goodsViewModel. The service type shows or hides the pickup
     * rules row and passes the type to the coupon view. Goods and service details label the code
     * row and then go through the matching getGoodsInfoSuccess overload.
     */
    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The posted type is unboxed for comparison, so it must not be null.
                if (integer == 2) {
                    llThgz.setVisibility(View.VISIBLE);
                } else if (integer == 3) {
                    llThgz.setVisibility(View.GONE);
                }
                sendCouponView.setSendType(integer);
            }
        });

        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean result) {//自营

                TextView barCode = (TextView) section0.findViewById(R.id.tv_goods_barcode);
                SpanUtils.with(barCode).append("条码：").setForegroundColor(Color.parseColor("#FF666666"))
                        .append(result.getBarCode()).create();

                // Goods results reach the form through this observer after loadGoodsInfo.
                getGoodsInfoSuccess(result);
            }
        });

        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail result) {
                TextView tvGoodsBarcode = ((TextView) section0.findViewById(R.id.tv_goods_barcode));
                SpanUtils.with(tvGoodsBarcode).append("编码：").setForegroundColor(Color.parseColor("#FF666666")).append(result.getStkCode()).create();


                getGoodsInfoSuccess(result);
            }
        });
    }

    /**
     * When the gold card is open, its price is compared as fen against the seckill price converted
     * to fen. It must be positive and strictly lower. Example: a seckill price of "10" gives 1000,
     * so a gold price of 1000 is rejected and 999 passes. It runs after checkActivePrice, which
     * guarantees the seckill price text. Both branches store the view's price.
     */
    public final boolean checkGoldCardPrice() {
        if (goldCardView.isOpen()) {
            BigDecimal goldPrice = new BigDecimal(goldCardView.getPrice());
            BigDecimal activePrice = new BigDecimal(PriceFormatter.toFen(edProductActivePrice.getText().toString()));
            int gPrice = goldPrice.intValue();
            int aPrice = activePrice.intValue();
            if (gPrice == 0) {
                showToast("黄金卡会员抢购价不能为0");
                return false;
            }
            if (gPrice >= aPrice) {
                showToast("黄金卡会员抢购价须低于秒杀价");
                return false;
            }
            request.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
        } else {
            request.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
        }
        return true;
    }

    /**
     * Tag text shown before the product name for self-run goods (2) or services (3); other types
     * get none.
     */
    public String getTag() {
        if (request.getService_type() == 2) {
            return "自营商品";
        } else if (request.getService_type() == 3) {
            return "服务套餐";
        }

        return "";
    }

    /**
     * Checks shared by the create path, run after checkSingleData. It sets the type and display,
     * then validates limits, name, times, stores, covers, pickup window, coupons and invite data,
     * writing each accepted value into request. A failure shows a toast and returns false, and
     * values accepted before it stay written.
     */
    public boolean checkCommon() {
        // The request type is the selected activity type, and 1 when none is selected.
        request.setType(selectedCouponType != null ? selectedCouponType.getTagnum() : 1);
        if (!checkBuyMax()) {
            return false;
        }
        if (!checkLastBuyNumber()) {
            return false;
        }
        //商品名称
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        // With specs the name goes on the request itself; single goods carry it on the first goods
        // item, which checkSingleData created.
        if (specsView.isOpen()) {
            request.setGoods_name(edProductName.getText().toString());
        } else {
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
        }
        // Only create mode requires both activity times; startTime and endTime stay 0 until they
        // are picked.
        if (isCreate) {
            //开始时间
            if (startTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }
            //结束时间
            if (endTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }
        }


        //显示到迷你版

        request.setDisplay(display);

        // Makes sure an extend exists before the store list and tickets are written into it.
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<ShopInfo> list = new ArrayList<>();
        // Selected store ids come from the list matching the service type; any other type gives an
        // empty list, which fails the check below.
        if (request.getService_type() == 2) {
            list = ownShopList;
        } else if (request.getService_type() == 3) {
            list = serviceShopList;
        }

        for (ShopInfo info : list) {
            if (info.isSelect()) {
                ids.add(info.getStoreid());
            }
        }
        if (ids.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.setDelivery_type(deliveryType);
        request.getExtend().setStore_list(ids);

        // Covers go on the request with specs, or on the single goods item otherwise.
        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        } else {
            if (specsView.isOpen()) {
                request.setCover_img(picAdapter.getCoverList());
            } else {
                request.getGoods().get(0).setCover_img(picAdapter.getCoverList());
            }
        }

        // Self-run goods need both pickup dates. Services skip this check because their buy window
        // copies the activity times.
        if (isCreate && request.getService_type() == 2) {
            if (pickupStartTime <= 0) {
                showToast("请输入提货开始时间");
                return false;
            }
            if (pickupEndTime <= 0) {
                showToast("请输入提货结束时间");
                return false;
            }
        }

        // Coupon-use flag: 2 when coupons are allowed, 1 when they are not.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        // A send time of 0 means none was chosen, which is rejected once any ticket is attached.
        request.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        if (CollectionUtils.isNotEmpty(request.getExtend().getTicket_list())) {
            if (sendCouponView.getTicket_send_time() == 0) {//未选择发券时间
                showToast("请选择发券时间");
                return false;
            }
        }

        // Without tickets, a new coupon view sends 0 instead of its send time.
        if (CollectionUtils.isEmpty(request.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            request.getExtend().setTicket_send_time(0);
        }


        // Refund flag is 1 when order cancelling is open and 0 otherwise; it is set only when
        // creating.
        if (isCreate) {
            if (cancelOrderView.isOpen()) {
                request.setRefund_flag(1);
            } else {
                request.setRefund_flag(0);
            }
        }

        // An open invite section needs saved invite data that has a QR URL.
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
     * Validation for editing. Prices, start time and limits come from the loaded activity and are
     * read-only, so this copies the changeable parts into editRequest: spec stock or goods number,
     * virtual sales, member settings, name, covers, delivery type, ad text, coupon flag, share
     * earn, tickets and invite data. It returns false with a toast on the first failure.
     */
    public boolean checkEditData() {
        // specsView 是否开启了规格
        if (specsView.isOpen()) {
            // Only the sku id and stock are resent for each spec row.
            editRequest.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo g = new RequestGoodsInfo();
                g.setSku_id(info.getSkuId());
                g.setGoods_num(Integer.valueOf(info.getStock()));
                editRequest.getSpecs().add(g);
            }
            editRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            editRequest.setUser_group_type(customJoinMemberView.getSelectType());
            editRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            editRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());


        } else {
            //活动商品数量
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }

            // Stock cannot drop below the buyers already counted. Example: with userCount 3, a
            // value of 2 is rejected and the toast asks for more than 2.
            if (Integer.valueOf(edProductNumber.getText().toString()) < userCount) {
                showToast("商品数量需大于" + (userCount - 1));
                return false;
            }


            editRequest.setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            editRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            editRequest.setUser_group_type(customJoinMemberView.getSelectType());
            editRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            editRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
        }


        // The member join settings need at least one type or level, as checked by the request.
        if (!editRequest.isJoinMemberValid()) {
            showToast("类型、等级至少选择一项");
            return false;
        }

        // token identifies the activity being edited.
        editRequest.setToken(token);
        editRequest.setDisplay(display);

        //商品名称
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        } else {
            editRequest.setGoods_name(edProductName.getText().toString());
        }

        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        } else {
            editRequest.setCover_img(picAdapter.getCoverList());
        }

        editRequest.setDelivery_type(deliveryType);

        editRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());

        //是否使用优惠券
        if (useCouponView.isOpen()) {
            editRequest.setUse_coupon_flag(2);
        } else {
            editRequest.setUse_coupon_flag(1);
        }

        //赚佣金
        if (shareEarnView.isOpen()) {

            // The commission must be non-zero and below the seckill price in fen, so "9.9" allows
            // at most 989.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            BigDecimal share = new BigDecimal(shareEarnView.getMoney());
            BigDecimal price = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            if (share.compareTo(price) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }

            editRequest.getExtend().setShare_key_enable(true);
            editRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));


            // Tier setters match the create path: the second and third earnings go to
            // enrol and recruit in this order.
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


        // Send time 0 with tickets attached is rejected; with no tickets and a new coupon view, 0
        // is sent.
        editRequest.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        if (CollectionUtils.isNotEmpty(editRequest.getExtend().getTicket_list())) {
            if (sendCouponView.getTicket_send_time() == 0) {//未选择发券时间
                showToast("请选择发券时间");
                return false;
            }
        }

        if (CollectionUtils.isEmpty(editRequest.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            editRequest.getExtend().setTicket_send_time(0);
        }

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
     * First create check, which branches on whether specs are on. With specs, each spec row
     * becomes one goods entry in specs: prices and stock are parsed from the row's strings, its
     * own picture is the only cover, and its attribute pairs become spec groups. Member, ad,
     * virtual sales and inventory settings then go on the request. Without specs, it adds one
     * goods item and runs the price, gold card, share earn, member and number checks in that
     * order.
     */
    public boolean checkSingleData() {

        if (specsView.isOpen()) {
            // Clearing first keeps a repeated save from sending the rows twice.
            request.getSpecs().clear();
            ArrayList<SpecsProductInfo> list = specsView.getData();
            for (SpecsProductInfo info : list) {
                RequestGoodsInfo g = new RequestGoodsInfo();
                g.setSku_id(info.getSkuId());
                g.setGoods_name(info.getSkuName());
                // Prices must be whole-number strings, since Long.valueOf throws on text such as
                // "12.5".
                g.setOriginal_price(Long.valueOf(info.getSkuReferPrice()));
                g.setFloor_price(Long.valueOf(info.getPrice()));
                g.setGoods_num(Integer.valueOf(info.getStock()));
                ArrayList<CoverImgBean> list1 = new ArrayList<>();
                CoverImgBean c = new CoverImgBean();
                c.setUrl(info.getPic());
                list1.add(c);
                g.setCover_img(list1);
                if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> sls = new ArrayList<>();
                    SpecsGroup specsGroup;
                    for (SpecsProductInfo.Specs ss : info.getSpecs()) {
                        specsGroup = new SpecsGroup();
                        specsGroup.setName(ss.getAttrName());
                        specsGroup.setValue(ss.getOptionName());
                        sls.add(specsGroup);
                    }
                    g.setSpec_group(sls);
                }
                request.getSpecs().add(g);
            }


            request.setUser_group_type(customJoinMemberView.getSelectType());
            request.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            request.setMember_user_levels(customJoinMemberView.getSelectedLevelList());

            if (!request.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }

            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
            request.setPro_virtual_sales(virtualSaleNumberView.getData());

            // Inventory check flag: 2 on, 1 off.
            if (checkInventorySwitchView.isOpen()) {
                request.setIs_check_inventory(2);
            } else {
                request.setIs_check_inventory(1);
            }
        } else {
            RequestGoodsInfo g = new RequestGoodsInfo();
            // This item becomes index 0, which every later check in the chain writes into.
            request.getGoods().add(g);
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }
            if (!checkOriginalPrice()) {
                return false;
            }

            if (!checkActivePrice()) {
                return false;
            }

            // The gold-card check comes after the seckill price is known to be valid, because it
            // compares against that price.
            if (!checkGoldCardPrice()) {
                return false;
            }

            if (!checkShareEarn()) {
                return false;
            }

            request.setUser_group_type(customJoinMemberView.getSelectType());
            request.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            request.setMember_user_levels(customJoinMemberView.getSelectedLevelList());

            if (!request.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }


            if (!checkProductNumber()) {
                return false;
            }

            request.getGoods().get(0).setPro_virtual_sales(virtualSaleNumberView.getData());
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
     * Opens the album for the remaining slots only. For example, with 4 covers at most 2 more can
     * be picked. Results come back under request code 2 and are uploaded by mediaHelper.
     */
    public void chooseImage() {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            showToast(String.format("最多支持%d图片", MAX_PIC_COUNT));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        AlbumMediaOptions options = builder.selectImage().multiSelect().setShowCamera(true).setMaxCount(MAX_PIC_COUNT - picAdapter.getCoverList().size()).build();
        // Request code 2: onActivityResult uploads the picks, which reach the screen through addImage.
        AlbumManager.getInstance().setOptions(options).start(this, 2);
    }

    /**
     * Reads token and activity_id and picks create or edit mode from token. It then builds the
     * requests, time picker, views and uploader, in that order, and starts four presenter queries
     * behind a loading indicator. With neither id present, the product pre-choice page opens on
     * top, while this screen stays open and registered for the product events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getExtras().getString("token");
        activityId = getIntent().getExtras().getString("activity_id");
        if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(token)) {
            Router.getInstance().build("prechoiceproduct").withString("tooltype", "miaosha").navigation(mContext);
        }
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        // request is built in both modes because much of the screen reads the service type and
        // extend from it.
        request = new SecKillRequest();
        isCreate = TextUtils.isEmpty(token);

        if (isCreate) {
            TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "发起秒杀活动", null, true);
            request = new SecKillRequest();
        } else {
            TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "修改秒杀活动", null, true);
            editRequest = new SecKillEditRequest();
        }


        // Must come before initView, whose time handlers use timePickerBuilder.
        initTimePicker();
        // Starts the create store list empty; checkCommon replaces it with the selected ids.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        // The activity serves as both context and host, and the uploader reports back through
        // onPicReady.
        mediaHelper = new RichEditorImageUploader(this, this, this);
        mediaHelper.initUploader();
        showLoadingProgress();
        // Each query resolves in its own callback; getShopListSuccess continues the loading chain.
        mPresenter.queryCheckInventory("startNumOfOpenMarketTool,isCheckInventory");
        mPresenter.getActivityInfo();
        mPresenter.getConfigInfo();
        mPresenter.getShopList();
    }

    /**
     * Config value "0" hides the minimum-purchase row; anything else shows it.
     */
    @Override
    public void isShowLastBuyNumber(String content) {
        if (TextUtils.equals("0", content)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The gold card is hidden when config says "0" or when a source activity was passed; the
     * choice is remembered for toggleGoldCard.
     */
    @Override
    public void isShowGoldCard(String content) {
        if (TextUtils.equals("0", content) || !TextUtils.isEmpty(activityId)) {
            goldCardVisibility = View.GONE;
        } else {
            goldCardVisibility = View.VISIBLE;
        }

        goldCardView.setVisibility(goldCardVisibility);
    }

    /**
     * Sets the default inventory switch from config: "0" turns it off and anything else turns it
     * on.
     */
    @Override
    public void queryParamIsCheckInventory(String content) {
        if (TextUtils.equals("0", content)) {
            checkInventorySwitchView.setOpen(false);
        } else {
            checkInventorySwitchView.setOpen(true);
        }
    }

    /**
     * Stops event delivery to this screen once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void getSecDurationTime(String content, long time) {
    }

    /**
     * Handles the rich-text editor (code 5), the album (code 2) and the image editor (code 8). Code 5
     * is accepted whenever data is returned. Codes 2 and 8 also need RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rich-text result needs only data. In create mode it is kept on product (created if
        // needed) and on the request extend; in edit mode it goes on the edit extend.
        if (data != null && requestCode == 5) {
            String datas = data.getStringExtra("data");
            if (isCreate) {
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(datas);
                request.getExtend().setGoods_detail(datas);
            } else {
                editRequest.getExtend().setGoods_detail(datas);
            }
            if (TextUtils.isEmpty(datas) || "[]".equals(datas)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        }

        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 2) {
                    // Picked photos are uploaded, and each finished upload arrives through
                    // onPicReady.
                    mediaHelper.uploadPhotos(AlbumManager.getPhotoList(data));
                }
                if (requestCode == 8) {
                    // The image editor returns the full list, so the covers are cleared and
                    // refilled, trimmed to six by addImage.
                    ArrayList<BBSSharePicEntry> list = data.getParcelableArrayListExtra("result");
                    picAdapter.removeCovers();
                    for (BBSSharePicEntry info : list) {
                        addImage(info);
                    }
                }
            }
        }
    }

    /**
     * Closes the channel dialog only if it has been added.
     */
    @Override
    public void hideSelectDialog() {
        if (channelDialog != null) {
            if (channelDialog.isAdded()) {
                channelDialog.dismiss();
            }
        }
    }

    /**
     * The dialog is created once and reused for later failures; both of its callbacks do nothing.
     */
    @Override
    public void showErrorDialog2() {
        if (errorDialog == null) {
            errorDialog = BaseConfirmDialog.newTitleInstance("商品查询失败", false, false, "", "确定", new ConfirmCallback() {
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
     * Shows the channel dialog for the goods name, and its callbacks act as commands. showLoading
     * loads the category tree, hideLoading opens product search, and setChannelDialog closes the
     * dialog and this screen.
     */
    @Override
    public void showSelectDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {
            @Override
            public void setChannelDialog(SelectChannelDialog channelDialog) {
                channelDialog.dismiss();
                finishActivity();
            }

            @Override
            public void showLoading() {
                mPresenter.loadGoodsCategoryTree();
            }

            @Override
            public void hideLoading() {
                mPresenter.openProductSearch();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);

    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    @Override
    public void update() {

    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    /**
     * Creates the activity-scoped GoodsViewModel and keeps it in goodsViewModel for bindData and
     * the product event handlers.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    @Override
    public int getMode() {
        return 0;
    }

    /**
     * Returns the create request in both modes; edit mode reads its service type through here.
     */
    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    /**
     * Recommend data is stored on request, on editRequest when editing, and on the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData recommend_data = event.getRecommendData();
        request.getExtend().setRecommend_data(recommend_data);

        if (editRequest != null) {
            editRequest.getExtend().setRecommend_data(recommend_data);
        }

        picAdapter.setRecommendData(recommend_data);

    }

    /**
     * Fills the edit form from the loaded activity and mirrors each value into editRequest, so an
     * unchanged field is sent back as loaded. Most controls are locked after filling. The name,
     * covers, goods number, ad text and the two end times stay editable. It runs after
     * getShopListSuccess, so store ids can be matched against ownShopList.
     */
    @Override
    public void getSecKillInfoSuccess(SecKillResponse result) {
        hideLoadingProgress();
        // postValue delivers the type to the bindData observer on the main thread, which toggles
        // the pickup row and sets the coupon send type.
        goodsViewModel.getServiceType().postValue(result.getService_type());
        // A spec group means multi-spec goods: the specs view takes over, and the single-goods
        // layout, product card and number row are hidden.
        if (result.getSpec_group() != null && !result.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(result.getSpec_group());
            checkInventorySwitchView.setOpen(result.getIs_check_inventory());
            virtualSaleNumberView.setSalesText(result.getPro_virtual_sales());
            customJoinMemberView.bindData(result.getUser_group_type(), result.getMember_user_types(), result.getMember_user_levels());
            customJoinMemberView.setCanEdit(false);
            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.VISIBLE);
        }


        picAdapter.setRecommendData(result.getExtend().getRecommend_data());
        if (result.getCover_img() != null && !result.getCover_img().isEmpty()) {
            picAdapter.removeCovers();
            picAdapter.addCovers(result.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        edProductName.setText(result.getGoods_name());
        // Kept so checkEditData can refuse a goods number below it.
        userCount = result.getUser_count();

        virtualSaleNumberView.setSalesText(result.getPro_virtual_sales());

        edProductNumber.setText("" + result.getGoods_num());
        display = result.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (result.getExtend() != null) {

            edProductPromotion.setText(result.getExtend().getAd_desc());

            if (TextUtils.isEmpty(result.getExtend().getGoods_detail()) || "[]".equals(result.getExtend().getGoods_detail())) {
                tvRichText.setText("");
                editRequest.getExtend().setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                editRequest.getExtend().setGoods_detail(result.getExtend().getGoods_detail());
            }

            if (result.getExtend().getTicket_list() != null && !result.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : result.getExtend().getTicket_list()) {
                    CouponDetailsInfo i = new CouponDetailsInfo();
                    i.setC_bmd5(info.getCoupon_code());
                    i.setC_name(info.getCoupon_name());
                    i.setC_iscash(info.getCoupon_type());
                    i.setSend_amount(info.getSend_amount());
                    i.setCouponAmount(info.getCoupon_amt());
                    couponList.add(i);
                    // The loaded tickets are appended to the edit extend, so they are sent back as
                    // loaded unless a coupon event rebuilds the list.
                    editRequest.getExtend().getTicket_list().add(info);
                }
                sendCouponView.expand();
            }

            boolean sendCouponEnabled;
            if (isCreate) {
                sendCouponEnabled = true;
            } else {
                // When editing, coupons stay editable only if no send time was set (0).
                sendCouponEnabled = result.getExtend().getTicket_send_time() == 0;
            }

            sendCouponView.setDataAndEnabled(couponList, sendCouponEnabled);
            sendCouponView.setSendTime(result.getExtend().getTicket_send_time());
            useCouponView.setOpen(result.getUse_coupon_flag() == 2);
            // Coupon use is shown but cannot be toggled after creation.
            useCouponView.setToggleClickable(false);
        }

        // Prices arrive in fen, are converted for display, and the fields are then locked.
        edProductPrice.setText(PriceFormatter.formatFenPrice(result.getOriginal_price(), true));
        disableEditText(edProductPrice);
        editRequest.setOriginal_price(result.getOriginal_price());
        edProductActivePrice.setText(PriceFormatter.formatFenPrice(result.getFloor_price(), true));
        disableEditText(edProductActivePrice);
        editRequest.setFloor_price(result.getFloor_price());
        // Looks up the type label, which also sets selectedCouponType, then locks the selector.
        tvSendCouponType.setText(selectCouponType(result.getType()));
        tvSendCouponType.setEnabled(false);
        editRequest.setType(result.getType());
        tvBuyTime.setText(DateUtils.formatDateTime(result.getStart_time() * 1000L));
        tvBuyTime.setEnabled(false);
        editRequest.setStart_time(result.getStart_time());
        tvBuyEndTime.setText(DateUtils.formatDateTime(result.getEnd_time() * 1000L));
        editRequest.setEnd_time(result.getEnd_time());
        edBuyMax.setText("" + result.getUser_goods_limit());
        editRequest.setUser_goods_limit(result.getUser_goods_limit());
        checkInventorySwitchView.setOpen(result.getIs_check_inventory());
        editRequest.setIs_check_inventory(result.getIs_check_inventory());
        checkInventorySwitchView.setToggleClickable(false);
        if (result.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }
        disableEditText(edBuyMax);


        goldCardView.setPrice("" + result.getExtend().getGold_card_price());
        goldCardView.setInputEnabled(false);
        editRequest.setGold_card_price(result.getExtend().getGold_card_price());

        customJoinMemberView.bindData(result.getUser_group_type(), result.getMember_user_types(), result.getMember_user_levels());
        customJoinMemberView.setCanEdit(false);

        lastBuyNumberView.setNum("" + result.getUser_goods_min_num());
        lastBuyNumberView.setInputEnabled(false);
        editRequest.setUser_goods_min_num(result.getUser_goods_min_num());
        // The delivery type is shown as loaded and then locked.
        deliveryType = result.getDelivery_type();
        updateDeliveryView();
        tvTihuoType.setEnabled(false);

        if (result.getExtend() != null) {
            if (result.getExtend().getStore_list() != null && !result.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < result.getExtend().getStore_list().size(); i++) {
                    // Marks each store whose id appears in the activity's store list; the whole
                    // list is scanned for every id, so duplicate store entries are all marked.
                    for (int j = 0; j < ownShopList.size(); j++) {
                        String store_id = result.getExtend().getStore_list().get(i);
                        if (TextUtils.equals(store_id, ownShopList.get(j).getStoreid())) {
                            ownShopList.get(j).setSelect(true);
                        }
                    }
                }
            }


            // The first selected store becomes the coupon view's second shop.
            for (ShopInfo info : ownShopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }


            updateShopText(ownShopList);
            tvShop.setEnabled(false);

            editRequest.getExtend().setStore_list(result.getExtend().getStore_list());

            tvStartTime.setText(DateUtils.formatDate(result.getExtend().getBuy_start_time() * 1000L));
            tvStartTime.setClickable(false);
            tvStartTime.setEnabled(false);
            choiceStartTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(result.getExtend().getBuy_start_time());


            tvEndTime.setText(DateUtils.formatDate(result.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(result.getExtend().getBuy_end_time());

            cancelOrderView.setOpen(result.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(false);
            // Share earn is restored by type: 5 with three tiers, 6 with a pair, and others with
            // one amount.
            if (result.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(result.getExtend().getShare_key_type());
                if (5 == result.getExtend().getShare_key_type()) {
                    shareEarnView.setThreeEarn("" + result.getExtend().getCom(), "" + result.getExtend().getEnrol_amount(), "" + result.getExtend().getRecruit_amount());
                } else if (6 == result.getExtend().getShare_key_type()) {
                    shareEarnView.setTxzEarn("" + result.getExtend().getCom(), "" + result.getExtend().getLock_amount());
                } else {
                    shareEarnView.setMoney("" + result.getExtend().getCom());
                }
            }
        }

        editRequest.getExtend().setInvite_data(result.getExtend().getInvite_data());
        editRequest.getExtend().setRecommend_data(result.getExtend().getRecommend_data());

        inviteDataView.setInviteData(result.getExtend().getInvite_data());
        // The invite switch opens only when the saved data has a QR URL.
        boolean isOpen = false;
        if (result.getExtend().getInvite_data() != null && !TextUtils.isEmpty(result.getExtend().getInvite_data().getQr_url())) {
            isOpen = true;
        } else {
            isOpen = false;
        }

        inviteDataView.setOpen(isOpen);

    }

    /**
     * Stores the account's stores and continues the loading chain. Edit mode loads the activity by
     * token; create mode queries the last buy number when a source activityId exists, and
     * otherwise ends the loading indicator. The first store in the list becomes the coupon view's
     * second shop.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        ownShopList = list;
        updateShopText(list);
        sendCouponView.setSecondShopInfo(ownShopList.get(0));
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {//带入源活动id 请求一次该活动详情
                mPresenter.queryLastBuyNumber(activityId);
            } else {
                hideLoadingProgress();
            }
        } else {
            mPresenter.getSecKillInfo(token);
        }
    }

    @Override
    public void getShopListFailed(String err) {
        // Shows the error, then closes the screen.
        ToastUtils2.show(mContext, err);
        finishActivity();
    }

    /**
     * Applies config: first the activity type tags, then the rule texts for each option view. Each
     * text joins its lines with a trailing CRLF, so ["a","b"] becomes "a\r\nb\r\n". Price tips
     * replace the default only when they are present.
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse response) {
        if(response.getSeckilltags() != null){
            setCouponTypes(response.getSeckilltags());
        }else{
            setCouponTypes(null);
        }

        String s = "";
        for (String info : response.getUseCoupon()) {
            s += info + "\r\n";
        }
        useCouponView.setRules(s);

        s = "";
        for (String info : response.getSharedes()) {
            s += info + "\r\n";
        }
        shareEarnView.setRules(s);
        s = "";
        for (String info : response.getCanceldes()) {
            s += info + "\r\n";
        }
        cancelOrderView.setRules(s);
        s = "";
        for (String info : response.getSendCouponTips()) {
            s += info + "\r\n";
        }
        sendCouponView.bindTips(s, response.getSendCoupon());
        s = "";

        for (String info : response.getMinBuyNum()) {
            s += info + "\r\n";
        }
        lastBuyNumberView.setRules(s);
        s = "";

        for (String info : response.getGoldenCard()) {
            s += info + "\r\n";
        }
        goldCardView.setRules(s);
        s = "";
        for (String info : response.getSeckillTimeTips()) {
            s += info + "\r\n";
        }

        if (response.getPriceTips() != null) {
            priceTips = response.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    /**
     * Falls back to the two default type tags.
     */
    @Override
    public void getConfigInfoFailed(String err) {
        setCouponTypes(null);
    }

    /**
     * Pre-fills the create form from the source activity while keeping it editable. Multi-spec
     * activities fill the specs view, hide the single layout and open the spec chooser with
     * request code 100. Single ones show the product card and call the presenter's commit. Stores
     * are marked in ownShopList as it stands when this callback runs.
     */
    @Override
    public void getActivityInfoSuccess(SecKillResponse result) {
        this.response = result;
        hideLoadingProgress();
        specsView.setCanEdit(false);
        if (result.getSpecs() != null && !result.getSpecs().isEmpty()) {
            specsView.setDataNeedTrans(result.getSpecs());
            checkInventorySwitchView.setOpen(result.getIs_check_inventory());
            virtualSaleNumberView.setSalesText(result.getPro_virtual_sales());
            customJoinMemberView.bindData(result.getUser_group_type(), result.getMember_user_types(), result.getMember_user_levels());
            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            Router.getInstance().build("specschoice").withSerializable("list", specsView.getData()).withInt("type", 1).navigation(this, 100);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            mPresenter.commit();
        }
        edProductName.setText(result.getGoods_name());
        picAdapter.setRecommendData(result.getExtend().getRecommend_data());
        if (result.getCover_img() != null && !result.getCover_img().isEmpty()) {
            picAdapter.removeCovers();
            picAdapter.addCovers(result.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        display = result.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (result.getExtend() != null) {
            // A fresh extend replaces the create extend before the copied tickets are added to it.
            request.setExtend(new ExtendBean());
            edProductPromotion.setText(result.getExtend().getAd_desc());
            if (TextUtils.isEmpty(result.getExtend().getGoods_detail()) || "[]".equals(result.getExtend().getGoods_detail())) {
                tvRichText.setText("");
                // The description is kept on product, created if needed, because the rich-text
                // editor reads it from there.
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(result.getExtend().getGoods_detail());
            }

            if (result.getExtend().getTicket_list() != null && !result.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : result.getExtend().getTicket_list()) {
                    CouponDetailsInfo i = new CouponDetailsInfo();
                    i.setC_bmd5(info.getCoupon_code());
                    i.setC_name(info.getCoupon_name());
                    i.setC_iscash(info.getCoupon_type());
                    i.setSend_amount(info.getSend_amount());
                    i.setCouponAmount(info.getCoupon_amt());
                    couponList.add(i);
                    request.getExtend().getTicket_list().add(info);
                }
                // Copied coupons stay editable in create mode.
                sendCouponView.setDataAndEnabled(couponList, isCreate);
                sendCouponView.setSendTime(result.getExtend().getTicket_send_time());
                sendCouponView.expand();
            }
        }

        edProductPrice.setText(PriceFormatter.formatFenPrice(result.getOriginal_price(), true));
        edProductActivePrice.setText(PriceFormatter.formatFenPrice(result.getFloor_price(), true));
        tvSendCouponType.setText(selectCouponType(result.getType()));
        // Unlike in edit mode, the type, times and stores stay changeable here.
        tvSendCouponType.setEnabled(true);
        deliveryType = result.getDelivery_type();
        updateDeliveryView();
        tvBuyTime.setEnabled(true);
        tvBuyEndTime.setEnabled(true);
        edBuyMax.setText("" + result.getUser_goods_limit());
        goldCardView.setPrice("" + result.getExtend().getGold_card_price());
        customJoinMemberView.bindData(result.getUser_group_type(), result.getMember_user_types(), result.getMember_user_levels());
        lastBuyNumberView.setNum("" + result.getUser_goods_min_num());
        checkInventorySwitchView.setOpen(result.getIs_check_inventory());
        if (result.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }
        if (result.getExtend() != null) {
            if (result.getExtend().getStore_list() != null && !result.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < result.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < ownShopList.size(); j++) {
                        String store_id = result.getExtend().getStore_list().get(i);
                        if (TextUtils.equals(store_id, ownShopList.get(j).getStoreid())) {
                            ownShopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo info : ownShopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(ownShopList);
            tvShop.setEnabled(true);
        }
    }

    /**
     * Labels tvShop from the selected stores. The loop walks backwards from the end, so name ends
     * up as the first selected store in list order. Example: with stores A, B and C and both B and
     * C selected, count is 2 and the count label shows. With only B selected, B's name shows; with
     * none, the choose-store prompt shows.
     */
    public final void updateShopText(ArrayList<ShopInfo> list) {
        int count = 0;
        String name = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                name = list.get(i).getStorename();
                count++;
            }
        }

        if (count == 1) {
            tvShop.setText(name);
        } else if (count > 1) {
            tvShop.setText("已选择" + count + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }

    }

    /**
     * Posts LSPageRefreshEvent with the page refresh code, then closes the screen.
     */
    @Override
    public void commitSuccess() {
        showToast("提交成功");
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        finishActivity();
    }

    @Override
    public void commitFailed(String err) {
        showToast(TextUtils.isEmpty(err) ? "提交失败" : err);
    }


    /**
     * Applies a picked goods item. In create mode with a source activityId, the card shows the new
     * goods but the copied name, price and covers stay; this.product takes only the new sku id. In
     * create mode without one, product is replaced and the name, price, description and covers are
     * filled from the goods. In edit mode the existing product is redrawn without the change
     * action.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean result) {
        hideLoadingProgress();
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                ProductInfo product = new ProductInfo();
                product.setSkuId(result.getSkuId());
                product.setSkuName(result.getSkuName());
                product.setSkuReferPrice(result.getReferPrice());
                List<GoodsDetails.ResultBean.PicListBean> picList = result.getPicList();
                if (picList != null && !picList.isEmpty()) {
                    product.setSkuPicUrl(picList.get(0).getUrl());
                }
                if (this.product == null) {
                    this.product = new ProductInfo();
                }
                this.product.setSkuId(result.getSkuId());
                showProductInfo(product, true);
            } else {
                // From here on, product refers to the field that was just replaced.
                this.product = new ProductInfo();
                this.product.setSkuId(result.getSkuId());
                product.setSkuName(result.getSkuName());
                product.setSkuReferPrice(result.getReferPrice());
                String desc = result.getSkuHyperTextDesc();
                product.setGoods_detail(desc);
                edProductName.setText(result.getSkuName());
                edProductPrice.setText(PriceFormatter.formatPrice(result.getReferPrice(), true));
                if (TextUtils.isEmpty(desc) || "[]".equals(desc)) {
                    tvRichText.setText("");
                } else {
                    tvRichText.setText("已编辑内容");
                }

                List<GoodsDetails.ResultBean.PicListBean> picList = result.getPicList();
                if (picList != null && !picList.isEmpty()) {
                    product.setSkuPicUrl(picList.get(0).getUrl());
                }

                BBSSharePicEntry pic;
                if (picList != null) {
                    for (GoodsDetails.ResultBean.PicListBean item : picList) {
                        pic = new BBSSharePicEntry();
                        pic.picWebUrl = item.getUrl();
                        // addImage stops at six, so any further goods pictures are skipped.
                        if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                            addImage(pic);
                        }
                    }
                }
                showProductInfo(product, true);
            }
        } else {
            showProductInfo(product, false);
        }
    }

    /**
     * After the toast, the screen closes.
     */
    @Override
    public void getSecKillInfoFailed(String err) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void getGoodsInfoFailed(String err) {
        hideLoadingProgress();
        showToast(err);
    }

    /**
     * Reports leaving the page to Monitor, paired with the enter call in onResume and using the
     * same page label and ids.
     */
    @Override
    public void onPause() {
        super.onPause();
        String[] values = {""};
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.SecKillActivity",
                "com.quarinex.decoration.marketing.activity.SecKillActivity", "onPause", false, new Object[0], null,
                void.class, 0, "创建秒杀页面浏览", "142036", "142036", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    /**
     * Reports entering the page; onPause sends the matching exit.
     */
    @Override
    public void onResume() {
        super.onResume();
        String[] values = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity",
                "com.quarinex.decoration.marketing.activity.SecKillActivity", "onResume", false, new Object[0], null,
                void.class, 0, "创建秒杀页面浏览", "142036", "142036", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    /**
     * Removes a deleted coupon by its c_bmd5 code, first from couponList and then from the ticket
     * list of the request for the current mode. Only the first match is removed from each, and an
     * unknown code changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (event.getInfo() == null) {
            return;
        }

        CouponDetailsInfo removeInfo = null;
        if (couponList != null) {
            for (CouponDetailsInfo o : couponList) {
                if (TextUtils.equals(o.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    removeInfo = o;
                    break;
                }
            }

            if (removeInfo != null) {
                couponList.remove(removeInfo);
            }
        }


        if (isCreate) {
            CouponInRequestInfo info = null;
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo o : request.getExtend().getTicket_list()) {
                    if (TextUtils.equals(o.getCoupon_code(), event.getInfo().getC_bmd5())) {
                        info = o;
                        break;
                    }
                }
                if (info != null) {
                    request.getExtend().getTicket_list().remove(info);
                }
            }
        } else {
            CouponInRequestInfo info = null;
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo o : editRequest.getExtend().getTicket_list()) {
                    if (TextUtils.equals(o.getCoupon_code(), event.getInfo().getC_bmd5())) {
                        info = o;
                        break;
                    }
                }
                if (info != null) {
                    editRequest.getExtend().getTicket_list().remove(info);
                }
            }

        }


    }

    /**
     * Merges picked coupons into couponList. A coupon whose code already exists replaces that
     * entry in place, and the rest are appended. Past ten entries only the first ten are kept, so
     * earlier coupons win: 8 existing plus 4 new gives 12, trimmed to 10 with a toast. The
     * request's ticket list is then rebuilt from couponList, even when the event carries no
     * coupons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> load = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            boolean have = false;
            for (int i = 0; i < event.getList().size(); i++) {
                have = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        couponList.set(j, event.getList().get(i));
                        have = true;
                    }
                }
                if (!have) {
                    load.add(event.getList().get(i));
                }
            }
            couponList.addAll(load);

            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add(couponList.get(i));
                }
                couponList = list;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(couponList);
        }

        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo i = new CouponInRequestInfo();
                    i.setCoupon_code(info.getC_bmd5());
                    i.setCoupon_name(info.getC_name());
                    // The batch id is set only when c_bid is non-empty and all digits, so
                    // Long.parseLong receives digits only; otherwise the batch stays unset.
                    if (!TextUtils.isEmpty(info.getC_bid()) && info.getC_bid().matches("\\d*")) {
                        i.setCoupon_batch(Long.parseLong(info.getC_bid()));
                    }
                    i.setCoupon_type(info.getC_iscash());
                    i.setSend_amount(info.getSend_amount());
                    i.setCoupon_amt(info.getCouponAmount());
                    request.getExtend().getTicket_list().add(i);
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo i = new CouponInRequestInfo();
                    i.setCoupon_name(info.getC_name());
                    i.setCoupon_code(info.getC_bmd5());
                    if (!TextUtils.isEmpty(info.getC_bid()) && info.getC_bid().matches("\\d*")) {
                        i.setCoupon_batch(Long.parseLong(info.getC_bid()));
                    }
                    i.setCoupon_type(info.getC_iscash());
                    i.setSend_amount(info.getSend_amount());
                    i.setCoupon_amt(info.getCouponAmount());
                    editRequest.getExtend().getTicket_list().add(i);
                }
            }
        }
    }

    /**
     * Service counterpart of the goods overload, with the same create and edit cases but using the
     * stock id, name and member price. Service pictures arrive as URL strings and are wrapped as
     * picture beans before becoming covers. The service's stores then replace serviceShopList.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail result) {
        hideLoadingProgress();
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                ProductInfo product = new ProductInfo();
                product.setSkuId(result.getStkId());
                product.setSkuName(result.getStkName());
                product.setSkuReferPrice(result.getMemPrice());
                if (!TextUtils.isEmpty(result.getSkuPic())) {
                    product.setSkuPicUrl(result.getSkuPic());
                }
                if (this.product == null) {
                    this.product = new ProductInfo();
                }
                this.product.setSkuId(result.getStkId());
                showProductInfo(product, true);
            } else {
                this.product = new ProductInfo();
                this.product.setSkuId(result.getStkId());
                product.setSkuName(result.getStkName());
                product.setSkuReferPrice(result.getMemPrice());
                String webDetail = result.getSkuDetail();
                product.setGoods_detail(webDetail);
                edProductName.setText(result.getStkName());
                edProductPrice.setText(PriceFormatter.formatPrice(result.getMemPrice(), true));
                if (TextUtils.isEmpty(webDetail) || "[]".equals(webDetail)) {
                    tvRichText.setText("");
                } else {
                    tvRichText.setText("已编辑内容");
                }

                List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(result.getSkuPicList())) {
                    GoodsDetails.ResultBean.PicListBean picListBean;
                    for (String info : result.getSkuPicList()) {
                        picListBean = new GoodsDetails.ResultBean.PicListBean();
                        picListBean.setUrl(info);
                        picList.add(picListBean);
                    }
                }
                if (!picList.isEmpty()) {
                    product.setSkuPicUrl(picList.get(0).getUrl());
                }
                BBSSharePicEntry pic;
                for (GoodsDetails.ResultBean.PicListBean item : picList) {
                    pic = new BBSSharePicEntry();
                    pic.picWebUrl = item.getUrl();
                    if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                        addImage(pic);
                    }
                }
                showProductInfo(product, true);
                onChooseSalableMarketingDetail(result);
            }
        } else {
            showProductInfo(product, false);
        }
    }



    /**
     * Builds serviceShopList from the service's store limits with every store selected, then
     * relabels tvShop.
     */
    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail result) {
        List<SalableMarketingDetail.StoreListBean> list = result.getStoreLimitList();
        serviceShopList = new ArrayList<>();
        ShopInfo shopInfo;
        for (SalableMarketingDetail.StoreListBean info : list) {
            shopInfo = new ShopInfo();
            shopInfo.setStoreid(info.getStoreCode());
            shopInfo.setStorename(info.getStoreName());
            shopInfo.setSelect(true);
            serviceShopList.add(shopInfo);
        }
        updateShopText(serviceShopList);
    }

    /**
     * Goods picked from search. Without a source activity, the covers and description are cleared
     * for the new goods. Gold-card availability is queried and the goods details are loaded; they
     * return through the goods observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {
        if (event == null) {
            return;
        }
        if (event.getInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        mPresenter.queryGoldCard(event.getInfo().getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
    }

    /**
     * Service picked from search. The same clearing rule applies, then the presenter records the
     * item and the service details load through the service observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder event) {

        if (TextUtils.isEmpty(activityId)) {
            picAdapter.removeCovers();
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        mPresenter.selectSalableItem(event.getInfo());
        goodsViewModel.getRequest().loadServiceInfo(event.getInfo().getStkId());
    }

    /**
     * Goods chosen with specs. The spec rows fill specsView, the number row hides because each
     * spec has its own stock, and the goods details go through applyGoodsDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder event) {
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> list = event.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }
        ll_product_num.setVisibility(View.GONE);
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean result = event.getGoods();
            if (result != null) {
                applyGoodsDetail(result);
            }
        }
    }

    /**
     * Stores the single picked store as the coupon view's first shop.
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
     * Replaces the store list for the current type in place, keeping the same list object. It then
     * shows the first selected store in the coupon view and relabels tvShop. Empty results are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        if (event == null) {
            return;
        }
        if (event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> list = new ArrayList<>();
        if (request.getService_type() == 2) {
            ownShopList.clear();
            ownShopList.addAll(event.getShopList());
            list = ownShopList;
        } else if (request.getService_type() == 3) {
            serviceShopList.clear();
            serviceShopList.addAll(event.getShopList());
            list = serviceShopList;
        }

        for (ShopInfo info : list) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }


        updateShopText(list);
    }

    /**
     * Goods picked by sku id; unlike ProductSelection, this leaves covers and description as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event == null) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        mPresenter.queryGoldCard(event.getData().getSkuid());
        goodsViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
    }

    /**
     * Passes a chosen first-level category to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event == null) {
            return;
        }
        if (event.getData() == null) {
            return;
        }
        mPresenter.selectGoodsCategory(event.getData());
    }

    /**
     * Reloads the category tree when goods are imported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * Type 1 drops all coupons from the view list and from the current request. Type 3 hides the
     * product section when toggled on and shows it otherwise. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {

            couponList.clear();

            if (isCreate) {
                if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                    request.getExtend().getTicket_list().clear();
                }
            } else {
                if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                    editRequest.getExtend().getTicket_list().clear();
                }
            }

        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
                section0.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the screen whenever a DismissEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event) {
        finishActivity();
    }

    /**
     * Saves the invite data on request and, when editing, on editRequest, then shows it in the
     * invite view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData data = event.getRecommendData();
        request.getExtend().setInvite_data(data);

        if (editRequest != null) {
            editRequest.getExtend().setInvite_data(data);
        }


        inviteDataView.setInviteData(data);
    }

    /**
     * Clears the invite data from both requests and from the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);

        if (editRequest != null) {
            editRequest.getExtend().setInvite_data(null);
        }
        inviteDataView.setInviteData(null);
    }


}
