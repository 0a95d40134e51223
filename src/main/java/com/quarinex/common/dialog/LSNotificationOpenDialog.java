/*
 * Shows a frameless dialog that cannot be cancelled and that leads the user to settings, sized
 * from the screen width rather than from the layout. onCreateView inflates the layout, and
 * onViewCreated resizes the content and places the settings button near its bottom. Both the close
 * tap and the settings tap report a click event to the track client before acting. Closing
 * dismisses the dialog, while the settings tap only calls the listener and leaves dismissal to it.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.component.view.font.TypeFaceTextView;

import app.net.KidInternal;

import app.common2.DensityUtil;

import app.report2.PageReport;

public class LSNotificationOpenDialog extends BaseDialogFragment {
    public TypeFaceTextView gotoSetView;
    public ImageView closeView;

    public DialogInterface.OnClickListener listener;

    public static LSNotificationOpenDialog createWithListener(DialogInterface.OnClickListener listener){
        LSNotificationOpenDialog dialog= new LSNotificationOpenDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        // BACK and outside touches cannot dismiss it; only the close icon or the listener's own
        // handling can.
        setCancelable(false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout contentView=view.findViewById(R.id.rl_content);
        //计算长宽
        int width = Resources.getSystem().getDisplayMetrics().widthPixels*86/100;
        // Height keeps a 900:1080 width-to-height ratio. On a 1080 px wide screen, width is
        // 1080*86/100 = 928 and height is 928*1080/900 = 1113, with integer division truncating
        // both values.
        int height = width*1080/900;
        // This cast requires rl_content's parent in the layout to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height=height;
        params.width=width;
        contentView.setLayoutParams(params);

        //设置gotoSetView的topMargin
        gotoSetView=view.findViewById(R.id.tv_gotoSet);
        ViewGroup.MarginLayoutParams gotoSetViewParams = (ViewGroup.MarginLayoutParams) gotoSetView.getLayoutParams();
        int margin_bottom=DensityUtil.dip2px(view.getContext(),17.0F);//底部空余

        // Sets the button's top margin so its bottom sits margin_bottom above the content's bottom
        // edge. This uses the pixel height from its layout params. For example, height 1113, 17dp
        // = 51 px at density 3 and a button height of 150 give 1113 - 51 - 150 = 912.
        gotoSetViewParams.topMargin=height - margin_bottom-gotoSetViewParams.height;
        gotoSetView.setLayoutParams(gotoSetViewParams);

        closeView=view.findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                PageReport pageReport = new PageReport.Builder()
                        .setBussinessType("0")
                        .setPageId2("010101")
                        .setClickId2("800455")
                        .build();
                KidInternal.getInstance().getTrackClient().trackEvent(PageReport.EventType.CLICK, pageReport);
                // Dismisses even after the state has been saved; the listener is not called on
                // close.
                LSNotificationOpenDialog.this.dismissAllowingStateLoss() ;
            }
        });
        gotoSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageReport pageReport = new PageReport.Builder()
                        .setBussinessType("0")
                        .setPageId2("010101")
                        .setClickId2("250006")
                        .build();
                KidInternal.getInstance().getTrackClient().trackEvent(PageReport.EventType.CLICK, pageReport);
                if (listener != null) {
                    // which is passed as 1, and the dialog stays open unless the listener
                    // dismisses it.
                    listener.onClick(LSNotificationOpenDialog.this.getDialog(), 1);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_open_notification,container,false);
    }

    public final void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
