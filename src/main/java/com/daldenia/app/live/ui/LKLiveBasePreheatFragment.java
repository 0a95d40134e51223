/*
 * Runs the page shown before a live room starts. initData reads the room token, onDataReady asks
 * LivePreHeatPresenter for room, goods and viewer data, and the presenter answers through the
 * ILivePreHeatContract.View methods here. bindRoomInfo stores the room, picks ad video or cover,
 * writes the start date and starts a one-second countdown on timeHandler that switches to the
 * soon-live state inside five minutes and notifies a TimeCounterListener at the start time.
 * Reminders pass a calendar permission request, then CalendarHelper, and noticeSet picks reminder
 * button or set text. Subclasses enable features through boolean hooks, supply getBizType and
 * receive statistics JSON through empty callbacks.
 */
package com.daldenia.app.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.dialog.LiveRoomGoodsDialog;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.app.live.ui.mvp.ILivePreHeatContract;
import com.daldenia.app.live.ui.mvp.LivePreHeatPresenter;
import com.daldenia.app.live.ui.view.likeview.KsgLikeView;
import com.daldenia.component.live.R;

import app.live.util.ArrayUtils;
import app.live.util.CalendarHelper;
import app.live.util.CountdownFormatter;
import app.login.UserSession;
import callback.ConfirmCallback;
import statusbar.FlutterHelper;
import image.listener.ImageLoader2;
import permission.PermissionRequester;
import recommend.AppInfoUtils;
import statusbar.StatusBarUtil;
import util.DateUtils;
import ui.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the contract's view, so the presenter built in createPresenter calls back
 * into setRoomInfo, setRoomGoods, setRoomFinishInfo and the dialog methods of this class.
 */
public abstract class LKLiveBasePreheatFragment extends LKLive_video_play_Fragment<ILivePreHeatContract.View, LivePreHeatPresenter> implements ILivePreHeatContract.View {

    /**
     * Set through setOnTimeCounterListener; it may stay null, and then the countdown just stops at
     * the start time with no callback.
     */
    public TimeCounterListener timeCounterListener;

    /**
     * Argument key that initData reads the token from; the token then goes into every presenter
     * call and statistics payload.
     */
    public static final String TOKEN_KEY = "token";
    /**
     * Action codes for requestCalendarPermission and handleReminderAction: ACTION_CALENDAR only
     * checks for an existing calendar event, while ACTION_REMIND adds one.
     */
    public static final int ACTION_CALENDAR = 1;
    public static final int ACTION_REMIND = 2;

    public ImageView coverImage;

    public View titleBack;
    public ImageView avatar;
    public TextView nameText;
    public TextView viewerNumText;
    public View viewerNumLayout;
    public View titleBar;
    public TextView monthText;
    public TextView dayText;
    public TextView timeText;
    public TextView countDownText;
    public TextView contentTitleText;
    public View timeDescGroup;
    public TextView contentText;
    public View noticeButton;
    public KsgLikeView likeView;
    public View zanView;
    public View storeView;
    public TextView unreadNumText;
    public TextView noticeSettingText;
    public View loadingView;
    public View shareView;
    public View fullScreenView;
    public View normalScreenView;

    /**
     * setControlsVisibility replays this flag through setNoticeSet when controls reappear, so
     * change it only through setNoticeSet to keep it in step with the reminder views.
     */
    public boolean noticeSet;

    /**
     * Null when the arguments lack the key; it is forwarded to the presenter as it is.
     */
    public String token;
    /**
     * Last room bound by bindRoomInfo; it stays null until the presenter delivers a room, which is
     * why the click handlers check it first.
     */
    public LiveRoomInfo roomInfo;

