/*
 * Screen for creating a free-collect bargain activity, pre-filled by copying an existing one
 * identified by a "token" intent extra. The form state lives in BargainFreeViewModel, which is
 * bound to the layout together with a SettingActionHandler for clicks. GoodsViewModel loads goods
 * or service details, and its observers push them into the form request and switch the service
 * type between 2 and 3. Pickers, dialogs and EventBus handlers for goods, service, shop and coupon
 * choices all write into the bargain view model. A RichEditorImageUploader handles images: it is
 * created in initView, receives activity results, and is released in onDestroy.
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

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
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

import app.common2.DeviceUtils;

import coupon.share.DurationOption;

import duration.DurationCallback;
import duration.DurationItem;

import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

import shop.ShopSelectEvent;

/**
 * Opened through the router under this path; the caller must put a "token" string extra in the
 * intent, which bindData reads.
 */
@Route(path = "copyfreecollect")
public class CopyBargainFreeActivity extends JPBaseActivity<DecorationActivityBargainFreeBinding> implements RichEditorImageUploader.ImageUploadHost {
    /**
     * Shows the cover image horizontally in rvPicList; clicking a cover item clears the cover
     * image in the view model.
     */
    public PicAdapterNew picAdapter;
    /**
     * Created in initView and used again in onActivityResult and onDestroy, so those callbacks
     * depend on initView having run first.
     */
    public RichEditorImageUploader presenter;
    @BindView(6299)
    TitleBarLayout titleBarLayout;

    @BindView(5596)
    View section0;
    @BindView(5597)
    View section1;

    @BindView(5529)
    LinearLayout llContent;

    @BindView(5564)
    View llLine_spmc;
    @BindView(5565)
    View llLine_sptp;
    @BindView(6033)
    RecyclerView rvPicList;

    @BindView(5555)
    View llLine_kksl;
    @BindView(5566)
    View llLine_spyj;
    @BindView(5551)
    View llLine_kjdj;
    @BindView(5556)
    View llLine_kssj;
    @BindView(5550)
    View llLine_jssj;
    @BindView(5554)
    View llLine_kkcs;
    @BindView(5553)
    View llLine_kjyxq;
    @BindView(5558)
    NewUserOnlyView llLine_newuseronly2;
    @BindView(5562)
    View llLine_sfsyzs;

    @BindView(5568)
    View llLine_thmd;
    @BindView(5569)
    View llLine_thsj;
    @BindView(5552)
    View llLine_kjrs;
    @BindView(5601)
    LinearLayout llThgz;

    @BindView(6084)
    SendCouponView sendCouponView;

