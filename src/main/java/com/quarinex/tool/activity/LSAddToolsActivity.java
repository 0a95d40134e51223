/*
 * Routed screen that shows LSToolsFragment in R.id.container. It passes a set_tool flag, a fixed
 * title, and the caller's callbackName extra under the key h5CallBack. Unlike the two b2b screens,
 * it forwards no tabInfo.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSToolsFragment;

import router.Route;

@Route(path = "lscustomtools")
public class LSAddToolsActivity extends BSBaseActivity {


    /**
     * setArguments is called before the transaction, so the fragment can read the bundle once
     * attached. The add is committed with state loss allowed.
     */
    public final void initView() {
        LSToolsFragment lsToolsFragment = new LSToolsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("set_tool", true);
        bundle.putString("title", "我的常用编辑");
        bundle.putString("h5CallBack", getIntent().getStringExtra("callbackName"));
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
