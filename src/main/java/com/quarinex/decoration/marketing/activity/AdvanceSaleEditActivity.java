/*
 * Shows a form for changing an existing advance-sale activity and sends the edited data through
 * the presenter's editAdvanceSale call. onCreate builds one AdvanceSaleEditRequest, wires the
 * views, then asks the presenter for the shop list and config text. getAdvanceSaleInfoSuccess
 * fills the form from the saved activity and locks most fields, so only a few stay editable: name,
 * images, promotion text, rich detail, display flag, buy end date, product count, coupons, share
 * settings and invite data. EventBus handlers and onActivityResult take data back from other
 * screens into the same request object. The save button runs checkEditData, which copies and
 * validates the form into that request before it is sent.
 */
package com.quarinex.decoration.marketing.activity;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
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
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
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
import com.quarinex.router.Router;

import app.common.TitleBarHelper;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;

import app.common2.DeviceUtils;

import callback.ConfirmCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.event.EventBusHelper;

import app.decor.DecimalInputFilter;
import app.decor.IntRangeInputFilter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import shop.ShopSelectEvent;

import statusbar.StatusBarUtils;

import decoration.bean.ShopListHolder;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

import util.CollectionUtils;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * The "modifypresell" route lets other screens open this activity through Router. It is at once
 * the activity and the contract view that AdvanceSalePresenter calls back with results.
 */
@Route(path = "modifypresell")
public class AdvanceSaleEditActivity extends BSBaseActivity<AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View {
    /**
     * Toggled by the ivShowMini click handler and overwritten by the saved activity's display
     * value. The click handler and checkEditData both copy it into the request.
     */
    public int displayMode = 1;//1可见  2不可见
    @BindView(R2.id.kcs_title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.add_pic)
    LinearLayout addPic;

    @BindView(R2.id.section_0)
    View section0;
    @BindView(R2.id.cl_sptp)
    View cl_sptp;

    @BindView(R2.id.ed_product_name)
    EditText edProductName;
    @BindView(R2.id.activity_product_layout)
    LinearLayout productLayout;
    @BindView(R2.id.ed_product_active_price)
    EditText edProductActivePrice;
    @BindView(R2.id.ed_product_promotion)
    EditText edProductPromotion;
    @BindView(R2.id.tv_setting_rich_text)
    TextView tvRichText;
    @BindView(R2.id.iv_show_mini)
    ImageView ivShowMini;

    /**
     * Holds the activity's spec SKUs and is made read-only in initView. When it has rows,
     * checkEditData builds the request's spec list from them and ignores edProductNumber.
     */
    @BindView(R2.id.specsView)
    SpecsViewForAdvanceSale specsView;
    @BindView(R2.id.invite_data)
    InviteDataView inviteDataView;

    @BindView(R2.id.ed_ding_jin)
    EditText edDingjin;
    @BindView(R2.id.ed_ke_di)
    EditText edKedi;
    @BindView(R2.id.tv_ke_di_tips)
    TextView tvKediTips;
    /**
     * Hidden when the saved activity has spec groups, because spec stock then stands in for a
     * single product count.
     */
    @BindView(R2.id.ll_product_num)
    LinearLayout ll_product_num;
    @BindView(R2.id.ed_product_number)
    EditText edProductNumber;

    @BindView(R2.id.tv_sale_start_time)
    TextView tvSaleStartTime;
    @BindView(R2.id.tv_sale_end_time)
    TextView tvSaleEndTime;

    @BindView(R2.id.tv_pay_start_time)
    TextView tvPayStartTime;
    @BindView(R2.id.tv_pay_end_time)
    TextView tvPayEndTime;

    @BindView(R2.id.rv_pic_list)
    RecyclerView rvPicList;

    @BindView(R2.id.buy_limit)
    BuyLimitView buyLimitView;

    @BindView(R2.id.virtual_sale_number)
    VirtualSaleNumberView virtualSaleNumberView;

    @BindView(R2.id.tv_shop)
    TextView tvShop;

    @BindView(R2.id.settingLayout)
    LinearLayout settingLayout;

    @BindView(R2.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R2.id.tv_zhankai)
    TextView tvZhankai;

