package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void stopEndsThePlayingAudio() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioPlayManager manager = new AudioPlayManager(RuntimeEnvironment.getApplication());
        manager.play("/sdcard/voice/a.mp3");
        waitFor(manager::isPlaying);

        manager.stop3();
        waitFor(() -> !manager.isPlaying());
        assertNull(manager.getCurrentAudioPath());
        manager.release();
    }

    @Test
    public void playRightAfterPrepareReportsItsPathWhenItEnds() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AudioPlayManager manager = new AudioPlayManager(RuntimeEnvironment.getApplication());
        List<String> started = new ArrayList<>();
        manager.setOnAudioPlayListener(new AudioPlayManager.PlayListener() {
            @Override
            public void onPlayPrepare(String path) {
            }

            @Override
            public void onPlayStart(String path) {
                started.add(path);
            }
        });
        manager.prepare("/sdcard/voice/a.mp3");
        manager.play("/sdcard/voice/a.mp3");
        waitFor(manager::isPlaying);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> !started.isEmpty());

        assertEquals("/sdcard/voice/a.mp3", started.get(0));
        manager.release();
    }
}
