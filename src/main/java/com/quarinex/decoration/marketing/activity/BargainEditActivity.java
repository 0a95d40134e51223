/*
 * Runs the screen that edits an existing bargain activity: layout data binding exposes a
 * BargainViewModel as vm and a SettingsCallback as click, while ButterKnife-bound row views get
 * their listeners in initView. Date pickers, the image picker with its crop settings, and the
 * uploader's onPicReady all write through bargainViewModel or its request object, and
 * SettingsCallback.commit submits that request. Activity results go first to the goods-detail
 * handling and then, for every request code, to the RichEditorImageUploader. Main-thread EventBus
 * handlers fold shop, coupon and invite-data events into the same view model. bindData and
 * initDataBindConfig dereference bargainViewModel, so they depend on initViewModels having run
 * before them.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TitleBarHelper;
import statusbar.StatusBarUtils;
import app.common2.DeviceUtils;
import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import app.decor.DecorationViews;
import app.decor.RichEditorImageUploader;
import shop.ShopSelectEvent;

import butterknife.BindView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivityBargainBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;
import router.Route;
import com.theartofdev.edmodo.cropper.CropImage;

import cn.udesk.BR;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import jp.lorronia.DataBindingConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DateUtils;

/**
 * Reached through the router path "modifybargain"; the launching intent's extras seed the edit
 * request in bindData, and the activity passes itself as host to its own RichEditorImageUploader.
 */
@Route(path = "modifybargain")
public class BargainEditActivity extends JPBaseActivity<DecorationActivityBargainBinding> implements RichEditorImageUploader.ImageUploadHost {

    /**
     * The view fields below are assigned by BargainEditActivity_ViewBinding from the window's
     * views and set back to null on unbind, so they are usable only while bound.
     */
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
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
    @BindView(R2.id.ll_line_twxq)
    View llLine_twxq;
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
     * Typed as NewUserOnlyView because initView calls its setTitle and setTips.
     */
    @BindView(R2.id.ll_line_newuseronly2)
    NewUserOnlyView llLine_newuseronly2;
    @BindView(R2.id.ll_line_thmd)
    View llLine_thmd;
    @BindView(R2.id.ll_line_thsj)
    View llLine_thsj;
    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;
    @BindView(R2.id.inviteDataView)
    InviteDataView inviteDataView;

    /**
     * Assigned in initViewModels and shared by data binding, the date pickers, SettingsCallback
     * and every event handler; inner classes reach it through the static viewModelOf.
     */
    public BargainViewModel bargainViewModel;
    /**
     * Obtained from a ViewModelProvider scoped to this activity, so the same instance is returned
     * across configuration changes while the activity's store lives.
     */
    public GoodsViewModel goodsViewModel;
    public PicAdapterNew picAdapter;
    public int mode = 1;
    /**
     * Created and initialised in initView, fed every result by onActivityResult and released in
     * onDestroy, so it must not be used before initView runs.
     */
    public RichEditorImageUploader activityPresenter;


