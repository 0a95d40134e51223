package org.webrtc;

/**
 * WebRTC's video frame (org.webrtc, not served; the RTC push hands no frames here): the frame and
 * its texture buffer, as types.
 */
public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    public interface TextureBuffer extends Buffer {
        int getTextureId();

        void setTextureId(int textureId);
    }
}
