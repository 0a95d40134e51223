package topic;

/**
 * The kinds of topic an official account publishes: the type sent with the topic, and the route of
 * the editor that writes it.
 */
public enum PublishType {
    IMAGES_TEXT(1, "publishimagetext"),
    VIDEO(2, "publishvideo"),
    NEW_GOODS(3, "publishproduct");

    private final long type;

    private final String route;

    PublishType(long type, String route) {
        this.type = type;
        this.route = route;
    }

    public long getType() {
        return type;
    }

    public String getRoute() {
        return route;
    }

    /**
     * The kind sent as type, or null for a type no editor writes.
     */
    public static PublishType of(String type) {
        for (PublishType publishType : values()) {
            if (String.valueOf(publishType.type).equals(type)) {
                return publishType;
            }
        }
        return null;
    }
}
