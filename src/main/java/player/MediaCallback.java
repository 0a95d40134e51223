package player;

/** SHELL */
public interface MediaCallback {
}
