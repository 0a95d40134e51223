package com.quarinex.scan.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.scan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import scan.ScanManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = folder.newFile("qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private final List<String> results = new ArrayList<>();

    /** Starts the scan screen for a caller and hands it a picture picked in the album. */
    private CaptureActivity scanPicture(File picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ScanManager.getInstance().startScan(host, new ScanManager.ScanCallback() {
            @Override
            public void onResult(boolean isProcessed, String result) {
                results.add(isProcessed + " " + result);
            }

            @Override
            public void onFallback() {
                results.add("fallback");
            }
        });
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The album button opens the album; the picture it returns is decoded.
        scan.findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, picked);
        return scan;
    }

    private static ConfirmDialog notFoundDialog(CaptureActivity scan) {
        for (Fragment fragment : scan.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog && fragment.getView() != null) {
                return (ConfirmDialog) fragment;
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aQrPictureFromTheAlbumIsDecodedToItsTextForTheCaller() throws Exception {
        CaptureActivity scan = scanPicture(qrImage("KW-20261216-0042"));

        idleUntil(() -> !results.isEmpty());
        assertEquals("[true KW-20261216-0042]", results.toString());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aPictureWithoutACodeTellsTheUserAndKeepsScanning() throws Exception {
        File blank = folder.newFile("blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity scan = scanPicture(blank);

        idleUntil(() -> notFoundDialog(scan) != null);
        assertEquals(scan.getString(R.string.qrcode_not_find), notFoundDialog(scan).messageView.getText().toString());
        assertTrue(results.isEmpty());
        assertFalse(scan.isFinishing());
    }
}
