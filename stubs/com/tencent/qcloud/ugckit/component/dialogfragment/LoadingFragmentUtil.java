package com.tencent.qcloud.ugckit.component.dialogfragment;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in: the UGCKit short-video kit's loading dialog (Tencent's demo module, not published): a
 * platform progress dialog with the tip given.
 */
public class LoadingFragmentUtil {
    public final Activity activity;
    public String tips;
    public ProgressDialog dialog;

    public LoadingFragmentUtil(Activity activity, String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    public void updateTips(String tips) {
        this.tips = tips;
        if (dialog != null) {
            dialog.setMessage(tips);
        }
    }

    public void showLoadingProgress() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(tips);
        dialog.show();
    }

    public void dismissLoadingProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
