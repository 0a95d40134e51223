/*
 * Hosts a MaterialPosterFragment for the product id taken from the intent, and hands the chosen
 * material back to the caller. The activity and the fragment share the value from provideId. When
 * a MaterialEvent with that id arrives on the event bus, the material goes back through the
 * ResultReceiver from the intent, and the activity finishes. The page has no presenter.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.fragment.MaterialPosterFragment;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.TitleBarHelper;

@Route(path = "resourse_poster")
public class MaterialPosterListActivity extends BSBaseActivity {

    @BindView(R2.id.title_bar)
    TitleBarLayout tblTitle;

    @Override
    public ExBasePresenter createPresenter() {
        // The page has no MVP presenter, so null is returned.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_poster_list_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        TitleBarHelper.initTitleBarWithClickBack(tblTitle, this, getString(R.string.page_material_store));
        StatusBarUtils.setStatusBarBackground(this, tblTitle, R.drawable.material_status_bg, false);
        // If the extra is absent, productId is null and is passed on to the fragment as null.
        String productId = getIntent().getStringExtra("product_id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = MaterialPosterFragment.newInstance(productId, provideId());
        // The container id comes from another module's R class. Replacing drops a fragment restored
        // after recreation, which carries the old page id.
        fragmentTransaction.replace(com.daldenia.im.R.id.fl_container, fragment);
        // Commits even if the activity state is already saved; a commit made at that point can be
        // lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEvent event) {
        // Only events carrying this page's id are handled, so events for other pages are ignored.
        if (event != null && event.getEventid() == provideId() ) {
            // The caller's ResultReceiver comes from the "key_finisher" extra. It gets result code
            // 1 and a bundle with the material under "KEY_MATERIAL" before the activity closes.
            Parcelable resultReceiver = getIntent().getParcelableExtra("key_finisher");
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MATERIAL", event.material);
            ((ResultReceiver) resultReceiver).send(1, bundle);
            finishActivity();
        }
    }
}
