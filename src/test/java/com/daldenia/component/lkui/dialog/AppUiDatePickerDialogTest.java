package com.daldenia.component.lkui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.daldenia.component.lkui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lkui date picker, opened through its builder with a start and an end date: the years offered are those
 * between them, turning a wheel picks that year, month or day of the tab chosen (a new year or month starts at its
 * first day), and confirm hands both dates back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUiDatePickerDialogTest {

    private FragmentActivity host;
    private String[] picked;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AppUiDatePickerDialog open(String start, String end) {
        AppUiDatePickerDialog.DatePickerDialogBuilder builder = new AppUiDatePickerDialog.DatePickerDialogBuilder()
                .setTitle("有效期")
                .setStartTime2(start)
                .setCallback(new AppUiDatePickerDialog.IDatePickerDialogCallback() {
                    @Override
                    public void onDatePickerDialogDialogCallback(String startDate, String endDate) {
                        picked = new String[]{startDate, endDate};
                    }
                });
        if (end != null) {
            builder.setEndTime2(end);
        }
        AppUiDatePickerDialog dialog = builder.build();
        dialog.show(host.getSupportFragmentManager(), "DatePickerDialogDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Turns the wheel by a tap on the line that many lines below (above, when negative) its middle. */
    private static void turn(WheelView wheel, int lines) {
        float y = wheel.getHeight() / 2f + lines * wheel.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AppUiDatePickerDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void thePickedDatesAreHandedBack() {
        AppUiDatePickerDialog dialog = open("2023-05-10", "2025-06-20");
        WheelView year = dialog.getView().findViewById(R.id.year);
        assertEquals(3, year.getAdapter().getItemsCount());
        assertEquals("有效期", text(dialog, R.id.tv_title));
        assertEquals("2023 - 05 - 10", text(dialog, R.id.tv_date_start));

        turn(year, 1);
        assertEquals("2024 - 05 - 01", text(dialog, R.id.tv_date_start));

        dialog.getView().findViewById(R.id.tv_date_end).performClick();
        turn(dialog.getView().findViewById(R.id.month), -1);
        assertEquals("2025 - 05 - 01", text(dialog, R.id.tv_date_end));

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024 - 05 - 01", picked[0]);
        assertEquals("2025 - 05 - 01", picked[1]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anEndDayPastTheStartMonthsLastDayIsShown() {
        AppUiDatePickerDialog dialog = open("2024-02-10", "2024-03-31");
        assertEquals("2024 - 03 - 31", text(dialog, R.id.tv_date_end));
    }

    @Test
    public void backOnTheStartTabItsDaysAreThoseOfTheStartMonthAfterTheEndMonthTurned() {
        AppUiDatePickerDialog dialog = open("2024-02-10", "2024-03-10");
        WheelView day = dialog.getView().findViewById(R.id.day);
        dialog.getView().findViewById(R.id.tv_date_end).performClick();
        turn(dialog.getView().findViewById(R.id.month), 1);
        assertEquals("2024 - 04 - 01", text(dialog, R.id.tv_date_end));

        dialog.getView().findViewById(R.id.tv_date_start).performClick();
        assertEquals(29, day.getAdapter().getItemsCount());
        for (int i = 0; i < 7; i++) {
            turn(day, 3);
        }
        assertEquals("2024 - 02 - 29", text(dialog, R.id.tv_date_start));
    }

    @Test
    public void withoutAnEndTheYearsSpanFiveEitherSideAndTheDaysFollowTheMonth() {
        AppUiDatePickerDialog dialog = open("2024-01-31", null);
        WheelView year = dialog.getView().findViewById(R.id.year);
        WheelView month = dialog.getView().findViewById(R.id.month);
        WheelView day = dialog.getView().findViewById(R.id.day);
        assertEquals(11, year.getAdapter().getItemsCount());
        assertEquals("2019年", year.getAdapter().getItem(0));

        turn(month, 1);
        assertEquals(29, day.getAdapter().getItemsCount());
        turn(year, -1);
        assertEquals(28, day.getAdapter().getItemsCount());
        assertEquals("2023 - 02 - 01", text(dialog, R.id.tv_date_start));

        turn(year, -9);
        assertEquals("2019 - 02 - 01", text(dialog, R.id.tv_date_start));

        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picked);
        assertFalse(dialog.isAdded());
    }
}
