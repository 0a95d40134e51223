package ku;

/** SHELL */
public class MediaFragmentFactory {
}
