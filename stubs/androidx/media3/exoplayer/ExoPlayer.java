package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * Media3 ExoPlayer (not served): the player (built by its Builder; here the stand-in StandInPlayer), its error
 * and its audio offload listener, as the app's code names them.
 */
public interface ExoPlayer extends Player {
    PlaybackException getPlayerError();

    interface AudioOffloadListener {
    }

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new StandInPlayer();
        }
    }
}
