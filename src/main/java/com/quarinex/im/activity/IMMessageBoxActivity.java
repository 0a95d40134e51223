/*
 * Hosts an LSImFragmentNew inside the fl_container view of activity_message_box, with no
 * presenter. On first creation it builds the fragment, passes it an isActivity argument of true,
 * and adds it in one transaction. When the container already holds a fragment, as after the system
 * restores saved state, it adds nothing.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.daldenia.im.R;

import router.Route;

/**
 * @package com.quarinex.im.activity
 */
@Route(path = "biimmsgbox")
public class IMMessageBoxActivity extends BSBaseActivity {
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early keeps a restored fragment from getting a second copy stacked in the same
        // container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new LSImFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity",true);
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_container,fragment);
        transaction.commitAllowingStateLoss();
    }
}
