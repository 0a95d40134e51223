/* Stand-in for FlutterBoost's utils (flutter_boost, not served) under its minified name: b makes a page's unique id. */
package pd;

public final class w_2 {

    private static int next;

    private w_2() {
    }

    public static synchronized String b(String pageName) {
        return (next++) + "_" + System.currentTimeMillis() + "_" + pageName;
    }
}
