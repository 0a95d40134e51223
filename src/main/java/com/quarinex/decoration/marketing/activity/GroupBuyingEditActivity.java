/*
 * Edits an existing group-buying activity through a screen whose state lives in a
 * GroupBuyingViewModel, with a GoodsViewModel as the primary view model. Row taps open time
 * pickers, an image editor, a rich-text editor or an invite-data page. Results come back two ways:
 * through onActivityResult by request code, and through EventBus events handled on the main
 * thread. Each handler writes into the view model or its request object. The couponTarget field is
 * shared state: the choose-coupon listeners set it, and the later coupon select or delete events
 * read it to decide which coupon list to change.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityGroupBuyingBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.manager.DecorationDataManager;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.view.GroupHeadCouponAwardView;
import com.quarinex.decoration.marketing.view.GroupRulesViewClickProxy;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import coupon.share.CouponViewType;

import app.common2.DeviceUtils;

import app.decor.DecorationViews;
import app.decor.RichTextLauncher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import router.Route;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;

import shop.ShopSelectEvent;

import com.jakewharton.rxbinding3.view.RxView;

@Route(path = "modifygroupbuy")
public class GroupBuyingEditActivity extends JPBaseActivity<DecorationActivityGroupBuyingBinding> {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.ll_section0)
    View section0;
    @BindView(R.id.ll_section1)
    View section1;
    @BindView(R.id.ll_line_sptp)
    View llLine_sptp;
    @BindView(R.id.rv_pic_list)
    RecyclerView rvPicList;
    @BindView(R.id.ll_line_twxq)
    View llLine_twxq;
    @BindView(R.id.ll_line_jssj)
    View llLine_jssj;
    @BindView(R.id.ll_line_thsj)
    View llLine_thsj;
    @BindView(R.id.sendCouponView)
    SendCouponView sendCouponView;
    @BindView(R.id.groupHeadCouponView)
    GroupHeadCouponAwardView groupHeadCouponAwardView;
    @BindView(R.id.inviteDataView)
    InviteDataView inviteDataView;
    public PicAdapterNew mAdapter;
    /**
     * Starts on the send-coupon view, so coupon events that arrive before any choose-coupon tap
     * change the send-coupon list.
     */
    public CouponViewType couponTarget = CouponViewType.SEND_COUPON_VIEW;
    public GoodsViewModel goodsViewModel;
    public GroupBuyingViewModel groupBuyingViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    /**
     * Runs after super.bindData. It makes the screen non-editable, opens the settings section,
     * requests the shop list and passes the launching intent's extras to the request object.
     */
    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        groupBuyingViewModel.getEditable().setValue(false);
        groupBuyingViewModel.getSettingExpanded().setValue(true);
        groupBuyingViewModel.getConfigRequest().getShopList();
        groupBuyingViewModel.getRequest().setBundle(getIntent().getExtras());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        super.initData(savedInstanceState, bundle);

    }

    /**
     * Returns the GoodsViewModel as the screen's main view model; the group-buying view model is
     * created separately in initViewModels.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = obtainViewModel(GoodsViewModel.class);
        return goodsViewModel;
    }

    /**
     * The binding param BR.vm is read from groupBuyingViewModel, so this depends on initViewModels
     * having assigned that field already. SettingListener is bound as groupBuyingClick.
     */
    @Override
    public DataBindingConfig initDataBindConfig() {
        GroupRulesViewClickProxy proxy = new GroupRulesViewClickProxy();
        proxy.setContext(mContext);
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, groupBuyingViewModel)
                .putBindingParam(BR.groupRulesViewClick, proxy)
                .putBindingParam(BR.groupBuyingClick, new SettingListener());
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        // Also registers the same instance with the DecorationDataManager singleton, so the data
        // manager and this screen share one group-buying view model.
        groupBuyingViewModel = obtainViewModel(GroupBuyingViewModel.class);
        DecorationDataManager.Companion.get().setGroupBuyingViewModel(groupBuyingViewModel);
        return new JPBaseViewModel[]{groupBuyingViewModel};
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Attaches the data manager to this activity's lifecycle, so it receives this screen's
        // lifecycle callbacks.
        getLifecycle().addObserver(DecorationDataManager.Companion.get());
    }

    @Override
    public void initView(View rootView) {
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        // The first section is hidden. The second section's left text is set to a fixed label, and
        // its right text is hidden.
        section0.setVisibility(View.GONE);
        DecorationViews.INSTANCE.setTextOrHide(section1, R.id.tv_left, "活动商品");
        DecorationViews.INSTANCE.setVisibilityById(section1, R.id.tv_right, View.GONE);

        // throttleFirst keeps the first tap and drops the others for 800 ms. For taps at 0, 300
        // and 900 ms, only the ones at 0 and 900 open the preview.
        RxView.clicks(llLine_twxq)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailsClick);

        // Tapping a recommend item clears the recommend data completely, while tapping a cover
        // image removes only that image through the request object.
        mAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData data) {
                getActivityViewModel(GroupBuyingEditActivity.this).getRecommendData().setValue(null);
            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean data) {
                getActivityViewModel(GroupBuyingEditActivity.this).getRequest().removeCoverImage(data);
            }
        });
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(mAdapter);
        // The two choose-coupon listeners only record which view started the selection; the coupon
        // events handled later use this to pick the list.
        sendCouponView.setOnChooseCouponClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponTarget = CouponViewType.SEND_COUPON_VIEW;

            }
        });
        groupHeadCouponAwardView.setOnChooseCouponClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponTarget = CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW;

            }
        });
        llLine_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each current cover image's url, width and height into a share entry and
                // opens the image editor with at most 6 images. The recommend data is added only
                // when it is set. Request code 8 routes the editor's result back to
                // onActivityResult.
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> bbsSharePicEntries = new ArrayList<>();
                if (!CollectionUtils.isEmpty(getActivityViewModel(GroupBuyingEditActivity.this).getCover_img().getValue())) {
                    for (CoverImgBean coverImgBean : getActivityViewModel(GroupBuyingEditActivity.this).getCover_img().getValue()) {
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        entry.picWebUrl = coverImgBean.getUrl();
                        entry.width = coverImgBean.getWidth();
                        entry.height = coverImgBean.getHeight();
                        bbsSharePicEntries.add(entry);
                    }
                }
                bundle.putParcelableArrayList("imageList", bbsSharePicEntries);
                bundle.putInt("maxCount", 6);
                if (getActivityViewModel(GroupBuyingEditActivity.this).getRecommendData().getValue() != null) {
                    bundle.putParcelable("recommend_data", getActivityViewModel(GroupBuyingEditActivity.this).getRecommendData().getValue());
                }
                Router.getInstance().build("image_video_edit").with(bundle).
                        navigation(getActivityContext(GroupBuyingEditActivity.this), 8);
            }
        });
        llLine_jssj.setOnClickListener(this::onEndTimeClick);
        // Only the tv_right2 child of this row opens the buy-end-time picker, not the row itself.
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::onBuyEndTimeClick);
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (getActivityViewModel(GroupBuyingEditActivity.this).getInvateData().getValue() != null) {
                    bundle.putParcelable("invite_data", getActivityViewModel(GroupBuyingEditActivity.this).getInvateData().getValue());
                }
                // Opens the invite page with the current invite data if any. No request code is
                // given, so nothing from it comes back through onActivityResult.
                Router.getInstance().build("join_group_guide").with(bundle).navigation(GroupBuyingEditActivity.this.provideContext());
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5 only the presence of data is checked, not resultCode; its "data"
        // string replaces the detail text that showDetailsPreview later passes to the editor.
        if (data != null && requestCode == 5) {
            groupBuyingViewModel.getGroup_buying_detail().setValue(data.getStringExtra("data"));
        }
        // 8 is the request code of the image editor opened from the cover image row
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> sharePicEntries = data.getParcelableArrayListExtra("result");
            // Clearing the cover list before adding each returned entry makes the editor's result
            // replace the old images rather than append to them. For example, 2 old and 3 returned
            // images leave 3 images.
            groupBuyingViewModel.getCover_img().setValue(Collections.emptyList());
            for (BBSSharePicEntry sharePicEntry : sharePicEntries) {
                groupBuyingViewModel.getRequest().addCoverImage(sharePicEntry);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        // Builds one ShopInfo from the event's name and code and gives the same instance to both
        // coupon views.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
        groupHeadCouponAwardView.setFirstShopInfo(shopInfo);
    }

    private void onDetailsClick(Unit unit) throws Exception {
        showDetailsPreview();
    }

    public void showDetailsPreview() {
        RichTextLauncher.launchRichTextEditor(this, "活动详情描述",
                0, groupBuyingViewModel.getGroup_buying_detail().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Events without info are ignored. Otherwise couponTarget decides whether the removal hits
        // the send-coupon list or the group-head award list.
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
            groupBuyingViewModel.getRequest().removeCoupon(event);
        } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
            groupBuyingViewModel.getRequest().removeGroupHeadCoupon(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
            groupBuyingViewModel.getRequest().mergeCoupons(event);
        } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
            groupBuyingViewModel.getRequest().mergeGroupHeadCoupons(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        // Type 1 empties the coupon list and type 6 empties the group-head award list; any other
        // type changes neither list.
        if (event.getType() == 1) {
            groupBuyingViewModel.getCouponList().setValue(Collections.emptyList());
        } else if (event.getType() == 6) {
            groupBuyingViewModel.getGroupHeadCouponAwardList().setValue(Collections.emptyList());
        } else {
            event.getType();
        }
    }

    /**
     * The stored end time is in seconds and is multiplied by 1000 for Date. For example, 60
     * becomes 60000 ms. Only a positive value sets the picker's range and initial date, starting
     * from the current end time up to the fixed calendar bound. Otherwise the builder keeps its
     * own defaults.
     */
    private void onEndTimeClick(View v) {
        DeviceUtils.hideSoftKeyboard(this.getWindow().getDecorView());
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder();
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        builder.setType(type);
        long end_time = groupBuyingViewModel.getEnd_time().getValue();
        if (end_time > 0) {
            Calendar max = Calendar.getInstance();
            max.set(2100, Calendar.DECEMBER, 31);
            Calendar min = Calendar.getInstance();
            min.setTime(new Date(1000L * end_time));
            builder.setDateRange(min, max);
            builder.setDate(min);
        }
        TimePickDialog dialog = builder.setCallback(new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                getActivityViewModel(GroupBuyingEditActivity.this).getRequest().setEndTime(date);
            }
        }).create();

        dialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Unlike the end-time picker, the range is always set. Its lower bound is now by default, and
     * any nonzero stored buy-end time, in seconds times 1000, replaces it. This picker enables
     * three of the six type flags where the end-time picker enables five.
     */
    private void onBuyEndTimeClick(View v) {
        DeviceUtils.hideSoftKeyboard(this.getWindow().getDecorView());
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder();
        Calendar min = Calendar.getInstance();
        min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
        long end_time = groupBuyingViewModel.getBuy_end_time().getValue();
        if (end_time != 0) {
            min.setTime(new Date(1000L * end_time));
        }
        Calendar max = Calendar.getInstance();
        max.set(2100, Calendar.DECEMBER, 31);
        builder.setDateRange(min, max);
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        builder.setType(type);
        TimePickDialog dialog = builder.
                setDate(min).setCallback(new TimePickDialog.TimePickDialogCallback() {
            @Override
            public void onTimePickDialogCallback(@NonNull Date date) {
                getActivityViewModel(GroupBuyingEditActivity.this).getRequest().setBuyEndTime(date);
            }
        }).create();

        dialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Bound to the layout as groupBuyingClick. commit submits the update through the request
     * object, begin flips the settings-expanded flag so a true value becomes false, and cancel
     * does nothing.
     */
    public class SettingListener implements Transaction {

        @Override
        public void commit() {
            getActivityViewModel(GroupBuyingEditActivity.this).getRequest().submitUpdate();
        }

        @Override
        public void begin() {
            boolean value = getActivityViewModel(GroupBuyingEditActivity.this).getSettingExpanded().getValue();
            getActivityViewModel(GroupBuyingEditActivity.this).getSettingExpanded().setValue(!value);
        }

        @Override
        public void cancel() {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        // The saved recommend data replaces the view model's value; the cover row's editor bundle
        // reads it on the next tap.
        RecommendData recommendData = event.getRecommendData();
        groupBuyingViewModel.getRecommendData().setValue(recommendData);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        InviteData recommendData = event.getRecommendData();
        groupBuyingViewModel.getInvateData().setValue(recommendData);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Closing the invite page clears the invite data, so the next invite tap opens the page
        // without a bundle entry.
        groupBuyingViewModel.getInvateData().setValue(null);
    }

    /**
     * Static accessors let the anonymous listeners above reach this activity's view model and
     * context through the enclosing instance.
     */
    public static GroupBuyingViewModel getActivityViewModel(GroupBuyingEditActivity activity) {
        return activity.groupBuyingViewModel;
    }

    public static Activity getActivityContext(GroupBuyingEditActivity activity) {
        return activity.mContext;
    }

}
