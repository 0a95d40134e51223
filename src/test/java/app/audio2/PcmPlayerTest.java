package app.audio2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmPlayerTest {

    @Test
    public void releaseWaitsForAPlayCallInProgress() throws Exception {
        PcmPlayer player = new PcmPlayer();
        assertTrue(player.init(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT));
        Thread releaser = new Thread(player::release);
        // Holding the lock stands for another thread inside play or write when release is called.
        synchronized (player.lock) {
            releaser.start();
            while (releaser.getState() != Thread.State.BLOCKED && releaser.isAlive()) {
                Thread.sleep(5);
            }
            player.play();
        }
        releaser.join();
        assertNull(player.audioTrack);
    }
}
