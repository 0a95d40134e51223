/*
 * Holds the settings for one outgoing stream (title, size, frame rate and bitrate) as plain fields
 * with getters and setters.
 */
package app.rtc;

public class StreamConfig {
    /**
     * DEFAULT_WIDTH and DEFAULT_HEIGHT describe a portrait 720x1280 frame but are not applied
     * here; width and height stay at 0 until set.
     */
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;

    public String streamTitle;
    public int width;
    public int height;
    public int fps;
    public int kbps;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getKbps() {
        return kbps;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setKbps(int kbps) {
        this.kbps = kbps;
    }

    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }
}