    /**
     * Used only for the like burst in playLikeAnimation and likeRunnable.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each message compares the current time in seconds with start_time. Before the start it shows
     * the remaining seconds, posts itself again one second later and calls isCloseToStart; from
     * the start on it notifies the listener and posts nothing more, which ends the loop. Example:
     * start_time 1000 and now 940 shows 60 seconds and reschedules; at now 1000 the listener
     * fires. The handler reads roomInfo, so messages must only be sent after a room is bound.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long nowTime = System.currentTimeMillis() / 1000;
            if (nowTime >= roomInfo.getStart_time()) {
                if (timeCounterListener != null) {
                    timeCounterListener.onCountdownFinished();
                }
            } else {
                long time = roomInfo.getStart_time() - nowTime;
                countDownText.setText(CountdownFormatter.formatCountdown(time));
                timeHandler.sendEmptyMessageDelayed(0, 1000);
                isCloseToStart();
            }
        }
    };
    /**
     * Created by showGoodsDialog; isAdded checks on it decide whether goods updates and refreshes
     * reach an open dialog.
     */
    public LiveRoomGoodsDialog goodsDialog;
    /**
     * True when the last onSizeChanged saw width greater than height; gates the full-screen toggle
     * buttons.
     */
    public boolean isFullScreenMode;

    /**
     * The room is stored first because updateCoverOrAd, updateDateTime and the reminder and goods
     * steps read the roomInfo field, not the argument. Null or empty title and description become
     * empty text. Subclasses see the room through onRoomInfoBound before cover and countdown are
     * set up; the reminder check runs only when canAddReminder is true and the goods status only
     * when isGoodsEnabled is true.
     */
    public final void bindRoomInfo(LiveRoomInfo info) {
        roomInfo = info;
        contentTitleText.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        contentText.setText(TextUtils.isEmpty(info.getDesc()) ? "" : info.getDesc());
        onRoomInfoBound(info);
        updateCoverOrAd();
        updateDateTime();
        if (canAddReminder()) {
            addCalendarReminder();
        }
        if (isGoodsEnabled()) {
            mPresenter.checkPreHeatStatus(token);
        }
        if (shouldShowBackground()) {
            loadBackground(true, info);
        }
    }

    /**
     * Does nothing once the fragment has no view. With isShow the room's cover URL is loaded
     * through Glide with a transform into img_media_bg, and a null room loads a null URL; without
     * isShow the view is painted black.
     */
    public final void loadBackground(boolean isShow, LiveRoomInfo roomInfo) {
        View contentView = getView();
        if (contentView == null || contentView.getContext() == null) {
            return;
        }
        ImageView bgView = contentView.findViewById(R.id.img_media_bg);
        if (isShow) {
            String url = roomInfo != null ? roomInfo.getCoverImage() : null;
            // blurred cover image as the background
            Glide.with(contentView.getContext())
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .transform(new d70.a_2(contentView.getContext(), 2, 5))
                    .into(bgView);
        } else {
            bgView.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Hook run inside bindRoomInfo after title and description are set and before cover, date and
     * reminder handling; empty by default.
     */
    public void onRoomInfoBound(LiveRoomInfo info) {
    }

    /**
     * start_time is in seconds and is scaled to milliseconds. Returns true when less than 300000
     * ms (5 minutes) remain, including any time after the start, where the difference is negative.
     * Example: 240000 ms left gives true. Side effect: when reminders are enabled, marks the notice
     * as set, which hides the reminder button.
     */
    public final boolean isCloseToStart() {
        long time = roomInfo.getStart_time() * 1000L - System.currentTimeMillis();
        if (time < 5 * 60 * 1000) {
            if (canAddReminder()) {
                setNoticeSet(true);
            }
            // The label changes only when the subclass supplies a non-empty string, so overriding
            // getLiveSoonText with an empty string keeps the current text.
            if (!TextUtils.isEmpty(getLiveSoonText())) {
                noticeSettingText.setText(getLiveSoonText());
            }
            return true;
        }
        return false;
    }

    /**
     * Overridable labels for noticeSettingText; returning an empty string from either leaves the
     * label untouched where it is used.
     */
    public String getLiveSoonText() {
        return "即将开播";
    }

    public String getReminderSetText() {
        return "已设提醒";
    }

    /**
     * Refreshes the goods list only while the dialog is attached; otherwise nothing happens.
     */
    @Override
    public void onPreHeatStart() {
        if (goodsDialog != null && goodsDialog.isAdded()) {
            goodsDialog.refreshList();
        }
    }

    /**
     * Runs once calendar permission is granted. Both branches scale start and end from seconds to
     * milliseconds and pass buildReminderText and the description to CalendarHelper.
     * ACTION_CALENDAR sets noticeSet from whether a matching event exists, so it can also clear
     * it. ACTION_REMIND adds the event; on success it marks the reminder set and, when 5 minutes
     * or less remain (inclusive, unlike isCloseToStart), shows the wait toast, and on failure
     * shows the retry toast. Other action values do nothing.
     */
    public final void handleReminderAction(int action) {
        if (action == ACTION_CALENDAR) {
            setNoticeSet(CalendarHelper.hasEvent(getContext(), buildReminderText(roomInfo), roomInfo.getDesc(), roomInfo.getStart_time() * 1000L, roomInfo.getEnd_time() * 1000L));
        } else if (action == ACTION_REMIND) {
            if (CalendarHelper.addEvent(getContext(), buildReminderText(roomInfo), roomInfo.getDesc(), roomInfo.getStart_time() * 1000L, roomInfo.getEnd_time() * 1000L)) {
                setNoticeSet(true);
                if (roomInfo.getStart_time() * 1000L - System.currentTimeMillis() <= 5 * 60 * 1000) {
                    showToast("直播即将开始，请您耐心等待。");
                }
            } else {
                showToast("添加失败，请稍后重试");
            }
        }
    }

    /**
     * The activity title goes on a second line when present; a null room or empty title gives only
     * the first line. The same text is passed to both addEvent and hasEvent, so both calls see the
     * same title.
     */
    public String buildReminderText(LiveRoomInfo roomInfo) {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getTitle())) {
            return "开播提醒 " + "\n【活动名称】" + roomInfo.getTitle();
        }
        return "开播提醒";
    }

