/*
 * Wraps the driver singleton with device open and close, default-argument shortcuts and image
 * decoding. Each operation delegates to the static driver field. Async methods return at once and
 * report through listeners added here, while the count, fingerprint and status queries block the
 * caller's thread. close resets both static fields, so the manager must be fetched again with
 * getInstance before further use.
 */
package fingerprint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentavel.base.SmartPosJni;

import java.io.FileInputStream;

import util.ImageFileWriter;

/**
 * Fingerprint Manager - public facade over the fingerprint driver.
 */
public class FingerprintManager {
    public static final String TAG = "FingerprintManager";
    /**
     * Each shortcut below passes this as its index argument, and enrollAll passes it as count,
     * which reaches enrollStep's index.
     */
    public static final int ENROLL_COUNT = 3;
    public static FingerprintManager instance;
    public static FingerprintDriver driver;

    public static FingerprintManager getInstance(SmartPosJni jni) {
        // The driver is fetched on every call, so the bridge argument reaches it even when the
        // manager already exists.
        driver = FingerprintDriver.getInstance(jni);
        if (instance == null) {
            synchronized (FingerprintManager.class) {
                if (instance == null) {
                    instance = new FingerprintManager();
                }
            }
        }
        return instance;
    }

    /** Initialize fingerprint device */
    public boolean init() {
        int iRet = driver.openDevice();
        AppLogHolder.log(TAG, "init ret:" + iRet);
        // Success means the native open returned exactly 0.
        return iRet == 0;
    }

    /** Add listener for async callbacks */
    public void addListener(FingerprintListener listener) {
        driver.addListener(listener);
    }

    /** Close device and reset singleton */
    public boolean close() {
        int iRet = driver.closeDevice();
        AppLogHolder.log(TAG, "close ret:" + iRet);
        // Listeners are cleared on the shared driver, which is not itself reset, so the next
        // getInstance creates a new manager over the same driver object.
        driver.clearListeners();
        driver = null;
        instance = null;
        return iRet == 0;
    }

    public void enrollDefault() {
        enrollFingerprint(ENROLL_COUNT);
    }

    public void deleteTemplateDefault() {
        deleteTemplate(ENROLL_COUNT);
    }

    public void enrollAllDefault() {
        // Uses step value 0 and count 3.
        enrollAll(0, ENROLL_COUNT);
    }

    public void enrollFromIndex(int begin) {
        enrollAll(begin, ENROLL_COUNT);
    }

    public void uploadTemplateDefault() {
        uploadTemplate(ENROLL_COUNT);
    }

    public void uploadImageDefault() {
        uploadImage(ENROLL_COUNT);
    }

    public OperationResult getEnrolledCount() {
        return driver.getEnrolledCount();
    }

    public OperationResult getEnrolledFingerprints() {
        return driver.getEnrolledFingerprints();
    }

    public int getDeviceStatus() {
        OperationResult result = driver.queryDeviceStatus();
        // Only the response code is kept: 25 when no reply longer than 11 bytes arrived, and
        // negative values come from the receive call.
        return result.resultCode;
    }

    public int getTemplateStatus(int index) {
        OperationResult result = driver.queryIndexCount(index);
        return result.resultCode;
    }

    public void enrollFingerprint(int index) {
        driver.setFingerprintIndex(index);
    }

    /** Sends the three enroll steps for the given start value. */
    public void enrollAll(int begin, int count) {
        // The three frames are queued in order on the driver's single worker, with begin as the
        // step byte and 1, 2, 3 as the time byte, so the results report 2, 1 and 0 remaining.
        sendEnrollStep(begin, 1, count);
        sendEnrollStep(begin, 2, count);
        sendEnrollStep(begin, 3, count);
    }

    public void deleteTemplate(int index) {
        driver.deleteFingerprint(index);
    }

    public void copyTemplate(int fromIndex, int toIndex) {
        driver.copyFingerprintIndex(fromIndex, toIndex);
    }

    public void sendEnrollStep(int step, int time, int index) {
        // Arguments are passed through unchanged and in the same order.
        driver.enrollStep(step, time, index);
    }

    public void uploadTemplate(int index) {
        driver.uploadTemplate(index);
    }

    public void uploadImage(int index) {
        driver.uploadImage(index);
    }

    /**
     * Writes raw image bytes to the given file and decodes it to a Bitmap.
     */
    public Bitmap decodeBitmap(byte[] imgByteData, String fileName) {
        Bitmap bitmap = null;
        try {
            // The bytes are written to fileName and read back from it, so the file stays on disk.
            // Any exception is printed and null returned, as is a stream BitmapFactory cannot
            // decode.
            new ImageFileWriter().write(imgByteData, fileName);
            try (FileInputStream fis = new FileInputStream(fileName)) {
                bitmap = BitmapFactory.decodeStream(fis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Deprecated
    public void onLegacyCancel() {
    }

    @Deprecated
    public void onLegacyReset() {
    }

    @Deprecated
    public boolean isEnrolledLegacy(int i) {
        // Always reports not enrolled.
        return false;
    }

    public void removeListener(FingerprintListener listener) {
        driver.removeListener(listener);
    }

    private static final class AppLogHolder {
        static void log(String tag, String msg) {
            util.AppLog.log(tag, msg);
        }
    }
}
