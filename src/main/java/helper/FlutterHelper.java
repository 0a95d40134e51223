package helper;

/** SHELL */
public class FlutterHelper {
}
