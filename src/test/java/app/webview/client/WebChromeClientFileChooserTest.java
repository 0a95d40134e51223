package app.webview.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import androidx.activity.ComponentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import builder.WebViewBuilder;

/**
 * A page's file request goes from the chrome client to the system chooser, and the file picked goes
 * back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientFileChooserTest {

    private ComponentActivity activity;
    private WebViewBuilder.WebViewParams params;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        params = new WebViewBuilder.WebViewParams();
        params.activity = activity;
        params.uploadTitle = "选择文件";
        params.fileChooserEnabled = true;
    }

    private static WebChromeClient.FileChooserParams accepting(final String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    @Test
    public void platformClientHandsThePickedFileToThePage() {
        AtomicReference<Uri[]> answer = new AtomicReference<>();
        boolean handled = new SystemWebChromeClient(params)
                .onShowFileChooser(null, answer::set, accepting("image/*"));

        assertTrue(handled);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("选择文件", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer.get());
    }

    @Test
    public void cancelledChooserAnswersNull() {
        AtomicReference<Uri[]> answer = new AtomicReference<>(new Uri[0]);
        new SystemWebChromeClient(params).onShowFileChooser(null, answer::set, accepting(""));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", pick.getType());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(answer.get());
    }

    @Test
    public void disabledChooserLeavesTheRequestToTheWebView() {
        params.fileChooserEnabled = false;
        boolean handled = new SystemWebChromeClient(params)
                .onShowFileChooser(null, uris -> { }, accepting("image/*"));

        assertFalse(handled);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void x5ClientHandsThePickedFileToTheSingleFileRequest() {
        AtomicReference<Uri> answer = new AtomicReference<>();
        new X5WebChromeClient(params).openFileChooser(answer::set, "video/*", null);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/video/2");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answer.get());
    }
}
