package recommend;

/** SHELL */
public class AppInfoUtils {
}
