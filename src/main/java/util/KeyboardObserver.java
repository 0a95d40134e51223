package util;

/** SHELL */
public interface KeyboardObserver {
}
