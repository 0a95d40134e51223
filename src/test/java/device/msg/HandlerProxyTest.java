package device.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandlerProxyTest {

    @Test
    public void postsHeldBackWhileDeferredRunWhenImmediateModeResumes() {
        List<String> ran = new ArrayList<>();
        HandlerProxy proxy = new HandlerProxy();
        proxy.enterDeferredMode();
        proxy.post(() -> ran.add("first"));
        proxy.post(() -> ran.add("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ran.size());

        proxy.enterImmediateMode();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ran.size());
        assertTrue(ran.contains("first") && ran.contains("second"));
    }
}
