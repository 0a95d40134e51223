/*
 * Drives the screen for creating a free-collect bargain campaign, where a chosen product or
 * service, prices, counts, times, pickup rules, a cover image and coupons are gathered into the
 * request held by BargainFreeViewModel. On bind it opens the product chooser at once. Selections
 * come back as EventBus events that start loads in GoodsViewModel. When goods or service details
 * arrive, they are written into the request and the service type is set to 2 or 3. That type shows
 * or hides the pickup block and decides which shop list the shop dialog uses. Pickers and dialogs
 * write their values into the view model, and SettingActionHandler, bound into the layout, toggles
 * settings, picks the delivery type and submits.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivityBargainFreeBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MoneyInputFilter;
import app.decor.RichEditorImageUploader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

import app.common2.DeviceUtils;

import duration.DurationItem;
import duration.DurationCallback;

import coupon.share.DurationOption;

import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import shop.ShopSelectEvent;

/**
 * Registers this screen with Router under this path so other modules can open it by name.
 */
@Route(path = "createfreecollect")
public class BargainFreeActivity extends JPBaseActivity<DecorationActivityBargainFreeBinding>
        implements RichEditorImageUploader.ImageUploadHost {
    /**
     * Created in initViewModel through ViewModelProvider; it loads goods and service details, and
     * its serviceType value drives the visibility of llThgz.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Assigned in initViewModels; it holds the form state, the shop lists and the request that
     * commit() finally submits.
     */
    public BargainFreeViewModel bargainViewModel;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.ll_content)
    LinearLayout llContent;


    @BindView(R2.id.ll_section0)
    View section0;


    @BindView(R2.id.ll_section1)
    View section1;


    @BindView(R2.id.ll_line_spmc)
    View llLine_spmc;


    @BindView(R2.id.ll_line_sptp)
    View llLine_sptp;


    @BindView(R2.id.rv_pic_list)
    RecyclerView rvPicList;


    @BindView(R2.id.ll_line_kksl)
    View llLine_kksl;


    @BindView(R2.id.ll_line_spyj)
    View llLine_spyj;


    @BindView(R2.id.ll_line_kjdj)
    View llLine_kjdj;


    @BindView(R2.id.ll_line_kssj)
    View llLine_kssj;


    @BindView(R2.id.ll_line_jssj)
    View llLine_jssj;

    @BindView(R2.id.ll_line_kjyxq)
    View llLine_kjyxq;

    @BindView(R2.id.ll_line_kjrs)
    View llLine_kjrs;

    @BindView(R2.id.ll_line_kkcs)
    View llLine_kkcs;


    /**
     * Custom row whose title and tips are set in initView rather than in the layout.
     */
    @BindView(R2.id.ll_line_newuseronly2)
    NewUserOnlyView llLine_newuseronly2;


    @BindView(R2.id.ll_line_sfsyzs)
    View llLine_sfsyzs;

    @BindView(R2.id.ll_thgz)
    LinearLayout llThgz;


    @BindView(R2.id.ll_line_thmd)
    View llLine_thmd;


    @BindView(R2.id.ll_line_thsj)
    View llLine_thsj;

    /**
     * Receives the first selected shop from ShopSelectEvent and the second from ShopListHolder.
     */
    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;

    /**
     * Horizontal list adapter for the cover image; clicking a cover item clears cover_img.
     */
    public PicAdapterNew picAdapter;
    /**
     * Uploader built in initView; onActivityResult forwards results to it and onDestroy releases
     * it, so both assume initView has already run.
     */
    public RichEditorImageUploader presenter;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain_free;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // The base class runs first so the view models and bindings exist before the observers
        // below use them.
        super.bindData(savedInstanceState);

        // Only 2 shows the pickup block and 3 hides it; any other value leaves its visibility
        // unchanged.
        goodsViewModel.getServiceType().observe(BargainFreeActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                if (o.intValue() == 2) {
                    llThgz.setVisibility(View.VISIBLE);
                } else if (o.intValue() == 3) {
                    llThgz.setVisibility(View.GONE);
                }
            }
        });

        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // postValue defers the update to the main loop, so the type change reaches
                // observers after setGoodsInfo below has stored the details.
                getGoodsViewModel().getServiceType().postValue(2);
                getBargainViewModel().getRequest().setGoodsInfo(resultBean);
            }
        });
        // Mirror of the goods observer for a service item, which switches the type to 3.
        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {
                getGoodsViewModel().getServiceType().postValue(3);
                getBargainViewModel().getRequest().setServiceInfo(salableMarketingDetail);
            }
        });


        // The product chooser opens as soon as the screen binds, with the same arguments
        // chooseGoods uses, so the user starts by picking an item.
        Bundle bundle = new Bundle();
        bundle.putString("skuFlag", "0,3");
        bundle.putString("tooltype", "kanjia");
        Router.getInstance().build("prechoiceproduct").with(bundle).navigation(mContext);
        // The shop list is requested up front so the shop dialog has data once a type is known.
        bargainViewModel.getConfigRequest().getShopList();
        // getExtras returns null when the launching intent has no extras, so setBundle can receive
        // null.
        bargainViewModel.getRequest().setBundle(getIntent().getExtras());
    }

    private BargainFreeViewModel getBargainViewModel() {
        return bargainViewModel;
    }

    private GoodsViewModel getGoodsViewModel() {
        return goodsViewModel;
    }

    /**
     * Reopens the product chooser from the change button; the result comes back as a
     * ProductSelection or MarketingItemHolder event.
     */
    public final void chooseGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("skuFlag", "0,3");
        bundle.putString("tooltype", "kanjia");
        Router.getInstance().build("prechoiceproduct").with(bundle).navigation(mContext);
    }

    public void chooseImage() {

        // Only one image is allowed: with one image already in the list, the check 1 >= 1 holds, a
        // toast is shown and the album is not opened.
        if (null != bargainViewModel.getImageList().getValue() && bargainViewModel.getImageList().getValue().size() >= 1) {
            showToast(String.format("最多支持%d图片", 1));
            return;
        }
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(1)
                .build();
        // Request code 2; the result comes back through onActivityResult, which hands it to the
        // uploader.
        AlbumManager.newSelectionCreator()
                .setMediaOptions(options)
                .startForResult(this, 2);
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // The crop ratio defaults to 1:1.
        int ratio_x = 1;
        int ratio_y = 1;
        // If the build brand, model or manufacturer string contains the checked vendor name, the
        // pair 9998:9999 is used instead of 1:1.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            ratio_x = 9998;
            ratio_y = 9999;
        }
        builder.h(ratio_x, ratio_y);
        return builder;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Reads bargainViewModel, so it must run after initViewModels has assigned it; the layout
        // gets the view model as vm and a SettingActionHandler as click.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, bargainViewModel)
                .putBindingParam(BR.click, new SettingActionHandler());
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // This view model is scoped to the activity and returned as the primary one for the base
        // class.
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        // obtainViewModel is the base-class helper; the returned array lists the extra view models
        // the base manages.
        bargainViewModel = obtainViewModel(BargainFreeViewModel.class);
        return new JPBaseViewModel[]{bargainViewModel};
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Colors the status bar white at full alpha behind the title bar.
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建免费领商品活动", null, true);
        // The activity serves as context, lifecycle owner and upload host, and finished uploads
        // come back through onPicReady.
        presenter = new RichEditorImageUploader(this, this, this);
        presenter.initUploader();

        // One MoneyInputFilter array is shared by both price rows.
        InputFilter[] filters = {new MoneyInputFilter()};
        DecorationViews decorationViews = DecorationViews.INSTANCE;
        int tv_left = R.id.tv_left;
        decorationViews.setTextOrHide(section1, tv_left, "活动商品及价格");
        decorationViews.setVisibilityById(section1, R.id.tv_right, View.GONE);

        // Every row holds an EditText with the same et_input id: spyj and kjdj accept decimal
        // money, while kksl, kjrs and kkcs accept integers bounded by IntRangeInputFilter(1,
        // 60000). The spmc row is single-line and capped at 30 characters.
        int et_input = R.id.et_input;
        ((EditText) llLine_spyj.findViewById(et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(et_input)).setFilters(filters);

        ((EditText) llLine_kjdj.findViewById(et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(et_input)).setFilters(filters);

        ((EditText) llLine_kksl.findViewById(et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_kjrs.findViewById(et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_kkcs.findViewById(et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});


        // The title and tips are set in code on the custom view.
        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        // One listener is shared by every duration item, and it writes the chosen duration into
        // the view model.
        DurationCallback durationListener = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                getBargainViewModel().getDuration().setValue(duration);
            }
        };

        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The items are rebuilt on each click so the currently stored duration is marked
                // as chosen.
                List<DurationItem> items = new ArrayList<>();
                for (DurationOption durationOption : DurationOption.values()) {
                    DurationItem item = new DurationItem(durationListener, durationOption.getDuration(), durationOption.getTitle());
                    // An option is marked only when its duration equals the stored value exactly.
                    if (durationOption.getDuration() == getBargainViewModel().getDuration().getValue()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }

                DurationChooseDialog.newInstance(items).show(BargainFreeActivity.this.getSupportFragmentManager(), "edit_dialog");
            }
        });

        ((EditText) llLine_spmc.findViewById(et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});


        // Start and end rows open time pickers that write straight into the request.
        llLine_kssj.setOnClickListener(this::pickStartTime);
        llLine_jssj.setOnClickListener(this::pickEndTime);


        // The shop list shown depends on the service type: the goods list for 2, the service list
        // for 3, and no dialog for any other value.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBargainViewModel().getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(getBargainViewModel().getShopList().getValue()).show(BargainFreeActivity.this.getSupportFragmentManager(), "shop_dialog");
                } else if (getBargainViewModel().getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(getBargainViewModel().getServiceShopList().getValue()).show(BargainFreeActivity.this.getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // The change button inside section0 reopens the product chooser.
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onChooseGoodsClick);


        // The image row's own labels are set here and the whole row opens the album.
        decorationViews.setTextOrHide(llLine_sptp, tv_left, "活动主图");
        decorationViews.setTextOrHide(llLine_sptp, R.id.tv_more, "只上传一张主图");
        llLine_sptp.setOnClickListener(this::onChooseImageClick);


        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData item) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean item) {
                // Clearing cover_img removes the single cover, which lets chooseImage open the
                // album again once the image list reflects it.
                getBargainViewModel().getCover_img().setValue(null);
            }
        });
        // The cover list scrolls horizontally.
        rvPicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);

        // The two date buttons set the pickup start and end dates.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::pickFirstDate);
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::pickSecondDate);

    }

    /**
     * The picker starts at the current time with the first five of its six type flags enabled, and
     * the chosen date becomes the request's start time.
     */
    private void pickStartTime(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView()); //隐藏键盘
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        TimePickDialog pvTime = new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getBargainViewModel().getRequest().setStartTime(date);
                    }
                })
                .create();
        pvTime.show(getSupportFragmentManager(), "TimePickDialog");
    }


    /**
     * The end picker uses the same flags as the start picker but starts from the end of today or
     * from a stored end time.
     */
    private void pickEndTime(View view) {

        DeviceUtils.hideKeyboard(getWindow().getDecorView()); //隐藏键盘
        Calendar selectedDate = Calendar.getInstance();

        // The default is today at 23:59:59, so a fresh end time covers the whole day.
        selectedDate.set(Calendar.HOUR_OF_DAY, 23);
        selectedDate.set(Calendar.MINUTE, 59);
        selectedDate.set(Calendar.SECOND, 59);
        // end_time holds seconds, so it is converted to milliseconds (3600 becomes 3,600,000) and
        // replaces the default date and time entirely.
        if (null != bargainViewModel.getEnd_time().getValue()) {
            long time = bargainViewModel.getEnd_time().getValue();
            selectedDate.setTime(
                    new Date(TimeUnit.MILLISECONDS.convert(time, TimeUnit.SECONDS)));
        }
        //时间选择器
        TimePickDialog pvTime = new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getBargainViewModel().getRequest().setEndTime(date);
                    }
                })
                .create();
        pvTime.show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Only the first three type flags are set, so this pickup-date picker shows fewer fields than
     * the start and end pickers; the result becomes the pickup start date.
     */
    private void pickFirstDate(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView()); //隐藏键盘
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        TimePickDialog pvTime = new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getBargainViewModel().getRequest().setPickupStartDate(date);
                    }
                })
                .create();
        pvTime.show(getSupportFragmentManager(), "TimePickDialog");
    }


    /**
     * Same as pickFirstDate, but it sets the pickup end date.
     */
    private void pickSecondDate(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView()); //隐藏键盘
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器
        TimePickDialog pvTime = new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getBargainViewModel().getRequest().setPickupEndDate(date);
                    }
                })
                .create();
        pvTime.show(getSupportFragmentManager(), "TimePickDialog");
    }

    private void onChooseGoodsClick(View view) {
        chooseGoods();
    }

    private void onChooseImageClick(View view) {
        chooseImage();
    }

    /**
     * Every result, whatever its request code, goes to the uploader after the base class has seen
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The uploader is released after the base teardown.
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onPicReady(BBSSharePicEntry entry) {
        bargainViewModel.getRequest().addPic(entry);
    }


    /**
     * Delete events with no event or no info are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent deleteEvent) {
        if (null == deleteEvent || null == deleteEvent.getInfo()) {
            return;
        }
        getBargainViewModel().getRequest().deleteCoupon(deleteEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent couponSelectEvent) {
        getBargainViewModel().getRequest().selectCoupon(couponSelectEvent);
    }

    /**
     * The goods type is set synchronously here, then the goods are loaded by skuId; the goodsInfo
     * observer later posts type 2 again on GoodsViewModel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection productSelection) {
        getBargainViewModel().getServiceType().setValue(2);
        getGoodsViewModel().getRequest().loadGoodsInfo(productSelection.getInfo().getSkuId());
    }

    /**
     * For a service item the type is posted rather than set, the delivery type is forced to 1, and
     * the details are loaded by stkId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder itemHolder) {
        getBargainViewModel().getServiceType().postValue(3);
        getBargainViewModel().getDelivery_type().setValue(1);
        getGoodsViewModel().getRequest().loadServiceInfo(itemHolder.getInfo().getStkId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder shopHolder) {
        // A null or empty list is ignored, so the previously stored shop lists stay as they were.
        if (shopHolder == null || shopHolder.getShopList() == null || shopHolder.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> shopList = shopHolder.getShopList();
        // The list goes to the slot matching the current type. With neither 2 nor 3, no list is
        // stored, but the coupon view is still updated below.
        if (getBargainViewModel().getServiceType().getValue() == 2) {
            bargainViewModel.getShopList().setValue(shopHolder.getShopList());
        } else if (getBargainViewModel().getServiceType().getValue() == 3) {
            bargainViewModel.getServiceShopList().setValue(shopHolder.getShopList());
        }
        // Only the first shop marked selected is passed on, and later selected shops are ignored.
        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent shopSelectEvent) {
        if (shopSelectEvent == null) {
            return;
        }
        // The ShopInfo carries only the name and the code taken from the event.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(shopSelectEvent.getName());
        shopInfo.setStoreid(shopSelectEvent.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent couponTypeEvent) {
        if (couponTypeEvent == null) {
            return;
        }
        // Type 1 empties the coupon list; other types leave it unchanged.
        if (couponTypeEvent.getType() == 1) {
            getBargainViewModel().getCouponList().setValue(Collections.EMPTY_LIST);
        } else {
            couponTypeEvent.getType();
        }

    }

    /**
     * Any DismissEvent on the bus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent dismissEvent) {
        finishActivity();

    }

    /**
     * Bound into the layout as click, it uses Transaction's three methods as three actions: begin
     * toggles the settings, cancel picks a delivery type and commit submits.
     */
    public class SettingActionHandler implements Transaction {
        @Override
        public void begin() {
            // getSettingExpanded must hold a non-null value here, because it is unboxed to
            // boolean.
            boolean open = getBargainViewModel().getSettingExpanded().getValue();
            getBargainViewModel().getSettingExpanded().setValue(!open);
        }

        @Override
        public void cancel() {
            // The menu items come from the config request, and choosing one posts its id, parsed
            // as an Integer, as the delivery type.
            BaseMenuDialogV2.newInstance(getBargainViewModel().getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                @Override
                public void onItemClick(BaseMenuInfo item) {
                    getBargainViewModel().getDelivery_type().postValue(Integer.valueOf(item.getId()));
                }
            }).show(getSupportFragmentManager(), null);
        }

        @Override
        public void commit() {
            // Submission is left entirely to the request object in the view model.
            getBargainViewModel().getRequest().submit();
        }
    }

}
