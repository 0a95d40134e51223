package pd;

/**
 * Stand-in for FlutterBoost's utils (FlutterBoost can't be had), under the minified name the Flutter component
 * uses: b() a page's unique id (the time and the page's URL).
 */
public final class w_2 {

    private w_2() {
    }

    public static String b(String url) {
        return System.currentTimeMillis() + "_" + url;
    }
}
