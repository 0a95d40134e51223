package ut;

public class AppInfoUtils {
}
