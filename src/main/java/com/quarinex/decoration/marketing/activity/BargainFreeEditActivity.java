/*
 * Runs the screen for editing a free-collect bargain campaign. It sets up the form's input fields,
 * opens the date, duration, shop and delivery-type dialogs, and writes each choice into the
 * request held by BargainFreeViewModel. ActionHandler's commit sends that request. A picked image
 * goes out through the album, comes back through onActivityResult to the RichEditorImageUploader,
 * and reaches the request through onPicReady. EventBus handlers feed shop and coupon changes into
 * sendCouponView and the request. GoodsViewModel comes from initViewModel and is observed for
 * service type, while the static getViewModel hands BargainFreeViewModel to the anonymous
 * callbacks.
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

import coupon.CouponSelectEvent;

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
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

import coupon.share.DurationOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.TitleBarHelper;

import app.common2.DeviceUtils;

import cn.udesk.BR;

import coupon.CouponDeleteEvent;

import coupon.CouponTypeEvent;

import router.Route;

import jp.lorronia.DataBindingConfig;

import duration.DurationItem;
import duration.DurationCallback;

import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MoneyInputFilter;
import app.decor.RichEditorImageUploader;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shop.ShopSelectEvent;

@Route(path = "modifyfreecollect")
public class BargainFreeEditActivity extends JPBaseActivity<DecorationActivityBargainFreeBinding> implements RichEditorImageUploader.ImageUploadHost {

    /**
     * BargainFreeEditActivity_ViewBinding fills these fields through R.id lookups, and fails if a
     * view is missing from the layout.
     */
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(5529)
    LinearLayout llContent;

    @BindView(5596)
    View section0;
    @BindView(5597)
    View section1;

    @BindView(5564)
    View llLine_spmc;
    @BindView(5565)
    View llLine_sptp;
    @BindView(6033)
    RecyclerView rvPicList;

    @BindView(5556)
    View llLine_kssj;
    @BindView(5551)
    View llLine_kjdj;
    @BindView(5566)
    View llLine_spyj;
    @BindView(5555)
    View llLine_kksl;
    @BindView(5553)
    View llLine_kjyxq;

    @BindView(5569)
    View llLine_thsj;
    @BindView(5552)
    View llLine_kjrs;
    @BindView(5554)
    View llLine_kkcs;
    @BindView(5558)
    NewUserOnlyView llLine_newuseronly2;

    @BindView(5562)
    View llLine_sfsyzs;

    @BindView(5601)
    LinearLayout llThgz;
    @BindView(5568)
    View llLine_thmd;
    @BindView(5550)
    View llLine_jssj;

    @BindView(6084)
    SendCouponView sendCouponView;

    /**
     * Holds the form state and the submit request; initViewModels assigns it, and getViewModel
     * returns it.
     */
    public BargainFreeViewModel bargainViewModel;
    /**
     * Created in initViewModel through ViewModelProvider; bindData watches its service type to
     * show or hide llThgz.
     */
    public GoodsViewModel goodsViewModel;

    /**
     * Created in initView, fed every activity result, and released in onDestroy.
     */
    public RichEditorImageUploader presenter;

    /**
     * Takes a View only so it fits View.OnClickListener as a method reference. It closes the soft
     * keyboard, opens the picker at the current moment and stores the picked date as the request's
     * start time.
     */
    private void showStartTimePicker(View view) {
        DeviceUtils.hideSoftInput(getWindow().getDecorView());


        Calendar selectedDate = Calendar.getInstance();

        // The first five of the six type flags are on here; the two pickup pickers turn on only
        // the first three.
        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getViewModel(BargainFreeEditActivity.this).getRequest().setStartTime(date);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "TimePickDialog");

    }

    /**
     * Starts the picker at 23:59:59 today unless an end time is already stored, then saves the
     * picked date as the request's end time.
     */
    private void showEndTimePicker(View view) {
        DeviceUtils.hideSoftInput(getWindow().getDecorView());

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, 23);
        selectedDate.set(Calendar.MINUTE, 59);
        selectedDate.set(Calendar.SECOND, 59);

        // The stored end time is in seconds, so 1,000 becomes 1,000,000 ms for the Date; a value
        // of zero or less keeps the 23:59:59 default.
        Long value = bargainViewModel.getEnd_time().getValue();
        if (value > 0) {
            selectedDate.setTime(new Date(TimeUnit.MILLISECONDS.convert(value, TimeUnit.SECONDS)));
        }

        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getViewModel(BargainFreeEditActivity.this).getRequest().setEndTime(date);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "TimePickDialog");

    }

    /**
     * Opens a date picker with only the first three type flags on, starting at today, and saves
     * the result as the pickup start date.
     */
    private void showTimeSlot1Picker(View view) {
        DeviceUtils.hideSoftInput(getWindow().getDecorView());

        Calendar selectedDate = Calendar.getInstance();

        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getViewModel(BargainFreeEditActivity.this).getRequest().setPickupStartDate(date);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "TimePickDialog");

    }

    /**
     * Same picker as showTimeSlot1Picker, but the result becomes the pickup end date.
     */
    private void showTimeSlot2Picker(View view) {
        DeviceUtils.hideSoftInput(getWindow().getDecorView());

        Calendar selectedDate = Calendar.getInstance();

        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        getViewModel(BargainFreeEditActivity.this).getRequest().setPickupEndDate(date);
                    }
                })
                .create()
                .show(getSupportFragmentManager(), "TimePickDialog");

    }


    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only 2 and 3 change the visibility; any other service type leaves llThgz as it
                // was.
                if (integer == 2) {
                    llThgz.setVisibility(View.VISIBLE);
                } else if (integer == 3) {
                    llThgz.setVisibility(View.GONE);
                }
            }
        });

        // 默认非编辑模式
        bargainViewModel.getEditable().setValue(false);
        // 默认展开
        bargainViewModel.getSettingExpanded().setValue(true);

        // Hands the launching intent's extras to the request after the non-editable and expanded
        // defaults have been set.
        bargainViewModel.getRequest().setBundle(getIntent().getExtras());
    }

    /**
     * 选取一张图片
     */
    public void chooseImage() {
        // Allows one image at most: a null list counts as empty, and with one or more images a
        // toast reports the limit and the album stays closed.
        if (bargainViewModel.getImageList().getValue() != null && bargainViewModel.getImageList().getValue().size() >= 1) {
            showToast(String.format("最多支持%d图片", 1));
            return;
        }

        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(1)
                .build();
        // Request code 2 goes to the album; the result comes back through onActivityResult, which
        // passes it to presenter.
        AlbumManager.getInstance().setOptions(options).start(this, 2);
    }


    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // Crop aspect defaults to 1:1. The Huawei check is a case-sensitive substring match on
        // brand, model or manufacturer, and the pair goes to the builder, which is returned for
        // chaining.
        int aspectX = 1;
        int aspectY = 1;

        // 华为机型使用 9998:9999 的裁剪比例
        boolean isHuawei = Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI");
        if (isHuawei) {
            aspectX = 9998;
            aspectY = 9999;
        }
        builder.h(aspectX, aspectY);

        return builder;
    }


    @Override
    public DataBindingConfig initDataBindConfig() {
        // Gives the layout bargainViewModel as its vm variable and a new ActionHandler as its
        // click variable.
        return new DataBindingConfig(getLayoutId()).putBindingParam(BR.vm, bargainViewModel).
                putBindingParam(BR.click, new BargainFreeEditActivity.ActionHandler());

    }


    /**
     * Gives the layout three actions through its click variable: begin toggles the settings panel,
     * cancel picks a delivery type, and commit submits the request.
     */
    public class ActionHandler implements Transaction {

        @Override
        public void begin() {
            // Unboxes the flag; bindData sets it to true first, so the first toggle collapses the
            // panel.
            boolean value = bargainViewModel.getSettingExpanded().getValue();
            bargainViewModel.getSettingExpanded().setValue(!value);
        }

        @Override
        public void cancel() {
            // Builds the menu from the config request. The picked item's id is converted to
            // Integer and posted to delivery_type, and because postValue is used, observers see it
            // after this click returns.
            BaseMenuDialogV2.newInstance(bargainViewModel.getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                @Override
                public void onItemClick(BaseMenuInfo baseMenuInfo) {
                    getViewModel(BargainFreeEditActivity.this).getDelivery_type().postValue(Integer.valueOf(baseMenuInfo.getId()));
                }
            }).show(getSupportFragmentManager(), null);
        }

        @Override
        public void commit() {
            getViewModel(BargainFreeEditActivity.this).getRequest().submit();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "修改免费领商品活动", null, true);

        presenter = new RichEditorImageUploader(this, this, this);
        presenter.initUploader();

        // One MoneyInputFilter instance is shared by the two decimal fields below; setFilters
        // replaces any filters the layout gave them.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter()};

        DecorationViews viewHelper = DecorationViews.instance;
        viewHelper.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        // Hides the right-hand label of section1 after setting its left title.
        viewHelper.setVisibilityById(section1, R.id.tv_right, View.GONE);


        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);


        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(filters);

        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setFilters(new InputFilter[]{
                new IntRangeInputFilter(1, 60000)
        });

        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{
                new IntRangeInputFilter(1, 60000)
        });


        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{
                new IntRangeInputFilter(1, 60000)
        });

        // Sets the title and the tip text of the new-member-only toggle row.
        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        // A single callback shared by every DurationItem; the duration it writes is what the
        // dialog marks as chosen the next time it opens.
        DurationCallback durationOnItemClick = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                getViewModel(BargainFreeEditActivity.this).getDuration().setValue(duration);
            }
        };

        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the list on every click from all DurationOption values, marking the one
                // equal to the current duration; if none matches, nothing is marked.
                List<DurationItem> choiceList = new ArrayList<>();
                for (DurationOption durationOption : DurationOption.values()) {
                    DurationItem item = new DurationItem(durationOnItemClick, durationOption.getDuration(), durationOption.getTitle());
                    if (durationOption.getDuration() == getViewModel(BargainFreeEditActivity.this).getDuration().getValue()) {
                        item.setChoose(true);
                    }
                    choiceList.add(item);
                }
                DurationChooseDialog.newInstance(choiceList).show(getSupportFragmentManager(), "edit_dialog");
            }

        });

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(
                new InputFilter[]{
                        new InputFilter.LengthFilter(30)
                }
        );

        // Both rows open a picker that writes straight into the request.
        llLine_kssj.setOnClickListener(this::showStartTimePicker);
        llLine_jssj.setOnClickListener(this::showEndTimePicker);

        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads service type from bargainViewModel: 2 lists getShopList, 3 lists
                // getServiceShopList, and any other value opens no dialog.
                if (getViewModel(BargainFreeEditActivity.this).getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(getViewModel(BargainFreeEditActivity.this).getShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                } else if (getViewModel(BargainFreeEditActivity.this).getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(getViewModel(BargainFreeEditActivity.this).getServiceShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        //活动商品上传图片
        viewHelper.setTextOrHide(llLine_sptp, R.id.tv_left, "活动主图");
        // Puts a hint in the row's tv_more text that only one main image is allowed.
        viewHelper.setTextOrHide(llLine_sptp, R.id.tv_more, "只上传一张主图");
        llLine_sptp.setOnClickListener(this::onPicClick);
        // The adapter is kept in the picAdapter field. A cover click clears cover_img to null, and
        // a recommend click does nothing.
        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData data) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean data) {
                getViewModel(BargainFreeEditActivity.this).getCover_img().setValue(null);
            }
        });

        // Lays out the picture list horizontally.
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);


        // The two labels inside the thsj row open the pickup start and end date pickers.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::showTimeSlot1Picker);
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::showTimeSlot2Picker);
    }

    /**
     * Adapts the click-listener signature to chooseImage.
     */
    private void onPicClick(View view) {
        chooseImage();
    }


    public PicAdapterNew picAdapter;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; presenter then gets every result, with no filtering on request code
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The uploader is released only after super.onDestroy has run.
        presenter.release();
    }

    /**
     * The ImageUploadHost callback: each ready picture is passed to the request's addPic.
     */
    @Override
    public void onPicReady(BBSSharePicEntry entry) {
        bargainViewModel.getRequest().addPic(entry);
    }


    /**
     * Static accessor used by the anonymous classes and ActionHandler; it returns the same object
     * as the bargainViewModel field.
     */
    public static BargainFreeViewModel getViewModel(BargainFreeEditActivity activity) {
        return activity.bargainViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain_free;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // Its return value serves as the base activity's primary view model.
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    /**
     * Runs on the main thread. A null event is ignored; otherwise the shop's name and code become
     * a ShopInfo set as sendCouponView's first shop.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Passes the selection to the request unchanged, with no null check.
        bargainViewModel.getRequest().selectCoupon(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {
            // Type 1 resets the coupon list to Collections.EMPTY_LIST, which is immutable, so
            // later code must replace the list rather than add to it.
            bargainViewModel.getCouponList().setValue(Collections.EMPTY_LIST);
        } else if (event.getType() == 2) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Deletions that carry no info are dropped before they reach the request.
        if (event == null || event.getInfo() == null) {
            return;
        }
        bargainViewModel.getRequest().deleteCoupon(event);

    }


    @Override
    public JPBaseViewModel[] initViewModels() {
        // The assignment inside the array initializer stores bargainViewModel and returns it in
        // one step.
        return new JPBaseViewModel[]{
                bargainViewModel = obtainViewModel(BargainFreeViewModel.class)};
    }

}
