package du;

/** SHELL */
public class AppActivityManager {
}