    /**
     * Only bargainViewModel is registered here; goodsViewModel comes separately through
     * initViewModel.
     */
    @Override
    public JPBaseViewModel[] initViewModels() {
        bargainViewModel = obtainViewModel(BargainViewModel.class);
        return new JPBaseViewModel[]{bargainViewModel};
    }

    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * Sets the form state: editing off, settings section expanded, then hands the intent extras to
     * the request so it can load the activity being edited. getSettingExpanded must hold a
     * non-null value from here on, because SettingsCallback.begin unboxes it.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        bargainViewModel.getEditable().setValue(false);
        bargainViewModel.getSettingExpanded().setValue(true);
        bargainViewModel.getRequest().setBundle(getIntent().getExtras());
    }

    /**
     * The layout reaches the view model as vm and the three SettingsCallback actions through
     * click.
     */
    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, bargainViewModel)
                .putBindingParam(BR.click, new SettingsCallback());
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 0xFF, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout,
                this,
                "修改砍价活动",
                null,
                true);

        // initUploader is called right after construction so the uploader is ready before any
        // activity result is forwarded to it.
        activityPresenter = new RichEditorImageUploader(this, this, this);
        activityPresenter.initUploader();
        // Horizontal picture list; tapping a cover item clears cover_img in the view model, while
        // recommend-item taps do nothing.
        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData recommendData) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean coverImgBean) {
                bargainViewModel.getCover_img().setValue(null);
            }
        });
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);
        // Hides section0 and the tv_right view inside section1, leaving those parts of the layout
        // off this edit screen.
        section0.setVisibility(View.GONE);
        DecorationViews.instance.setVisibilityById(section1, R.id.tv_right, View.GONE);


        // 结束时间
        llLine_jssj.setOnClickListener(this::showEndTimePicker);
        // 购买截止时间
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::showBuyEndTimePicker);

        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        // Opens the "join_group_guide" route, passing the current invite data under "invite_data"
        // only when one is set; the SaveInviteDataEvent and CloseInviteDataEvent handlers below
        // replace or clear that value.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (bargainViewModel.getInvateData().getValue() != null) {
                    bundle.putParcelable("invite_data", bargainViewModel.getInvateData().getValue());
                }
                Router.getInstance()
                        .build("join_group_guide")
                        .with(bundle)
                        .navigation(mContext);
            }
        });

    }

    /**
     * Hides the keyboard first so it does not cover the dialog. The stored end time is in seconds
     * and is multiplied by 1000L before preselecting it, e.g. 1700000000 becomes 1700000000000;
     * the long literal keeps the product from overflowing int. With no stored value the builder
     * keeps its own default date.
     */
    private void showEndTimePicker(View view) {
        DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder();
        // Five leading flags on and the last off, unlike the deadline picker, which turns on only
        // the first three.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        builder.setType(type);
        if (bargainViewModel.getEnd_time().getValue() != null) {
            builder.setDate(DateUtils.toCalendar(bargainViewModel.getEnd_time().getValue() * 1000L));
        }

        builder.setType(type)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        // The picked Date is handed to the request; the picker itself never writes
                        // end_time.
                        viewModelOf(BargainEditActivity.this).getRequest().setEndTime(date);
                    }
                });

        builder.create().show(getSupportFragmentManager(), "TimePickDialog");
    }


    /**
     * Deadline picker whose selectable range runs from a lower bound to a fixed upper bound. The
     * lower bound is the current moment, or the stored deadline (seconds times 1000L) when one
     * exists; the dialog's initial selection is always the current moment through setDate(now).
     */
    private void showBuyEndTimePicker(View view) {
        DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder();
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        builder.setType(type);
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) touches only the date fields, so the time of day taken from
        // getInstance is kept.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (bargainViewModel.getBuy_end_time().getValue() != null) {
            Date date = new Date(bargainViewModel.getBuy_end_time().getValue() * 1000L);
            calendar.setTime(date);
        }
        Calendar calendar2 = Calendar.getInstance();
        // Upper bound is fixed by these literal year, month and day values and keeps the current
        // time of day.
        calendar2.set(2100, Calendar.DECEMBER, 31);
        builder.setDateRange(calendar, calendar2);
        Calendar now = Calendar.getInstance();
        builder.setType(type)
                .setDate(now)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        viewModelOf(BargainEditActivity.this).getRequest().setBuyEndTime(date);
                    }
                });
        builder.create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Allows a single image: when the list already holds one or more, it shows the limit toast
     * formatted with 1 and returns without opening the album. Otherwise the album opens
     * photos-only with the camera entry and a maximum of one, under request code 2.
     */
    public void chooseImage() {
        if (bargainViewModel.getImageList().getValue() != null
                && bargainViewModel.getImageList().getValue().size() >= 1) {
            showToast(String.format("最多支持%d图片", 1));
            return;
        }

        AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(1)
                .build();

        AlbumManager.newSelectionCreator().setMediaOptions(albumMediaOptions).startForResult(this, 2);
    }

    /**
     * Returns the same builder after passing sx and sy to h. The brand, model and manufacturer
     * checks use case-sensitive contains, so only the uppercase text "HUAWEI" in any of them picks
     * 9998 and 9999 instead of 1 and 1.
     */
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // HUAWEI devices get a near-square ratio instead of an exact 1:1
        int sx = 1;
        int sy = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            sx = 9998;
            sy = 9999;
        }
        builder.h(sx, sy);
        return builder;
    }

    /**
     * Request code 5 with a non-null intent stores its "data" string as goods_detail. Every
     * result, including those with null data, is then passed on to the uploader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 5) {
                String data1 = data.getStringExtra("data");
                bargainViewModel.getGoods_detail().setValue(data1);
            }
        }
        activityPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the uploader after the base teardown; activityPresenter is non-null here only if
     * initView has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activityPresenter.release();
    }

    /**
     * Uploader callback: the ready picture becomes the request's cover image.
     */
    @Override
    public void onPicReady(BBSSharePicEntry path) {
        bargainViewModel.getRequest().setCoverImage(path);
    }


    /**
     * Static accessors let the anonymous and inner classes reach the view model and the base
     * class's mContext.
     */
    public static BargainViewModel viewModelOf(BargainEditActivity activity) {
        return activity.bargainViewModel;
    }

    public static Activity hostActivityOf(BargainEditActivity activity) {
        return activity.mContext;
    }

    /**
     * Bound as click in the layout, using Transaction's three methods as actions: begin toggles
     * the settings section, cancel opens the delivery-type menu, commit submits the update.
     */
    public class SettingsCallback implements Transaction {
        @Override
        public void begin() {
            // Unboxes the current value, so it needs the non-null value set in bindData; true
            // flips to false and back again on the next call.
            boolean expanded = viewModelOf(BargainEditActivity.this).getSettingExpanded().getValue();
            viewModelOf(BargainEditActivity.this).getSettingExpanded().setValue(!expanded);
        }

        @Override
        public void cancel() {
            // Menu entries come from the config request; the chosen item's id is converted with
            // Integer.valueOf and posted to delivery_type, and postValue delivers it
            // asynchronously on the main thread.
            BaseMenuDialogV2 dialog = BaseMenuDialogV2.newInstance(viewModelOf(BargainEditActivity.this).getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                @Override
                public void onItemClick(BaseMenuInfo item) {
                    viewModelOf(BargainEditActivity.this).getDelivery_type().postValue(Integer.valueOf(item.getId()));
                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }

        @Override
        public void commit() {
            viewModelOf(BargainEditActivity.this).getRequest().submitUpdate();
        }
    }

    /**
     * Wraps the selected shop's name and code in a ShopInfo and hands it to sendCouponView as its
     * first shop; null events are ignored.
     */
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
    public void onEventMainThread(CouponDeleteEvent event) {
        // Skips events without info; otherwise the request updates its coupon state.
        if (event == null || event.getInfo() == null) {
            return;
        }
        bargainViewModel.getRequest().handleCouponDelete(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Passes the event to the request as is.
        bargainViewModel.getRequest().handleCouponSelected(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 replaces the coupon list with an empty immutable list; other types leave the view
        // model unchanged.
        if (event.getType() == 1) {
            bargainViewModel.getCouponList().setValue(Collections.emptyList());
        } else {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        // Stores the event's invite data, which the next inviteDataView click forwards as
        // "invite_data".
        InviteData rData = event.getRecommendData();
        bargainViewModel.getInvateData().setValue(rData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clears the invite data, so the next click on inviteDataView opens the guide without an
        // "invite_data" extra.
        bargainViewModel.getInvateData().setValue(null);
    }
}
