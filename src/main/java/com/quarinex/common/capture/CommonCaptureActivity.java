/*
 * Extends a barcode capture screen with a torch toggle, a manual barcode entry field and two mode
 * switches, binding the views from scan_activity_scan in onCreate. onClick handles the torch
 * itself and, for the two mode views, records the choice in scanMode before handing the click to
 * the base class. Rx subscriptions added through addDisposable are gathered in one
 * CompositeDisposable that onDestroy disposes, and onPause resets the torch icon.
 */
package com.quarinex.common.capture;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.scan.zxing.activity.CaptureActivity;
import com.daldenia.component.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import router.Route;

import statusbar.StatusBarUtils;

@Route(path = "simplescan")
public class CommonCaptureActivity extends CaptureActivity {

    /**
     * Created lazily by addDisposable and replaced once disposed, so it stays null until the first
     * add.
     */
    public CompositeDisposable disposables;

    public TextView lightTextView;
    public EditText barcodeEditText;
    public View spaceLeftView;
    public View spaceRightView;
    public ImageView cleanImageView;
    public TextView okTextView;
    public TextView changeTextView;
    public TextView changeScanTextView;
    public SurfaceView previewSurfaceView;

    public TextView titleTextView;
    /**
     * Set to true by change_scan_tv and false by change_tv, always before super.onClick runs for
     * that click.
     */
    public boolean scanMode;

    @Override
    public int getTipStringId() {
        return R.string.scan_tips;
    }

    public void addDisposable(Disposable d) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is made instead of reusing it.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.light_tv) {
            final int resId;
            // The icon follows the new torch state: switching off shows the off icon, switching on
            // shows the on icon.
            if (getCameraManager().isTorchOn()) {
                getCameraManager().turnOffTorch();
                resId = R.drawable.scan_icon_torch_off;
            } else {
                getCameraManager().turnOnTorch();
                resId = R.drawable.scan_icon_torch_on;
            }
            lightTextView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            // Torch clicks return here and never reach super.onClick.
            return;
        } else if (id == R.id.change_tv) {
            scanMode = false;
        } else if (id == R.id.change_scan_tv) {
            scanMode = true;
        }
        // Both mode clicks and any other view id fall through to the base handler.
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The lookups below follow super.onCreate, because findViewById returns null until a
        // content view is set.
        StatusBarUtils.setStatusBarColor(this, (FrameLayout) findViewById(R.id.titlebar), android.R.color.transparent, 255, true);
        titleTextView = (TextView) findViewById(R.id.title);
        lightTextView = (TextView) findViewById(R.id.light_tv);
        // Only the torch view and change_scan_tv are given this activity as click listener here.
        lightTextView.setOnClickListener(this);
        okTextView = (TextView) findViewById(R.id.ok_tv);
        changeTextView = (TextView) findViewById(R.id.change_tv);
        cleanImageView = (ImageView) findViewById(R.id.clean_iv);
        changeScanTextView = (TextView) findViewById(R.id.change_scan_tv);
        changeScanTextView.setOnClickListener(this);
        barcodeEditText = (EditText) findViewById(R.id.barcode_et);
        spaceLeftView = findViewById(R.id.space_left);
        spaceRightView = findViewById(R.id.space_right);
        barcodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: "  " trims to length 0, so OK is disabled
                // and the clear icon hidden.
                if (s.toString().trim().length() > 0) {
                    okTextView.setEnabled(true);
                    cleanImageView.setVisibility(View.VISIBLE);
                } else {
                    okTextView.setEnabled(false);
                    cleanImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        previewSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);

    }


    @Override
    public int getLayoutId() {
        return R.layout.scan_activity_scan;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the base teardown runs.
        unDisposable();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Exceptions from the base onPause are printed and swallowed, so the icon reset below
        // still runs.
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon is reset to off on every pause, whatever isTorchOn reports.
        lightTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.scan_icon_torch_off, 0, 0);
    }

    public void unDisposable() {
        // Null when addDisposable was never called; after dispose, the next addDisposable builds a
        // new container.
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
