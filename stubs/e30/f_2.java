package e30;

/**
 * Stand-in for the Sunmi printer SDK's connection callback under its minified name: a connected (with the service),
 * b disconnected.
 */
public abstract class f_2 {

    public abstract void a(j_2 service);

    public abstract void b();
}
