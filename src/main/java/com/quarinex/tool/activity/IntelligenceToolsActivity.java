/*
 * Routed screen that hosts IntelligenceToolsFragment in R.id.container. It passes a b2b flag, a
 * fixed title, and the launching intent's callbackName and tabInfo extras. onCreate adds the
 * fragment only on a first creation, and the screen uses no presenter.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.IntelligenceToolsFragment;

import router.Route;

@Route(path = "intelligencetools")
public class IntelligenceToolsActivity extends BSBaseActivity {


    /**
     * The arguments are built before newInstance creates the fragment, and a missing intent extra
     * is stored as a null value. commitAllowingStateLoss lets the add complete even if the
     * activity state was already saved.
     */
    public final void initView() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("b2b",true);
        bundle.putString("title", "我的常用编辑");
        bundle.putString("h5CallBack", getIntent().getStringExtra("callbackName"));
        bundle.putString("tabInfo", getIntent().getStringExtra("tabInfo"));
        IntelligenceToolsFragment lsToolsFragment = IntelligenceToolsFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, lsToolsFragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added on a fresh onCreate only, after super.onCreate has set up the activity;
        // on recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

}
