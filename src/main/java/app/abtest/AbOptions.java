package app.abtest;

import org.jetbrains.annotations.NotNull;

/**
 * What the A/B test config asks of the app: the merchant (platform number) and the user's mobile that
 * the test rules match.
 */
public interface AbOptions {

    @NotNull String getPlatformNum();

    @NotNull String getMobile();

    @NotNull String getPlatformNumOrDefault();

    @NotNull String getPlatformNumFallback();
}
