package app.share2;

/**
 * The picture that goes with a share: its thumbnail, its full-size bytes and the local file path.
 */
public class ShareImage {

    private byte[] thumb;
    private String path;
    private byte[] source;

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] source) {
        this.source = source;
    }
}
