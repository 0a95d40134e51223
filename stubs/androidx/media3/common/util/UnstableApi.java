package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Media3 (not served): the marker of its unstable API, which the app opts into. */
@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
