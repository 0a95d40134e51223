package util;

/** SHELL */
public class ZipUtil {
}
