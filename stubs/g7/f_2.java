package g7;

/** SHELL */
public class f_2 {
}
