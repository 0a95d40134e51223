/*
 * Hosts a single fragment chosen by a token extra, with subclasses supplying the fragment.
 * onCreate closes the screen when the intent has no extras or an empty token. Otherwise
 * showFragment asks the subclass for a fragment, hands it all intent extras as arguments and
 * places it in the container.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daldenia.component.live.R;

public abstract class LKLiveWorkbenchBaseChatRoomActivity extends LKLiveBaseActivity {


    public abstract String getFragmentTag();

    public abstract Fragment createFragment(String tag);



    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }





    /**
     * The token reaches createFragment as its tag, and a null fragment still commits an empty
     * transaction. commitAllowingStateLoss lets this run after state is saved, but the change can
     * then be lost when state is restored.
     */
    public void showFragment(String token) {

        Fragment fragment = createFragment(token);

        Bundle bundle = getIntent().getExtras();


        if (bundle == null) {
            bundle = new Bundle();
        }

        if (fragment != null) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (fragment != null && !fragment.isAdded()) {
            fm.replace(R.id.fl_container, fragment);
        }
         fm.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent().getExtras() == null) {
            finishActivity();
            return;
        }

        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }

        showFragment(token);
    }

}
