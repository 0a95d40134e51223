package app.media;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackErrors {

  /** Gets the error from an {@link ExoPlayer}, or {@code null} if no error has occurred. */
  @Nullable
  public static PlaybackException getPlayerError(ExoPlayer player) {
    return player.getPlayerError();
  }
}
