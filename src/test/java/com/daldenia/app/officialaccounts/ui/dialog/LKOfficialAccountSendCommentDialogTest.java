package com.daldenia.app.officialaccounts.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.daldenia.component.officialaccounts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The reply sheet a comment's reply button opens (LKOfficialAccountCommentDialog): its input says what to type,
 * and sending with nothing typed is refused with the same word.
 */
@RunWith(RobolectricTestRunner.class)
public class LKOfficialAccountSendCommentDialogTest {

    @Test
    public void theReplyInputSaysWhatToTypeAndAnEmptyReplyIsRefused() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LKOfficialAccountSendCommentDialog dialog = new LKOfficialAccountSendCommentDialog.Builder()
                .setMpAccountId(1L).setTenantId(2).setObjectType(1).setObjectId("o1").setCommentId(5)
                .setAvatar("").setName("小童").build();
        dialog.show(host.getSupportFragmentManager(), null);
        host.getSupportFragmentManager().executePendingTransactions();
        View sheet = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();

        EditText content = sheet.findViewById(R.id.content);
        assertEquals("回复内容", String.valueOf(content.getHint()));
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        assertTrue(content.getWidth() > 0 && content.getHeight() > 0);

        sheet.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
