/*
 * Hosts a single BaseCmsFragment, built from a string read from the launching intent's extras and
 * added to R.id.container. The activity finishes at once when the intent has no extras or no value
 * under that key.
 */
package com.quarinex.common.cms.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.daldenia.component.R;

import router.Route;

@Route(path = "sqmodule")
public class BaseCmsActivity extends KidBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_cms_activity_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String key = getIntent().getExtras().getString("UkFXX1BBVEg");
            if (key == null) {
                finish();
                return;
            }
            BaseCmsFragment fragment = BaseCmsFragment.newInstance(key);
            // commitAllowingStateLoss lets the add go through even if the activity's state was
            // already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        } else {
            finish();
        }
    }
}
