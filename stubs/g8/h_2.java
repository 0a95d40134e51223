package g8;

/** SHELL */
public class h_2 {
}
