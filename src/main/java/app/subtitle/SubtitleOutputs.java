package app.subtitle;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

/** Deprecated cue handling for a {@link TextOutput}. */
public final class SubtitleOutputs {

  /** Does nothing with the given cues. */
  @Deprecated
  @SuppressWarnings({"deprecation", "MissingDeprecated"})
  public static void dispatchCues(TextOutput textOutput, List cues) {}
}
