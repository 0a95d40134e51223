/*
 * Activity shell that reads the page address from a launch intent extra into initialPage and
 * closes itself when that value is empty. It supplies a CmsActivityPreviewBaseFragment for a given
 * URL and puts it straight into the window's content view.
 */
package com.quarinex.cms4.activity.ui.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.template.activity.common.CmsCommonActivity;

import org.jetbrains.annotations.Nullable;

public class CmsActivityPreviewBaseActivity extends CmsCommonActivity {
    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle getIntent) {
        super.initData(savedInstanceState, getIntent);
        initialPage = getIntent().getStringExtra("UkFXX1BBVEg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent or empty extra leaves nothing to load, so the activity ends right after
        // creation.
        if (TextUtils.isEmpty(initialPage)) {
            this.finish();
        }
    }

    @Override
    public int bindLayoutId() {
        // Zero means no layout of its own; the fragment fills android.R.id.content.
        return 0;
    }

    @Override
    public Fragment createFragment(String requestUrl) {
        return CmsActivityPreviewBaseFragment.newInstance(requestUrl);
    }

    @Override
    public int getContainerId() {
        return android.R.id.content;
    }
}
