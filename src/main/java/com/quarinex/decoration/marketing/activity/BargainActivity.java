/*
 * Drives the screen for setting up a bargain activity. It wires bound row views to input filters,
 * pickers and dialogs, and it writes every picked value into BargainViewModel or its request
 * object rather than keeping it in the activity. Two view models cooperate: GoodsViewModel loads
 * goods or service details, and its observers hand them to bargainViewModel's request, while
 * bargainViewModel LiveData drives navigation and dialogs back here. Picks made on other screens
 * return as EventBus events handled on the main thread, and image picking goes through
 * RichEditorImageUploader, which is built with this activity as its host. Service type values 2
 * and 3 decide whether shopList or serviceShopList is used by the shop-list event and the shop
 * dialog.
 */
package com.quarinex.decoration.marketing.activity;

import app.transaction.Transaction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.databinding.DecorationActivityBargainBinding;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DurationChooseDialog;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.dialog.TimePickDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import coupon.share.DurationOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.TitleBarHelper;

import app.common2.DeviceUtils;

import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MoneyInputFilter;
import app.decor.RichEditorImageUploader;
import app.decor.RichTextLauncher;

import router.Route;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import callback.ConfirmCallback;

import shop.ShopSelectEvent;

import duration.DurationItem;
import duration.DurationCallback;

/**
 * Registered under the router path create_bargain; it implements ImageUploadHost, the role in
 * which mediaHelper is constructed with this activity.
 */