    /**
     * Primary view model returned from initViewModel; it loads goods or service details by id and
     * holds its own service type.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Extra view model from initViewModels that holds the form state, the request that is copied
     * and submitted, and the shop lists.
     */
    public BargainFreeViewModel bargainFreeViewModel;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Shows llThgz for type 2 (goods) and hides it for type 3 (service). Any other value
        // leaves the visibility as it was.
        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                if(type == 2){
                    llThgz.setVisibility(View.VISIBLE);
                }else if(type == 3){
                    llThgz.setVisibility(View.GONE);
                }
            }
        });
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean spu) {
                // Goods details arriving set this view model's service type to 2, which shows
                // llThgz, and also fill the goods part of the form request.
                goodsViewModel.getServiceType().postValue(2);
                bargainFreeViewModel.getRequest().setGoodsInfo(spu);
            }
        });
        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail dt) {
                // Service details arriving set the type to 3, which hides llThgz, and fill the
                // service part of the request.
                goodsViewModel.getServiceType().postValue(3);
                bargainFreeViewModel.getRequest().setServiceInfo(dt);
            }
        });

        // The settings section starts out expanded; SettingActionHandler.begin toggles it from
        // here.
        bargainFreeViewModel.getSettingExpanded().setValue(true);

        //复制 T W
        String TW = getIntent().getExtras().getString("token");
        // Passes the token string extra to the copy request, which pre-fills the form from the
        // activity being copied.
        bargainFreeViewModel.getCopyRequest().copyBargain(TW);

    }


    //选择商品
    public final void chooseGoods() {
        Bundle bundle = new Bundle();
        // The target screen receives the sku flags "0,3" and the tool type "kanjia" as string
        // extras.
        bundle.putString("skuFlag", "0,3");
        bundle.putString("tooltype", "kanjia");
        Router.getInstance().build("prechoiceproduct")
                .with(bundle)
                .navigation(mContext);
    }

    public void chooseImage() {
        // Only one image is allowed: if the list already holds one or more, this shows a toast
        // that reads "at most 1 image" and returns without opening the album.
        if (bargainFreeViewModel.getImageList().getValue() != null && bargainFreeViewModel.getImageList().getValue().size() >= 1) {
            showToast(String.format("最多支持%d图片", 1));
            return;
        }
        // Photos only, with a camera entry, and a cap of one item, which matches the check above.
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(1)
                .build();
        // Request code 2; the result comes back through onActivityResult, which passes it on to
        // presenter.
        AlbumManager.newSelectionCreator().setOptions(options).openAlbum(this, 2);
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // Both values default to 1 and are passed to the builder unchanged unless the device check
        // below matches.
        int x = 1;
        int y = 1;
        // The replacement values apply when the brand, model or manufacturer string contains the
        // given marker.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            x = 9998;
            y = 9999;
        }
        builder.h(x, y);
        return builder;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Binds the view model as vm and a new SettingActionHandler as click. bargainFreeViewModel
        // must already be set by initViewModels, or the binding receives null.
        return new DataBindingConfig(getLayoutId()).
                putBindingParam(BR.vm, bargainFreeViewModel).
                putBindingParam(BR.click, new SettingActionHandler());
    }

    /**
     * Click handler for the layout that reuses the Transaction interface: begin toggles the
     * settings section, cancel opens the delivery-type menu, and commit submits the form.
     */
    public class SettingActionHandler implements Transaction {
        @Override
        public void begin() {
            // Flips the current expanded flag, so true becomes false and false becomes true.
            boolean expand = bargainFreeViewModel.getSettingExpanded().getValue();
            bargainFreeViewModel.getSettingExpanded().setValue(!expand);
        }

        @Override
        public void cancel() {
            // Menu entries come from the config request; the chosen entry's id becomes the
            // delivery type.
            BaseMenuDialogV2.newInstance(bargainFreeViewModel.getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                @Override
                public void onItemClick(BaseMenuInfo baseMenuInfo) {
                    // The menu id is parsed as an integer, so an id that is not numeric throws
                    // NumberFormatException here.
                    bargainFreeViewModel.getDelivery_type().postValue(Integer.valueOf(baseMenuInfo.getId()));
                }
            }).show(getSupportFragmentManager(), null);
        }

        @Override
        public void commit() {
            // Submits the form request held by the bargain view model.
            bargainFreeViewModel.getRequest().submit();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Paints the status bar white at alpha 255 behind the title bar.
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarDefault(titleBarLayout, this, "创建免费领商品活动", null, true);
        // The activity acts as every argument, including the upload host, and initUploader must
        // run before any result is forwarded to the presenter.
        presenter = new RichEditorImageUploader(this, this, this);
        presenter.initUploader();
        // This one MoneyInputFilter array is shared by both decimal price fields below. The three
        // count fields each get an IntRangeInputFilter with bounds 1 and 60000, and the name field
        // is single-line with a limit of 30 characters.
        InputFilter[] inputFilters = new InputFilter[]{new MoneyInputFilter()};
        DecorationViews.instance.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        DecorationViews.instance.setVisibilityById(section1, R.id.tv_right, View.GONE);

        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // The title and tips text shown on the view that limits help to new members only.
        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        //议价有效期选择
        DurationCallback durationCallback = new DurationCallback() {

            @Override
            public void onDurationSelected(long duration) {
                bargainFreeViewModel.getDuration().setValue(duration);
            }
        };
        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one item for each DurationOption, each time the row is clicked, so the
                // dialog always shows the full option list.
                List<DurationItem> items = new ArrayList<>();
                for (DurationOption option : DurationOption.values()) {
                    DurationItem item = new DurationItem(durationCallback
                            , option.getDuration(), option.getTitle());
                    // Marks the option whose duration equals the current value as chosen; if none
                    // match, nothing is marked.
                    if (option.getDuration() == bargainFreeViewModel.getDuration().getValue()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }
                DurationChooseDialog
                        .newInstance(items).show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // The start and end rows open date-time pickers, and the pickup-date row has separate
        // buttons for the first and second date.
        llLine_kssj.setOnClickListener(this::pickStartTime);
        llLine_jssj.setOnClickListener(this::pickEndTime);
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shop dialog lists goods shops for service type 2 and service shops for type
                // 3; any other type opens no dialog.
                if(bargainFreeViewModel.getServiceType().getValue() == 2){
                    ShopChoiceDialog.newInstance(bargainFreeViewModel.getShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                }else if(bargainFreeViewModel.getServiceType().getValue() == 3){
                    ShopChoiceDialog.newInstance(bargainFreeViewModel.getServiceShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        //选择商品
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onChooseGoodsClick);
        //设置图片
        DecorationViews.instance.setTextOrHide(llLine_sptp, R.id.tv_left, "活动主图");
        DecorationViews.instance.setTextOrHide(llLine_sptp, R.id.tv_more, "只上传一张主图");
        llLine_sptp.setOnClickListener(this::onChooseImageClick);
        // The recommend click is left empty; a cover click sets cover_img to null.
        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData item) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean item) {
                bargainFreeViewModel.getCover_img().setValue(null);
            }

        });
        // The picture list scrolls horizontally and is not reversed.
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);

        // The two buttons on the pickup row set the pickup start date and the pickup end date.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::pickFirstDate);
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::pickSecondDate);

    }


    private void pickStartTime(View view) {
        // Hides the soft keyboard before the picker opens, so the keyboard does not cover it.
        DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();

        // The first five of the six type flags are enabled. The picker opens at the current time,
        // and the chosen date becomes the request's start time.
        new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                .setDate(calendar)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        // Reaches the view model through the static accessor, which is passed the
                        // outer activity instance.
                        bargainViewModelOf(CopyBargainFreeActivity.this).getRequest().setStartTime(date);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "TimePickDialog");
    }

        private void pickEndTime (View view) {
            DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
            Calendar calendar = Calendar.getInstance();
            // When no end time is stored yet, the picker opens at today 23:59:59.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            long time = bargainFreeViewModel.getEnd_time().getValue();
            // end_time is stored in seconds, so a value of 1,700 becomes 1,700,000 ms. Any value
            // above 0 replaces the 23:59:59 default.
            if (time > 0) {
                calendar.setTime(new Date(TimeUnit.MILLISECONDS.convert(time, TimeUnit.SECONDS)));
            }
            new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, true, true, false})
                    .setDate(calendar)
                    .setCallback(new TimePickDialog.TimePickDialogCallback() {
                        @Override
                        public void onTimePickDialogCallback(@NonNull Date date) {
                            bargainViewModelOf(CopyBargainFreeActivity.this).getRequest().setEndTime(date);
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "TimePickDialog");
    }

        private void pickFirstDate (View view) {
            DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
            Calendar calendar = Calendar.getInstance();
            // Only the first three of the six type flags are enabled, and the picker opens at the
            // current moment.
            new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(calendar)
                    .setCallback(new TimePickDialog.TimePickDialogCallback() {
                        @Override
                        public void onTimePickDialogCallback(@NonNull Date date) {
                            bargainViewModelOf(CopyBargainFreeActivity.this).getRequest().setPickupStartDate(date);
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "TimePickDialog");
    }

        private void pickSecondDate (View view) {
            DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
            Calendar calendar = Calendar.getInstance();
            // Same three-flag picker as above, but the chosen date becomes the pickup end date.
            new TimePickDialog.TimePickDialogBuilder().setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(calendar)
                    .setCallback(new TimePickDialog.TimePickDialogCallback() {
                        @Override
                        public void onTimePickDialogCallback(@NonNull Date date) {
                            bargainViewModelOf(CopyBargainFreeActivity.this).getRequest().setPickupEndDate(date);
                        }
                    })
                    .create()
                    .show(getSupportFragmentManager(), "TimePickDialog");

    }

        @Override
        public void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Every result, including the album's request code 2, is passed on to the uploader
            // after super has handled it.
            presenter.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // Releases the uploader once super.onDestroy has run.
            presenter.release();
        }

        @Override
        public int getLayoutId () {
            return R.layout.decoration_activity_bargain_free;
        }

        @Override
        public JPBaseViewModel initViewModel () {
            // Scoped to this activity through ViewModelProvider and returned as the primary view
            // model.
            goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
            return goodsViewModel;
        }

        @Override
        public JPBaseViewModel[] initViewModels () {
            // Created through the base class helper and returned as the only extra view model.
            bargainFreeViewModel = createViewModel(BargainFreeViewModel.class);
            return new JPBaseViewModel[]{bargainFreeViewModel};
        }

        private void onChooseGoodsClick (View v){
            chooseGoods();
        }

        private void onChooseImageClick (View v){
            chooseImage();
        }

        @Override
        public void onPicReady (BBSSharePicEntry picEntry){
            // Host callback through which a ready picture entry arrives; the entry is added to the
            // form request.
            bargainFreeViewModel.getRequest().addPic(picEntry);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (CouponDeleteEvent event){
            // Events with no info are ignored, so deleteCoupon only ever receives an event that
            // carries info.
            if (event != null && event.getInfo() != null) {
                bargainFreeViewModel.getRequest().deleteCoupon(event);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (CouponSelectEvent event){
            // The event is passed to the request without a null check.
            bargainFreeViewModel.getRequest().selectCoupon(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (ProductSelection event){
            // A goods choice sets the type to 2 at once, then loads details by sku id. The goods
            // observer then sets the goods view model's own type once those details arrive.
            bargainFreeViewModel.getServiceType().setValue(2);
            goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (MarketingItemHolder event){
            // postValue applies type 3 on a later main-thread pass, while the delivery type is set
            // to 1 at once. The service details are then loaded by stk id.
            bargainFreeViewModel.getServiceType().postValue(3);
            bargainFreeViewModel.getDelivery_type().setValue(1);
            goodsViewModel.getRequest().loadServiceInfo(event.getInfo().getStkId());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (ShopListHolder event){
            // A null event, a null list or an empty list changes nothing.
            if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
                return;
            }
            ArrayList<ShopInfo> shopList = event.getShopList();
            // The list is stored as goods shops for type 2 or as service shops for type 3; for
            // other types it is not stored, but the coupon view still updates.
            if(bargainFreeViewModel.getServiceType().getValue() == 2){
                bargainFreeViewModel.getShopList().setValue(event.getShopList());
            }else if(bargainFreeViewModel.getServiceType().getValue() == 3){
                bargainFreeViewModel.getServiceShopList().setValue(event.getShopList());
            }
            // Only the first selected shop is passed on. For example, with [A unselected, B
            // selected, C selected] the coupon view gets B. If none is selected, nothing is set.
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (ShopSelectEvent event){
            if (event == null) {
                return;
            }
            // Builds a ShopInfo from the event's name and code and sets it as the coupon view's
            // first shop.
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStorename(event.getName());
            shopInfo.setStoreid(event.getCode());
            sendCouponView.setFirstShopInfo(shopInfo);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread (CouponTypeEvent event){
            if (event == null) {
                return;
            }
            // Type 1 replaces the coupon list with an empty list.
            if (event.getType() == 1) {
                bargainFreeViewModel.getCouponList().setValue(Collections.EMPTY_LIST);
            } else {
                event.getType();
            }
        }

        /**
         * Static accessors that return the activity's view model fields; they return null before
         * initViewModels or initViewModel has run.
         */
        public static BargainFreeViewModel bargainViewModelOf (CopyBargainFreeActivity activity){
            return activity.bargainFreeViewModel;
        }

        public static GoodsViewModel goodsViewModelOf (CopyBargainFreeActivity activity){
            return activity.goodsViewModel;
        }
    }
