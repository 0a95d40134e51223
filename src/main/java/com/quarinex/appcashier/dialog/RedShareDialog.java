/*
 * Shows a frameless popup with a remote image and a close button; when a link was given, tapping
 * the image logs a click, notifies the caller's IPacketClickListener and dismisses the popup.
 * getInstance puts five strings into the arguments, but onCreate reads back only the link and the
 * image URL. The listener is held only in a field, so it is not restored if the fragment is
 * recreated. Every dismissal posts a RedShareEvent on the event bus and clears the image.
 */
package com.quarinex.appcashier.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.EventBusHelper;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.eventbus.RedShareEvent;
import com.quarinex.component.dialog.KidDialogFragment;

import image.ImageUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.common2.TrackHelper2;

import com.trello.rxlifecycle3.android.FragmentEvent;

import com.jakewharton.rxbinding3.view.RxView;

public class RedShareDialog extends KidDialogFragment{

    /**
     * A non-empty mLink is what makes the image clickable; mUrl is the image source.
     */
    private String mLink;
    private String mUrl;
    /**
     * Kept as a field so onDismiss can release the loaded bitmap.
     */
    private ImageView mImageView;
    private IPacketClickListener listener;

    public static RedShareDialog getInstance(String link, String url,String title,
                                             String content,String icon,
                                             IPacketClickListener listener){
        RedShareDialog dialog = new RedShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("link",link);
        bundle.putString("url",url);
        bundle.putString("title",title);
        bundle.putString("content",content);
        bundle.putString("icon",icon);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return  dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        // Without arguments both fields stay null, so no image URL is set and the image gets no
        // click binding.
        if(bundle!=null){
            mLink = bundle.getString("link");
            mUrl = bundle.getString("url");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is posted on every dismissal, whether it comes from the close button or the
        // image tap. The bitmap is then cleared so the view stops holding the loaded image.
        super.onDismiss(dialog);
        EventBusHelper.post(new RedShareEvent());
        mImageView.setImageBitmap(null);
        mImageView = null;
    }

    /**
     * Called by getInstance; a later call replaces the previous listener.
     */
    public void setListener(IPacketClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // Same sizing as the image: 4/5 of the screen width with a 3:4 ratio, for example 1080 px
        // giving 864 × 1152.
        int width = dm.widthPixels * 4 / 5;
        int height = width * 4 / 3;
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        mImageView = view.findViewById(R.id.pack_iv);
        mImageView.getLayoutParams().width = width;
        mImageView.getLayoutParams().height = height;
        ImageUtil.loadImage(mImageView, mUrl);
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where plain dismiss would throw.
                dismissAllowingStateLoss();
                TrackHelper2.trackClick("130101", "001", "10020", "", "200057", "1");
            }
        });

        // Binding happens after mImageView is assigned and sized, because the click stream is
        // built on that view.
        kwBindLister(mImageView);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pay_packet,container,false);
    }

    /**
     * Returns early when there is no link, leaving the image inert. throttleFirst passes the first
     * tap and drops the rest for 400 ms, so taps at 0, 150 and 450 ms yield clicks at 0 and 450.
     * bindUntilEvent disposes the subscription on fragment DESTROY, which is why the returned
     * Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void kwBindLister(View button) {
        if (TextUtils.isEmpty(mLink)) {
            return;
        }
        // Clicks are throttled so rapid taps only trigger once
        RxView.clicks((button))
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The click is logged first. The listener runs before dismissal, so its
                        // work happens before onDismiss posts RedShareEvent.
                        TrackHelper2.trackClick("130101", "001", "10020", "", "200058", "1");
                        if(listener!=null){
                            listener.onPacketClick();
                        }
                        dismissAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the click stream are consumed here, so they do not reach
                    // RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Callback to the host when the user taps the image of a linked popup.
     */
    public interface IPacketClickListener{
        void onPacketClick();
    }
}