@Route(path = "create_bargain")
public class BargainActivity extends JPBaseActivity<DecorationActivityBargainBinding> implements RichEditorImageUploader.ImageUploadHost {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.section0)
    View section0;

    @BindView(R2.id.section1)
    View section1;

    /**
     * Each llLine_ field is a row layout whose children initView looks up by id (tv_left, tv_more,
     * et_input, tv_right1, tv_right2) to set text, filters and listeners, so those ids must exist
     * in the rows that use them.
     */
    @BindView(R2.id.llLine_sptp)
    View llLine_sptp;

    @BindView(R2.id.rv_pic_list)
    RecyclerView rvPicList;
    /**
     * Horizontal list showing the cover picture; tapping a cover item clears cover_img in
     * bargainViewModel.
     */
    public PicAdapterNew picAdapter;

    @BindView(R2.id.llLine_spmc)
    View llLine_spmc;

    @BindView(R2.id.llLine_spyj)
    View llLine_spyj;

    @BindView(R2.id.llLine_kkcs)
    View llLine_kkcs;

    @BindView(R2.id.llLine_kksl)
    View llLine_kksl;

    @BindView(R2.id.llLine_kjdj)
    View llLine_kjdj;

    @BindView(R2.id.llLine_twxq)
    View llLine_twxq;

    @BindView(R2.id.llLine_kjyxq)
    View llLine_kjyxq;

    @BindView(R2.id.llLine_kjrs)
    View llLine_kjrs;

    @BindView(R2.id.llLine_kssj)
    View llLine_kssj;

    @BindView(R2.id.llLine_jssj)
    View llLine_jssj;

    @BindView(R2.id.llLine_thmd)
    View llLine_thmd;

    @BindView(R2.id.llLine_thsj)
    View llLine_thsj;

    @BindView(R2.id.llLine_newuseronly2)
    NewUserOnlyView llLine_newuseronly2;

    @BindView(R2.id.sendCouponView)
    SendCouponView sendCouponView;

    @BindView(R2.id.inviteDataView)
    InviteDataView inviteDataView;

    /**
     * Created in initViewModel through ViewModelProvider(this), so it is scoped to this activity;
     * its goodsInfo and serviceInfo results are forwarded to bargainViewModel in bindData.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Obtained in initViewModels through getActivityViewModel; initDataBindConfig and every
     * observer read it, so it must be set before they run.
     */
    public BargainViewModel bargainViewModel;
    /**
     * Built by initErrorDialog in bindData and reshown each time the query-error LiveData fires;
     * it stays null until then, which showErrorDialog2 checks.
     */
    public BaseConfirmDialog errorDialog;
    /**
     * Read from the activity_id extra; when null or empty, bindData opens the prechoiceproduct
     * route, and the product search screens receive showService true and have_activity_id false.
     */
    public String activityId;
    /**
     * Created and initialised in initView, fed activity results in onActivityResult and released
     * in onDestroy.
     */
    public RichEditorImageUploader mediaHelper;

    /**
     * Kept so hideSelectDialog can dismiss it when the view model asks; two of the contract
     * callbacks in showSelectDialog also dismiss through this field.
     */
    public SelectChannelDialog channelDialog;

    /**
     * Opens a picker seeded with the current moment and stores the chosen date as the request's
     * start time; the keyboard is hidden first so it does not cover the dialog, and the first five
     * of the six setType flags are enabled, as in the end-time picker.
     */
    private void showStartTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar currentTime = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(currentTime)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        bargainViewModel.getRequest().setStartTime(date);
                    }
                }).create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    private void showEndTimePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar currentTime = Calendar.getInstance();
        // With no saved end time the picker defaults to today at 23:59:59.
        currentTime.set(Calendar.HOUR_OF_DAY, 23);
        currentTime.set(Calendar.MINUTE, 59);
        currentTime.set(Calendar.SECOND, 59);
        // end_time is held in seconds and a saved value replaces the whole default; for example
        // 1000 seconds becomes 1000000 milliseconds, then a Date for the picker.
        Long endTime = bargainViewModel.getEnd_time().getValue();
        if (endTime != null) {
            long m = TimeUnit.MILLISECONDS.convert(endTime, TimeUnit.SECONDS);
            Date date = new Date(m);
            currentTime.setTime(date);
        }
        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(currentTime)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        bargainViewModel.getRequest().setEndTime(date);
                    }
                }).create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Picker with only the first three setType flags enabled that stores buyStartTime; it always
     * opens at the current date, not at an earlier choice.
     */
    private void showFirstDatePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar currentTime = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(currentTime)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        bargainViewModel.getRequest().setBuyStartTime(date);
                    }
                }).create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Same as showFirstDatePicker, but the chosen date becomes buyEndTime.
     */
    private void showSecondDatePicker(View view) {
        DeviceUtils.hideKeyboard(getWindow().getDecorView());
        Calendar currentTime = Calendar.getInstance();
        new TimePickDialog.TimePickDialogBuilder()
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(currentTime)
                .setCallback(new TimePickDialog.TimePickDialogCallback() {
                    @Override
                    public void onTimePickDialogCallback(@NonNull Date date) {
                        bargainViewModel.getRequest().setBuyEndTime(date);
                    }
                }).create().show(getSupportFragmentManager(), "TimePickDialog");
    }

    /**
     * Registers all observers first, then reads activity_id, starts the shop list load, hands the
     * extras to the request and builds the error dialog.
     */
    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The Boolean payload is ignored; any change opens the product search prefilled with the
        // current goods.
        observe(bargainViewModel.getBindGoods(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                bindGoods();
            }
        });


        observe(bargainViewModel.getPreChoiceProduct(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                preChoiceProduct();
            }
        });

        // Any error published here opens errorDialog, whose confirm button closes the screen.
        observe(bargainViewModel.get查询一键赚活动出错(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                showErrorDialog2();
            }
        });

        // Shows a category picker whenever the view model publishes a category list.
        observe(bargainViewModel.getShowSelectGoodsCategoryDialog(), new Observer<List<GoodsCategoryTreeModel.ResultBean>>() {
            @Override
            public void onChanged(List<GoodsCategoryTreeModel.ResultBean> list) {
                showSelectGoodsCategoryDialog(list);
            }
        });

        //隐藏渠道选择弹窗
        observe(bargainViewModel.getHideSelectDialog(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideSelectDialog();
            }
        });

        // Goods results set goodsViewModel's service type to 2 and service results set it to 3
        // before the request copies the details; postValue applies the type later on the main
        // thread, so it lands after the request call in the same callback.
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                goodsViewModel.getServiceType().postValue(2);
                bargainViewModel.getRequest().onGoodsSelected(resultBean);
            }
        });
        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail salableMarketingDetail) {
                goodsViewModel.getServiceType().postValue(3);
                bargainViewModel.getRequest().loadSalableDetail(salableMarketingDetail);
            }
        });

        // Only the first shop of a non-empty list becomes the coupon view's second shop; an empty
        // list leaves the view unchanged.
        observe(bargainViewModel.getShopList(), new Observer<List<ShopInfo>>() {
            @Override
            public void onChanged(List<ShopInfo> shopInfos) {
                if (!shopInfos.isEmpty()) {
                    sendCouponView.setSecondShopInfo(shopInfos.get(0));
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activityId = extras.getString("activity_id");
        }

        // Without an activity id the user is first routed to pick a product, with the tooltype
        // extra attached.
        if (TextUtils.isEmpty(activityId)) {
            Router.getInstance().build("prechoiceproduct").withString("tooltype", "kanjia").navigation(mContext);
        }

        // Starts the shop list load; its result comes back through the getShopList observer
        // registered above.
        bargainViewModel.getConfigRequest().getShopList();
        bargainViewModel.getRequest().setBundle(getIntent().getExtras());
        initErrorDialog();

        // Type 1 shows a one-off notice with a single acknowledge button and no callback.
        if (bargainViewModel.getType().getValue() == 1) {
            BaseConfirmDialog.createNoticeDialog("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。" +
                    "当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", null).show(getSupportFragmentManager(), null);
        }
    }

    public void preChoiceProduct() {
        queryGoodsInfos();
    }

    /**
     * Opens product search prefilled from the current barcode, sku id, goods name and cover url.
     * With activityId empty, showService is true and have_activity_id false; with any non-empty id
     * both flags flip.
     */
    public void bindGoods() {
        String barcode = bargainViewModel.getBarcode().getValue();
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel params = new ImportProductModel();
        String skuId = bargainViewModel.getPlatformSkuId().getValue();
        String skuName = bargainViewModel.getGoods_name().getValue();
        params.setSkuId(skuId);
        params.setSkuName(skuName);

        // cover_img becomes null once the cover is removed through the picture list, so the url is
        // only set when a cover exists.
        if (bargainViewModel.getCover_img().getValue() != null) {
            String skuPicUrl = bargainViewModel.getCover_img().getValue().getUrl();
            params.setSkuPicUrl(skuPicUrl);
        }

        bundle.putParcelable("import", params);
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2")
                .with(bundle)
                .navigation(provideContext());
    }

    /**
     * Same search route and flags as bindGoods, but without barcode or import data, so the search
     * starts empty.
     */
    public void chooseGoods() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2")
                .with(bundle)
                .navigation(provideContext());
    }

    /**
     * The isAdded check avoids dismissing a dialog that was never shown or is already gone.
     */
    public void hideSelectDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Exposes bargainViewModel as vm and a fresh SettingPanelListener as click to the layout;
     * bargainViewModel must already be set by initViewModels.
     */
    @Override
    public DataBindingConfig initDataBindConfig() {
        int id = getLayoutId();
        return new DataBindingConfig(id)
                .addBindingParam(BR.vm, bargainViewModel)
                .addBindingParam(BR.click, new SettingPanelListener());
    }

    /**
     * The three contract callbacks serve as actions here. showLoading reloads goods categories,
     * hideLoading opens product search, and setChannelDialog finishes the activity, each also
     * dismissing the dialog. The first two dismiss through the channelDialog field, which is why
     * the field is assigned before show.
     */
    public void showSelectDialog() {
        channelDialog = SelectChannelDialog.newInstance(bargainViewModel.getObject_name().getValue(), new ChannelSelectContract() {
            @Override
            public void showLoading() {
                bargainViewModel.getConfigRequest().loadGoodsCategories();
                channelDialog.dismiss();
            }

            @Override
            public void hideLoading() {
                chooseGoods();
                channelDialog.dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog channelDialog) {
                channelDialog.dismiss();
                BargainActivity.this.finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sets up the status bar and title bar, starts the uploader, then gives each row its label,
     * input type, filters and click handling.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setupTitleBarDefault(
                titleBarLayout,
                this,
                "创建砍价活动",
                null, true);

        mediaHelper = new RichEditorImageUploader(this, this, this);
        mediaHelper.initUploader();

        // A single MoneyInputFilter array is shared by the two price rows set below.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter()};


        DecorationViews a1 = DecorationViews.instance;
        a1.setTextOrHide(section1, R.id.tv_left, "活动商品及价格");
        a1.setVisibilityById(section1, R.id.tv_right, View.GONE);

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        a1.setTextOrHide(llLine_sptp, R.id.tv_left, "活动主图");
        a1.setTextOrHide(llLine_sptp, R.id.tv_more, "只上传一张主图");
        // Tapping the cover row goes to chooseImage, which allows at most one image.
        llLine_sptp.setOnClickListener(this::onChooseImageClick);

        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);

        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(filters);
        // throttleFirst keeps the first tap and drops the rest for 1500 ms; taps at 0, 800 and
        // 1600 ms open the editor twice, at 0 and at 1600.
        com.jakewharton.rxbinding3.view.RxView.clicks(llLine_twxq)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailsPreviewClick);

        llLine_kssj.setOnClickListener(v -> showStartTimePicker(v));
        llLine_jssj.setOnClickListener(v -> showEndTimePicker(v));

        // Shared by every DurationItem built below; the chosen item's duration goes straight into
        // the view model.
        DurationCallback durationCallback = new DurationCallback() {
            @Override
            public void onDurationSelected(long duration) {
                bargainViewModel.getDuration().setValue(duration);
            }
        };
        // Rebuilds the item list on every tap, one item per DurationOption, and pre-checks the
        // items whose duration equals the current value, so none is checked when nothing matches.
        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DurationItem> list = new ArrayList<>();
                for(DurationOption option:DurationOption.values()){
                    DurationItem item = new DurationItem(durationCallback, option.getDuration(), option.getTitle());
                    if(option.getDuration()==bargainViewModel.getDuration().getValue()){
                        item.setChoose(true);
                    }
                    list.add(item);
                }
                DurationChooseDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
            }
        });


        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        // Service type 2 offers shopList and 3 offers serviceShopList; any other value opens no
        // dialog.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bargainViewModel.getServiceType().getValue() == 2) {
                    ShopChoiceDialog.newInstance(bargainViewModel.getShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                } else if (bargainViewModel.getServiceType().getValue() == 3) {
                    ShopChoiceDialog.newInstance(bargainViewModel.getServiceShopList().getValue()).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // The two halves of this row pick the buy start date and the buy end date separately.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(v -> showFirstDatePicker(v));
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(v -> showSecondDatePicker(v));

        section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        // The change link reruns queryGoodsInfos: a lookup by barcode if one is held, otherwise
        // product search.
        section0.findViewById(R.id.tv_change).setOnClickListener(this::onQueryGoodsClick);


        // Recommendation taps do nothing here; only cover taps change state.
        picAdapter = new PicAdapterNew(this, new PicAdapterNew.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(@NonNull RecommendData info) {

            }

            @Override
            public void onCoverItemClick(@NonNull CoverImgBean coverImgBean) {
                bargainViewModel.getCover_img().setValue(null);
            }
        });
        rvPicList.setLayoutManager(new  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPicList.setAdapter(picAdapter);

        llLine_newuseronly2.setTitle("仅新会员帮砍");
        llLine_newuseronly2.setTips(getString(R.string.yingxiao_bargain_new_user_only_tips));

        // Passes the current invite data, if any, to the guide screen; a save comes back as
        // SaveInviteDataEvent and a removal as CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if(bargainViewModel.getInvateData().getValue()!=null){
                    bundle.putParcelable("invite_data", bargainViewModel.getInvateData().getValue());
                }
                Router.getInstance().build("join_group_guide")
                        .with(bundle)
                        .navigation(mContext);
            }
        });
    }

    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Request code 5 with data puts the data extra into goods_detail; after that, every result,
     * whatever its code, is also forwarded to mediaHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String content = data.getStringExtra("data");
            bargainViewModel.getGoods_detail().setValue(content);
        }
        mediaHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base destroy; mediaHelper was created in initView, so this relies on
        // initView having run.
        mediaHelper.release();
    }

    /**
     * Rich text delivered by event replaces goods_detail entirely, the same field that request
     * code 5 writes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        bargainViewModel.getGoods_detail().setValue(event.getRichString());
    }

    /**
     * Deletes without info are dropped before they reach the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event != null && event.getInfo() != null) {
            bargainViewModel.getRequest().handleCouponDelete(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        bargainViewModel.getRequest().handleCouponSelected(event);
    }

    /**
     * A product pick sets service type 2 at once, then loads goods details by sku id; the result
     * comes back through the goodsInfo observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection info) {
        bargainViewModel.getServiceType().setValue(2);
        goodsViewModel.getRequest().loadGoodsInfo(info.getInfo().getSkuId());
    }

    /**
     * A service pick posts type 3, sets delivery type 1 at once and loads the service by its stk
     * id; because of postValue, the type change is applied only after this handler returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder info) {
        bargainViewModel.getServiceType().postValue(3);
        bargainViewModel.getDelivery_type().setValue(1);
        goodsViewModel.getRequest().loadServiceInfo(info.getInfo().getStkId());
    }

    /**
     * Stores the list under the current service type, then passes the first shop marked selected
     * to the coupon view as its second shop. Example: for A, B selected, C selected, B is set and
     * the loop stops; with none selected nothing is set. A null or empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder shopListEvent) {
        if (shopListEvent != null && shopListEvent.getShopList() != null && !shopListEvent.getShopList().isEmpty()) {
            ArrayList<ShopInfo> shopInfos = shopListEvent.getShopList();
            if (bargainViewModel.getServiceType().getValue() == 2) {
                bargainViewModel.getShopList().setValue(shopListEvent.getShopList());
            } else if (bargainViewModel.getServiceType().getValue() == 3) {
                bargainViewModel.getServiceShopList().setValue(shopListEvent.getShopList());
            }

            for (ShopInfo info : shopInfos) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    return;
                }
            }
        }

    }

    /**
     * The picked shop becomes the coupon view's first shop, built from the event's name and code.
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
     * Loads goods details for the event's sku id; a null event or null data is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event != null && event.getData() != null) {
            goodsViewModel.getRequest().loadGoodsInfo(event.getData().getSkuid());
        }
    }

    /**
     * Adds the sku currently held in the view model to the chosen category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event != null && event.getData() != null) {
            bargainViewModel.getConfigRequest().addSkuByCategory(event.getData(), bargainViewModel.getSkuId().getValue());
        }
    }

    /**
     * Any import event triggers a reload of goods categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        bargainViewModel.getConfigRequest().loadGoodsCategories();
    }

    /**
     * Type 1 clears the coupon list with an immutable empty list; other types leave the state
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            bargainViewModel.getCouponList().setValue(Collections.emptyList());
        } else {
            event.getType();
        }
    }


    /**
     * Closes the screen whenever a dismiss event is broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event){
        finishActivity();
    }

    /**
     * Stores the invite data saved on the guide screen, which inviteDataView passes back on its
     * next click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event){
        InviteData recommendData = event.getRecommendData();
        bargainViewModel.getInvateData().setValue(recommendData);
    }

    /**
     * Clearing to null means the next guide launch gets no invite_data extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event){
        bargainViewModel.getInvateData().setValue(null);
    }

    private void onChooseImageClick(View v) {
        chooseImage();
    }

    /**
     * The throws clause fits the consumer shape used by the Rx subscribe call in initView.
     */
    private void onDetailsPreviewClick(Unit unit) throws Exception {
        showDetailsPreview();
    }

    public void showDetailsPreview() {
        // Opens the editor with the current goods detail, or null when none is set yet.
        RichTextLauncher.launchRichTextEditor(this, "活动详情描述", 0, bargainViewModel.getGoods_detail().getValue());
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * Returns goodsViewModel as the base class's primary view model; bargainViewModel is supplied
     * separately through initViewModels.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        bargainViewModel = getActivityViewModel(BargainViewModel.class);
        return new JPBaseViewModel[]{bargainViewModel};
    }


    /**
     * Allows one cover image. With one or more images already in the list, a toast is shown.
     * Otherwise the album opens for photos only, with a maximum of 1 and request code 2.
     */
    public void chooseImage() {
        if (bargainViewModel.getImageList().getValue() != null && bargainViewModel.getImageList().getValue().size() >= 1) {
            showToast(String.format("最多支持%d图片", 1));
        } else {
            AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                    .selectPhotoOnly()
                    .setShowCamera()
                    .setMultiSelectPhoto(true)
                    .setMaxCount(1)
                    .build();
            AlbumManager
                    .newSelectionCreator()
                    .setOptions(options)
                    .startForResult(this, 2);
        }
    }

    /**
     * Picks one pair of values when brand, model or manufacturer contains the checked string, and
     * 1 and 1 otherwise, then passes the pair to builder.h.
     */
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        int width;
        int height;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            width = 9998;
            height = 9999;
        } else {
            width = 1;
            height = 1;
        }
        builder.h(width, height);
        return builder;
    }

    /**
     * The uploaded picture is stored as the cover through the request.
     */
    @Override
    public void onPicReady(BBSSharePicEntry resultData) {
        bargainViewModel.getRequest().setCoverImage(resultData);
    }

    /**
     * With a barcode held, the product is looked up by it; with a null or empty barcode it falls
     * back to plain product search.
     */
    public void queryGoodsInfos() {
        String barcode = bargainViewModel.getBarcode().getValue();
        if (TextUtils.isEmpty(barcode)) {
            chooseGoods();
        } else {
            bargainViewModel.getRequest().queryProductByBarcode(barcode);
        }
    }

    private void onQueryGoodsClick(View v) {
        queryGoodsInfos();
    }


    /**
     * Handed to the layout as the click binding. begin toggles the settings panel, cancel offers
     * the delivery type menu built by the config request, and commit submits the bargain.
     */
    public class SettingPanelListener implements Transaction {
        @Override
        public void begin() {
            boolean value = bargainViewModel.getSettingExpanded().getValue();
            bargainViewModel.getSettingExpanded().setValue(!value);
        }

        @Override
        public void cancel() {
            BaseMenuDialogV2 dialog = BaseMenuDialogV2.newInstance(bargainViewModel.getConfigRequest().buildDeliveryTypeMenus(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                @Override
                public void onItemClick(BaseMenuInfo info) {
                    // The menu id is turned into an Integer and posted as the delivery type, so it
                    // is applied on the main thread after the click returns.
                    bargainViewModel.getDelivery_type().postValue(Integer.valueOf(info.getId()));
                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }

        @Override
        public void commit() {
            bargainViewModel.getRequest().submitBargain();
        }
    }


    /**
     * Does nothing before initErrorDialog has run.
     */
    public void showErrorDialog2() {
        if (errorDialog != null) {
            errorDialog.show(getSupportFragmentManager(), null);
        }
    }

    public final void initErrorDialog() {
        // Confirming closes the screen; cancelling leaves the user here.
        errorDialog = BaseConfirmDialog.createConfirmDialog("网络错误", false, false, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                BargainActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Reports page entry to Monitor after the base resume; onPause sends the matching exit call.
     */
    @Override
    public void onResume() {
        super.onResume();
        String[]v__args__ = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.BargainActivity", "com.quarinex.decoration.marketing.activity.BargainActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0, "创建砍价页面浏览", "142015", "142015", "0", new String[]{"param"}, v__args__, new String[]{""});
    }




    /**
     * Passes the same arguments as onResume apart from the method name, so each visible period is
     * bracketed by an enter and an exit.
     */
    @Override
    public void onPause() {
        super.onPause();
        String[]v__args__ = {""};
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.BargainActivity", "com.quarinex.decoration.marketing.activity.BargainActivity", "onPause", false, new Object[]{}, null, Void.TYPE, 0, "创建砍价页面浏览", "142015", "142015", "0", new String[]{"param"}, v__args__, new String[]{""});
    }
}
