/*
 * Activity for copying a group-buying activity: it asks for copy data by the token in its launch
 * extras, lets the user edit the fields, and sends the result through submitCreate. It uses two
 * view models. goodsViewModel only fetches product or service details, and its observers pass each
 * result to groupBuyingViewModel's request. groupBuyingViewModel owns every editable field.
 * Choices made on other screens come back as EventBus events handled on the main thread, or as
 * activity results with request codes 5 and 8, and each one is written into groupBuyingViewModel.
 * The couponTarget field records which coupon view opened the picker, so that later coupon select
 * and delete events go to the matching list.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import coupon.CouponSelectEvent;
import coupon.CouponDeleteEvent;
import coupon.CouponTypeEvent;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityGroupBuyingBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.manager.DecorationDataManager;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.view.GroupHeadCouponAwardView;
import com.quarinex.decoration.marketing.view.GroupRulesViewClickProxy;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.decor.RichTextLauncher;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MoneyInputFilter;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.common2.DeviceUtils;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;
import constants3.KeyCodes;

import coupon.share.CouponViewType;
import coupon.share.DurationOption;

import duration.DurationCallback;
import duration.DurationItem;

import decoration.bean.ProductSelection;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ShopListHolder;

import shop.ShopSelectEvent;

/**
 * Reached through the router path copygroupbuy. Callers must pass a "token" string in the extras,
 * because bindData reads it without a null check.
 */
@Route(path = "copygroupbuy")
public class CopyBuyingActivity extends JPBaseActivity<DecorationActivityGroupBuyingBinding> {

    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(6033)
    RecyclerView rvPicList;

    @BindView(5596)
    View section0;
    @BindView(5597)
    View section1;


    @BindView(5251)
    GroupHeadCouponAwardView groupHeadCouponAwardView;
    @BindView(6084)
    SendCouponView sendCouponView;
    @BindView(5325)
    InviteDataView inviteDataView;

    /**
     * Created in initViewModels and registered with DecorationDataManager. It holds the activity's
     * fields and is read by the click handlers and event subscribers below.
     */
    public GroupBuyingViewModel groupBuyingViewModel;
    /**
     * Created in initViewModel. Its goods and service observers in bindData forward results to
     * groupBuyingViewModel.
     */
    public GoodsViewModel goodsViewModel;

    /**
     * Horizontal list of cover images and recommend data. Each item click removes that item from
     * groupBuyingViewModel.
     */
    public PicAdapterNew picAdapter;


    /**
     * Each llLine_ row holds an et_input, a pair of right-side labels, or is clickable as a whole.
     * initView configures them by looking up those child ids.
     */
    @BindView(5573)
    View llLine_zdsms;
    @BindView(5556)
    View llLine_kssj;
    @BindView(5550)
    View llLine_jssj;
    @BindView(5567)
    View llLine_tgsx;
    @BindView(5572)
    View llLine_zdcts;
    @BindView(5560)
    View llLine_ptyxq;
    @BindView(5549)
    View llLine_ctrs;
    @BindView(5548)
    View llLine_ctmk;
    @BindView(5565)
    View llLine_sptp;
    @BindView(5564)
    View llLine_spmc;
    @BindView(5566)
    View llLine_spyj;
    @BindView(5559)
    View llLine_ptj;
    @BindView(5571)
    View llLine_twxq;
    @BindView(5568)
    View llLine_thmd;
    @BindView(5569)
    View llLine_thsj;

