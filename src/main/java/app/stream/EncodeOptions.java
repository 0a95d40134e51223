/*
 * Holds mutable encoder flags, set through chained setters, and combines them into readiness
 * checks. getDefault returns one shared instance, so changes made through it are seen by every
 * caller of getDefault. isReady is true only when canUseSoftware, isPaused and needsFallback are
 * all false.
 */
package app.stream;

import com.qiniu.pili.droid.streaming.AVCodecType;

public final class EncodeOptions {

    public AVCodecType codecType;
    public boolean audioEnabled;
    public boolean forceSoftware;
    public boolean paused;
    public boolean hardwareFallback;

    public static class DefaultHolder {
        public static final EncodeOptions INSTANCE = new EncodeOptions();
    }


    public static EncodeOptions getDefault() {
        return DefaultHolder.INSTANCE;
    }

    public EncodeOptions() {
    }

    public EncodeOptions setCodecType(AVCodecType codecType) {
        this.codecType = codecType;
        return this;
    }

    public EncodeOptions setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
        return this;
    }

    public EncodeOptions setForceSoftware(boolean forceSoftware) {
        this.forceSoftware = forceSoftware;
        return this;
    }

    public EncodeOptions setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public EncodeOptions setHardwareFallback(boolean hardwareFallback) {
        this.hardwareFallback = hardwareFallback;
        return this;
    }

    /**
     * An active hardware fallback without forced software overrides paused. With hardwareFallback
     * true, forceSoftware false and paused true, this returns false while needsFallback returns
     * true.
     */
    public boolean isPaused() {
        if (hardwareFallback && !forceSoftware) {
            return false;
        }
        return paused;
    }

    public boolean needsFallback() {
        return hardwareFallback && !forceSoftware && paused;
    }

    public final boolean isSoftwareCodec() {
        if (codecType == AVCodecType.SW_VIDEO_CODEC
                || codecType == AVCodecType.SW_VIDEO_WITH_HW_AUDIO_CODEC
                || codecType == AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC
                || codecType == AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            return true;
        }
        return false;
    }

    // 开启音频、未暂停且为软编码类型时可用软编
    public boolean canUseSoftware() {
        return audioEnabled && !paused && isSoftwareCodec();
    }

    /**
     * With every field at its initial value, codecType is null, so canUseSoftware is false. paused
     * and hardwareFallback are also false, so a fresh instance is ready.
     */
    public boolean isReady() {
        return !canUseSoftware() && !isPaused() && !needsFallback();
    }
}
