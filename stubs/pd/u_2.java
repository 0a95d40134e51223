/*
 * Stand-in for FlutterBoost's route options (flutter_boost, not served) under its minified name: a the arguments,
 * b opaque, c the page name, d the request code, e the unique id.
 */
package pd;

import java.util.Map;

public class u_2 {

    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final String uniqueId;
    private final boolean opaque;

    public u_2(String pageName, Map<String, Object> arguments, int requestCode, String uniqueId, boolean opaque) {
        this.pageName = pageName;
        this.arguments = arguments;
        this.requestCode = requestCode;
        this.uniqueId = uniqueId;
        this.opaque = opaque;
    }

    public Map<String, Object> a() {
        return arguments;
    }

    public boolean b() {
        return opaque;
    }

    public String c() {
        return pageName;
    }

    public int d() {
        return requestCode;
    }

    public String e() {
        return uniqueId;
    }
}
