/*
 * Registers a screen at route path b2bimktalk on the shared base activity, returning layout id 0
 * and a null presenter, with a public title bar field.
 */
package com.daldenia.im.third.activity;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import router.Route;

@Route(path = "b2bimktalk")
public class B2bImTalkActivity extends BSBaseActivity {


    public TitleBarLayout titleBar;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
}
