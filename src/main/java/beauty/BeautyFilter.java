/*
 * Runs camera frames through an FURenderer. init builds the renderer, exchangeFrame keeps a copy
 * of each incoming byte frame, processFrame renders that copy into an output buffer, and the next
 * exchangeFrame writes that output back into the caller's frame. restart drops both buffers so
 * they are re-sized from the next frame, and release tears down the renderer's surface.
 */
package beauty;

import android.content.Context;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.BeautyControlView;

import org.webrtc.VideoFrame;

import codec.HexCodec;

public class BeautyFilter {

    public FURenderer mRenderer;

    public void updateState(boolean cameraFront, int level) {
        if (mRenderer != null) {
            // Each level is applied together with HexCodec.lookup of that level, the same pairing
            // init sets for level 1.
            mRenderer.applyLevel(level, HexCodec.lookup(level));
            // With the front camera, the renderer's surface is destroyed and recreated after the
            // level change.
            if (cameraFront) {
                mRenderer.onSurfaceDestroyed();
                mRenderer.onSurfaceCreated();
            }
        }
    }

    /**
     * Registers the application context with FURenderer before building, then starts at level 1 with its
     * lookup value, the same pairing updateState applies.
     */
    public void init(Context context) {
        FURenderer.setup(context.getApplicationContext());
        mRenderer = new FURenderer.Builder(context)
                .setInputType(0).setLevel(1)
                .setLevelValue(HexCodec.lookup(1))
                .build();
    }

    public byte[] mInput;
    public byte[] mOutput;

    public int processFrame(int inputTexture, final int w, final int h, float[] matrix) {
        // Before init, or before exchangeFrame has supplied a frame, the input texture id is
        // returned unchanged.
        if (mRenderer != null && mInput != null) {
            // The output buffer is allocated once, at the input's length.
            if (mOutput == null) {
                mOutput = new byte[mInput.length];
            }
            return mRenderer.renderFrame(mInput, inputTexture, w, h, mOutput, w, h);
        }
        return inputTexture;
    }

    public void processTexture(VideoFrame.TextureBuffer texture) {
        // Needs init first, as mRenderer is used without a null check; the rendered texture id
        // replaces the buffer's own.
        int texId = mRenderer.renderTexture(texture.getTextureId(), texture.getWidth(), texture.getHeight());
        texture.setTextureId(texId);
    }

    // Keeps a copy of the incoming frame and writes the last processed output back into it
    public boolean exchangeFrame(byte[] frame, int w, int h, int rotation, int cameraFacing, long timestamp) {
        // The input buffer is sized by the first frame and kept until restart clears it.
        if (mInput == null) {
            mInput = new byte[frame.length];
        }
        System.arraycopy(frame, 0, mInput, 0, frame.length);
        // Until processFrame has produced output, the frame is left as it came in; true is
        // returned either way.
        if (mOutput != null) {
            System.arraycopy(mOutput, 0, frame, 0, mOutput.length);
            return true;
        }
        return true;
    }

    public void restart() {
        if (mRenderer != null) {
            mRenderer.onSurfaceCreated();
        }
        // Clearing both buffers makes the next exchangeFrame and processFrame allocate them again
        // at the new frame size.
        mInput = null;
        mOutput = null;
    }

    public void release() {
        if (mRenderer != null) {
            mRenderer.onSurfaceDestroyed();
        }
    }

    public void bindControlView(BeautyControlView controlView) {
        // Requires init, since mRenderer is dereferenced directly.
        controlView.setFaceBeautyManager(mRenderer.getFaceBeautyModule());
    }
}
