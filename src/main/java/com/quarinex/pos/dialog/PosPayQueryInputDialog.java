/*
 * Shows a dialog with a title, one text field and a scan button, and passes the typed text to a
 * ConfirmListener on commit. The scan button opens the "commonscan" route with the callback name
 * "ddh" and leaves the dialog open. The result comes back as an LSScanToH5Event and fills the
 * field when its callback name matches. The EventBus subscription lasts from onCreate to
 * onDestroy, longer than the view binding. The nested builder puts the title, hint and cancelable
 * flag into the argument Bundle and sets the listener directly.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ui.callback.ConfirmListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PosPayQueryInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{

    /**
     * The content string is shown as the field's hint, not as prefilled text.
     */
    public static PosPayQueryInputDialog newInstance(String title, String content, boolean cancelable, ConfirmListener listener)
    {
        return new PayQueryInputDialogBuilder().setTitle(title).setContent(content)
                .setCancelable(cancelable).setListener(listener).build();
    }

    /**
     * These views are bound by ButterKnife in onCreateView and set to null in onDestroyView.
     */
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.scan)
    ImageView scan;
    @BindView(R2.id.cancle)
    TextView cancle;
    @BindView(R2.id.commit)
    TextView commit;
    public ConfirmListener listener;
    /**
     * Read from the arguments with a default of true. onKey uses it to decide whether back and
     * escape are consumed.
     */
    public boolean cancelable;
    public Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        if (arg == null)
        {
            // Without arguments the method returns before any view or flag is set, and cancelable
            // keeps its false default.
            return;
        }
        String title = arg.getString("title");
        String content = arg.getString("content");

        cancelable = arg.getBoolean("cancelable", true);

        // The title is written even when it is null or empty, unlike the pay input dialog, which
        // hides an empty title.
        tvTitle.setText(title);
        etContent.setHint(content);

        setCancelable(cancelable);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers for LSScanToH5Event. The matching unregister is in onDestroy, not
        // onDestroyView.
        EventBusHelper.registerSafely(this);
        // 设置Dialog样式为 没有边框 样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pos_pay_query_input_dialog, container, false);
        // The minimum width is 86% of the screen width, computed in integers. A 720 px screen
        // gives 720*86/100 = 619.
        view.setMinimumWidth((Resources.getSystem().getDisplayMetrics().widthPixels) * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Unregisters before super.onDestroy, so no scan result is delivered during or after
        // fragment teardown.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    // Swallow back/escape presses while the dialog is not cancelable
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // When cancelable is true this returns false for every key, and default handling applies.
        return (!cancelable) && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog)
    {

    }

    public void setListener(ConfirmListener listener)
    {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event ev)
    {
        // "ddh" is the callback name passed to the scan route below. Results sent for any other
        // callback name are ignored.
        if (TextUtils.equals("ddh", ev.getH5CallBack()))
        {
            etContent.setText(ev.getScanResult());
        }
    }

    @OnClick({R2.id.cancle, R2.id.commit, R2.id.scan})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == R.id.cancle)
        {
            if (listener != null)
            {
                listener.onCancel();
            }
            dismiss();
        }
        else if (id == R.id.commit)
        {
            if (listener != null)
            {
                // Commit does not check the field, so an empty string can reach onConfirm. The
                // second argument is always "".
                listener.onConfirm(etContent.getText().toString(),"");
            }
            dismiss();
        }
        else if (id == R.id.scan)
        {
            // The scan route is given the callback name that onEventMainThread matches against.
            // The dialog stays open to receive the result.
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "ddh")
                    .navigation(getContext());
        }
    }


    /**
     * Builder for the query dialog. title and content default to null and cancelable defaults to
     * true.
     */
    public static class PayQueryInputDialogBuilder
    {
        public String title;
        public String content;

        public boolean cancelable = true;
        public ConfirmListener listener;


        public PayQueryInputDialogBuilder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public PayQueryInputDialogBuilder setContent(String content)
        {
            this.content = content;
            return this;
        }


        public PayQueryInputDialogBuilder setListener(ConfirmListener listener)
        {
            this.listener = listener;
            return this;
        }

        public PayQueryInputDialogBuilder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }


        public PosPayQueryInputDialog build()
        {
            PosPayQueryInputDialog dialog = new PosPayQueryInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putBoolean("cancelable", cancelable);
            dialog.setArguments(args);
            // Calls the outer class's static assignListener, because the listener is not placed in
            // the Bundle.
            assignListener(dialog, listener);
            return dialog;
        }

        public void show(FragmentManager manager, String tag)
        {
            // Each call builds and shows a new dialog instance.
            build().show(manager, tag);
        }
    }

    /**
     * Sets the listener on the given dialog and returns the same listener unchanged.
     */
    public static ConfirmListener assignListener(PosPayQueryInputDialog dialog, ConfirmListener listener)
    {
        dialog.listener = listener;
        return listener;
    }
}
