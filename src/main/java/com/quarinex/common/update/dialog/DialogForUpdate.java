/*
 * Shows an update prompt with a scrollable message, OK and cancel buttons, and a progress bar
 * driven by download events. A caller builds it with newInstance, which puts the message and the
 * force flag into the arguments and keeps the two listeners in fields. onCreate reads the
 * arguments back and subscribes to the event bus. onViewCreated binds the views, and
 * onEventMainThread moves the progress bar and may dismiss the dialog. When force is true the
 * cancel button is hidden and the dialog stays up after a state 2 event.
 */
package com.quarinex.common.update.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.update.model.DownloadInfo;
import com.daldenia.component.R;

import org.greenrobot.eventbus.Subscribe;

import app.download.DownloadEvent;

import org.greenrobot.eventbus.ThreadMode;

public class DialogForUpdate extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The listeners live only in fields, not in the arguments Bundle, so they come from
     * newInstance or the setters and onCreate does not restore them.
     */
    public DialogInterface.OnClickListener posListener;
    public DialogInterface.OnClickListener negListener;
    public View okBtn;
    public View cancelBtn;
    public String message;
    public boolean force = false;
    public TextView messageView;
    public ProgressBar progressBar;

    /**
     * Set from each DownloadInfo with state 1 or 2; nothing in this class reads it back.
     */
    public String filePath;

    public DialogForUpdate() {
    }

    public static DialogForUpdate newInstance(String message, DialogInterface.OnClickListener posListener, boolean show, DialogInterface.OnClickListener negListener) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        // The show argument is stored under the force key, so it is what hides the cancel button
        // and keeps the dialog open after state 2.
        arguments.putBoolean("force", show);
        DialogForUpdate fragment = new DialogForUpdate();
        fragment.setArguments(arguments);
        fragment.setPosListener(posListener);
        fragment.setNegListener(negListener);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ok_btn) {
            if (posListener != null) {
                // OK never dismisses the dialog; it closes only in onEventMainThread on state 2,
                // and only when force is false.
                posListener.onClick(getDialog(), 0);
            }
            //  如果强制更新,不消失
            if (force) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.cancel_btn) {
            if (negListener != null) {
                negListener.onClick(getDialog(), 0);
            }
            // dismissAllowingStateLoss lets the dismiss go ahead even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.LSDialogFrame);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        Bundle arguments = getArguments();
        message = arguments.getString("message");
        force = arguments.getBoolean("force");
        // Pairs with the unregister call in onDestroy.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.common_dialog_forupdate, container, false);
        return inflate;
    }

    /**
     * MAIN thread mode means the progress bar updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        DownloadInfo downloadInfo = event.getDownloadInfo();
        // Events that carry no DownloadInfo are ignored.
        if (downloadInfo == null) {
            return;
        }
        switch (downloadInfo.getState()) {
            // States 3 and 4 reset and hide the bar but leave the dialog open.
            case 3:
            case 4:
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                break;
            // State 1 stores the path and moves the bar to the reported progress without changing
            // its visibility.
            case 1:
                filePath = downloadInfo.getFilePath();
                progressBar.setProgress(downloadInfo.getProgress());
                break;
            case 2:
                filePath = downloadInfo.getFilePath();
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                // Under force the bar is reset but the dialog stays on screen.
                if (force) {
                    return;
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        okBtn = view.findViewById(R.id.ok_btn);
        messageView = (TextView) view.findViewById(R.id.message);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        messageView.setText(message);
        // Under force OK is the only button left.
        cancelBtn.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        this.posListener = posListener;
    }

    public void setNegListener(DialogInterface.OnClickListener negListener) {
        this.negListener = negListener;
    }
}
