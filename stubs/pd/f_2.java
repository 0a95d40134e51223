package pd;

/**
 * Stand-in for FlutterBoost's delegate (FlutterBoost can't be had), under the minified name the Flutter component
 * uses: a() opens a native page that a Flutter page asks for, b() a Flutter page.
 */
public interface f_2 {

    void a(u_2 options);

    void b(u_2 options);
}
