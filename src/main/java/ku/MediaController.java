package ku;

/** SHELL */
public class MediaController {
}
