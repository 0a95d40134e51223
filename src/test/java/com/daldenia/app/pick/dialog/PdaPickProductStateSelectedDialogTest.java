package com.daldenia.app.pick.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pick list's state filter: it opens on the current state, and a tap on another state hands that state
 * to the screen and then closes (closing reports -2); a tap on the current state only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaPickProductStateSelectedDialogTest {

    public static class Host extends AppCompatActivity implements PdaPickProductStateSelectedDialog.StateSelectListener {
        final List<Integer> states = new ArrayList<>();

        @Override
        public void onPdaPickProductStateSelectedDialogCallback(int state) {
            states.add(state);
        }
    }

    private static PdaPickProductStateSelectedDialog open(Host host, int state) {
        PdaPickProductStateSelectedDialog dialog = new PdaPickProductStateSelectedDialog.StateSelectedBuilder()
                .setState(state).build();
        dialog.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void anotherStateIsHandedToTheScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PdaPickProductStateSelectedDialog dialog = open(host, 1);
        assertTrue(dialog.unPickIcon.isSelected());
        assertFalse(dialog.allIcon.isSelected());

        dialog.allText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-1, -2), host.states);
    }

    @Test
    public void theCurrentStateOnlyCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PdaPickProductStateSelectedDialog dialog = open(host, 2);
        dialog.unSendText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-2), host.states);
    }
}
