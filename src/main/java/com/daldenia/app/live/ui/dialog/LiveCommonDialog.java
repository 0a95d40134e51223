/*
 * Centered dialog that shows a title, a message and a close button, built through Builder, which
 * stores both strings in the arguments bundle. initView finds the three text views, sets a minimum
 * width and wires close. initData copies title and content out of the arguments and obtains a
 * BindListener through KidDialogFragment.getDialogListener, and bindData then writes the strings
 * into the views and calls onBound.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import org.jetbrains.annotations.Nullable;

public class LiveCommonDialog extends BaseCenterDialogFragment {
    public interface BindListener {
        void onBound();
    }

    public static final class Builder {
        /**
         * The keys "title" and "content" must match the ones initData reads back.
         */
        public Bundle args = new Bundle();

        public Builder setContent(String content) {
            args.putString("content", content);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public LiveCommonDialog build() {
            LiveCommonDialog dialog = new LiveCommonDialog();
            dialog.setArguments(this.args);
            return dialog;
        }
    }

    public TextView titleView;
    public TextView contentView;
    public TextView closeView;
    public String title;
    public String content;

    @Override
    public void bindData(Bundle arguments) {
        // Depends on initData having filled title and content; if they are null, setText(null)
        // leaves the views empty.
        titleView.setText(title);
        contentView.setText(content);
        if (listener != null) {
            listener.onBound();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle bundle) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            content = arguments.getString("content");
            // The listener is only looked up when arguments exist, so a dialog created without
            // build() never calls onBound.
            listener = KidDialogFragment.getDialogListener(this, BindListener.class);
        }
    }

    public BindListener listener;

    @Override
    public void initView(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        contentView = rootView.findViewById(R.id.tv_content);
        closeView = rootView.findViewById(R.id.close);
        // The minimum width is 280/375 of the screen width; a 1080 px screen gives 1080 * 280 /
        // 375f = 806.4, cast to 806.
        rootView.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 280 / 375f));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int bindLayoutId() {
        return R.layout.live_common_dialog;
    }
}
