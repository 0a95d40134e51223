package media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The VideoCropper the factory makes: copies the samples of each track between the two times into an MP4
 * with the platform's MediaExtractor and MediaMuxer (no re-encoding, so the cut starts at the key frame
 * before the start), on a thread of its own.
 */
public class MuxerVideoCropper implements VideoCropper {

    private final AtomicBoolean cancelled = new AtomicBoolean();

    @Override
    public void crop(Context context, final String srcPath, final String destPath, final long startMs, final long endMs,
                     final CropCallback callback) {
        cancelled.set(false);
        new Thread(() -> {
            try {
                if (cut(srcPath, destPath, startMs * 1000, endMs * 1000, callback)) {
                    callback.onSuccess(destPath, startMs, endMs);
                } else {
                    new File(destPath).delete();
                    callback.onCancel();
                }
            } catch (Exception e) {
                callback.onFailure(new File(destPath).exists() ? destPath : null);
            }
        }, "video-crop").start();
    }

    private boolean cut(String srcPath, String destPath, long startUs, long endUs, CropCallback callback) throws Exception {
        File parent = new File(destPath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long span = Math.max(1, endUs - startUs);
            int lastProgress = -1;
            while (true) {
                if (cancelled.get()) {
                    return false;
                }
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (info.size < 0 || time > endUs) {
                    break;
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, time - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                int progress = (int) Math.min(100, Math.max(0, (time - startUs) * 100 / span));
                if (progress != lastProgress) {
                    lastProgress = progress;
                    callback.onProgress(progress);
                }
                extractor.advance();
            }
            muxer.stop();
            return true;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }
}
