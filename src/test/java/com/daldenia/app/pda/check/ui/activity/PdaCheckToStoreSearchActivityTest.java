package com.daldenia.app.pda.check.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.databinding.PdaCheckToStoreSearchLayoutBinding;
import com.daldenia.app.pda.model.PdaSearchCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The goods-receiving search opened from a check home with its condition: the start date field picks the start
 * date and the end date field the end date, each leaving the other as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaCheckToStoreSearchActivityTest {

    private static long noonOf(int day) {
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.MARCH, day, 12, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    private static void pick(PdaCheckToStoreSearchActivity screen, int day) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(noonOf(day));
        screen.getPickerView().setDate(date);
        screen.getPickerView().findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDateFieldSetsItsOwnDate() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PdaSearchCondition condition = new PdaSearchCondition();
        condition.setStartTime(noonOf(1));
        condition.setEndTime(noonOf(31));
        PdaCheckToStoreSearchActivity.Companion.launch(home, 1, 1, condition);
        PdaCheckToStoreSearchActivity screen = Robolectric.buildActivity(PdaCheckToStoreSearchActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        PdaCheckToStoreSearchLayoutBinding binding = screen.getBinding();

        binding.startTime.performClick();
        pick(screen, 10);
        assertEquals(Long.valueOf(noonOf(10)), screen.getMPageViewModel().getCondition().getValue().getStartTime());
        assertEquals(Long.valueOf(noonOf(31)), screen.getMPageViewModel().getCondition().getValue().getEndTime());

        binding.endTime.performClick();
        pick(screen, 20);
        assertEquals(Long.valueOf(noonOf(10)), screen.getMPageViewModel().getCondition().getValue().getStartTime());
        assertEquals(Long.valueOf(noonOf(20)), screen.getMPageViewModel().getCondition().getValue().getEndTime());
    }
}
