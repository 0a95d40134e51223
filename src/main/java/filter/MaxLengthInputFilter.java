package filter;

/** SHELL */
public class MaxLengthInputFilter {
}
