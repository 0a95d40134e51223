package player;

/** SHELL */
public class PlayerFragment {
}
