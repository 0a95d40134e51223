/*
 * Shows the address-book member list in a refreshable RecyclerView through LSMailListAdapter, with
 * loading handled by LSMailListPresenter and the base refresh activity. A search action in the
 * title bar opens the lssearchlinkman route. The activity subscribes to EventBus in onCreate.
 * Whenever an LSMailLinkEvent arrives, such as the one posted after a member is saved locally, it
 * asks the presenter to refresh. It unsubscribes in onDestroy.
 */
package com.quarinex.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.actionbar.ImageAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.im.adapetr.LSMailListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMailListContract;
import com.quarinex.im.presenter.LSMailListPresenter;
import com.quarinex.router.Router;
import com.daldenia.im.R;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @package com.quarinex.im.activity
 */
@Route(path = "lsmaillist")
public class LSMailListActivity extends BaseRecyclerRefreshActivity<LSMailListContract.View, LSMailListPresenter, LSMemberModel> implements LSMailListContract.View {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that pairing the bus would keep a reference
        // to, and deliver events to, a destroyed activity.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "通讯录",
                new ImageAction(R.drawable.ls_ss) {
                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        // Gives the search icon a touch area 50dp wide and as tall as the title
                        // bar.
                        return new ViewGroup.LayoutParams(DensityUtil.dpToPx(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override
                    public void performAction(View view) {
                        Router.getInstance().build("lssearchlinkman").navigation(LSMailListActivity.this.mContext);

                    }
                }, true);
    }


    /**
     * MAIN mode delivers on the UI thread, so the refresh may touch views even when the event was
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMailLinkEvent event) {
        mPresenter.onRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMailListAdapter(mContext);
    }

    @Override
    public LSMailListPresenter createPresenter() {
        return new LSMailListPresenter();
    }
}
