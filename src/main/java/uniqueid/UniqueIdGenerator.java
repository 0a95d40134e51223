package uniqueid;

/**
 * The id of a Flutter page container: the time it was made and the page's URL.
 */
public final class UniqueIdGenerator {

    private UniqueIdGenerator() {
    }

    public static String generate(String url) {
        return System.currentTimeMillis() + "_" + url;
    }
}
