/*
 * Hosts a single fragment, built by a subclass from the intent's "token" extra, in fl_container,
 * and passes activity results down to every fragment it holds. onCreate stops when there are no
 * extras or the token is empty, and otherwise calls loadFragment. loadFragment gives the fragment
 * the intent's extras and swaps it into the container. onActivityResult walks the top-level
 * fragments and recurses through dispatchActivityResult, so nested child fragments get the result
 * too.
 */
package com.daldenia.app.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldenia.component.live.R;

import java.util.List;

/**
 * b2c和b2b2c的负责图文装修的父类
 */
public abstract class LKLiveWorkbenchImageDecorationActivity extends LKLiveBaseActivity {

    public final String TAG = "LKLiveWorkbenchImageDecorationActivity";

    public abstract Fragment createFragment(String token);

    public abstract String getLiveType();

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }


    /**
     * If createFragment returns null, an empty transaction is still committed.
     * commitAllowingStateLoss lets the commit go through after state has been saved, at the cost
     * of losing it if the activity is later restored.
     */
    public void loadFragment(String token) {
        Fragment fragment = createFragment(token);
        // The fragment receives the whole extras bundle, token included, or an empty Bundle when
        // the intent has none.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The replace is skipped for a fragment that is already added, so calling loadFragment
        // again with the same instance adds no second copy.
        if (fragment != null)
            if (!fragment.isAdded()) {
                transaction.replace(R.id.fl_container, fragment);
            }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将结果递归分发给fragment及其子fragment
     */
    public final void dispatchActivityResult(Fragment fragment, int requestCode,
                                             int resultCode, Intent data) {
        // The parent gets the result before its children, depth-first, so each fragment in the
        // tree sees it once per dispatch.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childs = fragment.getChildFragmentManager().getFragments();
        if (childs != null) {
            for (Fragment child : childs) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment list is read again on each pass and each index.
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment fragment = fm.getFragments().get(index);
            if (fragment != null) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No extras ends the screen through finishActivity, while extras without a non-empty token
        // end it through finish(). In both cases no fragment is loaded.
        if (getIntent().getExtras() == null) {
            finishActivity();
            return;
        }

        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }
        loadFragment(token);
    }

}