    @BindView(R2.id.useCouponView)
    UseCouponView useCouponView;
    @BindView(R2.id.shareEarnView)
    ShareEarnView shareEarnView;

    //修改时开始时间不能选，结束时间只能往后
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R2.id.iv_choice_start_time)
    TextView choiceStartTime;
    @BindView(R2.id.iv_choice_end_time)
    TextView choiceEndTime;

    @BindView(R2.id.cancel_order)
    CancelOrderView cancelOrderView;
    @BindView(R2.id.tv_save)
    TextView tvSave;

    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;

    @BindView(R2.id.ck_open)
    CheckInventorySwitchView checkInventorySwitchView;

    /**
     * Read only once, at the end of initView. Changing it later has no effect until the collapse
     * or expand labels are tapped.
     */
    public int expandState = 1;//1 展开 2 收起
    /**
     * Set to 1 by the end-date click listener. The picker callback only writes the end date when
     * it is 1, so any other value makes a selection do nothing.
     */
    public int endTimeSelectType;
    /**
     * Rebuilt from pickerBuilder each time the end-date picker opens. The finish button in the
     * custom layout reads it to return data and dismiss.
     */
    public TimePickerView timePicker;
    public TimePickerBuilder pickerBuilder;

    public PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;
    public String token;
    /**
     * Cap on cover images. addImage enforces it, and it is passed to the image editor as
     * "maxCount".
     */
    public final int MAX_PIC_COUNT = 6;
    /**
     * Number of users already on the activity, taken from the saved response. checkEditData uses
     * it as the lowest product count it will accept.
     */
    public int userCount;
    /**
     * The single edit payload for this screen. Handlers, results and checkEditData all write into
     * it, and the save button sends it as it stands.
     */
    public AdvanceSaleEditRequest request;
    public AdvanceSaleResponse advanceSaleResponse;//保存返回对象
    /**
     * Replaced by getShopListSuccess and refilled in place by the ShopListHolder event. Store ids
     * from the saved activity are matched against it to mark the selected shops.
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public ArrayList<ShopInfo> selectedShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView, kept in step with the request's ticket list. The
     * coupon-select handler caps it at ten entries.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public BaseConfirmDialog confirmDialog;
    public ProductInfo productInfo;

    /**
     * Builds the shared picker builder once. The range runs from today to the last day of 2100,
     * and the type allows year through minute. The end-date listener later narrows both before
     * each build.
     */
    public final void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pickerBuilder = new TimePickerBuilder(AdvanceSaleEditActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are cleared so the formatted value depends only on the picked day.
                date.setSeconds(0);
                if (endTimeSelectType == 1) {
                    tvEndTime.setText(formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // The stored end time is the last second of the picked day. The date is
                    // formatted as yyyy-MM-dd, "23:59:59" is added, and the result is parsed back,
                    // so any time the picker returned is dropped.
                    buyEndTimeMillis = DateUtils.parse(formatDate(date) + " 23:59:59").getTime();
                    // The request keeps buy end time in whole seconds as an int, so the
                    // millisecond value is divided by 1000 before the cast.
                    request.getExtend().setBuy_end_time((int) (buyEndTimeMillis / 1000));
                }
            }
        }).setDate(startDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel value to onTimeSelect. Dismissing
                        // without it would close the picker without saving.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the device's default locale and time
     * zone, and produces a date with no time part.
     */
    public final String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public long buyEndTimeMillis;

    /**
     * Sets up the image list, input filters, navigation to editor screens, toggles and the save
     * action. onCreate calls it only after request exists, because several listeners read
     * request.getExtend() directly.
     */
    public final void initView() {
        specsView.setCanEdit(false);
        section0.setVisibility(View.GONE);
        picAdapter = new PicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(picAdapter);

        cl_sptp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> list = new ArrayList<>();
                // The cover images are turned into BBSSharePicEntry items for the editor. Only
                // url, width and height are carried over.
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean info : picAdapter.getCoverList()) {
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        entry.picWebUrl = info.getUrl();
                        entry.width = info.getWidth();
                        entry.height = info.getHeight();
                        list.add(entry);
                    }
                }
                bundle.putParcelableArrayList("imageList", list);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if(request.getExtend().getRecommend_data() != null){
                    bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                }
                // Request code 8 is matched in onActivityResult, which replaces all covers with
                // the editor's result.
                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }

        });

        // DecimalInputFilter restricts the price field to decimal input. The field is locked
        // anyway once the saved activity loads.
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // IntRangeInputFilter(1, 60000) bounds the typed product count. checkEditData then also
        // requires at least userCount.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // throttleFirst lets through the first tap in each 1.5-second window, so a double tap
        // opens only one editor.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                Bundle bundle = new Bundle();
                // The detail text sent to the editor comes from the first non-empty source: the
                // picked product's detail, then the request's saved detail, then an empty string.
                // The editor returns on request code 5.
                bundle.putString("data", productInfo != null && !TextUtils.isEmpty(productInfo.getGoods_detail()) ? productInfo.getGoods_detail() : request != null && request.getExtend() != null && !TextUtils.isEmpty(request.getExtend().getGoods_detail()) ? request.getExtend().getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(AdvanceSaleEditActivity.this, 5);
            }
        });
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 (check icon) and 2 (uncheck icon). Any other loaded value counts
                // as not 1 and becomes 1 on the first tap.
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
        // Passes the current invite data, if any, to the guide screen. No request code is used.
        // Changes come back only through the SaveInviteDataEvent and CloseInviteDataEvent handlers
        // below.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if(request.getExtend().getInvite_data() != null){
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });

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
        // Applies the initial collapse state. With the default of 1, the settings start expanded.
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        // couponList is still empty here. The saved coupons and the real enabled state are set
        // later in getAdvanceSaleInfoSuccess.
        sendCouponView.setDataAndEnabled(couponList, true);
        sendCouponView.setSendType(2);

        shareEarnView.setFieldsEnabled(false);
        tvSave.setText("修改预售活动");

        // Shared by the end-date label and its choice icon. It opens a date-only picker whose
        // earliest day is the saved buy end time, so the end can only be moved later or kept.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                endTimeSelectType = 1;
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                if ((request != null) && (request.getExtend() != null) && request.getExtend().getBuy_end_time() != 0) {
                    // buy_end_time is in seconds. Multiplying by 1000L forces long arithmetic,
                    // because an int product would overflow for any second count above about 2.1
                    // million.
                    startDate.setTime(new Date(request.getExtend().getBuy_end_time() * 1000L));
                }
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                pickerBuilder.setRangDate(startDate, endDate);
                pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                // The picker opens on the current moment, not on the saved end date.
                Calendar selectedDate = Calendar.getInstance();
                timePicker = pickerBuilder.setDate(selectedDate).build();
                timePicker.show();
            }
        };
        tvEndTime.setOnClickListener(listener);
        choiceEndTime.setOnClickListener(listener);

        // Throttled like the rich-text button. checkEditData both validates and fills request, so
        // it must run before editAdvanceSale.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                if (!checkEditData()) {
                    return;
                }
                mPresenter.editAdvanceSale(request);
            }
        });
    }

    /**
     * Entries beyond MAX_PIC_COUNT are dropped without any message.
     */
    @Override
    public void addImage(BBSSharePicEntry entry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(entry);
    }

    //校验数据
    public boolean checkEditData() {

        if (specsView.getData() != null && !specsView.getData().isEmpty()) {
            // The spec list is cleared first so repeated saves do not add duplicate SKUs. Each
            // SKU's stock string is parsed as an int, and a non-numeric stock throws
            // NumberFormatException.
            request.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                request.getSpecs().add(goodsInfo);
            }
            request.setPro_virtual_sales(virtualSaleNumberView.getData());
        } else {
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            // Example: with userCount 5, the toast asks for more than 4; an entry of 4 fails and 5
            // passes.
            if (Integer.valueOf(edProductNumber.getText().toString()) < userCount) {
                showToast("商品数量需大于" + (userCount - 1));
                return false;
            }
            request.setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            request.setPro_virtual_sales(virtualSaleNumberView.getData());
        }

        request.setToken(token);
        request.setDisplay(displayMode);
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        request.setGoods_name(edProductName.getText().toString());
        // At least one cover image is required. The adapter's list itself is set on the request.
        if (picAdapter.getCoverList() != null && (!picAdapter.getCoverList().isEmpty())) {
            request.setCover_img(picAdapter.getCoverList());
        } else {
            showToast("请上传商品图片");
            return false;
        }
        request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());

        // Flag 2 means coupons may be used and 1 means not. getAdvanceSaleInfoSuccess reads it
        // back the same way.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            if (TextUtils.equals(shareEarnView.getType(), "6")) {
                if (shareEarnView.getTxzSecondEarn() <= 0) {
                    showToast("分享赚锁客佣金必填且佣金需大于0");
                    return false;
                }
            }

            //佣金不能大于到手价
            BigDecimal share_money = new BigDecimal(shareEarnView.getMoney());
            // The price text is in yuan and is multiplied by 100, so getMoney is compared in
            // hundredths. Example: price 19.90 gives 1990; commission 1990 or more is rejected,
            // 1989 passes. An empty price text would throw in the BigDecimal constructor.
            BigDecimal pro_money = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            if (share_money.compareTo(pro_money) >= 0) {
                showToast("佣金金额不能大于到手价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type "5" sends three amounts (com, enrol, recruit) and type "4" sends one com
            // amount. Every other type, including "6", sends com plus lock_amount from the
            // lock-customer fields.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                //招商
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                //通用
                request.getExtend().setCom(shareEarnView.getMoney());
            } else {
                //锁客
                request.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                request.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }

        // The send time is copied before the check, so a later failure still leaves it in the
        // request.
        request.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());

        // Chosen coupons need a non-zero send time.
        if(CollectionUtils.isNotEmpty(request.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0){
            showToast("请选择发券时间");
            return false;
        }

        //如果选择的新客老用户 发券时间设置为0
        if (CollectionUtils.isEmpty(request.getExtend().getTicket_list()) && sendCouponView.isNew()) {
            request.getExtend().setTicket_send_time(0);
        }

        // When the invite section is on, a stored invite with a non-empty QR url is required.
        if(inviteDataView.isOpen()){
            InviteData data = request.getExtend().getInvite_data();
            if(data == null || TextUtils.isEmpty(data.getQr_url())){
                showToast("请上传群二维码");
                return false;
            }
        }

        return true;
    }

    @Override
    public AdvanceSaleRequest getRequest() {
        return null;
    }

    /**
     * Hands the presenter the saved activity that getAdvanceSaleInfoSuccess stored, or null before
     * it arrives.
     */
    @Override
    public AdvanceSaleResponse getResponse() {
        return advanceSaleResponse;
    }

    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    /**
     * Each rule list is joined with "\r\n" after every item, including the last. Example: ["a",
     * "b"] becomes "a\r\nb\r\n".
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse response) {
        //说明--使用优惠券
        String ruleStr = "";
        for (String w : response.getUseCoupon()) {
            ruleStr = ruleStr + w + "\r\n";
        }
        useCouponView.setRules(ruleStr);

        //说明--佣金金额规则
        String yjRuleStr = "";
        for (String w : response.getSharedes()) {
            yjRuleStr = yjRuleStr + w + "\r\n";
        }
        shareEarnView.setRules(yjRuleStr);
        //说明--订单取消规则
        String orderRuleStr = "";
        for (String w : response.getCanceldes()) {
            orderRuleStr = orderRuleStr + w + "\r\n";
        }
        cancelOrderView.setRules(orderRuleStr);

        //说明--优惠券发放配置
        String couponRuleStr = "";
        for (String w : response.getSendCouponTips()) {
            couponRuleStr = couponRuleStr + w + "\r\n";
        }
        // The coupon-send config is passed with its tip text so the view can set up its send
        // options.
        sendCouponView.bindTips(couponRuleStr, response.getSendCoupon());
    }

    @Override
    public void getConfigInfoFailed(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts so events posted by other screens are not missed.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "修改预售活动", null, true);
        Bundle extras = getIntent().getExtras();
        // The token is sent with the request by checkEditData and with the inventory call after
        // the shop list loads.
        token = extras.getString("token");
        request = new AdvanceSaleEditRequest();
        initTimePicker();
        // Starts with an empty store list so the request never holds null there before the saved
        // one is copied in.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // The shop list and config load together. Hiding the progress is left to the result
        // callbacks.
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();

    }

    @Override
    public void getActivityInfoSuccess(AdvanceSaleResponse t) {

    }

    /**
     * Leaving the screen on failure means a form without loaded data can never be saved.
     */
    @Override
    public void getAdvanceSaleInfoFailed(String msg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Copies the saved activity into both the views and request, then disables the fields that
     * cannot change. Every field written here is sent back as it is unless the user edits it.
     */
    @Override
    public void getAdvanceSaleInfoSuccess(AdvanceSaleResponse response) {
        this.advanceSaleResponse = response;
        hideLoadingProgress();
        // With spec groups, stock is edited per SKU and the single-product fields are hidden.
        // Without them, the product and count rows are shown instead.
        if (response.getSpec_group() != null && !response.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(response.getSpec_group());
            checkInventorySwitchView.setOpen(response.getIs_check_inventory());
            virtualSaleNumberView.setSalesText(response.getPro_virtual_sales());
            productLayout.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.VISIBLE);
        }
        userCount = response.getUser_count();

        edProductNumber.setText(response.getGoods_num() + "");
        edProductName.setText(response.getGoods_name());
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picAdapter.addCovers(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        // getExtend() is used here without the null check applied further down.
        RecommendData mRecommendData = response.getExtend().getRecommend_data();
        if(picAdapter != null && mRecommendData != null) {
            picAdapter.setRecommendData(mRecommendData);
            picAdapter.notifyDataSetChanged();
        }
        displayMode = response.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (response.getExtend() != null) {
            edProductPromotion.setText(response.getExtend().getAd_desc());
            // "[]" counts as no detail. Only real content is copied into the request and marked as
            // edited.
            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                request.getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
            }

            // Each saved ticket is rebuilt as a CouponDetailsInfo for the view and also appended
            // to the request's ticket list, so the two lists start out matching.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo requestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(requestInfo.getCoupon_code());
                    info.setC_name(requestInfo.getCoupon_name());
                    info.setC_iscash(requestInfo.getCoupon_type());
                    info.setSend_amount(requestInfo.getSend_amount());
                    info.setCouponAmount(requestInfo.getCoupon_amt());
                    couponList.add(info);
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.expand();
            }

            // The send-coupon controls stay enabled only when the saved send time is 0, meaning
            // none was set.
            boolean couponSendEnabled = response.getExtend().getTicket_send_time() == 0;
            sendCouponView.setDataAndEnabled(couponList, couponSendEnabled);
            sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
            inviteDataView.setOpen(response.getExtend().getInvite_data() != null && !TextUtils.isEmpty(response.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(response.getExtend().getInvite_data());
        }
        request.getExtend().setRecommend_data(response.getExtend().getRecommend_data());
        request.getExtend().setInvite_data(response.getExtend().getInvite_data());
        edProductActivePrice.setText(PriceFormatter.formatPrice(response.getOriginal_price(), true));
        disableEditText(edProductActivePrice);
        request.setOriginal_price(response.getOriginal_price());
        // All times in the response are in seconds and are multiplied by 1000 for formatting. The
        // pre-sale and payment periods are shown but cannot be changed.
        tvSaleStartTime.setText(DateUtils.formatDateTime(response.getPre_start_time() * 1000l));
        tvSaleStartTime.setEnabled(false);
        request.setStart_time(response.getPre_start_time());
        tvSaleEndTime.setText(DateUtils.formatDateTime(response.getPre_end_time() * 1000l));
        tvSaleEndTime.setEnabled(false);
        request.setEnd_time(response.getPre_end_time());
        tvPayStartTime.setText(DateUtils.formatDateTime(response.getDue_start_time() * 1000l));
        tvPayStartTime.setEnabled(false);
        tvPayEndTime.setText(DateUtils.formatDateTime(response.getDue_end_time() * 1000l));
        tvPayEndTime.setEnabled(false);

        buyLimitView.setNum(response.getUser_goods_limit() + "");
        request.setUser_goods_limit(response.getUser_goods_limit());
        buyLimitView.setInputEnabled(false);
        virtualSaleNumberView.setSalesText(response.getPro_virtual_sales());
        request.setPro_virtual_sales(response.getPro_virtual_sales());

        checkInventorySwitchView.setOpen(response.getIs_check_inventory());
        checkInventorySwitchView.setToggleClickable(false);
        request.setIs_check_inventory(response.getIs_check_inventory());

        useCouponView.setOpen(response.getUse_coupon_flag() == 2);
        useCouponView.setToggleClickable(false);
        // Stores are marked only when their id is already in shopList. This depends on
        // getShopListSuccess having filled shopList before this call.
        if (response.getExtend() != null) {
            if (response.getExtend().getStore_list() != null && (!response.getExtend().getStore_list().isEmpty())) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    String storeId = response.getExtend().getStore_list().get(i);
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(storeId, shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // Only the first selected shop, in list order, is passed to the coupon view as its
            // second shop.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);

            tvShop.setEnabled(false);
            request.getExtend().setStore_list(response.getExtend().getStore_list());

            // Deposit and inflation amounts are shown as yuan. Their difference is the deposit
            // bonus: for example, deposit 10.00 and inflation 30.00 give 20.00.
            edDingjin.setText(PriceFormatter.formatYuan(response.getExtend().getDeposit_price()));
            edDingjin.setEnabled(false);
            edKedi.setText(PriceFormatter.formatYuan(response.getExtend().getInflation_price()));
            edKedi.setEnabled(false);
            BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
            BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
            updateKediTips(kedi.subtract(dingjin).toString(), kedi);

            tvStartTime.setText(DateUtils.formatDate(response.getExtend().getBuy_start_time() * 1000l));
            tvStartTime.setEnabled(false);
            choiceStartTime.setVisibility(View.GONE);
            request.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());

            tvEndTime.setText(DateUtils.formatDate(response.getExtend().getBuy_end_time() * 1000l));
            choiceEndTime.setVisibility(View.GONE);
            request.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
            // The share type decides which setter gets the amounts: 5 takes three amounts, 6 takes
            // com and lock amount, and any other type takes com alone. The controls stay disabled
            // from initView.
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
            // Refund flag 1 shows cancellation as on. The toggle is then locked.
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(false);
        }


    }

    /**
     * All three flags are cleared so the field neither takes focus from touch or keyboard nor
     * accepts edits.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Fills the product from a goods lookup and clears the progress shown while loading.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean data) {
        hideLoadingProgress();
        fillProductFromGoods(data);
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    /**
     * Replaces the list with the presenter's result and then starts the inventory check with the
     * token.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        this.shopList = list;
        mPresenter.checkInventory(token);
    }

    /**
     * Scans from the end of the list, so the name kept is the first selected shop in list order.
     * One selection shows its name; more show a count, such as "已选择3家门店"; none shows the prompt.
     */
    public final void updateShopText(ArrayList<ShopInfo> list) {
        int num = 0;
        String name = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                name = list.get(i).getStorename();
                num++;
            }
        }
        if (num == 1) {
            tvShop.setText(name);
        } else if (num > 1) {
            tvShop.setText("已选择" + num + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Without the shop list the store matching cannot work, so the screen closes.
     */
    @Override
    public void getShopListFailed(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    /**
     * Turns the picked shop's name and code into a ShopInfo and sets it as the coupon view's first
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
     * Empty or null lists are ignored. The list is refilled in place, so the same shopList object
     * is kept, and then the coupon shop and the label are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        if (event != null && event.getShopList() != null && (!event.getShopList().isEmpty())) {
            shopList.clear();
            shopList.addAll(event.getShopList());
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);
        }
    }

    /**
     * Type 1 clears the chosen coupons in both the view's list and the request. Type 3 hides the
     * product block when the toggle is on and shows it when off. Other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the recommend data in the request and gives it to the image adapter so it can be
     * shown there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event){
        if (event == null) {
            return;
        }
        RecommendData mRecommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(mRecommendData);
        picAdapter.setRecommendData(mRecommendData);
    }

    /**
     * Despite the variable name, the value is InviteData. It replaces the request's invite data
     * and refreshes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event){
        if (event == null) {
            return;
        }
        InviteData mRecommendData = event.getRecommendData();
        request.getExtend().setInvite_data(mRecommendData);
        inviteDataView.setInviteData(mRecommendData);
    }

    /**
     * Clears the invite data in both the request and the view. The event's contents are not read,
     * so it is not null-checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event){
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Removes the first coupon with the same code from each list. The break right after each
     * remove stops the for-each loop before it reaches the changed list, which would otherwise
     * throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if(couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(info);
                    break;
                }
            }
        }

        if(request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo requestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(requestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(requestInfo);
                    break;
                }
            }
        }
    }

    /**
     * Coupons already held are replaced in place and new ones appended, then the list is cut to
     * the first ten. Example: 8 held and 4 arrive with 1 match, so 1 is replaced and 3 added,
     * making 11, which is cut to 10 with a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (event != null) {
            if (event.getList() != null && (!event.getList().isEmpty())) {

                for (int i = 0; i < event.getList().size(); i++) {
                    boolean isNew = true;
                    for (int j = 0; j < couponList.size(); j++) {
                        //替换
                        if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                            isNew = false;
                            couponList.set(j, event.getList().get(i));
                        }
                    }
                    if (isNew) {
                        list.add(event.getList().get(i));
                    }
                }

                couponList.addAll(list);
                if (couponList.size() > 10) {
                    ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        newList.add(couponList.get(i));
                    }
                    // couponList now points to a new list, and the view receives that new list
                    // just below.
                    couponList = newList;
                    showToast("最多可选择10张优惠券");
                }
                sendCouponView.setData(couponList);
            }
        }
        // The request's ticket list is rebuilt from couponList every time, even for a null or
        // empty event.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : couponList) {
                CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_name(info.getC_name());
                requestInfo.setCoupon_code(info.getC_bmd5());
                // The batch is set only for an all-digit id, so Long.parseLong never sees other
                // characters. It can still fail on a value too large for a long.
                if (!TextUtils.isEmpty(info.getC_bid()) && info.getC_bid().matches("\\d*")) {
                    requestInfo.setCoupon_batch(Long.parseLong(info.getC_bid()));
                }
                requestInfo.setCoupon_type(info.getC_iscash());
                requestInfo.setSend_amount(info.getSend_amount());
                requestInfo.setCoupon_amt(info.getCouponAmount());
                request.getExtend().getTicket_list().add(requestInfo);
            }
        }
    }

    /**
     * Hidden when specs are on, or when the price is at most the inflation amount. Otherwise the
     * tail payment is price minus inflation and the final price is price minus the deposit bonus.
     * Example: price 100, deposit 10, inflation 30 gives bonus 20, tail 70 and final 80.
     */
    public final void updateKediTips(String dingjinYouhui, BigDecimal kedi) {
        String value = "定金膨胀优惠" + dingjinYouhui + "元";
        if (specsView.isOpen()) {
            tvKediTips.setVisibility(View.GONE);
        } else {
            //尾款支付价=活动商品价-可抵抵扣金额  实际到手价 = 活动商品价-定金优惠金额
            //当活动的到手价小于等于 可抵抵扣金额时 提示信息不给出
            BigDecimal old_price = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal inflation_price = new BigDecimal(edKedi.getText().toString());
            // compareTo returns -1, 0 or 1, so "< 1" means the price is less than or equal to the
            // inflation amount.
            if (old_price.compareTo(inflation_price) < 1) {
                tvKediTips.setVisibility(View.GONE);
            } else {
                value = value + ",尾款需支付" + (old_price.subtract(kedi)).toString() + "元" + ",实际到手" + ((new BigDecimal(edProductActivePrice.getText().toString())).subtract(new BigDecimal(dingjinYouhui))).toString() + "元";
                tvKediTips.setText(value);
                tvKediTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new list of the product's allowed stores, all marked as selected, and shows them in
     * the shop label. Neither shopList nor the request's store list is changed.
     */
    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail item) {
        List<SalableMarketingDetail.StoreListBean> storeLists = item.getStoreLimitList();
        selectedShopList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean storeListBean : storeLists) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(storeListBean.getStoreCode());
            shopInfo.setStorename(storeListBean.getStoreName());
            shopInfo.setSelect(true);
            selectedShopList.add(shopInfo);
        }
        updateShopText(selectedShopList);
    }

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> data) {

    }

    @Override
    public void hideSelectDialog() {

    }

    @Override
    public void showSelectDialog() {

    }

    @Override
    public void queryParamIsCheckInventory(String value) {

    }

    /**
     * The dialog is created on the first call and reused after that. Both buttons do nothing
     * beyond closing it.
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
     * Fills the product and name from a marketing detail. Detail pictures are added after the
     * current covers, and addImage keeps the count at six or fewer.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail salableMarketingDetail) {
        hideLoadingProgress();
        productInfo = new ProductInfo();
        productInfo.setSkuId(salableMarketingDetail.getStkId());
        productInfo.setSkuName(salableMarketingDetail.getStkName());
        productInfo.setSkuReferPrice(salableMarketingDetail.getMemPrice());
        String skuDetail = salableMarketingDetail.getSkuDetail();
        productInfo.setGoods_detail(skuDetail);
        edProductName.setText(salableMarketingDetail.getStkName());
        if (!TextUtils.isEmpty(skuDetail) && !"[]".equals(skuDetail)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(salableMarketingDetail.getSkuPicList())){
            for(String pic : salableMarketingDetail.getSkuPicList()){
                GoodsDetails.ResultBean.PicListBean bean = new GoodsDetails.ResultBean.PicListBean();
                bean.setUrl(pic);
                picList.add(bean);
            }
        }
        if (!picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean info : picList) {
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = info.getUrl();
            if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                addImage(entry);
            }
        }
        onChooseSalableMarketingDetail(salableMarketingDetail);
    }

    /**
     * Unregistering stops events from reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * Code 5 returns rich text and code 100 returns specs or goods; both act whenever data is
     * present. Code 8 returns images and acts only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && requestCode == 5) {
            String value = data.getStringExtra("data");
            if (productInfo == null) {
                productInfo = new ProductInfo();
            }
            productInfo.setGoods_detail(value);
            request.getExtend().setGoods_detail(value);
            if (!TextUtils.isEmpty(value) && !"[]".equals(value)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
        } else if (data != null && requestCode == 100) {
            ArrayList<SpecsProductInfo> values = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            if (values != null && (!values.isEmpty())) {
                specsView.setData(values);
            }
            GoodsDetails.ResultBean productInfo = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (productInfo != null) {
                fillProductFromGoods(productInfo);
            }
        }

        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 8) {
                ArrayList<BBSSharePicEntry> list = data.<BBSSharePicEntry>getParcelableArrayListExtra("result");
                // The editor's list replaces every existing cover, and addImage keeps at most six
                // of them.
                picAdapter.removeCovers();
                for (BBSSharePicEntry entry : list) {
                    addImage(entry);
                }
            }
        }

    }

    /**
     * Replaces productInfo and the request's rich detail with the goods data. Pictures are added
     * after the existing covers, not in place of them.
     */
    public final void fillProductFromGoods(GoodsDetails.ResultBean productInfo) {
        this.productInfo = new ProductInfo();
        this.productInfo.setSkuId(productInfo.getSkuId());
        this.productInfo.setSkuName(productInfo.getSkuName());
        this.productInfo.setSkuReferPrice(productInfo.getReferPrice());
        String skuDetail = productInfo.getSkuHyperTextDesc();
        this.productInfo.setGoods_detail(skuDetail);
        request.getExtend().setGoods_detail(skuDetail);
        edProductName.setText(productInfo.getSkuName());
        if (!TextUtils.isEmpty(skuDetail) && !"[]".equals(skuDetail)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = productInfo.getPicList();
        if (picList != null && !picList.isEmpty()) {
            this.productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean info : picList) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = info.getUrl();
                if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                    addImage(entry);
                }
            }
        }

    }
}
