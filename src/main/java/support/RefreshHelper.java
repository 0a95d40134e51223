package support;

/** SHELL */
public class RefreshHelper {
}
