package scan;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quarinex.scan.R;
import com.quarinex.scan.zxing.activity.CaptureActivity;

import camera.CameraManager;

/**
 * The scan screen's decode loop: starts the preview, decodes each preview frame inside the crop
 * rect on a worker thread, and hands a read code to the screen (on the main thread); frames with
 * no code ask for the next one. R.id.restart_preview starts the loop again.
 */
public class CaptureActivityHandler extends Handler {

    public static final int MSG_FRAME = 1;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final int maxSide;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int maxSide) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.maxSide = maxSide;
        reader.setHints(activity.buildDecodeHints());
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FRAME && running) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_FRAME);
        }
    }

    private void decode(byte[] data, int width, int height) {
        Rect crop = activity.getCropRect();
        int left = 0, top = 0, w = width, h = height;
        if (crop != null) {
            left = Math.max(0, Math.min(crop.left, width - 1));
            top = Math.max(0, Math.min(crop.top, height - 1));
            w = Math.min(crop.width(), width - left);
            h = Math.min(crop.height(), height - top);
        }
        w = Math.min(w, maxSide);
        h = Math.min(h, maxSide);
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            final Result found = result;
            post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        activity.handleDecode(found, null, null);
                    }
                }
            });
        } else {
            requestFrame();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.restart_preview && running) {
            cameraManager.startPreview();
            requestFrame();
        }
    }

    public void stop() {
        running = false;
        cameraManager.stopPreview();
        removeCallbacksAndMessages(null);
        decodeHandler.removeCallbacksAndMessages(null);
        decodeThread.quit();
    }
}
