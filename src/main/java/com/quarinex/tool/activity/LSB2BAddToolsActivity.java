/*
 * Routed screen that hosts LSB2BToolsEditFragment in R.id.container. It passes the same arguments
 * as IntelligenceToolsActivity (b2b flag, fixed title, callbackName as h5CallBack, and tabInfo).
 * Here the fragment is constructed directly and receives the bundle through setArguments.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSB2BToolsEditFragment;

import router.Route;

@Route(path = "editbabytools")
public class LSB2BAddToolsActivity extends BSBaseActivity {


    /**
     * The callbackName and tabInfo values are copied from the intent each time this runs, which
     * onCreate limits to a first creation; an absent extra is stored as null.
     */
    public final void initView() {
        LSB2BToolsEditFragment lsToolsFragment = new LSB2BToolsEditFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("b2b",true);
        bundle.putString("title", "我的常用编辑");
        bundle.putString("h5CallBack", getIntent().getStringExtra("callbackName"));
        bundle.putString("tabInfo", getIntent().getStringExtra("tabInfo"));
        lsToolsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, lsToolsFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
