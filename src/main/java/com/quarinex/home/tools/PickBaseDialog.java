/*
 * Dialog fragment that closes itself a few seconds after it is shown, driven by a Handler that
 * posts message 0 once per second. show and onStart start the ticks, while onStop and onDismiss
 * remove any pending tick. Subclasses that return false from shouldAutoDismiss stay open until
 * dismissed by other code.
 */
package com.quarinex.home.tools;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseDialogFragment;

public class PickBaseDialog extends BaseDialogFragment {

    /**
     * Ticks seen so far, from 0 to 3; reset to 0 by show and by the closing tick.
     */
    public int countdown = 0;

    /**
     * From show, ticks at 1, 2 and 3 s raise countdown from 0 to 3 and post again; the tick at 4 s
     * finds 3, resets it and dismisses.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (countdown < 3) {
                    countdown++;
                    sendEmptyMessageDelayed(0, 1000L);
                } else {
                    countdown = 0;
                    dismiss();
                }
            }
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        if (shouldAutoDismiss()) {
            // Reset so that a dialog shown again gets the full delay.
            countdown = 0;
            countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldAutoDismiss()) {
            // Removing first leaves only one tick pending; countdown is kept, so a dialog
            // restarted after onStop finishes the ticks it had left.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    @Override
    public void onStop() {
        // Pauses the countdown while the dialog is not started.
        countdownHandler.removeMessages(0);
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops a tick posted earlier from calling dismiss on a dialog that is already closed.
        countdownHandler.removeMessages(0);
        super.onDismiss(dialog);
    }


    /**
     * Hook read by show and onStart; returning false disables the countdown.
     */
    public boolean shouldAutoDismiss() {
        return true;
    }

}
