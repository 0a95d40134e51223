/*
 * A generic callback that hands a typed result, along with its media item, to a listener.
 */
package upload2;

import media.MediaItem2;

public interface ResultDeliverer<T> {

    public void deliver(MediaItem2 item, T result, UploadListener listener);
}
