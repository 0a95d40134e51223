package com.eltalor.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quarinex.common.dialog.BaseConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.decor.RichTextLauncher;

/**
 * The rich text editor (route decoration_rich_text_editor, as the marketing screens open it for request code 5):
 * it shows the caller's text and title, and saving hands the text entered back under "data"; leaving with unsaved
 * changes asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorActivityTest {

    private ShadowActivity.IntentForResult open(String text) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RichTextLauncher.launchRichTextEditor(caller, "活动详情描述", 0, text);
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    @Test
    public void savingHandsTheTextEnteredBack() {
        ShadowActivity.IntentForResult started = open("<p>Spring</p>\r\n<p>sale</p>");
        assertEquals(5, started.requestCode);
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class, started.intent).setup().get();
        assertEquals("活动详情描述", editor.titleBar.title);
        assertEquals("<p>Spring</p><p>sale</p>", editor.editor.getText().toString());

        editor.editor.setText("<p>Summer sale</p>");
        editor.titleBar.findActionView(editor.saveAction).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("<p>Summer sale</p>", shadowOf(editor).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class, open("<p>Spring</p>").intent).setup().get();
        editor.editor.setText("<p>Summer</p>");

        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        BaseConfirmDialog ask = (BaseConfirmDialog) editor.getSupportFragmentManager().getFragments().get(0);

        ask.callback.onCancel();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
