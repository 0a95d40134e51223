/*
 * Shows a full-screen pop-up advert for one MainPopScreenTask handed in through fragment
 * arguments. newInstance puts the task in a Bundle, onCreate reads it back and closes the dialog
 * if it is absent, and onViewCreated sizes the image, starts loading it and wires the two click
 * handlers. onStart stretches the dialog window to fill the screen. Tapping the image records a
 * click on MainActivity, routes to the task's link and closes the dialog. The close button stays
 * hidden until the image load ends or two seconds pass, and updateTask swaps in a new task and
 * reloads.
 */
package com.quarinex.main.main.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import image.listener.ImageLoader2;
import image.ImageLoadingListener;

import app.common2.DeviceUtils;

import com.trello.rxlifecycle3.android.FragmentEvent;

public class MainPopScreenAdvertisementDialog extends KidDialogFragment {

    /**
     * Bundle key that newInstance writes the task under and onCreate reads it back from, so both
     * must use this same constant.
     */
    public static final String taskKey = "key_task";

    public ImageView adImage;
    public View closeView;
    public MainPopScreenTask task;

    public static MainPopScreenAdvertisementDialog newInstance(MainPopScreenTask task) {
        MainPopScreenAdvertisementDialog dialog = new MainPopScreenAdvertisementDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(taskKey, task);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Closes with state loss allowed, so it does not throw if the host's state has already been
     * saved.
     */
    public final void dismissIfNoTask() {
        if (task == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.Theme_LS_Dialog_Anim_Up_Down);
        // Relies on the dialog having been built through newInstance, since getArguments() is null
        // when no arguments were set.
        this.task = getArguments().getParcelable(taskKey);
        dismissIfNoTask();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.quarinex.main.R.layout.main_pop_sreen_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog and its window exist by then, which is why
        // updateWindowParams reads getDialog() without a null check.
        updateWindowParams();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adImage = view.findViewById(com.quarinex.main.R.id.image);
        closeView = view.findViewById(com.quarinex.main.R.id.img_close);

        // Example: a 1080 px wide screen gives a width of 900 px, used as both the minimum and
        // maximum width, and a maximum height of 1080 px.
        final int screenWidth = DeviceUtils.getScreenWidth();
        int with = (int) (screenWidth * 5.0f / 6.0f);
        adImage.setMaxWidth(with);
        adImage.setMaxHeight(screenWidth);
        adImage.setMinimumWidth(with);
        loadImage();
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTask();
            }
        });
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
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The window fills the screen in both directions.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Touches outside the content cancel the dialog even though the window itself fills
            // the screen.
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void openTask() {
        // The click count is only recorded when the host is MainActivity, but routing and
        // dismissal happen for any host.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPopScreenTaskClickCount(task.name);
        }
        Router.getInstance().build(task.link).navigation(getContext());
        dismissAllowingStateLoss();
    }

    public final void loadImage() {
        // The views exist only after onViewCreated, so calling updateTask before that, or with a
        // null task, closes the dialog instead of loading.
        if (adImage == null || closeView == null || task == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Hidden on each load so the user cannot close before the image result or the two-second
        // timer, whichever comes first.
        closeView.setVisibility(View.GONE);
        ImageLoader2.displayImage(null, task.image, adImage, -1, new ImageLoadingListener() {
            @Override
            public boolean onLoadingComplete(String s, View view, Bitmap bitmap) {
                // A null bitmap keeps whatever the view showed before, yet the close button is
                // still revealed.
                if (bitmap != null) {
                    adImage.setImageBitmap(bitmap);
                }
                closeView.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onLoadingFailed(String s, View view) {
                adImage.setImageResource(R.drawable.ls_default_icon);
                closeView.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // Show the close button after two seconds even if the image is still loading
        Observable.just(1)
                .delay(2, TimeUnit.SECONDS)
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Each call hides the close button again and starts a fresh load and a fresh two-second timer.
     */
    public void updateTask(MainPopScreenTask task) {
        this.task = task;
        dismissIfNoTask();
        loadImage();
    }
}
