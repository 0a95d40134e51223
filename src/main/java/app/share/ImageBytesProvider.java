package app.share;

import io.reactivex.Observable;

/**
 * A share page that renders the image to share: its bytes for the channel chosen.
 */
public interface ImageBytesProvider {

    Observable<byte[]> getImageBytes(String channel);
}
