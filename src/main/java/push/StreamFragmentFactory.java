package push;

/** SHELL */
public class StreamFragmentFactory {
}
