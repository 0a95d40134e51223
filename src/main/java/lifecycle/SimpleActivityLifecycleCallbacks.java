package lifecycle;

/** SHELL */
public class SimpleActivityLifecycleCallbacks {
}
