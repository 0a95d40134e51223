/*
 * Shows a bottom sheet with two buttons: one tries to open the launcher activity of the package
 * com.tencent.mm as a new task and then reports a click, the other closes the sheet. The JSON
 * object given to newInstance travels only through the fragment arguments under "trackObject", so
 * it survives fragment recreation. A dialog created without newInstance has no arguments, and
 * trackShow then reports nothing.
 */
package com.quarinex.material.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;

import app.poster.util.TrackUtils;
import ui.ToastUtils2;

import java.io.Serializable;

public class MaterialProductShareVideoDialog extends BaseBottomSheetDialog {


    /**
     * The object is stored as Serializable; a null trackObject is stored as null and later skipped
     * by the instanceof check in trackShow.
     */
    public static MaterialProductShareVideoDialog newInstance(JSONObject trackObject) {
        MaterialProductShareVideoDialog dialog = new MaterialProductShareVideoDialog();
        Bundle args = new Bundle();
        args.putSerializable("trackObject", trackObject);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_material_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launch and the failure toast both cast the context, so they run only when
                // the host is a KidBaseActivity; trackShow below runs in either case.
                if (getContext() instanceof KidBaseActivity) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of
                        // stacking it on this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        ((KidBaseActivity) getContext()).startActivity(intent);
                    } catch (Exception e) {
                        // startActivity throws, for example ActivityNotFoundException, when
                        // nothing matches the explicit component, and that case is shown as the
                        // not-installed toast.
                        ToastUtils2.showToastRes((KidBaseActivity) getContext(), R.string.material_share_open_wechat_not_install);
                    }
                }
                trackShow();
            }
        });
        rootView.findViewById(R.id.iv_material_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the sheet close even after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    /**
     * Reads the tracking object back from the arguments and reports it with the fixed values "1"
     * and false; nothing is sent when the arguments are missing or hold no JSONObject.
     */
    public final void trackShow() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("trackObject");
            if (serializable instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) serializable;
                TrackUtils.trackClickWithDeptCode(jsonObject, "1", false);
            }

        }
    }
}
