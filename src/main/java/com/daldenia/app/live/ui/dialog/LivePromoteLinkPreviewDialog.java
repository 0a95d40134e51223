/*
 * Full-screen, frameless dialog that shows one image with a close button. onCreate applies a
 * no-frame style and the dialog theme, and onCreateView inflates the layout. onViewCreated caps
 * the image size relative to the screen and wires close. onStart then stretches the window to fill
 * the screen and lets a touch outside cancel it.
 */
package com.daldenia.app.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import app.common2.DeviceUtils;

public class LivePromoteLinkPreviewDialog extends KidDialogFragment {

    public ImageView imageView;
    public View closeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for STYLE_NO_FRAME and the
        // theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.Theme_LS_Dialog_Anim_Up_Down);
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so the layout params set here apply to the
        // shown window.
        updateWindowParams();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.imageView = rootView.findViewById(R.id.image);
        this.closeView = rootView.findViewById(R.id.img_close);
        int deviceWidth = DeviceUtils.getScreenWidth();
        int deviceHeight = DeviceUtils.getScreenHeight();
        // Caps are 300/375 of screen width and 533/667 of screen height; a 1080 x 1920 screen
        // gives at most 864 x 1534, since 1534.27 is truncated.
        imageView.setMaxWidth((int) (deviceWidth * 300.0F / 375f));
        imageView.setMaxHeight((int) (deviceHeight * 533.0F / 667f));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public final void updateWindowParams() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Size and outside-touch cancel are only applied when the dialog has a window.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Plain constructor wrapper; no arguments bundle is attached.
     */
    public static LivePromoteLinkPreviewDialog getInstance() {
        return new LivePromoteLinkPreviewDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_promote_link_preview, container, false);
    }
}
