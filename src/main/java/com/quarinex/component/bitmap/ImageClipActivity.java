/*
 * Shows a crop screen for one image and returns the cropped result to the activity or dialog
 * fragment that started it. The source Uri travels in EXTRA_STREAM and an optional destination in
 * EXTRA_OUTPUT. onCreate inflates the layout and wires the views, then reads the extras and loads
 * a screen-sized bitmap into the ClipImageLayout. Confirming either saves the crop to the
 * destination and returns its Uri, or puts the bitmap itself in the result. Both paths, like
 * cancelling, close with a slide-down animation.
 */
package com.quarinex.component.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.R;

import image.BitmapSaver;

import app.common2.MediaUtils;

import image.BitmapLoader;

public class ImageClipActivity extends AppCompatActivity {

    /**
     * The caller gets the result in onActivityResult under requestCode. The new screen slides up,
     * and the caller gets no exit animation.
     */
    public static void startActivity(Activity activity, Uri imgUrl, Uri mImageUri, int requestCode) {
        Intent intent = new Intent(activity, ImageClipActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, imgUrl);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_up_in, 0);
    }

    /**
     * The result goes to the fragment's onActivityResult, while the activity is only used to set
     * the enter transition.
     */
    public static void startActivity(Activity activity, DialogFragment fragment, Uri imgUrl, Uri mImageUri, int requestCode) {
        Intent intent = new Intent(activity, ImageClipActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, imgUrl);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_up_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    public ClipImageLayout clipImageLayout;
    public TextView okButton;
    public TextView cancelButton;
    public Uri outputUri;


    public void initData(Bundle savedInstanceState) {
        Uri imgUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        outputUri = (Uri) getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        loadBitmap(imgUri);
    }

    public void initView() {
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        clipImageLayout.setFrameImageResource(R.drawable.bitmap_crop_frame);
        okButton = (TextView) findViewById(R.id.tv_crop_ok);
        cancelButton = (TextView) findViewById(R.id.tv_crop_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the crop returns null, no result is set, so the caller receives
                // RESULT_CANCELED after finish.
                Bitmap bitmap = clipImageLayout.getClippedBitmap();
                if (bitmap != null) {
                    if (outputUri != null) {
                        BitmapSaver.saveToUri(ImageClipActivity.this, bitmap, outputUri);
                        Intent data = new Intent();
                        data.putExtra(Intent.EXTRA_STREAM, outputUri);
                        setResult(RESULT_OK, data);
                        // the bitmap is only recycled when it is not handed back in the result intent
                        bitmap.recycle();
                    } else {
                        // With no destination Uri, the bitmap itself is parcelled into the result
                        // under the key "data".
                        Intent data = new Intent();
                        data.putExtra("data", bitmap);
                        setResult(RESULT_OK, data);
                    }
                }

                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult reports RESULT_CANCELED to the caller.
                ImageClipActivity.this.finish();
            }
        });
    }

    /**
     * Only the Uri's path string is passed on, with the screen's pixel width and height as the
     * scaling bounds. A null Uri or a failed load shows a toast and leaves the crop view empty.
     */
    public final void loadBitmap(Uri imgUrl) {
        if (imgUrl != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager mWinManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mWinManager.getDefaultDisplay().getMetrics(displayMetrics);
            int mScreenWidth = displayMetrics.widthPixels;
            int mScreenHegiht = displayMetrics.heightPixels;
            Bitmap bitmap = BitmapLoader.loadScaled(imgUrl.getPath(), mScreenWidth, mScreenHegiht);
            if (bitmap == null) {
                MediaUtils.showToastMessage(ImageClipActivity.this, getString(R.string.base_invalid));
            } else {
                clipImageLayout.setImageBitmap(bitmap);
            }
        } else {
            MediaUtils.showToastMessage(ImageClipActivity.this, getString(R.string.base_invalid));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitmap_clip);

        // initView must come before initData, because loading the bitmap writes into the
        // clipImageLayout that initView looks up.
        initView();
        initData(savedInstanceState);
    }

    /**
     * This override and onDestroy only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
