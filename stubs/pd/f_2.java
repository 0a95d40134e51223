/* Stand-in for FlutterBoost's delegate (flutter_boost, not served) under its minified name: a pushes a native route, b a Flutter one. */
package pd;

public interface f_2 {

    void a(u_2 options);

    void b(u_2 options);
}
