/*
 * Drives the screen for creating a group-buying activity. It sets up the form rows with input
 * filters and pickers, and writes each choice into GroupBuyingViewModel, whose request object
 * holds the form state. The product is chosen through routed search pages. The results come back
 * as EventBus events, which start GoodsViewModel loads, and bindData's observers copy those
 * results into the request. The value of serviceType decides which shop list is stored and shown:
 * 2 uses shopList and 3 uses serviceShopList. couponTarget is set when one of the two coupon views
 * is tapped, and it decides which list later coupon select and delete events change.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelSelectContract;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import app.event.EventBusHelper;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivityGroupBuyingBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.manager.DecorationDataManager;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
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
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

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
import app.decor.RichTextLauncher;

import coupon.share.CouponViewType;
import coupon.share.DurationOption;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import util.CollectionUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.common2.DeviceUtils;

import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import cn.udesk.BR;
import constants3.KeyCodes;

import jp.lorronia.DataBindingConfig;

import callback.ConfirmCallback;

import shop.ShopSelectEvent;

import com.jakewharton.rxbinding3.view.RxView;

import duration.DurationItem;
import duration.DurationCallback;

@Route(path = "create_group_buying")
public class GroupBuyingActivity extends JPBaseActivity<DecorationActivityGroupBuyingBinding> {
    /**
     * Assigned in initViewModels and bound as the layout's vm. It holds the form state through
     * getRequest and getConfigRequest.
     */
    public GroupBuyingViewModel groupBuyingViewModel;
    /**
     * Assigned in initViewModel. It loads product or service details, which the bindData observers
     * pass on to groupBuyingViewModel's request.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Stays null until showSelectDialog runs. It is kept so hideSelectDialog and the dialog's
     * contract callbacks can dismiss the same instance.
     */
    public SelectChannelDialog selectChannelDialog;
    /**
     * Adapter for the horizontal cover list. Its item callbacks remove the tapped recommend data
     * or cover image from the view model.
     */
    public PicAdapterNew picAdapter;
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.section1)
    View section1;
    //商品名称
    @BindView(R2.id.llLine_spmc)
    View llLine_spmc;
    //商品原价
    @BindView(R2.id.llLine_spyj)
    View llLine_spyj;

    //拼团价
    @BindView(R2.id.llLine_ptj)
    View llLine_ptj;

    //拼团图文详情
    @BindView(R2.id.llLine_twxq)
    View llLine_twxq;

    @BindView(R2.id.llLine_zdsms)
    View llLine_zdsms;
    //开始时间
    @BindView(R2.id.llLine_kssj)
    View llLine_kssj;
    //结束时间
    @BindView(R2.id.llLine_jssj)
    View llLine_jssj;

    //拼团有效期
    @BindView(R2.id.llLine_ptyxq)
    View llLine_ptyxq;

    //成团人数
    @BindView(R2.id.llLine_ctrs)
    View llLine_ctrs;

    //成团门槛
    @BindView(R2.id.llLine_ctmk)
    View llLine_ctmk;

    //团购上限
    @BindView(R2.id.llLine_tgsx)
    View llLine_tgsx;

    @BindView(R2.id.llLine_zdcts)
    View llLine_zdcts;

    //门店选择
    @BindView(R2.id.llLine_thmd)
    View llLine_thmd;
    @BindView(R2.id.llLine_thsj)
    View llLine_thsj;

    //商品图片
    @BindView(R2.id.llLine_sptp)
    View llLine_sptp;

    @BindView(R2.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.rvPicList)
    RecyclerView rvPicList;

    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;

    @BindView(R2.id.groupHeadCouponAwardView)
    GroupHeadCouponAwardView groupHeadCouponAwardView;

    @BindView(R2.id.inviteDataView)
    InviteDataView inviteDataView;


    /**
     * Read from the "activity_id" extra in bindData. When it is empty, bindData routes to product
     * pre-choice, and chooseGoods and bindGoods set "showService" true and "have_activity_id"
     * false.
     */
    public String activityId;
    /**
     * Records which coupon view was tapped last, starting with the send coupon view. Coupon select
     * and delete events change only the list of this target.
     */
    public CouponViewType couponTarget = CouponViewType.SEND_COUPON_VIEW;


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle argsBundle) {
        super.initData(savedInstanceState, argsBundle);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // goodsViewModel is the one returned here. groupBuyingViewModel is created separately in
        // initViewModels.
        goodsViewModel = obtainViewModel(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        groupBuyingViewModel = obtainViewModel(GroupBuyingViewModel.class);
        // Shares this instance through the DecorationDataManager singleton, which initLifecycle
        // also adds as an observer of this activity's lifecycle.
        DecorationDataManager.Companion.get().setGroupBuyingViewModel(groupBuyingViewModel);
        return new JPBaseViewModel[]{groupBuyingViewModel};
    }

    @Override
    public void initLifecycle() {
        super.initLifecycle();
        // Lets the shared manager follow this screen's lifecycle, so it can react to lifecycle
        // events while holding the view model set in initViewModels.
        getLifecycle().addObserver(DecorationDataManager.Companion.get());
    }

    @Override
    public void initView(View view) {
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);

        section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        // The change link in the first section reopens the product search through chooseGoods.
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onChangeGoodsClick);
        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData data) {
                // Clearing the recommend data is how its tile is removed. openImagePicker then
                // stops passing "recommend_data".
                groupBuyingViewModelOf(GroupBuyingActivity.this).getRecommendData().setValue(null);
            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean data) {
                groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().removeCoverImage(data);
            }
        });
        rvPicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);

        //设置左侧标题并隐藏右侧文字
        InputFilter[] inputFilters = {new MoneyInputFilter()};

        DecorationViews.instance.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        DecorationViews.instance.setVisibilityById(section1, R.id.tv_right, View.GONE);

        //设置商品名称
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input))
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) llLine_spyj.findViewById(R.id.et_input))
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) llLine_ptj.findViewById(R.id.et_input))
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setFilters(inputFilters);
        //拼团详情
        RxView.clicks(llLine_twxq).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailPreviewClick);
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        llLine_kssj.setOnClickListener(this::showStartTimePicker);

        llLine_jssj.setOnClickListener(this::showEndTimePicker);

        //拼团有效期
        DurationCallback callback = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                groupBuyingViewModelOf(GroupBuyingActivity.this).getDuration().setValue(duration);
            }
        };
        llLine_ptyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds one DurationItem per DurationOption. The item whose duration equals the
                // stored value is marked chosen. For example, if the stored value matches the
                // second option, only that item opens ticked.
                List<DurationItem> list = new ArrayList<>();
                for (DurationOption value : DurationOption.values()) {
                    DurationItem newChoiceDialog = new DurationItem(callback, value.getDuration(), value.getTitle());
                    if (value.getDuration() == groupBuyingViewModelOf(GroupBuyingActivity.this).getDuration().getValue()) {
                        newChoiceDialog.setChoose(true);
                    }
                    list.add(newChoiceDialog);
                }
                DurationChooseDialog.newInstance(list)
                        .show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        //成团人数
        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);

        //成团门槛
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});

        //团购上限
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        //门店选择
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A serviceType of 2 lists shopList and 3 lists serviceShopList. Any other value,
                // or no type yet, opens no dialog.
                if (groupBuyingViewModelOf(GroupBuyingActivity.this).getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(groupBuyingViewModelOf(GroupBuyingActivity.this).getShopList().getValue())
                            .show(getSupportFragmentManager(), "shop_dialog");
                } else if (groupBuyingViewModelOf(GroupBuyingActivity.this).getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(groupBuyingViewModelOf(GroupBuyingActivity.this).getServiceShopList().getValue())
                            .show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        // The two time slots of this row each open a picker limited to the first three picker
        // fields. The picked dates go to setBuyStartTime and setBuyEndTime.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(this::showRightTime1Picker);
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(this::showRightTime2Picker);

        // These clicks only record which view the next coupon event belongs to. The coupon list
        // itself arrives later as CouponSelectEvent.
        sendCouponView.setOnChooseCouponClickListener(this::onSendCouponSelected);
        groupHeadCouponAwardView.setOnChooseCouponClickListener(this::onGroupHeadCouponSelected);
        llLine_sptp.setOnClickListener(this::openImagePicker);
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Existing invite data is passed as "invite_data" so the guide page opens with it.
                // When there is none, the bundle goes empty.
                if (groupBuyingViewModelOf(GroupBuyingActivity.this).getInvateData().getValue() != null) {
                    bundle.putParcelable("invite_data", groupBuyingViewModelOf(GroupBuyingActivity.this).getInvateData().getValue());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(provideContext());
            }
        });


    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        GroupRulesViewClickProxy groupRulesViewClickProxy = new GroupRulesViewClickProxy();
        // The proxy needs a context before the binding can use it for the rules click.
        groupRulesViewClickProxy.setContext(mContext);

        // The binding takes groupBuyingViewModel as vm, so initViewModels must have assigned it
        // before this runs. SettingActionListener handles the groupBuyingClick actions.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, groupBuyingViewModel)
                .putBindingParam(BR.groupRulesViewClick, groupRulesViewClickProxy)
                .putBindingParam(BR.groupBuyingClick, new SettingActionListener())
                ;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-view tracking is paired: onResume reports entry and onPause reports exit, with the
        // same page label and codes. Keep the two calls in step when editing either one.
        String[] paramValues = {""};
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.GroupBuyingActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingActivity", "onPause", false, new Object[0], null,
                void.class, 0, "创建拼团页面浏览", "142009", "142009", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] paramValues = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.GroupBuyingActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingActivity", "onResume", false, new Object[0],
                null, void.class, 0, "创建拼团页面浏览", "142009", "142009", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }


    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        // Each flag LiveData here works as a trigger. The observers ignore the Boolean and simply
        // run the matching action.
        observe(groupBuyingViewModel.getBindGoods(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                bindGoods();
            }
        });

        observe(groupBuyingViewModel.getPreChoiceProduct(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                preChoiceProduct();
            }
        });

        // Any error posted here shows the network error dialog, which finishes the screen on
        // confirm.
        observe(groupBuyingViewModel.get查询一键赚活动出错(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                showErrorDialog2();
            }
        });

        observe(groupBuyingViewModel.getShowSelectGoodsCategoryDialog(), new Observer<List<GoodsCategoryTreeModel.ResultBean>>() {
            @Override
            public void onChanged(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
                showSelectGoodsCategoryDialog(resultBeans);
            }
        });

        observe(groupBuyingViewModel.getHideSelectDialog(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideSelectDialog();
            }
        });

        // A loaded product marks goodsViewModel's serviceType as 2 through postValue, which is
        // delivered later on the main thread. The details then go into the request right away.
        observe(goodsViewModel.getGoodsInfo(), new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                goodsViewModelOf(GroupBuyingActivity.this).getServiceType().postValue(2);
                groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().loadGoodsDetails(resultBean);
            }
        });
        // A loaded service marks serviceType 3 the same way and feeds the SKU detail into the
        // request.
        observe(goodsViewModel.getServiceInfo(), new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {
                goodsViewModelOf(GroupBuyingActivity.this).getServiceType().postValue(3);
                groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().loadSkuDetail(salableMarketingDetail);
            }
        });

        observe(groupBuyingViewModel.getShopList(), new Observer<List<ShopInfo>>() {
            @Override
            public void onChanged(List<ShopInfo> shopInfos) {
                // The first shop of a non-empty list fills the send coupon view's second shop
                // slot. An empty list leaves the view as it was.
                if (!shopInfos.isEmpty()) {
                    sendCouponView.setSecondShopInfo(shopInfos.get(0));
                }
            }
        });

        // Reading the extras and routing away do not end setup. The config request and setBundle
        // below still run whether or not an id was found.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("activity_id")) {
            activityId = bundle.getString("activity_id");
        }
        if (TextUtils.isEmpty(activityId)) {
            // A new activity (no id) starts by sending the user to product pre-choice with
            // tooltype "pintuan".
            Router.getInstance().build("prechoiceproduct").withString("tooltype", "pintuan").navigation(mContext);
        }
        //查询配置
        groupBuyingViewModel.getConfigRequest().getShopList();
        // The request receives the whole extras bundle, or null when the intent has none.
        groupBuyingViewModel.getRequest().setBundle(getIntent().getExtras());

        // A type of 1 shows a notice with a single confirm button and no further action.
        if (groupBuyingViewModel.getType().getValue() == 1) {
            BaseConfirmDialog.newInstance("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具",
                    false, false, "", "我知道了", null)
                    .show(getSupportFragmentManager(), null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is stored whatever the result code is, as long as data is present. The
        // text comes from the "data" extra.
        if (data != null && requestCode == 5) {
            groupBuyingViewModel.getGroup_buying_detail().setValue(data.getStringExtra("data"));
        }
        // Request code 8 matches openImagePicker. The cover list is emptied before each returned
        // picture is added back, so the result replaces the old images instead of adding to them.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> media = data.getParcelableArrayListExtra("result");
            groupBuyingViewModel.getCover_img().setValue(Collections.emptyList());

            for (BBSSharePicEntry picEntry : media) {
                groupBuyingViewModel.getRequest().addCoverImage(picEntry);
            }
        }
    }

    public void preChoiceProduct() {
        // Kept as a separate entry point so the pre-choice trigger observed in bindData runs the
        // barcode check in queryGoodsInfos.
        queryGoodsInfos();
    }

    /**
     * Confirm closes the screen. Cancel does nothing, so the dialog just closes.
     */
    public void showErrorDialog2() {
        BaseConfirmDialog.newSimpleInstance("网络错误", false, false, new ConfirmCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                finish();
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * The dialog is built with the current object name. Its callbacks are wired as follows:
     * showLoading loads goods categories, hideLoading opens product search, and setChannelDialog
     * closes both the dialog and this screen. The first two then dismiss the stored dialog.
     */
    public void showSelectDialog() {
        selectChannelDialog = SelectChannelDialog.newInstance(groupBuyingViewModel.getObject_name().getValue(), new ChannelSelectContract() {
            @Override
            public void showLoading() {
                groupBuyingViewModelOf(GroupBuyingActivity.this).getConfigRequest().loadGoodsCategories();
                channelDialogOf(GroupBuyingActivity.this).dismiss();
            }

            @Override
            public void hideLoading() {
                chooseGoods();
                channelDialogOf(GroupBuyingActivity.this).dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog channelDialog) {
                channelDialog.dismiss();
                finishActivity();
            }
        });
        selectChannelDialog.show(getSupportFragmentManager(), null);
    }

    public void hideSelectDialog() {
        // isAdded keeps dismiss from running on a dialog that was never shown or is already gone.
        // A null field means showSelectDialog never ran.
        if (selectChannelDialog != null && selectChannelDialog.isAdded()) {
            selectChannelDialog.dismiss();
        }
    }

    public void chooseGoods() {
        // The search page gets "showService" only for new activities, and "have_activity_id" is
        // set as its opposite.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        bundle.putString("tooltype", "pintuan");
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(provideContext());
    }

    /**
     * Opens the same search page as chooseGoods but with the current product prefilled. The bundle
     * carries the barcode and an ImportProductModel holding the SKU id, the name and the URL of
     * the first cover image, if there is one.
     */
    public void bindGoods() {
        String barcode = groupBuyingViewModel.getBarcode().getValue();
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);

        ImportProductModel importProductModel = new ImportProductModel();
        String skuId1 = groupBuyingViewModel.getPlatformSkuId().getValue();
        String spsename = groupBuyingViewModel.getGoods_name().getValue();
        importProductModel.setSkuId(skuId1);
        importProductModel.setSkuName(spsename);
        if (!CollectionUtils.isEmpty(groupBuyingViewModel.getCover_img().getValue())) {
            importProductModel.setSkuPicUrl(groupBuyingViewModel.getCover_img().getValue().get(0).getUrl());
        }
        bundle.putParcelable("import", importProductModel);
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(provideContext());
    }

    /**
     * With no barcode, the user picks a product instead. With a barcode, the request looks up an
     * existing activity for it.
     */
    public void queryGoodsInfos() {
        String barcode = groupBuyingViewModel.getBarcode().getValue();
        if (TextUtils.isEmpty(barcode)) {
            // barcode 为空时跳转选择商品
            chooseGoods();
            return;
        }
        groupBuyingViewModel.getRequest().queryActivityByBarcode(barcode);
    }

    private void onChangeGoodsClick(View view) {
        chooseGoods();
    }

    public void showDetailsPreview() {
        RichTextLauncher.launchRichTextEditor(this, "活动详情描述", 0,
                groupBuyingViewModel.getGroup_buying_detail().getValue());
    }

    /**
     * The throws clause fits RxJava's Consumer signature, which the clicks subscription uses. The
     * Unit emitted by RxView is ignored.
     */
    private void onDetailPreviewClick(Unit o) throws Exception {
        showDetailsPreview();
    }

    private void onSendCouponSelected(View v) {
        couponTarget = CouponViewType.SEND_COUPON_VIEW;
    }

    private void onGroupHeadCouponSelected(View v) {
        couponTarget = CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW;
    }

    /**
     * Hides the keyboard first so it doesn't cover the picker. The picker starts at the current
     * time, and its six flags enable the first five fields.
     */
    private void showStartTimePicker(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(calendar)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().setStartTime(date);
                    }
                });
        TimePickDialog timePickDialog = builder.create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    private void showEndTimePicker(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        // With no stored end time, the picker defaults to 23:59:59 today.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        // A stored end_time is in seconds and is converted to milliseconds for Date. For example,
        // 1,700,000,000 becomes 1,700,000,000,000 ms. A null or non-positive value keeps the
        // default.
        long end_time = groupBuyingViewModel.getEnd_time().getValue() != null ? groupBuyingViewModel.getEnd_time().getValue() : 0L;
        if (end_time > 0) {
            calendar.setTime(new Date(TimeUnit.MILLISECONDS.convert(end_time, TimeUnit.SECONDS)));
        }
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(calendar)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().setEndTime(date);
                    }
                });
        TimePickDialog timePickDialog = builder.create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Unlike the start and end pickers, this one and the next enable only the first three of the
     * six fields.
     */
    private void showRightTime1Picker(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().setBuyStartTime(date);
                    }
                });

        TimePickDialog timePickDialog = builder.create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    private void showRightTime2Picker(View v) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar calendar = Calendar.getInstance();
        TimePickDialog.TimePickDialogBuilder builder = new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().setBuyEndTime(date);
                    }
                });
        TimePickDialog timePickDialog = builder.create();
        timePickDialog.show(getSupportFragmentManager(), "TimePickDialog");
    }

    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
        // The category dialog's tag "edit_dialog" is the same one the duration dialog uses.
        SelectGoodsCategoryDialog.newInstance(resultBeans)
                .show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Passes the current covers as BBSSharePicEntry items with URL, width and height. The page is
     * capped at 6 images and opened with request code 8, which onActivityResult handles.
     */
    private void openImagePicker(View v) {
        Bundle bundle = new Bundle();
        ArrayList<BBSSharePicEntry> imageList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(groupBuyingViewModel.getCover_img().getValue())) {
            for (CoverImgBean item : groupBuyingViewModel.getCover_img().getValue()) {
                BBSSharePicEntry info = new BBSSharePicEntry();
                info.picWebUrl = item.getUrl();
                info.width = item.getWidth();
                info.height = item.getHeight();
                imageList.add(info);
            }
        }
        bundle.putParcelableArrayList("imageList", imageList);
        bundle.putInt("maxCount", 6);
        // Recommend data goes along only when present, so the picker can show it. Removing its
        // tile in the list clears this.
        if (groupBuyingViewModel.getRecommendData().getValue() != null) {
            bundle.putParcelable("recommend_data", groupBuyingViewModel.getRecommendData().getValue());
        }
        Router.getInstance().build("image_video_edit")
                .with(bundle)
                .navigation(mContext, 8);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event) {
        finishActivity();
    }


    /**
     * A picked product sets serviceType to 2 straight away and loads its goods info by SKU id. The
     * result arrives through the getGoodsInfo observer in bindData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection info) {
        groupBuyingViewModel.getServiceType().setValue(2);
        goodsViewModel.getRequest().loadGoodsInfo(info.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder info) {
        groupBuyingViewModel.getServiceType().postValue(3);
        groupBuyingViewModel.getDelivery_type().setValue(1);
        goodsViewModel.getRequest().loadServiceInfo(info.getInfo().getStkId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder shopListHolder) {
        // Null holders and empty lists are ignored, so a stored shop list is never cleared by this
        // event.
        if (shopListHolder == null) {
            return;
        }
        if (CollectionUtils.isEmpty(shopListHolder.getShopList())) {
            return;
        }
        ArrayList<ShopInfo> shopList = shopListHolder.getShopList();
        // The list goes into the slot that matches serviceType, 2 or 3. Any other type stores
        // nothing, but the selected shop below is still applied.
        if (groupBuyingViewModel.getServiceType().getValue() == 2) {
            groupBuyingViewModel.getShopList().setValue(shopListHolder.getShopList());
        } else if (groupBuyingViewModel.getServiceType().getValue() == 3) {
            groupBuyingViewModel.getServiceShopList().setValue(shopListHolder.getShopList());
        }

        // Only the first shop flagged as selected fills the send coupon view's second slot. If
        // none is flagged, nothing changes.
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        // Builds a ShopInfo from just the event's name and code. The same shop becomes the first
        // shop of both coupon views.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
        groupHeadCouponAwardView.setFirstShopInfo(shopInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        // Re-posts the pick as a ProductSelection carrying only the SKU id, so it takes the same
        // loading path as a direct product selection.
        if (event != null && event.getData() != null) {
            ProductSelection productSelection = new ProductSelection();
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuId(event.getData().getSkuid());
            productSelection.setInfo(productInfo);
            EventBusHelper.post(productSelection);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event != null && event.getData() != null) {
            // Adds the chosen category's SKUs together with the current SKU id from the view
            // model.
            groupBuyingViewModel.getConfigRequest().addSkuByCategory(event.getData(), groupBuyingViewModel.getSkuId().getValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        // An import request reloads the goods categories, whose result reaches
        // showSelectGoodsCategoryDialog through bindData.
        groupBuyingViewModel.getConfigRequest().loadGoodsCategories();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Selected coupons are merged into the list of the view tapped last. The default target is
        // the send coupon view.
        if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
            groupBuyingViewModel.getRequest().mergeCoupons(event);
        } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
            groupBuyingViewModel.getRequest().mergeGroupHeadCoupons(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        // Events without info are dropped before any list is touched.
        if (event == null || event.getInfo() == null) return;
        if (couponTarget == CouponViewType.SEND_COUPON_VIEW) {
            groupBuyingViewModel.getRequest().removeCoupon(event);
        } else if (couponTarget == CouponViewType.GROUP_HEAD_COUPON_AWARD_VIEW) {
            groupBuyingViewModel.getRequest().removeGroupHeadCoupon(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        // Type 1 clears the send coupon list and type 6 clears the group head award list. Other
        // types change nothing.
        if (event.getType() == 1) {
            groupBuyingViewModel.getCouponList().setValue(Collections.emptyList());
        } else if (event.getType() == 6) {
            groupBuyingViewModel.getGroupHeadCouponAwardList().setValue(Collections.emptyList());
        } else {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        RecommendData recommendData = event.getRecommendData();
        // The saved recommend data replaces the current value and then appears as the recommend
        // tile.
        groupBuyingViewModel.getRecommendData().setValue(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        InviteData recommendData = event.getRecommendData();
        // Saved invite data replaces the stored value that the invite view sends to the guide
        // page.
        groupBuyingViewModel.getInvateData().setValue(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Closing invite data clears it, so the next visit to the guide page opens without
        // "invite_data".
        groupBuyingViewModel.getInvateData().setValue(null);

    }

    /**
     * Static accessors that the anonymous callbacks in this class use to reach the current
     * instance's view models and dialog.
     */
    public static GroupBuyingViewModel groupBuyingViewModelOf(GroupBuyingActivity activity) {
        return activity.groupBuyingViewModel;
    }

    public static GoodsViewModel goodsViewModelOf(GroupBuyingActivity activity) {
        return activity.goodsViewModel;
    }

    public static SelectChannelDialog channelDialogOf(GroupBuyingActivity activity) {
        return activity.selectChannelDialog;
    }

    /**
     * Bound as groupBuyingClick. begin toggles the expanded state of the settings section, commit
     * submits the create request, and cancel opens the delivery type menu.
     */
    public class SettingActionListener implements Transaction {

        @Override
        public void begin() {
            // Reads the current expanded flag and stores its inverse, so each call flips it.
            boolean value = groupBuyingViewModelOf(GroupBuyingActivity.this).getSettingExpanded().getValue();
            groupBuyingViewModelOf(GroupBuyingActivity.this).getSettingExpanded().setValue(!value);
        }

        @Override
        public void commit() {
            groupBuyingViewModelOf(GroupBuyingActivity.this).getRequest().submitCreate();
        }

        @Override
        public void cancel() {
            // The menu entries come from the config request. The chosen entry's id is parsed with
            // Integer.valueOf, so ids must be numeric strings. The delivery type is then posted to
            // the view model.
            BaseMenuDialogV2.newInstance(groupBuyingViewModelOf(GroupBuyingActivity.this).getConfigRequest().buildDeliveryTypeMenus(),
                            new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                                @Override
                                public void onItemClick(BaseMenuInfo menuInfo) {
                                    groupBuyingViewModelOf(GroupBuyingActivity.this).getDelivery_type().postValue(Integer.valueOf(menuInfo.getId()));
                                }
                            })
                    .show(getSupportFragmentManager(), null);
        }
    }

}
