/*
 * Drives the screen that copies an existing bargain activity: it loads the source activity by the
 * "token" extra, fills the shared form, and lets the user edit and resubmit it. Form rows are
 * bound with ButterKnife, while a data-binding layout gets the BargainViewModel as "vm" and a
 * SettingActions instance as "click". Row clicks open dialogs or other screens, and their results
 * come back through dialog callbacks, onActivityResult or EventBus events on the main thread. Each
 * result is written into BargainViewModel LiveData or passed to its request helper. GoodsViewModel
 * loads goods or service details, and its observers hand them to BargainViewModel.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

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

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivityBargainBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import app.common.TitleBarHelper;
import app.common2.DeviceUtils;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MoneyInputFilter;
import app.decor.RichEditorImageUploader;
import app.decor.RichTextLauncher;
import cn.udesk.BR;
import coupon.share.DurationOption;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;
import jp.lorronia.DataBindingConfig;
import shop.ShopSelectEvent;
import duration.DurationCallback;
import duration.DurationItem;
import router.Route;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复制活动
 */

@Route(path = "copybargain")
public class CopyBargainActivity extends JPBaseActivity<DecorationActivityBargainBinding> implements RichEditorImageUploader.ImageUploadHost {


    @BindView(R2.id.title_layout)
    TitleBarLayout titleBarLayout;
    /**
     * Each ll_line_* field is a reusable form row; its input and labels are reached through child
     * ids such as et_input, tv_left, tv_right, tv_more, tv_right1 and tv_right2 rather than
     * separate bindings.
     */
    @BindView(R2.id.ll_line_spmc)
    View llLine_spmc;
    @BindView(R2.id.ll_line_sptp)
    View llLine_sptp;
    @BindView(R2.id.ll_line_spyj)
    View llLine_spyj;
    @BindView(R2.id.ll_line_kksl)
    View llLine_kksl;
    @BindView(R2.id.ll_line_thsj)
    View llLine_thsj;
    @BindView(R2.id.ll_line_thmd)
    View llLine_thmd;
    @BindView(R2.id.ll_line_kjdj)
    View llLine_kjdj;
    @BindView(R2.id.ll_line_kkcs)
    View llLine_kkcs;
    @BindView(R2.id.ll_line_kssj)
    View llLine_kssj;
    @BindView(R2.id.ll_line_jssj)
    View llLine_jssj;
    @BindView(R2.id.ll_line_kjyxq)
    View llLine_kjyxq;
    @BindView(R2.id.ll_line_twxq)
    View llLine_twxq;
    @BindView(R2.id.ll_line_kjrs)
    View llLine_kjrs;
    /**
     * Header row for the selected goods; its tv_change child opens goods search and its tv_content
     * child is made visible in initView.
     */
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.section1)
    View section1;
    /**
     * Receives the shop picked through ShopSelectEvent as its first shop, and a default or
     * selected shop from the shop lists as its second shop.
     */
    @BindView(R2.id.send_coupon_view)
    SendCouponView sendCouponView;
    @BindView(R2.id.rv_pic_list)
    RecyclerView rvPicList;
    /**
     * Horizontal list of the main picture; tapping a cover item clears cover_img in the view
     * model.
     */
    public PicAdapterNew picAdapter;
    @BindView(R2.id.newuseronly2)
    NewUserOnlyView llLine_newuseronly2;
    /**
     * Holds the form state as LiveData and the request helpers that fill or submit it; it is
     * fetched in initViewModels, so it must exist before initDataBindConfig reads it.
     */
    public BargainViewModel bargainViewModel;
    /**
     * Created in initViewModel and used only to load goods or service details, whose results are
     * forwarded to bargainViewModel by the observers set in bindData.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Created and initialised in initView, fed every activity result, and released in onDestroy;
     * it reports a finished picture through onPicReady.
     */
    public RichEditorImageUploader bargainHelper;
    @BindView(R2.id.inviteData_view)
    InviteDataView inviteDataView;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // Assigns the field and returns it in one step, so goodsViewModel is set as soon as the
        // base class asks for the main view model.
        return goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        bargainViewModel = getActivityViewModel(BargainViewModel.class);
        return new JPBaseViewModel[]{bargainViewModel};
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Exposes the view model and the click handlers to the layout under the BR.vm and BR.click
        // variables.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, bargainViewModel)
                .putBindingParam(BR.click, new SettingActions())
                ;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // setTheme
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        // The title is the same as the create screen's, because this screen reuses that screen's
        // layout.
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建砍价活动", null, true);
        // Passes this activity three times, once for each role the uploader takes as context,
        // caller and ImageUploadHost.
        bargainHelper = new RichEditorImageUploader(this, this, this);
        bargainHelper.initUploader();
        //活动商品
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter()};
        // setTextOrHide sets a row's label by child id; the section title is set and its
        // right-hand text is hidden.
        DecorationViews views = DecorationViews.instance;
        views.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        views.setVisibilityById(section1, R.id.tv_right, View.GONE);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        views.setTextOrHide(llLine_sptp, R.id.tv_left, "活动主图");
        views.setTextOrHide(llLine_sptp, R.id.tv_more, "只上传一张主图");
        // Tapping the picture row goes through chooseImage, which refuses once one image is
        // already held.
        llLine_sptp.setOnClickListener(this::onPicClick);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);

        //活动设置
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(filters);
        // throttleFirst lets the first tap through and drops any further taps for the next 1500
        // ms, so a double tap opens the rich text editor only once.
        RxView.clicks(llLine_twxq)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailsClick);

        llLine_kssj.setOnClickListener(this::onStartTimeClick);
        llLine_jssj.setOnClickListener(this::onEndTimeClick);
        // 有效期
        DurationCallback durationCallback = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                bargainViewModel.getDuration().setValue(duration);
            }
        };
        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one dialog item per DurationOption and pre-checks any item whose duration
                // equals the value already in the view model.
                List<DurationItem> items = new ArrayList<>();
                for (DurationOption option : DurationOption.values()) {
                    DurationItem item = new DurationItem(durationCallback, option.getDuration(), option.getTitle());
                    // The stored duration is a boxed LiveData value that is cast and unboxed to
                    // long for the comparison.
                    if (option.getDuration() == (long) bargainViewModel.getDuration().getValue()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }
                DurationChooseDialog.newInstance(items).show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // 退货门店
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service type 2 is set by the goods path and 3 by the service item path, so the
                // dialog lists the shops for that path; for any other value the tap does nothing.
                if (bargainViewModel.getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(bargainViewModel.getShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                } else if (bargainViewModel.getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(bargainViewModel.getServiceShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        // The pickup window has two separate targets in one row, tv_right1 for its start and
        // tv_right2 for its end.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::onPickupStartTimeClick);

        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::onPickupEndTimeClick);


        section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        // Tapping tv_change opens goods search; the pick comes back as a ProductSelection event.
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onChangeGoodsClick);
        // 活动主图

        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData info) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean info) {
                // Clearing cover_img removes the current main picture, which lets chooseImage
                // accept a new one if the image list follows it.
                bargainViewModel.getCover_img().setValue(null);
            }
        });
        // Horizontal, not reversed, so the picture list scrolls sideways inside the row.
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);
        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        //入群引导
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current invite data is passed as the "invite_data" parcelable only when one
                // exists, so the guide screen opens empty otherwise.
                if (bargainViewModel.getInvateData().getValue() != null) {
                    bundle.putParcelable("invite_data", bargainViewModel.getInvateData().getValue());
                }
                // The guide screen reports back through SaveInviteDataEvent or
                // CloseInviteDataEvent.
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });

    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // The default pair passed to the crop builder is 1 and 1.
        int w = 1, h = 1;
        // Any of brand, model or manufacturer containing the string switches the pair to 9998 and
        // 9999.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                || Build.MANUFACTURER.contains("HUAWEI")) {
            //华为
            w = 9998;
            h = 9999;
        }
        // h is called with the chosen pair and the same builder is returned for the cropper to
        // use.
        builder.h(w, h);
        return builder;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        // Observers are registered before copyBargain runs, so data loaded for the copied activity
        // reaches them.
        super.bindData(bundle);
        // 普通商品

        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // Sets the service type on goodsViewModel, not bargainViewModel, and then hands
                // the goods detail to the bargain request helper.
                goodsViewModel.getServiceType().postValue(2);
                bargainViewModel.getRequest().onGoodsSelected(resultBean);
            }
        });
        // 服务品
        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {
                // Same flow as the goods observer, but with type 3 and the salable service detail.
                goodsViewModel.getServiceType().postValue(3);
                bargainViewModel.getRequest().loadSalableDetail(salableMarketingDetail);
            }
        });
        // Whenever the shop list changes and is not empty, its first entry becomes
        // sendCouponView's second shop.
        observeLiveData(bargainViewModel.getShopList(), new Observer<List<ShopInfo>>() {
            @Override
            public void onChanged(List<ShopInfo> shopInfos) {
                // 默认选中第一个门店
                if (!shopInfos.isEmpty()) {
                    sendCouponView.setSecondShopInfo(shopInfos.get(0));
                }
            }
        });
        // 活动设置展开
        bargainViewModel.getSettingExpanded().setValue(true);

        // The "token" extra identifies the activity to copy; copyBargain loads it into the view
        // model, which fills the form through data binding.
        String token = getIntent().getExtras().getString("token");
        bargainViewModel.getCopyRequest().copyBargain(token);


    }

    private void onPickupStartTimeClick(View v) {
        // Hides the soft keyboard first so it does not cover the picker dialog.
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        TimePickDialog.TimePickDialogCallback timePickDialogCallback = new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                // Goes through the static accessor because the anonymous callback's own this is
                // the callback, not the activity.
                getBargainViewModel(CopyBargainActivity.this).getRequest().setBuyStartTime(date);
            }
        };
        // Only the first three of the six picker fields are on, unlike the start/end pickers,
        // which turn on five; the picker opens at the current moment.
        TimePickDialog timePickDialog = new TimePickDialog.TimePickDialogBuilder().
                setType(new boolean[]{true, true, true, false, false, false}).
                setDate(calendar).setCallback(timePickDialogCallback).create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    private void onPickupEndTimeClick(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();

        TimePickDialog.TimePickDialogCallback timePickDialogCallback = new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                // Same picker as the pickup start, but the date goes to setBuyEndTime.
                getBargainViewModel(CopyBargainActivity.this).getRequest().setBuyEndTime(date);
            }
        };
        TimePickDialog timePickDialog = new TimePickDialog.TimePickDialogBuilder().
                setType(new boolean[]{true, true, true, false, false, false}).
                setDate(calendar).setCallback(timePickDialogCallback).create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }


    /**
     * Click handlers bound to the layout as "click": begin toggles the settings section, cancel
     * opens the delivery type menu and commit submits the form.
     */
    public class SettingActions implements Transaction {
        @Override
        public void begin() {
            // Reads the boxed flag and writes its opposite; bindData sets it to true before any
            // tap, so the first tap collapses the section.
            boolean nv = bargainViewModel.getSettingExpanded().getValue();
            bargainViewModel.getSettingExpanded().setValue(!nv);
        }

        @Override
        public void cancel() {
            // The menu items come from the config request helper, and the chosen item's id becomes
            // the new delivery type.
            BaseMenuDialogV2 dialog = BaseMenuDialogV2.newInstance(bargainViewModel.getConfigRequest().buildDeliveryTypeMenus(),
                    new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                        @Override
                        public void onItemClick(BaseMenuInfo menu) {
                            // The menu id is parsed with Integer.valueOf, which throws
                            // NumberFormatException for non-numeric text; postValue applies the
                            // value on a later main-thread pass.
                            bargainViewModel.getDelivery_type().postValue(Integer.valueOf(menu.getId()));
                        }
                    });
            dialog.show(getSupportFragmentManager(), null);


        }

        @Override
        public void commit() {
            bargainViewModel.getRequest().submitBargain();
        }
    }


    private void onPicClick(View v) {
        chooseImage();
    }

    public void chooseImage() {
        // At most one picture is allowed: with one image already in the list the toast reads
        // "最多支持1图片" and the album is not opened.
        int maxSelected = 1;
        if (bargainViewModel.getImageList().getValue() != null && bargainViewModel.getImageList().getValue().size() >= maxSelected) {
            showToast(String.format("最多支持%d图片", maxSelected));
            return;
        }
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(maxSelected).build();
        // Opens the album with request code 2, photos only, a camera entry and the count capped at
        // maxSelected.
        AlbumManager.newSelectionCreator().setOptions(options).start(CopyBargainActivity.this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 with data carries the rich text in the "data" extra, which becomes the
        // goods detail.
        if (data != null && requestCode == 5) {
            // 显示富文本
            String str = data.getStringExtra("data");
            bargainViewModel.getGoods_detail().setValue(str);
        }
        // Every result, including code 5, is also forwarded to the uploader, which handles the
        // results it started itself.
        bargainHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void chooseGoods() {
        // The search screen reports its pick as a ProductSelection or MarketingItemHolder event.
        Router.getInstance().build("decoration_search_product_v2").navigation(provideContext());
    }

    private void onChangeGoodsClick(View v) {
        chooseGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the uploader created in initView once the activity is destroyed.
        bargainHelper.release();
    }

    /**
     * Receives the Unit emitted by RxView for each click that passes the 1500 ms throttle.
     */
    private void onDetailsClick(Unit unit) throws Exception {
        showDetailsPreview();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Deletions without info are ignored.
        if (event != null && event.getInfo() != null) {
            bargainViewModel.getRequest().handleCouponDelete(event);
        }
    }

    private void onStartTimeClick(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        // Opens at the current time with five of the six fields on; the picked date goes to
        // setStartTime.
        Calendar calendar = Calendar.getInstance();

        TimePickDialog.TimePickDialogCallback timePickDialogCallback = new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                getBargainViewModel(CopyBargainActivity.this).getRequest().setStartTime(date);
            }
        };
        TimePickDialog timePickDialog = new TimePickDialog.TimePickDialogBuilder().
                setType(new boolean[]{true, true, true, true, true, false}).
                setDate(calendar).setCallback(timePickDialogCallback).create();


        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    public void showDetailsPreview() {
        // Opens the editor titled "活动详情描述" with the current goods detail, which may be null; the
        // edit comes back as LSRichTextEvent or as a result with code 5.
        RichTextLauncher.launchRichTextEditor(CopyBargainActivity.this, "活动详情描述", 0, bargainViewModel.getGoods_detail().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        // Replaces the goods detail with the editor's rich string.
        bargainViewModel.getGoods_detail().setValue(event.getRichString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Selected coupons are handed straight to the request helper without a null check.
        bargainViewModel.getRequest().handleCouponSelected(event);
    }

    private void onEndTimeClick(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        // With no end time the picker defaults to today at 23:59:59.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // end_time is stored in seconds; a positive value is converted to milliseconds, so
        // 1,700,000,000 s opens the picker at 1,700,000,000,000 ms; zero or less keeps the
        // 23:59:59 default.
        long end_time = (long) bargainViewModel.getEnd_time().getValue();
        if (end_time > 0) {
            // 秒转毫秒
            end_time = TimeUnit.MILLISECONDS.convert(end_time, TimeUnit.SECONDS);
            calendar.setTime(new Date(end_time));
        }

        TimePickDialog.TimePickDialogCallback timePickDialogCallback = new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                getBargainViewModel(CopyBargainActivity.this).getRequest().setEndTime(date);
            }
        };
        TimePickDialog timePickDialog = new TimePickDialog.TimePickDialogBuilder().
                setType(new boolean[]{true, true, true, true, true, false}).
                setDate(calendar).setCallback(timePickDialogCallback).create();


        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {
        // Marks the goods path (type 2) and loads details by SKU id; the goodsInfo observer in
        // bindData then forwards them.
        bargainViewModel.getServiceType().setValue(2);
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder event) {
        // postValue applies type 3 on a later main-thread pass, while the delivery type 1 is set
        // at once; the service detail then arrives through the serviceInfo observer.
        bargainViewModel.getServiceType().postValue(3);
        bargainViewModel.getDelivery_type().setValue(1);
        // 服务品详情
        goodsViewModel.getRequest().loadServiceInfo(event.getInfo().getStkId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        // Null or empty shop lists are ignored, so an empty pick keeps the existing lists.
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }


        ArrayList<ShopInfo> shopInfos = event.getShopList();

        // The list is stored for whichever path is active, matching the lists that the return-shop
        // row opens.
        if (bargainViewModel.getServiceType().getValue() == 2) {
            bargainViewModel.getShopList().setValue(event.getShopList());
        } else if (bargainViewModel.getServiceType().getValue() == 3) {
            bargainViewModel.getServiceShopList().setValue(event.getShopList());
        }
        //修改退货门店
        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null) {
            return;
        }
        // Builds a ShopInfo from only the event's name and code for the first shop slot.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        // 选择门店
        sendCouponView.setFirstShopInfo(shopInfo);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 clears the coupon list; any other type leaves it unchanged.
        if (event.getType() == 1) {
            bargainViewModel.getCouponList().setValue(Collections.emptyList());
        } else {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        InviteData inviteData = event.getRecommendData();
        bargainViewModel.getInvateData().setValue(inviteData);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clearing the invite data makes the next guide launch start empty.
        bargainViewModel.getInvateData().setValue(null);
    }

    @Override
    public void onPicReady(BBSSharePicEntry picEntry) {
        // The uploader calls this when the picture is ready, and the request helper stores it as
        // the cover.
        bargainViewModel.getRequest().setCoverImage(picEntry);
    }

    /**
     * Static accessors let anonymous callbacks and other classes reach this activity's context and
     * view models.
     */
    public static Activity getActivityContext(CopyBargainActivity activity) {
        return activity.mContext;
    }

    public static GoodsViewModel getGoodsViewModel(CopyBargainActivity activity) {
        return activity.goodsViewModel;
    }

    public static BargainViewModel getBargainViewModel(CopyBargainActivity activity) {
        return activity.bargainViewModel;
    }

}
