package util;

/** SHELL */
public class KeyBoardUtil {
}