    @Override
    public void showPreHeatDialog(String message, String buttonText, LivePreHeatPresenter.RoomInfoCallback callback) {
        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .setTitle("提示")
                .setMessage(message)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        if (callback != null) {
                            callback.onRetry();
                        }

                    }
                });
        if (TextUtils.isEmpty(buttonText)) {
            builder.setCancelable(false);
        } else {
            builder.setConfirmText(buttonText);
        }
        showErrorDialog(builder.build());
    }

    @Override
    public void showPreHeatTip(String message, LivePreHeatPresenter.RoomInfoCallback callback) {
        // A retry button text is always passed, so setCancelable(false) is never applied to this
        // tip.
        showPreHeatDialog(message, "重试", callback);
    }

    @Override
    public boolean onSizeChanged(int width, int height) {
        // A landscape-shaped area turns full-screen mode on: 1920x1080 gives true, while 1080x1920
        // or a square gives false.
        setFullScreenMode(width > height);
        return super.onSizeChanged(width, height);
    }

    /**
     * Without a room the payload is an empty JSON object. Otherwise it carries the activity id and
     * status, LiveStatus as the 1-based ordinal of the play scene derived from that status, the
     * token as liveId, and fuid only when a session with login info exists.
     */
    public final String buildStatisticsJson() {
        if (roomInfo == null) {
            return new JSONObject().toJSONString();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activeid", roomInfo.getActivity_id());
        jsonObject.put("actStatus", roomInfo.getActivity_status());//直播間狀態
        jsonObject.put("LiveStatus", PlaySceneHelper.toPlayScene(roomInfo.getActivity_status()).ordinal() + 1);
        if (UserSession.getInstance() != null && UserSession.getInstance().getLsLoginInfoModel() != null) {
            jsonObject.put("fuid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        }
        jsonObject.put("liveId", token);

        return jsonObject.toJSONString();
    }

    /**
     * Statistics hooks, empty by default; each gets the JSON from buildStatisticsJson when its UI
     * event happens, except onGoodsBuyClicked, which gets a goods-specific payload.
     */
    public void onReminderClicked(String statisticsJson) {

    }

    public void onStatisticsUpdated(String statisticsJson) {

    }

    public void onGoodsDialogShown(String statisticsJson) {

    }

    public void onLikeClicked(String statisticsJson) {

    }

    public void onGoodsBuyClicked(String statisticsJson) {

    }

    /**
     * Called when the goods dialog listener receives cancel; carries no payload.
     */
    public void onGoodsDialogCancelled() {

    }

    public void onBackPressedStats(String statisticsJson) {

    }

    /**
     * Only the first ad counts: if it exists and has a URL, the video view plays it, the cover
     * hides and a statistics event is sent; otherwise, including a first ad with an empty URL, the
     * cover shows and the video hides. roomInfo must be non-null here.
     */
    public final void updateCoverOrAd() {
        if (roomInfo.getAd() != null && !roomInfo.getAd().isEmpty() && !TextUtils.isEmpty(roomInfo.getAd().get(0).getUrl())) {
            //显示广告视频
            setVideoVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            LiveRoomInfo.AdInfo adInfo = roomInfo.getAd().get(0);
            onStatisticsUpdated(buildStatisticsJson());
            setVideoInfo(adInfo.getUrl(), null);
        } else {
            //显示封面
            coverImage.setVisibility(View.VISIBLE);
            setVideoVisibility(View.GONE);
            ImageLoader2.loadImage(roomInfo.getCoverImage(), coverImage, null);
        }
    }

    /**
     * Skips all of this when the live is near, since isCloseToStart has already set the state and
     * label. Otherwise the label shows the reminder-set text and permission is requested for
     * ACTION_CALENDAR, which only syncs noticeSet with an existing event and never adds one.
     */
    public final void addCalendarReminder() {
        if (isCloseToStart()) {
            return;
        }
        if (!TextUtils.isEmpty(getReminderSetText())) {
            noticeSettingText.setText(getReminderSetText());
        }
        requestCalendarPermission(ACTION_CALENDAR);
    }

    /**
     * Feature switches are off in this class; subclasses override canAddReminder,
     * isViewerCountEnabled, isShareEnabled, isLikeMode and isGoodsEnabled to turn parts of the
     * page on.
     */
    public boolean canAddReminder() {
        return false;
    }

    /**
     * A start_time of zero or less leaves the date blank and starts no countdown. The formatted
     * date is split on dashes and parts 1 and 2 become month and day, so a three-part
     * year-month-day string gives its second and third parts. Any exception, such as fewer than
     * three parts, is swallowed and leaves those texts unchanged, and the countdown still starts.
     */
    public final void updateDateTime() {
        if (roomInfo.getStart_time() <= 0) {
            return;
        }

        try {
            timeText.setText(DateUtils.formatTime(roomInfo.getStart_time() * 1000L));
            String dateText = DateUtils.formatDate(roomInfo.getStart_time() * 1000L);
            String[] dates = dateText.split("-");
            monthText.setText(dates[1]);
            dayText.setText(dates[2]);
        } catch (Exception e) {

        }
        timeHandler.sendEmptyMessage(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_base_pre_heat;
    }

    /**
     * The loading view stays until setRoomInfo hides it; the presenter requests are keyed by token
     * and their results arrive later through the setRoom callbacks. The heart drawable is
     * registered here so later like bursts have an image. The viewer count views show, and
     * deletePreHeat is called, only when viewer count is enabled.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        likeView.addImageResource(R.drawable.live_icon_heart);
        loadingView.setVisibility(View.VISIBLE);
        mPresenter.updatePreHeatStatus(token);
        mPresenter.loadPreHeatRoom(token);
        setControlsVisibility(View.VISIBLE);
        if (isViewerCountEnabled()) {
            viewerNumLayout.setVisibility(View.VISIBLE);
            mPresenter.deletePreHeat(token);
        } else {
            viewerNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPortrait() {
        super.onPortrait();
        setControlsVisibility(View.VISIBLE);
        if (roomInfo != null && roomInfo.getStart_time() > 0) {
            timeHandler.sendEmptyMessage(0);
        }
        fullScreenView.setVisibility(View.VISIBLE);
        normalScreenView.setVisibility(View.GONE);
        titleBack.setVisibility(View.VISIBLE);
        setWordColor(getView().findViewById(R.id.ll_pre_heat_page), Color.parseColor("#333333"));
    }

    /** The page's words: #333333 on the page, white over the video in full screen (its buttons stay hidden there). */
    public static void setWordColor(View view, int color) {
        // Buttons are TextViews too and are left out so they keep their own colors; other
        // TextViews are recolored and view groups are walked recursively.
        if (view instanceof TextView && !(view instanceof Button)) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setWordColor(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    public boolean isViewerCountEnabled() {
        return false;
    }

    /**
     * When showing with reminders enabled, noticeSet is replayed so exactly one of button and
     * label shows; in every other case both reminder views hide. Store, badge, share and like
     * views follow the given visibility only when their feature is on and stay gone otherwise.
     */
    public final void setControlsVisibility(int visibility) {
        if (visibility == View.VISIBLE && canAddReminder()) {
            setNoticeSet(noticeSet);
        } else {
            noticeButton.setVisibility(View.GONE);
            noticeSettingText.setVisibility(View.GONE);
        }
        storeView.setVisibility(isGoodsEnabled() ? visibility : View.GONE);
        unreadNumText.setVisibility(isGoodsEnabled() ? visibility : View.GONE);
        shareView.setVisibility(isShareEnabled() ? visibility : View.GONE);
        setLikeVisibility(visibility);
    }

    public boolean isShareEnabled() {
        return false;
    }

    public boolean isLikeMode() {
        return false;
    }

    public boolean isGoodsEnabled() {
        return false;
    }

    /**
     * The heart view and its tap target move together and stay gone unless isLikeMode is true.
     */
    public final void setLikeVisibility(int visibility) {
        likeView.setVisibility(isLikeMode() ? visibility : View.GONE);
        zanView.setVisibility(isLikeMode() ? visibility : View.GONE);
    }

    /**
     * Business type given to the presenter constructor and returned as the goods dialog's scene.
     */
    public abstract String getBizType();

    @Override
    public void onLandscape() {
        super.onLandscape();
        setControlsVisibility(View.GONE);
        timeHandler.removeCallbacksAndMessages(null);
        fullScreenView.setVisibility(View.GONE);
        normalScreenView.setVisibility(View.VISIBLE);
        titleBack.setVisibility(View.INVISIBLE);
        setLikeVisibility(View.VISIBLE);
        setWordColor(getView().findViewById(R.id.ll_pre_heat_page), Color.WHITE);
    }

    /**
     * Builds the poster-share fields as strings, serializes them with fastjson and routes to the
     * poster page with the result under shareInfo. The image is the first cover entry's URL, or
     * empty; the token is embedded in both app schemes. A null room shows a toast and stops.
     */
    public final void shareRoom(LiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            showToast("直播间异常，分享失败！");
            return;
        }
        String imageUrl = "";
        if (roomInfo.getCover_img() != null && roomInfo.getCover_img().size() > 0
                && !TextUtils.isEmpty(roomInfo.getCover_img().get(0).getUrl())) {
            imageUrl = roomInfo.getCover_img().get(0).getUrl();
        }
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("mpThemeURL", imageUrl);
        jsonMap.put("path", "");
        jsonMap.put("subTitle", this.roomInfo.getDesc());
        jsonMap.put("shareCodeURL", "http://a.app.qq.com/o/simple.jsp?pkgname=com.daldenia.thb&ios_schema=appthb%3a%2f%2fapp.shop.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token + "&android_schema=appthb%3a%2f%2fapp.shop.example%2fm%2flsgc%2fcommon%2fdownload%3fcmd%3dliveuniversityplay%26token%3d" + token);
        jsonMap.put("imageURL", imageUrl);
        jsonMap.put("isQRCode", "1");
        jsonMap.put("title", roomInfo.getTitle());
        jsonMap.put("userName", "");
        jsonMap.put("posterId", "100");
        jsonMap.put("content", "");

        String shareInfo = JSON.toJSONString(jsonMap);
        Bundle bundle = new Bundle();
        bundle.putString("shareInfo", shareInfo);
        Router.getInstance().build("posteredith5").with(bundle).navigation(mContext);
    }

    @Override
    public void initData() {
        super.initData();
        token = getArguments().getString(TOKEN_KEY);
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomInfo == null) {
                    showToast("直播间异常，点赞失败！");
                    return;
                }
                // Plays the local heart burst, sends loadPreHeatInfo to the presenter, then
                // reports the like statistic.
                playLikeAnimation(view);
                mPresenter.loadPreHeatInfo(token);
                onLikeClicked(buildStatisticsJson());
            }
        });
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomInfo == null) {
                    showToast("直播间异常，获取商品列表失败！");
                    return;
                }
                showGoodsDialog();
            }
        });
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo == null) {
                    showToast("直播间异常，添加提醒失败！");
                    return;
                }
                // The statistic is sent before the permission request, so the click is counted
                // even when permission is refused.
                onReminderClicked(buildStatisticsJson());
                requestCalendarPermission(ACTION_REMIND);
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomInfo == null) {
                    showToast("直播间异常，分享失败！");
                    return;
                }
                shareRoom(roomInfo);
                mPresenter.loadPreHeatStreamer(token);
            }
        });
        fullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVideoPlayView() != null) {
                    getVideoPlayView().enterFullScreen();
                }
            }
        });

        normalScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVideoPlayView() != null) {
                    getVideoPlayView().exitFullScreen();
                }
            }
        });
    }

    /**
     * Adds one floating heart and reposts itself every 80 ms until removed.
     */
    public Runnable likeRunnable = new Runnable() {
        @Override
        public void run() {
            likeView.addLike();
            mainHandler.postDelayed(likeRunnable, 80);
        }
    };

    /**
     * Starts the burst after 50 ms and removes the runnable at 600 ms, both on mainHandler.
     * Example: hearts are added at 50, 130, 210, 290, 370, 450 and 530 ms, seven in all, and the
     * one due at 610 ms is removed before it runs. The view argument is not used.
     */
    public void playLikeAnimation(View view) {
        mainHandler.postDelayed(likeRunnable, 50);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(likeRunnable);
            }
        }, 600);
    }

    /**
     * Requests the calendar permission group through the utilcode helper; the rationale dialog and
     * the granted action both run only while the fragment still has an activity, so a result after
     * detach is dropped.
     */
    public final void requestCalendarPermission(int action) {
        if (getActivity() == null) {
            return;
        }
        PermissionUtils.permission(com.blankj.utilcode.constant.PermissionConstants.getPermissions("CALENDAR")).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                if (getActivity() != null) {
                    PermissionRequester.showRationaleDialog(activity, shouldRequest);
                }
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                if (getActivity() != null) {
                    handleReminderAction(action);
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (!denied.isEmpty() && getActivity() != null) {
                    PermissionRequester.showDeniedForeverDefault(getActivity());
                } else {
                    requestCalendarPermission(action);
                }
            }
        }).request();
    }

    public final void showGoodsDialog() {
        // The shown statistic is sent before the duplicate check, so repeated taps report each
        // time while only one dialog is open. A new dialog is seeded with the presenter's cached
        // goods and shown as a child fragment, and the listener is attached right after show.
        onGoodsDialogShown(buildStatisticsJson());
        if (goodsDialog != null && goodsDialog.isAdded()) {
            return;
        }
        String scene = getBizType();
        goodsDialog = new LiveRoomGoodsDialog();
        goodsDialog.updateData(null, mPresenter.getCacheGoods());
        goodsDialog.show(getChildFragmentManager(), null);
        goodsDialog.setListener(new LiveRoomGoodsDialog.GoodsActionListener() {
            @Override
            public void onActiveListChanged(List<Integer> activeList) {
                // Each change of the active list goes to the presenter with the token and is
                // tracked with the list's string form, or null.
                mPresenter.bindGoodsToPreHeat(activeList, token);
                ArrayUtils.track(token, "mediaStreamingSession_business_goods_change", activeList != null ? activeList.toString() : "null", false, 0, null, roomInfo != null ? roomInfo.getActivity_status() : 11, null);
            }

            @Override
            public void onGoodsLinkClick(LiveRoomGoods goodsModel) {
                // The plain link is replaced by the activity link whenever the goods has a current
                // activity. The purchase payload is reported even when the URL is empty; only a
                // non-empty URL is routed and followed by postPreHeat, and the tracking event
                // fires in both cases.
                String url = goodsModel.getObj_extend().getLink();
                if (goodsModel.findCurrentAct() != null) {
                    url = goodsModel.getObj_extend().getAct_link();
                }
                JSONObject json = new JSONObject();
                json.put("goodsid", goodsModel.getGoods_id());
                json.put("activeid", roomInfo.getActivity_id());
                json.put("url", url);
                json.put("objid", goodsModel.getObj_id());
                onGoodsBuyClicked(json.toJSONString());
                if (!TextUtils.isEmpty(url)) {
                    Router.getInstance().build(url).navigation(mContext);
                    mPresenter.postPreHeat(token);
                } else {
                    ToastUtils2.show(mContext, "购买链接无效！");
                }
                ArrayUtils.track(token, "mediaStreamingSession_business_goods_buy", url, false, 0, null, roomInfo != null ? roomInfo.getActivity_status() : 11, null);

            }

            @Override
            public String getScene() {
                return scene;
            }

            @Override
            public boolean isAudience() {
                // The dialog is told the viewer is in the audience on this page.
                return true;
            }

            @Override
            public int getActivitySubType() {
                return roomInfo != null ? roomInfo.getActivity_sub_type() : 0;
            }

            @Override
            public void cancel() {
                onGoodsDialogCancelled();
            }

            @Override
            public void setRecommend(List recommend) {
                AppInfoUtils.applyRecommend(this, recommend);
            }
        });
    }

    @Override
    public void initViewV2(View contentView) {
        super.initViewV2(contentView);
        coverImage = (ImageView) contentView.findViewById(R.id.iv_cover_image);
        titleBack = contentView.findViewById(R.id.img_title_back);
        avatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
        nameText = (TextView) contentView.findViewById(R.id.tv_name);
        viewerNumText = (TextView) contentView.findViewById(R.id.tv_num);
        viewerNumLayout = contentView.findViewById(R.id.ll_num);
        titleBar = contentView.findViewById(R.id.title_bar_s2b);
        monthText = (TextView) contentView.findViewById(R.id.tv_month);
        dayText = (TextView) contentView.findViewById(R.id.tv_day);
        timeText = (TextView) contentView.findViewById(R.id.tv_time);
        countDownText = (TextView) contentView.findViewById(R.id.tv_count_desc);
        contentTitleText = (TextView) contentView.findViewById(R.id.tv_content_title);
        timeDescGroup = contentView.findViewById(R.id.group_time_desc);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        noticeButton = contentView.findViewById(R.id.btn_notice);
        likeView = (KsgLikeView) contentView.findViewById(R.id.iv_like);
        zanView = contentView.findViewById(R.id.iv_zan);
        storeView = contentView.findViewById(R.id.iv_store);
        unreadNumText = (TextView) contentView.findViewById(R.id.tv_unred_num);
        noticeSettingText = (TextView) contentView.findViewById(R.id.tv_notice_setting);
        loadingView = contentView.findViewById(R.id.ll_loading);
        shareView = contentView.findViewById(R.id.iv_share);
        fullScreenView = contentView.findViewById(R.id.iv_full_screen);
        normalScreenView = contentView.findViewById(R.id.iv_normal_screen);
    }

    @Override
    public LivePreHeatPresenter createPresenter() {
        return new LivePreHeatPresenter(getBizType());
    }

    @Override
    public void setRoomInfo(LiveRoomInfo info) {
        loadingView.setVisibility(View.GONE);
        if (info == null) {
            coverImage.setVisibility(View.VISIBLE);
            setVideoVisibility(View.GONE);
            timeDescGroup.setVisibility(View.GONE);
            ImageLoader2.clearImage(null, coverImage);
        } else {
            timeDescGroup.setVisibility(View.VISIBLE);
            bindRoomInfo(info);
        }
    }

    @Override
    public void setRoomGoods(List<LiveRoomGoods> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            unreadNumText.setVisibility(View.VISIBLE);
            unreadNumText.setText(goodsList.size() + "");
        } else {
            unreadNumText.setVisibility(View.GONE);
        }
        if (goodsDialog != null && goodsDialog.isAdded()) {
            goodsDialog.updateData(null, goodsList);
            goodsDialog.refreshList();
            if (goodsList == null || goodsList.isEmpty()) {
                ArrayUtils.track(token, "mediaStreamingSession_business_goods_empty", "预热", false, 0, null, roomInfo != null ? roomInfo.getActivity_status() : 11, null);
            }
        }
    }

    @Override
    public void setRoomFinishInfo(LiveRoomStatisticsInfo model) {
        if (model != null) {
            viewerNumText.setText("观看" + model.getEnter_num());
        } else {
            viewerNumText.setText("观看" + 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), 0, 0, null);
            FlutterHelper.setDarkMode(getActivity());
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean b = super.onBackPressed();
        if (!b) {
            onBackPressedStats(buildStatisticsJson());
        }
        return b;
    }

    /**
     * Implemented by the host to learn that the countdown reached start_time; invoked from
     * timeHandler.
     */
    public interface TimeCounterListener {
        void onCountdownFinished();
    }

    public void setOnTimeCounterListener(TimeCounterListener listener) {
        this.timeCounterListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!isFullScreenMode) {
            return;
        }
        if (getVideoPlayView().isFullScreen()) {
            normalScreenView.setVisibility(View.GONE);
            setLikeVisibility(View.GONE);
        } else {
            fullScreenView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (!isFullScreenMode) {
            return;
        }
        if (getVideoPlayView().isFullScreen()) {
            normalScreenView.setVisibility(View.VISIBLE);
            setLikeVisibility(View.VISIBLE);
        } else {
            fullScreenView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLoaded", true);
    }

    /**
     * Stores the flag and recomputes the toggle buttons at once.
     */
    public final void setFullScreenMode(boolean isFullScreenMode) {
        this.isFullScreenMode = isFullScreenMode;
        updateScreenControls();
    }

    /**
     * Keeps the reminder button and the set label mutually exclusive: true shows the label, false
     * shows the button.
     */
    public final void setNoticeSet(boolean noticeSet) {
        this.noticeSet = noticeSet;
        if (noticeSet) {
            noticeButton.setVisibility(View.GONE);
            noticeSettingText.setVisibility(View.VISIBLE);
        } else {
            noticeButton.setVisibility(View.VISIBLE);
            noticeSettingText.setVisibility(View.GONE);
        }
    }

    /**
     * Both toggles hide outside full-screen mode or with no player; otherwise only the toggle for
     * the other state shows, so a full-screen player shows the exit toggle.
     */
    public final void updateScreenControls() {
        if (!isFullScreenMode || getVideoPlayView() == null) {
            fullScreenView.setVisibility(View.GONE);
            normalScreenView.setVisibility(View.GONE);
            return;
        }
        if (getVideoPlayView().isFullScreen()) {
            normalScreenView.setVisibility(View.VISIBLE);
            fullScreenView.setVisibility(View.GONE);
        } else {
            normalScreenView.setVisibility(View.GONE);
            fullScreenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets bindRoomInfo load the cover background; an override returning false skips it.
     */
    public boolean shouldShowBackground() {
        return true;
    }
}
