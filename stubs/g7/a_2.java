package g7;

/** SHELL */
public class a_2 {
}
