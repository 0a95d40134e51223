/*
 * Shows an empty page, reached by the "empty" route, whose only content is a title bar with a back
 * button. The title comes from the "title" query parameter of a URI string in the launching
 * intent.
 */
package com.quarinex.mine.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSNullContract;
import com.quarinex.mine.presenter.LSNullPresenter;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "empty")
public class LSNullActivity extends BSBaseActivity<LSNullContract.View, LSNullPresenter> implements LSNullContract.View {

    @BindView(5760)
    TitleBarLayout titleBar;

    public String title;
    /**
     * 初始化titleBar
     */
    public final void initTitleBar() {
        if (getIntent() != null) {
            // When the URI has no title parameter, getQueryParameter returns null and the title
            // bar is given null.
            title = Uri.parse(getIntent().getStringExtra("UkFXX1BBVEg")).getQueryParameter("title");
        }
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, title, null, true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_null;
    }

    @Override
    public LSNullPresenter createPresenter() {
        return new LSNullPresenter();
    }

}
