package com.quarinex.mine.interceptor;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;

import router.Route;

/**
 * Route target for the given paths; has no layout and no presenter.
 */
@Route(path = {"h5txzhome", "resoursedownload"})
public class TxzH5InterceptorActivity extends BSBaseActivity {

    @Override
    public int getLayoutId() {
        // Zero is never a valid Android resource id, so no layout can be matched by it.
        return 0;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // Anything that uses this activity's presenter has to cope with there being none.
        return null;
    }
}
