package androidx.media3.common;

import android.net.Uri;

/** Media3 (not served): what a player plays, made from an address (fromUri); its address is localConfiguration.uri. */
public final class MediaItem {

    public final LocalConfiguration localConfiguration;

    private MediaItem(Uri uri) {
        localConfiguration = new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
