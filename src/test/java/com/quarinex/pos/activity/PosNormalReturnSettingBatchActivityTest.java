package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The batch of a returned good without an order (route "normalreturnsettingbatch", opened with the good's batch
 * rules): a required batch number and a zero count are refused with their messages; a complete batch goes back to
 * the return with its number, count and row. Each input's hint is the word of its toast, and the date picker holds
 * only its 完成 above the wheels.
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

    @Test
    public void eachInputSaysWhatItTakesAndTheDatePickerHoldsOnlyItsFinish() {
        QueryBatchInfoResponse.QueryBatchInfo rules = new QueryBatchInfoResponse.QueryBatchInfo();
        rules.setIsBatchNum("1");
        rules.setIsProductDate("1");
        rules.setIsExpirateDate("1");
        Activity choice = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("normalreturnsettingbatch").withInt("pos", 0).withBoolean("isNew", true)
                .withSerializable("querybatchinfo", rules).navigation(choice, 100);
        PosNormalReturnSettingBatchActivity screen = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();

        // Each input's hint is the word its toast asks for.
        assertEquals("请输入批号", ((TextView) screen.findViewById(R.id.batchno)).getHint().toString());
        assertEquals("请输入生产日期", ((TextView) screen.findViewById(R.id.stime)).getHint().toString());
        assertEquals("请输入到期日期", ((TextView) screen.findViewById(R.id.etime)).getHint().toString());
        assertEquals("请输入退货数量", ((TextView) screen.findViewById(R.id.number)).getHint().toString());

        // The production date's picker opens over the screen with just its 完成, which sets the date.
        screen.findViewById(R.id.stime).performClick();
        View shown = screen.getWindow().getDecorView();
        assertEquals(1, withId(shown, R.id.batchno).size());
        List<View> finish = withId(shown, R.id.tv_finish);
        assertEquals(1, finish.size());
        assertEquals("完成", ((TextView) finish.get(0)).getText().toString());
        finish.get(0).performClick();
        assertTrue(((TextView) screen.findViewById(R.id.stime)).getText().toString().matches("\\d{8}"));
    }

    private static List<View> withId(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(withId(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}
