/*
 * Activity that shows a shareable invite poster for joining a live room as a split screen.
 * bindData hands the intent extras to the presenter and asks it to load the invite code. update
 * then receives an image url and a theme, turns the url into a QR bitmap, shows that bitmap and
 * sets the theme as the title. Taps on the save button are throttled and handed to the presenter,
 * which saves the poster view as an image.
 */
package com.daldenia.app.live.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import statusbar.StatusBarUtils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.mvp.LKLiveRTCJoinRoomInviteCodeContract;
import com.daldenia.app.live.ui.mvp.LKLiveRTCJoinRoomInviteCodePresenter;
import com.daldenia.component.live.R;

import app.live.util.QrCodeUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import router.Route;

import app.log.Logger;

import kotlin.Unit;

import util.DimenUtil;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import com.jakewharton.rxbinding3.view.RxView;

/**
 * 直播间添加分屏接入
 */
@Route(path = "live_join_room_invite_code")
public class LKLiveRTCJoinRoomInviteCodeActivity extends LKLiveBaseActivity<LKLiveRTCJoinRoomInviteCodeContract.View, LKLiveRTCJoinRoomInviteCodePresenter> implements LKLiveRTCJoinRoomInviteCodeContract.View {
    public TitleBarLayout titleBar;
    public TextView tvTitle;
    public View posterView;
    public TextView tvSave;
    public ImageView ivInviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.live_rtc_activity_join_room_invite_code;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle1) {
        super.initData(bundle, bundle1);

    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The extras must reach the presenter before loadInviteCode, because the request is made
        // straight after.
        mPresenter.setBundle(getIntent().getExtras());
        performRequest();
    }

    @Override
    public LKLiveRTCJoinRoomInviteCodePresenter createPresenter() {
        return new LKLiveRTCJoinRoomInviteCodePresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        tvTitle = findViewById(R.id.tv_title);
        posterView = findViewById(R.id.cl_poster);
        tvSave = findViewById(R.id.tv_save);
        ivInviteCode = findViewById(R.id.iv_join_room_invite_code);
        StatusBarUtils.setupStatusBar(this, titleBar, com.daldenia.component.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "分屏直播", null, true);

        // throttleFirst passes only the first tap in each 500 ms window: taps at 0, 200 and 600 ms
        // trigger saves at 0 and 600.
        RxView.clicks(tvSave).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::savePoster, LKLiveRTCJoinRoomInviteCodeActivity::onSaveError);
    }

    public final void performRequest() {
        mPresenter.loadInviteCode();
    }

    @Override
    public void update(String imgUrl, String theme) {
        // With no scheduler given, the QR bitmap is built on the calling thread before the title
        // is set, and a failure while building it goes to onInviteCodeError. imgUrl must be
        // non-null, because Observable.just rejects null before any handler is attached.
        Observable.just(imgUrl).map(LKLiveRTCJoinRoomInviteCodeActivity::createInviteBitmap).subscribe(this::showInviteCode, this::onInviteCodeError);
        tvTitle.setText(theme);
    }

    public static Bitmap createInviteBitmap(String qrUrl) throws Exception {
        // The QR code is a square of 180 dp per side, converted to pixels for the current screen
        // density.
        return QrCodeUtils.createQrBitmap(
                qrUrl,
                DimenUtil.dpToPx(180.0F),
                DimenUtil.dpToPx(180.0F));
    }

    private void savePoster(Unit unit) throws Exception {
        // The whole poster container is saved, not just the QR image, so the title and the code
        // are captured together.
        mPresenter.saveViewAsImage(posterView);
    }

    public static void onSaveError(Throwable throwable) throws Exception {
    }

    private void showInviteCode(Bitmap bitmap) throws Exception {
        ivInviteCode.setImageBitmap(bitmap);
    }

    private void onInviteCodeError(Throwable throwable) throws Exception {
        // Failures are both logged and shown to the user as a toast.
        Logger.debug("分屏接入邀请码生成失败");
        showToast("分屏接入邀请码生成失败");
    }
}
