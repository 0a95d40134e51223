package e7;

/** SHELL */
public class b_2 {
}
