package app.media;

import android.annotation.SuppressLint;

import androidx.media3.exoplayer.RendererCapabilities;

/** Static helpers for packing and unpacking renderer capability flags. */
public final class RendererCapabilitiesHelper {

  public static void clearListener(RendererCapabilities capabilities) {
  }

  public static void setListener(RendererCapabilities capabilities, RendererCapabilities.Listener listener) {
  }

  /** Combines format support with zero adaptive and tunneling support. */
  public static int defaultSupport(int formatSupport) {
    return combineSupportThree(formatSupport, 0, 0);
  }

  /**
   * Combines format, adaptive and tunneling support with the default hardware acceleration and
   * decoder support values.
   */
  public static int combineSupportThree(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport) {
    int hardwareAccelerationSupport = 0;
    int decoderSupport = 128;
    return combineSupportFive(
        formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport, decoderSupport);
  }

  /** Combines all capability values into a single 32-bit integer. */
  @SuppressLint("WrongConstant")
  public static int combineSupportFive(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport,
      int hardwareAccelerationSupport,
      int decoderSupport) {
    return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport | decoderSupport;
  }

  /** Returns hardware acceleration support depending on the value in the combined support value. */
  @SuppressLint("WrongConstant")
  public static int hardwareAccelerationSupport(int combinedSupport) {
    return combinedSupport & 0x40;
  }

  /** Returns format support depending on the value in the combined support value. */
  @SuppressLint("WrongConstant")
  public static int formatSupport(int combinedSupport) {
    return combinedSupport & 7;
  }

  /**
   * Returns adaptive support for mixed MIME type adaptation depending on the value in the combined
   * support value.
   */
  @SuppressLint("WrongConstant")
  public static int adaptiveSupport(int combinedSupport) {
    return combinedSupport & 0x18;
  }

  /** Returns tunneling support depending on the value in the combined support value. */
  @SuppressLint("WrongConstant")
  public static int tunnelingSupport(int combinedSupport) {
    return combinedSupport & 0x20;
  }

  /** Returns decoder support depending on the value in the combined support value. */
  @SuppressLint("WrongConstant")
  public static int decoderSupport(int combinedSupport) {
    return combinedSupport & 0x180;
  }
}
