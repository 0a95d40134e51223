/*
 * Feedback screen that sends the text typed into one field to its presenter when the submit button
 * is tapped. Views are injected through @BindView ids, and the presenter made by createPresenter
 * is used as mPresenter.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSSuggestionContract;
import com.quarinex.mine.presenter.LSSuggestionPresenter;

import app.common.TitleBarHelper;

import router.Route;

/**
 * Reachable through the router under the path "lssuggest" and marked deprecated.
 */
@Route(path = "lssuggest")
@Deprecated
public class LSSuggestionActivity extends BSBaseActivity<LSSuggestionContract.View, LSSuggestionPresenter> implements LSSuggestionContract.View {


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.et_suggest_content)
    ClearEditText etSuggestContent;
    @BindView(R2.id.tv_submit)
    TypeFaceTextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public LSSuggestionPresenter createPresenter() {
        return new LSSuggestionPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses titleBar, which must already be bound by then;
        // the title bar background is applied at full alpha of 255.
        StatusBarUtils.setStatusBar(this,titleBar,R.drawable.bzui_titlebar_background,255,true);
        // Sets the title to "意见反馈" with a back-press handler and no right-side action.
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "意见反馈", null, true);
    }

    /**
     * The text is passed as typed, empty included; this screen does no length or blank check, so
     * any check is the presenter's.
     */
    @OnClick(R2.id.tv_submit)
    public void subSuggestion(){
        mPresenter.submitSuggestion(etSuggestContent.getText().toString());
    }
}
