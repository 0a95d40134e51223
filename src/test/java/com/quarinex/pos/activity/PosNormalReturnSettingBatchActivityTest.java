package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The batch of a returned good without an order (route "normalreturnsettingbatch", opened with the good's batch
 * rules): a required batch number and a zero count are refused with their messages; a complete batch goes back to
 * the return with its number, count and row.
 */
@RunWith(RobolectricTestRunner.class)
public class PosNormalReturnSettingBatchActivityTest {

    @Test
    public void aBatchNeedsItsNumberAndACountAboveZero() {
        QueryBatchInfoResponse.QueryBatchInfo rules = new QueryBatchInfoResponse.QueryBatchInfo();
        rules.setIsBatchNum("1");
        rules.setIsProductDate("0");
        rules.setIsExpirateDate("0");
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosNormalReturnSettingBatchActivity.class)
                .putExtra("querybatchinfo", rules).putExtra("pos", 3);
        PosNormalReturnSettingBatchActivity screen =
                Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, started).setup().get();

        assertEquals("确定", ((TextView) screen.findViewById(R.id.comfirm)).getText().toString());
        screen.findViewById(R.id.comfirm).performClick();
        assertEquals("请输入批号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.batchno)).setText("L2026");
        ((EditText) screen.findViewById(R.id.number)).setText("0");
        screen.findViewById(R.id.comfirm).performClick();
        assertEquals("请输入退货数量", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.number)).setText("2");
        screen.findViewById(R.id.comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AddBatchInfo batch = (AddBatchInfo) shadow.getResultIntent().getSerializableExtra("batchinfo");
        assertEquals("L2026", batch.getBatchNo());
        assertEquals(2, batch.getNumber());
        assertEquals(3, shadow.getResultIntent().getIntExtra("pos", -1));
        assertTrue(shadow.getResultIntent().getBooleanExtra("isNew", false));
        assertEquals("", ((TextView) screen.findViewById(R.id.stime)).getText().toString());
    }
}
