/*
 * Turns a WebView's rendering into an RGB_565 bitmap in one of two ways. It can use a Picture
 * snapshot of the full content, or draw the view at its current scale. captureSafely wraps the
 * scaled capture so that failures return null.
 */
package app.h5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import com.quarinex.component.view.WebView;

public class WebViewCapture {

    public static float defaultScale = 0F;

    public static Bitmap capturePicture(WebView webView){
        // 获取webview快照
        Picture snapShot = webView.capturePicture();
        int captureWidth = snapShot.getWidth();
        int captureHeight = snapShot.getHeight();
        // A zero-size snapshot returns null instead of asking Bitmap.createBitmap for an empty
        // bitmap, which it rejects.
        if (captureWidth > 0 && captureHeight > 0) {
            // 创建一个空的bitmap
            Bitmap bitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // 将快照画进空的bitmap中
            snapShot.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public static Bitmap captureScaled(WebView webView, float scale) {
        //获取当前缩放
        if (scale == 0F || scale != webView.getScale()) {
            scale = webView.getScale();
        }
        // Example: scale 1.5 and content height 1000 give 1000×1.5+0.5=1500.5, truncated to a
        // 1500-pixel-tall bitmap.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), (int) (webView.getContentHeight() * scale + 0.5), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureSafely(WebView webView, float scale) {
        Bitmap bitmap = null;
        try {
            bitmap = captureScaled(webView, scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
