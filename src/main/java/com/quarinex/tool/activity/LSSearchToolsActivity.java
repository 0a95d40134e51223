/*
 * Routed screen that hosts LSSearchToolsFragment and gives it the launching intent's whole extras
 * bundle as its arguments.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSSearchToolsFragment;

import router.Route;

@Route(path = "lssearchtools")
public class LSSearchToolsActivity extends BSBaseActivity {

    /**
     * Assigned in onCreate before initView reads it. It holds the intent extras, which are null
     * when the intent carried none, and is passed to the fragment unchanged.
     */
    public Bundle bundle ;

    public final void initView() {
        LSSearchToolsFragment fragment = new LSSearchToolsFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

}
