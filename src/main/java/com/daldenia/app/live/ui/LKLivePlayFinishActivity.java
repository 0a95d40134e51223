/*
 * Screen shown after viewing a broadcast ends. It sets up a transparent title bar titled with the
 * "name" extra and sends both the title-bar click and the "more" text to onBackPressed. It has no
 * presenter, and it calls the initData hook once all views are bound.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.live.R;

import app.common.TitleBarHelper;

/**
 * @description: 观看直播结束页面
 */
public class LKLivePlayFinishActivity extends LKLiveBaseActivity {

    public TitleBarLayout titleBar;
    public ImageView avatarView;
    public TextView liveNameView;
    public TextView moreView;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_lk_live_play_finish;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        avatarView = findViewById(R.id.img_live_avatar);
        liveNameView = findViewById(R.id.tv_live_name);
        moreView = findViewById(R.id.tv_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String title = getIntent().getStringExtra("name");
        StatusBarUtils.setupTitleBarBackgroundAlpha(this, titleBar, R.drawable.titlebar_gradient_bg, 0, true);
        TitleBarHelper.setupTitleBarWithClickListener(titleBar, this, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null, true);

        initData();
    }

    @Override
    public BSBasePresenter createPresenter() {
        // No presenter backs this screen, so the base class receives null here.
        return null;
    }

    /**
     * An empty hook, called last in onCreate after every view field is assigned, so an override
     * can fill the avatar and name views.
     */
    public void initData() {
    }
}
