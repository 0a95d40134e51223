/*
 * Builds the form for creating or editing a vote activity, collecting the cover, title, organizer,
 * stores, description, music, voting window, vote limits, sign-up rules, options, prizes,
 * redemption window and coupons into one VoteRequest. onCreate starts by loading the shop list.
 * The success callback then either fetches an existing vote by uuid or by activity id, which
 * prefills the form through getVoteInfoSuccess, or it just ends the progress for a new vote.
 * Results from other screens come back through onActivityResult (request codes 5 and 100) or
 * through the EventBus handlers, which update the shared lists and flags. Both save and commit run
 * buildRequest, which validates the form and copies it into voteRequest before the presenter is
 * called.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.marketing.model.PrizeInfo;
import com.quarinex.decoration.marketing.model.VoteExtend;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.decoration.marketing.presenter.VoteContract;
import com.quarinex.decoration.marketing.presenter.VotePresenter;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import com.jakewharton.rxbinding2.view.RxView;

import app.event.EventBusHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.image.transform.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.OptionListEvent;
import event.PrizeListEvent;

import org.greenrobot.eventbus.Subscribe;

import app.decor.DateFormatUtils;
import app.decor.IntRangeInputFilter;
import app.decor.RichEditorImageUploader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.common2.DeviceUtils;

import event.MusicSelectedEvent;

import org.greenrobot.eventbus.ThreadMode;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;

import com.bigkoo.pickerview.view.TimePickerView;

import router.Route;

import decoration.bean.ShopListHolder;

import statusbar.StatusBarUtils;

import shop.ShopSelectEvent;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.common.TitleBarHelper;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.DateUtils;
import ui.ToastUtils2;

/**
 * Serves as the presenter's view and as the host passed three times to the RichEditorImageUploader
 * created in onCreate.
 */
