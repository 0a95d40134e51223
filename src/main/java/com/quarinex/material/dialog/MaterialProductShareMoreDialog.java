/*
 * Bottom sheet with a share button that opens an external app and logs the click, plus a close
 * button. newInstance puts the share text and a fastjson JSONObject into the arguments. initData
 * reads the text into shareContent, and trackShare later reads the JSONObject back to report the
 * click.
 */
package com.quarinex.material.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;

import app.poster.util.TrackUtils;
import ui.ToastUtils2;

import java.io.Serializable;

public class MaterialProductShareMoreDialog extends BaseBottomSheetDialog {

    public static final String KEY_SHARE_CONTENT = "SHARE_CONTENT";
    public String shareContent;

    public static MaterialProductShareMoreDialog newInstance(String shareContent, JSONObject data) {
        MaterialProductShareMoreDialog dialog = new MaterialProductShareMoreDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHARE_CONTENT, shareContent);
        // Stored as a Serializable so trackShare can read it back from the arguments.
        bundle.putSerializable("trackObject", data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_more;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            shareContent = bundle.getString(KEY_SHARE_CONTENT);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.tv_material_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动微信
                if (getContext() instanceof KidBaseActivity) {
                    try {
                        // Explicit launcher intent for the hard-coded component, with NEW_TASK so
                        // the app starts in its own task; if the app is not installed,
                        // startActivity throws and the catch shows the not-installed toast.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cn);
                        ((KidBaseActivity) getContext()).startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils2.showToastRes(getContext(), R.string.material_share_open_wechat_not_install);
                    }
                }

                // Runs whether or not the launch succeeded, and also when the context is not a
                // KidBaseActivity.
                trackShare();
            }
        });
        contentView.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss would raise after
                // the state has been saved.
                dismissAllowingStateLoss();
            }
        });

    }


    public final void trackShare() {
        Bundle bundle = getArguments();
        // Tracking is skipped when there are no arguments or when trackObject is not a JSONObject.
        if (bundle == null)
            return;
        Serializable object = bundle.getSerializable("trackObject");
        if (object instanceof JSONObject) {
            TrackUtils.trackClickWithDeptCode((JSONObject) object, "1", false);
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

}
