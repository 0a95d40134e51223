package compare;

/** SHELL */
public class ActCompare {
}
