/*
 * Base for live playback screens that switches the player between portrait and landscape layouts
 * and wires up the shared header, progress bar and product views. initContentViews looks up the
 * views, and setupListeners then attaches the product-click, rotate and back handlers to them.
 * setLandscape and setPortrait flip the pair of rotate icons, the back image and the divider line
 * in opposite directions. Subclasses choose share visibility through isShareVisible and goods
 * reporting through isGoodsReportEnabled. setRoomInfo turns the room details into a JSON snapshot
 * that also carries the stream token and the logged-in user id.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.view.LiveChatProductLayout;
import com.daldenia.app.live.ui.view.LiveVideoProgressBar;
import com.daldenia.component.live.R;

import ui.ToastUtils2;

import util.ScreenUtil;

import app.login.UserSession;

public abstract class LKLivePlayFragment extends LKLiveBasePlayFragment {
    /**
     * Stays null until setRoomInfo runs, and each later call replaces it with a new object.
     */
    public JSONObject roomInfoJson;
    public ImageView ivAvatar, ivLove;
    public TextView tvName;
    public TextView tvNum;

    public View lineView;
    public com.daldenia.app.live.ui.view.LiveVideoProgressBar videoProgressBar;
    public RelativeLayout rlBottom;
    public View loadingView;

    @Override
    public boolean isStatusVisible() {
        return false;
    }

    /**
     * 横屏状态
     */
    @Override
    public void setLandscape() {
        super.setLandscape();
        // Share is always hidden in landscape, whatever isShareVisible returns.
        bottomLayout.setShareVisible(false);
        // The hidden vertical icon and the shown horizontal icon leave only one rotate button
        // visible, and its click handler in setupListeners leads back to the other orientation.
        rotateVerticalIcon.setVisibility(View.GONE);
        rotateHorizontalIcon.setVisibility(View.VISIBLE);
        titleBackImage.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPortrait() {
        super.setPortrait();
        // Portrait defers to the subclass, so a subclass returning false keeps share hidden in
        // both orientations.
        bottomLayout.setShareVisible(isShareVisible());
        rotateVerticalIcon.setVisibility(View.VISIBLE);
        rotateHorizontalIcon.setVisibility(View.GONE);
        titleBackImage.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.GONE);
    }

    @Override
    public void onVideoHeightChanged(int height) {
        Log.e("=onVideoSizeChanged=", "" + ScreenUtil.getAppScreenHeight());
        // The progress bar is placed from the height passed in, not from the logged screen height.
        videoProgressBar.setPlayPosition(height);
    }

    public void handleBackToPortrait() {
        // When the title bar is showing, this only re-places the progress bar at the full app
        // screen height; the layout is switched to portrait only when the title bar is hidden.
        if (titleBarLayout.getVisibility() == View.VISIBLE) {
            onVideoHeightChanged(ScreenUtil.getAppScreenHeight());
        } else {
            setPortrait();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // onResume can run before initContentViews has assigned these views, so it returns
            // early and also skips the media fragment orientation update.
            if (titleBackImage == null || lineView == null) {
                return;
            }
            titleBackImage.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            mediaFragment.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initContentViews() {
        super.initContentViews();
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        // The scenes' initContentViews show these, before setupListeners runs.
        ivLove = (ImageView) findViewById(R.id.iv_love);
        videoProgressBar = (LiveVideoProgressBar) findViewById(R.id.video_progressbar);
        lineView = findViewById(R.id.line);
        // The live status view is hidden and the loading view shown on every screen built from
        // this base.
        liveStatusView.setVisibility(View.GONE);
        loadingView = findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.VISIBLE);
        titleBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against clicks that arrive after the fragment is detached or while the
                // activity is already finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
            }
        });

    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        productLayout.setOnLiveChatProductListener(new LiveChatProductLayout.OnProductClickListener() {
            @Override
            public void onProductClick(String url) {
                // An empty or null link only shows a toast, and nothing is navigated or reported.
                if (!TextUtils.isEmpty(url)) {
                    Router.getInstance().build(url).navigation(mContext);
                    if (isGoodsReportEnabled()) {
                        // The comment is posted only after navigation has started and only when
                        // the subclass enables goods reporting; it sends the current stream token.
                        mPresenter.postComment(token);
                    }
                } else {
                    ToastUtils2.show(mContext, "购买链接无效！");
                }
                // The buy event is sent for every click, including clicks with an empty url.
                sendEvent("mediaStreamingSession_business_goods_buy_left", url, null);
            }
        });
        // rlBottom is looked up here rather than in initContentViews, so it stays null until
        // setupListeners has run.
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        rotateVerticalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLandscape();
            }
        });
        rotateHorizontalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPortrait();
            }
        });
    }

    @Override
    public void setRoomInfo(LiveRoomInfo info) {
        super.setRoomInfo(info);
        this.roomInfoJson = new JSONObject();
        // info is read directly, so it must not be null.
        roomInfoJson.put("activeid", info.getActivity_id());
        roomInfoJson.put("actStatus", info.getActivity_status());
        roomInfoJson.put("liveId", token);
        // The scene's ordinal is shifted to start at 1: a scene with ordinal 2 is stored as 3.
        roomInfoJson.put("LiveStatus", PlaySceneHelper.toPlayScene(info.getActivity_status()).ordinal() + 1);
        roomInfoJson.put("fuid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
    }
}
