/*
 * Runs the form screen for changing a vote campaign: it loads the shop list, then the vote
 * details, fills the form from them, lets the user change fields, and sends the result back
 * through the presenter. The shared VoteRequest in voteRequest is the single object every path
 * writes into: the load callback, the picture and rule results, the event-bus handlers for
 * coupons, music, prizes and options, and buildRequest, which copies form state into it just
 * before a save or commit. The order is onCreate, then getShopList, then getShopListSuccess, then
 * a vote-details call, then getVoteInfoSuccess. Times are held in milliseconds on screen and in
 * seconds on the request. Most toggles use 1 for checked and 2 for unchecked.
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

import app.event.EventBusHelper;
import app.decor.IntRangeInputFilter;
import app.decor.RichEditorImageUploader;
import app.common2.DeviceUtils;
import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.OptionListEvent;
import event.PrizeListEvent;
import event.MusicSelectedEvent;
import router.Route;
import decoration.bean.ShopListHolder;
import statusbar.StatusBarUtils;
import shop.ShopSelectEvent;
import org.greenrobot.eventbus.Subscribe;
import app.common.TitleBarHelper;
import app.image.transform.GlideRoundTransform;
import util.DateUtils;
import ui.ToastUtils2;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "modifyvote")
public class VoteEditActivity extends BSBaseActivity<VoteContract.View, VotePresenter>
        implements VoteContract.View, RichEditorImageUploader.ImageUploadHost {
    /**
     * Cover placeholder shown until a cover exists; tapping it opens the image-source menu, the
     * same as editPic.
     */
    @BindView(R.id.default_pic)
    ImageView defaultPic;
    @BindView(R.id.edit_pic)
    ImageView editPic;
    @BindView(R.id.et_active_title)
    EditText etActiveTitle;
    @BindView(R.id.et_active_company)
    EditText etActiveCompany;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.send_coupon_view)
    SendCouponView sendCouponView;
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.tv_vote_start_time)
    TextView tvVoteStartTime;
    @BindView(R.id.tv_vote_end_time)
    TextView tvVoteEndTime;
    @BindView(R.id.iv_show_mini)
    ImageView ivShowMini;
    @BindView(R.id.tv_vote_limit)
    TextView tvVoteLimit;
    @BindView(R.id.et_vote_number)
    EditText etVoteNumber;
    @BindView(R.id.iv_user_join)
    ImageView ivUserJoin;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.active_pic)
    TextView active_pic;
    @BindView(R.id.rl_rule_container)
    LinearLayout llRuleLayout;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.tv_touPiao_yanZheng)
    TextView tvTouPiaoYanZheng;
    @BindView(R.id.tv_wanShan_xinXi)
    TextView tvWanShanXinXi;
    @BindView(R.id.iv_complete_info)
    ImageView ivCompleteInfo;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_cash_prize)
    TextView tvCashPrize;
    @BindView(R.id.tv_cash_prize_start_time)
    TextView tvCashPrizeStartTime;
    @BindView(R.id.tv_cash_prize_end_time)
    TextView tvCashPrizeEndTime;
    @BindView(R.id.et_prize_limit)
    EditText etPrizeLimit;
    @BindView(R.id.iv_vote_check)
    ImageView ivVoteCheck;
    @BindView(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.tv_touPiao_xuanXiang)
    TextView tvTouPiaoXuanXiang;
    @BindView(R.id.tv_zuiDiMenKan)
    TextView tvZuiDiMenKan;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Whether the basic info is shown: 1 is checked and 2 is unchecked. getVoteInfoSuccess turns a
     * loaded 0 into 1.
     */
    public int voteDisplay = 1;
    /**
     * Vote limit mode. It takes the id of the chosen limitMenu entry, so 1 is the per-day entry
     * and 2 is the whole-period entry.
     */
    public int limitChanceType = 1;
    /**
     * User sign-up switch. 2 hides the rule section; any other value shows it, and only 1 makes
     * buildRequest copy the rule data.
     */
    public int userSignFlag = 1;
    /**
     * Vote verification switch, 1 checked and 2 unchecked. It is written into the extend part of
     * the request by buildRequest.
     */
    public int verifyFlag = 2;
    /**
     * Extra-chance switch, 1 checked and 2 unchecked. It is sent as extra_chance on every build.
     */
    public int extraChance = 2;
    /**
     * Request shared by every handler here. The load callback, cover pickers, rich-text result,
     * coupon events and buildRequest all change this one instance.
     */
    public VoteRequest voteRequest;
    /**
     * Sign-up rule data. It is created in onCreate before loading starts, so getVoteInfoSuccess
     * and lockEditing can write into it, and it is replaced by the rule screen's result.
     */
    public AddRuleInfo ruleInfo;
    public MusicInfo bgMusic;
    /**
     * Handles picture picking, cropping and upload results; every activity result that is not
     * returned early is forwarded to it.
     */
    public RichEditorImageUploader cropHelper;
    /**
     * Campaign id from the intent. When it is set the save button is hidden, and commit calls
     * submitVote instead of saveVote.
     */
    public String uuid;
    /**
     * Second id from the intent. Its presence picks the more locked load branch and skips the
     * checks against the original end times.
     */
    public String activityId;
    /**
     * All values are milliseconds and 0 means unset. The two original values keep the end times as
     * loaded, so buildRequest can reject a new end earlier than the old one.
     */
    public long startTime, endTime, originalEndTime, grantStartTime, grantEndTime, originalGrantEndTime;
    /**
     * Passed to the album picker as its maximum count, so only one photo can be chosen for the
     * cover.
     */
    public final int MAX_PIC_COUNT = 1;
    public ArrayList<BaseMenuInfo> imageSourceMenu = new ArrayList<>();
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    public ArrayList<BaseMenuInfo> limitMenu = new ArrayList<>();
    public ArrayList<BaseMenuInfo> cashPrizeMenu = new ArrayList<>();
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public ArrayList<PrizeInfo> prizeList = new ArrayList<>();
    public ArrayList<OptionInfo> optionList = new ArrayList<>();
    /**
     * Builder set up once in initTimePicker. Each time field builds a fresh dialog from it after
     * setting pickerTarget.
     */
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    /**
     * Most recently built picker dialog; the custom finish button in the picker layout calls
     * returnData and dismiss on it.
     */
    public com.bigkoo.pickerview.view.TimePickerView timePickerDialog;
    // 0/1: vote start/end time, 2/3: prize exchange start/end time
    public int pickerTarget;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_vote;
    }

    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        shopList = list;
        updateShopSummary(list);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.loadVoteInfo(activityId);
        } else {
            mPresenter.queryVoteStores(uuid);
        }
    }

    @Override
    public void getShopListFailed(String msg) {
        // Without shops the form cannot be filled, so the screen closes after the message.
        ToastUtils2.showToast(mContext, msg);
        finishActivity();
    }

    @Override
    public void getVoteInfoSuccess(VoteRequest voteRequest) {
        hideLoadingProgress();
        // With an activity id the cover, title, vote limit, vote count, both vote times and the
        // sign-up switch are locked. Display and verify are forced to 1 on the loaded data, so the
        // display check read further down always comes out checked.
        if (!TextUtils.isEmpty(activityId)) {
            editPic.setClickable(false);
            disableEditText(etActiveTitle);
            tvVoteLimit.setClickable(false);
            disableEditText(etVoteNumber);
            tvVoteStartTime.setClickable(false);
            tvVoteEndTime.setClickable(false);
            ivUserJoin.setClickable(false);
            voteRequest.setDisplay(1);//编辑时：不可编辑投票信息，展示基础信息强制选中-固定
            voteRequest.setVerify_flag(1);
        } else {
            // A positive platform id from the loaded data replaces the one set in onCreate; 0 or
            // less leaves the outgoing value alone.
            if (voteRequest.getPlatform_uuid() > 0) {
                this.voteRequest.setPlatform_uuid(voteRequest.getPlatform_uuid());
            }
            tvVoteLimit.setClickable(false);
            disableEditText(etVoteNumber);
            tvShop.setClickable(false);
            tvVoteStartTime.setClickable(false);
            ivUserJoin.setClickable(false);
            // In this branch the prize-threshold field is also locked when the loaded status is 3.
            if (voteRequest.getStatus() == 3) {
                disableEditText(etPrizeLimit);
            }
            // The vote-verify toggle is bound only in this branch, so with an activity id the
            // check icon shows the loaded state but cannot be changed by a tap.
            com.jakewharton.rxbinding3.view.RxView.clicks(ivVoteCheck).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (verifyFlag == 1) {
                        verifyFlag = 2;
                        ivVoteCheck.setImageResource(R.drawable.decoration_icon_uncheck);
                    } else {
                        verifyFlag = 1;
                        ivVoteCheck.setImageResource(R.drawable.decoration_icon_check);
                    }
                }
            });
        }
        // Loaded covers are appended to the outgoing list rather than replacing it, and the first
        // one is shown in place of the placeholder.
        if (voteRequest.getCover_img() != null && !voteRequest.getCover_img().isEmpty()) {
            this.voteRequest.getCover_img().addAll(voteRequest.getCover_img());
            defaultPic.setVisibility(View.GONE);
            editPic.setVisibility(View.VISIBLE);
            if (voteRequest.getCover_img() != null && !voteRequest.getCover_img().isEmpty()) {
                Glide.with(mContext)
                        .load(voteRequest.getCover_img().get(0).getUrl())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(mContext, 3))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(editPic);
            }
        }
        if (!TextUtils.isEmpty(voteRequest.getTitle())) {
            etActiveTitle.setText(voteRequest.getTitle());
        }
        if (!TextUtils.isEmpty(voteRequest.getOrganizer())) {
            etActiveCompany.setText(voteRequest.getOrganizer());
        }
        // Marks each shop whose store id equals a stored store code. Codes with no matching shop
        // are ignored, and shops are only ever set selected here, never cleared.
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getStore_list() != null) {
            for (int i = 0; i < voteRequest.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(voteRequest.getExtend().getStore_list().get(i).getStore_code(), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
        }
        //门店信息
        for (ShopInfo item : shopList) {
            if (item.isSelect()) {
                sendCouponView.setSecondShopInfo(item);
                break;
            }
        }
        updateShopSummary(shopList);
        // An empty string or "[]" counts as no description, so the label and the outgoing
        // description stay untouched.
        if (!TextUtils.isEmpty(voteRequest.getDesc()) && !"[]".equals(voteRequest.getDesc())) {
            this.voteRequest.setDesc(voteRequest.getDesc());
            tvRichText.setText("已编辑内容");
        }
        //背景音乐
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getBg_music_link() != null) {
            bgMusic = voteRequest.getExtend().getBg_music_link();
            tvMusic.setText(bgMusic.getMusic_title());
        }
        //展示基础信息
        voteDisplay = voteRequest.getDisplay();
        if (voteDisplay == 0) {
            voteDisplay = 1;
        }
        ivShowMini.setImageResource(voteDisplay == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        //投票起止时间
        if (voteRequest.getStart_time() > 0) {
            startTime = voteRequest.getStart_time() * 1000L;
            tvVoteStartTime.setText(DateUtils.formatTime(startTime));
        }
        if (voteRequest.getEnd_time() > 0) {
            endTime = voteRequest.getEnd_time() * 1000L;
            // Keeps the loaded end time so buildRequest can refuse an earlier end.
            originalEndTime = voteRequest.getEnd_time() * 1000L;
            tvVoteEndTime.setText(DateUtils.formatTime(endTime));
        }
        limitChanceType = voteRequest.getLimit_chance_type();
        // Only 1 shows the per-day label; any other value shows the whole-period label.
        tvVoteLimit.setText(limitChanceType == 1 ? "每天可投" : "活动期间可投");
        // Concatenating with an empty string turns the int into text; the field then shows the
        // loaded count even if it is 0.
        etVoteNumber.setText(voteRequest.getLimit_chance_num() + "");
        //优惠券
        if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null
                && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            // Converts request-side coupons back to the detail form the coupon view uses, keeping
            // batch md5, name and code, which buildRequest maps back the other way.
            couponList.clear();
            for (CouponInRequestInfo couponInRequestInfo : voteRequest.getExtend().getCoupon_list()) {
                CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                couponDetailsInfo.setC_bmd5(couponInRequestInfo.getResource_batch_md5());
                couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                couponDetailsInfo.setC_bid(couponInRequestInfo.getCoupon_code());
                couponList.add(couponDetailsInfo);
            }
            sendCouponView.setDataAndEnabled(couponList, true);
            sendCouponView.expand();
            // Runs the same first-selected-shop lookup again after the coupon view is refilled and
            // expanded.
            for (ShopInfo item : shopList) {
                if (item.isSelect()) {
                    sendCouponView.setSecondShopInfo(item);
                    break;
                }
            }
        }
        //用户报名
        userSignFlag = voteRequest.getUser_sign_flag();
        if (userSignFlag == 2) {
            ivUserJoin.setImageResource(R.drawable.decoration_icon_uncheck);
            llRuleLayout.setVisibility(View.GONE);
        } else {
            ivUserJoin.setImageResource(R.drawable.decoration_icon_check);
            llRuleLayout.setVisibility(View.VISIBLE);
        }
        // Every loaded config item is marked selected, because buildRequest keeps only selected
        // items, and the item list in ruleInfo is replaced rather than merged.
        if (voteRequest.getConfig_group() != null && voteRequest.getConfig_group().size() > 0) {
            ruleInfo.getApply_fill_info().clear();
            for (AddRuleInfo.SingleRuleInfo item : voteRequest.getConfig_group()) {
                item.setSelect(true);
            }
            ruleInfo.getApply_fill_info().addAll(voteRequest.getConfig_group());
            ruleInfo.setApply_end_time(voteRequest.getSubmit_end_time());
            ruleInfo.setPerfect_info_form(voteRequest.getExtend().getPerfect_info_form());
            ruleInfo.setApply_review(voteRequest.getVerify_flag());
            ruleInfo.setApply_num(voteRequest.getLimit_user_num());
            if (voteRequest.getExtend() != null) {
                ruleInfo.setApply_des(voteRequest.getExtend().getSubmit_notice());
            }
            // The rule label changes only when config items were loaded; the other rule values are
            // copied only inside this block.
            tvRule.setText("已编辑");
        }
        //选项设置
        if (voteRequest.getOptions() != null && !voteRequest.getOptions().isEmpty()) {
            optionList.clear();
            optionList.addAll(voteRequest.getOptions());
            tvOption.setText("已添加" + optionList.size() + "个选项");
        }
        //奖品设置
        if (voteRequest.getRewards() != null) {
            prizeList.clear();
            prizeList.addAll(voteRequest.getRewards());
            if (prizeList != null && prizeList.size() > 0) {
                tvPrize.setText("已添加" + prizeList.size() + "个奖品");
            } else {
                tvPrize.setText("添加奖品");
            }
        }
        // Only one exchange method exists (see cashPrizeMenu), so its label is always set.
        tvCashPrize.setText("到店兑换");
        if (voteRequest.getGrant_start_time() > 0) {
            grantStartTime = voteRequest.getGrant_start_time() * 1000L;
            tvCashPrizeStartTime.setText(DateUtils.formatTime(grantStartTime));
        }
        // Scales the grant end from seconds to milliseconds the same way the grant start is
        // scaled, and keeps a copy for the end-time check in buildRequest.
        if (voteRequest.getGrant_end_time() > 0) {
            grantEndTime = voteRequest.getGrant_end_time() * 1000;
            originalGrantEndTime = voteRequest.getGrant_end_time() * 1000L;
            tvCashPrizeEndTime.setText(DateUtils.formatTime(grantEndTime));
        }
        // From here on the loaded extend part is read without a null check, so the load expects it
        // to be present.
        etPrizeLimit.setText(voteRequest.getExtend().getLowest_count() + "");
        verifyFlag = voteRequest.getExtend().getVote_verify_flag();
        ivVoteCheck.setImageResource(verifyFlag == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        extraChance = voteRequest.getExtra_chance();
        ivCompleteInfo.setImageResource(extraChance == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
        // Copies the nationwide flag into the outgoing request; buildRequest never changes it.
        this.voteRequest.getExtend().setNationwide_flag(voteRequest.getExtend().getNationwide_flag());
        //判断是否需要锁定编辑
        if (voteRequest.getExtend().getEdit_flag() == 2) {
            lockEditing();
        }
    }

    @Override
    public void getVoteInfoFailed(String msg) {
        // The screen cannot work without the activity details, so it closes after the toast.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onPicReady(BBSSharePicEntry bbsSharePicEntry) {
        addImage(bbsSharePicEntry);
    }


    @Override
    public void addImage(BBSSharePicEntry bbsSharePicEntry) {
        defaultPic.setVisibility(View.GONE);
        editPic.setVisibility(View.VISIBLE);
        CoverImgBean coverImgBean = new CoverImgBean();
        if (bbsSharePicEntry.width > 0) {
            coverImgBean.setWidth(bbsSharePicEntry.width);
        }
        if (bbsSharePicEntry.height > 0) {
            coverImgBean.setHeight(bbsSharePicEntry.height);
        }
        coverImgBean.setUrl(bbsSharePicEntry.picWebUrl);
        this.voteRequest.getCover_img().clear();
        this.voteRequest.getCover_img().add(coverImgBean);
        Glide.with(mContext)
                .load(coverImgBean.getUrl())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(mContext, 3))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(editPic);
    }

    /**
     * Opens the album for photos only, with a camera entry and at most MAX_PIC_COUNT picks, using
     * request code 2. The result reaches onActivityResult, which hands it on to cropHelper.
     */
    public void chooseImage() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly().setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(MAX_PIC_COUNT)
                .build();
        AlbumManager.newSelectionCreator()
                .setOptions(options)
                .startForResult(this, 2);
    }

    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        // 2:1 crop ratio; HUAWEI devices get 9998:4999 instead
        int widthRatio = 2;
        int heightRatio = 1;
        // Brand, model and manufacturer are each matched by substring, so any one of them
        // containing the text switches the ratio.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            widthRatio = 9998;
            heightRatio = 4999;
        }
        builder.h(widthRatio, heightRatio);
        return builder;
    }

    /**
     * Builds the three static menus. The string ids matter: limit ids are parsed into
     * limitChanceType, and image-source id "1" means the album while any other id means the
     * material library.
     */
    public final void initData() {
        BaseMenuInfo menu_1 = new BaseMenuInfo();
        menu_1.setName("每天可投");
        menu_1.setId("1");
        BaseMenuInfo menu_2 = new BaseMenuInfo();
        menu_2.setName("活动期间可投");
        menu_2.setId("2");
        limitMenu.add(menu_1);
        limitMenu.add(menu_2);
        // Sets the label for the default limitChanceType of 1, so text and value agree before any
        // details load.
        tvVoteLimit.setText("每天可投");

        BaseMenuInfo menu_3 = new BaseMenuInfo();
        menu_3.setName("到店兑换");
        menu_3.setId("1");
        cashPrizeMenu.add(menu_3);
        tvCashPrize.setText("到店兑换");

        BaseMenuInfo menu_4 = new BaseMenuInfo();
        menu_4.setName("从手机相册选择");
        menu_4.setId("1");
        imageSourceMenu.add(menu_4);

        BaseMenuInfo menu_5 = new BaseMenuInfo();
        menu_5.setName("从投票素材库选择");
        menu_5.setId("2");
        imageSourceMenu.add(menu_5);
    }


    /**
     * Must run before the pickers are used, since it ends by building timePicker. The coupon view
     * is given couponList with amount entry hidden and its tips off.
     */
    public final void initView() {
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "修改投票活动", null, true);
        // The vote count field takes its filter from IntRangeInputFilter with the bounds 1 and
        // 10000.
        etVoteNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        sendCouponView.setShowInputAmount(false);
        sendCouponView.setDataAndEnabled(couponList, true);
        sendCouponView.setSendTime(1);
        sendCouponView.hideTips();
        initTimePicker();
    }

    /**
     * Formats to minute precision in the default time zone, matching the picker, which hides
     * seconds. A new formatter is made on each call.
     */
    public final String formatDate(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dataStr = simpleDate.format(date);
        return dataStr;
    }

    public final void initTimePicker() {
        // Setting only year, month and day keeps the current time of day, so the earliest
        // selectable moment is the current day and time as the picker interprets it.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        //结束时间
        Calendar rangeEnd = Calendar.getInstance();
        // Fixed upper bound for every picker, so all four time fields share the same range.
        rangeEnd.set(2100, Calendar.DECEMBER, 31);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are cleared so the stored milliseconds fall on a whole minute, matching
                // what formatDate shows.
                date.setSeconds(0);
                // pickerTarget is set by the tapped field before the dialog is built, so the same
                // listener fills whichever of the four times was opened.
                if (pickerTarget == 0) {
                    tvVoteStartTime.setText(formatDate(date));
                    startTime = date.getTime();
                } else if (pickerTarget == 1) {
                    tvVoteEndTime.setText(formatDate(date));
                    endTime = date.getTime();
                } else if (pickerTarget == 2) {
                    tvCashPrizeStartTime.setText(formatDate(date));
                    grantStartTime = date.getTime();
                } else if (pickerTarget == 3) {
                    tvCashPrizeEndTime.setText(formatDate(date));
                    grantEndTime = date.getTime();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, rangeEnd)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the chosen date to onTimeSelect above; dismiss
                                // then closes the picker.
                                timePickerDialog.returnData();
                                timePickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Clearing focusability in both touch and non-touch modes, as well as enabled, keeps the field
     * from taking focus or text.
     */
    public final void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String text = data.getStringExtra("data");
            voteRequest.setDesc(text);
            // "[]" is treated as empty content, the same as in getVoteInfoSuccess, but the raw
            // text is still stored on the request.
            if (!TextUtils.isEmpty(text) && !"[]".equals(text)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
        } else if (data != null && requestCode == 100) {
            AddRuleInfo result = (AddRuleInfo) data.getSerializableExtra("ruleinfo");
            // A rule result without an "ruleinfo" extra returns here before cropHelper sees the
            // result, and ruleInfo keeps the rule it held.
            if (result == null) {
                return;
            }
            ruleInfo = result;
            tvRule.setText("已编辑");
        }
        cropHelper.dispatchActivityResult(requestCode, resultCode, data, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        activityId = bundle.getString("activity_id");
        cropHelper = new RichEditorImageUploader(this, this, this);
        cropHelper.initUploader();
        // Registration must come before any screen opened from here posts a shop, coupon, music,
        // prize or option event back.
        EventBusHelper.registerSafely(this);
        voteRequest = new VoteRequest();
        if (!TextUtils.isEmpty(uuid)) {
            voteRequest.setUuid(Long.valueOf(uuid));
            tvSave.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityId)) {
            voteRequest.setPlatform_uuid(Long.valueOf(activityId));
        }
        initView();
        initData();
        bindClickListeners();
        ruleInfo = new AddRuleInfo();
        showLoadingProgress();
        // Loading continues in getShopListSuccess; the progress shown here is hidden in the
        // vote-info callbacks.
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery to a destroyed screen, and release frees the uploader
        // set up in onCreate.
        super.onDestroy();
        EventBusHelper.unregister(this);
        cropHelper.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(event.getShopList());
        for (ShopInfo item : shopList) {
            if (item.isSelect()) {
                sendCouponView.setSecondShopInfo(item);
                break;
            }
        }
        updateShopSummary(shopList);
    }

    public final void bindClickListeners() {
        // Every click here is throttled, so a second tap within 800 ms of the first is dropped.
        // That keeps dialogs and screens from opening twice.
        com.jakewharton.rxbinding3.view.RxView.clicks(active_pic).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("活动封面图"
                        , "建议图片尺寸为750*375"
                        , false, false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(defaultPic).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(imageSourceMenu, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        if (TextUtils.equals("1", baseMenuInfo.getId())) {
                            chooseImage();
                        } else {
                            chooseMaterialImage();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(editPic).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(imageSourceMenu, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        if (TextUtils.equals("1", baseMenuInfo.getId())) {
                            chooseImage();
                        } else {
                            chooseMaterialImage();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        // The dialog receives the shared shopList; the changed list comes back through the
        // ShopListHolder event.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvShop).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvRichText).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The editor always gets a data string, empty when there is no description; its
                // result comes back on request code 5.
                Bundle b = new Bundle();
                if (voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc())) {
                    b.putString("data", voteRequest.getDesc());
                } else {
                    b.putString("data", "");
                }
                b.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(b).navigation(VoteEditActivity.this, 5);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvMusic).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The current track is passed in and the chosen one arrives through
                // MusicSelectedEvent.
                Router.getInstance().build("mateial_add_music")
                        .withSerializable("musiclist", bgMusic).navigation(mContext);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvVoteStartTime).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(VoteEditActivity.this.getWindow().getDecorView());
                // Each time field sets its pickerTarget before building a fresh dialog, so
                // onTimeSelect writes into that field. The soft keyboard is hidden first.
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 0;
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvVoteEndTime).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(VoteEditActivity.this.getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 1;
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        // Flips between 1 and 2. A loaded 0 was already turned into 1, so the toggle only ever
        // sees those two values.
        com.jakewharton.rxbinding3.view.RxView.clicks(ivShowMini).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (voteDisplay == 1) {
                    voteDisplay = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    voteDisplay = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvVoteLimit).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(limitMenu, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        tvVoteLimit.setText(baseMenuInfo.getName());
                        // The menu id "1" or "2" becomes the numeric limit mode.
                        limitChanceType = Integer.valueOf(baseMenuInfo.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        // Turning sign-up off hides the rule section, and buildRequest then skips all rule checks
        // and copying.
        com.jakewharton.rxbinding3.view.RxView.clicks(ivUserJoin).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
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

        com.jakewharton.rxbinding3.view.RxView.clicks(tvTouPiaoXuanXiang).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("投票选项"
                        , "可关闭用户报名,直接设定投票选项,让用户投票选出最受欢迎的商品,活动等"
                        , false, false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvPrize).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The prize list goes to the prize screen, and the changed list comes back through
                // PrizeListEvent.
                Router.getInstance().build("addprize").withSerializable("list", prizeList).navigation(mContext);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvCashPrize).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(cashPrizeMenu, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        // Only the label changes; buildRequest always sends grant_reward_type 2
                        // whatever is shown.
                        tvCashPrize.setText(baseMenuInfo.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvCashPrizeStartTime).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(VoteEditActivity.this.getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 2;
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvCashPrizeEndTime).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtils.hideSoftInput(VoteEditActivity.this.getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 3;
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvZuiDiMenKan).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("获奖最低票数门槛"
                        , "参赛选手的总票数超过该数值才有获奖资格"
                        , false, false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvRule).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Form 1 is used when no activity id is set and 2 otherwise. The result comes back
                // on request code 100 as the "ruleinfo" extra.
                Router.getInstance().build("addrule")
                        .withInt("form", TextUtils.isEmpty(activityId) ? 1 : 2)
                        .withSerializable("ruleinfo", ruleInfo).navigation(VoteEditActivity.this, 100);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvOption).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The option screen opens only when options already exist, and then in edit mode;
                // changes come back through OptionListEvent.
                if (optionList != null && !optionList.isEmpty()) {
                    Router.getInstance().build("addoption")
                            .withSerializable("list", optionList)
                            .withBoolean("isedit", true)
                            .navigation(mContext);
                }
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvTouPiaoYanZheng).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("投票验证"
                        , "用户每次投票前需先完成滑动验证,在一定程度上拦截刷票"
                        , false, false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvWanShanXinXi).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("完善孕育信息才能投票"
                        , "用户投票前先填写孕育信息,若已完善则无需填写"
                        , false, false, "", "知道了", null);
                dialog.show(getSupportFragmentManager(), null);
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(ivCompleteInfo).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Flips extraChance between 1 and 2 and swaps the check icon to match.
                if (extraChance == 1) {
                    extraChance = 2;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    extraChance = 1;
                    ivCompleteInfo.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvSave).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Saving passes false, so the required-field checks are skipped, but the
                // time-order checks still run, and a failed check shows a toast and stops the save.
                if (buildRequest(false)) {
                    mPresenter.editVote(voteRequest);
                }
            }
        });

        com.jakewharton.rxbinding3.view.RxView.clicks(tvCommit).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Commit runs every check. With a uuid the request goes to submitVote; otherwise
                // it goes to saveVote.
                if (buildRequest(true)) {
                    if (!TextUtils.isEmpty(uuid)) {
                        mPresenter.submitVote(voteRequest);
                    } else {
                        mPresenter.saveVote(voteRequest);
                    }
                }
            }
        });
    }

    /**
     * Returns false after a toast on the first failed check. Fields written before a later failed
     * check stay written on voteRequest. With failException false the required-field checks are
     * skipped, but the time-order and original-end checks still run.
     */
    public final boolean buildRequest(boolean failException) {
        //基础信息
        ArrayList<VoteExtend.VoteShopInfo> storeIdArray = new ArrayList<>();
        // Only selected shops are sent, as code-and-name pairs; the selection order follows
        // shopList.
        for (ShopInfo item : shopList) {
            if (item.isSelect()) {
                VoteExtend.VoteShopInfo voteShopInfo = new VoteExtend.VoteShopInfo();
                voteShopInfo.setStore_code(item.getStoreid());
                voteShopInfo.setStore_name(item.getStorename());
                storeIdArray.add(voteShopInfo);
            }
        }
        if (failException) {
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(etActiveTitle.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (storeIdArray.isEmpty()) {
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
        // Equal start and end pass, and with both unset at 0 the check also passes when saving
        // without validation.
        if (startTime > endTime) {
            showToast("投票开始时间必须早于投票结束时间");
            return false;
        }
        // Only without an activity id, and only when an end time was loaded: a loaded end of
        // 1,000,000 ms with a new end of 900,000 ms is rejected.
        if (TextUtils.isEmpty(activityId) && originalEndTime > 0) {
            if (endTime < originalEndTime) {
                showToast("投票结束时间必须晚于原投票结束时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(activityId) && originalGrantEndTime > 0) {
            if (grantEndTime < originalGrantEndTime) {
                showToast("兑奖结束时间必须晚于原兑奖结束时间");
                return false;
            }
        }
        voteRequest.setTitle(etActiveTitle.getText().toString());
        voteRequest.setOrganizer(etActiveCompany.getText().toString());
        voteRequest.getExtend().setStore_list(storeIdArray);
        if (bgMusic != null) {
            voteRequest.getExtend().setBg_music_link(bgMusic);
        }
        voteRequest.setDisplay(voteDisplay);
        // Milliseconds are cut down to whole seconds, for example 1,234,567 becomes 1,234.
        voteRequest.setStart_time(startTime / 1000L);
        voteRequest.setEnd_time(endTime / 1000L);
        voteRequest.setLimit_chance_type(limitChanceType);
        // An empty count field leaves the previous limit number on the request.
        if (!TextUtils.isEmpty(etVoteNumber.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(etVoteNumber.getText().toString()));
        }
        // The coupon list is rebuilt from couponList on every build, so the request always mirrors
        // what the coupon view holds. Any coupon sets the flag to 1 and none sets it to 2.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (CouponDetailsInfo couponDetailsInfo : couponList) {
            CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
            couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bid());
            couponInRequestInfo.setCoupon_name(couponDetailsInfo.getC_name());
            couponInRequestInfo.setResource_batch_md5(couponDetailsInfo.getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(couponInRequestInfo);
        }
        if (voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        } else {
            voteRequest.setSend_coupon_flag(2);
        }
        voteRequest.setUser_sign_flag(userSignFlag);
        // Options are written only when some exist; otherwise the request keeps whatever options
        // it held.
        if (optionList != null && !optionList.isEmpty()) {
            voteRequest.setOptions(optionList);
        }
        // Sign-up data is sent only when sign-up is on (1). Without a chosen deadline the sign-up
        // window runs from vote start to vote end.
        if (userSignFlag == 1) {
            if (failException) {
                if (ruleInfo == null || ruleInfo.getApply_fill_info() == null || ruleInfo.getApply_fill_info().isEmpty()) {
                    showToast("请添加报名规则");
                    return false;
                }
            }
            voteRequest.setSubmit_start_time(startTime / 1000L);
            if (ruleInfo.getApply_end_time() > 0) {
                // Compared in seconds: with a vote end of 2,000 s, a sign-up deadline of 2,100 s
                // is rejected, and one of 1,500 s is accepted when the vote starts before it.
                if (ruleInfo.getApply_end_time() > (endTime / 1000)) {
                    showToast("报名截止日期不能晚于活动截止日期");
                    return false;
                }
                if (ruleInfo.getApply_end_time() < (startTime / 1000)) {
                    showToast("报名截止日期不能早于活动开始日期");
                    return false;
                }
                voteRequest.setSubmit_end_time(ruleInfo.getApply_end_time());
            } else {
                voteRequest.setSubmit_end_time(endTime / 1000L);
            }
            voteRequest.getExtend().setPerfect_info_form(ruleInfo.getPerfect_info_form());
            voteRequest.setVerify_flag(ruleInfo.getApply_review());
            voteRequest.setLimit_user_num(ruleInfo.getApply_num());
            voteRequest.getExtend().setSubmit_notice(ruleInfo.getApply_des());
            // Only config items still marked selected are sent, so unticked entries from the rule
            // screen are dropped.
            voteRequest.getConfig_group().clear();
            for (AddRuleInfo.SingleRuleInfo item : ruleInfo.getApply_fill_info()) {
                if (item.isSelect()) {
                    voteRequest.getConfig_group().add(item);
                }
            }
        }
        // Prize data and its checks apply only when prizes exist; with no prizes the grant times
        // are not written.
        if (prizeList != null && !prizeList.isEmpty()) {
            voteRequest.setRewards(prizeList);
            if (failException) {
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
                if (grantStartTime > grantEndTime) {
                    showToast("兑奖结束时间必须晚于兑奖开始时间");
                    return false;
                }
                // The exchange may start at the exact vote end, since only an end later than the
                // grant start is rejected.
                if (endTime > grantStartTime) {
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }
            voteRequest.setGrant_reward_type(2);
            voteRequest.setGrant_start_time(grantStartTime / 1000L);
            voteRequest.setGrant_end_time(grantEndTime / 1000L);
            // An empty threshold field leaves the earlier lowest count unchanged.
            if (!TextUtils.isEmpty(etPrizeLimit.getText().toString())) {
                voteRequest.getExtend().setLowest_count(Integer.valueOf(etPrizeLimit.getText().toString()));
            }
        }
        voteRequest.getExtend().setVote_verify_flag(verifyFlag);
        voteRequest.setExtra_chance(extraChance);
        return true;
    }

    /**
     * Walks backwards so that, once the loop ends, summary holds the name of the first selected
     * shop. One selection shows its name, several show a count, and none shows the prompt.
     */
    public final void updateShopSummary(ArrayList<ShopInfo> list) {
        String summary = "";
        int shopCount = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                summary = list.get(i).getStorename();
                shopCount++;
            }
        }
        if (shopCount == 1) {
            tvShop.setText(summary);
        } else if (shopCount > 1) {
            tvShop.setText("已选择" + shopCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Locks the same timing and limit fields as the activity-id branch. Setting edit flag 2 on
     * ruleInfo lets the rule screen know about the lock, so ruleInfo must already exist.
     */
    public final void lockEditing() {
        tvVoteStartTime.setClickable(false);
        tvVoteEndTime.setClickable(false);
        tvVoteLimit.setClickable(false);
        disableEditText(etVoteNumber);
        ivUserJoin.setClickable(false);
        ruleInfo.setEdit_flag(2);
    }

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
    public void onEventMainThread(CouponSelectEvent event) {
        boolean exists;
        ArrayList<CouponDetailsInfo> couponDetailsInfos = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                exists = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    couponDetailsInfos.add(event.getList().get(i));
                }
            }
            couponList.addAll(couponDetailsInfos);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> backUpList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    backUpList.add(couponList.get(i));
                }
                // couponList now points to a new list, which is why the coupon view is handed it
                // again just below.
                couponList = backUpList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setDataAndEnabled(couponList, true);
        }
        // The request's coupon list is rebuilt even when the event carried nothing, so it always
        // matches couponList afterwards.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (CouponDetailsInfo couponDetailsInfo : couponList) {
            CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
            couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bid());
            couponInRequestInfo.setCoupon_name(couponDetailsInfo.getC_name());
            couponInRequestInfo.setResource_batch_md5(couponDetailsInfo.getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(couponInRequestInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (couponList != null) {
            for (CouponDetailsInfo couponDetailsInfo : couponList) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(couponDetailsInfo);
                    break;
                }
            }
        }
        if (voteRequest.getExtend() == null || voteRequest.getExtend().getCoupon_list() == null) {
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
        if (event == null) {
            return;
        }
        bgMusic = event.getMusic();
        if (bgMusic != null) {
            tvMusic.setText(bgMusic.getMusic_title());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrizeListEvent event) {
        if (event == null) {
            return;
        }
        prizeList = event.getList();
        if (prizeList != null && prizeList.size() > 0) {
            tvPrize.setText("已添加" + prizeList.size() + "个奖品");
        } else {
            tvPrize.setText("添加奖品");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionListEvent event) {
        if (event == null) {
            return;
        }
        optionList = event.getList();
        if (optionList != null && optionList.size() > 0) {
            tvOption.setText("已添加" + optionList.size() + "个选项");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (voteRequest.getExtend().getCoupon_list() != null) {
                voteRequest.getExtend().getCoupon_list().clear();
            }
        }
    }

    /**
     * Opens the material library, passing "4" to openProductPicList. Only picture content is used:
     * it replaces the cover exactly as addImage does, with width and height copied only when
     * positive, and any other content type is ignored.
     */
    public void chooseMaterialImage() {
        MaterialApi.openProductPicList(this, "4", new MaterialApi.MaterialResultCallback() {
            @Override
            public void onReceiveResult(Material material) {
                MaterialContent content = material.getMaterialContent();
                if (content instanceof MaterialPicContent) {
                    MaterialPicContent picContent = (MaterialPicContent) content;
                    VoteEditActivity.this.defaultPic.setVisibility(View.GONE);
                    VoteEditActivity.this.editPic.setVisibility(View.VISIBLE);
                    CoverImgBean coverImgBean = new CoverImgBean();
                    if (picContent.width > 0) {
                        coverImgBean.setWidth(picContent.width);
                    }
                    if (picContent.height > 0) {
                        coverImgBean.setHeight(picContent.height);
                    }
                    coverImgBean.setUrl(picContent.image);
                    VoteEditActivity.this.voteRequest.getCover_img().clear();
                    VoteEditActivity.this.voteRequest.getCover_img().add(coverImgBean);
                    Glide.with(VoteEditActivity.this.mContext)
                            .load(coverImgBean.getUrl())
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(VoteEditActivity.this.mContext, 3))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .into(VoteEditActivity.this.editPic);
                }
            }
        });
    }
}
