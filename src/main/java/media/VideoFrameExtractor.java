package media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * A video's length and frames, read with the platform's MediaMetadataRetriever: getDuration in milliseconds
 * (0 when it can't be read), getFrame the frame of thumbnail {@code index}, each thumbnail {@code stepUs}
 * microseconds apart, scaled to the size given (null when it can't be read).
 */
public class VideoFrameExtractor {

    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    public Bitmap getFrame(String path, int index, int stepUs, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime((long) index * stepUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return frame == null || width <= 0 || height <= 0 ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
