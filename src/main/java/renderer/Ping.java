package renderer;

/** SHELL */
public class Ping {
}
