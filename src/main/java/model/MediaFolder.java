package model;

/**
 * A folder of the device's pictures or videos as the album lists it: its id (bucket), names, path,
 * item count, cover and type (0 pictures, 1 videos).
 */
public class MediaFolder {
    public String id;
    public String bucketName;
    public String displayName;
    public String path;
    public int count;
    public String coverPath;
    public String coverUri;
    public int type;

    public MediaFolder() {
    }

    public MediaFolder(String id, String displayName, int count, String coverPath, String coverUri) {
        this.id = id;
        this.displayName = displayName;
        this.bucketName = displayName;
        this.count = count;
        this.coverPath = coverPath;
        this.coverUri = coverUri;
    }

    /** The name shown: the display name, else the bucket name. */
    public String getDisplayName() {
        return displayName != null && !displayName.isEmpty() ? displayName : bucketName;
    }
}