@Route(path = "createvote")
public class VoteActivity extends BSBaseActivity<VoteContract.View, VotePresenter> implements VoteContract.View,
        RichEditorImageUploader.ImageUploadHost {
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(4689)
    TextView active_pic;
    @BindView(5055)
    ImageView defaultPic;
    @BindView(5087)
    ImageView editPic;
    @BindView(5105)
    EditText etActiveTitle;
    @BindView(5104)
    EditText etActiveCompany;
    @BindView(4691)
    TextView tvRichText;
    @BindView(4688)
    TextView tvMusic;
    @BindView(6143)
    ImageView ivShowMini;
    @BindView(6694)
    TextView tvVoteStartTime;
    @BindView(6692)
    TextView tvVoteEndTime;
    @BindView(6693)
    TextView tvVoteLimit;
    @BindView(5126)
    EditText etVoteNumber;
    @BindView(6027)
    TextView tvRule;
    @BindView(5723)
    TextView tvOption;
    @BindView(6328)
    TextView tvTouPiaoXuanXiang;
    @BindView(6329)
    TextView tvTouPiaoYanZheng;
    @BindView(5808)
    TextView tvPrize;
    @BindView(4901)
    TextView tvCashPrize;
    @BindView(4902)
    TextView tvCashPrizeEndTime;
    @BindView(4903)
    TextView tvCashPrizeStartTime;
    @BindView(5115)
    EditText etPrizeLimit;
    @BindView(6700)
    TextView tvWanShanXinXi;
    @BindView(6722)
    TextView tvZuiDiMenKan;
    @BindView(6384)
    TextView tvCommit;
    @BindView(6545)
    TextView tvSave;
    @BindView(6084)
    SendCouponView sendCouponView;
    @BindView(6637)
    ImageView ivUserJoin;
    @BindView(6028)
    LinearLayout llRuleLayout;
    @BindView(4989)
    ImageView ivCompleteInfo;
    @BindView(6691)
    ImageView ivVoteCheck;
    @BindView(4692)
    TextView tvShop;

    /**
     * One request object is filled step by step. Cover images, description and coupons are written
     * as they change, the ids are set once in onCreate, and buildRequest copies the rest of the
     * form just before save or commit.
     */
    public VoteRequest voteRequest;
    /**
     * Configured once in initTimePicker. Every time-field click builds a fresh popup from it, so
     * all four pickers share the same listener, range and finish button.
     */
    public TimePickerBuilder timePicker;
    /**
     * The most recently built picker. The custom finish button reads this field, so it always acts
     * on the picker currently shown.
     */
    public TimePickerView popupView;
    /**
     * Each time-field click handler sets this just before building the picker, and onTimeSelect
     * reads it to decide which label and field get the date.
     */
    public int pickerType;//0开始，1结束，2兑奖开始 3兑奖结束
    public String uuid;
    /**
     * Both are raw intent strings. A non-empty uuid makes getShopListSuccess query that vote's
     * stores; otherwise a non-empty activeId queries its status.
     */
    public String activeId;

    // 发布所需要的参数
    public long startTime;
    /**
     * This and the other picked times are epoch milliseconds, either from the picker or from
     * server seconds multiplied by 1000. Zero means unset, which a commit rejects. buildRequest
     * divides by 1000 again when it writes the request.
     */
    public long endTime;
    public long grantStartTime;
    public long grantEndTime;
    /**
     * ivShowMini toggles this between 1 and 2. A loaded value of 0 falls back to 1.
     */
    public int displayFlag = 1;//1:主页展示，2主页不展示
    /**
     * Set from the string id of the chosen ruleMenuList entry, parsed with Integer.valueOf.
     */
    public int limitChanceType = 1;//1：每天，2活动期间
    /**
     * When this is 2, the rule row is hidden and buildRequest skips every sign-up field.
     */
    public int userSignFlag = 1;//用户是否需要报名 1需要  2 不需要
    public int voteVerifyFlag = 2;//1 需要 2 不需要
    public int extraChance = 2;//1有 2无


    /**
     * Null until a track arrives from MusicSelectedEvent or from a loaded vote. buildRequest
     * writes it into the request only when it is non-null.
     */
    public MusicInfo musicInfo;

    public final int MAX_PIC_COUNT = 1;
    /**
     * Created with this activity as its host and released in onDestroy. Every activity result is
     * forwarded to it at the end of onActivityResult.
     */
    public RichEditorImageUploader pluginManager;
    /**
     * Menu entries carry string ids that the click handlers compare. For this cover menu, "1"
     * opens the album and any other id opens the material library.
     */
    public ArrayList<BaseMenuInfo> imageMenuList = new ArrayList<>();
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public ArrayList<BaseMenuInfo> ruleMenuList = new ArrayList<>();
    public ArrayList<BaseMenuInfo> cashPrizeMenuList = new ArrayList<>();
    /**
     * The display list for sendCouponView, holding at most 10 entries, each identified by its
     * batch md5. The coupon event handlers keep it in step with the coupon list inside
     * voteRequest's extend.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public ArrayList<PrizeInfo> prizeList = new ArrayList<>();
    public ArrayList<OptionInfo> optionList = new ArrayList<>();
    /**
     * Created in onCreate after the click bindings but before any click can reach it. It is
     * replaced by the rule screen's result (request code 100) and prefilled when an existing vote
     * loads.
     */
    public AddRuleInfo ruleInfo;


    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_vote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are read first so voteRequest can carry them. When present, each must be a
        // numeric string, because Long.valueOf parses it.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        activeId = bundle.getString("activeid");
        pluginManager = new RichEditorImageUploader(this, this, this);
        pluginManager.initUploader();
        EventBusHelper.registerSafely(this);
        voteRequest = new VoteRequest();
        if (!TextUtils.isEmpty(uuid)) {
            voteRequest.setUuid(Long.valueOf(uuid));
        }
        if (!TextUtils.isEmpty(activeId)) {
            voteRequest.setPlatform_uuid(Long.valueOf(activeId));
        }
        // initView must run before bindClickListeners, because the time handlers call timePicker,
        // which initView builds. initData fills the menu lists those handlers show.
        initView();
        initData();
        bindClickListeners();
        ruleInfo = new AddRuleInfo();
        // The progress stays up until getShopListSuccess hides it for a new vote, or until one of
        // the vote-info callbacks hides it. A shop-list failure closes the screen instead.
        showLoadingProgress();
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        pluginManager.release();
    }

    public final void initView() {
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建投票活动", null, true);
        // The vote-count field gets an IntRangeInputFilter built with bounds 1 and 10000. On
        // commit, buildRequest separately requires the field to be non-empty.
        etVoteNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        sendCouponView.setShowInputAmount(false);
        // The view receives the same couponList instance. After the coupon handler swaps in a new
        // list, that list is passed again through setDataAndEnabled.
        sendCouponView.setDataAndEnabled(couponList, true);
        sendCouponView.setSendTime(1);
        sendCouponView.hideTips();
        initTimePicker();
    }

    public final void initTimePicker() {
        // Serves as both the default date and the lower bound of the range. Calendar.set with only
        // year, month and day keeps the current time of day, so the earliest pickable moment is
        // now.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // The upper bound of the range is the last day of 2100.
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are zeroed because the picker's seconds column is turned off, so every
                // stored time is a whole minute.
                date.setSeconds(0);
                // For example, after a click on tvCashPrizeEndTime, pickerType is 3, so the
                // formatted date goes to that label and its milliseconds go to grantEndTime.
                if (pickerType == 0) {
                    tvVoteStartTime.setText(DateFormatUtils.format(date));
                    startTime = date.getTime();
                } else if (pickerType == 1) {
                    tvVoteEndTime.setText(DateFormatUtils.format(date));
                    endTime = date.getTime();
                } else if (pickerType == 2) {
                    tvCashPrizeStartTime.setText(DateFormatUtils.format(date));
                    grantStartTime = date.getTime();
                } else if (pickerType == 3) {
                    tvCashPrizeEndTime.setText(DateFormatUtils.format(date));
                    grantEndTime = date.getTime();
                }
            }
        }).setDate(selectedDate).setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel selection to onTimeSelect
                                // above, and only then is the popup closed.
                                popupView.returnData();
                                popupView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCyclic(false).setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public final void initData() {
        // Ids "1" and "2" become limitChanceType values. The label set below matches the field's
        // default of 1.
        BaseMenuInfo everyday = new BaseMenuInfo();
        everyday.setName("每天可投");
        everyday.setId("1");
        BaseMenuInfo activePeriod = new BaseMenuInfo();
        activePeriod.setName("活动期间可投");
        activePeriod.setId("2");
        ruleMenuList.add(everyday);
        ruleMenuList.add(activePeriod);
        tvVoteLimit.setText("每天可投");

        // There is only one redemption option. When prizes exist, a commit requires this label to
        // be non-empty.
        BaseMenuInfo toStore = new BaseMenuInfo();
        toStore.setName("到店兑换");
        toStore.setId("1");
        cashPrizeMenuList.add(toStore);
        tvCashPrize.setText("到店兑换");

        // Id "1" leads to the phone album and id "2" to the material library, matching the checks
        // in the two cover click handlers.
        BaseMenuInfo add = new BaseMenuInfo();
        add.setName("从手机相册选择");
        add.setId("1");
        imageMenuList.add(add);
        BaseMenuInfo delete = new BaseMenuInfo();
        delete.setName("从投票素材库选择");
        delete.setId("2");
        imageMenuList.add(delete);
    }

    public final void bindClickListeners() {
        // Each click stream uses throttleFirst with 800 ms. After a handled click, further clicks
        // on the same view within 800 ms are dropped, so a dialog or screen cannot open twice.
        RxView.clicks(active_pic).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseConfirmDialog.newInstance("活动封面图", "建议图片尺寸为750*375", false, false, "", "知道了", null)
                                .show(getSupportFragmentManager(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // The placeholder and the shown cover open the same menu, so a cover can be picked for the
        // first time or replaced. Any id other than "1" goes to the material library.
        RxView.clicks(defaultPic).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(imageMenuList, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            chooseImage();
                        } else {
                            chooseMaterialImage();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        RxView.clicks(editPic).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(imageMenuList, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            chooseImage();
                        } else {
                            chooseMaterialImage();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        RxView.clicks(tvShop).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog receives the live shopList instance. The ShopListHolder handler below
                // replaces that list's contents in place.
                ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
            }
        });
        RxView.clicks(tvRichText).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // The current description, or an empty string, is passed so the editor reopens
                // with earlier content. Request code 5 sends its result to onActivityResult.
                bundle.putString("data", voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc()) ? voteRequest.getDesc() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(VoteActivity.this, 5);
            }
        });

        RxView.clicks(tvMusic).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opened without a request code; the chosen track is picked up by the
                // MusicSelectedEvent handler.
                Router.getInstance().build("mateial_add_music").withSerializable("music", musicInfo)
                        .navigation(mContext);
            }
        });

        RxView.clicks(tvVoteStartTime).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The keyboard is hidden first. pickerType must be set before build and show, so
                // that onTimeSelect sends the date to the start field.
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerType = 0;
                popupView = timePicker.build();
                popupView.show();
            }
        });

        RxView.clicks(tvVoteEndTime).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerType = 1;
                popupView = timePicker.build();
                popupView.show();
            }
        });

        RxView.clicks(ivShowMini).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggles between 1 and 2 and swaps the icon to match. The value reaches the
                // request only through buildRequest.
                if (displayFlag == 1) {
                    displayFlag = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayFlag = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(tvVoteLimit).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(ruleMenuList, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        tvVoteLimit.setText(info.getName());
                        // Menu ids are "1" or "2", so parsing yields the matching limitChanceType.
                        limitChanceType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(ivUserJoin).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Turning sign-up off hides the rule row. buildRequest then leaves all sign-up
                // fields out of the request.
                if (userSignFlag == 1) {
                    userSignFlag = 2;
                    ivUserJoin.setImageResource(R.drawable.decoration_icon_uncheck);
                    llRuleLayout.setVisibility(View.GONE);
                } else {
                    userSignFlag = 1;
                    ivUserJoin.setImageResource(R.drawable.decoration_icon_check);
                    llRuleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(tvTouPiaoXuanXiang).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog.newInstance("投票选项", "可关闭用户报名,直接设定投票选项,让用户投票选出最受欢迎的商品,活动等", false, false, "", "知道了", null)
                        .show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(tvPrize).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The current prizeList is passed. Changes come back through PrizeListEvent, which
                // replaces the list reference.
                Router.getInstance().build("addprize").withSerializable("list", prizeList).navigation(mContext);
            }
        });

        RxView.clicks(tvCashPrize).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(cashPrizeMenuList, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // Only the label changes. buildRequest always writes grant reward type 2
                        // when prizes exist.
                        tvCashPrize.setText(info.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(tvCashPrizeStartTime).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerType = 2;
                popupView = timePicker.build();
                popupView.show();
            }
        });

        RxView.clicks(tvCashPrizeEndTime).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerType = 3;
                popupView = timePicker.build();
                popupView.show();
            }
        });

        RxView.clicks(tvZuiDiMenKan).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog.newInstance("获奖最低票数门槛", "参赛选手的总票数超过该数值才有获奖资格", false, false, "", "知道了", null)
                        .show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(tvRule).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes form 0 and the current ruleInfo. The edited rule comes back under request
                // code 100.
                Router.getInstance().build("addrule").withInt("form", 0).withSerializable("ruleinfo", ruleInfo).navigation(VoteActivity.this, 100);
            }
        });

        RxView.clicks(tvOption).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Options come back through OptionListEvent rather than a result code.
                Router.getInstance().build("addoption").withSerializable("list", optionList).navigation(mContext);
            }
        });

        RxView.clicks(tvTouPiaoYanZheng).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog.newInstance("投票验证", "用户每次投票前需先完成滑动验证,在一定程度上拦截刷票", false, false, "", "知道了", null)
                        .show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(ivVoteCheck).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggles between 1 and 2. buildRequest writes the value into the extend on every
                // call.
                if (voteVerifyFlag == 1) {
                    voteVerifyFlag = 2;
                    ivVoteCheck.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    voteVerifyFlag = 1;
                    ivVoteCheck.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(tvWanShanXinXi).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog.newInstance("完善孕育信息才能投票", "用户投票前先填写孕育信息,若已完善则无需填写", false, false, "", "知道了", null)
                        .show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(ivCompleteInfo).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggles between 1 and 2. buildRequest copies it to the request's extra chance on
                // every call.
                if (extraChance == 1) {
                    extraChance = 2;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    extraChance = 1;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(tvSave).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Save skips the commit-only checks, so a partial draft can reach editVote. The
                // start/end order check and the sign-up end-date checks still apply.
                if(buildRequest(false)) {
                    mPresenter.editVote(voteRequest);
                }
            }
        });

        RxView.clicks(tvCommit).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Commit applies every check, and saveVote runs only when buildRequest returns
                // true.
                if(buildRequest(true)) {
                    mPresenter.saveVote(voteRequest);
                }
            }
        });
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder activityBuilder) {
        // A vendor string found in the brand, model or manufacturer selects one pair of values for
        // the crop builder; any other device gets 2 and 1.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            activityBuilder.h(9998, 4999);
        } else {
            activityBuilder.h(2, 1);
        }
        return activityBuilder;
    }

    @Override
    public void onPicReady(BBSSharePicEntry pic) {
        addImage(pic);
    }

    @Override
    public void addImage(BBSSharePicEntry pic) {
        // The placeholder is swapped for the editable cover. cover_img is cleared before the add,
        // so the request holds at most one cover. Width and height stay unset when the picture
        // reports zero or less.
        defaultPic.setVisibility(View.GONE);
        editPic.setVisibility(View.VISIBLE);
        CoverImgBean coverImgBean = new CoverImgBean();
        if (pic.width > 0) {
            coverImgBean.setWidth(pic.width);
        }
        if (pic.height > 0) {
            coverImgBean.setHeight(pic.height);
        }
        coverImgBean.setUrl(pic.picWebUrl);
        voteRequest.getCover_img().clear();
        voteRequest.getCover_img().add(coverImgBean);
        // Center crop runs before the rounded transform, so the corners are cut from the cropped
        // image. RESOURCE caching stores the transformed result on disk.
        Glide.with(mContext).load(coverImgBean.getUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(),
                        new GlideRoundTransform(mContext, 3))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(editPic);
    }

    public void chooseImage() {
        // The album allows photos only, with the camera, and at most one pick. The result under
        // request code 2 reaches the uploader through onActivityResult.
        AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(1).build();
        AlbumManager.newSelectionCreator()
                .setOptions(albumMediaOptions).openAlbum(this, 2);
    }

    public void chooseMaterialImage() {
        // Only MaterialPicContent results are used; any other content leaves the cover unchanged.
        // This branch repeats addImage's steps but uses the material's image URL.
        MaterialApi.openProductPicList(this, "4", new MaterialApi.MaterialResultCallback() {
            @Override
            public void onReceiveResult(Material material) {
                MaterialContent content = material.getMaterialContent();
                if (content instanceof MaterialPicContent) {
                    MaterialPicContent pic = (MaterialPicContent) content;
                    defaultPic.setVisibility(View.GONE);
                    editPic.setVisibility(View.VISIBLE);
                    CoverImgBean coverImgBean = new CoverImgBean();
                    if (pic.width > 0) {
                        coverImgBean.setWidth(pic.width);
                    }
                    if (pic.height > 0) {
                        coverImgBean.setHeight(pic.height);
                    }
                    coverImgBean.setUrl(pic.image);
                    voteRequest.getCover_img().clear();
                    voteRequest.getCover_img().add(coverImgBean);
                    Glide.with(mContext).load(coverImgBean.getUrl())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(),
                                    new GlideRoundTransform(mContext, 3))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(editPic);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 carries the rich text. The string "[]" is treated like empty text, so the label
        // clears while desc still stores exactly what came back.
        if (data != null && requestCode == 5) {
            String richText = data.getStringExtra("data");
            voteRequest.setDesc(richText);
            if (!TextUtils.isEmpty(richText) && !"[]".equals(richText)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
        }else if(data != null && requestCode == 100) {
            // A null rule result returns early, which also skips the uploader dispatch at the end
            // of this method.
            AddRuleInfo result = (AddRuleInfo) data.getSerializableExtra("ruleinfo");
            if(result == null) {
                return;
            }
            ruleInfo = result;
            tvRule.setText("已编辑");
        }
        // All other results, including album picks under request code 2, go to the uploader.
        pluginManager.dispatchActivityResult(requestCode, resultCode, data, true);
    }

    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shopInfoList) {
        // The presenter's list replaces the field, and its first shop becomes the coupon view's
        // second shop, so a non-empty list is expected. Loading then continues: uuid takes
        // priority over activeId, and with neither the progress ends here.
        shopList = shopInfoList;
        updateShopText(shopInfoList);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.queryVoteStores(uuid);
        } else if (!TextUtils.isEmpty(activeId)) {
            mPresenter.queryVoteStatus(activeId);
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void getShopListFailed(String msg) {
        // Without shops the form cannot be filled, so the screen shows the message and closes.
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    @Override
    public void getVoteInfoSuccess(VoteRequest vote) {
        hideLoadingProgress();
        // Covers are copied into the request only when the server sent some. An empty list from
        // the server does not wipe a cover already chosen.
        if(vote.getCover_img() != null && !vote.getCover_img().isEmpty()) {
            voteRequest.getCover_img().clear();
            voteRequest.getCover_img().addAll(vote.getCover_img());
            defaultPic.setVisibility(View.GONE);
            editPic.setVisibility(View.VISIBLE);
            if (vote.getCover_img() != null && !vote.getCover_img().isEmpty()) {
                Glide.with(mContext).load(vote.getCover_img().get(0).getUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(new CenterCrop(),
                                new GlideRoundTransform(mContext, 3))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(editPic);
            }
        }
        if(!TextUtils.isEmpty(vote.getTitle())) {
            etActiveTitle.setText(vote.getTitle());
        }
        if(!TextUtils.isEmpty(vote.getOrganizer())) {
            etActiveCompany.setText(vote.getOrganizer());
        }
        // Shops are marked selected when a stored store_code equals their storeid. The nested
        // loops compare every stored entry with every shop, and shops with no match keep their
        // current flag.
        if(vote.getExtend() != null && vote.getExtend().getStore_list() != null) {
            for (int i = 0; i < vote.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(vote.getExtend().getStore_list().get(i).getStore_code(), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
        }
        // The first selected shop, in list order, becomes the coupon view's second shop.
        for (ShopInfo shopInfo : shopList) {
            if(shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(shopList);
        // The description is taken only when it is non-empty and not "[]", matching the rule used
        // for editor results.
        if(!TextUtils.isEmpty(vote.getDesc()) && !"[]".equals(vote.getDesc())) {
            voteRequest.setDesc(vote.getDesc());
            tvRichText.setText("已编辑内容");
        }
        if(vote.getExtend() != null && vote.getExtend().getBg_music_link() != null) {
            musicInfo = vote.getExtend().getBg_music_link();
            tvMusic.setText(musicInfo.getMusic_title());
        }
        // A display value of 0 means unset and falls back to 1, so the icon matches the default.
        displayFlag = vote.getDisplay();
        if(displayFlag == 0) {
            displayFlag = 1;
        }
        ivShowMini.setImageResource(displayFlag == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        // Server times are seconds. For example, 1700000000 becomes 1700000000000 ms, the unit the
        // picker and buildRequest use. A value of zero leaves the field as it was.
        if(vote.getStart_time() > 0) {
            startTime = vote.getStart_time() * 1000L;
            tvVoteStartTime.setText(DateUtils.formatTime(startTime));
        }
        if(vote.getEnd_time() > 0) {
            endTime = vote.getEnd_time() * 1000L;
            tvVoteEndTime.setText(DateUtils.formatTime(endTime));
        }
        limitChanceType = vote.getLimit_chance_type();
        // Any value other than 1 is labelled as the activity-period option.
        tvVoteLimit.setText(limitChanceType == 1 ? "每天可投" : "活动期间可投");
        etVoteNumber.setText(vote.getLimit_chance_num()+"");
        // Each server coupon is turned into the display type by copying its batch md5, name and
        // code, then the view is refreshed and expanded.
        if(vote.getExtend() != null && vote.getExtend().getCoupon_list() != null && !vote.getExtend().getCoupon_list().isEmpty()) {
            couponList.clear();
            for (CouponInRequestInfo couponInfo:vote.getExtend().getCoupon_list()) {
                CouponDetailsInfo info = new CouponDetailsInfo();
                info.setC_bmd5(couponInfo.getResource_batch_md5());
                info.setC_name(couponInfo.getCoupon_name());
                info.setC_bid(couponInfo.getCoupon_code());
                couponList.add(info);
            }
            sendCouponView.setDataAndEnabled(couponList, true);
            sendCouponView.expand();
            for (ShopInfo shopInfo : shopList) {
                if(shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
        }
        // Any value other than 2 shows sign-up as switched on.
        userSignFlag = vote.getUser_sign_flag();
        if(userSignFlag == 2) {
            ivUserJoin.setImageResource(R.drawable.decoration_icon_uncheck);
            llRuleLayout.setVisibility(View.GONE);
        }else{
            ivUserJoin.setImageResource(R.drawable.decoration_icon_check);
            llRuleLayout.setVisibility(View.VISIBLE);
        }
        // Every loaded rule item is marked selected, because buildRequest sends back only selected
        // items. The apply end time, review, count and notice fill the rest of ruleInfo.
        if(vote.getConfig_group() != null && vote.getConfig_group().size() > 0) {
            for (AddRuleInfo.SingleRuleInfo item:vote.getConfig_group()) {
                item.setSelect(true);
            }
            ruleInfo.getApply_fill_info().clear();
            ruleInfo.getApply_fill_info().addAll(vote.getConfig_group());
            ruleInfo.setApply_end_time(vote.getSubmit_end_time());
            ruleInfo.setPerfect_info_form(vote.getExtend().getPerfect_info_form());
            ruleInfo.setApply_review(vote.getVerify_flag());
            ruleInfo.setApply_num(vote.getLimit_user_num());
            if(vote.getExtend() != null) {
                ruleInfo.setApply_des(vote.getExtend().getSubmit_notice());
            }
            tvRule.setText("已编辑");
        }
        if(vote.getOptions() != null && !vote.getOptions().isEmpty()) {
            optionList.clear();
            optionList.addAll(vote.getOptions());
            tvOption.setText("已添加" + optionList.size() + "个选项");
        }
        // The label shows the number of prizes, or the add prompt when the server list is empty.
        if(vote.getRewards() != null) {
            prizeList.clear();
            prizeList.addAll(vote.getRewards());
            if(prizeList != null && prizeList.size() > 0) {
                tvPrize.setText("已添加" + prizeList.size() + "个奖品");
            }else{
                tvPrize.setText("添加奖品");
            }
        }
        // The label is reset to the only redemption option, whatever the server sent.
        tvCashPrize.setText("到店兑换");
        if(vote.getGrant_start_time() > 0) {
            grantStartTime = vote.getGrant_start_time() * 1000L;
            tvCashPrizeStartTime.setText(DateUtils.formatTime(grantStartTime));
        }
        if(vote.getGrant_end_time() > 0) {
            grantEndTime = vote.getGrant_end_time() * 1000L;
            tvCashPrizeEndTime.setText(DateUtils.formatTime(grantEndTime));
        }
        etPrizeLimit.setText(vote.getExtend().getLowest_count()+"");
        voteVerifyFlag = vote.getExtend().getVote_verify_flag();
        ivVoteCheck.setImageResource(voteVerifyFlag == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        extraChance = vote.getExtra_chance();
        ivCompleteInfo.setImageResource(extraChance == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        voteRequest.getExtend().setNationwide_flag(vote.getExtend().getNationwide_flag());
        // Editing locks when the loaded extend edit flag is 2 and getEditFlag also returns 2.
        if(vote.getExtend().getEdit_flag() == 2 && getEditFlag() == 2) {
            disableEditing();
        }
    }

    /**
     * This returns 2 here, so the server flag alone decides the lock. A subclass can override this
     * public method to change that.
     */
    public int getEditFlag() {
        return 2;
    }

    /**
     * Locks the voting window, limit type, vote count and sign-up toggle, and stamps edit flag 2
     * on ruleInfo, which the rule screen receives. setClickable(false) holds because the Rx
     * listeners were attached earlier; setting a click listener later would make a view clickable
     * again.
     */
    public final void disableEditing(){
        tvVoteStartTime.setClickable(false);
        tvVoteEndTime.setClickable(false);
        tvVoteLimit.setClickable(false);
        disableEditText(etVoteNumber);
        ivUserJoin.setClickable(false);
        ruleInfo.setEdit_flag(2);
    }

    /**
     * Focus, touch focus and enabled state are all turned off, so the field can be neither typed
     * into nor focused.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public void getVoteInfoFailed(String msg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Walks from the end, so name ends as the first selected shop in list order. For example, with
     * shops 1 and 3 selected the count is 2 and the label shows the count; with only shop 2 it
     * shows that shop's name; with none it shows the prompt.
     */
    public final void updateShopText(ArrayList<ShopInfo> shopInfoList) {
        int selectNum = 0;
        String name = "";
        for (int i = shopInfoList.size() - 1; i >= 0; i--) {
            if (shopInfoList.get(i).isSelect()) {
                name = shopInfoList.get(i).getStorename();
                selectNum++;
            }
        }
        if (selectNum == 1) {
            tvShop.setText(name);
        } else if (selectNum > 1) {
            tvShop.setText("已选择" + selectNum + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder holder) {
        // A missing or empty list is ignored. Otherwise the contents are replaced in place,
        // keeping the same list object that the dialog was given.
        if (holder == null || holder.getShopList() == null
                || holder.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(holder.getShopList());
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }
        updateShopText(shopList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null) {
            return;
        }
        // Builds a minimal ShopInfo with only a name and code, used as the coupon view's first
        // shop.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Incoming coupons are deduplicated by batch md5 against couponList. For example, 8 held
        // plus 5 new distinct coupons make 13, which is trimmed to the first 10: all 8 old ones
        // and the first 2 new ones remain, and a toast notes the cap.
        ArrayList<CouponDetailsInfo> tempList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            boolean isContained = false;
            for (int i = 0; i < event.getList().size(); i++) {
                isContained = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isContained = true;
                    }
                }
                if (!isContained) {
                    tempList.add(event.getList().get(i));
                }
            }
            couponList.addAll(tempList);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp.add(couponList.get(i));
                }
                couponList = temp;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setDataAndEnabled(couponList, true);
        }
        // The request's coupon list is rebuilt from couponList every time, even when the event
        // brought nothing, so both lists end with the same coupons in the same order.
        if(voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (CouponDetailsInfo item:couponList) {
            CouponInRequestInfo temp = new CouponInRequestInfo();
            temp.setCoupon_code(item.getC_bid());
            temp.setCoupon_name(item.getC_name());
            temp.setResource_batch_md5(item.getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(temp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        // Only the first coupon with a matching batch md5 is removed from each list. The break
        // right after remove stops the for-each loop before it iterates over the changed list.
        if (couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(info);
                    break;
                }
            }
        }
        if(voteRequest.getExtend() == null || voteRequest.getExtend().getCoupon_list() == null) {
            return;
        }
        for (CouponInRequestInfo couponInRequestInfo : voteRequest.getExtend().getCoupon_list()) {
            if (TextUtils.equals(couponInRequestInfo.getResource_batch_md5(), event.getInfo().getC_bmd5())) {
                voteRequest.getExtend().getCoupon_list().remove(couponInRequestInfo);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSelectedEvent event) {
        if(event == null) {
            return;
        }
        musicInfo = event.getMusic();
        if(musicInfo != null) {
            tvMusic.setText(musicInfo.getMusic_title());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrizeListEvent event) {
        if(event == null) {
            return;
        }
        // The reference is replaced and may become null; buildRequest checks for null before using
        // it.
        prizeList = event.getList();
        if(prizeList != null && prizeList.size() > 0) {
            tvPrize.setText("已添加" + prizeList.size() + "个奖品");
        }else{
            tvPrize.setText("添加奖品");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionListEvent event) {
        if(event == null) {
            return;
        }
        // The reference is replaced, and buildRequest sends options only when the list is non-null
        // and non-empty.
        optionList = event.getList();
        // An empty or null list leaves the label unchanged.
        if(optionList != null && optionList.size() > 0) {
            tvOption.setText("已添加" + optionList.size() + "个选项");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if(event == null) {
            return;
        }
        // Type 1 clears both the display list and the request's coupon list; any other type
        // changes nothing.
        if(event.getType() == 1) {
            couponList.clear();
            if (voteRequest.getExtend().getCoupon_list() != null) {
                voteRequest.getExtend().getCoupon_list().clear();
            }
        }
    }

    /**
     * Shows a toast and returns false at the first failed check, which can leave voteRequest
     * partly updated. Passing isSubmit true adds the required-field checks; passing false allows
     * drafts.
     */
    public boolean buildRequest(boolean isSubmit){
        // Selected shops are converted first, because the commit check needs storeList.
        ArrayList<VoteExtend.VoteShopInfo> storeList = new ArrayList<>();
        for (ShopInfo shopInfo:shopList) {
            if(shopInfo.isSelect()) {
                VoteExtend.VoteShopInfo voteShopInfo = new VoteExtend.VoteShopInfo();
                voteShopInfo.setStore_code(shopInfo.getStoreid());
                voteShopInfo.setStore_name(shopInfo.getStorename());
                storeList.add(voteShopInfo);
            }
        }
        if(isSubmit) {
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(etActiveTitle.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (storeList.isEmpty()) {
                showToast("请选择活动门店");
                return false;
            }
            if (TextUtils.isEmpty(etVoteNumber.getText().toString())) {
                showToast("请输入可投票数");
                return false;
            }
            if (startTime <= 0) {
                showToast("请输入投票开始时间");
                return false;
            }
            if (endTime <= 0) {
                showToast("请输入投票结束时间");
                return false;
            }
        }
        // Runs for both save and commit. With the start unset (0) and the end set, it passes; with
        // the start set and the end still 0, it fails.
        if(startTime > endTime) {
            showToast("投票开始时间必须晚于投票结束时间");
            return false;
        }
        voteRequest.setTitle(etActiveTitle.getText().toString());
        voteRequest.setOrganizer(etActiveCompany.getText().toString());
        voteRequest.getExtend().setStore_list(storeList);
        if(musicInfo != null) {
            voteRequest.getExtend().setBg_music_link(musicInfo);
        }
        voteRequest.setDisplay(displayFlag);
        // Milliseconds become seconds here; for example, 1700000000000 becomes 1700000000.
        voteRequest.setStart_time(startTime / 1000);
        voteRequest.setEnd_time(endTime / 1000);
        voteRequest.setLimit_chance_type(limitChanceType);
        // The vote count is written only when the field has text; otherwise the request keeps its
        // earlier value.
        if(!TextUtils.isEmpty(etVoteNumber.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(etVoteNumber.getText().toString()));
        }
        // The coupon flag is 1 when the request's own coupon list has entries, and 2 otherwise.
        if(voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        }else{
            voteRequest.setSend_coupon_flag(2);
        }
        voteRequest.setUser_sign_flag(userSignFlag);
        if(optionList != null && !optionList.isEmpty()) {
            voteRequest.setOptions(optionList);
        }
        // Sign-up fields are sent only when sign-up is on. The rule's apply end time is in seconds
        // and must lie between start and end: with start 1000 and end 5000, 3000 is accepted but
        // 6000 or 500 is rejected. With no apply end time, sign-up closes at the vote end.
        if(userSignFlag == 1) {
            if(isSubmit) {
                if(ruleInfo == null || ruleInfo.getApply_fill_info() == null || ruleInfo.getApply_fill_info().isEmpty()) {
                    showToast("请添加报名规则");
                    return false;
                }
            }
            voteRequest.setSubmit_start_time(startTime / 1000);
            if(ruleInfo.getApply_end_time() > 0){
                if(ruleInfo.getApply_end_time() > endTime / 1000) {
                    showToast("报名截止日期不能晚于活动截止日期");
                    return false;
                }
                if(ruleInfo.getApply_end_time() < startTime / 1000){
                    showToast("报名截止日期不能早于活动开始日期");
                    return false;
                }
                voteRequest.setSubmit_end_time(ruleInfo.getApply_end_time());
            }else{
                voteRequest.setSubmit_end_time(endTime / 1000);
            }
            voteRequest.getExtend().setPerfect_info_form(ruleInfo.getPerfect_info_form());
            voteRequest.setVerify_flag(ruleInfo.getApply_review());
            voteRequest.setLimit_user_num(ruleInfo.getApply_num());
            voteRequest.getExtend().setSubmit_notice(ruleInfo.getApply_des());
            // The config group is cleared and then refilled with only the selected rule items.
            voteRequest.getConfig_group().clear();
            for (AddRuleInfo.SingleRuleInfo item:ruleInfo.getApply_fill_info()) {
                if(item.isSelect()) {
                    voteRequest.getConfig_group().add(item);
                }
            }
        }
        // Prize fields are sent only when prizes exist. On commit, the redemption window must be
        // set, in order, and start no earlier than the vote end; a grant start equal to the vote
        // end passes.
        if(prizeList != null && !prizeList.isEmpty()) {
            voteRequest.setRewards(prizeList);
            if(isSubmit) {
                if (TextUtils.isEmpty(tvCashPrize.getText().toString())) {
                    showToast("请选择兑奖方式");
                    return false;
                }
                if (grantStartTime <= 0) {
                    showToast("请输入兑奖开始时间");
                    return false;
                }
                if (grantEndTime <= 0) {
                    showToast("请输入兑奖结束时间");
                    return false;
                }
                if(grantStartTime > grantEndTime) {
                    showToast("兑奖结束时间必须晚于兑奖开始时间");
                    return false;
                }
                if(endTime > grantStartTime) {
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }
            // The reward type is always 2 when prizes exist, whatever the label shows.
            voteRequest.setGrant_reward_type(2);
            voteRequest.setGrant_start_time(grantStartTime / 1000);
            voteRequest.setGrant_end_time(grantEndTime / 1000);
            if (!TextUtils.isEmpty(etPrizeLimit.getText().toString())) {
                voteRequest.getExtend().setLowest_count(Integer.valueOf(etPrizeLimit.getText().toString()));
            }
        }
        // The verify flag and extra chance are written on every call, whatever the sign-up and
        // prize settings.
        voteRequest.getExtend().setVote_verify_flag(voteVerifyFlag);
        voteRequest.setExtra_chance(extraChance);
        return true;
    }

}