    /**
     * Decides which coupon list the next CouponSelectEvent or CouponDeleteEvent changes. It starts
     * on the send-coupon view and changes when either coupon view's choose button is clicked.
     */
    public CouponViewType couponTarget = CouponViewType.SEND_COUPON_VIEW; //优惠券的目标

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // The proxy gets the activity context before being bound as groupRulesViewClick.
        GroupRulesViewClickProxy proxy = new GroupRulesViewClickProxy();
        proxy.setContext(mContext);
        // Binds groupBuyingViewModel as vm, so initViewModels must already have created it when
        // this method runs.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, groupBuyingViewModel)
                .putBindingParam(BR.groupRulesViewClick, proxy)
                .putBindingParam(BR.groupBuyingClick, new SettingActionHandler());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
        super.initData(savedInstanceState, extras);

    }

    @Override
    public JPBaseViewModel initViewModel() {
        // Stores the instance in the field as well as returning it, because bindData and the
        // product event handlers use goodsViewModel directly.
        return goodsViewModel = obtainViewModel(GoodsViewModel.class);
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        // When goods details arrive, service type 2 is posted on goodsViewModel and the
        // group-buying request fills its fields from the details.
        observe(goodsViewModel.getGoodsInfo(), new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                goodsViewModel.getServiceType().postValue(2);
                groupBuyingViewModel.getRequest().loadGoodsDetails(resultBean);
            }
        });

        // When service details arrive, service type 3 is posted on goodsViewModel and the request
        // loads the SKU detail into its fields.
        observe(goodsViewModel.getServiceInfo(), new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {
                goodsViewModel.getServiceType().postValue(3);
                groupBuyingViewModel.getRequest().loadSkuDetail(salableMarketingDetail);
            }
        });

        // The settings section starts expanded. SettingActionHandler.begin unboxes this value to
        // toggle it, so it has to hold a non-null Boolean.
        groupBuyingViewModel.getSettingExpanded().setValue(true);

        // getExtras returns null when no extras were passed, so the launch intent must carry a
        // bundle that contains token.
        String token = getIntent().getExtras().getString("token");
        groupBuyingViewModel.getRequestCopyRequest().requestCopy(token);
    }

    @Override
    public void initView(View view) {
        // Colours the status bar white at full alpha 255 behind the title bar.
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        //商品内容选择
        section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        // tv_change opens product search through chooseGoods.
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onChooseGoodsClicked);

        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData data) {
                // Clearing recommend data removes it from the list, and openImagePicker then stops
                // passing recommend_data.
                groupBuyingViewModel.getRecommendData().setValue(null);
            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean data) {
                // Cover removal goes through the request so the stored cover_img list stays the
                // single source.
                groupBuyingViewModel.getRequest().removeCoverImage(data);
            }
        });
        // A horizontal, non-reversed layout keeps the images in a single row.
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);


        // One MoneyInputFilter array is shared by both price fields, llLine_spyj and llLine_ptj.
        InputFilter[] filters = {new MoneyInputFilter()};
        // Sets the section title and hides its right label.
        DecorationViews.INSTANCE.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        DecorationViews.INSTANCE.setVisibilityById(section1, R.id.tv_right, View.GONE);

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);

        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setFilters(filters);

        // Only the first click within 800 ms is passed on, so a double tap opens the rich-text
        // editor once.
        RxView.clicks(llLine_twxq)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onPreviewDetailsClicked);

        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // The start and end rows open date-time pickers that write straight into the request.
        llLine_kssj.setOnClickListener(this::showStartTimePicker);
        llLine_jssj.setOnClickListener(this::showEndTimePicker);
        // A single callback is shared by every DurationItem. It stores the chosen duration, which
        // the click handler below compares against on the next opening.
        DurationCallback durationCallback = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                groupBuyingViewModel.getDuration().setValue(duration);
            }
        };
        llLine_ptyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each click so the stored duration is marked. For example,
                // if the stored value equals one option's duration, only that item gets
                // setChoose(true). The cast unboxes the stored Long, so the duration must be
                // non-null before this row is clicked.
                List<DurationItem> listTemp = new ArrayList<>();
                for (DurationOption durationOption : DurationOption.values()) {
                    DurationItem item = new DurationItem(durationCallback,durationOption.getDuration(),durationOption.getTitle());
                    if(durationOption.getDuration()==(long)groupBuyingViewModel.getDuration().getValue()){
                        item.setChoose(true);
                    }
                    listTemp.add(item);
                }
                DurationChooseDialog.newInstance(listTemp).show(getSupportFragmentManager(),"edit_dialog");
            }
        });


        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_ctmk.findViewById(R.id.et_input))
                .setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // Opens the shop list that matches the current service type: shopList for 2 and
        // serviceShopList for 3. Any other value opens nothing, and a null type would fail on
        // unboxing.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupBuyingViewModel.getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(groupBuyingViewModel.getShopList().getValue())
                            .show(getSupportFragmentManager(), "shop_dialog");
                } else if (groupBuyingViewModel.getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(groupBuyingViewModel.getServiceShopList().getValue())
                            .show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // These two labels set the buy start and buy end dates through date-only pickers.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::showFirstTimePicker);
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::showSecondTimePicker);

        // Each coupon view records itself as the target before its picker is used, so the returned
        // events update the right list.
        sendCouponView.setOnChooseCouponClickListener(this::selectSendCouponTarget);
        groupHeadCouponAwardView.setOnChooseCouponClickListener(this::selectGroupHeadCouponTarget);

        //商品或服务图片
        llLine_sptp.setOnClickListener(this::openImagePicker);
        // Opens the join_group_guide screen and passes the current invite data only when some is
        // set.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                if (groupBuyingViewModel.getInvateData().getValue() != null) {
                    data.putParcelable("invite_data", groupBuyingViewModel.getInvateData().getValue());
                }
                Router.getInstance().build("join_group_guide").with(data).navigation(provideContext());
            }
        });
    }


    private void onChooseGoodsClicked(View view) {
        chooseGoods();
    }

    /**
     * Opens product search with services shown and tooltype pintuan. Nothing is returned to this
     * method.
     */
    public void chooseGoods() {
        Bundle data = new Bundle();
        data.putBoolean("showService", true);
        data.putString("tooltype", "pintuan");
        Router.getInstance().build("decoration_search_product_v2").with(data).navigation(provideContext());
    }

    /**
     * The keyboard is hidden first so the dialog is not covered. The start and end pickers enable
     * the first five of the six setType flags, and the buy-time pickers enable only the first
     * three.
     */
    private void showStartTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar date = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                .setDate(date)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date timePicked) {
                        groupBuyingViewModel.getRequest().setStartTime(timePicked);
                    }
                })
                .create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * The picker defaults to today at 23:59:59. When a positive value is stored in end_time, that
     * value is treated as seconds and the picker opens there instead; for example, 60 becomes
     * 60000 ms.
     */
    private void showEndTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        date.set(Calendar.SECOND, 59);
        // The local name startTime holds the end_time value. Unboxing requires it to be non-null,
        // and 0 or less counts as unset.
        Long startTime = groupBuyingViewModel.getEnd_time().getValue();
        if (startTime > 0) {
            date.setTime(new Date(TimeUnit.MILLISECONDS.convert(startTime, TimeUnit.SECONDS)));
        }
        new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                .setDate(date)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date timePicked) {
                        groupBuyingViewModel.getRequest().setEndTime(timePicked);
                    }
                })
                .create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * The picker opens on the current day and only supplies the buy start date.
     */
    private void showFirstTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar date = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                .setDate(date)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date timePicked) {
                        groupBuyingViewModel.getRequest().setBuyStartTime(timePicked);
                    }
                })
                .create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * The picker opens on the current day and only supplies the buy end date.
     */
    private void showSecondTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar date = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                .setDate(date)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date timePicked) {
                        groupBuyingViewModel.getRequest().setBuyEndTime(timePicked);
                    }
                })
                .create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Converts the current cover images into BBSSharePicEntry items so the editor opens with them
     * already selected. The editor's result returns under request code 8.
     */
    private void openImagePicker(View view) {
        Bundle data = new Bundle();
        ArrayList<BBSSharePicEntry> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(groupBuyingViewModel.getCover_img().getValue())) {
            for (CoverImgBean coverImgBean : groupBuyingViewModel.getCover_img().getValue()) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = coverImgBean.getUrl();
                bbsSharePicEntry.width = coverImgBean.getWidth();
                bbsSharePicEntry.height = coverImgBean.getHeight();
                list.add(bbsSharePicEntry);
            }
        }


        data.putParcelableArrayList("imageList", list);
        // The editor is limited to six images in total, the existing ones included.
        data.putInt("maxCount", 6);
        if (groupBuyingViewModel.getRecommendData().getValue() != null) {
            data.putParcelable("recommend_data", groupBuyingViewModel.getRecommendData().getValue());
        }
        // Request code 8 must match the check in onActivityResult, or the edited images are never
        // applied.
        Router.getInstance().build("image_video_edit").with(data).navigation(mContext, 8);
    }

    /**
     * Request code 5 stores the detail text from the data extra whatever the result code is.
     * Request code 8 with RESULT_OK replaces the cover images. A null intent is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            groupBuyingViewModel.getGroup_buying_detail().setValue(data.getStringExtra("data"));
        }
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> imgs = data.getParcelableArrayListExtra("result");
            // The list is emptied first so the editor's result replaces the old covers instead of
            // adding to them. Each entry is then added back in order through addCoverImage.
            groupBuyingViewModel.getCover_img().setValue(Collections.<CoverImgBean>emptyList());
            for (BBSSharePicEntry bbsSharePicEntry : imgs) {
                groupBuyingViewModel.getRequest().addCoverImage(bbsSharePicEntry);
            }

        }
    }


    /**
     * The signature matches the Rx consumer used for throttled clicks, and the Unit value is
     * ignored.
     */
    private void onPreviewDetailsClicked(Unit unit) throws Exception {
        showDetailsPreview();
    }

    /**
     * Opens the rich-text editor with the current detail text as its starting content.
     */
    public void showDetailsPreview() {
        RichTextLauncher.launchRichTextEditor(this, "活动详情描述", 0, groupBuyingViewModel.getGroup_buying_detail().getValue());
    }

    /**
     * 设置拼团优惠券目标
     *
     * @param view SendCouponView
     */
    private void selectSendCouponTarget(View view) {
        // Only records the target. The list itself changes when the coupon events below arrive.
        couponTarget = CouponViewType.SEND_COUPON_VIEW;
    }


    /**
     * 设置团购优惠券目标
     *
     * @param view groupHeadCouponAwardView
     */
    private void selectGroupHeadCouponTarget(View view) {
        // Only records the target. Select and delete events then go to the group-head coupon
        // methods.
        couponTarget = CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW;
    }


    @Override
    public void initLifecycle() {
        super.initLifecycle();
        // The DecorationDataManager singleton observes this activity's lifecycle.
        getLifecycle().addObserver(DecorationDataManager.Companion.get());
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        // The same instance is handed to DecorationDataManager, so both refer to one view model.
        this.groupBuyingViewModel = obtainViewModel(GroupBuyingViewModel.class);
        DecorationDataManager.Companion.get().setGroupBuyingViewModel(this.groupBuyingViewModel);
        return new JPBaseViewModel[]{groupBuyingViewModel};
    }

    /**
     * 获取优惠券选择的列表
     *
     * @param couponSelectEvent event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent couponSelectEvent) {

        // Adds the selection to the list of whichever view set couponTarget last. Any other target
        // value drops the event.
        if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
            groupBuyingViewModel.getRequest().mergeCoupons(couponSelectEvent);
        } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
            groupBuyingViewModel.getRequest().mergeGroupHeadCoupons(couponSelectEvent);
        }

    }

    /**
     * 删除优惠券时获取参数
     *
     * @param deleteEvent deleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent deleteEvent) {
        // A null event or null info is ignored. Otherwise the removal follows couponTarget, just
        // as selection does.
        if (deleteEvent != null && deleteEvent.getInfo() != null) {
            if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
                groupBuyingViewModel.getRequest().removeCoupon(deleteEvent);
            } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
                groupBuyingViewModel.getRequest().removeGroupHeadCoupon(deleteEvent);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection information) {
        // Type 2 is set synchronously on groupBuyingViewModel before the goods request starts, so
        // the shop handlers see it straight away.
        groupBuyingViewModel.getServiceType().setValue(2);
        goodsViewModel.getRequest().loadGoodsInfo(information.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder information) {
        // Picking a marketing item posts type 3, sets delivery type 1, and loads the service
        // details by its stk id.
        groupBuyingViewModel.getServiceType().postValue(3);
        groupBuyingViewModel.getDelivery_type().setValue(1);
        goodsViewModel.getRequest().loadServiceInfo(information.getInfo().getStkId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {

        // A null or empty list is ignored. Otherwise the list is stored by service type, and the
        // first shop marked selected becomes sendCouponView's second shop. The return stops at
        // that first match, and if no shop is selected the view is left unchanged.
        if (event != null && !CollectionUtils.isEmpty(event.getShopList())) {
            ArrayList<ShopInfo> shopInfos = event.getShopList();
            if (groupBuyingViewModel.getServiceType().getValue() == 2) {
                groupBuyingViewModel.getShopList().setValue(event.getShopList());
            } else if (groupBuyingViewModel.getServiceType().getValue() == 3) {
                groupBuyingViewModel.getServiceShopList().setValue(event.getShopList());
            }
            for (ShopInfo shopInfo : shopInfos) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    return;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        // Builds a ShopInfo from only the event's name and code, and sets it as the first shop on
        // both coupon views.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
        groupHeadCouponAwardView.setFirstShopInfo(shopInfo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        // Type 1 clears the send-coupon list and type 6 clears the group-head award list. Other
        // types change nothing.
        if (event.getType() == 1) {
            groupBuyingViewModel.getCouponList().setValue(Collections.EMPTY_LIST);
        } else if (event.getType() == 6) {
            groupBuyingViewModel.getGroupHeadCouponAwardList().setValue(Collections.EMPTY_LIST);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        // Stores the recommend data that openImagePicker later passes on as recommend_data.
        RecommendData recommendData = event.getRecommendData();
        groupBuyingViewModel.getRecommendData().setValue(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        // Stores the invite data that the inviteDataView click passes to join_group_guide.
        InviteData recommendData = event.getRecommendData();
        groupBuyingViewModel.getInvateData().setValue(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clearing the invite data means the next inviteDataView click sends no invite_data.
        groupBuyingViewModel.getInvateData().setValue(null);
    }

    /**
     * Bound to the layout as groupBuyingClick. begin toggles the settings section, cancel picks a
     * delivery type, and commit submits.
     */
    public class SettingActionHandler implements Transaction {
        @Override
        public void begin() {
            // Unboxes settingExpanded, which bindData sets to true before any click can reach
            // here.
            boolean isExpanded = groupBuyingViewModel.getSettingExpanded().getValue();
            groupBuyingViewModel.getSettingExpanded().setValue(!isExpanded);
        }

        @Override
        public void cancel() {
            // Shows the delivery type menus built by the config request. The chosen item's id is
            // parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException.
            BaseMenuDialogV2.newInstance(groupBuyingViewModel.getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {

                @Override
                public void onItemClick(BaseMenuInfo item) {
                    groupBuyingViewModel.getDelivery_type().postValue(Integer.valueOf(item.getId()));
                }
            })
                    .show(getSupportFragmentManager(), null);
        }

        /**
         * 执行
         */
        @Override
        public void commit() {
            // Hands all the collected fields to submitCreate, and this method checks none of them.
            groupBuyingViewModel.getRequest().submitCreate();
        }
    }
}
