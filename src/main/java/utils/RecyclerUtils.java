package utils;

/** SHELL */
public class RecyclerUtils {
}
