package com.tencent.qcloud.ugckit.component.dialogfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Stand-in: the UGCKit short-video kit's progress dialog (Tencent's demo module, not published): a
 * platform progress bar dialog with the tip given and a stop button that tells the listener.
 */
public class ProgressFragmentUtil {
    public interface IProgressListener {
        void onStop();
    }

    public final Activity activity;
    public final String tips;
    public ProgressDialog dialog;

    public ProgressFragmentUtil(Activity activity, String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    public void showLoadingProgress(final IProgressListener listener) {
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setMessage(tips);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "停止", (d, which) -> listener.onStop());
        dialog.show();
    }

    public void updateGenerateProgress(int percent) {
        if (dialog != null) {
            dialog.setProgress(percent);
        }
    }

    public void dismissLoadingProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
