/*
 * Scanner screen that returns the scanned text to its caller as the data URI of a RESULT_OK
 * intent, then closes. A failed hand-off shows a confirm dialog and resumes scanning.
 */
package com.quarinex.home.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.home.R;

import com.google.zxing.Result;

import router.Route;

@Route(path = "return_scan")
public class ReturnCaptureAcitivity extends CommonCaptureActivity {

    /**
     * One confirm button; pressing it restarts the preview after 500 ms.
     */
    private void showErrorDialog(int id) {
        ConfirmDialog confirmDialog = ConfirmDialog.ofResMessageBoth(id, R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartPreviewAfterDelay(500L);
            }
        }, 0, null);
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void handleDecodedResult(Result rawResult) {

        if (rawResult == null) {
            restartPreviewAfterDelay(500L);
            return;
        }

        // Any exception while building the result, such as a null text, shows the not-found dialog
        // and keeps the screen open.
        try {
            handleResult(rawResult.getText());
        } catch (Exception e) {
            showErrorDialog(com.quarinex.scan.R.string.qrcode_not_find);
        }
    }

    @Override
    public void handleResult(String result) {

        Intent intent = new Intent();
        // The text is parsed as a Uri with no check of its form; the caller reads it back from the
        // result intent's data.
        Uri uri = Uri.parse(result);
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();

    }

}
